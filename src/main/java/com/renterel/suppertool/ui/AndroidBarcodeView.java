/*
 * Draws a fixed barcode on the view's canvas each time Android calls onDraw. drawBarcode hardcodes
 * every setting, from the data to the margins and colours, and builds a fresh Barcode for each
 * draw.
 */
package com.renterel.suppertool.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.barcodecore.common.error.BarcodeException;
import com.barcodegen.android.render.Barcode;
import com.barcodegen.android.render.BarcodeColor;
import com.barcodegen.android.render.BarcodeFont;

public class AndroidBarcodeView extends View
{
	public AndroidBarcodeView(Context context)
	{
		super(context);
	}

	/**
	 * Static and keeps no state, so it is safe to call on every redraw; a BarcodeException
	 * propagates up to onDraw.
	 */
	private static void drawBarcode(Canvas canvas) throws BarcodeException
	{
		Barcode barcode = new Barcode();
		barcode.setData("7777777");
		barcode.setUnitOfMeasure(0);
		barcode.setBarWidth(1f);
		barcode.setBarHeight(45f);
		barcode.setLeftMargin(10f);
		barcode.setRightMargin(10f);
		barcode.setTopMargin(10f);
		barcode.setBottomMargin(10f);
		barcode.setResolution(72);
		barcode.setShowText(true);
		barcode.setTextFont(new BarcodeFont("Arial", Typeface.NORMAL, 10));
		barcode.setTextMargin(6f);

		barcode.setForeColor(BarcodeColor.BLACK);
		barcode.setTextColor(BarcodeColor.BLACK);

		barcode.setBackColor(BarcodeColor.WHITE);

		barcode.drawBarcode(canvas, new RectF(30, 30, 0, 0));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Any exception from building or drawing is printed and swallowed, so a failed draw leaves
		// only what super.onDraw painted instead of crashing the view.
		try
		{
			drawBarcode(canvas);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}

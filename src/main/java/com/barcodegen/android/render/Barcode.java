/*
 * Draws a string as bars on an Android canvas. Each char becomes an int, the reader checks and
 * encodes the input, and its segments are laid out left to right with a gap after each character's
 * last element. Every setting is a plain field that only drawBarcode reads, so all setters must
 * run before it, and nothing is kept between draws.
 */
package com.barcodegen.android.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.barcodecore.common.error.BarcodeException;
import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import com.syderix.lib.core.symbology.BarcodeReader;
import com.syderix.lib.core.symbology.SymbologyFactory;

/**
 * Draws a Codabar barcode (symbology 0) on a canvas through the library's reader: the reader
 * checks and encodes the data, its segments become the bars and its row text goes under them.
 * Widths, heights and margins are in the unit of measure, of which only pixels (0) is drawn; the
 * font size is in points, made pixels at the resolution in dots per inch.
 */
public class Barcode {

	private String			data;
	private int				unitOfMeasure;
	private float			barWidth;
	private float			barHeight;
	private float			leftMargin;
	private float			rightMargin;
	private float			topMargin;
	private float			bottomMargin;
	private int				resolution;
	private boolean			showText;
	private BarcodeFont		textFont;
	private float			textMargin;
	private BarcodeColor	foreColor;
	private BarcodeColor	textColor;
	private BarcodeColor	backColor;

	public void	setData(String data)					{ this.data = data; }

	public void	setUnitOfMeasure(int unit)				{ unitOfMeasure = unit; }

	/**
	 * Sets the width of a narrow element; a wide one is twice as wide.
	 */
	public void	setBarWidth(float width)				{ barWidth = width; }

	public void	setBarHeight(float height)				{ barHeight = height; }

	public void	setLeftMargin(float margin)				{ leftMargin = margin; }

	public void	setRightMargin(float margin)			{ rightMargin = margin; }

	public void	setTopMargin(float margin)				{ topMargin = margin; }

	public void	setBottomMargin(float margin)			{ bottomMargin = margin; }

	public void	setResolution(int dpi)					{ resolution = dpi; }

	public void	setShowText(boolean show)				{ showText = show; }

	public void	setTextFont(BarcodeFont font)			{ textFont = font; }

	/**
	 * Sets the space between the bottom of the bars and the top of the text.
	 */
	public void	setTextMargin(float margin)				{ textMargin = margin; }

	public void	setForeColor(BarcodeColor color)		{ foreColor = color; }

	public void	setTextColor(BarcodeColor color)		{ textColor = color; }

	public void	setBackColor(BarcodeColor color)		{ backColor = color; }

	/**
	 * Draws the barcode with its top left corner, margins included, at the rect's left and top.
	 * The size follows from the data and settings, so the rect's right and bottom are not used.
	 *
	 * @throws	BarcodeException	if the data is empty or holds a character the symbology can't
	 *								take, or the unit of measure isn't pixels.
	 */
	public void drawBarcode(Canvas canvas, RectF rect) throws BarcodeException {
		if (unitOfMeasure != 0)
			throw new BarcodeException("Unit of measure " + unitOfMeasure + " is not supported");
		BarcodeReader reader = SymbologyFactory.create(0);
		// Each char is stored as its UTF-16 value, so a character outside the BMP arrives as two
		// surrogate values.
		int[] chars = new int[data.length()];
		for (int i = 0; i < chars.length; i++)
			chars[i] = data.charAt(i);
		InputBits input = new InputBits(chars);
		int result = reader.checkInput(input);
		// writeCodes runs only when checkInput returned 0. A nonzero code from either step ends
		// the draw, and that code goes into the message.
		if (result == 0)
			result = reader.writeCodes(input);
		if (result != 0)
			throw new BarcodeException("Can't encode \"" + data + "\" (" + result + ")");
		// Segments are built from input.getBits() as it stands after writeCodes, and the row text
		// below reads the same array.
		Segment[] segments = reader.encodeSegments(input.getBits());

		// The reader's segments hold no space between characters: the gap follows each last one.
		float gap = reader.getIntercharGap();
		// Width in pixels is each segment's module width, plus the gap after a character's last
		// segment, times barWidth. For example, widths 1, 2, 1 (last) with gap 1 and barWidth 2
		// give (1 + 2 + 1 + 1) * 2 = 10. The gap after the final character is counted too.
		float width = 0;
		for (Segment segment : segments)
			width += (segment.getWidth() + (segment.isLast() ? gap : 0)) * barWidth;

		Paint paint = new Paint();
		float textHeight = 0;
		if (showText) {
			paint.setTypeface(Typeface.create(textFont.name, textFont.style));
			// Points become pixels at the resolution: 10 pt at 144 dpi is 10 * 144 / 72 = 20 px.
			paint.setTextSize(textFont.size * resolution / 72f);
			paint.setTextAlign(Paint.Align.CENTER);
			// ascent is negative, so descent - ascent is the full line height. textHeight stays 0
			// when text is hidden, so the background then ends bottomMargin below the bars.
			textHeight = textMargin + paint.descent() - paint.ascent();
		}
		float x = rect.left + leftMargin;
		float y = rect.top + topMargin;
		// One rect covers margins, bars and text, and it is drawn first so the bars paint over it.
		paint.setColor(backColor.argb);
		canvas.drawRect(rect.left, rect.top, x + width + rightMargin,
				y + barHeight + textHeight + bottomMargin, paint);

		// colour 0 is a bar, colour 1 a space
		paint.setColor(foreColor.argb);
		// Only colour-0 segments paint; spaces just move x, so the background shows through. x
		// advances by the same sums that made width.
		for (Segment segment : segments) {
			float w = segment.getWidth() * barWidth;
			if (segment.getColor() == 0)
				canvas.drawRect(x, y, x + w, y + barHeight, paint);
			x += w + (segment.isLast() ? gap * barWidth : 0);
		}
		if (showText) {
			paint.setColor(textColor.argb);
			// x has moved past the bars by now, so the centre is taken again from rect.left. The
			// baseline sits -ascent below the text's top, which is textMargin under the bars. Only
			// the first row's text is drawn.
			canvas.drawText(reader.renderRows(input.getBits(), false)[0].text,
					rect.left + leftMargin + width / 2, y + barHeight + textMargin - paint.ascent(), paint);
		}
	}
}

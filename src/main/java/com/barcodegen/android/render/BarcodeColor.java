/*
 * A fixed set of colours; each constant carries the ARGB int that Barcode sets on its Paint.
 */
package com.barcodegen.android.render;

import android.graphics.Color;

/**
 * A colour of the barcode, as the ARGB value its paint takes.
 */
public enum BarcodeColor {

	BLACK(Color.BLACK),
	WHITE(Color.WHITE);

	final int	argb;

	BarcodeColor(int argb) {
		this.argb = argb;
	}
}

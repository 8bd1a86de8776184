/*
 * Immutable font settings with package-private fields, which Barcode reads directly to build its
 * Typeface and text size.
 */
package com.barcodegen.android.render;

/**
 * The font of the barcode's text: a family name and a Typeface style, with its size in points.
 */
public class BarcodeFont {

	final String	name;
	final int		style;
	final int		size;

	public BarcodeFont(String name, int style, int size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}
}

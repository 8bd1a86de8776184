/*
 * Same as UpcEan5Reader, except content() accepts exactly two digits.
 */
package com.syderix.lib.core.symbology.upcean;

/**
 * UPC/EAN 2-digit add-on symbology, alone.
 */
public class UpcEanSupplementGs1Reader extends UpcEan5Reader {

	public UpcEanSupplementGs1Reader() {
		digits = 2;
	}
}

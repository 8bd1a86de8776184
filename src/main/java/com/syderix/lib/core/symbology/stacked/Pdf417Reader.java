/*
 * Passes every valid Unicode code point to okapi's Pdf417, so only values outside the code point
 * range are filtered out.
 */
package com.syderix.lib.core.symbology.stacked;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Pdf417;
import uk.org.okapibarcode.backend.Symbol;

/**
 * PDF417 symbology: any Unicode character.
 */
public class Pdf417Reader extends OkapiReader {

	public Pdf417Reader() {
		// Enables row-by-row answers through lines().
		stacked = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return Character.isValidCodePoint(ch);
	}

	@Override
	protected Symbol newSymbol() {
		return new Pdf417();
	}
}

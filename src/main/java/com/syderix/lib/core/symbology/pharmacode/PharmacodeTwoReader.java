/*
 * Encodes the input's decimal digits as a two-track okapi Pharmacode, dropping every other
 * character beforehand.
 */
package com.syderix.lib.core.symbology.pharmacode;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Pharmacode2Track;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Pharmacode two-track symbology: a number from 4 to 64570080. A top bar is an ASCENDER,
 * a bottom bar a DESCENDER.
 */
public class PharmacodeTwoReader extends OkapiReader {

	public PharmacodeTwoReader() {
		// Lets bars() record each bar's height kind in its colour; left false, every bar would be
		// reported as FULL.
		fourState = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Pharmacode2Track();
	}
}

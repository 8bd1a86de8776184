/*
 * Keeps only the decimal digits of the input and encodes them as a one-track okapi Pharmacode;
 * every other character is filtered out first.
 */
package com.syderix.lib.core.symbology.pharmacode;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Pharmacode;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Pharmacode one-track symbology: a number from 3 to 131070.
 */
public class PharmacodeThreeReader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Pharmacode();
	}
}

/*
 * Filters the input down to decimal digits and encodes them with okapi's Code32 symbol; an
 * OkapiException on that text makes every encoding answer null.
 */
package com.syderix.lib.core.symbology.pharmacode;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code32;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 32 symbology (Italian pharmacode): 8 digits, the check digit added.
 */
public class Type39Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Code32();
	}
}

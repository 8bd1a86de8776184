/*
 * Filters the input down to decimal digits and encodes them with okapi's Pharmazentralnummer
 * symbol; an OkapiException on that text makes every encoding answer null.
 */
package com.syderix.lib.core.symbology.pharmacode;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Pharmazentralnummer;
import uk.org.okapibarcode.backend.Symbol;

/**
 * PZN symbology (Pharmazentralnummer): 6 or 7 digits, the check digit added.
 */
public class Type38Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Pharmazentralnummer();
	}
}

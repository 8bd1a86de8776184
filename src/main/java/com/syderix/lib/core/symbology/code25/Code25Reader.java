/*
 * Supplies OkapiReader with a test that accepts only digits and with an Okapi Code2Of5 symbol in
 * INDUSTRIAL mode.
 */
package com.syderix.lib.core.symbology.code25;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code2Of5;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 2 of 5 industrial symbology: digits.
 */
public class Code25Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		// A new symbol is built on every call.
		return new Code2Of5(Code2Of5.ToFMode.INDUSTRIAL);
	}
}

/*
 * Supplies OkapiReader with a test that accepts only digits and with a new Okapi Upc symbol in
 * UPCE mode; content is left to OkapiReader.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.backend.Upc;

/**
 * UPC-E symbology: 6 digits (number system 0), or 7 with the number system first.
 */
public class UpcEReader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Upc(Upc.Mode.UPCE);
	}
}

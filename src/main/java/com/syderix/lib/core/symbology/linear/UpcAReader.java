/*
 * Supplies OkapiReader with a test that accepts only digits and with a new Okapi Upc symbol in
 * UPCA mode; content is left to OkapiReader.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.backend.Upc;

/**
 * UPC-A symbology: 11 digits, the check digit added.
 */
public class UpcAReader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Upc(Upc.Mode.UPCA);
	}
}

/*
 * Supplies OkapiReader with a test for digits and '-' and with a new Okapi UspsOneCode symbol. The
 * constructor sets the inherited fourState flag.
 */
package com.syderix.lib.core.symbology.facing;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.backend.UspsOneCode;

/**
 * USPS Intelligent Mail symbology: a 20-digit tracking code, then a routing code of 0, 5, 9
 * or 11 digits, optionally after a -. Four-state bars.
 */
public class FacingCodeReader extends OkapiReader {

	public FacingCodeReader() {
		fourState = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		// Only single characters are tested here; no length is checked in this class.
		return ch >= '0' && ch <= '9' || ch == '-';
	}

	@Override
	protected Symbol newSymbol() {
		return new UspsOneCode();
	}
}

/*
 * Encodes code points 0 to 127 of the input with okapi's Code49; anything above 127 is dropped.
 */
package com.syderix.lib.core.symbology.stacked;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code49;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 49 symbology: ASCII 0 to 127.
 */
public class Code49Reader extends OkapiReader {

	public Code49Reader() {
		// Routes encodeSegments and the startRow form of renderRows through lines(), one entry per
		// row.
		stacked = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= 0 && ch <= 127;
	}

	@Override
	protected Symbol newSymbol() {
		return new Code49();
	}
}

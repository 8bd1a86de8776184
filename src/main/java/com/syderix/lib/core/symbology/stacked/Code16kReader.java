/*
 * Encodes code points 0 to 255 of the input with okapi's Code16k; any higher code point is
 * dropped.
 */
package com.syderix.lib.core.symbology.stacked;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code16k;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 16K symbology: ISO 8859-1 characters.
 */
public class Code16kReader extends OkapiReader {

	public Code16kReader() {
		// Routes encodeSegments and the startRow form of renderRows through lines(), one entry per
		// symbol row.
		stacked = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= 0 && ch <= 255;
	}

	@Override
	protected Symbol newSymbol() {
		return new Code16k();
	}
}

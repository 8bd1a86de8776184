/*
 * Encodes code points 0 to 255 of the input with okapi's CodablockF; any higher code point is
 * dropped.
 */
package com.syderix.lib.core.symbology.stacked;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.CodablockF;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Codablock F symbology: ISO 8859-1 characters.
 */
public class CodablockFReader extends OkapiReader {

	public CodablockFReader() {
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
		return new CodablockF();
	}
}

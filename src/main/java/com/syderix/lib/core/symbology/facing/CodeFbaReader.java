/*
 * Supplies OkapiReader with a test that accepts values 0 to 255 and with a new Okapi Code128
 * symbol given no further setup.
 */
package com.syderix.lib.core.symbology.facing;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code128;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 128 symbology: ISO 8859-1 characters.
 */
public class CodeFbaReader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= 0 && ch <= 255;
	}

	@Override
	protected Symbol newSymbol() {
		return new Code128();
	}
}

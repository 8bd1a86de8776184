/*
 * Supplies OkapiReader with a test against Code39Reader.CHARS and with a new Okapi Code93 symbol;
 * no check setting is passed here.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code93;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 93 symbology: digits, capitals and - . space $ / + %; two check characters.
 */
public class Code93Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return Code39Reader.CHARS.indexOf(ch) >= 0;
	}

	@Override
	protected Symbol newSymbol() {
		return new Code93();
	}
}

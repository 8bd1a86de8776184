/*
 * Encodes any valid code point with okapi's DataMatrix; getMatrix answers its modules and
 * encodeSegments its top module line.
 */
package com.syderix.lib.core.symbology.type102;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.DataMatrix;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Data Matrix symbology: any Unicode character. Answers getMatrix.
 */
public class Type102Reader extends OkapiReader {

	public Type102Reader() {
		// Without this flag getMatrix returns null.
		matrix = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return Character.isValidCodePoint(ch);
	}

	@Override
	protected Symbol newSymbol() {
		return new DataMatrix();
	}
}

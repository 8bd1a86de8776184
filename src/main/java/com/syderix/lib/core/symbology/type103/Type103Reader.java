/*
 * Encodes any valid code point with okapi's AztecCode; getMatrix answers its modules and
 * encodeSegments its top module line.
 */
package com.syderix.lib.core.symbology.type103;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.AztecCode;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Aztec Code symbology: any Unicode character. Answers getMatrix.
 */
public class Type103Reader extends OkapiReader {

	public Type103Reader() {
		// Without this flag getMatrix returns null.
		matrix = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return Character.isValidCodePoint(ch);
	}

	@Override
	protected Symbol newSymbol() {
		return new AztecCode();
	}
}

/*
 * Encodes any valid code point with okapi's QrCode; getMatrix answers its modules and
 * encodeSegments its top module line.
 */
package com.syderix.lib.core.symbology.type101;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.QrCode;
import uk.org.okapibarcode.backend.Symbol;

/**
 * QR Code symbology: any Unicode character. Answers getMatrix.
 */
public class Type101Reader extends OkapiReader {

	public Type101Reader() {
		// Without this flag getMatrix returns null.
		matrix = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return Character.isValidCodePoint(ch);
	}

	@Override
	protected Symbol newSymbol() {
		return new QrCode();
	}
}

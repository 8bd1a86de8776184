/*
 * Supplies OkapiReader with a test that accepts only digits and with a new MsiPlessey symbol
 * carrying the check setting, which subclasses change in their constructors.
 */
package com.syderix.lib.core.symbology.msi;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.MsiPlessey;
import uk.org.okapibarcode.backend.Symbol;

/**
 * MSI Plessey symbology: digits, no check digit.
 */
public class MsiPlainReader extends OkapiReader {

	/**
	 * NONE unless a subclass constructor sets it; newSymbol reads it on each call.
	 */
	protected MsiPlessey.CheckDigit check = MsiPlessey.CheckDigit.NONE;

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		MsiPlessey symbol = new MsiPlessey();
		symbol.setCheckDigit(check);
		return symbol;
	}
}

/*
 * Supplies OkapiReader with a test for values 0 to 127 and with a new Code3Of9Extended symbol
 * carrying the check setting.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code3Of9Extended;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 39 full ASCII symbology: ASCII 0 to 127.
 */
public class Code39ExtendedReader extends OkapiReader {

	/**
	 * Protected so subclasses can set it in their constructors; it is NONE by default.
	 */
	protected Code3Of9Extended.CheckDigit check = Code3Of9Extended.CheckDigit.NONE;

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= 0 && ch <= 127;
	}

	@Override
	protected Symbol newSymbol() {
		Code3Of9Extended symbol = new Code3Of9Extended();
		symbol.setCheckDigit(check);
		return symbol;
	}
}

/*
 * Supplies OkapiReader with a test against the 43 characters in CHARS and with a new Code3Of9
 * symbol carrying the check setting.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code3Of9;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Code 39 symbology: digits, capitals and - . space $ / + %.
 */
public class Code39Reader extends OkapiReader {

	/**
	 * Package-private and shared with Code93Reader, so a change here changes both tests.
	 */
	static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";

	protected Code3Of9.CheckDigit check = Code3Of9.CheckDigit.NONE;

	@Override
	protected boolean isDataChar(int ch) {
		return CHARS.indexOf(ch) >= 0;
	}

	@Override
	protected Symbol newSymbol() {
		Code3Of9 symbol = new Code3Of9();
		symbol.setCheckDigit(check);
		return symbol;
	}
}

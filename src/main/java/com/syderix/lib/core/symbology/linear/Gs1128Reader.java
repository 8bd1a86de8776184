/*
 * Supplies OkapiReader with a test for printable ASCII, from space (32) to '~' (126), and with a
 * Code128 symbol set to the GS1 data type.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code128;
import uk.org.okapibarcode.backend.Symbol;

/**
 * GS1-128 symbology: printable ASCII, each application identifier in square brackets, as
 * "[01]12345678901231".
 */
public class Gs1128Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= ' ' && ch <= '~';
	}

	@Override
	protected Symbol newSymbol() {
		Code128 symbol = new Code128();
		symbol.setDataType(Symbol.DataType.GS1);
		return symbol;
	}
}

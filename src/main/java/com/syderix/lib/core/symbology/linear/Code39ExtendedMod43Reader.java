/*
 * Changes only the check setting, which the parent's newSymbol reads each time it builds a symbol.
 */
package com.syderix.lib.core.symbology.linear;

import uk.org.okapibarcode.backend.Code3Of9Extended;

/**
 * Code 39 full ASCII symbology with its mod 43 check character.
 */
public class Code39ExtendedMod43Reader extends Code39ExtendedReader {

	public Code39ExtendedMod43Reader() {
		check = Code3Of9Extended.CheckDigit.MOD43;
	}
}

/*
 * Sets MOD43 as the check setting that Code39Reader's newSymbol gives each new symbol.
 */
package com.syderix.lib.core.symbology.linear;

import uk.org.okapibarcode.backend.Code3Of9;

/**
 * Code 39 symbology with its mod 43 check character.
 */
public class Code39Mod43Reader extends Code39Reader {

	public Code39Mod43Reader() {
		check = Code3Of9.CheckDigit.MOD43;
	}
}

/*
 * Sets MOD10_MOD10 as the check setting that MsiPlainReader's newSymbol gives each new symbol.
 */
package com.syderix.lib.core.symbology.msi;

import uk.org.okapibarcode.backend.MsiPlessey;

/**
 * MSI Plessey symbology with two mod 10 check digits.
 */
public class MsiLuhnLuhnReader extends MsiPlainReader {

	public MsiLuhnLuhnReader() {
		check = MsiPlessey.CheckDigit.MOD10_MOD10;
	}
}

/*
 * Sets MOD10 as the check setting that MsiPlainReader's newSymbol gives each new symbol.
 */
package com.syderix.lib.core.symbology.msi;

import uk.org.okapibarcode.backend.MsiPlessey;

/**
 * MSI Plessey symbology with a mod 10 check digit.
 */
public class MsiLuhnReader extends MsiPlainReader {

	public MsiLuhnReader() {
		check = MsiPlessey.CheckDigit.MOD10;
	}
}

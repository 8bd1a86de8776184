/*
 * Sets MOD11_MOD10 as the check setting that MsiPlainReader's newSymbol gives each new symbol.
 */
package com.syderix.lib.core.symbology.msi;

import uk.org.okapibarcode.backend.MsiPlessey;

/**
 * MSI Plessey symbology with a mod 11 and a mod 10 check digit.
 */
public class MsiMod10Reader extends MsiPlainReader {

	public MsiMod10Reader() {
		check = MsiPlessey.CheckDigit.MOD11_MOD10;
	}
}

/*
 * Sets MOD11 as the check setting that MsiPlainReader's newSymbol gives each new symbol.
 */
package com.syderix.lib.core.symbology.msi;

import uk.org.okapibarcode.backend.MsiPlessey;

/**
 * MSI Plessey symbology with a mod 11 check digit.
 */
public class MsiMod11Reader extends MsiPlainReader {

	public MsiMod11Reader() {
		check = MsiPlessey.CheckDigit.MOD11;
	}
}

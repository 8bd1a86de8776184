/*
 * Supplies OkapiReader with a test that accepts only digits and with a new Okapi Ean symbol in
 * EAN8 mode; content is left to OkapiReader.
 */
package com.syderix.lib.core.symbology.linear;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Ean;
import uk.org.okapibarcode.backend.Symbol;

/**
 * EAN-8 symbology: 7 digits, the check digit added.
 */
public class Ean8Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Ean(Ean.Mode.EAN8);
	}
}

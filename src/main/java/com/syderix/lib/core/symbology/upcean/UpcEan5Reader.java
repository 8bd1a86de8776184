/*
 * Encodes a lone UPC/EAN add-on from the input's digits with okapi's EanUpcAddOn.
 */
package com.syderix.lib.core.symbology.upcean;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.EanUpcAddOn;
import uk.org.okapibarcode.backend.Symbol;

/**
 * UPC/EAN 5-digit add-on symbology, alone.
 */
public class UpcEan5Reader extends OkapiReader {

	/**
	 * Exact digit count content() accepts, any other count giving null; the two-digit subclass
	 * lowers it in its constructor.
	 */
	protected int digits = 5;

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected String content(String data) {
		return data.length() == digits ? data : null;
	}

	@Override
	protected Symbol newSymbol() {
		return new EanUpcAddOn();
	}
}

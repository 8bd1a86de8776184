/*
 * Encodes the input's digits with okapi's Postnet symbol in POSTNET mode, other characters
 * filtered out beforehand.
 */
package com.syderix.lib.core.symbology.postal;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Postnet;
import uk.org.okapibarcode.backend.Symbol;

/**
 * POSTNET symbology: digits, the check digit added. A short bar is a DESCENDER.
 */
public class PostnetReader extends OkapiReader {

	public PostnetReader() {
		// bars() then tells short from tall bars: a bar that reaches only the bottom of the ink
		// becomes DESCENDER.
		fourState = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Postnet(Postnet.Mode.POSTNET);
	}
}

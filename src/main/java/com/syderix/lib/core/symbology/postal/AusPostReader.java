/*
 * Encodes digits, ASCII letters of either case, space and # with okapi's AustraliaPost symbol,
 * after every other input character has been filtered out.
 */
package com.syderix.lib.core.symbology.postal;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.AustraliaPost;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Australia Post standard customer symbology: an 8-digit DPID, then customer information of
 * digits, letters, space and #. Four-state bars.
 */
public class AusPostReader extends OkapiReader {

	public AusPostReader() {
		// Makes bars() keep ascender, descender and tracker bars apart by colour instead of
		// flattening them all to FULL.
		fourState = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z' || ch == ' ' || ch == '#';
	}

	@Override
	protected Symbol newSymbol() {
		return new AustraliaPost();
	}
}

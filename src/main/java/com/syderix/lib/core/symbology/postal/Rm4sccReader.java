/*
 * Encodes digits and capital letters with okapi's RoyalMail4State symbol, dropping lower-case
 * letters and every other character before encoding.
 */
package com.syderix.lib.core.symbology.postal;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.RoyalMail4State;
import uk.org.okapibarcode.backend.Symbol;

/**
 * RM4SCC symbology (Royal Mail 4-State Customer Code): digits and capitals, the check
 * character added. Four-state bars.
 */
public class Rm4sccReader extends OkapiReader {

	public Rm4sccReader() {
		// Keeps full, ascender, descender and tracker bars distinct in the segment colours that
		// bars() produces.
		fourState = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
	}

	@Override
	protected Symbol newSymbol() {
		return new RoyalMail4State();
	}
}

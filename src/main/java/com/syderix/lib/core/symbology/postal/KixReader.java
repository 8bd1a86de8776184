/*
 * Encodes digits and capital letters with okapi's KixCode symbol; lower-case letters and all other
 * characters are dropped, not converted.
 */
package com.syderix.lib.core.symbology.postal;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.KixCode;
import uk.org.okapibarcode.backend.Symbol;

/**
 * KIX symbology (Dutch KIX Code): digits and capitals. Four-state bars.
 */
public class KixReader extends OkapiReader {

	public KixReader() {
		// The bar kinds then reach the segment colours through bars().
		fourState = true;
	}

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
	}

	@Override
	protected Symbol newSymbol() {
		return new KixCode();
	}
}

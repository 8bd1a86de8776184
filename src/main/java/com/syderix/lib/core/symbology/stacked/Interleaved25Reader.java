/*
 * Encodes the input's decimal digits with okapi's Code2Of5 in INTERLEAVED mode; with neither
 * stacked nor matrix set, encodeSegments answers bars() and the per-row methods return null.
 */
package com.syderix.lib.core.symbology.stacked;

import com.syderix.lib.core.symbology.util.OkapiReader;

import uk.org.okapibarcode.backend.Code2Of5;
import uk.org.okapibarcode.backend.Symbol;

/**
 * Interleaved 2 of 5 symbology: digits, a leading 0 added to an odd count.
 * A linear symbology, in spite of its package.
 */
public class Interleaved25Reader extends OkapiReader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9';
	}

	@Override
	protected Symbol newSymbol() {
		return new Code2Of5(Code2Of5.ToFMode.INTERLEAVED);
	}
}

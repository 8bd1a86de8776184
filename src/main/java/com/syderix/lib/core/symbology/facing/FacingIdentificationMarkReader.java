/*
 * Encodes a single letter A to D itself, without Okapi. encodeBits checks the input, and
 * renderRows and encodeSegments both repeat that check, giving empty text or null segments when it
 * fails.
 */
package com.syderix.lib.core.symbology.facing;

import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import com.syderix.lib.core.model.Symbol;
import com.syderix.lib.core.symbology.BarcodeReader;
import com.syderix.lib.core.symbology.util.BitsFormatter;

/**
 * USPS Facing Identification Mark symbology: one letter, A to D, for FIM A to FIM D.
 */
public class FacingIdentificationMarkReader extends BarcodeReader {

	/**
	 * Element widths in modules of FIM A to D, bar first: nine bar positions two modules apart,
	 * each bar one module wide.
	 */
	private static final String[] PATTERNS = {"111515111", "13111311131", "11131313111", "1111131311111"};

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= 'A' && ch <= 'D';
	}

	@Override
	public int[] readInput(InputBits input) {
		// A copy, so later changes to the input's array don't reach the result.
		return input.toArray(true);
	}

	/**
	 * Returns the packed letter, or null unless the input is a single letter A to D.
	 */
	@Override
	public int[] encodeBits(int[] bits) {
		return bits.length == 1 && isDataChar(bits[0]) ? InputBits.pack(bits) : null;
	}

	@Override
	public int[] encodeRaw(int[] bits) {
		return bits;
	}

	@Override
	public Symbol[] renderRows(int[] bits, boolean isAppend) {
		Symbol[] rows = { new Symbol() };
		rows[0].text = encodeBits(bits) == null ? "" : BitsFormatter.format(bits);
		rows[0].padding = padding;
		return rows;
	}

	@Override
	public Segment[] encodeSegments(int[] bits) {
		if (encodeBits(bits) == null)
			return null;
		// The check above makes bits[0] one of 'A' to 'D', so the index is 0 to 3. For example,
		// 'C' picks "11131313111" and yields 11 segments.
		String pattern = PATTERNS[bits[0] - 'A'];
		Segment[] segments = new Segment[pattern.length()];
		for (int i = 0; i < segments.length; i++) {
			segments[i] = new Segment();
			// Even indexes are bars (0) and odd ones spaces (1). Each pattern has an odd length,
			// so it starts and ends with a bar, and each sums to 17 modules. last is never set.
			segments[i].setColor(i % 2);
			segments[i].setWidth(pattern.charAt(i) - '0');
		}
		return segments;
	}
}

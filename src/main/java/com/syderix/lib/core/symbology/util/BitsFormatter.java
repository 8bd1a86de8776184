/*
 * Builds a String from Unicode code points, one per array element.
 */
package com.syderix.lib.core.symbology.util;

/**
 * Turns character values into their text.
 */
public class BitsFormatter {

	public static String format(int[] bits) {
		return new String(bits, 0, bits.length);
	}
}

/*
 * Builds the content from super.content of all but the last two characters, then "+", then those
 * two; for example, 9 digits split 7 and 2.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * EAN-8 symbology with a 2-digit add-on: 7 digits, then the add-on.
 */
public class Ean8Addon2Reader extends Ean8Reader {

	/**
	 * The last 2 digits are the add-on.
	 */
	@Override
	protected String content(String data) {
		int split = data.length() - 2;
		// Data of 2 or fewer characters gives null.
		return split > 0 ? super.content(data.substring(0, split)) + "+" + data.substring(split) : null;
	}
}

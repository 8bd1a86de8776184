/*
 * Builds the content from super.content of all but the last two characters, then "+", then those
 * two; for example, 14 digits split 12 and 2.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * EAN-13 symbology with a 2-digit add-on: 12 digits, then the add-on.
 */
public class Ean13Addon2Reader extends Ean13Reader {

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

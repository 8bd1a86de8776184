/*
 * Builds the content from super.content of all but the last five characters, then "+", then those
 * five; for example, 17 digits split 12 and 5.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * EAN-13 symbology with a 5-digit add-on: 12 digits, then the add-on.
 */
public class Ean13Addon5Reader extends Ean13Reader {

	/**
	 * The last 5 digits are the add-on.
	 */
	@Override
	protected String content(String data) {
		int split = data.length() - 5;
		// Data of 5 or fewer characters gives null.
		return split > 0 ? super.content(data.substring(0, split)) + "+" + data.substring(split) : null;
	}
}

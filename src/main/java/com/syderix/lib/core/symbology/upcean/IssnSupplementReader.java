/*
 * Sends all but the last two characters through IssnReader's content and appends the add-on after
 * a plus sign.
 */
package com.syderix.lib.core.symbology.upcean;

import com.syderix.lib.core.symbology.linear.IssnReader;

/**
 * ISSN symbology with a 2-digit add-on: the ISSN, then the add-on.
 */
public class IssnSupplementReader extends IssnReader {

	/**
	 * The last 2 digits are the add-on.
	 */
	@Override
	protected String content(String data) {
		int split = data.length() - 2;
		// Two or fewer characters leave no ISSN part and give null.
		return split > 0 ? super.content(data.substring(0, split)) + "+" + data.substring(split) : null;
	}
}

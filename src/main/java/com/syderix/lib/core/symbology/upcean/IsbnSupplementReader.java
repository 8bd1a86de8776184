/*
 * Sends all but the last five characters through IsbnReader's content and appends the add-on after
 * a plus sign.
 */
package com.syderix.lib.core.symbology.upcean;

import com.syderix.lib.core.symbology.linear.IsbnReader;

/**
 * ISBN symbology with a 5-digit add-on: the ISBN, then the add-on.
 */
public class IsbnSupplementReader extends IsbnReader {

	/**
	 * The last 5 digits are the add-on.
	 */
	@Override
	protected String content(String data) {
		int split = data.length() - 5;
		// Five or fewer characters leave no ISBN part and give null.
		return split > 0 ? super.content(data.substring(0, split)) + "+" + data.substring(split) : null;
	}
}

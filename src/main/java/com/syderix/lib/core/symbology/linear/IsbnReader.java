/*
 * Rewrites 10-character data before it reaches the EAN-13 symbol. For example, "123456789X"
 * becomes "978123456789". Data of any other length comes back unchanged, not through
 * super.content.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * ISBN symbology, as EAN-13: an ISBN-10 (its own check digit, 0 to 9 or X, dropped) becomes
 * 978 and its first 9 digits; 12 digits are taken as they are.
 */
public class IsbnReader extends Ean13Reader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9' || ch == 'X';
	}

	@Override
	protected String content(String data) {
		return data.length() == 10 ? "978" + data.substring(0, 9) : data;
	}
}

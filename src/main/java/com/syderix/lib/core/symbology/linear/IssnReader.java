/*
 * Rewrites 8-character data. For example, "1234567X" becomes "977" + "1234567" + "00" =
 * "977123456700". Data of other lengths comes back unchanged, not through super.content.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * ISSN symbology, as EAN-13: an 8-character ISSN (its check digit, 0 to 9 or X, dropped)
 * becomes 977, its first 7 digits and 00; 12 digits are taken as they are.
 */
public class IssnReader extends Ean13Reader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9' || ch == 'X';
	}

	@Override
	protected String content(String data) {
		return data.length() == 8 ? "977" + data.substring(0, 7) + "00" : data;
	}
}

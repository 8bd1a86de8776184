/*
 * Rewrites 10-character data that starts with M. For example, "M123456789" becomes "9790" plus
 * "12345678". Other data, including 10 characters not starting with M, comes back unchanged, not
 * through super.content.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * ISMN symbology, as EAN-13: a 10-character ISMN, M and 9 digits (the last, its check digit,
 * dropped), becomes 9790 and its 8 digits; 12 digits are taken as they are.
 */
public class IsmnReader extends Ean13Reader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= '0' && ch <= '9' || ch == 'M';
	}

	@Override
	protected String content(String data) {
		return data.length() == 10 && data.charAt(0) == 'M' ? "9790" + data.substring(1, 9) : data;
	}
}

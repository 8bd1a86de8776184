/*
 * Widens the character test to values 0 to 127 and keeps the parent's Code93 symbol.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * Code 93 full ASCII symbology: ASCII 0 to 127.
 */
public class Code93ExtendedReader extends Code93Reader {

	@Override
	protected boolean isDataChar(int ch) {
		return ch >= 0 && ch <= 127;
	}
}

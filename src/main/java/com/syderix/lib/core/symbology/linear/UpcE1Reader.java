/*
 * Prefixes "1" to the data, so "123456" becomes "1123456"; super.content is not used.
 */
package com.syderix.lib.core.symbology.linear;

/**
 * UPC-E symbology, number system 1: 6 digits.
 */
public class UpcE1Reader extends UpcEReader {

	@Override
	protected String content(String data) {
		return "1" + data;
	}
}

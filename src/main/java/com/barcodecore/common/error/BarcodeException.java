/*
 * A checked exception whose only content is the message passed to super.
 */
package com.barcodecore.common.error;

/**
 * Thrown when data can't be made into a barcode.
 */
public class BarcodeException extends Exception {

	public BarcodeException(String message) {
		super(message);
	}
}

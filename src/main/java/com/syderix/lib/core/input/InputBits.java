/*
 * Wraps an int array that is read and replaced in place. The constructor, getBits and setBits pass
 * the array itself, not a copy, so a caller's changes show through.
 */
package com.syderix.lib.core.input;

/**
 * The input of a symbol: its characters as int values, replaced by the codes once encoded.
 */
public class InputBits {

	private int[] bits;

	public InputBits(int[] bits) {
		this.bits = bits;
	}

	public int[] getBits() {
		return bits;
	}

	public void setBits(int[] bits) {
		this.bits = bits;
	}

	/**
	 * Returns the values; a copy when copy is set, else the array itself.
	 */
	public int[] toArray(boolean copy) {
		// Only the true branch allocates; false hands out the same array that getBits returns.
		return copy ? pack(bits) : bits;
	}

	/**
	 * Packs the values into a new array of their exact length.
	 */
	public static int[] pack(int[] values) {
		int[] packed = new int[values.length];
		System.arraycopy(values, 0, packed, 0, values.length);
		return packed;
	}
}

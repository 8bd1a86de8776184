/*
 * Plain public fields, set directly by a reader's renderRows.
 */
package com.syderix.lib.core.model;

/**
 * One rendered row of a symbol: its human-readable text and padding.
 */
public class Symbol {

	public String	text;
	public int		padding;
}

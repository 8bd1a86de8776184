/*
 * A mutable holder filled by setters. A new Segment is a bar (color 0) of width 0, with last
 * false, until set.
 */
package com.syderix.lib.core.model;

/**
 * One element of a symbol: a bar (color 0) or a space (color 1) of a width in modules. last marks
 * the final element of a character.
 */
public class Segment {

	private int		color;
	private float	width;
	private boolean	last;

	public int		getColor()					{ return color; }

	public void		setColor(int color)			{ this.color = color; }

	public float	getWidth()					{ return width; }

	public void		setWidth(float width)		{ this.width = width; }

	public boolean	isLast()					{ return last; }

	public void		setLast(boolean last)		{ this.last = last; }
}

package com.syderix.lib.core.symbology;

import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import com.syderix.lib.core.model.Symbol;

/**
 * Base class of a symbology: checks and encodes the input data and builds the symbol's segments.
 */
public abstract class BarcodeReader {

	// mode values for the start/end flags and start/end characters
	protected static int		modeOn		=	1;
	/**
	 * The mode fields take these values. unset (-1) means no mode was chosen. In the resolve
	 * methods, unset and modeOn both fall through to the explicit-value branch.
	 */
	protected static int		modeOff		=	0;
	protected static int		modeAuto	=	2;
	protected static int		unset		=	-1;

	protected float			margin;
	/**
	 * Width of wide element relative to narrow
	 */
	protected float			wideRatio;					// wide/narrow less than 2- invalid
	protected float			narrowRatio;
	protected boolean		checkDigit;
	protected boolean		uppercase;
	protected boolean		borderless;
	protected float			intercharGap;
	protected boolean		reversed;
	protected int			padding;
	protected boolean		enabled;
	protected boolean		addQuietZone;
	protected float			barGapB;
	protected float			barGapA;
	protected float			scale;
	protected boolean		rightAligned;

	protected int			startFlagMode;
	protected int			endFlagMode;
	protected int			endMode;
	protected int			startMode;
	/**
	 * Default start value
	 */
	protected int			startDefault;
	/**
	 * Default end value
	 */
	protected int			endDefault;

	protected int			copies;
	protected int			height;
	protected int			offset;

	/**
	 * Subclasses call this first and then override individual defaults. For example, CodabarReader
	 * sets offset to 0 and fixes its start and end modes.
	 */
	public BarcodeReader() {

		// default values for the builder variables
		offset			=	unset;
		margin			=	0f;
		wideRatio		=	2.0f;
		narrowRatio		=	1f;
		checkDigit		=	true;
		uppercase		=	false;
		borderless		=	false;
		intercharGap	=	1f;
		reversed		=	true;
		padding			=	0;
		enabled			=	true;
		addQuietZone	=	true;
		barGapB			=	0.4f;
		barGapA			=	0.4f;
		scale			=	1f;
		rightAligned	=	true;
		startFlagMode	=	unset;
		endFlagMode		=	unset;
		startMode		=	unset;
		endMode			=	unset;
		startDefault	=	0;

		endDefault		=	0;
		copies			=	1;
		height			=	60;
	}

	/**
	 * Returns the margin of the symbol.
	 * @return	the margin.
	 */
	public float	getMargin()					{ return margin; }


	/**
	 * Returns the wide/narrow ratio, a value between 2 and 3.
	 * @return	the value.
	 */
	public float	getWideRatio()				{ return wideRatio; }


	/**
	 * Returns the narrow ratio.
	 * @return	the narrow ratio.
	 */
	public float	getNarrowRatio()			{ return narrowRatio; }


	/**
	 * Returns the bar gap A.
	 * @return	the bar gap A.
	 */
	public float	getBarGapA()				{ return barGapA; }


	/**
	 * Returns the gap between symbols.
	 * @return	the gap between symbols.
	 */
	public float	getIntercharGap()			{ return intercharGap; }


	/**
	 * Returns true if the borderless is true.
	 *
	 * @return	the borderless flag.
	 */
	public boolean	isBorderless()				{ return borderless; }


	/**
	 * Returns the offset.
	 * @return	the offset.
	 */
	public int 		getOffset()					{ return offset; }


	public boolean	isEnabled()					{ return enabled; }


	/**
	 * Set the wide/narrow ratio to this value if it lies between 2 and 3, otherwise to 2.
	 * @param	ratio
	 */
	public void	setWideRatio(float ratio) {
		// The bounds are inclusive. A value of 3.5, or NaN (which fails both comparisons), falls
		// back to 2.
		if (ratio >= 2f && ratio <= 3f)
			wideRatio	=	ratio;
		else
			wideRatio	=	2f;
	}


	/**
	 * Set the narrow ratio to a value between 1 and 5.3 (exclusive), otherwise to 1.
	 *
	 * @param	ratio	The value to be set.
	 */
	public void		setNarrowRatio(float ratio) {
		// Both bounds are exclusive. Passing exactly 5.3 gives 1, and so does 1 itself.
		if (ratio > 1f && ratio < 5.3f)
			narrowRatio	=	ratio;
		else
			narrowRatio	=	1f;
	}


	/**
	 * Set the bar gap B to a value between 0 and 1 (exclusive), otherwise to 0.4.
	 *
	 * @param	ratio	the gap between bars.
	 */
	public void setBarGapB(float ratio) {
		// Both bounds are exclusive, so 0 and 1 reset the gap to 0.4.
		if (ratio > 0f && ratio < 1f)
			barGapB	=	ratio;
		else
			barGapB	=	0.4f;
	}


	/**
	 * Set the gap between symbols to a value between 0 and 1 (exclusive), otherwise to 0.8.
	 *
	 * @param	ratio	the gap between symbols.
	 */
	public void		setIntercharGap(float ratio) {
		// An out-of-range value gives 0.8, not the constructor default of 1. Because of that, 1
		// cannot be set again through this method.
		if (ratio > 0f && ratio < 1f)
			intercharGap	=	ratio;
		else
			intercharGap	=	0.8f;
	}

	/**
	 * Sets the reversed flag, which is true by default.
	 *
	 * @param	value	the reversed flag.
	 */
	public void		setReversed(boolean value)		{ reversed = value; }


	/**
	 * Set the symbol's padding.
	 * @param	value	The padding
	 */
	public void		setPadding(int value)			{ padding = value; }


	/**
	 * Set the right aligned flag.
	 * @param	set	flag to align symbol
	 */

	public void		setRightAligned(boolean set)	{ rightAligned = set; }


	/**
	 * Checks the characters of the input against the characters allowed by the symbol type.
	 *
	 * @return	A value of 0 if all characters are valid; a value of 1 if any of the characters are invalid; or a value of 2 if no input at all.
	 */
	public int checkInput(InputBits input) {
		// Get all the input characters
		int[] inputData = input.getBits();
		// Empty input is reported as 2 before any character checks run.
		if (inputData.length == 0)	{	// No input data
			return												2;
		}
		// A value passes if any of the three tests accepts it. The first value that all three
		// reject returns 1 at once.
		for (int i = 0;	i < inputData.length;	i++)			{
			if (!isDataChar(inputData[i])
				&& !isExtendedChar(inputData[i])
				&& !isSpecialChar(inputData[i])) {
				return										1;
			}
		}

		return											0;
	}

	/**
	 * Encodes the input bits and replaces them with the resulting codes.
	 *
	 * @return	0 on success, 3 if encoding gave no codes.
	 */
	public int writeCodes(InputBits input) {
		int[] codes = encodeBits(input.getBits());

		// On null or empty codes, 3 is returned and the input bits are left unchanged.
		if (codes == null || codes .length ==0)				{	// fails
		return												3;
		}

		// replace the input bits with the resulting codes
		input.setBits(codes);

		return												0;
	}

	/**
	 * This overload and the next return null unless a subclass overrides them.
	 */
	public Segment[] encodeSegments(int[] bits, int row) { return null; }

	public Symbol[] renderRows(int[] bits, boolean isAppend, int startRow) { return null; }

	/**
	 * Reads the codes from the input.
	 * @return array of codes.
	 */
	public abstract int[] readInput(InputBits input);

	/**
	 * Encodes the raw input data into codes.
	 * @param rawData
	 * @return	array of codes.
	 */
	public abstract int[] encodeBits(int[] rawData);

	public abstract int[] encodeRaw(int[] bits);

	/**
	 * Returns the rows of the symbol.
	 * @param bits
	 * @param isAppend
	 * @return
	 */
	public abstract Symbol[] renderRows(int[] bits, boolean isAppend);

	/**
	 * A segment array
	 * @param bits
	 * @return Segment[]
	 */
	public abstract Segment[] encodeSegments(int[] bits);


	/**
	 *	Return a 2-d array of segments
	 * @param bits
	 * @return Segment[][]
	 */
	public Segment[][] getMatrix(int[] bits) {
		return null;
	}

	/**
	 * Checks if a input character is a data character of the symbology
	 *
	 * @param ch The character to check
	 * @return true  if character is a data
	 */
	protected abstract boolean isDataChar(int ch);

	/**
	 * Checks if a input character is an extended value or not
	 *
	 * @param ch   The character to check
	 * @return true if character is an extended value
	 */
	private boolean isExtendedChar(int ch) {

		// Both bounds are inclusive, a block of 65536 values.
		return(ch >= 1703936 && ch <= 1769471);
	}

	/**
	 * Checks if a input character is an special value or not
	 * @param ch The character to check
	 * @return true if character is a special value
	 */
	private boolean isSpecialChar(int ch) {
		// There is no upper bound. Every value from here up counts as special, whatever the
		// symbology.
		return (ch >= 2752512);
	}

	/**
	 * Resolves the end flag: true in auto mode, false when off, otherwise the given value.
	 */
	public boolean resolveFlagB(boolean flagValue) {
		// Auto mode ignores the given value. Both modeOn and unset return flagValue unchanged.
		if (endFlagMode == modeAuto) {
			return true;
		}
		return endFlagMode == modeOff ? false : flagValue;
	}

	/**
	 * Resolves the start flag: true in auto mode, false when off, otherwise the given value.
	 */
	public boolean resolveFlag(boolean flagValue) {
		if (startFlagMode == modeAuto) {
			return true;
		}
		return startFlagMode == modeOff ? false : flagValue;
	}

	/**
	 * In auto mode, 0 and -1 both mean "use startDefault". Otherwise only -1 does, so an explicit
	 * 0 is kept. For example, with startDefault 2 and start 0, auto gives 2 and on gives 0. Off
	 * always gives 0.
	 */
	public int resolveStartValue(int start) {
		int s = 0;
		if (startMode == modeOff)				{
			s        =   	0;
		}
		else if (startMode == modeAuto)			{
			if (start == 0 || start == -1)						{
				s        =   startDefault;
			}
			else												{
				s        =   		start;
			}
		}
		else													{
			if (start == -1)									{
				s        =   		startDefault;
			}
			else												{
				s        =   	start;
		}
		}
		return s;

	}

	/**
	 * This follows the same rules as resolveStartValue, using endMode and endDefault.
	 */
	public int resolveEnd(int end) {
		int s = 0;
		if (endMode == modeOff) {				//	NO END CHAR
			s        =   		0;
		} else if (endMode == modeAuto) {
			if (end == 0 || end == -1) {
				s        =   		endDefault;
			} else {
				s        =   		end;
			}
		} else {
			if (end == -1) {
				s        =   		endDefault;
			} else {
				s        =   		end;
		}
		}
		return s;
	}

}

package com.syderix.lib.core.symbology.codabar;

import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import com.syderix.lib.core.model.Symbol;
import com.syderix.lib.core.symbology.BarcodeReader;
import com.syderix.lib.core.symbology.util.BitsFormatter;

/**
 * Codabar symbology.
 */
public class CodabarReader extends BarcodeReader {
    /**
     * Element widths are 1 or 2 units. SIZE_1 and SIZE_2 are narrow, SIZE_3 and SIZE_4 are wide.
     */
    private static int SIZE_1 = 1;
    private static int SIZE_2 = 1;
    private static int SIZE_3 = 2;
    private static int SIZE_4 = 2;

    // number of elements per character
    private static int CHAR_WIDTH = 7;

    /**
     * The index in this array is the row in CHAR_PATTERNS, so the two must keep the same order.
     * There are 20 entries, and A to D are at 16 to 19.
     */
    private static char[] ALPHABET = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '$', ':', '/', '.', '+', 'A', 'B', 'C', 'D'};

    private static int[] START_PATTERN = {SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_1, SIZE_4, SIZE_1};

    private static int[] ALT_PATTERN = {SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_1, SIZE_4, SIZE_1};

    private static int[][] CHAR_PATTERNS = {

            // 0-9
            {SIZE_1, SIZE_2, SIZE_1, SIZE_2, SIZE_1, SIZE_4, SIZE_3},
            {SIZE_1, SIZE_2, SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_1},
            {SIZE_1, SIZE_2, SIZE_1, SIZE_4, SIZE_1, SIZE_2, SIZE_3},
            {SIZE_3, SIZE_4, SIZE_1, SIZE_2, SIZE_1, SIZE_2, SIZE_1},
            {SIZE_1, SIZE_2, SIZE_3, SIZE_2, SIZE_1, SIZE_4, SIZE_1},
            {SIZE_3, SIZE_2, SIZE_1, SIZE_2, SIZE_1, SIZE_4, SIZE_1},
            {SIZE_1, SIZE_4, SIZE_1, SIZE_2, SIZE_1, SIZE_2, SIZE_3},
            {SIZE_1, SIZE_4, SIZE_1, SIZE_2, SIZE_3, SIZE_2, SIZE_1},
            {SIZE_1, SIZE_4, SIZE_3, SIZE_2, SIZE_1, SIZE_2, SIZE_1},
            {SIZE_3, SIZE_2, SIZE_1, SIZE_4, SIZE_1, SIZE_2, SIZE_1},

            // - $ : / . +
            {SIZE_1, SIZE_2, SIZE_1, SIZE_4, SIZE_3, SIZE_2, SIZE_1},
            {SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_1, SIZE_2, SIZE_1},
            {SIZE_3, SIZE_2, SIZE_1, SIZE_2, SIZE_3, SIZE_2, SIZE_3},
            {SIZE_3, SIZE_2, SIZE_3, SIZE_2, SIZE_1, SIZE_2, SIZE_3},
            {SIZE_3, SIZE_2, SIZE_3, SIZE_2, SIZE_3, SIZE_2, SIZE_1},
            {SIZE_1, SIZE_2, SIZE_3, SIZE_2, SIZE_3, SIZE_2, SIZE_3},

            // A B C D
            {SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_1, SIZE_4, SIZE_1},
            {SIZE_1, SIZE_4, SIZE_1, SIZE_4, SIZE_1, SIZE_2, SIZE_3},
            {SIZE_1, SIZE_2, SIZE_1, SIZE_4, SIZE_1, SIZE_4, SIZE_3},
            {SIZE_1, SIZE_2, SIZE_1, SIZE_4, SIZE_3, SIZE_4, SIZE_1}
    };

    private char startChar;
    private char stopChar;

    /**
     * Start and end characters are always emitted (modeOn). startDefault 2 applies whenever
     * resolveStartValue receives -1.
     */
    public CodabarReader() {
        super();

        offset = 0;
        startFlagMode = modeOff;
        startMode = modeOn;
        endMode = modeOn;
        endFlagMode = modeOn;
        startDefault = 2;
        endDefault = 0;
        this.startChar = 'A';
        this.stopChar = 'A';
    }

    /**
     * Fills the segments with the given pattern, alternating colors 0 and 1,
     * and returns the next offset in the segment array.
     *
     * @param segments
     * @param current
     * @param gapPattern
     * @param terminate
     * @return
     */
    private int fillSegments(Segment[] segments, int current, int[] gapPattern, boolean terminate) {

        // Even elements get color 0 and odd ones color 1, so every 7-element character starts with
        // color 0. The last element of each character is flagged, except in the call with
        // terminate set.
        for (int i = 0; i < gapPattern.length; i++, current++) {
            if (i % 2 == 0) {
                segments[current].setColor(0);
            } else {
                segments[current].setColor(1);
            }
            segments[current].setWidth(gapPattern[i]);
            segments[current].setLast((i == gapPattern.length - 1) && !terminate);
        }
        return current;
    }

    /**
     * Returns the index of the character in ALPHABET.
     * The value -1 is  returned if the character is not present in ALPHABET
     *
     * @param c The character to be searched in ALPHABET
     * @return The index of the character.
     */
    private int indexOfChar(int c) {

        for (int i = 0; i < ALPHABET.length; i++) {
            if (c == ALPHABET[i])
                return i;
        }
        return -1;
    }

    /**
     * Returns the total number of segments for the data plus start and stop characters.
     *
     * @param bits
     * @return The total number of segments.
     */
    private int totalSegments(int[] bits) {
        // Sized as (n + 2) * 7, for example 35 segments for 3 input values. n counts every input
        // value, including ones encodeSegments later skips.
        return (bits.length + 2) * CHAR_WIDTH;
    }

    /**
     * Returns an array of data character in the input array.
     *
     * @param bits
     * @return The array of data characters.
     */
    private int[] filterDataChars(int[] bits) {
        // The first pass counts so the result array has the exact size. Empty input gives an empty
        // array.
        int dataCharTotal = 0;

        for (int i = 0; i < bits.length; i++) {
            if (isDataChar(bits[i]))
                dataCharTotal++;
        }

        int[] c = new int[dataCharTotal];
        int count = 0;
        for (int i = 0; i < bits.length; i++) {
            if (isDataChar(bits[i])) {
                c[count] = bits[i];
                count++;
            }
        }
        return c;
    }

    /**
     * Set the start character; anything other than A to D gives 'A'.
     *
     * @param ch The character to set
     */
    public void setStartChar(char ch) {
        // Lowercase letters are not accepted, so 'b' becomes 'A'.
        if (ch >= 'A' && ch <= 'D')
            this.startChar = ch;
        else
            this.startChar = 'A';
    }

    /**
     * Checks if a input character is a digit or one of - $ : / . +
     *
     * @param ch The character to check
     * @return true  if character is a data
     */
    @Override
    protected boolean isDataChar(int ch) {
        // A to D are excluded, so checkInput rejects them inside the data unless they fall in the
        // extended or special ranges.
        return (ch >= '0' && ch <= '9') || ch == '-' || ch == '$' || ch == ':' || ch == '/' || ch == '.' || ch == '+';
    }

    @Override
    public int[] readInput(InputBits input) {
        return input.toArray(true);
    }

    @Override
    public final int[] encodeBits(int[] bits) {

        return InputBits.pack(bits);
    }

    @Override
    public final int[] encodeRaw(int[] bits) {
        return bits;
    }

    @Override
    public Symbol[] renderRows(int[] bits, boolean isAppend) {
        // A single row is built. Its text holds only data characters, so start and stop letters
        // never appear in it.
        Symbol[] rows = new Symbol[1];
        rows[0] = new Symbol();

        // strip special codes
        int[] data = filterDataChars(bits);

        // set the text
        rows[0].text = BitsFormatter.format(data);

        rows[0].padding = padding;
        return rows;
    }

    /**
     * Sets the stop character; anything other than A to D gives 'A'.
     *
     * @param ch
     */
    public void setStopChar(char ch) {
        if (ch >= 'A' && ch <= 'D')
            this.stopChar = ch;
        else
            this.stopChar = 'A';
    }

    @Override
    public final Segment[] encodeSegments(int[] bits) {

        // Every segment must exist before fillSegments, which only sets fields on existing
        // objects.
        Segment[] segments = new Segment[this.totalSegments(bits)];

        // initialise all segments
        for (int i = 0; i < segments.length; i++) {
            segments[i] = new Segment();
        }

        int segId = 0;

        // START CHAR, always present whether in the text or not
        segId = fillSegments(segments, segId, CHAR_PATTERNS[this.indexOfChar(startChar)], false);

        // DATA
        for (int i = 0; i < bits.length; i++) {
            // Values not in ALPHABET, such as special codes, yield -1 and emit no segments. A to D
            // would be encoded here because they are in ALPHABET.
            int pos = this.indexOfChar(bits[i]);
            if (pos >= 0 && pos < ALPHABET.length) {
                segId = fillSegments(segments, segId, CHAR_PATTERNS[pos], false);
            }
        }

        // STOP CHAR
        fillSegments(segments, segId, CHAR_PATTERNS[this.indexOfChar(stopChar)], true);

        return segments;
    }
}

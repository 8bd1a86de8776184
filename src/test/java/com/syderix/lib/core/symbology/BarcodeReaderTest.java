/*
 * Unit tests of the rules in BarcodeReader, run through CodabarReader and an anonymous subclass.
 * They cover input checks returning 0, 1 or 2, writeCodes, the resolve methods for each mode,
 * setter bounds, and Codabar's segments and row text. emptyReader gives a reader whose encodeBits
 * returns no codes and which counts only '1' as data. chars turns a string into its char codes,
 * and widths pulls segment widths for array comparison. The default and mode fields are set
 * directly from this package.
 */
package com.syderix.lib.core.symbology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import com.syderix.lib.core.model.Symbol;
import com.syderix.lib.core.symbology.codabar.CodabarReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of BarcodeReader and CodabarReader. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeReaderTest {

    /**
     * The order off, auto, on, unset matches the rows of the flags, starts and ends tables.
     */
    private static final int[] MODES = {BarcodeReader.modeOff, BarcodeReader.modeAuto, BarcodeReader.modeOn, BarcodeReader.unset};

    /** A reader whose encoding gives no codes. */
    private static BarcodeReader emptyReader() {
        return new BarcodeReader() {
            public int[] readInput(InputBits input) { return null; }
            public int[] encodeBits(int[] rawData) { return new int[0]; }
            public int[] encodeRaw(int[] bits) { return null; }
            public Symbol[] renderRows(int[] bits, boolean isAppend) { return null; }
            public Segment[] encodeSegments(int[] bits) { return null; }
            protected boolean isDataChar(int ch) { return ch == '1'; }
        };
    }

    private static int[] chars(String s) {
        int[] bits = new int[s.length()];
        for (int i = 0; i < bits.length; i++)
            bits[i] = s.charAt(i);
        return bits;
    }

    private static float[] widths(Segment[] segments) {
        float[] widths = new float[segments.length];
        for (int i = 0; i < widths.length; i++)
            widths[i] = segments[i].getWidth();
        return widths;
    }

    @Test
    public void checkInputGivesZeroOneOrTwo() {
        BarcodeReader codabar = new CodabarReader();
        // 0 when every char is valid, 1 when one is not (the 'A' in "12A3"), 2 for empty input.
        assertEquals(0, codabar.checkInput(new InputBits(chars("0123456789-$:/.+"))));
        assertEquals(1, codabar.checkInput(new InputBits(chars("12A3"))));
        assertEquals(2, codabar.checkInput(new InputBits(new int[0])));
        // the extended block 1703936..1769471 and everything from 2752512 pass
        assertEquals(0, codabar.checkInput(new InputBits(new int[]{1703936, 1769471, 2752512})));
        // Each value lies one step outside a bound of the ranges that pass.
        assertEquals(1, codabar.checkInput(new InputBits(new int[]{1703935})));
        assertEquals(1, codabar.checkInput(new InputBits(new int[]{1769472})));
        assertEquals(1, codabar.checkInput(new InputBits(new int[]{2752511})));
    }

    @Test
    public void writeCodesReplacesTheBitsOrGivesThree() {
        int[] bits = chars("77");
        InputBits input = new InputBits(bits);
        // Codabar returns 0 and hands InputBits a new array with the same contents.
        assertEquals(0, new CodabarReader().writeCodes(input));
        assertNotSame(bits, input.getBits());
        assertArrayEquals(bits, input.getBits());

        input = new InputBits(bits);
        // An empty encoding returns 3 and leaves the original array in place.
        assertEquals(3, emptyReader().writeCodes(input));
        assertSame(bits, input.getBits());
    }

    @Test
    public void resolveMethodsFollowTheirModes() {
        BarcodeReader reader = emptyReader();
        reader.startDefault = 2;
        reader.endDefault = 3;
        // per mode (off, auto, on, unset): flag(true), flag(false), value(0), value(-1), value(5)
        boolean[][] flags = {{false, false}, {true, true}, {true, false}, {true, false}};
        // For example, in auto mode 0 and -1 both give the start default 2 and 5 stays 5; in on
        // mode only -1 takes the default.
        int[][] starts = {{0, 0, 0}, {2, 2, 5}, {0, 2, 5}, {0, 2, 5}};
        int[][] ends = {{0, 0, 0}, {3, 3, 5}, {0, 3, 5}, {0, 3, 5}};
        for (int m = 0; m < MODES.length; m++) {
            // The chained assignment puts all four mode fields in the same mode for each row.
            reader.startFlagMode = reader.endFlagMode = reader.startMode = reader.endMode = MODES[m];
            assertArrayEquals(flags[m], new boolean[]{reader.resolveFlag(true), reader.resolveFlag(false)});
            assertArrayEquals(flags[m], new boolean[]{reader.resolveFlagB(true), reader.resolveFlagB(false)});
            assertArrayEquals(starts[m], new int[]{reader.resolveStartValue(0), reader.resolveStartValue(-1), reader.resolveStartValue(5)});
            assertArrayEquals(ends[m], new int[]{reader.resolveEnd(0), reader.resolveEnd(-1), reader.resolveEnd(5)});
        }
        // Codabar: no start flag, end flag as given, start and end characters on, start default 2
        BarcodeReader codabar = new CodabarReader();
        assertFalse(codabar.resolveFlag(true));
        assertTrue(codabar.resolveFlagB(true));
        // Start -1 gives the default 2; end -1 gives 0 and end 1 stays 1.
        assertArrayEquals(new int[]{2, 0, 1}, new int[]{codabar.resolveStartValue(-1), codabar.resolveEnd(-1), codabar.resolveEnd(1)});
    }

    @Test
    public void settersKeepTheirBounds() {
        BarcodeReader reader = emptyReader();
        // Each value goes through all four setters and the rows run in order, so each row's
        // expected values follow from the rows before it; for example, 0.5 sets both gaps to 0.5,
        // and the next value, 1, gives back 0.4 and 0.8.
        float[][] cases = { // value, wide, narrow, bar gap B, interchar gap
                {2f, 2f, 2f, 0.4f, 0.8f},
                {3f, 3f, 3f, 0.4f, 0.8f},
                {3.01f, 2f, 3.01f, 0.4f, 0.8f},
                {5.3f, 2f, 1f, 0.4f, 0.8f},
                {1.5f, 2f, 1.5f, 0.4f, 0.8f},
                {0.5f, 2f, 1f, 0.5f, 0.5f},
                {1f, 2f, 1f, 0.4f, 0.8f},
                {0f, 2f, 1f, 0.4f, 0.8f},
        };
        for (float[] c : cases) {
            reader.setWideRatio(c[0]);
            reader.setNarrowRatio(c[0]);
            reader.setBarGapB(c[0]);
            reader.setIntercharGap(c[0]);
            assertArrayEquals("value " + c[0], new float[]{c[1], c[2], c[3], c[4]},
                    new float[]{reader.getWideRatio(), reader.getNarrowRatio(), reader.barGapB, reader.getIntercharGap()}, 0f);
        }
    }

    @Test
    public void codabarSegmentsAndText() {
        CodabarReader codabar = new CodabarReader();
        // Empty input still gives 14 segments, and seven chars give 63, so each character, start
        // and stop included, takes 7 segments.
        assertEquals(14, codabar.encodeSegments(new int[0]).length);
        Segment[] segments = codabar.encodeSegments(chars("7777777"));
        assertEquals(63, segments.length);
        for (int i = 0; i < segments.length; i++) {
            // The colour alternates 0, 1 within each 7-segment character, and isLast marks each
            // character's seventh segment except the very last, index 62.
            assertEquals(i % 7 % 2, segments[i].getColor());
            assertEquals(i % 7 == 6 && i < 62, segments[i].isLast());
        }

        // start and stop characters A to D, anything else A: D 0 C, then A A
        codabar.setStartChar('D');
        codabar.setStopChar('C');
        assertArrayEquals(new float[]{1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 1, 2, 2},
                widths(codabar.encodeSegments(chars("0"))), 0f);
        codabar.setStartChar('b');
        codabar.setStopChar('E');
        assertArrayEquals(new float[]{1, 1, 2, 2, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1}, widths(codabar.encodeSegments(new int[0])), 0f);

        // the text holds only data characters
        codabar.setPadding(4);
        // Only '1' and '-' reach the text; 2752512 and the letter 'A' are dropped, and the padding
        // set above is carried onto the row.
        Symbol row = codabar.renderRows(new int[]{'1', 2752512, '-', 'A'}, false)[0];
        assertEquals("1-", row.text);
        assertEquals(4, row.padding);
    }
}

/*
 * Checks which codes SymbologyFactory maps to a reader, and that symbols from the readers for
 * codes 8, 42, 2, 22 and 101 read back, through ZXing or, for 22, by summing bar weights. Each
 * symbol goes through checkInput and writeCodes on an InputBits, then encodeSegments or getMatrix
 * on its bits. Segments of color 0 are drawn dark.
 */
package com.syderix.lib.core.symbology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.zxing.DecodeHintType;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.oned.EAN13Reader;
import com.google.zxing.oned.ITFReader;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.qrcode.decoder.Decoder;
import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;

public class SymbologyFactoryTest {

	private static final int[] CODES = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 18, 19, 20,
			21, 22, 23, 24, 25, 26, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
			49, 50, 51, 52, 53, 101, 102, 103};

	@Test
	public void everyListedCodeHasItsReader() {
		for (int code : CODES)
			assertNotNull("code " + code, SymbologyFactory.create(code));
		for (int code : new int[] {6, 17, 27, 54, 104, -1})
			assertNull("code " + code, SymbologyFactory.create(code));
	}

	/** Runs the renderer's chain and returns the encoded input. */
	private static InputBits encode(BarcodeReader reader, String data) {
		InputBits input = new InputBits(data.codePoints().toArray());
		assertEquals(0, reader.checkInput(input));
		assertEquals(0, reader.writeCodes(input));
		return input;
	}

	/** Decodes a linear symbol's segments, two pixels a module, with quiet zones. */
	private static String decode(int code, String data, OneDReader decoder, Map<DecodeHintType, ?> hints)
			throws Exception {
		BarcodeReader reader = SymbologyFactory.create(code);
		Segment[] segments = reader.encodeSegments(encode(reader, data).getBits());
		// Bits before 40 form the left quiet zone and the unset tail forms the right one; a symbol
		// running past 2000 makes setRange throw.
		BitArray row = new BitArray(2000);
		int x = 40;
		for (Segment segment : segments) {
			// Widths are in modules, doubled and rounded, so 1.5 modules becomes 3 pixels; light
			// segments only advance x.
			int width = Math.round(segment.getWidth() * 2);
			if (segment.getColor() == 0)
				row.setRange(x, x + width);
			x += width;
		}
		return decoder.decodeRow(0, row, hints).getText();
	}

	@Test
	public void symbolsReadBack() throws Exception {
		assertEquals("ABC", decode(8, "ABC", new Code39Reader(), null));
		// The reader adds the check digit: weights 1 and 3 give 17 + 3 × 22 = 83, so 7 brings the
		// sum to 90.
		assertEquals("5901234123457", decode(42, "590123412345", new EAN13Reader(), null));
		assertEquals("5901234123457",
				SymbologyFactory.create(42).renderRows("590123412345".codePoints().toArray(), false)[0].text);
		// ITFReader's default allowed lengths don't include 4, so the hint has to allow it.
		assertEquals("1234", decode(2, "1234", new ITFReader(),
				Collections.singletonMap(DecodeHintType.ALLOWED_LENGTHS, new int[] {4})));

		// POSTNET: frame bars around 5 bars a digit, two of them tall, weighing 7 4 2 1 0
		BarcodeReader postnet = SymbologyFactory.create(22);
		Segment[] bars = postnet.encodeSegments(encode(postnet, "12345").getBits());
		StringBuilder digits = new StringBuilder();
		// Index 2 skips the opening frame bar and its gap; each digit spans 10 segments, bars
		// alternating with gaps.
		for (int i = 2; i + 10 < bars.length; i += 10) {
			int value = 0;
			for (int k = 0; k < 5; k++)
				value += bars[i + 2 * k].getColor() == 0 ? new int[] {7, 4, 2, 1, 0}[k] : 0;
			// Digit 0 has its 7 and 4 bars tall, giving 11, which % 11 maps to 0; digits 1 to 9
			// sum to themselves.
			digits.append(value % 11);
		}
		// The appended 5 is the check digit: 1+2+3+4+5 = 15, and adding 5 reaches 20.
		assertEquals("123455", digits.toString());

		BarcodeReader qr = SymbologyFactory.create(101);
		Segment[][] modules = qr.getMatrix(encode(qr, "HELLO").getBits());
		// Decoder reads one bit a module, so getMatrix must give the symbol alone, with no quiet
		// zone.
		BitMatrix matrix = new BitMatrix(modules[0].length, modules.length);
		for (int y = 0; y < modules.length; y++)
			for (int x = 0; x < modules[y].length; x++)
				if (modules[y][x].getColor() == 0)
					matrix.set(x, y);
		assertEquals("HELLO", new Decoder().decode(matrix).getText());
	}

	@Test
	public void inputOutsideTheSetIsRejected() {
		assertEquals(1, SymbologyFactory.create(8).checkInput(new InputBits(new int[] {'A', 'b'})));
		assertEquals(1, SymbologyFactory.create(42).checkInput(new InputBits(new int[] {'1', 'X'})));
		assertEquals(1, SymbologyFactory.create(22).checkInput(new InputBits(new int[] {'A'})));
	}
}

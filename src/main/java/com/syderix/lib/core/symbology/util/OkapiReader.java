/*
 * Turns the input into okapibarcode symbols and reads their drawn rectangles back as segments.
 * Each answer that needs bars calls encode(): the subclass's isDataChar filters the input's code
 * points, content() may rewrite or reject the text, and a fresh symbol from newSymbol() receives
 * it; a null content or an OkapiException makes the answer null. The flags a subclass sets in its
 * constructor choose how the rectangles are read: bars() for linear and four-state symbols,
 * lines() over grid() for stacked rows, grid() alone for matrix modules. Nothing is cached, so
 * each call encodes again.
 */
package com.syderix.lib.core.symbology.util;

import com.syderix.lib.core.input.InputBits;
import com.syderix.lib.core.model.Segment;
import com.syderix.lib.core.symbology.BarcodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.org.okapibarcode.backend.HumanReadableLocation;
import uk.org.okapibarcode.backend.OkapiException;
import uk.org.okapibarcode.backend.Symbol;
import uk.org.okapibarcode.graphics.Rectangle;

/**
 * Base of the readers whose encoding okapibarcode does. The data characters of the input go to a
 * fresh okapi symbol, whose bars become the segments; widths are in modules.
 * <p>
 * Segment colours: 0 a bar, 1 a space. With fourState set, a bar keeps its kind in its colour:
 * FULL 0, ASCENDER 2 (top and middle), DESCENDER 3 (middle and bottom; also a short POSTNET or PLANET
 * bar), TRACKER 4 (middle only). getMatrix gives one segment of width 1 per module, colour 0 dark,
 * 1 light.
 */
public abstract class OkapiReader extends BarcodeReader {

	public static final int		FULL		=	0;
	public static final int		SPACE		=	1;
	public static final int		ASCENDER	=	2;
	public static final int		DESCENDER	=	3;
	public static final int		TRACKER		=	4;

	// set by the subclass: bar kinds kept, rows answered, or a matrix answered
	protected boolean		fourState;
	protected boolean		stacked;
	protected boolean		matrix;

	/**
	 * Returns a new okapi symbol set up for this symbology.
	 */
	protected abstract Symbol newSymbol();

	/**
	 * Returns the content okapi encodes for the data text, or null if the text can't be encoded.
	 */
	protected String content(String data) {
		return data;
	}

	@Override
	public int[] readInput(InputBits input) {
		return input.toArray(true);
	}

	/**
	 * Returns the packed input, or null if okapi can't encode it.
	 */
	@Override
	public int[] encodeBits(int[] bits) {
		// The symbol is built only to test acceptance and then discarded; the unfiltered input,
		// not the data characters, is what gets packed.
		return encode(bits) == null ? null : InputBits.pack(bits);
	}

	@Override
	public int[] encodeRaw(int[] bits) {
		return bits;
	}

	@Override
	public com.syderix.lib.core.model.Symbol[] renderRows(int[] bits, boolean isAppend) {
		// Always one row: when okapi rejects the data, row() still gives the filtered data
		// characters as its text.
		return new com.syderix.lib.core.model.Symbol[] { row(encode(bits), bits) };
	}

	/**
	 * Stacked only: one row per row of the symbol from startRow on, each with the symbol's text.
	 */
	@Override
	public com.syderix.lib.core.model.Symbol[] renderRows(int[] bits, boolean isAppend, int startRow) {
		Symbol symbol = stacked ? encode(bits) : null;
		// A reader that is not stacked, or rejected data, leaves count 0, so every startRow gives
		// null; with 4 rows and startRow 1, three rows come back, all with the same text.
		int count = symbol == null ? 0 : lines(symbol).size();
		if (startRow < 0 || startRow >= count)
			return null;
		com.syderix.lib.core.model.Symbol[] rows = new com.syderix.lib.core.model.Symbol[count - startRow];
		for (int i = 0; i < rows.length; i++)
			rows[i] = row(symbol, bits);
		return rows;
	}

	/**
	 * A linear symbol's bars and spaces, the gaps between characters included, so no segment is
	 * flagged last. A stacked or matrix symbol gives its first row.
	 */
	@Override
	public Segment[] encodeSegments(int[] bits) {
		Symbol symbol = encode(bits);
		if (symbol == null)
			return null;
		// Linear and four-state symbols go through bars(); the others through lines(), keeping
		// only the top row or top module line.
		return stacked || matrix ? lines(symbol).get(0) : bars(symbol);
	}

	/**
	 * Stacked only: the segments of one row, or null past the last row.
	 */
	@Override
	public Segment[] encodeSegments(int[] bits, int row) {
		Symbol symbol = stacked ? encode(bits) : null;
		List<Segment[]> rows = symbol == null ? null : lines(symbol);
		return rows == null || row < 0 || row >= rows.size() ? null : rows.get(row);
	}

	/**
	 * Two-dimensional only: the modules, row by row.
	 */
	@Override
	public Segment[][] getMatrix(int[] bits) {
		Symbol symbol = matrix ? encode(bits) : null;
		if (symbol == null)
			return null;
		// No separator marks are needed here; every module, inked or not, becomes its own width-1
		// segment.
		boolean[][] grid = grid(symbol, null);
		Segment[][] modules = new Segment[grid.length][];
		for (int y = 0; y < grid.length; y++) {
			modules[y] = new Segment[grid[y].length];
			for (int x = 0; x < grid[y].length; x++)
				modules[y][x] = segment(grid[y][x] ? FULL : SPACE, 1);
		}
		return modules;
	}

	/**
	 * Returns the symbol of the input's data characters, or null if okapi rejects them.
	 */
	private Symbol encode(int[] bits) {
		String content = content(BitsFormatter.format(dataChars(bits)));
		if (content == null)
			return null;
		Symbol symbol = newSymbol();
		symbol.setHumanReadableLocation(HumanReadableLocation.NONE);
		// Zero quiet zones and no human-readable line, so rectangle coordinates start at the
		// symbol's own edge, which grid() indexes directly.
		symbol.setQuietZoneHorizontal(0);
		symbol.setQuietZoneVertical(0);
		try {
			// Only OkapiException is caught; any other exception from okapi passes up to the
			// caller.
			symbol.setContent(content);
		} catch (OkapiException e) {
			return null;
		}
		return symbol;
	}

	private int[] dataChars(int[] bits) {
		// Keeps the accepted code points in order, e.g. "12-3A" in a digits reader gives "123";
		// the array is sized for the worst case, then trimmed to count.
		int[] data = new int[bits.length];
		int count = 0;
		for (int bit : bits) {
			if (isDataChar(bit))
				data[count++] = bit;
		}
		return Arrays.copyOf(data, count);
	}

	/**
	 * The row's text is okapi's human-readable text, check digits included, or the data where
	 * okapi shows none.
	 */
	private com.syderix.lib.core.model.Symbol row(Symbol symbol, int[] bits) {
		com.syderix.lib.core.model.Symbol row = new com.syderix.lib.core.model.Symbol();
		// Falls back to the filtered data when okapi rejected the input or has no human-readable
		// text; padding is copied from the inherited field.
		row.text = symbol == null || symbol.getHumanReadableText().isEmpty()
				? BitsFormatter.format(dataChars(bits)) : symbol.getHumanReadableText();
		row.padding = padding;
		return row;
	}

	private static Segment segment(int color, float width) {
		Segment segment = new Segment();
		segment.setColor(color);
		segment.setWidth(width);
		return segment;
	}

	/**
	 * Bars from left to right, touching ones joined, with the spaces between them.
	 */
	private Segment[] bars(Symbol symbol) {
		// Sorted by x in a copy, since merging needs left-to-right order; List.sort is stable, so
		// rectangles at the same x keep okapi's order.
		List<Rectangle> rectangles = new ArrayList<>(symbol.getRectangles());
		rectangles.sort((a, b) -> Double.compare(a.x, b.x));
		// top and bottom span all the ink: a bar reaching both is FULL, only the top ASCENDER,
		// only the bottom DESCENDER, neither TRACKER.
		double top = Double.MAX_VALUE, bottom = 0;
		for (Rectangle r : rectangles) {
			top = Math.min(top, r.y);
			bottom = Math.max(bottom, r.y + r.height);
		}
		List<Segment> segments = new ArrayList<>();
		double start = 0, end = 0;
		for (Rectangle r : rectangles) {
			// A rectangle starting past end opens a new bar after a space the size of the gap; one
			// starting at or before end extends the current bar, whose kind stays that of its
			// first rectangle.
			if (segments.isEmpty() || r.x > end) {
				if (!segments.isEmpty())
					segments.add(segment(SPACE, (float) (r.x - end)));
				int kind = r.y <= top ? (r.y + r.height >= bottom ? FULL : ASCENDER)
						: (r.y + r.height >= bottom ? DESCENDER : TRACKER);
				segments.add(segment(fourState ? kind : FULL, 0));
				start = r.x;
			}
			end = Math.max(end, r.x + r.width);
			// E.g. x 0 and 1 of width 1, then x 3 of width 2, give bar 2, space 1, bar 2; no space
			// comes before the first bar or after the last.
			segments.get(segments.size() - 1).setWidth((float) (end - start));
		}
		return segments.toArray(new Segment[0]);
	}

	/**
	 * Paints the rectangles into modules. Lines crossed by a bar wider than half the symbol (the
	 * separators of a stacked symbol) are marked in separators when given.
	 */
	private static boolean[][] grid(Symbol symbol, boolean[] separators) {
		int width = symbol.getWidth();
		boolean[][] grid = new boolean[symbol.getHeight()][width];
		for (Rectangle r : symbol.getRectangles()) {
			// Coordinates are truncated to whole modules; each rectangle must lie inside getWidth
			// by getHeight or the indexing throws.
			for (int y = (int) r.y; y < r.y + r.height; y++) {
				// Wider than half in whole modules: with width 70, a rectangle needs more than 35.
				if (separators != null && r.width > width / 2)
					separators[y] = true;
				for (int x = (int) r.x; x < r.x + r.width; x++)
					grid[y][x] = true;
			}
		}
		return grid;
	}

	/**
	 * The runs of a stacked symbol's rows, between its first and last inked columns, or of a matrix
	 * symbol's lines. A stacked row is a run of equal lines, blank lines and separators left out.
	 */
	private List<Segment[]> lines(Symbol symbol) {
		boolean[] separators = new boolean[symbol.getHeight()];
		boolean[][] grid = grid(symbol, stacked ? separators : null);
		boolean[] blank = new boolean[grid[0].length];
		List<boolean[]> lines = new ArrayList<>();
		boolean[] previous = null;
		for (int y = 0; y < grid.length; y++) {
			// For stacked symbols, separator and blank lines are skipped and clear previous, so
			// the row after a separator is kept even when it repeats the one before; equal
			// adjacent lines otherwise merge into one row. Matrix symbols keep every line.
			boolean skip = !matrix && (separators[y] || Arrays.equals(grid[y], blank));
			if (matrix || !skip && !Arrays.equals(grid[y], previous))
				lines.add(grid[y]);
			previous = skip ? null : grid[y];
		}
		// Stacked rows are cropped to the first and last inked column over all kept lines; for
		// matrix symbols the test is always true, so from is 0 and to is the full width.
		int from = grid[0].length, to = 0;
		for (boolean[] line : lines) {
			for (int x = 0; x < line.length; x++) {
				if (line[x] || matrix) {
					from = Math.min(from, x);
					to = Math.max(to, x + 1);
				}
			}
		}
		List<Segment[]> rows = new ArrayList<>();
		for (boolean[] line : lines) {
			List<Segment> runs = new ArrayList<>();
			for (int x = from; x < to; x++) {
				// A run starts at from and at every colour change and grows by one per column;
				// e.g. 1,1,0,1 gives FULL 2, SPACE 1, FULL 1.
				if (x == from || line[x] != line[x - 1])
					runs.add(segment(line[x] ? FULL : SPACE, 0));
				Segment run = runs.get(runs.size() - 1);
				run.setWidth(run.getWidth() + 1);
			}
			rows.add(runs.toArray(new Segment[0]));
		}
		return rows;
	}
}

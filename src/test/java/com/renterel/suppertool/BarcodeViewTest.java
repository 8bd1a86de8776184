/*
 * Renders the view into a bitmap and reads back one pixel row to check the Codabar bar and space
 * widths, then looks for dark text below the bars; a second test checks that data Codabar can't
 * hold raises BarcodeException without painting.
 */
package com.renterel.suppertool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.barcodecore.common.error.BarcodeException;
import com.barcodegen.android.render.Barcode;
import com.barcodegen.android.render.BarcodeColor;
import com.renterel.suppertool.ui.AndroidBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The barcode view draws the Codabar symbol of "7777777" and its text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeViewTest {

    // Codabar widths (1 narrow, 2 wide) of A and 7, bar first
    private static final int[] A = {1, 1, 2, 2, 1, 2, 1};
    private static final int[] SEVEN = {1, 2, 1, 1, 2, 1, 1};

    @Test
    public void drawsCodabarBarsAndText() {
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        new AndroidBarcodeView(RuntimeEnvironment.getApplication()).draw(new Canvas(bitmap));

        // The view draws at (30, 30) with margins 10: bars from x 40, y 40 to 85.
        ArrayList<Integer> expected = new ArrayList<>();
        // Nine characters, A at both ends and seven 7s inside, with a one-module gap between
        // neighbours: 9 × 7 + 8 = 71 widths.
        for (int c = 0; c < 9; c++) {
            if (c > 0)
                expected.add(1); // the gap between characters
            for (int w : c == 0 || c == 8 ? A : SEVEN)
                expected.add(w);
        }
        // Bar and space widths along a row, from the first bar to the last
        int y = 60, end = 199;
        // Walks left from the right edge of row 60 to the last black pixel, the end of the final
        // bar.
        while (!isBlack(bitmap.getPixel(end, y)))
            end--;
        ArrayList<Integer> runs = new ArrayList<>();
        // A run closes at end or where the next pixel changes colour; its width is x + 1 - start,
        // so one pixel stands for one module.
        for (int x = 40, start = 40; x <= end; x++)
            if (x == end || isBlack(bitmap.getPixel(x + 1, y)) != isBlack(bitmap.getPixel(x, y))) {
                runs.add(x + 1 - start);
                start = x + 1;
            }
        assertArrayEquals(expected.toArray(), runs.toArray());
        // White just left of the first bar and ten pixels past the last one.
        assertEquals(Color.WHITE, bitmap.getPixel(39, y));
        assertEquals(Color.WHITE, bitmap.getPixel(end + 10, y));

        // Rows 86 to 119 lie under the bars; opaque pixels with red below 128 count as text ink,
        // and more than 20 of them are required.
        int dark = 0;
        for (y = 86; y < 120; y++)
            for (int x = 40; x < end; x++)
                if (Color.alpha(bitmap.getPixel(x, y)) == 255 && Color.red(bitmap.getPixel(x, y)) < 128)
                    dark++;
        assertTrue("text under the bars", dark > 20);
    }

    @Test
    public void dataCodabarCannotTakeThrowsAndDrawsNothing() {
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Barcode barcode = new Barcode();
        barcode.setData("77A7");
        barcode.setBackColor(BarcodeColor.WHITE);
        barcode.setForeColor(BarcodeColor.BLACK);
        assertThrows(BarcodeException.class, () -> barcode.drawBarcode(new Canvas(bitmap), new RectF(0, 0, 0, 0)));
        // The bitmap must still match a fresh, untouched one, so nothing was painted before the
        // throw.
        assertTrue(bitmap.sameAs(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)));
    }

    private static boolean isBlack(int pixel) {
        // Only exact opaque black counts as bar; any other colour counts as space.
        return pixel == Color.BLACK;
    }
}

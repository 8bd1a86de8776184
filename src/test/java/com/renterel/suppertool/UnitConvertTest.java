/*
 * Opens DetailActivity with action 2, the unit converter, and converts through its views. convert
 * types the input, picks the base and result units by spinner position, clicks convert, and reads
 * back the result text. The main looper is drained once after setup so the unit spinners are
 * filled before any convert call.
 */
package com.renterel.suppertool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renterel.suppertool.activity.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitConvertTest {

    /**
     * Set in the test before convert is called, which reads all its views from it.
     */
    private DetailActivity activity;

    private String convert(String input, int base, int result) {
        ((EditText) activity.findViewById(R.id.unit_convert_input)).setText(input);
        ((Spinner) activity.findViewById(R.id.unit_convert_spinner_base)).setSelection(base);
        ((Spinner) activity.findViewById(R.id.unit_convert_spinner_result)).setSelection(result);
        activity.findViewById(R.id.unit_convert_button_convert).performClick();
        // Read straight after the click with no looper idle, so the result must be written during
        // the click.
        return ((TextView) activity.findViewById(R.id.unit_convert_result)).getText().toString();
    }

    @Test
    public void convertsKilometresToMetresAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("DETAIL_FRAGMENT_ACTION", 2);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Lets the category spinner report its first selection, which refills the unit spinners.
        shadowOf(Looper.getMainLooper()).idle();
        // Length, the first category, lists m, km, ...
        assertEquals("1 km = 1000 m", convert("1", 1, 0));
        assertEquals("1000 m = 1 km", convert("1000", 0, 1));
    }
}

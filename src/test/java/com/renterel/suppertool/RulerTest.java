/*
 * Drives RulerActivity's RulerSeekBar with arrow keys and collects every value its change listener
 * reports, then checks the lowest and highest values reached.
 */
package com.renterel.suppertool;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.renterel.suppertool.activity.RulerActivity;
import com.renterel.suppertool.ui.ruler.RulerSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulerTest {

    @Test
    public void movingTheBarReportsValuesFrom5To33() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerSeekBar bar = (RulerSeekBar) activity.findViewById(R.id.ruler_seek_bar);
        List<Integer> values = new ArrayList<>();
        bar.setOnValueChangeListener(values::add);
        // Arrow keys move the bar one step each, past its end and back past its start.
        for (int keyCode : new int[]{KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT}) {
            // Thirty presses each way run past both ends, so the collected values span the whole
            // range, from 5 to 33.
            for (int i = 0; i < 30; i++) {
                bar.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            }
        }
        assertEquals(33, (int) Collections.max(values));
        assertEquals(5, (int) Collections.min(values));
    }
}

/*
 * Shows a ruler seek bar limited to the range 5 to 33 and only logs each value it reports.
 */
package com.renterel.suppertool.activity;

import android.os.Bundle;

import com.renterel.suppertool.R;
import com.renterel.suppertool.ui.ruler.RulerSeekBar;
import com.renterel.suppertool.util.Logger;

public class RulerActivity extends BaseActivity {

   private static final String TAG = "RulerActivity";

   private RulerSeekBar seekBar;

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ruler);
      findViews();
      setupRuler();
   }

   private void findViews() {
      seekBar = findViewById(R.id.ruler_seek_bar);
   }

   private void setupRuler() {
      setupSeekBar();
   }

   private void setupSeekBar() {
      // Runs during onCreate, before the first layout pass, so the logged width is normally 0.
      Logger.debug(TAG, "SeekBar width: " + seekBar.getWidth());
      // setRange returns the seek bar, which lets the listener be attached in the same chain.
      seekBar.setRange(5, 33)
             .setOnValueChangeListener(new RulerSeekBar.OnValueChangeListener() {
                @Override
                public void onValueChanged(int value) {
                   Logger.debug(TAG, "SeekBar Value: " + value);
                }
             });
   }
}

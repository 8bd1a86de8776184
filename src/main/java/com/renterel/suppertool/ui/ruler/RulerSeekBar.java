/*
 * Maps SeekBar progress to a value offset by min, reports the user's changes through its own
 * listener, and draws ticks over the bar. It registers itself as its own SeekBar change listener,
 * so a later setOnSeekBarChangeListener call stops the value reports.
 */
package com.renterel.suppertool.ui.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar whose values run from min to max (progress 0 is min), with a tick drawn for each
 * value, a longer one every fifth.
 */
public class RulerSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

   public interface OnValueChangeListener {
      void onValueChanged(int value);
   }

   private final Paint paint = new Paint();
   private int min;
   private OnValueChangeListener listener;

   public RulerSeekBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      setOnSeekBarChangeListener(this);
   }

   /**
    * For example, setRange(10, 30) sets max to 20, so progress 7 reports the value 17. It returns
    * this for chaining.
    */
   public RulerSeekBar setRange(int min, int max) {
      this.min = min;
      setMax(max - min);
      return this;
   }

   public void setOnValueChangeListener(OnValueChangeListener listener) {
      this.listener = listener;
   }

   @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only the user's changes are reported.
      if (fromUser && listener != null) {
         listener.onValueChanged(min + progress);
      }
   }

   @Override public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override public void onStopTrackingTouch(SeekBar seekBar) {
   }

   @Override protected synchronized void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // At least 1 so the division below never divides by zero. Ticks are spaced evenly between
      // the left and right padding, one per value. With min 10, the tick for i = 5 is long,
      // reaching half the height.
      int max = Math.max(1, getMax());
      float left = getPaddingLeft(), width = getWidth() - left - getPaddingRight();
      for (int i = 0; i <= max; i++) {
         float x = left + width * i / max;
         canvas.drawLine(x, 0, x, getHeight() / ((min + i) % 5 == 0 ? 2f : 4f), paint);
      }
   }
}

/*
 * A View that draws a fixed circle and heading line, then the eight direction labels turned by the
 * azimuth in its SensorValue. The labels are read once, at construction, from CompassHelper for 0,
 * 45 and so on up to 315 degrees. Each SensorValue update invalidates the view so it redraws.
 */
package com.renterel.suppertool.ui.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renterel.suppertool.util.CompassHelper;

/**
 * A dial with the eight direction letters, turned so that north points north; the line from the
 * centre to the top is the heading.
 */
public class CompassView2 extends View {

    private final SensorValue sensorValue = new SensorValue(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] letters = new String[8];

    public CompassView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CompassHelper keeps the first context it gets, so it is given the application's.
        CompassHelper helper = CompassHelper.getInstance(context.getApplicationContext());
        for (int i = 0; i < letters.length; i++) {
            letters[i] = helper.getDirection(i * 45);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // Light, to read over the compass screen's dark background.
        paint.setColor(Color.WHITE);
    }

    public SensorValue getSensorValue() {
        return sensorValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx, cy, cx, cy - r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 6);
        canvas.save();
        // Rotating by -azimuth turns the dial against the heading. At azimuth 90 the 0-degree
        // label is drawn at the left and the 90-degree one at the top.
        canvas.rotate(-sensorValue.getAzimuth(), cx, cy);
        for (String letter : letters) {
            canvas.drawText(letter, cx, cy - r * 0.75f, paint);
            // Each label is drawn at the top, 0.75 r from the centre, then the canvas turns 45
            // degrees clockwise for the next. restore undoes the whole turn.
            canvas.rotate(45, cx, cy);
        }
        canvas.restore();
    }
}

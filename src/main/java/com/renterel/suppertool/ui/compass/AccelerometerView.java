/*
 * A View that draws a circle, crosshairs and a bubble placed by the pitch and roll in its
 * SensorValue. Each update there invalidates this view, which then redraws through onDraw.
 */
package com.renterel.suppertool.ui.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round level: the bubble moves to the raised side, reaching the rim at 90 degrees of pitch or
 * roll.
 */
public class AccelerometerView extends View {

    private final SensorValue sensorValue = new SensorValue(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AccelerometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Light, to read over the compass screen's dark background.
        paint.setColor(Color.WHITE);
    }

    public SensorValue getSensorValue() {
        return sensorValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r leaves a 10% margin inside half of the smaller side; the bubble's radius is r / 6.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        // A positive roll lowers the right edge and a positive pitch the top edge.
        float dx = Math.max(-r, Math.min(r, -sensorValue.getRoll() / 90 * r));
        float dy = Math.max(-r, Math.min(r, sensorValue.getPitch() / 90 * r));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + dx, cy + dy, r / 6, paint);
    }
}

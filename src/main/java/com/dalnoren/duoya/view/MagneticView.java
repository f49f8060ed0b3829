/*
 * Draws a meter as a 270-degree arc: a faint full track, a blue arc for value out of max, and
 * below it the number, a unit label and the two ends 0 and max. initView sets the full scale (100
 * until called) and setData sets the reading; both redraw.
 */
package com.dalnoren.duoya.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Meter of the magnetic field strength: a 270° arc filled in proportion to value / max.
 */
public class MagneticView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private long value;

    public MagneticView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void initView(int max) {
        this.max = max;
        invalidate();
    }

    public void setData(long value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.8f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.12f);
        paint.setColor(0x33FFFFFF);
        // Starting at 135 degrees (angles run clockwise from three o'clock) and sweeping 270
        // leaves a 90-degree gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(0xFF36C2FF);
        // The value is capped at max before scaling, so a reading above full scale draws a full
        // arc while the text still shows the raw value; for example, 40 of 100 sweeps 108 degrees.
        canvas.drawArc(oval, 135, 270f * Math.min(value, max) / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(r * 0.35f);
        canvas.drawText(String.valueOf(value), cx, cy + r * 0.1f, paint);
        paint.setTextSize(r * 0.14f);
        canvas.drawText("uT", cx, cy + r * 0.35f, paint);
        canvas.drawText("0", cx - r * 0.7f, cy + r * 0.95f, paint);
        canvas.drawText(String.valueOf(max), cx + r * 0.7f, cy + r * 0.95f, paint);
    }
}

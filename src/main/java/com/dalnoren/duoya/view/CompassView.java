/*
 * Draws a compass dial: a fixed red marker above the top, and a ring with ticks and four direction
 * labels turned by minus the current degree about the centre. setDegree stores a heading and
 * redraws only while unlocked, so a locked dial stays where it was. All sizes come from r, 85% of
 * the smaller half-side.
 */
package com.dalnoren.duoya.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial turned so that its north mark points north for the heading set with setDegree.
 * While locked the dial keeps the heading it had.
 */
public class CompassView extends View {
    private static final String[] DIRECTIONS = {"北", "东", "南", "西"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();
    /**
     * Heading in degrees; the dial is turned by its negative, so a heading of 90 moves the first
     * label from the top to the left side.
     */
    private float degree;
    private boolean lock;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        if (!lock) {
            this.degree = degree;
            invalidate();
        }
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.85f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        // The marker is drawn before any rotation, so it stays at the top: its tip sits 0.97 r
        // above the centre, just inside the ring, and its base at 1.12 r, just outside.
        pointer.reset();
        pointer.moveTo(cx, cy - r * 0.97f);
        pointer.lineTo(cx - r * 0.06f, cy - r * 1.12f);
        pointer.lineTo(cx + r * 0.06f, cy - r * 1.12f);
        pointer.close();
        canvas.drawPath(pointer, paint);

        // save and restore wrap the rotation so that nothing drawn later is turned.
        canvas.save();
        canvas.rotate(-degree, cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(r * 0.015f);
        canvas.drawCircle(cx, cy, r, paint);
        // 72 ticks, one every 5 degrees, twice as long at each multiple of 30. After 72 turns of 5
        // the canvas is back where it started, so the labels also begin at the top.
        for (int i = 0; i < 360; i += 5) {
            float length = i % 30 == 0 ? r * 0.12f : r * 0.06f;
            canvas.drawLine(cx, cy - r, cx, cy - r + length, paint);
            canvas.rotate(5, cx, cy);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r * 0.16f);
        // Each label is drawn at the top, then the canvas turns 90 degrees clockwise, so the
        // entries land at top, right, bottom and left in array order; only the first is red.
        for (int i = 0; i < DIRECTIONS.length; i++) {
            paint.setColor(i == 0 ? Color.RED : Color.WHITE);
            canvas.drawText(DIRECTIONS[i], cx, cy - r * 0.68f, paint);
            canvas.rotate(90, cx, cy);
        }
        canvas.restore();
    }
}

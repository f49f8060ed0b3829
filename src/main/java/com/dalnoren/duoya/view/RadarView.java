/*
 * Draws a radar screen: a dark disc, four evenly spaced rings, a cross through the centre, a green
 * sweep gradient turned by angle, and a centre dot. Each onDraw advances angle by 4 degrees and
 * asks for another frame 40 ms later, so the sweep keeps turning at about 100 degrees a second as
 * long as the view is drawn.
 */
package com.dalnoren.duoya.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar screen: range rings and a cross around the centre (the current position), with a
 * turning sweep.
 */
public class RadarView extends View {
    private static final int COLOR = 0xFF00E676;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * The gradient is built around the origin and moved onto the view by the local matrix set in
     * onDraw. It runs from transparent to translucent green around the circle.
     */
    private final SweepGradient sweep = new SweepGradient(0, 0, new int[]{0x0000E676, 0xAA00E676}, null);
    private float angle;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2);
        sweepPaint.setShader(sweep);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF0B1A2A);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(COLOR);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i <= 4; i++) {
            canvas.drawCircle(cx, cy, r * i / 4, paint);
        }
        canvas.drawLine(cx - r, cy, cx + r, cy, paint);
        canvas.drawLine(cx, cy - r, cx, cy + r, paint);
        // Rotating first and translating second turns the gradient about its own origin and then
        // moves it to the centre; the other order would swing it about the view's corner.
        matrix.setRotate(angle);
        matrix.postTranslate(cx, cy);
        sweep.setLocalMatrix(matrix);
        canvas.drawCircle(cx, cy, r, sweepPaint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r * 0.04f, paint);
        // The modulo keeps angle within 0 to 359 however long the view runs.
        angle = (angle + 4) % 360;
        postInvalidateDelayed(40);
    }
}

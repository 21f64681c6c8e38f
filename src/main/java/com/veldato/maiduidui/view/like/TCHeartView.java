/*
 * Draws a heart shape filled with the paint colour, or the ordinary ImageView drawing when a
 * drawable is set. The default colour is the first entry of TCHeartLayout's COLORS, and setColor
 * redraws.
 */
package com.veldato.maiduidui.view.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One floating heart: draws a filled heart in its color, or the image set on it.
 */
public class TCHeartView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    public TCHeartView(Context context) {
        this(context, null);
    }

    public TCHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5A7E);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A set drawable takes precedence over the drawn heart.
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // The path is rebuilt on every draw from the current size, so it follows any resize.
        heart.reset();
        heart.moveTo(w / 2f, h * 0.9f);
        // Two cubics run from the bottom tip at 90% height up to the notch at 30% and back. Their
        // mirrored control points form the left and right lobes.
        heart.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.05f, w / 2f, h * 0.3f);
        heart.cubicTo(w * 0.8f, -h * 0.05f, w * 1.2f, h * 0.45f, w / 2f, h * 0.9f);
        heart.close();
        canvas.drawPath(heart, paint);
    }
}

/*
 * Draws an upward-pointing triangle filled with a left-to-right linear gradient between two
 * colors. onSizeChanged records the size and rebuilds the gradient and the fill rectangle. onDraw
 * clips the canvas to the triangle path and fills the whole rectangle, so only the triangle shows.
 * Color changes made before the view has a size are stored and applied when the size arrives.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 三角形view
 */
public class TriangleView extends View {

    public Paint paint;

    public int width = 0;
    public int height = 0;
    public int lineSize = 50;
    public Rect rect;

    public LinearGradient gradient;

    public int startColor = Color.WHITE;
    public int endColor = Color.BLACK;

    public TriangleView(Context context) {
        super(context);
        initPaint(context);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(final Context context) {
        paint = new Paint();
    }

    public void refresh() {
        postInvalidate();
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    /**
     * Rebuilds the shader only once a width is known; before that, onSizeChanged picks up the
     * stored colors. It does not redraw, so callers use refresh() to show the change.
     */
    public void setGradientColors(int from, int to) {
        startColor = from;
        endColor = to;
        if (width != 0) {
            gradient = new LinearGradient(0, height / 2, width, height / 2, from, to, Shader.TileMode.REPEAT);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(gradient);
        Path path = new Path();
        // Apex at the top center, base along the bottom edge. For a 100x80 view the corners are
        // (50,0), (100,80) and (0,80).
        path.moveTo(width / 2, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.clipPath(path);
        // Depends on onSizeChanged having already set rect and gradient.
        canvas.drawRect(rect, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // The gradient spans the full width at mid-height, so startColor sits at the left edge and
        // endColor at the right.
        gradient = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.REPEAT);
        rect = new Rect(0, 0, w, h);
    }
}

/*
 * Draws a 1dp rounded-rectangle outline with a 25dp corner radius and a horizontal two-color
 * gradient. onSizeChanged builds the shader and the inset bounds, and onDraw strokes them.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util5.DisplayUtils;

public class GradientStrokeView extends View {
    public Paint strokePaint;

    /**
     * Null until the first size change, so onDraw draws nothing before layout.
     */
    public RectF bounds;

    public LinearGradient gradient;

    public int width = 0;
    public int height = 0;

    public float cornerRadius = 0;

    public GradientStrokeView(Context context) {
        super(context);
        initPaint();
    }

    public GradientStrokeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GradientStrokeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        // Fixed at 25dp converted to pixels.
        cornerRadius = DisplayUtils.dpToPxCompat(getContext(), 25);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DisplayUtils.dpToPxCompat(getContext(), 1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds != null) {
            canvas.drawRoundRect(
                    bounds,
                    cornerRadius,
                    cornerRadius,
                    strokePaint
            );
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;
        this.height = h;

        // MIRROR reflects the gradient instead of clamping it outside 0..width.
        gradient = new LinearGradient(0, height / 2, width, height / 2, new int[]{
                0xFFFFDA00,
                0x1AFB8D82,
        }, null, Shader.TileMode.MIRROR);

        strokePaint.setShader(gradient);

        // Inset by 1px on each side because a stroke is centred on the rectangle edge; for a
        // stroke up to 2px wide, the outer half stays inside the view.
        bounds = new RectF(1.0f, 1.0f, width - 1, height - 1);
    }
}

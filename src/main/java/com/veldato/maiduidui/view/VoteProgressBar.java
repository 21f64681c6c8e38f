/*
 * Draws a horizontal bar as a rounded rectangle in a solid track colour, then a left-aligned
 * gradient fill whose width follows progress/max, then an optional stroked outline. onMeasure
 * stores the measured size in bounds, and onDraw paints the track and then the fill. Both steps
 * read bounds and the shared cornerRadii array, and each step refills that array before it uses
 * it. A non-zero fill is raised to at least sizeLimit wide. Short of max, a fill that would come
 * within sizeLimit of the right edge is pulled back to leave that space.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

/**
 * 横向进度条，带圆角背景、渐变进度和可选边框
 */

public class VoteProgressBar extends ProgressBar {
    /**
     * Colour of the rounded track, painted by drawBackground rather than set as the view's own
     * background.
     */
    public int backgroundColor = Color.parseColor("#FFFFFF");
    public int radius = 4;
    public int[] progressColors =
            new int[]{
                    Color.parseColor("#45FF99"),
                    Color.parseColor("#31DAE0")
            };

    /**
     * Eight values, an x/y radius pair per corner clockwise from top-left, as Path.addRoundRect
     * expects.
     */
    public float[] cornerRadii = new float[8];
    public RectF bounds = new RectF();
    public RectF progressRect = new RectF();
    public Paint backgroundPaint;
    public Paint progressPaint;

    public int borderWidth = 0;
    public Paint borderPaint;
    public int borderColor;

    /**
     * Minimum fill width in pixels, and also the space kept free at the right end until progress
     * reaches max.
     */
    public int sizeLimit;

    public VoteProgressBar(Context context) {
        this(context, null);
    }

    public VoteProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VoteProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        radius = DisplayUtils.dpToPx(context, 6.0F);
        sizeLimit = DisplayUtils.dpToPx(context, 16.0F);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        borderColor = this.getResources().getColor(R.color.def_p1_l6);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Does not call the superclass, so the colour only reaches drawBackground, and it redraws
        // only when the value actually changes.
        boolean dirty = this.backgroundColor != backgroundColor;
        this.backgroundColor = backgroundColor;
        if (dirty) {
            invalidate();
        }
    }

    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * A positive width turns on the outline stroke at the next draw, and zero or less leaves it
     * off.
     */
    public void setBoarderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }


    /**
     * 通过颜色数组设置进度条颜色渐变
     */
    public void setProgressColor(int... color) {
        if (color == null || color.length == 0) {
            return;
        }
        if (color.length < 2) {
            // A single colour is doubled because LinearGradient needs at least two, which gives a
            // flat fill.
            this.progressColors = new int[]{color[0], color[0]};
        } else {
            // The given array is kept by reference, so later changes to it show up on the next
            // draw.
            this.progressColors = color;
        }
        invalidate();
    }

    public final void drawBackground(Canvas canvas) {
        setCornerRadii(radius, radius, radius, radius, false);
        backgroundPaint.setColor(backgroundColor);
        Path backgroundPath = new Path();
        backgroundPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        canvas.drawPath(backgroundPath, backgroundPaint);
    }

    public final void drawProgress(Canvas canvas) {

        int border = 0;
        if (getProgress() != 0) {
            // Example with width 300, max 100 and sizeLimit 48: progress 2 gives 6, raised to 48;
            // progress 95 gives 285, lowered to 252; progress 100 stays 300.
            border =
                    (int)
                            ((getProgress() * 1.0f / getMax()) * (this.getMeasuredWidth()));
            if (border < sizeLimit) {
                border = sizeLimit;
            } else if (getProgress() != getMax() && border > getMeasuredWidth() - sizeLimit) {
                border = getMeasuredWidth() - sizeLimit;
            }
        }

        {
            setCornerRadii(radius, radius, radius, radius, false);
            Path backgroundPath = new Path();
            backgroundPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
            // Clips to the rounded track so the fill's square right end stays inside the rounded
            // shape; the clip stays in force for the rest of this draw.
            canvas.clipPath(backgroundPath);
        }

        // Only the left corners are rounded, so the fill ends square where the track continues.
        setCornerRadii(radius, 0, 0, radius, false);
        progressRect
                .set(0,
                        0,
                        border,
                        getMeasuredHeight());
        Path progressPath = new Path();
        progressPath.addRoundRect(progressRect, cornerRadii, Path.Direction.CW);
        // The gradient spans x 0 to the fill's end, so the full colour range always fits the
        // visible fill whatever its width.
        Shader shader = new LinearGradient(0, 0, progressRect.right, 0, progressColors, null, Shader.TileMode.REPEAT);
        progressPaint.setShader(shader);
        canvas.drawPath(progressPath, progressPaint);
        progressPaint.setShader(null);

        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // cornerRadii still holds the fill's values here, so index 0 is the left radius, which
            // equals radius.
            canvas.drawRoundRect(bounds, cornerRadii[0], cornerRadii[0], borderPaint);

        }


    }

    public void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius,
                               float bottomLeftRadius, boolean force) {
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
        if (force) {
            invalidate();
        }
    }

    public void setBoarderColor(int boarderColor) {
        this.borderColor = boarderColor;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}

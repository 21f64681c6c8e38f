/*
 * Draws a two-part horizontal bar: a red gradient segment from the left edge sized by
 * progress/max, a gap, then a segment filling the rest in blue, or gray when empty is set.
 * onMeasure sets every corner radius to half the measured height, so both segments get round ends,
 * and onDraw paints both through drawBar. A non-zero red segment is raised to at least minSize
 * wide. Short of max, one that would come within minSize of the right edge is pulled back so the
 * right segment is exactly minSize wide.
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

import app.util5.DisplayUtils;

public class VotingResultProgressBar extends ProgressBar {
    public int defaultColor = Color.WHITE;
    public Paint strokePaint;

    public float[] cornerRadii = new float[8];
    public Paint paint;
    public int gap;
    public int minSize;
    /**
     * Chooses gray over blue for the right segment; setting it does not trigger a redraw by
     * itself.
     */
    public boolean empty;

    //红色
    public int[] redGradient = new int[]{
            Color.parseColor("#FB6D7B"),
            Color.parseColor("#FB8C82"),
    };
    //蓝色
    public int[] blueGradient = new int[]{
            Color.parseColor("#83D1FF"),
            Color.parseColor("#66B0FF")
    };
    //灰色
    public int[] grayGradient = new int[]{
            Color.parseColor("#EBECEE"),
            Color.parseColor("#EBECEE")
    };

    public VotingResultProgressBar(Context context) {
        this(context, null);
    }

    public VotingResultProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public VotingResultProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        minSize = DisplayUtils.dpToPx(context, 16.0F);

        strokePaint = new Paint();
        strokePaint.setColor(defaultColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(20);

        gap = DisplayUtils.dpToPx(context, 2.0F);

        paint = new Paint();
        paint.setColor(defaultColor);
        paint.setAntiAlias(true);
    }


    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public final void drawBar(Canvas canvas) {
        int border = 0;

        // Example with width 300, max 100, minSize 48 and gap 6: progress 10 gives 30, raised to
        // 48, so blue starts at 54; progress 90 gives 270, lowered to 246, so blue runs from 252
        // to 300.
        int darkBorder = getProgress() == 0 ? 0 : (int) ((getProgress() * 1.0f / getMax()) * (this.getMeasuredWidth()));

        if (darkBorder != 0) {
            //确保左侧红色条的长度大于限制长度
            if (darkBorder < minSize) {
                darkBorder = minSize;
                //确保右侧蓝色条的长度大于限制长度
            } else if (getProgress() != getMax() && darkBorder > getMeasuredWidth() - minSize) {
                darkBorder = getMeasuredWidth() - minSize - gap;
            }
            // With zero progress border stays 0, so no red part is drawn and the right segment
            // covers the full width.
            border = darkBorder + gap;
        }

        if (darkBorder != 0) {
            Path progressPath = new Path();
            RectF progressRect = new RectF(0, 0, darkBorder, getHeight());
            Shader shader = new LinearGradient(0, 0, progressRect.right, 0, redGradient, null, Shader.TileMode.REPEAT);
            paint.setShader(shader);
            progressPath.addRoundRect(progressRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(progressPath, paint);
            paint.setShader(null);
        }

        Path progressPath = new Path();
        RectF progressRect = new RectF(border, 0, getMeasuredWidth(), getHeight());
        // The gradient starts at x 0 rather than at border, so the right segment shows only the
        // tail of its colour range.
        Shader shader = new LinearGradient(0, 0, progressRect.right, 0, empty ? grayGradient : blueGradient, null, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        progressPath.addRoundRect(progressRect, cornerRadii, Path.Direction.CW);
        canvas.drawPath(progressPath, paint);
        paint.setShader(null);
    }

    public final void setCornerRadii(float topLeftRadius, float topRightRadius, float bottomRightRadius,
                                     float bottomLeftRadius) {
        cornerRadii[0] = cornerRadii[1] = topLeftRadius;
        cornerRadii[2] = cornerRadii[3] = topRightRadius;
        cornerRadii[4] = cornerRadii[5] = bottomRightRadius;
        cornerRadii[6] = cornerRadii[7] = bottomLeftRadius;
        // Always requests a redraw, so every onMeasure call also triggers one.
        invalidate();

    }


    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas);


    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the measured height turns each corner into a semicircle.
        int radius = (int) (getMeasuredHeight() / 2f);
        setCornerRadii(radius, radius, radius, radius);

    }
}

/*
 * Draws a ring and a pie wedge for a progress value held between 0 and 100, centred in the view
 * and at most 40dp across, with optional text on top; both setters only store a value and repaint.
 */
package com.veldato.maiduidui.common.view.ProgressPieView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 图片加载进度：居中的圆形饼图，已加载的部分（0 到 100）从 12 点方向顺时针填满；可在中间显示一段文字（如 "42%"）。
 */
public class ProgressPieView extends View {

    private static final int MAX = 100;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Caps the pie's diameter; the stroke width and the text size are derived from it too.
     */
    private final float size;
    private int progress;
    private String text;

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        fillPaint.setColor(0xCCFFFFFF);
        strokePaint.setColor(0xCCFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(size / 20f);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size / 4f);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned: 150 draws a full pie, -5 an empty one.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The diameter is the smaller of 40dp and the view's smaller side.
        float r = Math.min(size, Math.min(getWidth(), getHeight())) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float inset = strokePaint.getStrokeWidth();
        // Insetting by the stroke width keeps the ring's outer edge inside the circle.
        oval.set(cx - r + inset, cy - r + inset, cx + r - inset, cy + r - inset);
        canvas.drawOval(oval, strokePaint);
        // Starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; a progress of 42
        // sweeps 151.2 degrees. useCenter makes it a wedge instead of an arc.
        canvas.drawArc(oval, -90f, 360f * progress / MAX, true, fillPaint);
        if (text != null) {
            // Centred on the pie: the baseline sits half the glyph height below the centre.
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}

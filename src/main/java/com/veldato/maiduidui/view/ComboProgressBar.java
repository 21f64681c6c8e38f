/*
 * Draws a circular countdown ring. onMeasure takes the square size from the measured width and
 * fills two inset rectangles. onSizeChanged builds a diagonal gradient for the ring stroke. onDraw
 * paints a translucent filled disc, the background image inside the stroke inset, and an arc whose
 * sweep is proportional to progress over max. The rectangles start empty, so nothing but the disc
 * shows until a measure pass has run.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class ComboProgressBar extends ProgressBar {
    public Paint bgPaint = new Paint();
    public Paint circlePaint = new Paint();
    public Paint arcPaint = new Paint();
    public int size;
    public int measuredHeight;
    /**
     * Stroke width in px (7dp), reused in onMeasure as the inset for both rectangles.
     */
    public int strokeWidth = DisplayUtils.dpToPx(getContext(), 7.0F);
    public final Rect bgRect = new Rect();
    public final RectF arcRect = new RectF();

    public Bitmap bgBitmap;

    public ComboProgressBar(Context context) {
        this(context, null);
    }

    public ComboProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComboProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getContext().getResources().getColor(R.color.color_66000000));
        circlePaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Decoded on the first draw and kept, so later frames reuse the same bitmap.
     */
    private Bitmap getBgBitmap() {
        if (bgBitmap == null) {
            bgBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_combo_bg);
        }
        return bgBitmap;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Width is used as the diameter for both centre coordinates; the measured height plays no
        // part in drawing.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint);
        canvas.drawBitmap(getBgBitmap(), null, bgRect, bgPaint);
        float maxDegree = 360f;
        // Negative sweep draws counterclockwise from the 3 o'clock position; for example, progress
        // 250 of max 1000 gives -90 degrees, a quarter ring up to 12 o'clock.
        float sweepAngle = -getProgress() * 1.0f / getMax() * maxDegree;
        canvas.drawArc(arcRect, 0, sweepAngle, false, arcPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        size = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        //背景图内缩描边宽度，弧形内缩半个描边宽度再加1px
        bgRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        // With size 120 px and strokeWidth 21 px, the arc bounds run from 11.5 to 108.5, so the
        // whole stroke lies inside the view.
        arcRect.set(strokeWidth / 2f + 1, strokeWidth / 2f + 1, size - strokeWidth / 2f - 1, size - strokeWidth / 2f - 1);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change so the gradient runs corner to corner over the current
        // bounds; CLAMP holds the end colours beyond that line.
        Shader shader = new LinearGradient(0, 0, w, h, new int[]{0xB349DAFA, 0xB3DB93FF,}, null, LinearGradient.TileMode.CLAMP);
        arcPaint.setShader(shader);
    }
}

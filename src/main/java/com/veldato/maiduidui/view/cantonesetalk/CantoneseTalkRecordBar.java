/*
 * Draws recording progress as a ring that starts at the top and sweeps clockwise in proportion to
 * getProgress()/getMax(), shading from startColor to endColor along the sweep. onMeasure sets
 * arcRect, and onDraw draws into it, so a measure pass must come before drawing. The swept angle
 * is split into arcSegments equal pieces, and each piece gets its own colour from
 * interpolateColor.
 */
package com.veldato.maiduidui.view.cantonesetalk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

/**
 * 录音进度条（环形圆弧效果）
 *
 */
public final class CantoneseTalkRecordBar extends ProgressBar {

    public final int startColor = Color.parseColor("#8F6C93"); //起始颜色
    public final int endColor = Color.parseColor("#E8CAEF"); //结束颜色

    public final RectF arcRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in the constructor to 4 × density, truncated to whole pixels; for example, density 2.75
     * gives 11 px.
     */
    public int strokeWidth; //绘制的圆弧宽度（4dp，需根据屏幕密度转换）
    public final int arcSegments = 120; //将已扫过的圆弧切分成的段数（每段角度=扫过角度/arcSegments度）

    public int measuredWidth;
    public int measuredHeight;

    public CantoneseTalkRecordBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal);
        strokeWidth = (int) (4 * (getResources().getDisplayMetrics().density));

        paint.setAntiAlias(true); // 开启抗锯齿
        paint.setStyle(Paint.Style.STROKE); //画笔风格选择为描边
        paint.setStrokeWidth(strokeWidth); //设置画笔的宽度
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置圆角
    }

    /**
     * Each channel is computed as start + (end − start) × fraction and truncated. Fraction 0
     * returns startColor and fraction 1 returns endColor. For example, the red channel going from
     * 0x8F (143) to 0xE8 (232) at fraction 0.5 gives 187.
     */
    public int interpolateColor(@ColorInt int startColor, @ColorInt int endColor, float fraction) {
        //线性插值
        int a = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
        int r = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction);
        int g = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction);
        int b = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // With no progress, only the superclass drawing is shown.
        if(getProgress() <= 0) {
            return;
        }

        float startAngle  = -90;
        int progress = getProgress();
        // For example, progress 30 of max 120 gives 0.25, so the arc sweeps 90°.
        float percentage = (progress * 1.0f / getMax());
        float sweepAngle = percentage * 360;

        float sweepAnglePerSegment = sweepAngle / arcSegments;

        paint.setStrokeWidth(strokeWidth);// 设置进度条宽度
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置圆角

        for (int i = 0; i < arcSegments; i++) {
            // The ratio depends only on the segment index, so the gradient always spans the whole
            // drawn arc whatever the progress is. It runs from 0 to 119/120, so the last segment
            // stops just short of endColor.
            float ratio = (float) i / arcSegments; // 计算颜色插值比例
            paint.setColor(interpolateColor(startColor, endColor, ratio)); // 设置当前段的颜色
            // 绘制当前段的圆弧
            float startAngleSegment = startAngle + i * sweepAnglePerSegment;
            // Each segment is drawn 0.5° longer than its share so that it overlaps the next one
            // and no gaps show between them. At a 90° sweep, each 0.75° segment is drawn as 1.25°.
            canvas.drawArc(arcRect, startAngleSegment, sweepAnglePerSegment + 0.5f, false, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // The stroke is centred on the path, so insetting by half the stroke keeps the ring inside
        // the view. For a 100×100 view with an 11 px stroke, the rect is 5.5 to 94.5.
        float halfStrokeWidth = strokeWidth / 2.0f;
        float left = halfStrokeWidth;
        float top = halfStrokeWidth;
        float right = measuredWidth - halfStrokeWidth;
        float bottom = measuredHeight - halfStrokeWidth;
        arcRect.set(left, top, right, bottom);
    }

}

/*
 * Paints the current progress as a clockwise ring from the top, on top of the base ProgressBar
 * drawing. onMeasure sets the arc bounds, inset by half the stroke width. onDraw then splits the
 * swept angle into 120 short arcs, each coloured by blendColor between two fixed tones.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

class CantoneseTalkRecordBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.style.Widget_Holo_Light_ProgressBar_Horizontal) {

    /** 测量宽度 */
    private var measuredWidth: Int = 0

    /** 测量高度 */
    private var measuredHeight: Int = 0

    /** 渐变色起始 */
    private val startColor = Color.parseColor("#8F6C93")

    /** 渐变色结束 */
    private val endColor = Color.parseColor("#E8CAEF")

    /** 矩形区域对象 */
    private val arcBounds = RectF()

    /** 画笔对象 */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 进度分段 */
    private val segmentCount = 120

    /** 画笔线宽 */
    private var strokeWidth = (4 * resources.displayMetrics.density).toInt()

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.strokeCap = Paint.Cap.ROUND
    }

    /**
     * 计算两个颜色之间的过渡色
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param fraction 进度百分比
     * @return 过渡颜色
     */
    fun blendColor(startColor: Int, endColor: Int, fraction: Float): Int {
        // 拆解色域
        val a = Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction
        // Each channel is interpolated linearly and then truncated. For example, red runs from
        // 0x8F (143) to 0xE8 (232), so at fraction 0.5 it gives 143 + 89 * 0.5 = 187.5, stored as
        // 187.
        val r = Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction
        val g = Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction
        val b = Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction
        // 合并色域
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 验证进度数值
        if (progress <= 0) {
            // Zero or negative progress draws no ring, leaving only the base drawing.
            return
        }
        // For example, progress 30 of max 120 gives 0.25, so 90 degrees is split into 120 segments
        // of 0.75 degrees each.
        val progressPercent = progress * 1.0f / max
        // 利用360度乘缩放百分比获得渐变色分段弧度
        val sweepPer = (360 * progressPercent) / segmentCount
        // 画笔设置默认值
        paint.strokeWidth = strokeWidth.toFloat()
        // Each arc sweeps an extra 0.5 degree, so neighbouring segments overlap. The colour
        // fraction i/120 never reaches 1, so the ring ends just short of endColor.
        paint.strokeCap = Paint.Cap.ROUND
        // 开始逐段描线
        for (i in 0 until segmentCount) {
            // 拿到每段对应的过渡色线色
            val transitionColor = blendColor(startColor, endColor, i.toFloat() / segmentCount)
            // 设置画笔颜色
            paint.color = transitionColor
            // 开始绘制圆线
            canvas.drawArc(arcBounds, -90.0f + sweepPer * i, sweepPer + 0.5f, false, paint)
        }
    }

    /**
     * Bounds follow the measured size, so a non-square view draws an oval.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获取宽度
        this.measuredWidth = getMeasuredWidth()
        // 获取高度
        this.measuredHeight = getMeasuredHeight()
        // 以半个线宽作为边距偏移量
        val offset = strokeWidth / 2.0f
        // 赋值绘制矩形对象
        arcBounds.set(offset, offset, measuredWidth - offset, measuredHeight - offset)
    }
}

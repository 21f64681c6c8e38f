/*
 * Lays out the tab children of a ModuleYearVipCardTabLayout along an arc whose ends sit at the
 * left and right edges and whose middle rises to a set height. layout builds three points from the
 * measured size, fits a circle through them in circumCircle, stores the result in circleParams,
 * and passes each ModuleYearVipTabItem to the tab layout's updateChildPercent with its
 * positionPercent. applyPercent reads that shared circleParams to turn a percent from 0 to 1 into
 * a point on the arc, so it does nothing until a layout has produced a circle. When the three
 * points are collinear, children go on a parabola through the same points instead, and draw paints
 * nothing.
 */
package com.veldato.maiduidui.view.yearVipModuleItem

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import com.veldato.maiduidui.view.ArcTabItem
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

class ModuleYearVipCircleStyle(val tabLayout: ModuleYearVipCardTabLayout) : ModuleYearVipCardTabLayout.TabStyle {
    /**
     * Angles are in degrees from the positive x axis in screen coordinates, so they grow
     * clockwise; endAngle and topAngle may exceed 360 after wrapping, and totalAngleRange is
     * signed to give the sweep direction from startAngle.
     */
    data class CircleParams(
        var center: PointF,
        var radius: Float,
        var startAngle: Float,
        var endAngle: Float,
        var topAngle: Float,
        var totalAngleRange: Float,
        var effectiveHeight: Int = 0,
        var marginTop: Int = 0,
        var bottomMargin: Int = 0
    )

    private var circleParams: CircleParams? = null
    /**
     * Height of the arc's middle point as a fraction of the inset height; at 1 the middle lies
     * level with the ends, the points become collinear and layout falls back to the parabola.
     */
    var ratio = 0.5f
    /**
     * Fraction of the measured height left below the arc ends; with height 100 and 0.1 the ends
     * sit at y 90 and bottomMargin becomes 10.
     */
    var insetRatio = 0.1f
    val edgeRatio = 0.7f
    val path = Path()

    private val paint by lazy {
        Paint().apply {
            color = Color.RED
        }
    }
    private var gradient: LinearGradient? = null
    private var cachedWidth = -1
    private var cachedHeight = -1

    private val colors: IntArray by lazy {
        intArrayOf(
            Color.parseColor("#1A847AD6"),
            Color.parseColor("#B8B7AEEC"),
            Color.parseColor("#1ABAB2ED")
        )
    }
    private val positions: FloatArray by lazy {
        floatArrayOf(0f, 0.3333f, 1f)
    }

    /**
     * 根据三点（中间点 percent=0.5）计算外接圆参数，
     * 返回 CircleParams，已包含三点对应的角度（P1=percent 0，中间=percent 0.5，P3=percent 1）。
     */
    private fun circumCircle(p1: PointF, p2: PointF, p3: PointF): CircleParams? {
        val x1 = p1.x.toDouble(); val y1 = p1.y.toDouble()
        val x2 = p2.x.toDouble(); val y2 = p2.y.toDouble()
        val x3 = p3.x.toDouble(); val y3 = p3.y.toDouble()

        // 三点行列式，接近 0 表示三点共线
        val d = (y2 - y3) * x1 - y1 * (x2 - x3) + x2 * y3 - x3 * y2
        // Collinear points have no circumscribed circle; null sends layout to the parabola
        // fallback, as happens when ratio is 1 or width is 0.
        if (kotlin.math.abs(d) < 1e-10) return null

        val s1 = x1 * x1 + y1 * y1
        val s2 = x2 * x2 + y2 * y2
        val s3 = x3 * x3 + y3 * y3
        val bx = (y3 - y2) * s1 + (y1 - y3) * s2 + (y2 - y1) * s3
        val by = (x2 - x3) * s1 + (x3 - x1) * s2 + (x1 - x2) * s3

        val center = PointF((-bx / (2 * d)).toFloat(), (-by / (2 * d)).toFloat())
        val c = s1 * (x3 * y2 - x2 * y3) + s2 * (y3 * x1 - x3 * y1) + s3 * (x2 * y1 - x1 * y2)
        val radius = sqrt((bx * bx + by * by - c * (4 * d)) / (4 * d * d)).toFloat()

        val startAngle = angleOf(center, p1, radius)
        val endAngle = angleOf(center, p3, radius)
        val topAngle = angleOf(center, p2, radius)

        val normEnd = if (endAngle < startAngle) endAngle + 360f else endAngle
        val normTop = if (topAngle < startAngle) topAngle + 360f else topAngle
        // With width 200, ends at y 90 and middle at y 45, the centre is about (100, 178.6), start
        // 221.5, top 270, end 318.5; top lies inside, so the range is +97 and the arc runs over
        // the top.
        val totalAngleRange = if (normTop in startAngle..normEnd) {
            normEnd - startAngle
        } else {
            (normEnd - startAngle) - 360f
        }
        return CircleParams(center, radius, startAngle, normEnd, normTop, totalAngleRange)
    }

    /**
     * atan2 gives -180 to 180; shifting negatives by 360 yields [0, 360).
     */
    private fun angleOf(origin: PointF, target: PointF, radius: Float): Float {
        var angle = Math.toDegrees(
            atan2((target.y - origin.y).toDouble(), (target.x - origin.x).toDouble())
        ).toFloat()
        if (angle < 0) angle += 360f
        return angle
    }

    override fun layout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val width = tabLayout.measuredWidth
        val height = tabLayout.measuredHeight
        val count = tabLayout.childCount
        if (count == 0) return
        val realHeight = (height * (1 - insetRatio)).toInt()
        val realRatio = height - realHeight

        val realHeight2 = realHeight.toFloat()

        val realRatio2 = (ratio * realHeight2).toInt()

        val p1 = PointF(0f, realHeight2)
        val p3 = PointF(width.toFloat(), realHeight2)
        val offsetP2 = PointF(width / 2f, realRatio2.toFloat())
        val params = circumCircle(p1, offsetP2, p3)
        // This is assigned even when null, so applyPercent stops positioning children
        // after a fallback layout.
        circleParams = params
        if (params == null) {
            layoutTabsOnArc(width, realHeight, realRatio, count)
            return
        }

        // 记录每次 layout 的高度参数
        params?.apply {
            effectiveHeight = realHeight
            marginTop = realRatio2
            bottomMargin = realRatio
        }
        for (i in 0 until count) {
            val child = tabLayout.getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Only ModuleYearVipTabItem children are placed in this pass; other visible children
            // get no layout call here.
            if (child !is ModuleYearVipTabItem) continue
            val positionPercent = child.positionPercent
            tabLayout.updateChildPercent(child, positionPercent)
        }
    }

    /**
     * 根据 positionPercent 将子控件定位到外接圆弧上。
     */
    override fun applyPercent(child: View, percent: Float) {
        val p = circleParams ?: return

        // With the numbers above, percent 0.5 gives 221.5 + 48.5 = 270, the top of the arc.
        val angle = p.startAngle + percent * p.totalAngleRange
        val angleRad = Math.toRadians(angle.toDouble())
        val x = p.center.x + p.radius * cos(angleRad).toFloat()
        val y = p.center.y + p.radius * sin(angleRad).toFloat()

        val w = child.measuredWidth
        val h = child.measuredHeight
        // Centres the child on the arc point, truncating to whole pixels.
        val cl = (x - w / 2f).toInt()
        val ct = (y - h / 2f).toInt()
        child.layout(cl, ct, cl + w, ct + h)
    }

    private fun layoutTabsOnArc(width: Int, height: Int, realRatio: Int, count: Int) {
        val height2 = height.toFloat()
        val realRatio2 = ratio * height2
        for (i in 0 until count) {
            val child = tabLayout.getChildAt(i)
            if (child.visibility == View.GONE) continue
            val positionPercent = when {
                child is ArcTabItem && child.hasPositionPercent() -> child.positionPercent
                else -> (i / max(1.0, (count - 1).toDouble())).toFloat()
            }
            val px = positionPercent * width
            // 抛物线：两端位于 height2，中点高度为 realRatio2
            val py = 4 * (height2 - realRatio2) / (width * width) * px * px +
                    -4 * (height2 - realRatio2) / width.toFloat() * px + height2

            val w = child.measuredWidth
            val h = child.measuredHeight
            val cl = (px - w / 2f).toInt()
            val ct = (py - h / 2f).toInt()
            child.layout(cl, ct, cl + w, ct + h)
        }
    }

    /**
     * 当前样式不绘制背景。
     */
    override fun draw(canvas: Canvas) {

    }
}

/*
 * Shows a report popup over the danmaku area, made of a content block with a triangle pointer,
 * placed below the merged-danmu view and hidden automatically. show makes it visible, pushes the
 * content down by the merging view's visible height plus 10 dp, and schedules hideRunnable five
 * seconds later on a main-looper handler. A tap anywhere hides it, and a tap on the content also
 * calls onDanmuReportClick; both first cancel the pending auto-hide so it does not fire later.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.veldato.maiduidui.videoplayer.R
import app.util5.DisplayUtils

class MergingDanmuReportView : FrameLayout {

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    var danmuMainView: DanmuMainView? = null

    var danmuMergingView: DanmuDuplicateMergingLayoutView? = null

    /**
     * Lazy lookup, so the view is found only after initViews has inflated the layout; with !!, a
     * lookup before that would throw.
     */
    private val layoutReportContentLayout by lazy {
        findViewById<View>(R.id.layout_report_content_layout)!!
    }

    private val layoutTriangle by lazy {
        findViewById<FrameLayout>(R.id.layout_triangle)!!
    }

    private val handler = Handler(Looper.getMainLooper())

    var onDanmuReportClick: OnDanmuReportClickListener? = null

    /**
     * Inflates the layout into this frame, fills layoutTriangle with a TriangleView of the same
     * size, then wires the two click handlers; the lazy views may be touched only after the
     * inflate line.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.video_merging_danmu_report_view, this)

        //构建三角形
        val color = Color.parseColor("#E6101010")
        layoutTriangle.addView(
            TriangleView(color, context), LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        )

        //隐藏自身
        setOnClickListener {
            handler.removeCallbacks(hideRunnable)
            hide()
        }

        //点击回调
        layoutReportContentLayout.setOnClickListener {
            handler.removeCallbacks(hideRunnable)
            hide()
            onDanmuReportClick?.onReportClick()
        }
    }

    /**
     * Fills an upward-pointing isosceles triangle with its apex at the top center and its base
     * along the bottom edge, rebuilt from the current width and height on each draw.
     */
    class TriangleView(val color: Int, context: Context) : View(context) {
        private val path = Path()
        private val paint = Paint().apply {
            this.color = color
            style = Paint.Style.FILL
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // 定义三角形的三个顶点
            path.reset()
            path.moveTo(width / 2f, 0f)
            path.lineTo(0f, height.toFloat())
            path.lineTo(width.toFloat(), height.toFloat())
            path.close()

            canvas.drawPath(path, paint)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * The alpha animates to 1 while visibility switches at once, and any earlier auto-hide is
     * replaced, so the popup lasts five seconds from this call. If danmuMergingView is null or not
     * visible, the rect stays empty and only the converted 10 dp remains; a 40 px visible height
     * gives 40 px plus that margin.
     */
    fun show() {
        animate().alpha(1f)
        visibility = View.VISIBLE
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 5 * 1000L)
        val rect = Rect()
        danmuMergingView?.getGlobalVisibleRect(rect)
        layoutReportContentLayout.layoutParams =
            (layoutReportContentLayout.layoutParams as LayoutParams).apply {
                topMargin = rect.height() + (DisplayUtils.dpToPx(context, 10f))
            }
    }

    /**
     * Fades alpha toward 0 and removes the view from layout right away; the next show sets alpha
     * back to 1.
     */
    fun hide() {
        animate().alpha(0f)
        visibility = View.GONE
    }

    /**
     * Posted by show and removed by each tap handler and by the next show.
     */
    private val hideRunnable = Runnable { hide() }

    interface OnDanmuReportClickListener {
        fun onReportClick()
    }
}

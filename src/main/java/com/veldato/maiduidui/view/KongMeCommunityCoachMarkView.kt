package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Full-screen guide overlay laid over the window's decor view: it dims the screen, leaves the
 * target view's area clear, and hands taps on the target and on the rest of the screen to the
 * callbacks given to show.
 */
class KongMeCommunityCoachMarkView(context: Context) : FrameLayout(context) {

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DIM_COLOR }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /** The target's bounds in this view's coordinates; empty until show is called. */
    private val targetRect = RectF()
    private var onTargetClick: (() -> Unit)? = null
    private var onEmptyClick: (() -> Unit)? = null

    init {
        setWillNotDraw(false)
        // The clear paint only punches a hole on an offscreen layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isClickable = true
    }

    fun show(target: View, onTargetClick: () -> Unit, onEmptyClick: () -> Unit) {
        this.onTargetClick = onTargetClick
        this.onEmptyClick = onEmptyClick
        val targetOnScreen = Rect()
        target.getGlobalVisibleRect(targetOnScreen)
        val selfOnScreen = Rect()
        getGlobalVisibleRect(selfOnScreen)
        targetRect.set(targetOnScreen)
        targetRect.offset(-selfOnScreen.left.toFloat(), -selfOnScreen.top.toFloat())
        animate().cancel()
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(ANIM_DURATION_MS).start()
        invalidate()
    }

    /** Hides the overlay, faded when animated, then runs onEnd. */
    fun dismiss(animated: Boolean, onEnd: () -> Unit) {
        animate().cancel()
        if (!animated) {
            onEnd()
            return
        }
        animate().alpha(0f).setDuration(ANIM_DURATION_MS).withEndAction { onEnd() }.start()
    }

    /** Drops the click callbacks and any running fade. */
    fun clearCallbacks() {
        onTargetClick = null
        onEmptyClick = null
        animate().cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        if (!targetRect.isEmpty) {
            canvas.drawRoundRect(targetRect, HOLE_RADIUS, HOLE_RADIUS, clearPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (targetRect.contains(event.x, event.y)) {
                onTargetClick?.invoke()
            } else {
                onEmptyClick?.invoke()
            }
        }
        // The overlay takes every touch, so nothing under it is tapped while it shows.
        return true
    }

    companion object {
        private val DIM_COLOR = Color.argb(0x99, 0, 0, 0)
        private const val HOLE_RADIUS = 16f
        private const val ANIM_DURATION_MS = 200L
    }
}

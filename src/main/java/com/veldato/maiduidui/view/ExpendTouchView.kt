package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Takes over touch handling for its whole subtree and reports raw events and taps to a
 * TouchEventListener. Whenever it is enabled, onInterceptTouchEvent claims every event, so
 * children never get touches and onTouchEvent here does the work. On ACTION_DOWN the parent is
 * told not to intercept. After the first move beyond the touch slop, updateParentIntercept
 * decides, based on expendType and the gesture direction, whether the parent may take the gesture
 * back.
 */
class ExpendTouchView: FrameLayout {

    constructor(
        context: Context,
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    companion object {

        const val TYPE_DISABLED = -1

        const val TYPE_ALWAYS = 0

        const val TYPE_HORIZONTAL = 1

        const val TYPE_VERTICAL = 2

    }

    /**
     * One of the TYPE_ constants; TYPE_DISABLED restores ordinary FrameLayout behaviour in both
     * touch methods.
     */
    var expendType = TYPE_ALWAYS

    /**
     * True until the first move beyond the slop fixes the direction; it is reset on each
     * ACTION_DOWN, so each gesture decides only once.
     */
    private var isDirectionPending = true

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var downX = 0f

    private var downY = 0f

    private var isVertical = false

    private var downTime = 0L

    var touchEventListener: TouchEventListener? = null

    private fun updateParentIntercept() {
        // TYPE_HORIZONTAL keeps horizontal drags and gives vertical ones back to the parent, and
        // TYPE_VERTICAL does the reverse. TYPE_DISABLED needs no branch, because onTouchEvent
        // returns before this method can be reached.
        when (expendType) {
            // 当该类型，始终拦截事件，不让父容器拦截事件（即父容器的onInterceptTouchEvent不会被调用）
            // 所以子view的滑动冲突需要它自己处理
            TYPE_ALWAYS -> requestParentDisallow(true)

            TYPE_HORIZONTAL -> requestParentDisallow(!isVertical)

            TYPE_VERTICAL -> requestParentDisallow(isVertical)
        }
    }

    private fun requestParentDisallow(disallow: Boolean) = parent?.requestDisallowInterceptTouchEvent(disallow)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (expendType == TYPE_DISABLED) {
            super.onInterceptTouchEvent(ev)
        } else if (ev == null) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Blocking the parent on DOWN keeps it from stealing the gesture before a direction is
            // known.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                requestParentDisallow(true)
            }
            true
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (expendType == TYPE_DISABLED) return super.onTouchEvent(ev)
        // The listener sees every event, including a null one, before the null check; its Boolean
        // result does not change what this method returns.
        touchEventListener?.onTouchEvent(ev)
        if (ev == null) return super.onTouchEvent(ev)
        // Distances are measured from the last ACTION_DOWN point, and they are only used in the
        // MOVE and UP branches.
        val deltaX = abs(ev.x - downX)
        val deltaY = abs(ev.y - downY)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDirectionPending = true
                isVertical = false
                downX = ev.x
                downY = ev.y
                downTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                when {
                    // Ties, and moves within the slop, leave the direction pending, so a later
                    // move event can still decide it.
                    deltaX > touchSlop && deltaX > deltaY -> {
                        if (isDirectionPending) {
                            isDirectionPending = false
                            isVertical = false
                            updateParentIntercept()
                        }
                    }

                    deltaY > touchSlop && deltaY > deltaX -> {
                        if (isDirectionPending) {
                            isDirectionPending = false
                            isVertical = true
                            updateParentIntercept()
                        }
                    }

                }

            }

            MotionEvent.ACTION_UP -> {
                // 按下时间短且几乎没有移动，视为点击
                val dt = System.currentTimeMillis() - downTime
                // A tap needs an up within 600ms and movement below half the slop on both axes;
                // for example, with a slop of 16 the limit is 8 pixels, because of integer
                // division.
                if (abs(dt) < 600) {
                    if (deltaX < touchSlop / 2 && deltaY < touchSlop / 2) {
                        touchEventListener?.onTap(ev)
                    }
                }

            }
        }
        // Always consuming the event keeps MOVE and UP events coming to this view for the rest of
        // the gesture.
        return true
    }

    interface TouchEventListener {
        fun onTouchEvent(event: MotionEvent?): Boolean

        fun onTap(event: MotionEvent?)
    }
}

/*
 * The down position and per-gesture flags are shared between the two touch handlers.
 * onInterceptTouchEvent resets them on ACTION_DOWN, and onTouchEvent reads them on moves. The
 * first qualifying move decides the direction once per gesture.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that decides on the first move of a gesture whether it is a
 * horizontal or a vertical drag, and only lets the parent intercept vertical ones.
 */
class HorizontalRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    private var mDownX = 0f
    private var mDownY = 0f
    private var mTouchSlop = 0
    private var downTime: Long = 0L
    private var verticalScrollFlag =  false

    private fun requestParentDisallowInterceptTouchEvent(bool: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(bool)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event goes straight to the default handling.
        ev ?: return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // The reset happens here because ACTION_DOWN reaches onInterceptTouchEvent first,
                // before any child can take the gesture.
                isFirstScrollFlag = true
                verticalScrollFlag = false
                mDownX = ev.x
                mDownY = ev.y
                downTime = System.currentTimeMillis()
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onTouchEvent(ev)

        // Distances are measured from the down point, not from the previous move. So down at (100,
        // 100) and a move to (130, 110) give dX 30 and dY 10, which counts as horizontal.
        val dX = Math.abs(ev.x - mDownX)
        val dY = Math.abs(ev.y - mDownY)

        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                when {
                    dX > mTouchSlop && dX > dY -> {
                        if (isFirstScrollFlag) {
                            verticalScrollFlag = false
                            isFirstScrollFlag = false
                            firstMoveEvent()
                            // The RecyclerView still handles the deciding event, so it scrolls on
                            // it, and the event is reported as consumed.
                            super.onTouchEvent(ev)
                            return true
                        }
                    }
                    dY > mTouchSlop && dY > dX -> {
                        if (isFirstScrollFlag) {
                            verticalScrollFlag = true
                            isFirstScrollFlag = false
                            firstMoveEvent()
                            super.onTouchEvent(ev)
                            return true
                        }
                    }
                }
            }
        }
        // Moves after the direction is set, and moves where dX equals dY, get the default handling
        // with no new decision.
        return super.onTouchEvent(ev)
    }

    // True until the direction of the current gesture has been decided
    private var isFirstScrollFlag = true

    /**
     * Horizontal drags keep the parent from intercepting, vertical drags let it intercept.
     */
    private fun firstMoveEvent() {
        if (verticalScrollFlag) {
            // Passing false lets ancestors intercept again for this vertical drag.
            requestParentDisallowInterceptTouchEvent(false)
        } else {
            requestParentDisallowInterceptTouchEvent(true)
        }
    }

}

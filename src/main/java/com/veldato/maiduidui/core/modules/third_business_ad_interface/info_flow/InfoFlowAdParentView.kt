/*
 * Wraps an ad in a FrameLayout that watches touches on their way to the child views without taking
 * them. It records where a press starts, and when the finger lifts less than 200 px from that
 * point it tells the registered listener that the user touched the ad.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.pow
import kotlin.math.sqrt

class InfoFlowAdParentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var mDownX = 0f
    private var mDownY = 0f
    private var onUserTouchAdLayoutListener: OnUserTouchAdLayoutListener? = null;
    private val CLICK_ACTION_THRESHHOLD = 200;

    //如果子view不处理MotionEvent.ACTION_DOWN事件的话，是收不到的
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
            }
            // Example: a press at (0,0) that lifts at (120,160) is 200 px away, which is not under
            // the limit, so no callback fires; lifting at (90,120) gives 150 px and fires it.
            MotionEvent.ACTION_UP -> if (isAClick(ev.x, ev.y)) {
                onUserTouchAdLayoutListener?.onUserTouchAdLayout()
            }
        }
        // Returning the parent's result leaves interception to FrameLayout, so the children still
        // receive the whole gesture.
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 判断是否点击广告
     */
    private fun isAClick(endX: Float, endY: Float): Boolean {
        return distance(mDownX, mDownY, endX, endY) < CLICK_ACTION_THRESHHOLD
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return sqrt(
            (x1 - x2).toDouble().pow(2.0) + (y1 - y2).toDouble().pow(2.0)
        ).toFloat()
    }

    /**
     * 外部注册点击广告时监听
     */
    fun setOnUserTouchAdLayoutListener(onUserTouchAdLayoutListener: OnUserTouchAdLayoutListener) {
        this.onUserTouchAdLayoutListener = onUserTouchAdLayoutListener
    }
}

/*
 * Hosts the home screen's nested scrolling as a RelativeLayout parent that hands nearly all of its
 * work to a ScrollUtil helper. The helper is picked once, in the init block, by
 * AppInfoModel.isHKArea. Touch dispatch, inflation, measuring, scroll computation and the
 * NestedScrollingParent3 callbacks are all forwarded to it. Callers query or drive the top area's
 * state (closed, expanded, enabled, reset) through the same helper, so every view-level method
 * acts on one shared scroll state.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.NestedScrollingParent3
import com.veldato.maiduidui.model.AppInfoModel
import scroll.ScrollUtil
import scroll.ScrollUtilDefault
import scroll.ScrollUtilHk

class HomeMainScrollRelativeLayout : RelativeLayout, NestedScrollingParent3 {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var scrollUtil: ScrollUtil? = null
    var oldDy = 0

    var scrollProcessCb: ScrollProcessCallback? = null

    /**
     * Runs after the scrollUtil initializer above, because property initializers and init blocks
     * run in declaration order; declaring scrollUtil below this block would reset it to null.
     */
    init {
        scrollUtil = if (AppInfoModel.isHKArea(context)) {
            ScrollUtilHk(context, this)
        } else {
            ScrollUtilDefault(context, this)
        }
    }


    /**
     * The framework calls this while drawing, so the helper can advance any running scroll
     * animation one frame at a time.
     */
    override fun computeScroll() {
        super.computeScroll()
        computeScrollLimit()
    }

    private fun computeScrollLimit() {
       scrollUtil?.computeScrollLimit()
    }

    private fun resetView(animation: Boolean) {
        scrollUtil?.resetView(animation)
    }

    interface ScrollProcessCallback {
        fun reset()
        fun onProgress(progress: Float)
    }

    /**
     * The helper sees every event before normal dispatch, including events a child ends up
     * consuming; its result is ignored, so it cannot block delivery.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        scrollUtil?.handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        scrollUtil?.onFinishInflate()
    }

    fun enableChangeAreaLayoutScroll(changeAreaLayout: View) {
        scrollUtil?.enableChangeAreaLayoutScroll(changeAreaLayout)
    }

    /**
     * When the helper returns an array, index 0 replaces the width spec and index 1 replaces the
     * height spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specArr = scrollUtil?.calculateMeasure(widthMeasureSpec,heightMeasureSpec)
        if (specArr != null) {
            super.onMeasure(specArr[0], specArr[1])
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun isHomeTopAnimClose(): Boolean {
        return scrollUtil?.isHomeTopAnimClose() ?: false
    }

    fun isHomeTopAnimExpand():Boolean{
        // Falls back to expanded, not closed, when there is no helper.
        return scrollUtil?.isHomeTopAnimExpand() ?: true
    }

    var enableScroll: Boolean
        get() = scrollUtil?.isEnableScroll() ?: false
        set(value) {
            scrollUtil?.setEnableScroll(value)
        }

    /**
     * Resets at once with animation; nothing is posted from this method.
     */
    fun postResetView() {
        resetView(true)
    }

    fun postAnimReset(){
        scrollUtil?.postAnimReset()
    }

    /**
     * Returning false declines the nested scroll, so no pre-scroll or scroll callbacks follow for
     * that gesture.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
      return scrollUtil?.onStartNestedScroll(child, target, nestedScrollAxes, type) ?: false
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int, type: Int) {

    }

    /**
     * The helper may write into consumed to take part of dy before the child scrolls.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        scrollUtil?.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        scrollUtil?.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type ,consumed)
    }

    fun homeNestedScrollingCb(dy: Int ){
    }

    /**
     * Older overload with no consumed array; it is forwarded the same way.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        scrollUtil?.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        scrollUtil?.onStopNestedScroll(target, type)
    }
}

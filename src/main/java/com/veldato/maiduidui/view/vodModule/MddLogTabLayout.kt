/*
 * Tracks which tabs of a Material TabLayout are at least 60% on screen and reports the inclusive
 * first and last index to a listener whenever that range changes. On each computeScroll pass with
 * a listener set, updateVisibleRange walks the tab views held by the layout's single inner
 * ViewGroup through getTabView and compares the result with the stored range. reset clears that
 * range so the next pass reports again.
 */
package com.veldato.maiduidui.view.vodModule

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import kotlin.math.abs

class MddLogTabLayout : TabLayout {
    var mddLogTabScrollListener: ScrollListener? = null

    //tab index 的可见范围，起始和结束的值都是 indexInclude的
    var firstVisibleIndex = -1
    /**
     * -1 in both fields means no range has been reported yet or reset was just called.
     */
    var lastVisibleIndex = -1


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    interface ScrollListener {
        fun onVisibleRangeChanged(firstIndex: Int, lastIndex: Int)
    }

    fun reset() {
        firstVisibleIndex = -1
        lastVisibleIndex = -1
    }

    /**
     * 获取整个 Tab 的数量，包含不可见的
     */
    private fun getAllTabCount(): Int {
        val tabViewGroup = getSlidingTabIndicator() ?: return 0
        return tabViewGroup.childCount
    }

    private fun getSlidingTabIndicator(): ViewGroup? {
        if (childCount != 1) return null   // TabLayout 内部的 SlidingTabIndicator 是其唯一的子 View
        if (getChildAt(0) !is ViewGroup) return null
        return getChildAt(0) as ViewGroup
    }

    override fun computeScroll() {
        super.computeScroll()
        // Without a listener the walk is skipped, so the stored range is not kept up to date while
        // no listener is set.
        if (mddLogTabScrollListener == null) return
        updateVisibleRange()
    }

    private val visibleRect = Rect()
    private val visibleThreshold = 0.6f
    fun updateVisibleRange() {
        val allTabCount = getAllTabCount()
        if (allTabCount <= 0) return
        var tempFirstIndex = -1
        var tempLastIndex = -1

        for (i in 0 until allTabCount) {
            // A missing view or a tab not yet measured (width 0) abandons the whole pass, leaving
            // the stored range and the listener untouched.
            val tabView = getTabView(i) ?: return
            val tabWidth = tabView.width
            if (tabWidth <= 0) return
            // 获取在“可见区域”中的可见矩形
            var visible = tabView.getLocalVisibleRect(visibleRect)
            if (visible) {
                // getLocalVisibleRect fills visibleRect in the tab's own coordinates; e.g. a 100px
                // tab with 60px showing gives 0.6 and counts, while 59px showing does not.
                visible = abs(visibleRect.right - visibleRect.left) * 1.0f / tabWidth >= visibleThreshold
            }

            if (visible && tempFirstIndex == -1) tempFirstIndex = i
            if (visible && i > tempLastIndex) tempLastIndex = i
        }
        // When no tab passes, both indexes stay -1 and are reported like any other change.
        if (tempFirstIndex == firstVisibleIndex && tempLastIndex == lastVisibleIndex) return

        firstVisibleIndex = tempFirstIndex
        lastVisibleIndex = tempLastIndex
        mddLogTabScrollListener?.onVisibleRangeChanged(firstVisibleIndex, lastVisibleIndex)
    }

    /**
     * 拿到当前存在的 tabView，包含不可见的
     */
    fun getTabView(index: Int): View? {
        val tabCount = getAllTabCount()
        if (tabCount <= 0) return null
        if (index >= tabCount) return null
        return getSlidingTabIndicator()?.getChildAt(index)
    }


}

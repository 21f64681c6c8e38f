/*
 * A ViewGroup that places children start to end and wraps to a new row when the next child would
 * pass the end padding edge, unless singleLine is set. onMeasure walks the visible children to
 * find the rightmost child edge and the bottom of the last row, then resolves both against the
 * parent's specs. onLayout repeats the walk to place children, mirrors x for right-to-left
 * layouts, and stores each child's zero-based row index in a view tag and the total in rowCount.
 * getRowIndex reads that tag, so it only has meaning after a layout pass.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.veldato.maiduidui.R
import kotlin.math.max
import kotlin.math.min

class XFlowLayout : ViewGroup {
    /**
     * Added after every child, including the last one in a row. A wrap resets x, so the trailing
     * gap never counts toward the next row or the measured width.
     */
    var itemSpacing = 0
    var lineSpacing = 0
    /**
     * Not read from XML; when true nothing wraps, and children past the width are placed beyond
     * the edge.
     */
    var singleLine = false

    /**
     * Written only in onLayout: 0 with no children, and otherwise it starts at 1 even if every
     * child is GONE.
     */
    var rowCount = 0
        private set

    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(context, attrs)
    }

    fun getRowIndex(child: View): Int {
        // Returns -1 for GONE children, for children never laid out, and for any tag that is not
        // an Int.
        return (child.getTag(R.id.row_index_key) as? Int) ?: -1
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // defStyleAttr and defStyleRes are passed as 0, so a default style given to a constructor
        // does not affect these attributes.
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.XFlowLayout, 0, 0
        )

        lineSpacing = ta.getDimensionPixelSize(R.styleable.XFlowLayout_lineSpacing, 0)
        itemSpacing = ta.getDimensionPixelSize(R.styleable.XFlowLayout_itemSpacing, 0)

        ta.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // An unspecified width becomes Int.MAX_VALUE, so no child ever wraps and everything is
        // measured as one row.
        val w = when (widthMode) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> widthSize
            else -> Int.MAX_VALUE // 不限宽度处理
        }
        var curWidth = paddingLeft
        var maxWidth = 0

        var curHeight = paddingTop
        // 当前行子元素的顶部
        var childY = paddingTop

        val maxWidthPos = w - paddingRight
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // measureChild removes this view's padding, but not the child's margins, from the
            // space it offers.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)

            var leftMargin = 0
            var rightMargin = 0
            val lp = child.layoutParams
            if (lp is MarginLayoutParams) {
                leftMargin = lp.leftMargin
                rightMargin = lp.rightMargin
            }

            // 当前子元素的右边界 -> 当前位置 + 左外边距 + 宽度
            val childWidth = curWidth + leftMargin + child.measuredWidth
            // 当childWidth > maxWidthPos时需要换行
            val isWrapContent = (childWidth > maxWidthPos) && !singleLine
            // 换行时从左内边距开始
            val childX = if (isWrapContent) paddingLeft else curWidth
            // 换行时从上一行底部 + 行间距开始
            if (isWrapContent) childY = curHeight + lineSpacing
            // 当前子元素的右边界
            val childRight = childX + leftMargin + child.measuredWidth
            // 当前行底部 -> 行内最高子元素的顶部 + 高度
            curHeight = if (isWrapContent) childY + child.measuredHeight
            else max(curHeight, childY + child.measuredHeight)
            // Tracks the rightmost child edge across all rows; trailing spacing and margins are
            // excluded here.
            if (childRight > maxWidth) {
                maxWidth = childRight
            }
            // 每个元素向右行进：左右外边距 + 宽度 + 水平间距
            curWidth = childX + leftMargin + rightMargin + child.measuredWidth + itemSpacing
            if (i == childCount - 1) { // 当前子view是最后一个，要把右外边距也算进去
                maxWidth += rightMargin
            }
        }

        // 总宽度 -> 加上内边距
        maxWidth += paddingRight
        // 总高度 -> 加上内边距
        curHeight += paddingBottom
        // 重新计算宽高返回
        val wFinal = resolveSize(widthSize, widthMode, maxWidth)
        // curHeight is the bottom of the tallest child in the last row. Each wrap starts below
        // the previous row's tallest child.
        val hFinal = resolveSize(heightSize, heightMode, curHeight)
        setMeasuredDimension(wFinal, hFinal)
    }

    /**
     * UNSPECIFIED uses the content edge, AT_MOST caps it at the offered size and EXACTLY ignores
     * content. For example, AT_MOST 200 gives 200 for content 260 and 150 for content 150.
     */
    fun resolveSize(size: Int, measureMode: Int, childrenEdge: Int): Int {
        val result = when (measureMode) {
            MeasureSpec.UNSPECIFIED -> childrenEdge
            MeasureSpec.AT_MOST -> min(childrenEdge, size)
            MeasureSpec.EXACTLY -> size
            else -> childrenEdge
        }
        return result
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) {
            rowCount = 0
            return
        }
        rowCount = 1
        // The direction swaps which padding and margin count as start and end.
        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        // 第一个方向的内边距
        val paddingStart = if (isRtl) paddingRight else paddingLeft
        // 第二个方向的内边距
        val paddingEnd = if (isRtl) paddingLeft else paddingRight
        // 初始化起始坐标
        var curWidth = paddingStart
        var curHeight = paddingTop
        // 当前行的底部
        var curBottom = paddingTop

        // 最大的右边有效位置
        val maxWidth = r - l - paddingEnd
        // 子元素的总数
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                child.setTag(R.id.row_index_key, -1)
                continue
            }

            // 水平方向的外边界值 (第一个方向和第二个方向)
            var horizontalMarginStart = 0
            var horizontalMarginEnd = 0

            val lp = child.layoutParams
            // ViewGroup.LayoutParams 并不带有边界属性，而 ViewGroup.MarginLayoutParams 带
            if (lp is MarginLayoutParams) {
                horizontalMarginStart = MarginLayoutParamsCompat.getMarginStart(lp)
                horizontalMarginEnd = MarginLayoutParamsCompat.getMarginEnd(lp)
            }

            // 当前子元素的水平方向上的总空间 -> 内边距 + 左侧外边距 + 宽度
            val childStart = curWidth + horizontalMarginStart + child.measuredWidth
            // 当childStart > maxWidth时，fullRow = ture, 需要换行
            val fullRow = childStart > maxWidth && !singleLine
            // 从内边距 + 左侧外边距开始布局
            curWidth = if (fullRow) paddingStart else curWidth
            // 从上一行底部 + 行间距开始布局
            curHeight = if (fullRow) curBottom + lineSpacing else curHeight

            // Postfix increment: a wrap takes the old rowCount as its index, then grows it. The
            // first row is 0, and the first wrap gives index 1 and sets rowCount to 2.
            val index = if (fullRow) rowCount++ else rowCount - 1
            child.setTag(R.id.row_index_key, index);

            // child的第一个方向方向缩进一个外边距后开始布局
            val cl = curWidth + horizontalMarginStart
            // 当前的child第一个方向的边界值 -> 第一个方向的偏移量 + child的宽度
            val cr = cl + child.measuredWidth
            // 当前的child垂直方向的边界值 -> 垂直方向的偏移量 + child的高度
            val cb = curHeight + child.measuredHeight
            // curBottom holds the bottom of the tallest child in the current row; the next row
            // starts there plus lineSpacing.
            curBottom = if (fullRow) cb else max(curBottom, cb)
            // 在一个方向到另一个方向的时候，x坐标轴的左右坐标是对调的
            if (isRtl) {
                // Mirrors both edges around the full width. For example, with width 300, cl 20 and
                // cr 120, the child is laid out from 180 to 280.
                child.layout(r - l - cr, curHeight, r - l - cl, cb)
            } else {
                // Left-to-right layouts use the start-relative coordinates unchanged, measured
                // from this view's own left edge.
                child.layout(cl, curHeight, cr, cb)
            }
            // 每个元素向右行进：左右外边距 + 宽度 + 水平间距
            curWidth =
                curWidth + horizontalMarginStart + horizontalMarginEnd + child.measuredWidth + itemSpacing
        }
    }
}

/*
 * Routes a tap to a child by its position and resizes the layout to the summed size of its visible
 * children. dispatchClickAt walks the children in index order and clicks the first match, looking
 * one level deeper into children tagged touch_child. wrapContentSize measures each visible child
 * with unbounded specs through measureChildView, then writes the sum into this layout's own params
 * along its orientation and requests a layout pass, so layoutParams must already be set.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import app.common2.DensityUtils

class VodScrollEndMeasureLayout : LinearLayout {

    private val tag = "VodScrollEndMeasureLayout"
    private val touchChildTag = "touch_child"

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returns false for a null event or for a view with no visible part; otherwise checks rawX and
     * rawY against the box from the view's window position to that position plus its width and
     * height, with edges included. For example, a view at (100, 200) sized 50x40 accepts x from
     * 100 to 150 and y from 200 to 240.
     */
    private fun isPointInView(ev: MotionEvent?, view: View): Boolean {
        if (ev == null) {
            return false
        }
        val x = ev.rawX
        val y = ev.rawY
        val localRect = Rect()
        val globalVisible = view.getLocalVisibleRect(localRect)
        if (!globalVisible) {
            return false
        }
        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)
        var allVisible = x >= location[0] && x <= location[0] + view.width
        allVisible = allVisible && y >= location[1] && y <= location[1] + view.height
        return allVisible

    }

    /**
     * Clicks at most one view and then stops, so earlier children win when hit areas overlap;
     * children that are not visible are skipped.
     */
    fun dispatchClickAt(event: MotionEvent?){
        if (event == null) {
            return
        }
        val childCount = this.childCount
        val x = event.x
        val y = event.y
        val tempRect = Rect(0, 0, 0, 0)
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt != null) {
                val tag = childAt.tag
                val globalVisible = childAt.getLocalVisibleRect(tempRect)
                if (globalVisible) {
                    // The tag is compared by its string form, so a null tag becomes "null" and
                    // never matches.
                    if (TextUtils.equals("$tag", touchChildTag)) {
                        if (childAt is ViewGroup) {
                            // Only the direct children of a tagged container are hit-tested; a
                            // tagged view that is empty or is not a container is clicked wherever
                            // the touch lands.
                            if (childAt.childCount > 0) {
                                childAt.children.forEach { view ->
                                    val isPointInView = isPointInView(event, view)
                                    if (isPointInView) {
                                        view.performClick()
                                        return
                                    }
                                }
                            } else {
                                childAt.performClick()
                                return
                            }
                        } else {
                            childAt.performClick()
                            return
                        }
                    } else {
                        val isPointInView = isPointInView(event, childAt)
                        if (isPointInView) {
                            childAt.performClick()
                            return
                        }
                    }
                }
            }
        }
        return
    }

    /**
     * In a vertical layout with visible children 120 and 80 px high, the height becomes 200;
     * widths are summed too but are only applied when horizontal.
     */
    fun wrapContentSize() {
        val dispatchLayerCount = this.childCount
        // The mode is UNSPECIFIED, so this large size is only a hint and does not bound the child.
        val specSize = DensityUtils.dpToPx(context, 999999f)
        var devWidth = 0
        var devHeight = 0

        for (i in 0 until dispatchLayerCount) {
            val childAt: View = getChildAt(i) ?: continue
            if (childAt.visibility != VISIBLE) {
                continue
            }
            measureChildView(
                childAt, MeasureSpec.makeMeasureSpec(
                    specSize,
                    MeasureSpec.UNSPECIFIED
                ), MeasureSpec.makeMeasureSpec(
                    specSize,
                    MeasureSpec.UNSPECIFIED
                )
            )
            devWidth += childAt.measuredWidth
            devHeight += childAt.measuredHeight
        }
        if (orientation == VERTICAL) {
            layoutParams.height = devHeight
        } else {
            layoutParams.width = devWidth
        }
        requestLayout()
    }

    /**
     * No padding is passed, so the child's own width and height params choose its specs: exact
     * values give EXACTLY, while wrap or match give an unbounded measure.
     */
    private fun measureChildView(child: View, widthPsec: Int, heightPsec: Int) {
        val params = child.layoutParams
        val childWidthSpec = getChildMeasureSpec(
            widthPsec,
            0,
            params.width
        )
        val childHeightSpec = getChildMeasureSpec(
            heightPsec,
            0,
            params.height
        )
        child.measure(childWidthSpec, childHeightSpec)
    }
}

/*
 * A NestedScrollView whose height is capped by the nsMaxHeight layout attribute; without that
 * attribute it measures like a normal NestedScrollView.
 */
package com.veldato.maiduidui.lib.ui.dialog.base

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.veldato.maiduidui.lib.ui.R

class MaxNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Stays -1, meaning no cap, when attrs is null or nsMaxHeight is absent.
     */
    private var maxHeight = -1

    init {
        attrs?.let {
            val attr = context.obtainStyledAttributes(attrs, R.styleable.MaxNestedScrollView, 0, 0)
            maxHeight = attr.getDimensionPixelSize(R.styleable.MaxNestedScrollView_nsMaxHeight, maxHeight)
            attr.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a cap of 300px, the height spec becomes AT_MOST 300 in place of the parent's, so
        // the view is at most 300px tall.
        val mheightMeasureSpec =
            if (maxHeight != -1) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, mheightMeasureSpec)
    }
}

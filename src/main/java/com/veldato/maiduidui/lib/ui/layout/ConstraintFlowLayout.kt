/*
 * Lays out a list of generated child views with one ConstraintLayout Flow helper that the layout
 * creates and owns. The constructor copies the Flow attributes from XML onto the helper, falling
 * back to fixed defaults. It then adds the helper as child 0, pinned to the parent's top, start
 * and end. setItems rebuilds every child after index 0 from a factory, gives each a fresh id and
 * hands those ids to the Flow, which positions them. The other public methods each forward one
 * Flow setting for changes after inflation.
 */
package com.veldato.maiduidui.lib.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.veldato.maiduidui.lib.ui.R
import app.util5.DisplayUtils

class ConstraintFlowLayout : ConstraintLayout {
    /**
     * Ids of the current item views in insertion order, which is the order the Flow places them
     * in; rebuilt on each setItems.
     */
    private val constraintIds: MutableList<Int> = arrayListOf()
    /**
     * Created in a property initializer, which runs after the super constructor, so context is
     * already set.
     */
    private val flowLayout: Flow = Flow(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.ConstraintFlowLayout, 0, 0)
        // Each int goes to the Flow unchanged; an absent attribute gives 0 for modes, styles and
        // aligns, 3 for max elements per wrap and 0.5 for every bias.
        flowLayout.setWrapMode(a.getInt(R.styleable.ConstraintFlowLayout_flow_wrapMode, 0))
        flowLayout.setMaxElementsWrap(
            a.getInt(R.styleable.ConstraintFlowLayout_flow_maxElementsWrap, 3)
        )
        flowLayout.setHorizontalStyle(
            a.getInt(R.styleable.ConstraintFlowLayout_flow_horizontalStyle, 0)
        )
        flowLayout.setVerticalStyle(a.getInt(R.styleable.ConstraintFlowLayout_flow_verticalStyle, 0))
        flowLayout.setHorizontalBias(
            a.getFloat(R.styleable.ConstraintFlowLayout_flow_horizontalBias, 0.5f)
        )
        flowLayout.setVerticalBias(a.getFloat(R.styleable.ConstraintFlowLayout_flow_verticalBias, 0.5f))
        flowLayout.setHorizontalAlign(
            a.getInt(R.styleable.ConstraintFlowLayout_flow_horizontalAlign, 0)
        )
        flowLayout.setVerticalAlign(a.getInt(R.styleable.ConstraintFlowLayout_flow_verticalAlign, 0))
        // Gaps are read as dimensions and converted to whole pixels, defaulting to 0.
        flowLayout.setHorizontalGap(
            a.getDimensionPixelSize(
                R.styleable.ConstraintFlowLayout_flow_horizontalGap, 0
            )
        )
        flowLayout.setVerticalGap(
            a.getDimensionPixelSize(R.styleable.ConstraintFlowLayout_flow_verticalGap, 0)
        )
        flowLayout.setFirstHorizontalStyle(
            a.getInt(
                R.styleable.ConstraintFlowLayout_flow_firstHorizontalStyle,
                0
            )
        )
        flowLayout.setFirstVerticalStyle(
            a.getInt(R.styleable.ConstraintFlowLayout_flow_firstVerticalStyle, 0)
        )
        flowLayout.setFirstHorizontalBias(
            a.getFloat(
                R.styleable.ConstraintFlowLayout_flow_firstHorizontalBias,
                0.5f
            )
        )
        flowLayout.setFirstVerticalBias(
            a.getFloat(
                R.styleable.ConstraintFlowLayout_flow_firstVerticalBias,
                0.5f
            )
        )
        flowLayout.setLastHorizontalStyle(
            a.getInt(R.styleable.ConstraintFlowLayout_flow_lastHorizontalStyle, 0)
        )
        flowLayout.setLastVerticalStyle(
            a.getInt(R.styleable.ConstraintFlowLayout_flow_lastVerticalStyle, 0)
        )
        flowLayout.setLastHorizontalBias(
            a.getFloat(
                R.styleable.ConstraintFlowLayout_flow_lastHorizontalBias,
                0.5f
            )
        )
        flowLayout.setLastVerticalBias(
            a.getFloat(
                R.styleable.ConstraintFlowLayout_flow_lastVerticalBias,
                0.5f
            )
        )
        // Every value has been read above; the array must not be used after recycling.
        a.recycle()
        // A width of 0 with start and end both tied to the parent makes the Flow span the parent's
        // width; its height wraps its rows, and no bottom constraint is set.
        val flowLayoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        flowLayoutParams.topToTop = LayoutParams.PARENT_ID
        flowLayoutParams.startToStart = LayoutParams.PARENT_ID
        flowLayoutParams.endToEnd = LayoutParams.PARENT_ID
        // Added first, so it is child index 0, which setItems relies on when it removes old items.
        addView(flowLayout, flowLayoutParams)
        // Runs only in the layout editor, filling the preview with five sample tags padded 14 dp
        // by 4 dp.
        if (isInEditMode) {
            setItems(listOf("测试Tag1", "测试Tag2", "测试Tag3", "测试Tag4", "测试Tag5")) { item, _ ->
                TextView(context).apply {
                    text = item
                    setPadding(
                        DisplayUtils.dpToPxCompat(context, 14f),
                        DisplayUtils.dpToPxCompat(context, 4f),
                        DisplayUtils.dpToPxCompat(context, 14f),
                        DisplayUtils.dpToPxCompat(context, 4f)
                    )
                    setBackgroundResource(R.drawable.shape_tv_report_bg)
                }
            }
        }
    }

    /**
     * Replaces all items: the factory gets each item with this layout as parent and must return a
     * view without a parent, or addView throws. An empty list leaves just the Flow, and equal
     * items still each get their own view.
     */
    fun <T> setItems(items: List<T>, itemViewFactory: (T, ViewGroup) -> View) {
        // Child 0 is the Flow helper; only the item views are removed.
        removeViews(1, childCount - 1)
        constraintIds.clear()
        items.forEach { item ->
            val id: Int = View.generateViewId()
            // The item is stored as the view's tag, so listeners can read it back from the view.
            itemViewFactory(item, this).also {
                it.id = id
                it.tag = item
                addView(it)
            }
            constraintIds.add(id)
        }
        // Set after all views are added, so every referenced id belongs to a current child.
        flowLayout.referencedIds = constraintIds.toIntArray()
        // In the editor the layout is requested at once; otherwise the request is posted to run on
        // a later turn of the UI thread's queue.
        if (isInEditMode) {
            flowLayout.requestLayout()
        } else {
            post(Runnable {
                flowLayout.requestLayout()
            })
        }
    }

    /**
     * This and the following setters change one Flow setting after construction, taking the same
     * int and float values as the XML attributes.
     */
    fun setFirstHorizontalBias(value: Float) {
        flowLayout.setFirstHorizontalBias(value)
    }

    fun setFirstHorizontalStyle(value: Int) {
        flowLayout.setFirstHorizontalStyle(value)
    }

    fun setFirstVerticalBias(value: Float) {
        flowLayout.setFirstVerticalBias(value)
    }

    fun setFirstVerticalStyle(value: Int) {
        flowLayout.setFirstVerticalStyle(value)
    }

    fun setHorizontalAlign(value: Int) {
        flowLayout.setHorizontalAlign(value)
    }

    fun setHorizontalBias(value: Float) {
        flowLayout.setHorizontalBias(value)
    }

    /**
     * Takes pixels, whereas the XML attribute is converted from its dimension unit.
     */
    fun setHorizontalGap(value: Int) {
        flowLayout.setHorizontalGap(value)
    }

    fun setHorizontalStyle(value: Int) {
        flowLayout.setHorizontalStyle(value)
    }

    fun setLastHorizontalBias(value: Float) {
        flowLayout.setLastHorizontalBias(value)
    }

    fun setLastHorizontalStyle(value: Int) {
        flowLayout.setLastHorizontalStyle(value)
    }

    fun setLastVerticalBias(value: Float) {
        flowLayout.setLastVerticalBias(value)
    }

    fun setLastVerticalStyle(value: Int) {
        flowLayout.setLastVerticalStyle(value)
    }

    /**
     * Overrides the 3 that is used when the XML attribute is absent.
     */
    fun setMaxElementsWrap(value: Int) {
        flowLayout.setMaxElementsWrap(value)
    }

    fun setVerticalAlign(value: Int) {
        flowLayout.setVerticalAlign(value)
    }

    fun setVerticalBias(value: Float) {
        flowLayout.setVerticalBias(value)
    }

    fun setVerticalGap(value: Int) {
        flowLayout.setVerticalGap(value)
    }

    fun setVerticalStyle(value: Int) {
        flowLayout.setVerticalStyle(value)
    }

    /**
     * Same int meaning as the flow_wrapMode attribute, whose default here is 0.
     */
    fun setWrapMode(value: Int) {
        flowLayout.setWrapMode(value)
    }
}

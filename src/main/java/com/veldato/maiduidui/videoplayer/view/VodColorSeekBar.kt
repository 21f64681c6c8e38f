/*
 * Recolors a seek bar's background, secondary-progress and progress layers using two-color
 * gradients. On the first measure or color change, the layers of the progress LayerDrawable are
 * searched and their GradientDrawables are cached. changeDefColor then applies the built-in
 * palette and changeColor applies the public color arrays. Construction applies the defaults at
 * once.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

open class VodColorSeekBar : AppCompatSeekBar {
    /**
     * Cached after the layer search; a layer of any other shape leaves its field null, and its
     * recolor is skipped.
     */
    private var bgGradientDrawable: GradientDrawable? = null
    private var processGradientDrawable: GradientDrawable? = null
    private var secondGradientDrawable: GradientDrawable? = null

    /**
     * The def arrays are used only by changeDefColor and cannot be changed from outside.
     */
    private val defColorsProgressBackground = intArrayOf(
        Color.parseColor("#4DE5E9F1"),
        Color.parseColor("#4DE5E9F1")
    )

    private val defColorsProgress = intArrayOf(
        Color.parseColor("#FF7DCEFF"),
        Color.parseColor("#FF00A9FF")
    )

    private val defSecondColorsProgress = intArrayOf(
        Color.parseColor("#4DE5E9F1"),
        Color.parseColor("#4DE5E9F1")
    )

    /**
     * Assigning these arrays has no visible effect until changeColor is called.
     */
    var colorsProgressBackground = intArrayOf(
        Color.parseColor("#4DE5E9F1"),
        Color.parseColor("#4DE5E9F1")
    )

    var colorsProgress = intArrayOf(
        Color.parseColor("#FFC9DEF8"),
        Color.parseColor("#FFFF8EA4")
    )

    var secondColorsProgress = intArrayOf(
        Color.parseColor("#4DE5E9F1"),
        Color.parseColor("#4DE5E9F1")
    )

    var radius = 999f

    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context!!, attrs) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initView()
    }

    private fun findSeekBarDrawable() {
        // 避免开销
        if (processGradientDrawable != null) return
        // 获取进度条的Drawable
        if (progressDrawable != null && progressDrawable is LayerDrawable) {
            val layerDrawable = progressDrawable as LayerDrawable
            val count = layerDrawable.numberOfLayers
            // Layers are matched by id: the background must itself be a GradientDrawable, while
            // progress and secondaryProgress must be ScaleDrawables that wrap one.
            for (index in 0 until count) {

                val layerId = layerDrawable.getId(index)
                val layerChild = layerDrawable.getDrawable(index)
                when (layerId) {
                    android.R.id.background -> {
                        if (layerChild is GradientDrawable) {
                            bgGradientDrawable = layerChild
                        }
                    }

                    android.R.id.secondaryProgress -> {
                        if (layerChild is ScaleDrawable) {
                            if (layerChild.drawable != null && layerChild.drawable is GradientDrawable) {
                                secondGradientDrawable = layerChild.drawable as GradientDrawable
                            }
                        }
                    }

                    android.R.id.progress -> {
                        if (layerChild is ScaleDrawable) {
                            if (layerChild.drawable != null && layerChild.drawable is GradientDrawable) {
                                processGradientDrawable = layerChild.drawable as GradientDrawable
                            }
                        }
                    }

                }
            }
        }
    }

    fun changeColor() {
        // Searches the layers here too, since a color change can come before the first measure.
        if (processGradientDrawable == null) {
            findSeekBarDrawable()
        }
        processGradientDrawable?.colors = colorsProgress
        secondGradientDrawable?.colors = secondColorsProgress
        bgGradientDrawable?.colors = colorsProgressBackground
    }

    fun changeDefColor() {
        if (processGradientDrawable == null) {
            findSeekBarDrawable()
        }
        processGradientDrawable?.colors = defColorsProgress
        secondGradientDrawable?.colors = defSecondColorsProgress
        bgGradientDrawable?.colors = defColorsProgressBackground
    }

    /**
     * Does nothing here; subclasses can override it to release their own resources.
     */
    open fun onDestroy() {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After the first successful search this returns at once, so running it on every measure
        // costs little.
        findSeekBarDrawable()
    }

    private fun initView() {
        // The superclass constructor has already set the progress drawable from attributes or
        // style, so the defaults can be applied to it.
        changeDefColor()
    }
}

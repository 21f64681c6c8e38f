/*
 * Shows one tab's title and two icons, and styles them by how far the tab's slot (tagViewIndex) is
 * from the center slot (centerViewIndex). Distance 0, distance 1 and any larger distance pick
 * entries from the scale, text-scale and Y-offset tables. bindModel fills the views from
 * tabItemModel. applyStyle sets the settled look, while applyAnimProgress blends from the look of
 * preViewIndex to that of tagViewIndex.
 */
package com.veldato.maiduidui.view.yearVipModuleItem

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.ListGifImageView
import kotlin.math.abs

class ModuleYearVipTabItem : FrameLayout {
    private var titleView: TextView? = null
    private var selectedIcon: ListGifImageView? = null
    private var unselectedIcon: ListGifImageView? = null
    /**
     * Fraction of the container width that this tab is centered on; a negative value means it is
     * not placed yet.
     */
    var positionPercent = -1f
    var preViewIndex = -1
    var tagViewIndex = -1
    var centerViewIndex = -1
    private val scaleFactors = floatArrayOf(1.00f, 0.80f, 0.60f) // 缩放系数
    private val textScales = floatArrayOf(1.00f, 0.833f, 0.6667f) // 文字缩放系数
    /**
     * Converted to pixels once, when the view is created.
     */
    private val translationOffsets = intArrayOf(
        DisplayUtils.dpToPxCompat(context, 52f),  // 当前position对应的Y轴偏移
        DisplayUtils.dpToPxCompat(context, 48f),  // 左右相邻position对应的Y轴偏移
        DisplayUtils.dpToPxCompat(context, 42f)   // 左右间隔一个position对应的Y轴偏移
    )
    private val selectedColor = Color.parseColor("#FF848EC9")
    private val unselectedColor = Color.parseColor("#FF909399")
    private val argbEvaluator = ArgbEvaluator()

    constructor(context: Context) : super(context) {
        val itemView = inflate(context, R.layout.module_year_vip_anim_tab_item, this)
        titleView = itemView.findViewById(R.id.text_tab_item_title)
        selectedIcon = itemView.findViewById(R.id.img_year_item_tab)
        unselectedIcon = itemView.findViewById(R.id.img_year_item_tab_un_select)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val itemView = inflate(context, R.layout.module_year_vip_anim_tab_item, this)
        titleView = itemView.findViewById(R.id.text_tab_item_title)
        selectedIcon = itemView.findViewById(R.id.img_year_item_tab)
        unselectedIcon = itemView.findViewById(R.id.img_year_item_tab_un_select)
    }

    /**
     * Both values are -1 when no model is bound.
     */
    val dataIndex get() = tabItemModel?.dataIndex ?: -1
    val virtualPosition get() = tabItemModel?.virtualPosition ?: -1

    /**
     * Returns the last entry of nextAnimPercent, or -1 when that array is null or empty.
     */
    val lastAnimPercent: Float get() {
        val animPercent = nextAnimPercent
        if (animPercent == null || animPercent.isEmpty()) {
            return -1F
        }
        return animPercent[animPercent.size - 1];
    }

    var tabItemModel: ModuleYearVipCardTabLayout.TabItemModel? = null
    var nextAnimPercent: FloatArray? = null
    fun hasPosition() = positionPercent >= 0F

    /**
     * Does nothing without a model, and it sets content only, so applyStyle is still needed for
     * the look.
     */
    fun bindModel() {
        tabItemModel?.let { itemModel ->
            setText(itemModel.title)
            selectedIcon?.loadUrl(itemModel.iconImgUrl)
            unselectedIcon?.loadUrl(itemModel.notSelectIconUrl)
        }
    }

    fun applyStyle() {
        // Without a known center slot, the views keep their current look.
        if (centerViewIndex == -1) return

        // Example: tag 3 with center 2 gives index 1, meaning text scale 0.833, icon scale 0.8 and
        // a 48dp title offset. Tag 5 with center 2 gives index 2.
        val index = when {
            tagViewIndex == centerViewIndex -> 0
            abs(tagViewIndex - centerViewIndex) == 1 -> 1
            else -> 2
        }

        // 应用文字缩放
        titleView?.apply {
            scaleX = textScales[index]
            scaleY = textScales[index]
        }

        // 应用图标缩放
        selectedIcon?.apply {
            scaleX = scaleFactors[index]
            scaleY = scaleFactors[index]
        }
        unselectedIcon?.apply {
            scaleX = scaleFactors[index]
            scaleY = scaleFactors[index]
        }
        // 设置颜色和显示图标
        if (tagViewIndex == centerViewIndex) {
            titleView?.setTextColor(selectedColor)
            // 选中状态：显示高亮图标，隐藏未选中图标
            selectedIcon?.alpha = 1.0f
            unselectedIcon?.alpha = 0.0f
        } else {
            titleView?.setTextColor(unselectedColor)
            // 未选中状态：显示未选中图标，隐藏高亮图标
            selectedIcon?.alpha = 0.0f
            unselectedIcon?.alpha = 1.0f
        }
        // 应用Y轴偏移
        titleView?.translationY = translationOffsets[index].toFloat()
    }

    /**
     * A factor of 0 reproduces the look for preViewIndex and a factor of 1 the look for
     * tagViewIndex, with linear blending between them. Unlike applyStyle, it does not check for an
     * unset centerViewIndex.
     */
    fun applyAnimProgress(factor: Float) {
        val preIndex = when {
            preViewIndex == centerViewIndex -> 0
            abs(preViewIndex - centerViewIndex) == 1 -> 1
            else -> 2
        }
        val tagIndex = when {
            tagViewIndex == centerViewIndex -> 0
            abs(tagViewIndex - centerViewIndex) == 1 -> 1
            else -> 2
        }
        // 计算当前进度下的缩放系数
        val currentTextScale = textScales[preIndex] + (textScales[tagIndex] - textScales[preIndex])*factor
        val currentIconScale = scaleFactors[preIndex] + (scaleFactors[tagIndex] - scaleFactors[preIndex])*factor

        // 应用文字缩放
        titleView?.apply {
            scaleX = currentTextScale
            scaleY = currentTextScale
        }

        selectedIcon?.apply {
            scaleX = currentIconScale
            scaleY = currentIconScale
        }
        unselectedIcon?.apply {
            scaleX = currentIconScale
            scaleY = currentIconScale
        }

        // Moving onto the center fades the highlighted icon in, and leaving the center fades it
        // out. Otherwise it stays hidden. The tag check runs first, so it decides the case when
        // both indexes equal the center.
        if (tagViewIndex == centerViewIndex) {
            selectedIcon?.alpha = factor
            unselectedIcon?.alpha = 1 - factor
        } else if (preViewIndex == centerViewIndex) {
            selectedIcon?.alpha = 1 - factor
            unselectedIcon?.alpha = factor
        } else {
            selectedIcon?.alpha = 0.0f
            unselectedIcon?.alpha = 1.0f
        }

        // 使用 ArgbEvaluator 实现颜色平滑过渡
        val currentColor = if (tagViewIndex == centerViewIndex) {
            // 从未选中状态过渡到选中状态
            argbEvaluator.evaluate(factor, unselectedColor, selectedColor) as Int
        } else if (preViewIndex == centerViewIndex) {
            // 从选中状态过渡到未选中状态
            argbEvaluator.evaluate(factor, selectedColor, unselectedColor) as Int
        } else {
            // 既不过渡到选中状态，也不从选中状态过渡，使用未选中颜色
            unselectedColor
        }

        titleView?.setTextColor(currentColor)
        // 应用Y轴偏移
        val currentTranslation = translationOffsets[preIndex] + (translationOffsets[tagIndex] - translationOffsets[preIndex])*factor
        titleView?.translationY = currentTranslation
    }

    private fun setText(text: String) {
        titleView?.text = text
    }
}

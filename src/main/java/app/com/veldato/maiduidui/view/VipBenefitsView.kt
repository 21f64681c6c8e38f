/*
 * A two-column membership comparison panel that inflates its child views into this FrameLayout and
 * switches between three looks: the year-VIP column highlighted, the VIP column highlighted, or
 * neither. Every constructor runs initViews, which looks up the children, gathers the benefit
 * TextViews into two lists, paints the year header text with a gradient and applies the plain
 * state. Each public show method calls both private column setters, one with true and one with
 * false, and then sets the two divider visibilities. Each setter's branches write the same size,
 * background, corner, typeface and item-6 height values, so a state change fully overwrites the
 * previous state. The background drawables are lazy and reused across calls.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.ViewStyleUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2
import com.veldato.maiduidui.common.view.FastRatioImageView2

/**
 * 年VIP和VIP权益视图
 * 支持三种展示状态：
 * 1. 选中年VIP：年VIP列高亮（含底色背景），VIP列正常
 * 2. 选中VIP：VIP列高亮（含底色背景），年VIP列正常
 * 3. 普通状态：年VIP列和VIP列都正常，无底色背景
 */
class VipBenefitsView : FrameLayout {

    /**
     * Outer frame of the year column; its layout params are rewritten on every state change.
     */
    private var yearVipColumnFrame: FrameLayout? = null
    private var yearVipColumnBaseBg: View? = null  // 年VIP列基础底色背景（默认隐藏）
    private var yearVipColumnContainer: LinearLayout? = null
    private var yearVipHeaderFrame: FastRatioFrameLayout2? = null
    private var yearVipHeader: TextView? = null
    private var yearVipBenefits1: TextView? = null
    private var yearVipBenefits2: TextView? = null
    private var yearVipBenefits4: TextView? = null
    private var yearVipBenefits5: TextView? = null
    /**
     * Holder of the sixth year-column item; its height toggles between 64dp when highlighted and
     * 59dp otherwise.
     */
    private var yearVipBenefits6Frame: FastRatioFrameLayout2? = null
    private var yearVipBenefits6: TextView? = null

    private var vipColumnFrame: FrameLayout? = null
    private var vipColumnBaseBg: View? = null  // VIP列基础底色背景（默认隐藏）
    private var vipColumnContainer: LinearLayout? = null
    private var vipHeaderFrame: FastRatioFrameLayout2? = null
    private var vipHeader: TextView? = null
    private var vipBenefits1: TextView? = null
    private var vipBenefits2: TextView? = null
    private var vipBenefits4: TextView? = null
    /**
     * The VIP column's sixth item is an image, and its own height toggles between the same 64dp
     * and 59dp.
     */
    private var vipBenefits6Image: FastRatioImageView2? = null
    
    // 中间分栏View
    private var columnDivider1: View? = null
    private var columnDivider2: View? = null

    // 存储所有权益Text，用于统一设置加粗
    private var yearVipBenefitTexts = mutableListOf<TextView?>()
    private var vipBenefitTexts = mutableListOf<TextView?>()

    // 普通状态背景（年VIP列表头）
    private val normalYearVipBenefitsBg by lazy {
        // 渐变色：#66E9F2FF, #66C5DEFF, #66D0C0FF, #66EAAFFF
        DrawableUtils.rectGradient(
            intArrayOf(
                Color.parseColor("#66E9F2FF"),
                Color.parseColor("#66C5DEFF"),
                Color.parseColor("#66D0C0FF"),
                Color.parseColor("#66EAAFFF")
            ),
            GradientDrawable.Orientation.TL_BR
        )
    }
    // 高亮状态背景（年VIP列表头）
    private val highlightYearVipBenefitsBg by lazy {
        // Unlike the other header backgrounds, which are gradients built in code, this one comes
        // from a drawable resource; it is resolved on the first highlight and the same instance is
        // reused after that.
        ResourcesCompat.getDrawable(resources, R.drawable.ic_year_vip_benefits_header, context?.theme)
    }
    // 普通状态背景（VIP列表头）
    private val normalVipBenefitsBg by lazy {
        // 渐变色：#FFF9E3, #FFF1E8
        DrawableUtils.rectGradient(
            intArrayOf(
                Color.parseColor("#FFF9E3"),
                Color.parseColor("#FFF1E8")
            ),
            GradientDrawable.Orientation.TL_BR
        )
    }
    // 高亮状态背景（VIP列表头）
    private val highlightVipBenefitsBg by lazy {
        // 渐变色：#EFD8AC, #DAB074
        DrawableUtils.rectGradient(
            intArrayOf(
                Color.parseColor("#EFD8AC"),
                Color.parseColor("#DAB074")
            ),
            GradientDrawable.Orientation.TL_BR
        )
    }
    // 年VIP列高亮背景
    private val highlightYearVipColumnBg by lazy {
        // Four translucent stops running top to bottom, with 6dp corners and a 1dp stroke; this
        // single instance is assigned to the container on every year highlight.
        DrawableUtils.DrawableBuilder(context)
            .setColors(
                Color.parseColor("#33EAAFFF"),  // TOP位置
                Color.parseColor("#33D0C0FF"),
                Color.parseColor("#33C5DEFF"),
                Color.parseColor("#33E9F2FF")   // BOTTOM位置
            )
            .setCornerRadiusDp(6f)
            .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .setStrokeColor(ResourcesCompat.getColor(resources, R.color.def_p1_l5, context?.theme))
            .setStrokeWidth(1f)
            .build()
    }
    // VIP列高亮背景（带描边）
    private val highlightVipColumnBg by lazy {
        // A single translucent fill with the same 6dp corners and 1dp stroke as the year column's
        // highlight.
        DrawableUtils.DrawableBuilder(context)
            .setColors(Color.parseColor("#17DAD479"))
            .setCornerRadiusDp(6f)
            .setStrokeColor(ResourcesCompat.getColor(resources, R.color.def_p1_l5, context?.theme))
            .setStrokeWidth(1f)
            .build()
    }

    /**
     * All four constructors call initViews after super, so the children exist and the plain state
     * is applied before the view is returned.
     */
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become direct children of this
     * view and findViewById searches them; this must run before any show or select call, because
     * every setter reads these fields.
     */
    private fun initViews(context: Context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.merge_vip_benefits, this, true)

        // 年VIP列视图
        yearVipColumnFrame = findViewById(R.id.flYearVipColumn)
        yearVipColumnBaseBg = findViewById(R.id.vYearVipColumnBaseBg)
        yearVipColumnContainer = findViewById(R.id.llYearVipColumn)
        yearVipHeaderFrame = findViewById(R.id.flYearVipHeader)
        yearVipHeader = findViewById(R.id.tvYearVipHeader)
        yearVipBenefits1 = findViewById(R.id.tvYearVipBenefits1)
        yearVipBenefits2 = findViewById(R.id.tvYearVipBenefits2)
        yearVipBenefits4 = findViewById(R.id.tvYearVipBenefits4)
        yearVipBenefits5 = findViewById(R.id.tvYearVipBenefits5)
        yearVipBenefits6Frame = findViewById(R.id.flYearVipBenefits6)
        yearVipBenefits6 = findViewById(R.id.tvYearVipBenefits6)

        // VIP列视图
        vipColumnFrame = findViewById(R.id.flVipColumn)
        vipColumnBaseBg = findViewById(R.id.vVipColumnBaseBg)
        vipColumnContainer = findViewById(R.id.llVipColumn)
        vipHeaderFrame = findViewById(R.id.flVipHeader)
        vipHeader = findViewById(R.id.tvVipHeader)
        vipBenefits1 = findViewById(R.id.tvVipBenefits1)
        vipBenefits2 = findViewById(R.id.tvVipBenefits2)
        vipBenefits4 = findViewById(R.id.tvVipBenefits4)
        vipBenefits6Image = findViewById(R.id.ivVipBenefits6)
        
        // 中间分栏View
        columnDivider1 = findViewById(R.id.vColumnDivider1)
        columnDivider2 = findViewById(R.id.vColumnDivider2)

        // 初始化Text列表
        yearVipBenefitTexts.add(yearVipBenefits1)
        yearVipBenefitTexts.add(yearVipBenefits2)
        yearVipBenefitTexts.add(yearVipBenefits4)
        yearVipBenefitTexts.add(yearVipBenefits5)
        yearVipBenefitTexts.add(yearVipBenefits6)

        // vipHeader is in this list, so the VIP header turns bold with its column; yearVipHeader
        // is not in the year list, so its weight never changes.
        vipBenefitTexts.add(vipHeader)
        vipBenefitTexts.add(vipBenefits1)
        vipBenefitTexts.add(vipBenefits2)
        vipBenefitTexts.add(vipBenefits4)

        // Lets children draw outside their own bounds instead of being clipped by their parent.
        clipChildren = false

        // 年VIP表头文字的渐变色
        val textColors = arrayOf(
            "#B49CF2",
            "#641CA4"
        )
        // The gradient text is set only here; later state changes swap the header's background but
        // never its text color.
        ViewStyleUtils.setTextGradientFromStrings(yearVipHeader, textColors)

        // 默认普通状态
        showNormal()
    }

    /**
     * 显示选中年VIP状态
     * - 年VIP列：高亮
     * - VIP列：正常
     * - 年VIP权益文字加粗
     * - 两条中间分栏View都隐藏
     */
    fun showYearVipHighlighted() {
        // 设置年VIP列高亮边框和背景
        setYearVipColumnHighlighted(true)
        // 设置VIP列正常
        setVipColumnHighlighted(false)
        // 隐藏中间分栏View
        columnDivider1?.visibility = View.GONE
        // Divider rules: year highlight hides both dividers, VIP highlight shows only the first,
        // and the plain state shows both.
        columnDivider2?.visibility = View.GONE
    }

    /**
     * 显示选中VIP状态
     * - VIP列：高亮
     * - 年VIP列：正常
     * - VIP权益文字加粗
     */
    fun showVipHighlighted() {
        // 设置年VIP列正常
        setYearVipColumnHighlighted(false)
        // 设置VIP列高亮边框和背景
        setVipColumnHighlighted(true)
        // 只显示第一条中间分栏View
        columnDivider1?.visibility = View.VISIBLE
        columnDivider2?.visibility = View.GONE
    }

    /**
     * 显示普通状态
     * - 年VIP列：正常
     * - VIP列：正常
     * - 所有权益文字正常
     */
    fun showNormal() {
        // 设置年VIP列正常
        setYearVipColumnHighlighted(false)
        // 设置VIP列正常
        setVipColumnHighlighted(false)
        // 设置中间分栏View显示
        columnDivider1?.visibility = View.VISIBLE
        columnDivider2?.visibility = View.VISIBLE
    }

    /**
     * 设置VIP列高亮/正常状态
     */
    private fun setVipColumnHighlighted(highlighted: Boolean) {
        // The as? cast skips resizing when the frame's params are not margin params; assigning the
        // mutated params back through let makes the view request a new layout, which changing the
        // fields alone would not.
        if (highlighted) {
            // VIP列高亮：调整列尺寸并去掉边距
            (vipColumnFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Highlighted size is a fixed 8dp wide and 405dp tall, with the top, bottom and
                // right margins cleared.
                width = DisplayUtils.dpToPxCompat(context, 8f)
                height = DisplayUtils.dpToPxCompat(context, 405f)
                topMargin = 0
                bottomMargin = 0
                rightMargin = 0
            }?.let { vipColumnFrame?.layoutParams = it }
            // 显示VIP列的底色背景View
            vipColumnBaseBg?.visibility = View.VISIBLE

            // VIP列高亮背景
            vipColumnContainer?.background = highlightVipColumnBg

            // VIP列表头高亮：高度41dp，上、左、右各留1dp
            (vipHeaderFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The 41dp height plus the 1dp top margin takes 42dp vertically, the same height
                // the highlighted year header gets.
                height = DisplayUtils.dpToPxCompat(context, 41f)
                topMargin = DisplayUtils.dpToPxCompat(context, 1f)
                leftMargin = DisplayUtils.dpToPxCompat(context, 1f)
                rightMargin = DisplayUtils.dpToPxCompat(context, 1f)
            }?.let { vipHeaderFrame?.layoutParams = it }
            // Turns on both top corners; the normal branch clears all corners and turns only the
            // top-right one back on.
            vipHeaderFrame?.setToDrawLeftUp(true)  // 显示左上角
            vipHeaderFrame?.setToDrawRightUp(true)  // 显示右上角
            vipHeader?.background = highlightVipBenefitsBg

            // VIP权益文字加粗
            vipBenefitTexts.forEach { it?.typeface = Typeface.DEFAULT_BOLD }

            // 图片高度更新为64dp
            vipBenefits6Image?.layoutParams?.apply {
                // Only the height is changed; the cast-free params keep their type and width.
                height = DisplayUtils.dpToPxCompat(context, 64f)
            }?.let { vipBenefits6Image?.layoutParams = it }

        } else {
            // VIP列正常：自适应高度，带1dp边距
            (vipColumnFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Undoes each value the highlight branch set: width 0, WRAP_CONTENT height and 1dp
                // top, bottom and right margins, so toggling back and forth leaves no leftover
                // margins.
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                topMargin = DisplayUtils.dpToPxCompat(context, 1f)
                bottomMargin = DisplayUtils.dpToPxCompat(context, 1f)
                rightMargin = DisplayUtils.dpToPxCompat(context, 1f)
            }?.let { vipColumnFrame?.layoutParams = it }
            // 隐藏VIP列的底色背景View
            vipColumnBaseBg?.visibility = View.GONE

            // VIP列无背景
            vipColumnContainer?.background = null

            // VIP列表头普通状态：高度37dp，无边距
            (vipHeaderFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Back to 37dp with all three margins zero, undoing the highlight's 41dp height
                // and 1dp margins.
                height = DisplayUtils.dpToPxCompat(context, 37f)
                topMargin =0
                leftMargin = 0
                rightMargin = 0
            }?.let { vipHeaderFrame?.layoutParams = it }
            // Clears both top corners and then turns the top-right one back on, so the plain VIP
            // header keeps one top corner while the plain year header keeps none.
            vipHeaderFrame?.disableAllCorners()
            vipHeaderFrame?.setToDrawRightUp(true)
            vipHeader?.background = normalVipBenefitsBg

            // VIP权益文字正常
            vipBenefitTexts.forEach { it?.typeface = Typeface.DEFAULT }

            // 图片高度恢复59dp
            vipBenefits6Image?.layoutParams?.apply {
                // Restores the 59dp height that the highlight branch raised to 64dp.
                height = DisplayUtils.dpToPxCompat(context, 59f)
            }?.let { vipBenefits6Image?.layoutParams = it }
        }
    }

    /**
     * 设置年VIP列高亮/正常状态
     */
    private fun setYearVipColumnHighlighted(highlighted: Boolean) {
        if (highlighted) {
            // 年VIP列高亮：调整列尺寸并去掉上下边距
            (yearVipColumnFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Same 8dp by 405dp size as the VIP highlight, but only the top and bottom margins
                // are cleared; the right margin is left as the layout set it.
                width = DisplayUtils.dpToPxCompat(context, 8f)
                height = DisplayUtils.dpToPxCompat(context, 405f)
                topMargin = 0
                bottomMargin = 0
            }?.let { yearVipColumnFrame?.layoutParams = it }
            // 显示年VIP列的底色背景View
            yearVipColumnBaseBg?.visibility = View.VISIBLE

            // 年VIP列高亮背景
            yearVipColumnContainer?.background = highlightYearVipColumnBg

            // 年VIP列表头高亮：高度42dp
            yearVipHeaderFrame?.layoutParams?.apply {
                // Only the height changes here, with no margin-params cast and no margins changed,
                // unlike the VIP header's 41dp with 1dp margins.
                height = DisplayUtils.dpToPxCompat(context, 42f)
            }?.let { yearVipHeaderFrame?.layoutParams = it }
            yearVipHeaderFrame?.setToDrawLeftUp(true)  // 显示左上角
            yearVipHeaderFrame?.setToDrawRightUp(true)  // 显示右上角
            // Swaps in the drawable from the resource; the header text keeps the gradient set in
            // initViews.
            yearVipHeader?.background = highlightYearVipBenefitsBg

            // 年VIP权益文字加粗
            yearVipBenefitTexts.forEach { it?.typeface = Typeface.DEFAULT_BOLD }

            // 权益6容器高度更新为64dp
            yearVipBenefits6Frame?.layoutParams?.apply {
                height = DisplayUtils.dpToPxCompat(context, 64f)
            }?.let { yearVipBenefits6Frame?.layoutParams = it }

        } else {
            // 年VIP列正常：自适应高度，上下各留1dp
            (yearVipColumnFrame?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // Undoes the highlight: width 0, WRAP_CONTENT height and 1dp top and bottom
                // margins, which are the only fields the highlight branch touched.
                width = 0
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                topMargin = DisplayUtils.dpToPxCompat(context, 1f)
                bottomMargin = DisplayUtils.dpToPxCompat(context, 1f)
            }?.let { yearVipColumnFrame?.layoutParams = it }
            // 隐藏年VIP列的底色背景View
            yearVipColumnBaseBg?.visibility = View.GONE

            // 年VIP列无背景
            yearVipColumnContainer?.background = null

            // 年VIP列表头普通状态：高度37dp
            yearVipHeaderFrame?.layoutParams?.apply {
                height = DisplayUtils.dpToPxCompat(context, 37f)
            }?.let { yearVipHeaderFrame?.layoutParams = it }
            // Clears every corner and turns none back on, unlike the VIP header, which keeps its
            // top-right corner.
            yearVipHeaderFrame?.disableAllCorners()
            yearVipHeader?.background = normalYearVipBenefitsBg

            // 年VIP权益文字正常
            yearVipBenefitTexts.forEach { it?.typeface = Typeface.DEFAULT }

            // 权益6容器高度恢复59dp
            yearVipBenefits6Frame?.layoutParams?.apply {
                height = DisplayUtils.dpToPxCompat(context, 59f)
            }?.let { yearVipBenefits6Frame?.layoutParams = it }
        }
    }

    /**
     * 根据选中状态选择显示
     * @param isYearVipSelected 是否选中年VIP
     * @param isVipSelected 是否选中VIP
     */
    fun selectState(isYearVipSelected: Boolean, isVipSelected: Boolean) {
        // Year selection is checked first, so (true, true) shows the year highlight, (false, true)
        // the VIP highlight and (false, false) the plain state.
        when {
            isYearVipSelected -> showYearVipHighlighted()
            isVipSelected -> showVipHighlighted()
            else -> showNormal()
        }
    }
}

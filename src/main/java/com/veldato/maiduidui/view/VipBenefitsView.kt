/*
 * Shows a two-column membership benefits comparison (a year column and a VIP column) and switches
 * it among three looks: normal, year highlighted, or VIP highlighted. Construction inflates the
 * layout into this view, caches the child views, groups the benefit TextViews into two lists, then
 * applies the normal look. Each show method calls both column setters and then sets both dividers,
 * so every look is rebuilt in full and none depends on the look before it. The highlight and
 * normal backgrounds are lazy, so each is built on first use and then reused on later toggles.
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
import app.util5.ViewStyleUtils
import app.common2.DensityUtils
import app.common2.DrawableUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2
import com.veldato.maiduidui.common.view.FastRatioImageView2

/**
 * VIP权益对比视图组件
 * 支持三种状态：普通状态、VIP高亮、年VIP高亮
 */
class VipBenefitsView : FrameLayout {

    // 外层列容器（年费框 + VIP框）
    private var flYearVipColumn: FrameLayout? = null
    /**
     * Shown only while the year column is highlighted and hidden otherwise; the VIP column's base
     * view behaves the same way.
     */
    private var vYearVipColumnBaseBg: View? = null
    private var flVipColumn: FrameLayout? = null
    private var vVipColumnBaseBg: View? = null

    /**
     * Gets highlightYearVipColumnBg when highlighted and a null background otherwise; llVipColumn
     * does the same with highlightVipColumnBg.
     */
    private var llYearVipColumn: LinearLayout? = null
    private var flYearVipHeader: FastRatioFrameLayout2? = null
    private var tvYearVipHeaderText: TextView? = null
    private var tvYearVipBenefit1: TextView? = null
    private var tvYearVipBenefit2: TextView? = null
    private var tvYearVipBenefit4: TextView? = null
    private var tvYearVipBenefit5: TextView? = null
    /**
     * Its height switches between 64dp when highlighted and 59dp when normal, the same values used
     * for ivVipBenefit6.
     */
    private var flYearVipBenefit6: FastRatioFrameLayout2? = null
    private var tvYearVipBenefit6: TextView? = null

    private var llVipColumn: LinearLayout? = null
    private var flVipHeader: FastRatioFrameLayout2? = null
    private var tvVipHeaderText: TextView? = null
    private var tvVipBenefit1: TextView? = null
    private var tvVipBenefit2: TextView? = null
    private var tvVipBenefit4: TextView? = null
    private var ivVipBenefit6: FastRatioImageView2? = null
    /**
     * Divider 1 is visible in the normal and VIP-highlight looks, while divider 2 is visible only
     * in the normal look.
     */
    private var vColumnDivider1: View? = null
    private var vColumnDivider2: View? = null

    // 年VIP权益文本列表
    private val yearBenefitTexts: MutableList<TextView?> = mutableListOf()

    // VIP权益文本列表
    private val vipBenefitTexts: MutableList<TextView?> = mutableListOf()

    /**
     * Colour strings carry a leading alpha byte. This gradient is the year header background in
     * the non-highlighted look.
     */
    private val normalYearVipBenefitsBg by lazy {
        DrawableUtil.createRectGradient(
            intArrayOf(
                Color.parseColor("#66E9F2FF"),
                Color.parseColor("#66C5DEFF"),
                Color.parseColor("#66D0C0FF"),
                Color.parseColor("#66EAAFFF"),
            ),
            GradientDrawable.Orientation.TL_BR
        )
    }

    /**
     * Column frame for the highlighted year column: a four-stop top-to-bottom gradient with a 6
     * radius and a 1-wide stroke from def_p1_l5.
     */
    private val highlightYearVipColumnBg by lazy {
        DrawableUtil.ShapeBuilder(context)
            .setColors(
                Color.parseColor("#33EAAFFF"),
                Color.parseColor("#33D0C0FF"),
                Color.parseColor("#33C5DEFF"),
                Color.parseColor("#33E9F2FF")
            )
            .setRadius(6f)
            .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .setStrokeColor(ResourcesCompat.getColor(resources, R.color.def_p1_l5, context?.theme))
            .setStrokeWidth(1f)
            .build()
    }

    /**
     * ResourcesCompat.getDrawable returns a nullable Drawable; if it is null, assigning it clears
     * the header background.
     */
    private val highlightYearVipBenefitsBg by lazy { ResourcesCompat.getDrawable(resources, R.drawable.ic_year_vip_benefits_header, context?.theme) }

    /**
     * Normal VIP header background; highlightVipBenefitsBg below replaces it when the VIP column
     * is highlighted.
     */
    private val normalVipBenefitsBg by lazy {
        DrawableUtil.createRectGradient(
            intArrayOf(
                Color.parseColor("#FFF9E3"),
                Color.parseColor("#FFF1E8"),
            ),
            GradientDrawable.Orientation.TL_BR
        )
    }

    private val highlightVipBenefitsBg by lazy {
        DrawableUtil.createRectGradient(
            intArrayOf(
                Color.parseColor("#EFD8AC"),
                Color.parseColor("#DAB074"),
            ),
            GradientDrawable.Orientation.TL_BR
        )
    }

    /**
     * Single-colour frame with the same radius and stroke as the year frame, applied to
     * llVipColumn on highlight.
     */
    private val highlightVipColumnBg by lazy {
        DrawableUtil.ShapeBuilder(context)
            .setColors(
                Color.parseColor("#17DAD479")
            )
            .setRadius(6f)
            .setStrokeColor(ResourcesCompat.getColor(resources, R.color.def_p1_l5, context?.theme))
            .setStrokeWidth(1f)
            .build()
    }

    /**
     * All four constructors call initViews, so every creation path finishes in the normal look.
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

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }

    /**
     * 初始化视图
     */
    fun initViews(context: Context) {
        // attachToRoot is true, so the inflated children are added straight to this FrameLayout,
        // and the findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.merge_vip_benefits, this, true)

        // An id missing from the layout leaves its field null, and every later use goes through ?.
        // so that view is skipped.
        flYearVipColumn = findViewById(R.id.flYearVipColumn)
        vYearVipColumnBaseBg = findViewById(R.id.vYearVipColumnBaseBg)
        llYearVipColumn = findViewById(R.id.llYearVipColumn)
        flYearVipHeader = findViewById(R.id.flYearVipHeader)
        tvYearVipHeaderText = findViewById(R.id.tvYearVipHeader)
        tvYearVipBenefit1 = findViewById(R.id.tvYearVipBenefits1)
        tvYearVipBenefit2 = findViewById(R.id.tvYearVipBenefits2)
        tvYearVipBenefit4 = findViewById(R.id.tvYearVipBenefits4)
        tvYearVipBenefit5 = findViewById(R.id.tvYearVipBenefits5)
        flYearVipBenefit6 = findViewById(R.id.flYearVipBenefits6)
        tvYearVipBenefit6 = findViewById(R.id.tvYearVipBenefits6)
        flVipColumn = findViewById(R.id.flVipColumn)
        vVipColumnBaseBg = findViewById(R.id.vVipColumnBaseBg)
        llVipColumn = findViewById(R.id.llVipColumn)
        flVipHeader = findViewById(R.id.flVipHeader)
        tvVipHeaderText = findViewById(R.id.tvVipHeader)
        tvVipBenefit1 = findViewById(R.id.tvVipBenefits1)
        tvVipBenefit2 = findViewById(R.id.tvVipBenefits2)
        tvVipBenefit4 = findViewById(R.id.tvVipBenefits4)
        ivVipBenefit6 = findViewById(R.id.ivVipBenefits6)
        vColumnDivider1 = findViewById(R.id.vColumnDivider1)
        vColumnDivider2 = findViewById(R.id.vColumnDivider2)

        // 初始化权益文本列表
        yearBenefitTexts.add(tvYearVipBenefit1)
        // The year list holds five body texts (1, 2, 4, 5, 6) and leaves out the year header text.
        yearBenefitTexts.add(tvYearVipBenefit2)
        yearBenefitTexts.add(tvYearVipBenefit4)
        yearBenefitTexts.add(tvYearVipBenefit5)
        yearBenefitTexts.add(tvYearVipBenefit6)

        // Unlike the year list, the VIP list includes the header text, so the VIP header switches
        // to bold on highlight but the year header keeps its typeface.
        vipBenefitTexts.add(tvVipHeaderText)
        vipBenefitTexts.add(tvVipBenefit1)
        vipBenefitTexts.add(tvVipBenefit2)
        vipBenefitTexts.add(tvVipBenefit4)


        // Children may draw outside their own bounds without being clipped by this view.
        clipChildren = false

        //修改年费会员主标题渐变色
        ViewStyleUtils.setTextGradientFromStrings(tvYearVipHeaderText, arrayOf("#B49CF2", "#641CA4"))


        // 默认状态
        showNormal()
    }

    /**
     * 显示年VIP高亮状态
     */
    fun showYearHighlight() {
        // Both setters run every time, so the VIP column is reset even if it was highlighted
        // before.
        setYearHighlighted(true)
        setVipHighlighted(false)
        // 隐藏所有分隔线
        vColumnDivider1?.visibility = View.GONE
        vColumnDivider2?.visibility = View.GONE
    }

    /**
     * 显示VIP高亮状态
     */
    fun showVipHighlight() {
        // The year column is reset first, then the VIP column is highlighted.
        setYearHighlighted(false)
        setVipHighlighted(true)
        // 显示第一条分隔线
        vColumnDivider1?.visibility = View.VISIBLE
        // 隐藏第二条分隔线
        vColumnDivider2?.visibility = View.GONE
    }

    /**
     * 显示普通状态
     */
    fun showNormal() {
        // Called at the end of initViews, so this is the look a newly created view shows.
        setYearHighlighted(false)
        setVipHighlighted(false)
        // 显示所有分隔线
        vColumnDivider1?.visibility = View.VISIBLE
        vColumnDivider2?.visibility = View.VISIBLE
    }

    /**
     * 设置年VIP高亮状态
     */
    fun setYearHighlighted(isHighlighted: Boolean) {
        // Highlighted: the column gets fixed sizes of 8dp wide and 405dp tall with no top or
        // bottom margin. Normal: width 0, wrap_content height and 1dp top and bottom margins.
        if (isHighlighted) {
            (flYearVipColumn?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.width = DensityUtils.dp2px(context, 8f)
                it.height = DensityUtils.dp2px(context, 405f)
                it.topMargin = 0
                it.bottomMargin = 0
                // The params are assigned back because setLayoutParams requests a new layout;
                // changing the fields in place would not.
                flYearVipColumn?.layoutParams = it
            }
            vYearVipColumnBaseBg?.visibility = View.VISIBLE
            llYearVipColumn?.background = highlightYearVipColumnBg
            // 设置年费头部
            flYearVipHeader?.layoutParams?.let {
                // The year header is 42dp tall when highlighted and 37dp when normal, with no
                // margin change, unlike the VIP header.
                it.height = DensityUtils.dp2px(context, 42f)
                flYearVipHeader?.layoutParams = it
            }

            // Highlighting turns on both top flags, and the normal branch clears them with
            // disableAllCorners.
            flYearVipHeader?.setToDrawLeftUp(true)
            flYearVipHeader?.setToDrawRightUp(true)

            tvYearVipHeaderText?.background = highlightYearVipBenefitsBg
            // 更新年费权益文本样式
            for (tv in yearBenefitTexts) {
                tv?.setTypeface(Typeface.DEFAULT_BOLD)
            }

            // 调整 图标高度
            flYearVipBenefit6?.layoutParams?.let {
                it.height = DensityUtils.dp2px(context, 64f)
                flYearVipBenefit6?.layoutParams = it
            }
        } else {
            (flYearVipColumn?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Width 0 with wrap_content height is the normal sizing that the highlight branch
                // overrides.
                it.width = 0
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.topMargin = DensityUtils.dp2px(context, 1f)
                it.bottomMargin = DensityUtils.dp2px(context, 1f)
                flYearVipColumn?.layoutParams = it
            }
            vYearVipColumnBaseBg?.visibility = View.GONE
            llYearVipColumn?.background = null
            // 设置年费头部
            flYearVipHeader?.layoutParams?.let {
                it.height = DensityUtils.dp2px(context, 37f)
                flYearVipHeader?.layoutParams = it
            }
            flYearVipHeader?.disableAllCorners()

            // This restores the lazily built gradient that was replaced on highlight.
            tvYearVipHeaderText?.background = normalYearVipBenefitsBg
            // 更新年费权益文本样式
            for (tv in yearBenefitTexts) {
                tv?.typeface = Typeface.DEFAULT
            }

            // 调整 图标高度
            flYearVipBenefit6?.layoutParams?.let {
                it.height = DensityUtils.dp2px(context, 59f)
                flYearVipBenefit6?.layoutParams = it
            }
        }
    }

    /**
     * 设置VIP高亮状态
     */
    fun setVipHighlighted(isHighlighted: Boolean) {
        if (isHighlighted) {
            (flVipColumn?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.width = DensityUtils.dp2px(context, 8f)
                it.height = DensityUtils.dp2px(context, 405f)
                // Only the VIP column changes its right margin: 0 when highlighted and 1dp when
                // normal. The year column never touches it.
                it.rightMargin = 0
                it.topMargin = 0
                it.bottomMargin = 0
                flVipColumn?.layoutParams = it
            }
            vVipColumnBaseBg?.visibility = View.VISIBLE
            llVipColumn?.background = highlightVipColumnBg

            // 设置VIP头部
            (flVipHeader?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = DensityUtils.dp2px(context, 41f)
                it.topMargin = DensityUtils.dp2px(context, 1f)
                it.leftMargin = DensityUtils.dp2px(context, 1f)
                it.rightMargin = DensityUtils.dp2px(context, 1f)
                flVipHeader?.layoutParams = it
            }

            flVipHeader?.setToDrawLeftUp(true)
            flVipHeader?.setToDrawRightUp(true)

            tvVipHeaderText?.background = highlightVipBenefitsBg
            // 更新VIP权益文本样式
            for (tv in vipBenefitTexts) {
                tv?.setTypeface(Typeface.DEFAULT_BOLD)
            }

            // 调整 图标高度
            ivVipBenefit6?.layoutParams?.let {
                it.height = DensityUtils.dp2px(context, 64f)
                ivVipBenefit6?.layoutParams = it
            }
        } else {
            (flVipColumn?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.width = 0
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.topMargin = DensityUtils.dp2px(context, 1f)
                it.bottomMargin = DensityUtils.dp2px(context, 1f)
                it.rightMargin = DensityUtils.dp2px(context, 1f)
                flVipColumn?.layoutParams = it
            }
            vVipColumnBaseBg?.visibility = View.GONE
            llVipColumn?.background = null
            // 设置VIP头部
            (flVipHeader?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.height = DensityUtils.dp2px(context, 37f)
                it.topMargin = 0
                it.leftMargin = 0
                it.rightMargin = 0
                flVipHeader?.layoutParams = it
            }
            // The order matters: disableAllCorners runs first, then only the right-up flag is set
            // again. Swapping the two calls would clear that flag.
            flVipHeader?.disableAllCorners()
            flVipHeader?.setToDrawRightUp(true)

            tvVipHeaderText?.background = normalVipBenefitsBg
            // 更新VIP权益文本样式
            for (tv in vipBenefitTexts) {
                // Header text is in this list, so the header goes back to the default typeface as
                // well.
                tv?.typeface = Typeface.DEFAULT
            }

            // 调整 图标高度
            ivVipBenefit6?.layoutParams?.let {
                it.height = DensityUtils.dp2px(context, 59f)
                ivVipBenefit6?.layoutParams = it
            }
        }
    }

    /**
     * 根据状态显示不同的高亮状态
     * @param isYearSelected 是否选中年VIP
     * @param isVipSelected 是否选中VIP
     */
    fun showState(isYearSelected: Boolean, isVipSelected: Boolean) {
        // The year flag is checked first, so showState(true, true) shows the year highlight. Only
        // showState(false, false) reaches showNormal.
        when {
            isYearSelected -> showYearHighlight()
            isVipSelected -> showVipHighlight()
            else -> showNormal()
        }
    }

}

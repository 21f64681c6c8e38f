/*
 * Builds a reward card in code: a transparent CardView holding a vertical stack of a ratio image,
 * a one-line title, a one-line description and a full-width action button. For each item,
 * bindSimple picks the button label and claimability from login state and stock, loads the cover
 * and sets the texts. It then calls applyStyle, which applies the member theme (size spec first,
 * then card and button gradients keyed by userType) and then setClaimable. The two radius fields
 * are shared state: applySizeSpec writes them and the gradient setters read them, so sizes must be
 * applied before gradients. Clicks on the card or on the button both go through onClick, which
 * throttles them and passes the current label to the listener.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import app.shape.dpToPx
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel
import com.veldato.maiduidui.util.UserSession

import app.common.DeviceProfile
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.ScreenUtil

import kotlin.jvm.JvmOverloads

/**
 * RewardCardView：卡片自适应 + 按钮占满 + UI 通用方法封装
 */
class RewardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Card corner radius in px, read by setCardGradient and setCardGradientMulti each time they
     * build a drawable; a drawable built earlier keeps its old radius after this field changes.
     */
    var currentCardRadius = 0f
    /**
     * Button corner radius in px, read by setButtonGradient; init sets it to 9dp, and
     * applySizeSpec overwrites it from SizeSpec.buttonRadiusDp.
     */
    var currentBtnRadius = 0f

    // 尺寸规格：buttonRadiusDp 用于统一按钮圆角
    data class SizeSpec(
        val cardRadiusDp: Int,
        val buttonWidthDp: Int,
        val buttonHeightDp: Int,
        val buttonRadiusDp: Int
    )

    /**
     * Receives clicks from both the whole card and the button, always with the label that
     * bindSimple chose.
     */
    interface RewardClickListener {
        fun onButtonClick(view: View, buttonText: String)
    }

    private val container: LinearLayout
    private val ivImage: ImageView
    private val tvTitle: TextView
    private val tvDesc: TextView
    private val btnAction: TextView
    /**
     * Replaced on every bindSimple call, so only the most recent caller's listener is notified.
     */
    private var listener: RewardClickListener? = null
    /**
     * Kept so onClick reports the same label that is shown on the button; it stays empty until the
     * first bindSimple.
     */
    private var btnText: String = ""

    /** 当前绑定的权益条目（奖励） */
    var itemData: RightsModuleItemModel? = null
        /**
         * Only bindSimple assigns this, so it stays null until the first bind.
         */
        private set

    init {
        // CardView 初始配置
        radius = 6.dpToPx().toFloat()
        // Zero elevation, no compat padding and no corner-overlap inset mean the CardView adds no
        // shadow or padding of its own; the visible card is just the gradient set later.
        cardElevation = 0.dpToPx().toFloat()
        useCompatPadding = false
        preventCornerOverlap = false
        setContentPadding(0, 0, 0, 0)
        setCardBackgroundColor(Color.TRANSPARENT)

        // 内边距
        val defPaddingH = 10.dpToPx().toInt()
        val defPaddingV = 10.dpToPx().toInt()
        val defPaddingBottom = 6.dpToPx().toInt()

        // 容器
        container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL   // 整体水平居中
            // Padding is 10dp on the left, top and right and 6dp at the bottom, so the button sits
            // closer to the card's lower edge.
            setPadding(defPaddingH, defPaddingV, defPaddingH, defPaddingBottom)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // 图片
        ivImage = FastRatioImageView2(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setRoundRadiusByDb(6)
            // Passes 77/80 ≈ 0.9625; for example, at 80px wide that ratio gives 77px.
            setHeightToWidthRatio(1.0f * 77f / 80f)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        container.addView(ivImage)

        // 标题
        tvTitle = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = 0.dpToPx().toInt() }
            setTextColor(ResourcesCompat.getColor(resources, R.color.def_t1_text_color, context.theme))
            setTypeface(typeface, Typeface.BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // A 20dp minimum height keeps the row height fixed even when the title is empty.
            minHeight = DisplayUtils.dpToPx(context, 20f).toInt()
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }
        container.addView(tvTitle)

        // 描述
        tvDesc = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = -6.dpToPx().toInt() }
            setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.def_t2_text_color,
                    context.theme
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            minHeight = DisplayUtils.dpToPx(context, 18f).toInt()
            maxLines = 1
            gravity = Gravity.TOP
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
        }
        container.addView(tvDesc)

        // Must run after both TextViews are assigned, because it writes their gravity.
        adjustTitleAndDescLayoutGravity()

        // 按钮容器（占满）
        val btnContainer = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = 0.dpToPx().toInt() }
        }

        // 按钮
        btnAction = TextView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                18.dpToPx().toInt()
            ).apply { gravity = Gravity.CENTER }
            // Runs on the same TextView as the enclosing apply; let only renames the receiver to
            // it.
            this.let {
                it.maxWidth = DisplayUtils.dpToPx(context, 80f).toInt()
                it.gravity = Gravity.CENTER
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                it.setTextColor(Color.WHITE)
                // This initial background uses a fixed 9dp radius rather than currentBtnRadius,
                // which is not assigned until the end of init.
                it.background = createButtonGradient(intArrayOf(Color.parseColor("#A7DEFF"), Color.parseColor("#00A9FF")))
                // Shadow radius 3, with no horizontal offset and a 1dp downward offset.
                it.setShadowLayer(3f, 0f, DisplayUtils.dpToPx(context, 1f).toFloat(), Color.parseColor("#33222427"))
            }
        }
        btnContainer.addView(btnAction)
        container.addView(btnContainer)

        addView(container)

        // Matches the 6dp radius set at the top of init, so later gradient setters use the same
        // corners before any SizeSpec is applied.
        currentCardRadius = 6.dpToPx().toFloat()
        currentBtnRadius = 9.dpToPx().toFloat()
    }

    // ---------------- UI 通用方法 ----------------
    private fun adjustTitleAndDescLayoutGravity() {
        // Large or narrow screens centre the text both ways; other screens keep the default
        // horizontal start and only centre vertically.
        if (ScreenUtil.isLargeScreen(context) || DeviceProfile.getInstance().isNarrowScreen(context)){
            tvTitle.gravity = Gravity.CENTER
            tvDesc.gravity = Gravity.CENTER
        }else{
            tvTitle.gravity = Gravity.CENTER_VERTICAL
            tvDesc.gravity = Gravity.CENTER_VERTICAL
        }
    }

    // 简化版绑定入口
    fun bindSimple(item: RightsModuleItemModel, listener: RewardClickListener?) {

        // Stored before anything else, so itemData already refers to the new item while the rest
        // of the binding runs.
        itemData = item

        // 文案 / claimable 按用户态分流：已登录看库存，未登录固定"可领（点击→登录）"
        val claimable: Boolean
        // The login check comes first, so a logged-out user always sees a claimable "登录领取" even
        // when stock has run out; only logged-in users reach the stock check.
        if (!UserSession.isLoggedIn()) {
            btnText = "登录领取"
            claimable = true
        } else if (!item.isStockSufficient()) {
            btnText = "已领完"
            claimable = false
        } else {
            btnText = "立即领取"
            claimable = true
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(
            ivImage.context,
            ivImage,
            item.coverImage,
            ImageLoaderOption.Companion.asBitmap()
                .fitCenter()
                .withPlaceholder(PlaceholderDrawable2.createDefault(context))
        )

        tvTitle.text = item.title
        tvDesc.text = item.description


        // Runs again on each bind, so the screen checks are read again rather than only once at
        // construction.
        adjustTitleAndDescLayoutGravity()

        // 视觉：默认与其它用户类型配色，未登录/限量/可领仅通过 setClaimable 改变可点性与透明度
        applyStyle(item.userType ?: 0, claimable)

        btnAction.text = btnText
        // Listeners are registered on every bind; re-registering the same object just replaces the
        // previous registration.
        setOnClickListener(this)
        btnAction.setOnClickListener(this)
        this.listener = listener
    }

    // 根据 userType 应用图文样式与卡片、按钮配色
    fun applyMemberTheme(userType: Int) {
        val titleColorHex = "#202328"
        val titleSize = 12f
        val descColorHex = "#606266"
        val descSize = 10f
        // Card radius 6dp, button max width 80dp, height 18dp and radius 9dp, the same values that
        // init sets up.
        val sizeSpec = SizeSpec(6, 80, 18, 9)

        tvTitle.setTextColor(Color.parseColor(titleColorHex))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        // Replaces the bold style from init with the default bold typeface.
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD)

        tvDesc.setTextColor(Color.parseColor(descColorHex))
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, descSize)

        // Has to come before the gradient calls below, because they read the radius fields that
        // this call sets.
        applySizeSpec(sizeSpec)

        // 1 and 2 get their own palettes; every other value, including 0, gets the default one.
        when (userType) {
            1 -> {
                setCardGradient(
                    Color.parseColor("#FFE6AE"),
                    Color.parseColor("#FFFCFB"),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
                setButtonGradient(
                    Color.parseColor("#EFD8AC"),
                    Color.parseColor("#DAB074"),
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
                btnAction.setTextColor(Color.WHITE)
            }
            2 -> {
                val colors = intArrayOf(
                    Color.parseColor("#C8AFFF"),
                    Color.parseColor("#C5CEFF"),
                    Color.parseColor("#E9F2FF")
                )
                // Uses the multi-stop setter because this palette has three colours rather than
                // two.
                setCardGradientMulti(colors, GradientDrawable.Orientation.TOP_BOTTOM)
                setButtonGradient(
                    Color.parseColor("#B49CF2"),
                    Color.parseColor("#641CA4"),
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
                btnAction.setTextColor(Color.WHITE)
            }
            else -> {
                setCardGradient(
                    Color.parseColor("#95E9FF"),
                    Color.parseColor("#DBF4FF"),
                    GradientDrawable.Orientation.TOP_BOTTOM
                )
                setButtonGradient(
                    Color.parseColor("#A7DEFF"),
                    Color.parseColor("#00A9FF"),
                    GradientDrawable.Orientation.LEFT_RIGHT
                )
                btnAction.setTextColor(Color.WHITE)
            }
        }
    }

    // 根据 userType 与 claimable 应用图文样式
    fun applyStyle(userType: Int, claimable: Boolean) {
        applyMemberTheme(userType)
        // Runs after the theme, so its alpha and enabled state apply to the button that the theme
        // has just restyled.
        setClaimable(claimable)
    }

    // 应用尺寸规范（会缓存按钮圆角以供复用）
    fun applySizeSpec(spec: SizeSpec) {
        currentCardRadius = spec.cardRadiusDp.dpToPx().toFloat()
        currentBtnRadius = spec.buttonRadiusDp.dpToPx().toFloat()
        radius = currentCardRadius

        // Changes the existing layout params in place instead of setting new ones; requestLayout
        // below is what makes the change take effect.
        val lp = btnAction.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = spec.buttonHeightDp.dpToPx().toInt()
        // buttonWidthDp goes into maxWidth, while the width itself stays MATCH_PARENT.
        btnAction.maxWidth = spec.buttonWidthDp.dpToPx().toInt()

        // 简便处理：requestLayout，并在后续 setButtonGradient 调用时使用 currentBtnRadius
        requestLayout()
    }

    // 背景创建辅助
    private fun createButtonGradient(colors: IntArray): Drawable {
        return DrawableUtils.DrawableBuilder(context)
            .setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
            .setColors(*colors)
            .setCornerRadiusDp(9f)
            .build()
    }

    fun setCardGradient(
        startColor: Int,
        endColor: Int,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ) {
        val gd = GradientDrawable(orientation, intArrayOf(startColor, endColor))
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = currentCardRadius
        // Clears the CardView's own fill so that only the gradient drawn as the view background
        // shows.
        setCardBackgroundColor(Color.TRANSPARENT)
        background = gd
    }

    fun setCardGradientMulti(
        colors: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
    ) {
        val gd = GradientDrawable(orientation, colors)
        gd.shape = GradientDrawable.RECTANGLE
        gd.cornerRadius = currentCardRadius
        setCardBackgroundColor(Color.TRANSPARENT)
        background = gd
    }

    fun setButtonGradient(
        startColor: Int,
        endColor: Int,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ) {
        val bg = DrawableUtils.DrawableBuilder(context)
            .setOrientation(orientation)
            .setColors(startColor, endColor)
            .setCornerRadii(currentBtnRadius)
            .build()
        btnAction.background = bg
    }

    /**
     * Affects only btnAction; the card's own click listener stays active whatever the value.
     */
    fun setClaimable(claimable: Boolean) {
        btnAction.isEnabled = claimable
        // A non-claimable button is shown at 30% opacity and is disabled.
        btnAction.alpha = if (claimable) 1f else 0.3f
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every exit path calls trackViewOnClick exactly once, including this early return on a
        // null view.
        if (v == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // When ClickThrottle.isClickAllowed(500) returns false, the click is tracked but the
        // listener is not called.
        if (!ClickThrottle.isClickAllowed(500)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Card clicks and button clicks both report the card itself as the view, along with the
        // same label.
        if (v == this) {
            listener?.onButtonClick(this, btnText)
        } else if (v == btnAction) {
            listener?.onButtonClick(this, btnText)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

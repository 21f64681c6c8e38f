/*
 * Renders a subscription card for a video detail page: cover image, title, subtitle, an optional
 * expandable description and an action button in one of three states (booking, booked, launched).
 * bindSubscribe stores the style and subscribe module, derives the state from server time, then
 * calls onThemeUpdate, which redraws the button, the text colours and the container background. A
 * theme change calls onThemeUpdate again with the stored state. A click re-checks the deadline: if
 * it has passed, the view switches itself to launched; otherwise the listener is told. A null
 * style selects resource-based default colours and a shadowed card; a non-null style takes its
 * colours from the style bean.
 */
package com.veldato.maiduidui.view.vod

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt

import app.common.ServerTimeHolder
import app.skin2.ThemeChangeListener
import app.util5.DisplayUtils
import app.util5.DrawableUtils

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.libs.repository.model.SubscribeModule
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import theme.ColorResolver

class VodDetailSubscribeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ThemeChangeListener {
    /**
     * Each lookup runs on first access, so it only works after init has inflated the layout into
     * this view.
     */
    private val timeView by lazy { findViewById<TextView>(R.id.text_vod_subscribe_time) }
    private val tipsView by lazy { findViewById<TextView>(R.id.text_vod_subscribe_tips) }
    private val layoutView by lazy { findViewById<FrameLayout>(R.id.layout_vod_subscribe) }
    private val actionView by lazy { findViewById<TextView>(R.id.btn_subscribe_action) }
    private val descExpendView by lazy { findViewById<VodDetailSubscribeDescExpendView>(R.id.vod_subscribe_desc_expend_view) }
    private val coverView by lazy { findViewById<ImageView>(R.id.img_sub_cover) }

    /**
     * State codes are 0, 1 and 2; currentState always holds one of them. It starts as launched, so
     * clicks are ignored until bindSubscribe sets another state.
     */
    var bookingState = 0
    val bookedState = 1
    val launchedState = 2
    private var currentState = launchedState

    /**
     * Both fields are replaced on every bindSubscribe; a null style selects every default drawing
     * branch below.
     */
    private var style: VodPageStyleBean? = null
    private var subscribeModule: SubscribeModule? = null
    var listener: VideoPlayDetailAdapter.VideoPlayDetailListener? = null

    init {
        orientation = VERTICAL
        // Attaching to this view must come before the next line, because touching actionView
        // resolves its lazy findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_vod_detail_subscribe, this, true)
        actionView.setOnClickListener {
            // Does nothing while launched or before any module has been bound.
            if (currentState != launchedState && subscribeModule != null) {
                val currentTime: Long = ServerTimeHolder.getServerTime()
                var endTime: Long = 0
                // Type 0 uses the online time and type 1 uses the schedule time; any other type
                // leaves endTime at 0, so any positive server time counts as past and the button
                // turns to launched.
                if (subscribeModule?.subscribeType == 0) {
                    endTime = subscribeModule?.subscribeOnlineTime ?: 0
                } else if (subscribeModule?.subscribeType == 1) {
                    endTime = subscribeModule?.scheduleDateTime ?: 0
                }
                // On a passed deadline the state changes locally and the listener is not called.
                // Otherwise the state is left as is; the listener gets true when booking and false
                // when booked, and the new state only appears after a later bindSubscribe.
                if (currentTime > endTime) {
                    currentState = launchedState
                    onThemeUpdate()
                } else {
                    listener?.onSubscribeChanged(currentState == bookingState, subscribeModule)
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun updateContainerStyle() {
        // Styled card: a copywriting colour at 10% alpha serves as both fill and zero-width
        // stroke, with a 6 corner radius.
        if (style != null) {
            val colorBg = getCopywritingColor(0.10f, style, Color.WHITE)
            DrawableUtils.applyBackground(
                layoutView,
                DrawableUtils.strokedRoundedColored(layoutView.context, colorBg, colorBg, 0f, 6f)
            )
        } else {
            // Unstyled card: the shadow is black in dark mode and light grey otherwise, and the
            // fill comes from a skin colour resource.
            val shadowColor = if (style != null) {
                Color.parseColor("#EEEEEE")
            } else if (ColorResolver.isDarkMode(context)) {
                Color.BLACK
            } else {
                Color.parseColor("#E7E7E7")
            }
            val backgroundColor = if (style != null) {
                getCopywritingColor(1f, style, Color.WHITE)
            } else {
                ColorResolver.getColor(context, R.color.biz_vod_detail_subscribe_item_bg)
            }
            // Corners are rounded to 8dp.
            val shapeModel =
                ShapeAppearanceModel.builder().setAllCorners(RoundedCornerTreatment())
                    .setAllCornerSizes(DisplayUtils.dpToPx(context, 8f).toFloat()).build()
            val backgroundDrawable = MaterialShapeDrawable(shapeModel)
            backgroundDrawable.setTint(backgroundColor)
            backgroundDrawable.setPaintStyle(Paint.Style.FILL)
            // Compat mode makes the drawable paint its own shadow; its depth is elevation plus
            // translationZ, 0.5dp + 10dp here.
            backgroundDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)
            backgroundDrawable.initializeElevationOverlay(context)
            backgroundDrawable.elevation = DisplayUtils.dpToPx(context, 0.5f).toFloat()
            backgroundDrawable.translationZ = DisplayUtils.dpToPx(context, 10f).toFloat()
            backgroundDrawable.setShadowColor(shadowColor)
            // The offset call is wrapped so that a failure leaves the default offset instead of
            // breaking the redraw.
            try {
                backgroundDrawable.setShadowVerticalOffset(0)
            } catch (_: Exception) {
            }
            // The shadow reaches beyond layoutView's bounds, so this parent must not clip its
            // children.
            clipChildren = false
            layoutView.background = backgroundDrawable
        }
    }

    /**
     * Sets actionView's text colour as a side effect and returns its background. Booked is an
     * outline in the config title colour, launched is the same at 40% alpha, and booking is a
     * solid fill in the title colour with text in the config background colour.
     */
    private fun getStyledActionDrawable(state: Int): Drawable? {
        val cornerRadiusDp = 10f
        if (state == bookedState) {
            actionView.setTextColor(
                getCopywritingColor(
                    1f,
                    style,
                    ColorResolver.getColor(context, R.color.def_c1_n2)
                )
            )
            return DrawableUtils.strokedRoundedColored(
                context,
                Color.TRANSPARENT,
                VodPageStyleBean.getConfigTitleColor(
                    1f,
                    style,
                    ColorResolver.getColor(context, R.color.def_p1_l5)
                ),
                1f,
                cornerRadiusDp
            )
        } else if (state == launchedState) {
            actionView.setTextColor(
                withAlpha(
                    0.4f,
                    getCopywritingColor(
                        1f,
                        style,
                        ColorResolver.getColor(context, R.color.def_c1_n2)
                    )
                )
            )
            return DrawableUtils.strokedRoundedColored(
                context,
                Color.TRANSPARENT, // 中心透明
                withAlpha(
                    0.4f,
                    VodPageStyleBean.getConfigTitleColor(
                        1f,
                        style,
                        ColorResolver.getColor(context, R.color.def_p1_l5)
                    )
                ), // 描边颜色 0.4 opacity
                1f,
                cornerRadiusDp
            )
        } else {
            actionView.setTextColor(
                VodPageStyleBean.getConfigBgColor(
                    1f,
                    style,
                    ColorResolver.getColor(context, R.color.def_c1_n2)
                )
            )
            val bgColor = VodPageStyleBean.getConfigTitleColor(
                1f,
                style, ColorResolver.getColor(context, R.color.def_p1_l5)
            )
            return DrawableUtils.strokedRoundedColored(
                context,
                bgColor, bgColor, 0f, cornerRadiusDp
            )
        }
    }

    /**
     * Same three shapes as the styled version but with skin colour resources, except that booking
     * uses a left-to-right blue gradient with white text.
     */
    private fun getDefaultActionDrawable(state: Int): Drawable? {
        val cornerRadiusDp = 10f
        if (state == bookedState) {
            actionView.setTextColor(ColorResolver.getColor(context, R.color.def_c1_n2))
            return DrawableUtils.strokedRoundedColored(
                context,
                Color.TRANSPARENT,
                ColorResolver.getColor(context, R.color.def_p1_l5),
                1f,
                cornerRadiusDp
            )
        } else if (state == launchedState) {
            actionView.setTextColor(
                withAlpha(
                    0.4f,
                    ColorResolver.getColor(context, R.color.def_c1_n2)
                )
            )
            return DrawableUtils.strokedRoundedColored(
                context,
                Color.TRANSPARENT,
                (withAlpha(
                    0.4f,
                    ColorResolver.getColor(context, R.color.def_p1_l5)
                )), // 描边颜色 0.4 opacity
                1f,
                cornerRadiusDp
            )
        } else {
            actionView.setTextColor(Color.WHITE)
            return DrawableUtils.roundedGradientDp(
                context,
                Color.parseColor("#FF7DCEFF"),
                Color.parseColor("#FF00A9FF"),
                cornerRadiusDp.toInt(),
                GradientDrawable.Orientation.LEFT_RIGHT
            )
        }
    }


    /**
     * Any state other than booking or booked shows the launched text.
     */
    private fun refreshActionButton(state: Int) {
        actionView.text =
            if (state == bookingState) context.getString(R.string.vod_booking) else if (state == bookedState) context.getString(
                R.string.vod_booked
            ) else context.getString(R.string.vod_launched)
        val drawable = if (style != null) {
            getStyledActionDrawable(state)
        } else {
            getDefaultActionDrawable(state)
        }
        DrawableUtils.applyBackground(actionView, drawable)
    }

    /**
     * With null content the module is null, so the description is hidden, the titles are cleared,
     * endTime is 0 and the state becomes launched.
     */
    fun bindSubscribe(content: VideoContentModel?, detailInfo: VideoPlayDetailInfo?, style: VodPageStyleBean?) {
        this.style = style
        subscribeModule = content?.subscribeModule
        var desc: String? = subscribeModule?.subscribeCopywriting
        // A null text is normalised to empty so the emptiness check below hides the description.
        if (desc == null) desc = ""
        if (!TextUtils.isEmpty(desc)) {
            descExpendView.visibility = VISIBLE
            // 设置描述文本
            descExpendView.setDescData(style, desc)
        } else {
            descExpendView.visibility = GONE
        }
        // 加载封面图片
        ImageLoaderHelper.getInstance().loadImage(context, coverView, subscribeModule?.subscribeCoverImage)
        timeView.text = subscribeModule?.subscribeTitle
        tipsView.text = subscribeModule?.subscribeSubTitle
        // Only the online time is compared here, whatever the subscribe type, unlike the click
        // handler.
        val endTime: Long = subscribeModule?.subscribeOnlineTime ?: 0
        // 根据当前时间计算预约状态
        currentState = if (endTime > ServerTimeHolder.getServerTime()) {
            // Status 0 means not yet booked. A deadline equal to the server time is not greater,
            // so it falls to launched.
            if (subscribeModule?.subscribeStatus == 0) bookingState else bookedState
        } else {
            launchedState
        }

        // Redraws with the new style and state; without this call the views would keep the
        // previous binding's colours.
        onThemeUpdate()
    }

    /**
     * Order: button first, then title and subtitle colours, then the card background. Called from
     * bindSubscribe, from clicks and on theme changes.
     */
    override fun onThemeUpdate() {
        refreshActionButton(currentState)
        if (style == null) {
            SkinPage.applyTextColor(timeView, R.color.def_t1_text_color)
            SkinPage.applyTextColor(tipsView, R.color.def_t4_text_color)
        } else {
            VodPageStyleBean.updateConfigTitleColor(
                style,
                timeView,
                1f,
                R.color.def_t1_text_color
            )
            // The subtitle uses the title colour at 60% alpha.
            VodPageStyleBean.updateConfigTitleColor(
                style,
                tipsView,
                0.6f,
                R.color.def_t1_text_color
            )
        }
        updateContainerStyle()
    }

    /**
     * Scales the existing alpha rather than replacing it, truncating the result: an opaque colour
     * at 0.4 gets alpha 255 × 0.4 = 102, while a colour already at alpha 128 gets 51. If anything
     * throws, the colour comes back unchanged.
     */
    private fun withAlpha(alpha: Float, @ColorInt color: Int): Int {
        try {
            val a = (Color.alpha(color) * alpha).toInt()
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            return Color.argb(a, r, g, b)
        } catch (_: Exception) {
        }
        return color
    }

    /**
     * Falls back to defaultColor when no style bean is bound or it yields no colour.
     */
    private fun getCopywritingColor(alpha: Float, bean: VodPageStyleBean?, @ColorInt defaultColor: Int): Int {
        return bean?.calculateCopywritingColor(alpha, defaultColor)
            ?: defaultColor
    }
}

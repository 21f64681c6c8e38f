/*
 * Shows a subscription description limited to roughly two lines, followed by an inline clickable
 * label that expands or collapses it. setDescData stores the text and page style and applies the
 * text colour. It then builds the display text at once, or posts that step until the TextView has
 * a width. updateDescText measures the text against twice the TextView width. Text that fits is
 * shown plainly; longer text gets either the full text plus a collapse label, or a truncated
 * prefix plus an expand label. Tapping the label flips the expanded flag and rebuilds. Theme
 * updates repeat both the colour and the text steps.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.VodPageStyleBean

import app.skin2.ThemeChangeListener
import app.util5.DisplayUtils

import env.AppEnv

import theme.ColorResolver

class VodDetailSubscribeDescExpendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ThemeChangeListener {
    /**
     * False means collapsed; only a label tap changes it, and setDescData leaves it as it is.
     */
    private var expended = false

    /**
     * Index 0 is the collapse label and index 1 the expand label, each given a leading space so it
     * stays apart from the description.
     */
    private val expendTextArray: Array<String> by lazy {
        arrayOf(
            " " + context.getString(R.string.collapse),
            " " + context.getString(R.string.expand)
        )
    }
    private var pageStyle: VodPageStyleBean? = null
    private var descText: String = ""
    private val textSubscribeDescDef: TextView by lazy { findViewById(R.id.text_subscribe_desc_def) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vod_detail_subscribe_desc_expend, this, true)
    }

    /**
     * Read anew on each use, so spans and redraws follow the current pageStyle; with no style it
     * falls back to the resolved resource colour.
     */
    private val expendTextColor: Int
        get() {
            val default = ColorResolver.resolveColor(context, R.color.biz_vod_detail_subscribe_expend_action)
            val style = pageStyle ?: return default
            return VodPageStyleBean.getConfigTitleColor(0.6f, style, default)
    }
    /**
     * Colour, normal style and click handling all span the whole label, so any tap on it toggles
     * the state.
     */
    fun buildExpendText(
        text: String
    ): SpannableString {
        val expendText = SpannableString(text)
        val normalStyle = StyleSpan(Typeface.NORMAL)
        val colorSpan = ForegroundColorSpan(expendTextColor)
        val clickableSpan = object : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                expended = !expended
                updateDescText()
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // Runs on every draw, replacing the default link underline and colour with the label
            // colour on a transparent background.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = expendTextColor
                ds.bgColor = Color.TRANSPARENT
            }
        }
        expendText.setSpan(
            colorSpan,
            0,
            expendText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        expendText.setSpan(
            normalStyle,
            0,
            expendText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        expendText.setSpan(
            clickableSpan,
            0,
            expendText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return expendText
    }
    /**
     * Width is 0 before layout, and no measurement can be done until then.
     */
    fun hasMeasuredWidth(): Boolean {
        return textSubscribeDescDef.width > 0
    }

    private fun updateDescText() {
        if (visibility != VISIBLE) return
        // Returning early leaves the previous text in place; a later setDescData or theme update
        // must rebuild it.
        if (!hasMeasuredWidth()) return
        val maxLine = 2
        val desc = descText
        val paint = textSubscribeDescDef.paint
        // Two lines are treated as one strip of twice the width, ignoring where lines wrap; e.g. a
        // width of 300px gives 600px.
        val maxWidth = textSubscribeDescDef.width * maxLine
        val descTextWidth = paint.measureText(desc).toInt()
        // Empty text measures 0, so it always returns here.
        if (descTextWidth <= maxWidth) {
            textSubscribeDescDef.text = desc
            return
        }

        val displayText = if (expended) {
            SpannableStringBuilder(desc).append(buildExpendText(expendTextArray[0]))
        } else {
            // 折叠时截断描述文本，为“展开”按钮留出宽度
            val textBuilder = SpannableStringBuilder()
            // Skips per-character checks for the characters that fit in the first 80% of the
            // budget, measured on the text itself. For example, 600px at 20px per character gives
            // index 24.
            // desc is non-empty here because empty text returned above.
            var startCheckTextIndex = paint.breakText(desc, true, (maxWidth * 0.8).toFloat(), null)
            // If that prefix already covers the whole text, the check restarts from the first
            // character.
            if (startCheckTextIndex >= desc.length) {
                startCheckTextIndex = 0
            }
            var isArriveEnd = false
            val expandTextPadding = if (AppEnv.needsExtraTextPadding()) DisplayUtils.dpToPx(context, 6f) else 0
            // Reserves room for the expand label: e.g. a 40px label with no padding reserves 40 ×
            // 1.6 = 64px.
            val punctuationsWidth = (expandTextPadding + paint.measureText(expendTextArray[1]).times(1.6)).toInt()
            // Appends one character at a time and re-measures the whole prefix. After the limit is
            // crossed, the remaining iterations do nothing.
            desc.forEachIndexed { index, char ->
                if (!isArriveEnd) {
                    textBuilder.append(char)
                    if (index > startCheckTextIndex && paint.measureText(textBuilder.toString()) + punctuationsWidth > maxWidth) {
                        isArriveEnd = true
                    }
                }
            }
            if (isArriveEnd) {
                // Drops the character that pushed the prefix past the limit; with 600px and 64px
                // reserved, the kept prefix aims at about 536px.
                textBuilder.delete(textBuilder.length - 1, textBuilder.length)
            }
            textBuilder.append(buildExpendText(expendTextArray[1]))
        }
        textSubscribeDescDef.text = displayText
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        textSubscribeDescDef.movementMethod = LinkMovementMethod.getInstance()
    }
    /**
     * Without a page style the skin colour resource is applied. With a style, the title colour at
     * 0.6 is used, falling back to the same resource.
     */
    fun updateTextColor() {
        val style = pageStyle
        if (style == null) {
            SkinPage.applyTextColor(
                textSubscribeDescDef,
                R.color.biz_vod_detail_subscribe_expend_text
            )
        } else {
            VodPageStyleBean.updateConfigTitleColor(
                style,
                textSubscribeDescDef,
                0.6f,
                R.color.biz_vod_detail_subscribe_expend_text
            )
        }
    }
    fun setDescData(pageStyle: VodPageStyleBean?, tips: String) {
        this.descText = tips
        this.pageStyle = pageStyle
        // Colour is set before the text is built, so it applies even when building is deferred.
        updateTextColor()
        if (hasMeasuredWidth()) {
            updateDescText()
        } else {
            // The posted rebuild runs after pending layout, when the width is usually known; it
            // still returns early if the width is 0.
            post { updateDescText() }
        }
    }

    /**
     * The label colour is fixed into its span when built, so the text must be rebuilt to pick up
     * the new theme colour.
     */
    override fun onThemeUpdate() {
        updateTextColor()
        updateDescText()
    }
}

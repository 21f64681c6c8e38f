/*
 * Shows a bubble tip pointing at an anchor view and hides it with a fade. showAnchored posts
 * showAt so that the icon, anchor and this view are measured before the content's right margin is
 * computed from the anchor's window position. The content then fades in after a 300 ms offset.
 * hideTips fades the content out over 300 ms and only then sets the whole view GONE.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import com.veldato.maiduidui.videoplayer.R

/**
 * @Description: 自定义片头片尾跳转设置气泡提示
 */
class VodSkipSettingTipsView : FrameLayout {

    /**
     * These are resolved on first use, which comes in initViews after inflation; the !! makes a
     * missing id throw.
     */
    private val tipsText by lazy { findViewById<TextView>(R.id.text_vod_skip_setting_tips)!! }
    private val tipsIcon by lazy { findViewById<ImageView>(R.id.img_vod_skip_setting_tips_top_rectangle)!! }
    private val tipsContent by lazy { findViewById<View>(R.id.layout_content_vod_skip_setting_tips)!! }

    constructor(context: Context?) : super(context!!) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.vod_skip_setting_tips_view, this)
        DrawableUtils.applyBackground(
            tipsText,
            DrawableUtils.roundedSolid(context, Color.parseColor("#59000000"), DisplayUtils.dpToPx(context, 50f).toFloat())
        )
    }

    /**
     * The view stays VISIBLE during the 300 ms fade. Clearing the previous animation first stops a
     * pending fade-in from running alongside it.
     */
    fun hideTips() {
        AlphaAnimation(1f, 0f).apply {
            duration = 300
        }.let {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    visibility = GONE
                }
            })
            tipsContent.clearAnimation()
            tipsContent.startAnimation(it)
        }
    }

    fun showAnchored(anchor: View?, rightMarginDp: Int) {
        // Posting defers the calculation until after layout, when the widths read in showAt are
        // available.
        post {
            showAt(anchor, rightMarginDp)
        }
    }

    private fun showAt(anchor: View?, rightMarginDp: Int) {
        val iconWidth = tipsIcon.width
        val anchorLocation = intArrayOf(0, 0)
        // A null anchor leaves the location at 0,0 and its width at 0. The margin then becomes
        // parentWidth minus half the icon width plus the converted offset.
        anchor?.getLocationInWindow(anchorLocation)
        val anchorWidth = anchor?.width ?: 0
        val parentWidth = measuredWidth
        // This places the icon's centre rightMarginDp left of the anchor's right edge. For
        // example, parent 1920, anchor x 1700, width 100, icon 20 gives 1920-1700-100-10 = 110,
        // plus rightMarginDp converted to pixels.
        val rightMargin = parentWidth - anchorLocation[0] - anchorWidth - iconWidth / 2 +
            DisplayUtils.dpToPx(context, rightMarginDp.toFloat())

        val layoutParams = tipsContent.layoutParams as LayoutParams
        layoutParams.rightMargin = rightMargin
        tipsContent.layoutParams = layoutParams
        tipsContent.clearAnimation()
        // Made visible before the fade-in starts, so the animation runs on a shown view.
        visibility = VISIBLE

        AlphaAnimation(0f, 1f).apply {
            duration = 300
            startOffset = 300
        }.let {
            tipsContent.clearAnimation()
            tipsContent.startAnimation(it)
        }
    }
}

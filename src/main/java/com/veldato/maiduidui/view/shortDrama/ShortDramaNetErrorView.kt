/*
 * A FrameLayout overlay for a short drama page that inflates one layout holding two alternative
 * error panels and shows one of them for an integer error type. showError sends type 4 to the
 * reload panel and every other type to the default panel, whose image, text and text background
 * showErrorContent picks per type. The chosen type is stored in errorType and handed to
 * RetryListener when either clickable text passes ClickThrottle. onLayout sizes the tips
 * background image from the view's size and orientation.
 */
package com.veldato.maiduidui.view.shortDrama

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.R as PlayerR

import app.util5.ClickThrottle
import app.util5.DisplayUtils

class ShortDramaNetErrorView : FrameLayout {
    /**
     * Resolved on first use, which initView makes happen right after inflation; a missing id would
     * fail here because the value is non-null.
     */
    private val layoutDefShortDramaError: View by lazy {
        findViewById(R.id.layout_def_short_drama_error)
    }

    private val layoutShortDramaNetError: View by lazy {
        findViewById(R.id.layout_short_drama_net_error)
    }

    val imgTipsBg: ImageView by lazy {
        findViewById(R.id.img_error_tips_bg)
    }

    val textDefError: TextView by lazy {
        findViewById(R.id.text_virtual_net_error)
    }

    val textNetReLoad: TextView by lazy {
        findViewById(R.id.text_net_re_load)
    }

    val imgShortDramaError: ImageView by lazy {
        findViewById(R.id.img_short_drama_error)
    }

    /**
     * Gets the stored errorType on retry clicks; while null, clicks are only tracked.
     */
    var listener: RetryListener? = null
    /**
     * Set by showError and setErrorAndShow; the initial 0 falls into the else branch of
     * showErrorContent.
     */
    var errorType = 0

    /**
     * A null context throws here through the non-null assertion.
     */
    constructor(context: Context?) : super(context!!) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context!!, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Leaves errorType, panel visibility and the listener as they are, so the next show call must
     * set them again.
     */
    fun reset() {
        visibility = GONE
        textDefError.text = ""
        imgTipsBg.setImageResource(0)
    }

    fun initView() {
        // Inflating with this as root attaches the children before the lazy lookups below run.
        LayoutInflater.from(context).inflate(R.layout.view_short_drama_page_net_error, this)
        // The analytics call runs on every click, even when the throttle blocks the retry.
        textDefError.setOnClickListener { view ->
            if (ClickThrottle.isClickAllowed(800)) {
                listener?.onRetry(errorType)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        textNetReLoad.setOnClickListener { view ->
            if (ClickThrottle.isClickAllowed(800)) {
                listener?.onRetry(errorType)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Types 2 and 7 give the same content, and 4 matches else; types 1, 2 and 7 clear the text
     * background while the rest use the button background. For example, type 3 falls to else and
     * shows the network error image with the retry text.
     */
    fun showErrorContent(type: Int) {
        layoutDefShortDramaError.visibility = VISIBLE
        layoutShortDramaNetError.visibility = GONE
        when (type) {
            1 -> {
                imgShortDramaError.setImageResource(R.drawable.ic_no_episode)
                textDefError.setText(context.resources.getString(R.string.mdd_network_no_vod_data))
                textDefError.setBackgroundResource(0)
            }

            2 -> {
                imgShortDramaError.setImageResource(R.drawable.ic_no_episode)
                textDefError.setText(context.resources.getString(PlayerR.string.player_no_vod_info))
                textDefError.setBackgroundResource(0)
            }

            4 -> {
                textDefError.setText(context.resources.getString(R.string.mdd_network_retry_collect))
                imgShortDramaError.setImageResource(R.drawable.ic_net_error)
                textDefError.setBackgroundResource(R.drawable.shape_vod_error_virtual_btn_bg)
            }

            5 -> {
                imgShortDramaError.setImageResource(R.drawable.ic_no_episode)
                textDefError.setText(context.resources.getString(R.string.player_trial_action_login))
                textDefError.setBackgroundResource(R.drawable.shape_vod_error_virtual_btn_bg)
            }

            7 -> {
                imgShortDramaError.setImageResource(R.drawable.ic_no_episode)
                textDefError.setText(context.resources.getString(PlayerR.string.player_no_vod_info))
                textDefError.setBackgroundResource(0)
            }

            8 -> {
                textDefError.setText(context.resources.getString(R.string.short_drama_un_lock_now_tips))
                imgShortDramaError.setImageResource(R.drawable.ic_net_error)
                textDefError.setBackgroundResource(R.drawable.shape_vod_error_virtual_btn_bg)
            }

            else -> {
                textDefError.setText(context.resources.getString(R.string.mdd_network_retry_collect))
                imgShortDramaError.setImageResource(R.drawable.ic_net_error)
                textDefError.setBackgroundResource(R.drawable.shape_vod_error_virtual_btn_bg)
            }
        }
    }

    /**
     * Unlike showError, this always uses the default panel, so type 4 here shows the retry text
     * instead of the reload panel.
     */
    fun setErrorAndShow(type: Int) {
        errorType = type
        showErrorContent(errorType)
        visibility = VISIBLE
    }

    /**
     * Both paths update the panels first and then make the whole view visible.
     */
    fun showError(type: Int) {
        errorType = type
        // Type 4 uses the separate reload layout instead of the default error content
        if (type == 4) {
            showNetError(type)
        } else {
            showErrorContent(type)
        }


        visibility = VISIBLE
    }

    /**
     * Only swaps which panel is visible; the reload panel's content comes from the inflated
     * layout.
     */
    fun showNetError(type: Int) {
        layoutDefShortDramaError.visibility = GONE
        layoutShortDramaNetError.visibility = VISIBLE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Zero-size passes are skipped so the ratios below never use an empty width.
        if (getWidth() == 0 || getHeight() == 0) return
        val params = imgTipsBg.layoutParams
        if (params == null) {
            return
        }
        if (changed) {
            if (DisplayUtils.isPortrait(context)) {
                // Keeps a 211:375 height-to-width ratio, so a 750 px wide view gives an image 422
                // px high.
                params.height = (211 * getWidth() / 375)
            } else {
                // The width becomes the longer side capped at 667 dp; a 2400 px side with a 2001
                // px cap gives 2001.
                val maxWidth = DisplayUtils.dpToPx(context, 667f)

                params.width =
                    if (maxWidth >= Math.max(getWidth(), getHeight())) Math.max(
                        getWidth(),
                        getHeight()
                    ) else maxWidth
                // Same object as params, so the height is written together with the width.
                imgTipsBg.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Reassigning the params asks for a new layout so the new size takes effect.
            imgTipsBg.setLayoutParams(params)
        }
    }

    /**
     * Being a fun interface, it can be set with a lambda.
     */
    fun interface RetryListener {
        fun onRetry(errorType: Int)
    }
}

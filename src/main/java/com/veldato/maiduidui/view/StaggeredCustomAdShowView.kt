/*
 * Shows a custom ad card in a staggered list. renderAd rebuilds the view tree from the ad layout
 * and moves the ad's media view into its content frame. bindAdInfo then fills the title, the
 * source and the close click into that tree. Because bindAdInfo finds its views by id inside this
 * view, it must run after renderAd.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ads.BaseAdData
import com.veldato.maiduidui.R
import kotlin.jvm.JvmOverloads

class StaggeredCustomAdShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onAdCloseListener: OnAdCloseListener? = null

    /**
     * Clears the children first, so a null ad leaves the view empty. Inflating with this view as
     * root attaches the layout here, and the media view is removed from any earlier parent before
     * it is added, since a view can have only one parent.
     */
    fun renderAd(ad: BaseAdData? = null) {
        removeAllViews()
        ad?.apply {
            val rootView =
                LayoutInflater.from(this@StaggeredCustomAdShowView.context)
                    .inflate(R.layout.layout_waterfall_custom_ad_item, this@StaggeredCustomAdShowView)
            rootView?.findViewById<FrameLayout>(R.id.layout_ad_staggered_content)?.apply {
                if (mediaView != null) {
                    removeAllViews()
                    (mediaView?.parent as? ViewGroup)?.removeView(mediaView)
                    addView(mediaView)
                }
            }
        }
    }

    /**
     * Prefers descriptionText over title and falls back to an empty string. The listener is read
     * at click time, so one set later still fires.
     */
    fun bindAdInfo(ad: BaseAdData? = null) {
        ad?.apply {
            val closeIcon: View? = findViewById(R.id.icon_ad_close)
            val title: TextView? = findViewById(R.id.text_ad_title)
            val adSource: TextView? = findViewById(R.id.text_ad_source)
            if (descriptionText.isNullOrEmpty()) {
                title?.text = this.title ?: ""
            } else {
                title?.text = this.descriptionText
            }
            adSource?.text = adSourceInfo
            closeIcon?.setOnClickListener {
                onAdCloseListener?.onAdClose()
            }
        }
    }

    fun setOnAdCloseListener(onAdCloseListener: OnAdCloseListener?) {
        this.onAdCloseListener = onAdCloseListener
    }

    interface OnAdCloseListener {
        fun onAdClose()
    }
}

/*
 * Renders a custom info-flow ad card whose layout is chosen by a numeric type. inflateLayout must
 * run first: it stores the type and close listener and inflates the matching layout into this
 * frame. The lazily looked-up child views depend on that layout. bindAdData then fills the text
 * from a BaseInfoFlowAdData, sizes the content area for types 3 and 4, wires the close controls
 * and shows or hides the shake tip. addMediaView moves the ad's media view into the content area.
 */
package com.veldato.maiduidui.view

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.model.AppInfoModel

import app.util5.DisplayUtils

/**
 * 主要是用来描述我们定制的信息流广告的显示形式的VIEW
 */
class InfoFlowCustomAdShowView(context: Context) : FrameLayout(context) {

    interface OnAdCloseListener {
        fun onClose()
    }

    /**
     * 用于标识当前广告卡片的样式展示类型
     */
    var viewType: Int = 0

    /**
     * Each lookup runs once, on first access, and throws NullPointerException if the inflated
     * layout lacks the id, including when nothing was inflated.
     */
    val layoutAdGroupContent by lazy { findViewById<FrameLayout>(R.id.layout_ad_group_content)!! }
    val textAdTitle by lazy { findViewById<TextView>(R.id.text_ad_title)!! }
    val textAdInfo by lazy { findViewById<TextView>(R.id.text_ad_info)!! }
    val textAdDownInfo by lazy { findViewById<TextView>(R.id.text_ad_down_info)!! }
    val imgCloseAd by lazy { findViewById<ImageView>(R.id.img_close_ad)!! }
    private var closeListener: OnAdCloseListener? = null

    @SensorsDataInstrumented
    private fun onCloseClick(v: View) {
        closeListener?.onClose()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onCloseRangeClick(v: View) {
        closeListener?.onClose()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Types 3 and 4 share one layout; a type outside 0 to 6 inflates nothing, so later view
     * lookups fail.
     */
    fun inflateLayout(context: Context, type: Int, closeListener: OnAdCloseListener) {
        viewType = type
        this.closeListener = closeListener
        when (type) {
            1 -> {
                LayoutInflater.from(context).inflate(R.layout.view_video_custom_banner_ad, this)
            }
            0 -> {
                LayoutInflater.from(context).inflate(R.layout.view_video_custom_banner_ad_bar_style, this)
            }

            3, 4 -> {
                LayoutInflater.from(context).inflate(R.layout.view_home_module_flow_ad, this)
            }
            2 -> {
                LayoutInflater.from(context).inflate(R.layout.view_search_custom_flow_ad, this)
            }
            5 -> {
                LayoutInflater.from(context).inflate(R.layout.view_mine_middle_menu_info_flow_ad, this)
            }
            6 -> {
                LayoutInflater.from(context).inflate(R.layout.view_video_player_side_bar_ad, this)
            }
        }

    }

    fun setTextColors(titleColor: Int, infoColor: Int, downColor: Int) {
        // Int.MAX_VALUE means keep the layout's colors. Colors change only when both the title and
        // info colors are given, and the download line takes infoColor.
        if (titleColor != Int.MAX_VALUE && infoColor != Int.MAX_VALUE) {
            textAdTitle.setTextColor(titleColor)
            textAdInfo.setTextColor(infoColor)
            textAdDownInfo.setTextColor(infoColor)
        }

    }

    fun addMediaView(infoFlowAdData: BaseInfoFlowAdData) {
        if (infoFlowAdData.mediaView != null) {
            // A View can have only one parent, so it is detached from any previous container
            // first; otherwise addView would throw IllegalStateException.
            if (infoFlowAdData.mediaView?.parent != null) {
                val parent = infoFlowAdData.mediaView?.parent as ViewGroup
                parent.removeView(infoFlowAdData.mediaView)
            }
            layoutAdGroupContent.addView(infoFlowAdData.mediaView)
        }
    }

    fun bindAdData(infoFlowAdData: BaseInfoFlowAdData) {
        layoutAdGroupContent.visibility = View.VISIBLE
        // 首页底部模块样式：宽度为窗口宽度减去 28dp，高度按 1.78 的宽高比计算
        if (viewType == 4 || viewType == 3) {
            // Requires an Activity context. Example: if the window is 1080 px wide and 28dp is 84
            // px, the area is 996 px wide and 996 / 1.78 ≈ 559 px high.
            val newAdWidth =
                DisplayUtils.getWindowWidth(context as Activity) - DisplayUtils.dpToPxCompat(context, 28F)
            layoutAdGroupContent.layoutParams = FrameLayout.LayoutParams(newAdWidth, (newAdWidth / 1.78f).toInt())
        }

        // Prefers the description, then the title, and shows an empty string when both are null or
        // empty.
        textAdTitle.text = if (infoFlowAdData.descriptionText.isNullOrEmpty()) {
            if (infoFlowAdData.title.isNullOrEmpty()) "" else infoFlowAdData.title
        } else {
            infoFlowAdData.descriptionText
        }

        textAdInfo.visibility = VISIBLE
        textAdInfo.text = infoFlowAdData.adSourceInfo

        val downInfo = infoFlowAdData.getDownLoadInfoSpanString(
            context,
            infoFlowAdData.adDownloadAppInfo,
            ""
        )
        // A null result hides the download line; otherwise LinkMovementMethod lets clickable spans
        // in the text respond to taps.
        if (downInfo == null) {
            textAdDownInfo.visibility = View.GONE
        } else {
            textAdDownInfo.visibility = View.VISIBLE
            textAdDownInfo.text = downInfo
            textAdDownInfo.movementMethod = LinkMovementMethod.getInstance()
        }

        imgCloseAd.setOnClickListener { this@InfoFlowCustomAdShowView.onCloseClick(it) }
        // The wider close hit area exists only in some layouts, so the lookup may return null.
        findViewById<View>(R.id.vCloseAdRange)?.setOnClickListener {
            this@InfoFlowCustomAdShowView.onCloseRangeClick(it)
        }

        if (AppInfoModel.enableShakeAd()) {
            // A ViewStub replaces itself when inflated, so only the first bind finds it. Later
            // binds, and layouts without the stub, take the else branch.
            val shakeTipsView = findViewById<ViewStub>(R.id.vsShakeTip)?.inflate()
            if (shakeTipsView != null) {
                val flShakeTipsView = shakeTipsView.findViewById<InfoFlowCustomAdShakeTipsView>(R.id.vShakeTipsView)!!
                // Shrinks or grows the tips view to the stub root's width, anchored at its
                // top-left. Example: a 60 px root and a 120 px view give 0.5.
                val scale = shakeTipsView.layoutParams.width * 1f / (flShakeTipsView.layoutParams.width)
                flShakeTipsView.scaleX = scale
                flShakeTipsView.scaleY = scale
                flShakeTipsView.pivotX = 0f
                flShakeTipsView.pivotY = 0f
            } else {
                findViewById<View>(R.id.flShakeTipsView)?.visibility = View.VISIBLE
            }
        } else {
            findViewById<View>(R.id.flShakeTipsView)?.visibility = View.GONE
        }
    }
}

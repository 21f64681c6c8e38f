/*
 * A compact network-status tip with all corners rounded. show writes an offline or mobile-data
 * message and makes the view visible. On Wi-Fi it sets a message but hides the view and returns
 * before any fade. Taps do nothing.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips

import android.content.Context
import android.util.AttributeSet
import android.view.View
import playback.NetworkUtils
import com.veldato.maiduidui.videoplayer.R

import app.common2.DensityUtils
import app.common2.DrawableUtil

import android.graphics.Color

class VodSimpleNetTipsView : VodLeftItemTipsBaseView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun getTipsType(): Int {
        return 99
    }

    override fun onActionClick() {}

    /**
     * Uses the same color and radius as the base background, but all eight radii entries get the
     * 20dp value.
     */
    override fun setupBackground() {
        val radius = DensityUtils.dp2px(context, 20.0f).toFloat()
        DrawableUtil.setBackground(
            this,
            DrawableUtil.createStrokedSolidRadii(
                context,
                Color.parseColor("#80000000"),
                Color.parseColor("#80000000"),
                0.0f,
                floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            )
        )
    }

    override fun show(animate: Boolean) {
        when {
            !NetworkUtils.isConnected(context) -> {
                // 无网络
                textTitleTipsView?.setText(R.string.mdd_network_error_simple_toast)
            }
            // The offline check comes first, so this Wi-Fi branch only runs while connected.
            NetworkUtils.isWifi(context) -> {
                // WiFi
                textTitleTipsView?.setText("已切换至WiFi状态")
                textTipsActionButton?.visibility = View.GONE
                // Returning here skips fadeIn and the final visibility change, so this call never
                // displays the Wi-Fi text set above.
                visibility = GONE
                return
            }
            else -> {
                // 非WiFi
                textTitleTipsView?.setText(R.string.mdd_network_mobile_change_toast)
            }
        }
        if (animate) fadeIn()
        textTipsActionButton?.visibility = View.GONE
        visibility = View.VISIBLE
    }

    override fun dismiss(animate: Boolean) {
        if (animate) {
            fadeOut()
        }
        visibility = GONE
    }
}

/*
 * Base poster ad with neutral defaults: it reports not third-party, valid, no video url, zero
 * duration, no firm info and no download text, and every lifecycle and playback method does
 * nothing. Subclasses override only the parts their ad source supports.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

import android.content.Context
import android.text.SpannableString
import android.view.ViewGroup

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo

open class CustomPosterAd {

    /**
     * 是否三方广告
     */
    open fun isThirdAd(): Boolean {
        // The default of false marks the ad as not third-party.
        return false
    }

    /**
     * 视频地址
     */
    open fun getVideoUrl(): String? {
        return null
    }

    /**
     * 视频时长
     */
    open fun getVideoDuration(): Double {
        // Returns zero when no duration is known.
        return 0.0
    }

    /**
     * 信息构建三方广告数据
     */
    open fun buildThirdAdInfo(adPid: String): AdFirmInfo? {
        // Null means that no firm info is built for the given adPid.
        return null
    }

    /**
     * 是否有效
     */
    open fun isValid(): Boolean {
        // Valid by default, unlike the other defaults, which report absence.
        return true
    }

    /**
     * 销毁顺带清除缓存
     */
    open fun onDestroy(context: Context) {}

    /**
     * 获取下载引导栏目文案
     */
    open fun getDownLoadInfoSpanString(context: Context): SpannableString? {
        return null
    }

    /**
     * 播放广告
     */
    open fun showPosterAd(
        context: Context, adContainerView: ViewGroup?,
        isFullScreen: Boolean, onPosterAdPlayEventListener: OnPosterAdPlayEventListener
    ) {
    }

    /**
     * 恢复视频播放
     */
    open fun resumeVideo(context: Context) {}

    /**
     * 暂停视频播放
     */
    open fun pauseVideo(context: Context) {}

    /**
     * 设置声音
     */
    open fun setVideoMute(context: Context, isMute: Boolean) {}

    /**
     * 清除缓存的
     */
    open fun clear(context: Context) {}

    /**
     * onResume()
     */
    open fun onResume() {}

    /**
     * onPause()
     */
    open fun onPause() {}

}

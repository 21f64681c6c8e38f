/*
 * Playback events for a poster ad: start, impression, progress position, end with a completion
 * flag, and click.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

interface OnPosterAdPlayEventListener {

    /**
     * 播放开始
     */
    fun onAdPlayStart()

    /**
     * 创意展现
     */
    fun onAdImpressed()

    /**
     * 进度
     */
    fun onAdProgress(position: Long)

    /**
     * 播放结束
     */
    fun onAdPlayEnd(isComplete: Boolean)

    /**
     * 创意点击
     */
    fun onAdClicked()

}

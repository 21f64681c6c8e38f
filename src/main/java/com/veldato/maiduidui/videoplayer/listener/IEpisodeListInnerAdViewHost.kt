/*
 * Defines what a host view provides so an ad can be shown inside an episode list: which list
 * variant it is, its size, and the container that holds the ad. It is also told when the ad's
 * visibility changes.
 */
package com.veldato.maiduidui.videoplayer.listener

import android.view.ViewGroup

/**
 * 分集列表页内嵌广告View容器接口
 */
interface IEpisodeListInnerAdViewHost {
    
    enum class EpisodeListAdType {
        APP_TAB_NORMAL_LIST,//app正常分集列表广告
        APP_TAB_COVER_LIST,//app覆盖分集列表广告
        APP_DIALOG_LIST,//app弹窗分集列表广告
        APP_FULL_LIST,//app全屏分集列表广告
        PAD_VOD_TAB_LIST//pad点播页分集列表
    }
    
    fun getAdType(): EpisodeListAdType

    /**
     * 获取载体容器宽度
     */
    fun getHostWidth(): Int

    /**
     * 获取载体容器高度
     */
    fun getHostHeight(): Int

    /**
     * 获取广告容器布局
     */
    fun getAdLayout(): ViewGroup
    
    /**
     * 广告可见性变化时回调
     */
    fun setAdVisible(isVisible: Boolean)
}

package com.veldato.maiduidui.core.modules.third_business_ad_interface.pause_ad

import android.view.ViewGroup

import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData

/**
 * loadPauseAd returns nothing. The outcome arrives through the PauseAdListener, or can be polled
 * with isLoading and isLoadError.
 */
interface PauseAdAdProcessor {

    /**
     * 初始化广告相关信息
     */
    fun setPauseAdListener(listener: PauseAdListener)

    /**
     * 加载暂停广告的数据
     */
    fun loadPauseAd()

    /**
     * 展示广告
     * @param adContainerView 广告的根布局，由processor内部展示
     */
    fun showPauseAd(adContainerView: ViewGroup, infoFlowAdData: BaseInfoFlowAdData)

    /**
     * 设置横竖显示
     */
    fun setLandscapeView()
    /**
     * The orientation setters take no dimensions. Sizes are supplied separately through
     * setPauseAdContainerSize.
     */
    fun setPortraitView()

    /**
     * 显示或隐藏广告
     * @param isClose 是否关闭
     */
    fun closePauseAd(isClose: Boolean)

    /**
     * 设置广告布局的大小
     *
     * @param [width] 宽
     * @param [height] 高
     * @param [isFullScreen] 是否全屏
     */
    fun setPauseAdContainerSize(width: Int, height: Int, isFullScreen: Boolean)

    /**
     * 是否在加载中
     */
    fun isLoading(): Boolean

    /**
     * 是否加载错误
     *
     * @return 加载错误
     */
    fun isLoadError(): Boolean

    /**
     * 获取三方广告信息
     */
    fun getInfoFlowAdData(): BaseInfoFlowAdData?

    /**
     * 判断是否包含了此三方广告数据
     */
    fun isContains(infoFlowAdData: BaseInfoFlowAdData): Boolean

    /**
     * 页面OnPause()回调
     */
    fun onAdPause()

    /**
     * 页面OnResume()回调
     */
    fun onAdResume()

    /**
     * 页面OnDestroy()回调
     */
    fun onAdDestroy()


}

package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

import android.view.ViewGroup

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean

/**
 * initPosterAd returns a Boolean, while loadPosterAd and showPosterAd return nothing. Their
 * outcomes reach the caller through the OnPosterAdListener passed at init, or through queries such
 * as isExistPosterAd. Every initPosterAd argument except the listener is nullable.
 * mddVideoPreAdMap groups MddCustomAdBean lists by Int key. showPosterAd picks material by index,
 * and refreshPreAdSubStatus is keyed by preAdPid.
 */
interface PosterAdProcessorInterface {

    /**
     * 初始化广告信息
     *
     * @param [mddCustomConfigBean] 自研广告的配置
     * @param [onPosterAdListener] 广告事件
     * @param [processorExtConfig] 广告数据
     */
    fun initPosterAd(
        mddCustomConfigBean: MddCustomConfigBean?,
        mddVideoPreAdMap: Map<Int, List<MddCustomAdBean>>?,
        onPosterAdListener: OnPosterAdListener,
        processorExtConfig: ProcessorExtConfig?
    ):Boolean

    /**
     * 加载广告数据
     * @param adPid 三方广告码位
     */
    fun loadPosterAd(adPid: String)

    /**
     * 展示广告
     * @param index 显示素材的index
     */
    fun showPosterAd(index: Int)

    /**
     * 关闭广告
     * @param isClose 是否关闭
     */
    fun closePosterAd(isClose: Boolean)

    /**
     * 配置静音
     *
     * @param isMute 是否静音
     */
    fun configMuteVoiceOption(isMute: Boolean)

    /**
     * 恢复视频播放
     */
    fun resumeVideo()

    /**
     * 暂停视频播放
     */
    fun pauseVideo()

    /**
     * impl Activity的OnResume()
     */
    fun onResume()

    /**
     * impl Activity的OnPause()
     */
    fun onPause()

    /**
     * impl Activity的OnDestroy()
     */
    fun onDestroy()

    /**
     * 获取当前展示的自研素材广告
     */
    fun getCurrentMddCustomPosterAdIfExist(): MddCustomAdBean?

    /**
     * 是否存在前贴广告
     */
    fun isExistPosterAd():Boolean

    /**
     * 刷新所有自研素材的订阅状态（由于之前有数据被请求，一旦订阅就需要通知所有的）
     */
    fun refreshPreAdSubStatus(preAdPid: String, subStatus: Boolean)

    /**
     * 设置广告的容器
     *
     * @param width 广告视图的宽
     * @param adHeight 广告视图的高
     * @param group 广告父视图
     */
    fun setAdContainerView(width: Int, adHeight: Int, group: ViewGroup)

    /**
     * 设置屏幕方向
     */
    fun setRequestedOrientation(orientation: Int)

    /**
     * 设置屏幕布局的显示
     */
    fun setScreenLayoutShow(screenMode: Int, width: Int, height: Int)
}

package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo

/**
 * Lifecycle callbacks for one info-flow ad, keyed by adPid and mddPlacementID. Only the load start
 * takes them as non-null. receiveInfoFlowAd reports either outcome with costTime in one call,
 * separate from onLoadInfoFlowAdSuccess and onLoadInfoFlowAdFail. Show failure and video progress
 * carry no ThirdAdInfo, so they can only be matched by adPid and mddPlacementID.
 */
interface InfoFlowAdListener {
    /**
     * 启动广告开始加载
     * @param adPid 三方平台渠道ID
     */
    fun onStartLoadInfoFlow(adPid: String, mddPlacementID: String, adInfo: ThirdAdInfo?)

    /**
     * 已返回广告情况(成功或失败)
     * @param adPid 广告平台
     * @param isSuccess 是否拉取到广告
     * @param costTime 本次请求时间
     */
    fun receiveInfoFlowAd(adPid: String?, mddPlacementID: String?, isSuccess: Boolean,costTime:Long, adInfo: ThirdAdInfo?)

    /**
     * 广告加载成功
     * @param adPid 广告平台
     * @param isCache 是否命中缓存
     */
    fun onLoadInfoFlowAdSuccess(adPid: String?, mddPlacementID: String?, isCache: Boolean, adInfo: ThirdAdInfo?)

    /**
     * 加载广告失败
     * @param adPid 广告平台
     * @param code 错误码
     * @param msg 错误原因
     */
    fun onLoadInfoFlowAdFail(adPid: String?, mddPlacementID: String?, code: String, msg: String, adInfo: ThirdAdInfo?)

    /**
     * 广告展示失败
     * @param adPid 广告平台
     * @param msg 错误原因
     */
    fun onInfoFlowAdShowFail(adPid: String?, mddPlacementID: String?, msg: String)

    /**
     * 广告关闭
     * @param adPid 广告平台
     */
    fun onInfoFlowAdClose(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?)

    /**
     * 广告点击
     */
    fun onClickInfoFlowAd(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?)

    /**
     * 广告展示成功
     * @param adPid 广告平台
     */
    fun onInfoFlowAdImpressed(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?)

    /**
     * 视频广告开始播放
     */
    fun onInfoFlowAdVideoStart(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?)

    /**
     * 视频播放进度
     */
    fun onInfoFlowAdVideoProgress(adPid: String?, mddPlacementID: String?, progress: Int)

    /**
     * 视频播放完成
     */
    fun onInfoFlowAdVideoEnd(adPid: String?, mddPlacementID: String?, adInfo: ThirdAdInfo?)
}

package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad

import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean

/**
 * Serves both in-house ads (MddCustomAdBean) and third-party ads (ThirdAdInfo), so both arguments
 * are nullable and implementations must accept either one or neither. frontPatchSkip and
 * frontPatchSkipTime are nullable Ints. Only onShowPosterAdSuccess carries eCPM; onClickDetailBtn,
 * onSkipBtnClick and onDisLikeCloseBtnClick take the same fields without it. Load failures arrive
 * two ways: onPosterAdLoadFail with a message alone, and onLoadThirdPosterAdFail with ThirdAdInfo
 * and an errorCode. In onAdPlayDotCallBack, isFinish is an Int rather than a Boolean, and videoUrl
 * may be null.
 */
interface OnPosterAdListener {

    /**
     * 开始加载广告数据
     * @param adPid 三方广告码位
     */
    fun onStartLoadNativeAd(adPid: String)

    /**
     * 加载广告完成回调
     */
    fun onPosterAdLoaded()

    /**
     * 跟新广告的状态
     */
    fun onPosterAdStateCallBack(adState: Int)

    /**
     * 加载广告失败回调
     */
    fun onPosterAdLoadFail(errorMsg: String)

    /**
     * 外部广告加载成功的数据
     */
    fun onLoadThirdPosterAdSuccess(thirdAdInfo: ThirdAdInfo?)

    /**
     * 外部广告加载失败的数据
     */
    fun onLoadThirdPosterAdFail(thirdAdInfo: ThirdAdInfo?, errorCode: String, errorMsg: String)

    /**
     * 开始显示前贴广告回调
     */
    fun onStartShowPosterAd()

    /**
     * 前贴广告显示成功回调
     *
     * @param [videoDuration] 播放广告的视频时长
     * @param [mddCustomAdBean] 自研广告的数据
     * @param [thirdAdInfo] 外部三方广告的信息
     * @param [frontPatchSkip] 素材的跳过设置
     * @param [frontPatchSkipTime] 素材的秒数设置
     */
    fun onShowPosterAdSuccess(
        videoDuration: Double, mddCustomAdBean: MddCustomAdBean?,
        thirdAdInfo: ThirdAdInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?, eCPM: String?
    )

    /**
     * 前贴广告显示失败回调
     *
     * @param [thirdAdInfo] 外部三方广告
     * @param [message] 错误信息
     */
    fun onShowPosterAdFail(thirdAdInfo: ThirdAdInfo?, message: String)

    /**
     * 点击了详情按钮
     *
     * @param [videoDuration] 当前的视频时长
     * @param [mddCustomAdBean] 自研广告数据
     * @param [thirdAdInfo] 外部三方广告数据
     * @param [frontPatchSkip] 自研素材广告跳过类型
     * @param [frontPatchSkipTime] 自研素材广跳过时间
     */
    fun onClickDetailBtn(
        videoDuration: Double, mddCustomAdBean: MddCustomAdBean?,
        thirdAdInfo: ThirdAdInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?
    )

    /**
     * 点击了跳过按钮
     *
     * @param [videoDuration] 当前播放广告视频时长
     * @param [mddCustomAdBean] 自研广告数据
     * @param [thirdAdInfo] 外部三方广告数据
     * @param [frontPatchSkip] 自研素材广告跳过类型
     * @param [frontPatchSkipTime] 自研素材广跳过时间
     */
    fun onSkipBtnClick(
        videoDuration: Double, mddCustomAdBean: MddCustomAdBean?,
        thirdAdInfo: ThirdAdInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?
    )

    /**
     * 点击了关闭按钮
     *
     * @param [videoDuration] 当前播放广告视频时长
     * @param [mddCustomAdBean] 自研广告数据
     * @param [thirdAdInfo] 外部三方广告数据
     * @param [frontPatchSkip] 自研素材广告跳过类型
     * @param [frontPatchSkipTime] 自研素材广跳过时间
     */
    fun onDisLikeCloseBtnClick(
        videoDuration: Double, mddCustomAdBean: MddCustomAdBean?,
        thirdAdInfo: ThirdAdInfo?, frontPatchSkip: Int?, frontPatchSkipTime: Int?
    )

    /**
     * 全部前贴广告播放完成回调
     */
    fun onAllPosterAdFinish()

    /**
     * 点击订阅按钮
     *
     * @param [mddCustomAdBean] MDD自研数据
     */
    fun onClickSub(mddCustomAdBean: MddCustomAdBean?)

    /**
     * 点击了全屏播放按钮
     */
    fun onClickFullScreenBtn()

    /**
     * 点击了静音按钮
     *
     * @param [isMute] 是否是静音音
     */
    fun onMuteVoiceClick(isMute: Boolean)

    /**
     * 点击了返回按钮
     */
    fun onClickBackBtn()

    /**
     * 前贴广告播放进度回调
     *
     * @param [isErrorPlayEnd] 是否因播放错误而结束
     * @param [videoDuration] 当前播放广告视频总时长
     * @param [videoUrl] 当前 播放广告的视频地址
     * @param [isFinish] 是否完成了前贴广告
     * @param [mddCustomAdBean] MDD自研数据
     * @param [thirdAdInfo] 三方数据
     * @param [frontPatchSkip] 自研素材是否加过设置
     * @param [frontPatchSkipTime] 自研素材是否需要秒数设置
     */
    fun onAdPlayDotCallBack(
        isErrorPlayEnd: Boolean, videoDuration: Double, videoUrl: String?,
        isFinish: Int, mddCustomAdBean: MddCustomAdBean?, thirdAdInfo: ThirdAdInfo?,
        frontPatchSkip: Int?, frontPatchSkipTime: Int?
    )

}

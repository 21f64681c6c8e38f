/*
 * Declares the callbacks that report ad load, failure, show, exposure, click, close, reward, video
 * completion and errors; most of them carry the request's AdRequestInfo.
 */
package ads2

import ad.model.AdRequestInfo
import ad.model.VideoPlayInfo

/**
 * 信息流广告事件回调接口
 */
interface InfoFlowAdListener {
    /** 广告加载完成 */
    fun onAdLoaded(adsInfo: AdRequestInfo, ext: VideoPlayInfo?)
    /**
     * Reports failure as a single string, unlike onAdError's code and message.
     */
    fun onAdFailed(error: String)
    fun onAdShow(adTag: String, request: AdRequestInfo)

    /** 视频是否播放完成 */
    fun onVideoComplete(complete: Boolean)

    /**
     * 点击广告
     */
    fun onAdClick(adsInfo: AdRequestInfo, ext: VideoPlayInfo?)

    /**
     * 广告关闭回调
     * */
    fun onAdClose(adsInfo: AdRequestInfo, ext: VideoPlayInfo?)

    fun onAdReward(adsInfo: AdRequestInfo, ext: VideoPlayInfo?)
    fun onAdError(code: String, message: String, adsInfo: AdRequestInfo)
    fun onAdExpose(adsInfo: AdRequestInfo)
}

package rewardvideo

import android.app.Activity

/**
 * Contract for a reward-video ad manager: initialise, obtain a holder per user and placement, load
 * then show it, query its status or log id, report events to one listener, and destroy holders or
 * release resources when done.
 */
interface RewardVideoAdManager {

    /**
     * 初始化
     */
    fun init()

    /**
     * 获取holder
     */
    fun obtainHolder(userUuid: String, adPid: String): RewardVideoHolder?

    /**
     * 请求广告加载
     */
    fun loadAd(holder: RewardVideoHolder?)

    /**
     * 展示广告
     */
    fun showAd(activity: Activity, holder: RewardVideoHolder?)

    /**
     * 获取广告状态
     */
    fun getAdStatus(rewardVideoHolder: RewardVideoHolder?): RewardVideoAdStatus

    /**
     * 设置监听回调
     */
    fun setListener(listener: RewardVideoListener?)

    /**
     * 释放使用过的holder
     */
    fun destroyHolder(holder: RewardVideoHolder?)

    /**
     * 释放页面或者资源等等
     */
    fun release()

    /**
     * 获取日志id
     */
    fun getLogId(rewardVideoHolder: RewardVideoHolder?): String?
}

/*
 * Callbacks for reward-video events, each given the placement's parameter bean; most also get the
 * AdRequestInfo, the failure callbacks get an error message, and onVerify gets a boolean outcome.
 */
package rewardvideo

import ad.model.AdRequestInfo

interface RewardVideoListener {

    fun onAdLoaded(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?)

    fun onAdShown(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?)

    fun onAdClicked(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?)

    // 当广告加载失败时、展示失败时
    fun onAdFailed(paramBean: RewardVideoParamBean, errorMsg: String?)

    fun onVerify(paramBean: RewardVideoParamBean, verify: Boolean)

    // 发起请求的SDK发起请求失败
    fun onAdRequestFailed(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?, errorMsg: String?)

    // 广告关闭
    fun onAdClosed(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?)

    // 广告奖励发放
    fun onAdRewarded(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?)

    // 广告流程全部完成
    fun onAdCompleted(paramBean: RewardVideoParamBean, requestInfo: AdRequestInfo?)

}

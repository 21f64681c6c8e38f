/*
 * Forwards every A/B-test query to one lazily created AbTestPlatform. Loads started by
 * requestConfig or the observe methods report completion through Reset* callbacks, which read the
 * listener in firstCallback or secondCallback, clear it, and call it once. A listener must be
 * stored via updateFirstCallback or updateSecondCallback before the matching load finishes, and it
 * fires for at most one load.
 */
package com.veldato.maiduidui.abtest

import androidx.lifecycle.LifecycleOwner
import ad.thirdparty.AbTestLoadCallback
import com.veldato.maiduidui.abtest.platform.AbTestPlatform
import com.veldato.maiduidui.http.model.GetVodAdParamDataModel
import com.veldato.maiduidui.model.AbTestConfigModel
import com.veldato.maiduidui.model.AbTestInfoFlowModel
import com.veldato.maiduidui.model.AbTestInsertAdModel
import com.veldato.maiduidui.model.AbTestInterstitialAdModel
import com.veldato.maiduidui.model.AbTestPreModel
import com.veldato.maiduidui.model.AbTestRewardPreModel
import com.veldato.maiduidui.model.AbTestVodTicketRewardModel

object AbTestStrategy {

    val abTestPlatform by lazy { AbTestPlatform() }

    /**
     * A null scene returns null without touching the platform.
     */
    fun getTestGroupList(abScene: Int?): List<String>? {
        return abScene?.let {
            abTestPlatform.getDisabledRequestSources(it)
        }
    }

    fun getInfoFlowModel(): AbTestInfoFlowModel? {
        return abTestPlatform.buildInfoFlowModel()
    }

    fun getInsertAdModel(): AbTestInsertAdModel? {
        return abTestPlatform.buildInsertAdModel()
    }

    fun getInterstitialAdModel(): AbTestInterstitialAdModel? {
        return abTestPlatform.buildInterstitialAdModel()
    }

    fun getTestParams(): Map<String, String> {
        return abTestPlatform.getAbParamMap()
    }

    fun getVodAdParamModel(): GetVodAdParamDataModel? {
        return abTestPlatform.buildVodAdParamModel()
    }

    fun getPreModel(abScene: Int, specialType: Int, homeTemplate: Int): AbTestPreModel? {
        return abTestPlatform.buildPreModel(abScene, specialType, homeTemplate)
    }

    fun getRewardPreModel(): AbTestRewardPreModel? {
        return abTestPlatform.buildRewardPreModel()
    }

    fun getVodTicketRewardModel(): AbTestVodTicketRewardModel? {
        return abTestPlatform.buildVodTicketRewardModel()
    }

    fun getSplashAdParameterModel(): AbTestConfigModel.SplashAdParameterModel? {
        return abTestPlatform.buildSplashAdParameterModel()
    }

    fun getConfigJson(): String {
        return abTestPlatform.getAbTestVersion()
    }

    fun isTestEnabled(): Boolean {
        return abTestPlatform.isAbTestEnabled()
    }

    /**
     * Completion goes to ResetFirstCallback, so this load consumes the listener in firstCallback.
     */
    fun requestConfig(force: Boolean) {
        abTestPlatform
            .requestAdParams(force, ResetFirstCallback())
    }

    /**
     * Both observe methods report to the second listener slot; this one passes empty params.
     */
    fun observeDefaultConfig(mOwner: LifecycleOwner){
        abTestPlatform.init(mOwner, "", ResetSecondCallback())
    }

    fun observeConfigWithKey(mOwner: LifecycleOwner, params: String?) {
        abTestPlatform.init(
            mOwner,
            params,
            ResetSecondCallbackAlt()
        )
    }

    /**
     * One-shot slots, nulled by the Reset* callbacks on completion; setting one again replaces any
     * pending listener.
     */
    var firstCallback: AbTestLoadCallback? = null
    var secondCallback: AbTestLoadCallback? = null

    //更新第一加载监听
    fun updateFirstCallback(callback: AbTestLoadCallback?) {
        this.firstCallback = callback
    }

    //更新第二加载监听
    fun updateSecondCallback(callback: AbTestLoadCallback?) {
        this.secondCallback = callback
    }

    /**
     * True only if a strategy exists, its rewardVideoForceClose is 1, and adType is not in
     * disabledAdTypes, where a null list counts as not containing it. Example: flag 1 and list
     * [splash] gives true for reward and false for splash.
     */
    fun isAdTypeForceClosed(adType: String?): Boolean {
        val strategy = abTestPlatform.getForceCloseEntranceStrategy() ?: return false
        return strategy.rewardVideoForceClose == 1 && strategy.disabledAdTypes?.contains(adType) != true
    }

}

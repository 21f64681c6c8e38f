/*
 * Manages the in-feed ads on a video detail page: an episode-list ad and a play-bar ad, both
 * loaded through one auto-show controller and a list player built on the page's RecyclerView.
 * Nothing loads until startPlayback enables the controller's config manager. After that, loadBarAd
 * or loadEpisodeAd initialises the ad source, builds an InfoFlowAdConfig tagged with this page's
 * pageTag, attaches it to a model in the data wrapper, and then asks the matching try method to
 * load it once. The clear methods and findAdConfig read those same wrapper models back, and
 * onDestroy tears everything down in a fixed order.
 */
package com.veldato.maiduidui.controller

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ad.shortvideo.pendant.AdSlotPair
import ad.shortvideo.pendant.InfoFlowAdConfig

import app.account.LifecycleListener
import app.common.VideoListPlayer
import app.util5.DisplayUtils
import app.util5.ScreenUtil

import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController
import com.veldato.maiduidui.model.VideoPlayDataWrapper
import com.veldato.maiduidui.model.VideoPlayDetailInfo
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel

import kotlin.math.min

class VideoPlayDetailAdController(
    val activity: VideoPlayActivity,
    val recyclerView: RecyclerView,
    val videoPlayDetailAdapter: VideoPlayDetailAdapter,
    val linearLayoutManager: LinearLayoutManager,
    val videoPlayDataWrapper: VideoPlayDataWrapper
) : LifecycleListener, InfoFlowAdLogController.AdConfigProvider {

    /**
     * Built from this instance's hash code, so two detail pages open at once get different tags.
     * The tag goes into the show controller and into every config built here.
     */
    private val pageTag = "vod_${hashCode()}"

    /**
     * Created on first access, which can be onDestroy if nothing touched it earlier. Its own
     * enabled flag is switched off here, while the adConfigManager.isEnabled gate used by this
     * class is switched on only in startPlayback.
     */
    private val topOnAdShowController by lazy {
        InfoFlowAdAutoShowController(
            adViewModel,
            recyclerView,
            moduleListPlayUtil,
            this,
            pageTag
        ).apply {
            adConfigManager.logPageId = "drama_detail_page"
            enabled = false
        }
    }

    private val adViewModel by lazy {
        // Scoped to the activity, so every component that asks the same activity for
        // InfoFlowAdViewModel shares these ad ids and settings.
        ViewModelProviders.of(activity).get(InfoFlowAdViewModel::class.java)
    }

    private val moduleListPlayUtil by lazy {
        VideoListPlayer(recyclerView, videoPlayDetailAdapter, linearLayoutManager).apply {
            // Starts with an empty item listener until setPageChangeListener passes a real one
            // through the same setter.
            setItemPlayListener { }
        }
    }

    /**
     * This flag and episodePosId record whether initAd has run for the episode ad and with which
     * pos id, so repeated loads with the same id skip re-initialisation.
     */
    private var episodeAdLoaded = false
    var episodePosId: String = ""
    /**
     * Same bookkeeping for the bar ad, keyed by barPid.
     */
    private var barAdLoaded = false
    var barPid: String? = ""
    private var requestStrategy = 1

    data class RemoveTopOnAdData(
        var mddId: String, var topOnId: String, var requestIds: ArrayList<String>
    )

    object RequestStrategy {
        const val MODE_SINGLE = 1
        const val MODE_MULTI = 2
    }

    /**
     * Only the values 1 and 2 are copied; any other strategy from the view model leaves the
     * default 1, single-request mode.
     */
    override fun onCreate(bundle: Bundle?) {
        when (adViewModel.vodPageAdRequestStrategy) {
            1 -> requestStrategy = 1
            2 -> requestStrategy = 2
        }
    }

    override fun onDestroy() {
        // Ads are destroyed while the show controller still exists, and the controller itself is
        // destroyed last, after the list player is released.
        clearAllAds()
        loadAdPositions()
        moduleListPlayUtil.release()
        topOnAdShowController.onDestroy()
    }

    private var adPending = false

    fun startPlayback(vodUuid: String, i: Int) {
        // Must run before any load or try method, since each of them returns early while isEnabled
        // is false.
        topOnAdShowController.adConfigManager.fallbackType = i
        topOnAdShowController.adConfigManager.fallbackName = vodUuid
        topOnAdShowController.adConfigManager.isEnabled = true
    }

    private var episodeFlowShown = false

    fun tryShowEpisodeAd() {
        if (!topOnAdShowController.adConfigManager.isEnabled) return
        val episodeSubjectModels = videoPlayDataWrapper.episodeSubjectModels
        if (episodeSubjectModels.isNullOrEmpty()) return

        val model = episodeSubjectModels.firstOrNull {
            it.vodPlayEpisodeSpecialInfoFlowAdConfig != null
        }
        // The flag is set only when the ad really loaded. A landscape attempt returns false, so a
        // later call can still show the ad.
        if (!episodeFlowShown && model != null && showEpisodeFlowAd(model)) {
            episodeFlowShown = true
        }
    }

    fun showEpisodeFlowAd(episodeModel: VideoPlayDetailInfo): Boolean {
        if (!DisplayUtils.isPortrait(activity)) return false
        val episodeAdConfig = episodeModel.vodPlayEpisodeSpecialInfoFlowAdConfig
        if (episodeAdConfig != null) {
            // 134 dp is converted to pixels, for example 402 px at a density of 3.
            val adHeight = DisplayUtils.dpToPxCompat(activity, 134f)
            topOnAdShowController.loadAd(episodeAdConfig, adHeight, 0)
            return true
        }
        return false
    }

    private var barFlowShown = false

    fun tryShowBarAd() {
        if (!topOnAdShowController.adConfigManager.isEnabled) return
        videoPlayDataWrapper.vodPlayBarAdModel?.let { model ->
            if (!barFlowShown && showBarFlowAd(model)) {
                barFlowShown = true
            }
        }
    }

    fun showBarFlowAd(barModel: VideoPlayDetailInfo): Boolean {
        if (!DisplayUtils.isPortrait(activity)) return false
        val adSlotPair = barModel.infoFlowStateConfig
        // Only the start slot is loaded here; an end slot, if present, is handled only by
        // clearBarAds and findAdConfig.
        if (adSlotPair?.startSlot != null) {
            val startConfig = adSlotPair.startSlot!!
            // Ad width: the shorter screen side minus the horizontal margins
            val adHeight = min(
                ScreenUtil.getDisplayWidth(activity),
                ScreenUtil.getScreenHeight(activity)
            ) - DisplayUtils.dpToPxCompat(activity, 28f)
            // For example, a 1080×2340 screen at density 3 gives min 1080 minus 84 px, which is
            // 996.
            topOnAdShowController.loadAd(startConfig, adHeight, 0)
            return true
        }
        return false
    }

    var barAdEnabled = true

    fun loadBarAd() {
        // Cleared on every call, including calls that return early below.
        barAdEnabled = false
        if (!topOnAdShowController.adConfigManager.isEnabled) {
            return
        }

        val omvPid = adViewModel.vodDetailBarAdPid
        val mddId = adViewModel.vodDetailBarMddId
        val adMode = adViewModel.videoPlayerBarAdMode ?: 1
        val adSource = adViewModel.vodDetailBarAdSource

        // All three values must be present, otherwise the call does nothing apart from the flag
        // change above.
        if (!mddId.isNullOrEmpty() && !omvPid.isNullOrEmpty() && adSource != null) {
            // Re-initialises only on the first load or when the pid changes, so reloading with the
            // same pid reuses the earlier init.
            if (!barAdLoaded || !TextUtils.equals(barPid, omvPid)) {
                barAdLoaded = true
                topOnAdShowController.initAd(
                    activity,
                    adViewModel.vodDetailBarMddUuid,
                    mddId,
                    omvPid,
                    false,
                    adMode,
                    adSource
                )
            }
            this.barPid = omvPid

            // The existing wrapper model and slot pair are reused when present, so a reload
            // replaces the start slot in place.
            val barModel = videoPlayDataWrapper.vodPlayBarAdModel ?: VideoPlayDetailInfo()
            val pair = barModel.infoFlowStateConfig ?: AdSlotPair()
            barModel.itemType = 4001

            // For example, mddId "m" and pid "p" at time 1000 give "m-p-1_1000"; the timestamp
            // makes each load's id distinct.
            val requestId = mddId + "-" + omvPid + "-1_" + System.currentTimeMillis()
            val startSlot = InfoFlowAdConfig(
                mddId, omvPid, requestId, pageTag,
                false,
                "-1",
                "1",
                "-1",
                "1",
                6,
                adViewModel.vodDetailBarSensorsData
            )
            pair.startSlot = startSlot
            pair.isEnabled = false
            // Assigned back so that a newly created pair is attached to the model.
            barModel.infoFlowStateConfig = pair

            val vc = activity.videoTabController
            // With no tab controller the model isn't handed on, but the ad load below still runs.
            vc?.showPlayBarAd(barModel)
            // Reset so that tryShowBarAd loads the fresh config even if an earlier one was already
            // shown.
            barFlowShown = false
            tryShowBarAd()
        }
    }

    fun loadEpisodeAd() {
        if (!topOnAdShowController.adConfigManager.isEnabled) {
            return
        }
        val episodeSubjectModels = videoPlayDataWrapper.episodeSubjectModels
        if (episodeSubjectModels.isNullOrEmpty()) return

        val omvPid = adViewModel.vodPlayEpisodeSpecialMddId
        val posId = adViewModel.vodPlayEpisodeSpecialAdPosIdAnd
        val adMode = adViewModel.vodPlayEpisodeSpecialAdMode ?: 1
        val adSource = adViewModel.vodPlayEpisodeSpecialAdSource

        if (omvPid.isNullOrEmpty() || posId.isNullOrEmpty() || adSource == null) {
            return
        }

        // Same once-per-id initialisation as the bar ad, keyed by the episode pos id.
        if (!episodeAdLoaded || !TextUtils.equals(episodePosId, posId)) {
            episodeAdLoaded = true
            topOnAdShowController.initAd(
                activity,
                adViewModel.vodPlayEpisodeSpecialMddUuid,
                omvPid,
                posId,
                false,
                adMode,
                adSource
            )
        }
        episodePosId = posId

        // Uses underscores, for example "m_p_1000".
        val requestId = omvPid + "_" + posId + "_" + System.currentTimeMillis()
        val episodeAdConfig = InfoFlowAdConfig(
            omvPid, posId, requestId,
            pageTag, false,
            "-1", "3", "-1",
            "1", 26,
            adViewModel.vodPlayEpisodeSpecialSensorsData
        )
        // The list was checked as non-empty above, so the last model always receives the config.
        episodeSubjectModels.lastOrNull()?.vodPlayEpisodeSpecialInfoFlowAdConfig = episodeAdConfig
        // Cleared so that tryShowEpisodeAd loads the new config instead of treating the ad as
        // already shown.
        episodeFlowShown = false
        tryShowEpisodeAd()
    }

    fun setPageVisible(visible: Boolean) {
        if (visible) {
            moduleListPlayUtil.onPageShow()
        } else {
            moduleListPlayUtil.onPageHide()
        }
    }

    fun pauseAds(pause: Boolean) {
        moduleListPlayUtil.onPageHide()
    }

    fun setPlayEnabled(enabled: Boolean) {
        moduleListPlayUtil.autoPlayEnabled = enabled
    }

    fun setPageChangeListener(pageChangeListener: VideoListPlayer.ItemPlayListener) {
        moduleListPlayUtil.setItemPlayListener(pageChangeListener)
    }

    fun isSingleRequestMode(): Boolean {
        return requestStrategy == RequestStrategy.MODE_SINGLE
    }

    fun getVodDetailBarAdPid(): String? {
        return adViewModel.vodDetailBarAdPid
    }

    fun getVodPlayEpisodeSpecialAdPosIdAnd(): String? {
        return adViewModel.vodPlayEpisodeSpecialAdPosIdAnd
    }

    fun resetAdViewModel() {
        adViewModel.reset()
    }

    fun updateVodPlaySource(omvPid: String?, vodUuid: String?) {
        // Only detaches the listener for that pid and uuid pair; it doesn't reload any ad.
        topOnAdShowController.removeAdListener(omvPid, vodUuid)
    }

    fun clearAllAds() {
        clearBarAds()
        clearEpisodeAds()
    }

    fun clearEpisodeAds(): Boolean {
        // The config is found as the first episode model that carries one. Unlike clearBarAds,
        // there is no isEnabled check here.
        val episodeAdConfig = videoPlayDataWrapper.episodeSubjectModels?.firstOrNull {
            it.vodPlayEpisodeSpecialInfoFlowAdConfig != null
        }?.vodPlayEpisodeSpecialInfoFlowAdConfig

        return if (episodeAdConfig != null) {
            topOnAdShowController.destroyAd(
                episodeAdConfig.toponAdPosId,
                episodeAdConfig.mddPlacementId
            )
            // Reset so that a later tryShowEpisodeAd can load again.
            episodeFlowShown = false
            true
        } else false
    }

    fun clearBarAds(): Boolean {
        // Returns false when the manager is disabled or there is no bar model; otherwise it
        // returns true even if neither slot held a config.
        if (!topOnAdShowController.adConfigManager.isEnabled) return false
        if (videoPlayDataWrapper.vodPlayBarAdModel == null) return false
        videoPlayDataWrapper.vodPlayBarAdModel?.let { model ->
            model.infoFlowStateConfig?.endSlot?.let { config ->
                topOnAdShowController.destroyAd(
                    config.toponAdPosId,
                    config.mddPlacementId
                )
            }
        }
        videoPlayDataWrapper.vodPlayBarAdModel?.let { model ->
            model.infoFlowStateConfig?.startSlot?.let { config ->
                topOnAdShowController.destroyAd(
                    config.toponAdPosId,
                    config.mddPlacementId
                )
            }
        }
        barFlowShown = false
        return true
    }

    /**
     * Lookup order is bar end slot, bar start slot, then the episode config. With no bar model
     * only the episode config is checked.
     */
    override fun findAdConfig(requestId: String): InfoFlowAdConfig? {
        val danmuBarModel = videoPlayDataWrapper.vodPlayBarAdModel
        // requestId is non-null, so a missing model, pair or slot yields null and never matches.
        if (danmuBarModel?.infoFlowStateConfig?.endSlot?.sdRequestId == requestId) {
            return danmuBarModel?.infoFlowStateConfig?.endSlot
        }
        if (danmuBarModel?.infoFlowStateConfig?.startSlot?.sdRequestId == requestId) {
            return danmuBarModel?.infoFlowStateConfig?.startSlot
        }
        val config = videoPlayDataWrapper.episodeSubjectModels?.firstOrNull {
            it.vodPlayEpisodeSpecialInfoFlowAdConfig != null
        }?.vodPlayEpisodeSpecialInfoFlowAdConfig
        if (config != null && config.sdRequestId == requestId) {
            return config
        }
        return null
    }

    /**
     * Linear scan that returns the first entry matching both ids, so later duplicates are ignored.
     * An empty list returns null.
     */
    fun findTopOnAd(mddId: String, topOnId: String, list: List<RemoveTopOnAdData>): RemoveTopOnAdData? {
        if (list.isEmpty()) return null
        for (topOn in list) {
            if (TextUtils.equals(topOn.mddId, mddId) && TextUtils.equals(topOn.topOnId, topOnId)) {
                return topOn
            }
        }
        return null
    }

    fun loadAdPositions() {
        // Called from onDestroy. Each position is passed as its pos id followed by its mdd id, and
        // a missing id is sent as an empty string.
        adViewModel.adController.finish(
            activity,
            adViewModel.vodDetailBarAdPid ?: "",
            adViewModel.vodDetailBarMddId ?: ""
        )
        adViewModel.adController.finish(
            activity,
            adViewModel.vodPlayEpisodeSpecialAdPosIdAnd ?: "",
            adViewModel.vodPlayEpisodeSpecialMddId ?: ""
        )
    }

}

/*
 * Builds a short recent-history list for the Mine fragment and may add one info-flow ad to it.
 * loadHistoryData requests server play history, and playHistoryObserver passes the result to
 * loadHistoryList. That method merges the rows through PlayHistoryManager, adds locally stored H5
 * goods view records on an IO thread, sorts and trims the list, then posts it back to the main
 * thread. On the main thread it reports the list to OnMineHistoryDataChangeListener and may start
 * an ad load. Ad SDK callbacks arrive on infoFlowAdListener, are filtered by page and request id,
 * and are logged through InfoFlowAdLogController; the displayed ad is held in currentItem.
 * onCreate must run before any load because it registers the observer, the event bus and the ad
 * data listener.
 */
package com.veldato.maiduidui.viewcontroller

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.account.LifecycleListener
import app.common.PlayHistoryManager
import app.db.AppDatabaseHolder
import app.event.MarkerEvent
import app.network.Resource
import app.util5.ClickThrottle
import app.util5.DateTextUtils
import app.util5.DisplayUtils
import app.util5.EventBusHelper
import app.util5.IoExecutor
import ad.reward.ItemCallback
import ad.shortvideo.pendant.InfoFlowAdConfig
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener
import com.veldato.maiduidui.db.entity.H5GoodsViewRecord
import com.veldato.maiduidui.fragment.FragmentMineHK
import com.veldato.maiduidui.http.params.GetPlayHistoryParam
import com.veldato.maiduidui.libs.repository.model.PlayHistory
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel
import com.veldato.maiduidui.viewmodel.PlayHistoryViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Driven by onCreate/onDestroy from LifecycleListener, and also acts as the AdConfigProvider for
 * its own log controller, so log events can look up the ad config of the current ad row.
 */
class FragmentMIneHKHistoryController(private val hostFragment: FragmentMineHK) : LifecycleListener, InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener, InfoFlowAdLogController.AdConfigProvider {

    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * them; lazy delays requireActivity, which throws when the fragment is not attached, until
     * first use.
     */
    private val infoFlowAdViewModel by lazy {
        ViewModelProviders.of(hostFragment.requireActivity())[InfoFlowAdViewModel::class.java]
    }
    private val playHistoryViewModel by lazy {
        ViewModelProvider(hostFragment.requireActivity())[PlayHistoryViewModel::class.java]
    }
    private val h5GoodsViewRecordDao by lazy {
        AppDatabaseHolder.getH5GoodsViewRecordDao()
    }

    /**
     * Used to hop results from the IO executor back to the main thread; onDestroy clears its
     * queue.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Checked inside posted runnables because IO work can finish after onDestroy.
     */
    private var destroyed: Boolean = false
    /**
     * Together with adPosId, identifies the ad processor this controller has registered on; both
     * must be non-empty before register, unregister or finish is called.
     */
    var mddId: String? = null
    var adPosId: String? = null
    private var pageId: String? = null
    /**
     * Id of the most recent load; onLoadInfoFlowAdSuccess ignores successes for any other id, so
     * results of superseded loads are dropped.
     */
    private var adRequestId: String? = null
    /**
     * The ad row currently shown: released on each list reload, removed on close, destroyed in
     * onDestroy.
     */
    private var currentItem: HistoryItem? = null
    // Set after an ad click so that the next history reload is skipped
    private var skipNextLoad: Boolean = false
    private var onMineHistoryDataChangeListener: OnMineHistoryDataChangeListener? = null
    private val infoFlowAdLogController: InfoFlowAdLogController = InfoFlowAdLogController()

    /**
     * LOADING emissions are ignored so the list is only rebuilt once a result settles; any other
     * status passes its data, which may be null, to loadHistoryList.
     */
    private val playHistoryObserver: Observer<Resource<MutableList<PlayHistory>>> =
        Observer { resource ->
            if (Status.LOADING == resource.status) {
                return@Observer
            }
            loadHistoryList(resource.data)
        }

    /**
     * Each callback that has a pageId first drops events whose non-null pageId differs from this
     * controller's; a null pageId always passes.
     */
    private val infoFlowAdListener = object : InfoFlowAdListener {
        override fun onClickInfoFlowAd(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (pageId != null && !isSamePageId(pageId)) return
            skipNextLoad = true
            // Events without a request id are not logged.
            requestId?.let {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_CLICK, it, thirdAdInfo, null)
            }
        }

        override fun onInfoFlowAdClose(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (pageId != null && !isSamePageId(pageId)) return
            // Close only acts on the ad currently shown: a close carrying the request id of an ad
            // already replaced fails the equals check and is ignored.
            val currentItem = currentItem ?: return
            val curRequestId = currentItem.adConfig?.sdRequestId
            if (!TextUtils.equals(curRequestId, requestId)) return
            requestId?.let {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, it, thirdAdInfo, null)
            }
            // Asks the host to drop the ad row from its list.
            this@FragmentMIneHKHistoryController.currentItem?.let {
                onMineHistoryDataChangeListener?.onItemRemoved(HistoryItem.TYPE_AD, it)
            }
        }

        override fun onInfoFlowAdImpressed(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (pageId != null && !isSamePageId(pageId)) return
            requestId?.let {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.IMPRESSED, it, thirdAdInfo, null)
            }
        }

        override fun onInfoFlowAdShowFail(requestId: String?, pageId: String?, errMsg: String) {
            if (pageId != null && !isSamePageId(pageId)) return
            requestId?.let {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.SHOW_FAIL, it, null, errMsg)
            }
        }

        override fun onInfoFlowAdVideoEnd(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (pageId != null && !isSamePageId(pageId)) return
            requestId?.let {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.VIDEO_END, it, thirdAdInfo, null)
            }
        }

        // Progress is not used.
        override fun onInfoFlowAdVideoProgress(requestId: String?, pageId: String?, progress: Int) {}
        override fun onInfoFlowAdVideoStart(requestId: String?, pageId: String?, thirdAdInfo: ThirdAdInfo?) {
            if (pageId != null && !isSamePageId(pageId)) return
            requestId?.let {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.VIDEO_START, it, thirdAdInfo, null)
            }
        }

        // No page filter here, so load failures from any page are logged. Codes "-112" and "-116"
        // log a specific event and an AD_SUCCESS event; every other code logs AD_FAIL. A null
        // request id is logged as "-1".
        override fun onLoadInfoFlowAdFail(requestId: String?, pageId: String?, errMsg: String, errCode: String, thirdAdInfo: ThirdAdInfo?) {
            if (TextUtils.equals("-112", errCode)) {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_BLACK_CLOSE, requestId
                        ?: "-1", thirdAdInfo, errMsg)
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId
                        ?: "-1", thirdAdInfo, null)
            } else if (TextUtils.equals("-116", errCode)) {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_MATERIAL_NOT_VALID, requestId
                        ?: "-1", thirdAdInfo, errMsg)
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId
                        ?: "-1", thirdAdInfo, null)
            } else {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_FAIL, requestId
                        ?: "-1", thirdAdInfo, errMsg)
            }
        }

        override fun onLoadInfoFlowAdSuccess(requestId: String?, pageId: String?, fromCache: Boolean, thirdAdInfo: ThirdAdInfo?) {
            // Cache hits are not counted as AD_SUCCESS, and this logging runs before the page
            // filter.
            if (!fromCache && requestId != null) {
                infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_SUCCESS, requestId, thirdAdInfo, null)
            }
            if (pageId != null && !isSamePageId(pageId)) return
            if (!TextUtils.equals(adRequestId, requestId)) return
            val currentItem = currentItem
            // Replaces any existing ad: its SDK data is released and its row removed before the
            // new row is built.
            if (currentItem != null) {
                val requestIds = mutableListOf<String>()
                currentItem.adConfig?.sdRequestId?.let { requestIds.add(it) }
                infoFlowAdViewModel.releaseInfoFlowAd(adPosId, mddId, requestIds)
                onMineHistoryDataChangeListener?.onItemRemoved(HistoryItem.TYPE_AD, currentItem)
            }
            val adConfig = InfoFlowAdConfig(
                    mddId,
                    adPosId,
                    adRequestId,
                    this@FragmentMIneHKHistoryController.pageId,
                    false,
                    "-1",
                    "3",
                    "-1",
                    "-1",
                    17,
                    infoFlowAdViewModel.historySensorsData
            )
            // If no ad data is available (empty request id, detached fragment or nothing cached),
            // the method stops with the old row already removed and currentItem still pointing at
            // it.
            val adData = getAdDataByConfig(adConfig) ?: return
            val item = HistoryItem().apply {
                this.adConfig = adConfig
                this.type = HistoryItem.TYPE_AD
                this.adData = adData
            }
            this@FragmentMIneHKHistoryController.currentItem = item
            onMineHistoryDataChangeListener?.onItemInserted(HistoryItem.TYPE_AD, item)
        }

        override fun onStartLoadInfoFlow(requestId: String, pageId: String, thirdAdInfo: ThirdAdInfo?) {
            infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_LOAD, requestId, thirdAdInfo, "")
        }

        // Per-request video flag and timeout are recorded for video ads; for non-video ads, any
        // entries left from an earlier video ad under the same id are cleared.
        override fun receiveInfoFlowAd(requestId: String?, pageId: String?, isVideo: Boolean, timeoutMs: Long, thirdAdInfo: ThirdAdInfo?) {
            requestId?.let {
                if (isVideo) {
                    infoFlowAdLogController.recordVideoAdFlag(it)
                    infoFlowAdLogController.recordVideoAdDuration(it, timeoutMs.toString())
                } else {
                    infoFlowAdLogController.removeVideoAdFlag(it)
                    infoFlowAdLogController.removeVideoAdDuration(it)
                }
                infoFlowAdLogController.recordThirdAdInfo(it, thirdAdInfo)
            }
        }
    }

    /**
     * Returns false when called again within 1000 ms, when no ad source is configured, or when the
     * ids are empty; otherwise returns true, even though the load may still be pending. With
     * unchanged ids the existing processor is reused. With new ids the old processor is
     * unregistered and finished, then a new one is built, and the listener is registered and the
     * load started in its success callback; its failure callback does nothing.
     */
    fun handleHistoryFlowAdModule(): Boolean {
        if (!ClickThrottle.isActionAllowed("handlerHistoryFlowAdModule", 1000L)) return false
        AdSensorGroupManager.uploadSensorGroup("TYPE_MINE_HISTORY_AD_GROUP_CONFIG", "setting_page")
        val historyMddId = infoFlowAdViewModel.historyMddId
        val historyAdPosId = infoFlowAdViewModel.historyAdPosIdAnd
        val advSource = infoFlowAdViewModel.historyAdSource ?: return false
        if (TextUtils.equals(historyMddId, mddId) && TextUtils.equals(historyAdPosId, adPosId)) {
            if (TextUtils.isEmpty(mddId) || TextUtils.isEmpty(adPosId)) return false
            loadInfoFlowAdRequest()
        } else {
            if (!TextUtils.isEmpty(mddId) && !TextUtils.isEmpty(adPosId)) {
                infoFlowAdViewModel.adController.unregisterListener(adPosId, mddId, infoFlowAdListener)
                infoFlowAdViewModel.adController.finish(hostFragment.activity, adPosId, mddId)
            }
            mddId = infoFlowAdViewModel.historyMddId
            adPosId = infoFlowAdViewModel.historyAdPosIdAnd
            if (TextUtils.isEmpty(mddId) || TextUtils.isEmpty(adPosId)) return false
            // A null mode defaults to 1; a non-numeric string makes toInt throw.
            val adMode = infoFlowAdViewModel.historyAdMode?.toInt() ?: 1
            infoFlowAdViewModel.adController.initAndBuildProcessor(hostFragment.requireActivity(), adPosId, mddId, advSource, false,
                    ProcessorExtConfig(adMode, AbTestStrategy.getTestGroupList(infoFlowAdViewModel.historyMddUuid)),
                    {
                        infoFlowAdViewModel.adController.registerListener(adPosId, mddId, infoFlowAdListener)
                        loadInfoFlowAdRequest()
                    }, {
            })
        }
        return true
    }

    /**
     * Clears the per-request play time and video-end records kept by the log controller for each
     * released ad.
     */
    override fun onInfoFlowAdReleased(requestIds: List<String>) {
        requestIds.forEach {
            infoFlowAdLogController.removePlayTime(it)
            infoFlowAdLogController.removePlayTime(it)
            infoFlowAdLogController.removeVideoAdPlayEnd(it)
        }
    }

    /**
     * Applies the same cleanup as a release when ads are destroyed.
     */
    override fun onInfoFlowAdDestroyed(requestIds: List<String>) {
        requestIds.forEach {
            infoFlowAdLogController.removePlayTime(it)
            infoFlowAdLogController.removePlayTime(it)
            infoFlowAdLogController.removeVideoAdPlayEnd(it)
        }
    }

    /**
     * A pause is reported to the log as an AD_PLAY event.
     */
    override fun onInfoFlowAdPaused(requestId: String, thirdAdInfo: ThirdAdInfo?) {
        infoFlowAdLogController.onTopAdEvent(TopAdEventType.AD_PLAY, requestId, thirdAdInfo, "")
    }

    /**
     * Returns null for an empty id or when no ad row exists. Otherwise it returns that row's
     * config, or builds one from the current fields when the row has none; the requestId argument
     * is only checked for emptiness.
     */
    override fun findAdConfig(requestId: String): InfoFlowAdConfig? {
        if (TextUtils.isEmpty(requestId)) return null
        val currentItem = currentItem ?: return null
        currentItem.adConfig?.let {
            return it
        }
        return InfoFlowAdConfig(
                mddId,
                adPosId,
                adRequestId,
                pageId,
                false,
                "-1",
                "3",
                "-1",
                "-1",
                17,
                infoFlowAdViewModel.historySensorsData
        )
    }

    /**
     * The observer is bound to the host fragment's lifecycle, so LiveData delivers results only
     * while the fragment is active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EventBusHelper.register(this)
        playHistoryViewModel.getPlayHistoryResults()?.observe(hostFragment, playHistoryObserver)
        infoFlowAdViewModel.addReceiveInfoFlowAdDataListener(this)
        infoFlowAdLogController.setAdConfigProvider(this)
        infoFlowAdLogController.setLogPageId("setting_page")
    }

    /**
     * Pending posts are removed and destroyed is set first, so the host receives no list callbacks
     * after this point. Ad teardown only runs when a processor was set up with non-empty ids.
     */
    override fun onDestroy() {
        destroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        EventBusHelper.unregister(this)
        infoFlowAdViewModel.removeReceiveInfoFlowAdDataListener(this)
        if (!TextUtils.isEmpty(mddId) && !TextUtils.isEmpty(adPosId)) {
            infoFlowAdViewModel.adController.unregisterListener(adPosId, mddId, infoFlowAdListener)
            currentItem?.let {
                val requestIds = mutableListOf<String>()
                it.adConfig?.sdRequestId?.let { requestId -> requestIds.add(requestId) }
                infoFlowAdViewModel.destroyInfoFlowAd(adPosId, mddId, requestIds)
            }
            infoFlowAdViewModel.adController.finish(hostFragment.activity, adPosId, mddId)
            infoFlowAdLogController.clearPlayTimes()
            infoFlowAdLogController.resetVideoAdFlags()
            infoFlowAdLogController.setAdConfigProvider(null)
        }
    }

    /**
     * Builds a unique id for each load, e.g. mddId "m1", adPosId "p2" at 1700000000000 ms gives
     * "m1-p2_history_1700000000000". The height is 107 dp in pixels, e.g. 321 px at density 3.
     */
    private fun loadInfoFlowAdRequest() {
        adRequestId = "$mddId-${adPosId}_history_${System.currentTimeMillis()}"
        infoFlowAdViewModel.loadInfoFlowAd(adRequestId, pageId, adPosId, mddId,
                DisplayUtils.dpToPx(hostFragment.requireActivity(), 107f), 0)
    }

    /**
     * Returns null for a missing config, an empty request id or a detached fragment; otherwise the
     * view model looks up the loaded ad, with default backgrounds enabled for vertical images.
     */
    fun getAdDataByConfig(adConfig: InfoFlowAdConfig?): BaseInfoFlowAdData? {
        if (adConfig == null) return null
        if (TextUtils.isEmpty(adConfig.sdRequestId)) return null
        if (hostFragment.activity == null) return null
        return infoFlowAdViewModel.getAdDataByRequestId(adConfig.sdRequestId, adConfig.sdPageId,
                adConfig.toponAdPosId, adConfig.mddPlacementId, null, object : InfoFlowAdCustomConfigInterface {
            override fun enableShowDefaultBackgroundForVerticalAdImage(): Boolean {
                return true
            }
        })
    }

    /**
     * Delivered on the main thread; any MarkerEvent reloads the history while the fragment is
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayHistoryEvent(markerEvent: MarkerEvent?) {
        if (hostFragment.activity == null) return
        loadHistoryData()
    }

    /**
     * The skip flag is consumed before the 500 ms throttle check, so one skipped reload does not
     * count against the throttle.
     */
    fun loadHistoryData() {
        if (skipNextLoad) {
            skipNextLoad = false
            return
        }
        if (!ClickThrottle.isActionAllowed("loadData_mine", 500L)) return
        // Logged-in users fetch the first 10 rows of vod types 3 and 7, and the result comes back
        // through playHistoryObserver. Logged-out users go straight to the merge with no server
        // rows.
        if (UserSession.isLoggedIn()) {
            val param = GetPlayHistoryParam()
            param.setRows(10)
            param.setStartRow(0)
            param.setVodTypeList(listOf(3, 7))
            param.setTransformHKText(true)
            playHistoryViewModel.getPlayHistory(param)
        } else {
            loadHistoryList(null)
        }
    }

    private fun isSamePageId(pageId: String?): Boolean {
        return TextUtils.equals(this@FragmentMIneHKHistoryController.pageId, pageId)
    }

    /**
     * Merges the given rows through PlayHistoryManager and turns each merged entry into a
     * TYPE_VIDEO item, using its parsed updateTime as the sort key.
     */
    private fun loadHistoryList(rows: MutableList<PlayHistory>?) {
        PlayHistoryManager.getInstance().mergeHistory(rows, 3, 10, true, object : ItemCallback<MutableList<PlayHistory>?> {
            override fun accept(playHistoryList: MutableList<PlayHistory>?) {
                val historyItems = mutableListOf<HistoryItem>()
                playHistoryList?.forEach {
                    val item = HistoryItem().apply {
                        this.playHistory = it
                        this.type = HistoryItem.TYPE_VIDEO
                        this.time = DateTextUtils.parseDateTimeSafe(it.updateTime).time
                    }
                    historyItems.add(item)
                }
                // Adds every stored H5 record, sorts all items newest first and keeps 10, e.g. 8
                // videos plus 5 H5 records gives 13 items, and the 3 oldest are cut. The list is
                // not touched on this thread after the post below.
                IoExecutor.getInstance().execute {
                    // The !! throws if the DAO returns null.
                    h5GoodsViewRecordDao.getAll()!!.forEach {
                        val item = HistoryItem().apply {
                            this.h5GoodsViewRecord = it
                            this.type = HistoryItem.TYPE_H5
                            this.time = it.updateTime
                        }
                        historyItems.add(item)
                    }
                    historyItems.sortByDescending { it.time }
                    if (historyItems.size > 10) {
                        historyItems.subList(10, historyItems.size).clear()
                    }
                    // Back on the main thread, the runnable does nothing if the controller was
                    // destroyed or the fragment detached in the meantime.
                    mainHandler.post {
                        if (destroyed || hostFragment.activity == null) return@post
                        // The previous ad is released and cleared before the new list is reported,
                        // so the reported list never contains a stale ad; an ad is only requested
                        // when the list has at least two entries.
                        currentItem?.let {
                            val requestIds = mutableListOf<String>()
                            it.adConfig?.sdRequestId?.let { requestId -> requestIds.add(requestId) }
                            infoFlowAdViewModel.releaseInfoFlowAd(adPosId, mddId, requestIds)
                        }
                        currentItem = null
                        onMineHistoryDataChangeListener?.onHistoryListLoaded(historyItems)
                        if (historyItems.size >= 2) {
                            handleHistoryFlowAdModule()
                        }
                    }
                }
            }
        })
    }

    fun setOnMineHistoryDataChangeListener(listener: OnMineHistoryDataChangeListener?) {
        onMineHistoryDataChangeListener = listener
    }

    /**
     * onHistoryListLoaded replaces the whole list; onItemRemoved and onItemInserted are only used
     * for the single ad row.
     */
    interface OnMineHistoryDataChangeListener {
        fun onHistoryListLoaded(list: MutableList<HistoryItem>)
        fun onItemRemoved(type: Int, item: HistoryItem)
        fun onItemInserted(type: Int, item: HistoryItem)
    }

    /**
     * One list row. type says which payload is set: playHistory for TYPE_VIDEO, h5GoodsViewRecord
     * for TYPE_H5, adConfig and adData for TYPE_AD. time is the sort key and stays 0 for ad rows.
     */
    class HistoryItem {
        var playHistory: PlayHistory? = null
        var h5GoodsViewRecord: H5GoodsViewRecord? = null
        var adConfig: InfoFlowAdConfig? = null
        var type: Int = 0
        var time: Long = 0L
        var adData: BaseInfoFlowAdData? = null

        companion object {
            const val TYPE_VIDEO = 0
            const val TYPE_H5 = 1
            const val TYPE_AD = 2
        }
    }
}

/*
 * Runs the in-player flow where a user watches a reward video ad to earn free viewing time for the
 * current show. refreshVodTicketRewardTaskAd reads the ad and mission config from AbTestStrategy
 * and asks TaskCenterViewModel for incentive info. Each result posts showAdTaskRunnable, which
 * sets the player tips and the VodTicketAdTaskPanel from the episode's effectiveEndTime. A click
 * requests mission progress, and a qualifying progress result plays the reward video through
 * VodTicketRewardVideoTaskController. A completion upload then polls UserCenterViewModel for the
 * granted ticket, and a granted ticket re-initialises the player data once the activity is
 * resumed. All delayed work runs on one main-looper handler, so the shared fields are only touched
 * on the main thread.
 */
package com.veldato.maiduidui.viewcontroller

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.account.LifecycleListener
import app.analytics2.SafeJsonObject
import app.analytics2.SensorsTracker
import app.common.ServerTimeHolder
import app.common.toast.ToastUtils
import app.config13.AppConfigManager
import app.network.Resource
import app.ticket.TicketCache
import app.ui.home.VodTicketAdTaskPanel
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.activity.BaseVideoPlayActivity
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.controller.vod.VodTicketRewardVideoTaskController
import com.veldato.maiduidui.http.model.GetMemberVodTicketModel
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.http.params.GetMemberVodTicketParam
import com.veldato.maiduidui.http.params.TaskActionSubParam
import com.veldato.maiduidui.http.params.TaskCenterIncentiveVodInfoParam
import com.veldato.maiduidui.http.params.TaskCenterMissionProgressParam
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.DownLoadCheckOperate
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.TaskCenterViewModel
import com.veldato.maiduidui.viewmodel.UserCenterViewModel

/**
 * 看剧中广告任务领取奖励视频
 */
class VodTicketAdTaskController(
    private val context: BaseVideoPlayActivity,
    private val uiCache: VodTicketAdTaskPanel
) : LifecycleListener, LifecycleEventObserver {

    companion object {
        private val TAG = VodTicketAdTaskController::class.java.simpleName
    }

    /**
     * Title shown when there is no expiry time or it has already passed.
     */
    private val ticketAdTitleStr by lazy {
        context.resources.getString(R.string.player_trial_end_ad_ticket_time_title_tips)
    }

    /**
     * Title shown beside the expiry time when less than one day is left.
     */
    private val ticketAdEndTimeStr by lazy {
        context.resources.getString(R.string.player_trial_end_ad_ticket_end_time_title_tips)
    }

    /**
     * The first access builds the view model and registers all three observers. The two results
     * observers are tied to the activity lifecycle. The upload observer uses observeForever, so
     * onDestroy must remove it through uploadRewardActionLiveData.
     */
    private val _taskCenterViewModel by lazy {
        ViewModelProviders.of(context)[TaskCenterViewModel::class.java].apply {
            incentiveVodInfoResults().observe(context) { resource ->
                when (resource.status) {
                    // LOADING leaves the panel unchanged, so the display is only re-evaluated on a
                    // final result.
                    Status.LOADING -> return@observe
                    Status.SUCCESS -> taskInfoModel = resource.data
                    // An error with index 500 keeps the previous taskInfoModel, so the panel still
                    // shows the last known task; any other error drops it.
                    Status.ERROR ->
                        if (resource.index != 500) {
                            taskInfoModel = null
                        }
                    else -> {}
                }
                // Every non-loading result re-evaluates tips and panel one second later, using the
                // taskInfoModel just stored.
                handler.postDelayed(showAdTaskRunnable, 1_000)
            }

            incentiveVodTaskProgressResults().observe(context, Observer { proResource ->
                if (proResource.status == Status.LOADING) {
                    // Clearing the progress during loading stops wantToDoAdTask and
                    // checkMemberVodTicket from acting on progress from an earlier request.
                    taskProcessModel = null
                    return@Observer
                }
                taskProcessModel = proResource.data
                val param = proResource.param as? TaskCenterMissionProgressParam
                // -1 when the result carries no TaskCenterMissionProgressParam; otherwise the tag
                // is handed to showTicketLimitReached.
                val videoType = param?.tag ?: -1
                when (proResource.status) {
                    Status.SUCCESS -> {
                        // A reward video is offered only when the mission has missionStatus 0 and
                        // a redirect whose redirectType is 43; any other success is shown as the
                        // limit being reached.
                        val isWatchRewardAd =
                            ((taskProcessModel?.redirectInfo) != null
                                    && taskProcessModel?.missionStatus == 0
                                    && ((taskProcessModel?.redirectInfo) != null)
                                    && (taskProcessModel?.redirectInfo?.redirectType == 43))
                        if (isWatchRewardAd) {
                            wantToDoAdTask()
                            // Returning here keeps the loading indicator on. The reward video
                            // start, the prepare failure callback or onLoadRewardVideoFail hides
                            // it later.
                            return@Observer
                        } else {
                            uiCache.showTicketLimitReached(videoType)
                        }
                    }
                    Status.ERROR ->
                        if (proResource.index == 500) {
                            uiCache.showTicketLimitReached(videoType)
                        } else {
                            ToastUtils.showShortMessage(context, proResource.message)
                        }
                    else -> ToastUtils.showShortMessage(context, proResource.message)
                }
                hideLoadingDialog()
            })
            // The LiveData is kept so onDestroy can detach the forever observer.
            uploadRewardActionLiveData = uploadRewardVideoTaskActionResults
            uploadRewardActionLiveData?.observeForever(uploadRewardActionLiveDataObserver)
        }
    }
    private var uploadRewardActionLiveData: LiveData<Resource<NoneModel>>? = null
    private val _userCenterViewModel by lazy {
        ViewModelProviders.of(context)[UserCenterViewModel::class.java].apply {
            // Kept for the same reason as uploadRewardActionLiveData: onDestroy removes the
            // forever observer through it.
            checkMemberTicketLiveData = memberVodTicketResults()
            checkMemberTicketLiveData?.observeForever(getMemberVodTicketModelObserver)
        }
    }
    private var checkMemberTicketLiveData: LiveData<Resource<GetMemberVodTicketModel>>? = null
    /**
     * Number of ticket checks still to run. The failure toast appears only on a null response that
     * arrives while it is 0, which is the last of the three polls.
     */
    private var checkMemberTicketCount: Int = 0
    /**
     * Set by a granted ticket and consumed, then cleared, by wantToRefreshVodData.
     */
    private var taskTicketModel: GetMemberVodTicketModel? = null
    /**
     * Completion upload held back until ON_RESUME when the activity was not resumed at the time of
     * completion.
     */
    private var doneTaskActionSubParam: TaskActionSubParam? = null
    /**
     * True only when a login happened after a click that required login. The next refresh clears
     * both this flag and noLoginClickFlag.
     */
    private var isLoginEventRec = false
    /**
     * These ad fields are filled from AbTestStrategy on each refresh and passed to
     * prepareRewardVideo.
     */
    private var mddAdUUid: Int = -1
    private var adMddId: String = "-1"
    private var missionGroupUuid: Long = 0L
    private var provideUuid: Int = 0
    private var mddAdSensorsData: SensorsData? = null

    private val adRewardVideoController by lazy {
        VodTicketRewardVideoTaskController(context)
    }

    private var taskInfoModel: TaskItemModel? = null
    private var taskProcessModel: TaskItemModel? = null

    private val maxCheckMemberTicketSize = 3
    private var tagEffectiveEndTime = 0L
    /**
     * Interval between ticket checks. With 3 checks they run 1.5 s, 3.0 s and 4.5 s after the
     * completion upload result.
     */
    private var loopCheckMemberTicketTimeMs = 1_500L
    /**
     * The loading indicator appears only when a progress request takes longer than this.
     */
    private var delayLoadingTimeMs = 1_500L

    init {
        // Registered so ON_RESUME can flush a deferred completion upload and apply a ticket
        // granted while the activity was paused.
        context.lifecycle.addObserver(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    fun clearTask() {
        // Hides the player tips and the panel, then drops task state and pending handler work.
        context.videoView?.showTicketAdTips(false, null, null)
        uiCache.hideAll()
        clearData()
    }

    override fun onDestroy() {
        // Detaches every observer and cancels handler work before the panel and reward controller
        // are released, so no callback reaches them afterwards.
        context.lifecycle.removeObserver(this)
        checkMemberTicketLiveData?.removeObserver(getMemberVodTicketModelObserver)
        uploadRewardActionLiveData?.removeObserver(uploadRewardActionLiveDataObserver)
        clearData()
        uiCache.release()
        adRewardVideoController.onDestroy()
    }

    fun onLoginEvent() {
        // A login counts only when it follows a click that was sent to login.
        if (noLoginClickFlag <= 0L) {
            return
        }
        isLoginEventRec = true
    }

    /**
     * Reports the start of the video with watchStatus 0. The upload observer ignores that status,
     * so no ticket polling starts here.
     */
    fun onPlayRewardVideoStart(model: TaskItemModel) {
        hideLoadingDialog()
        val param = TaskActionSubParam()
        param.missionUuid = model.missionUuid.toString()
        param.ubimaxAdSeatUuid = model.redirectInfo.redirectExtra.adxdataAdSeatUuid
        param.watchStatus = 0
        _taskCenterViewModel.uploadRewardVideoTaskAction(param)
    }


    /**
     * Returns -1 when there is no progress and 0 when the first award is not type 10. It returns 1
     * after requesting the ticket for a type 10 award's awardValue; only 1 keeps the polling
     * going.
     */
    private fun checkMemberVodTicket(): Int {
        val model = taskProcessModel ?: return -1
        model.awards?.firstOrNull()?.let { awardsBean ->
            if (awardsBean.type == 10) {
                _userCenterViewModel.getMemberVodTicket(GetMemberVodTicketParam(awardsBean.awardValue))
                return 1
            }
        }
        return 0
    }

    /**
     * Receives the ticket poll results. A non-null result ends polling, refreshes config and
     * applies the ticket to playback.
     */
    private val getMemberVodTicketModelObserver =
        Observer<Resource<GetMemberVodTicketModel>> { resource ->
            if (resource.status == Status.LOADING) return@Observer
            // A null result during polling is silent, because another check is still scheduled.
            if (resource.data == null) {
                if (checkMemberTicketCount == 0) {
                    ToastUtils.showShortMessage(MddApplication.getApp(), "领取失败")
                }
                return@Observer
            }
            ToastUtils.showShortMessage(MddApplication.getApp(), "已获得免费看剧时长")
            taskTicketModel = resource.data
            // Resetting the count and removing the runnable stops any remaining polls once the
            // ticket has arrived.
            checkMemberTicketCount = 0
            handler.removeCallbacks(checkMemberTicketRunnable)
            if (taskTicketModel != null && taskInfoModel != null) {
                SensorsTracker.trackWithProperties(
                    "get_prize_click_to_sc",
                    SafeJsonObject().put("task_uuid", taskInfoModel?.missionUuid)
                        .put("task_source_type", "3")
                )
            }
            // Schedules an app config refresh before playback is re-initialised from the granted
            // ticket.
            AppConfigManager.instance.scheduleDelayedRequest()
            wantToRefreshVodData()
        }
    /**
     * Any completed upload not marked watchStatus 0 starts ticket polling. This includes error
     * results and results that carry no TaskActionSubParam.
     */
    private val uploadRewardActionLiveDataObserver =
        Observer<Resource<NoneModel>> { resource ->
            if (resource.status == Status.LOADING) return@Observer
            val param = resource.param as? TaskActionSubParam
            if (param != null) {
                if (param.watchStatus == 0) return@Observer
            }
            // Clears any older ticket so wantToRefreshVodData only acts on one granted by this
            // round of polling.
            taskTicketModel = null
            checkMemberTicketCount = maxCheckMemberTicketSize
            delayCheckMemberTicket(loopCheckMemberTicketTimeMs)
        }

    // region 任务
    private var noLoginClickFlag = 0L

    // region 优化
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Chooses the tips and panel state from the episode's expiry time. Example: end at 10:00 with
     * server time 9:00 gives leftSecond 3600, so the countdown branch runs and tagEffectiveEndTime
     * is stored for onProgress. 86400 or more hides everything, and 0 or less shows the plain
     * title.
     */
    private val showAdTaskRunnable = Runnable {
        val videoView = context.videoView
        val videoEpisode = context.videoEpisode
        if (videoEpisode?.isMultiTabShortVodEpisode == true) {
            return@Runnable
        }
        val id = videoEpisode?.leftEffectiveDays
        val effectiveEndTime = videoEpisode?.effectiveEndTime ?: ""
        // Reset first, so only the countdown branch leaves a time for onProgress to watch.
        tagEffectiveEndTime = 0L
        if (!TextUtils.isEmpty(effectiveEndTime)) {
            val endTime = DateUtils2.parseDateTime(effectiveEndTime)
            // Both times are in milliseconds, so the division gives whole seconds left.
            val leftSecond = (endTime - ServerTimeHolder.getServerTime()) / 1000

            if (leftSecond <= 0L) {
                toLogFullTicketShow()
                videoView?.showTicketAdTips(true, ticketAdTitleStr, null)
                uiCache.onTaskUpdated(taskInfoModel, false)
            } else if (leftSecond >= 1 * 24 * 60 * 60L) { // 只显示一天的时间
                videoView?.showTicketAdTips(false, null, null)
                uiCache.hideAll()
            } else {
                toLogFullTicketShow()
                tagEffectiveEndTime = endTime
                videoView?.showTicketAdTips(true, ticketAdEndTimeStr, effectiveEndTime)
                uiCache.onTaskUpdated(taskInfoModel, true)
            }
        } else if (taskInfoModel == null) {
            videoView?.showTicketAdTips(false, ticketAdTitleStr, null)
            uiCache.onTaskUpdated(null, false)
        } else {
            toLogFullTicketShow()
            videoView?.showTicketAdTips(true, ticketAdTitleStr, null)
            uiCache.onTaskUpdated(taskInfoModel, false)
        }
    }

    /**
     * One poll step. Each run decrements the count and reschedules only while it stays positive
     * and a ticket request was actually sent. Example: starting from 3, the runs leave 2, 1 and 0,
     * so there are three requests.
     */
    private val checkMemberTicketRunnable = Runnable {
        val type = checkMemberVodTicket()
        if (--checkMemberTicketCount > 0 && type == 1) {
            delayCheckMemberTicket(loopCheckMemberTicketTimeMs)
        } else {
            checkMemberTicketCount = 0
        }
    }

    private val lazyShowLoadingRuntime = Runnable { uiCache.showLoading() }

    /**
     * Returns -1 when the episode can play, 3 when the selected bitrate or the episode has type 3,
     * and otherwise 2. It also returns 2 when the player view or vodUuid is missing.
     */
    private fun checkEpisodePermission(episode: VideoEpisode): Int {
        val videoView = context.videoView ?: return 2
        val vodUuid = context.vodUuid ?: return 2
        val currentUseInfo = videoView.userSelectBitrateModel
        val usingType = currentUseInfo?.useType ?: 0
        val episodeType = episode.isVipSaction
        val freeLimit = episode.isFreeLimit
        return when {
            DownLoadCheckOperate.canPlayWithVipType(vodUuid, episode.num, usingType, episodeType, freeLimit) -> {
                -1 // 可以播放，啥都不需要干
            }
            usingType == 3 || episodeType == 3 -> 3
            else -> 2
        }
    }

    /**
     * Resets task and ad state and cancels all three handler tasks, so no stale display update,
     * poll or loading indicator fires afterwards.
     */
    private fun clearData() {
        taskInfoModel = null
        taskProcessModel = null
        tagEffectiveEndTime = 0L
        mddAdUUid = 0
        adMddId = "-1"
        missionGroupUuid = 0L
        provideUuid = 0
        noLoginClickFlag = 0L
        handler.removeCallbacks(showAdTaskRunnable)
        handler.removeCallbacks(checkMemberTicketRunnable)
        handler.removeCallbacks(lazyShowLoadingRuntime)
    }

    private fun delayCheckMemberTicket(delayMillis: Long) {
        // Removing first leaves at most one poll pending.
        handler.removeCallbacks(checkMemberTicketRunnable)
        handler.postDelayed(checkMemberTicketRunnable, delayMillis)
    }

    private fun hideLoadingDialog() {
        handler.removeCallbacks(lazyShowLoadingRuntime)
        uiCache.hideLoading()
    }

    private fun lazyShowLoadingDialog() {
        handler.removeCallbacks(lazyShowLoadingRuntime)
        handler.postDelayed(lazyShowLoadingRuntime, delayLoadingTimeMs)
    }

    private fun toLogFullTicketShow() {
        // Logs show code 3 only in landscape.
        if (!DisplayUtils.isPortrait(context)) {
            uiCache.logShow(3)
        }
    }

    private fun wantToDoAdTask() {
        val model = taskProcessModel ?: return
        // Without an ad seat there is nothing to play, so the loading indicator started by the
        // click is hidden.
        val adSeatUuid = adRewardVideoController.extractAdSeatUuid(model)
        if (adSeatUuid.isNullOrEmpty()) {
            hideLoadingDialog()
            return
        }
        // Loads the ad with the AbTest config. On success the mission is registered with the
        // reward controller before playback, so its later reward callbacks can refer to it.
        adRewardVideoController.prepareRewardVideo(
            mddAdUUid,
            adMddId,
            mddAdSensorsData,
            success = {
                adRewardVideoController.addTaskModel(model)
                adRewardVideoController.playRewardVideo(model)
            },
            failed = {
                hideLoadingDialog()
            }
        )
    }

    /**
     * Called both from the ticket observer and on ON_RESUME, so a ticket granted while the
     * activity was paused is applied on return. The ticket is cleared in either case.
     */
    private fun wantToRefreshVodData() {
        if (context.isResume && taskTicketModel != null) {
            val videoData = context.vodData
            val currentEpisode = videoData?.currentEpisode
            val hasPermission =
                taskTicketModel?.checkPermission(context.vodUuid, currentEpisode?.num ?: 0)
                    ?: false
            // When the current episode has videoType 0, nothing is re-initialised.
            if (currentEpisode != null && currentEpisode.videoType == 0) {

            } else {
                if (hasPermission) {
                    context.initDataAfterTicketRewardTaskAd()
                }
            }
            taskTicketModel = null
        }
    }

    // endregion

    // region 通用

    fun refreshVodTicketRewardTaskAd(episode: VideoEpisode?) {
        // Youth and visitor modes, and the HK area, skip the refresh and leave the existing state
        // and panel as they are.
        if (UserSession.isYouthOrVisitorMode() || UserSession.isYouthModeLoggedIn()) {
            return
        }
        if (AppInfoModel.isHKAreaFromCache()) { // 港澳台地区直接禁用
            return
        }
        tagEffectiveEndTime = 0L
        // Cancels any pending display update from the previous episode before new info is
        // requested.
        handler.removeCallbacks(showAdTaskRunnable)
        val model = AbTestStrategy.getVodTicketRewardModel()
        // A missing AbTest model sets missionGroupUuid to -1, which leads to the teardown below.
        missionGroupUuid = model?.missionGroupUuid ?: -1L
        provideUuid = model?.provideUuid ?: -1
        mddAdUUid = model?.mddAdUUid ?: -1
        adMddId = model?.adMddId ?: ""
        mddAdSensorsData = model?.sensorsData

        if (missionGroupUuid <= 0L) { // 后台没设置三方的
            // The toast appears only when this refresh follows a login-gated click.
            if (noLoginClickFlag > 0L) {
                ToastUtils.showShortMessage(context, "不符合活动参与条件")
            }
            context.videoView?.showTicketAdTips(false, null, null)
            uiCache.hideAll()
            clearData()
            return
        }
        // Consumes the login that followed a gated click.
        if (isLoginEventRec && noLoginClickFlag > 0L) {
            isLoginEventRec = false
            noLoginClickFlag = 0L
        }

        uiCache.clearLogKeys()

        getIncentiveVodInfo(missionGroupUuid)
    }

    private fun checkTaskProcess(taskId: Long, type: Int) {
        // The click type is passed as the second param argument; the progress observer reads the
        // param's tag for the limit display.
        _taskCenterViewModel.incentiveVodTaskProgress(
            TaskCenterMissionProgressParam(
                taskId,
                type
            )
        )
    }

    private fun getIncentiveVodInfo(
        taskUuid: Long
    ) {
        _taskCenterViewModel.incentiveVodInfo(TaskCenterIncentiveVodInfoParam(taskUuid))
    }

    /* 任务组id */
    fun findMissionGroupUuid(): Long {
        return missionGroupUuid
    }

    /* 任务id */
    fun findMissionUuid(): Long {
        // Returns 0 when there is no task.
        return taskInfoModel?.missionUuid ?: 0L
    }

    /* 任务开启的三方 */
    fun findProvideUuid(): Int {
        return provideUuid
    }

    /**
     * 是否有任务
     */
    fun hasTicketTask(): Boolean {
        return taskInfoModel != null
    }

    // endregion 内部代码

    // region  回调事件
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Sends any completion upload held back while paused, then applies a granted ticket.
            Lifecycle.Event.ON_RESUME -> {
                if (doneTaskActionSubParam != null) {
                    _taskCenterViewModel.uploadRewardVideoTaskAction(doneTaskActionSubParam)
                    doneTaskActionSubParam = null
                }
                wantToRefreshVodData()
            }
            else -> {}
        }
    }

    fun onLoadRewardVideoFail() {
        hideLoadingDialog()
    }

    /**
     * Acts once, on the first tick after the countdown expiry passes. Clearing tagEffectiveEndTime
     * makes later ticks return at the first check.
     */
    fun onProgress(episodeNum: Int, position: Int) {
        if (tagEffectiveEndTime <= 0L) {
            return
        }
        if (tagEffectiveEndTime - ServerTimeHolder.getServerTime() > 0L) {
            return
        }
        val videoView = context.videoView
        if (taskInfoModel == null) {
            videoView?.showTicketAdTips(false, null, null)
            uiCache.hideAll()
        } else {
            videoView?.showTicketAdTips(true, ticketAdTitleStr, null)
            if (DisplayUtils.isPortrait(context)) {
                uiCache.logShow(2)
            } else {
                uiCache.logShow(3)
            }
        }
        tagEffectiveEndTime = 0L

        // Clears the cached ticket and the retry count so the next permission check starts fresh.
        // The config refresh runs at most once every 3 s.
        TicketCache.INSTANCE.clear()
        context.buyVodController?.setRetryCount(0)
        if (ClickThrottle.isActionAllowed("refresh_user_ticket", 3_000)) {
            AppConfigManager.instance.scheduleDelayedRequest()
        }
        val episode = context.vodData?.currentEpisode
        if (episode == null) return
        val result = checkEpisodePermission(episode)
        // The limit screen appears only when the episode cannot play without the expired ticket.
        if (result == -1) return
        val hasTicketTask = taskInfoModel != null
        val videoView1 = context.videoView ?: return
        if (hasTicketTask) {
            uiCache.logShow(4)
        }

        // Limit codes: 10 or 11 when a ticket task exists, 12 or 13 when none exists. 11 and 13
        // are used when the permission check returned 3.
        if (result == 3) {
            if (hasTicketTask) {
                videoView1.showTryWatchLimit(11)
            } else {
                videoView1.showTryWatchLimit(13)
            }
        } else {
            if (hasTicketTask) {
                videoView1.showTryWatchLimit(10)
            } else {
                videoView1.showTryWatchLimit(12)
            }
        }
    }

    /**
     * Marks the video as watched with watchStatus 1. The upload happens now if the activity is
     * resumed, otherwise on the next ON_RESUME; its result starts ticket polling.
     */
    fun onReachedRewardCondition(model: TaskItemModel) {
        val param = TaskActionSubParam()
        param.missionUuid = model.missionUuid.toString()
        param.ubimaxAdSeatUuid = model.redirectInfo?.redirectExtra?.adxdataAdSeatUuid
        param.watchStatus = 1
        doneTaskActionSubParam = param
        if ((context as BaseActivity).isResume) {
            _taskCenterViewModel.uploadRewardVideoTaskAction(doneTaskActionSubParam)
            doneTaskActionSubParam = null
        }
    }

    fun onUnReachedRewardCondition(model: TaskItemModel, topOnPid: String) {
    }

    /**
     * A click from the try-watch limit screen uses click type 1.
     */
    fun onTryWatchVodTicketAdClick() {
        onTicketRewardVodClick(1)
        uiCache.logClick(4)
    }

    /**
     * The request goes out only when there is a task, a 3 s throttle allows it, the user is logged
     * in and the current ticket is expired. A logged-out click records the server time and opens
     * login instead.
     */
    fun onTicketRewardVodClick(
        clickType: Int
    ) {
        if (taskInfoModel == null) {
            return
        }
        if (!ClickThrottle.isActionAllowed("onTicketRewardVodClick", 3_000)) {
            return
        }

        if (!UserSession.isLoggedIn()) {
            noLoginClickFlag = ServerTimeHolder.getServerTime()
            context.toLogin()
            return
        }

        val episode = context.vodData?.currentEpisode
        val effectiveEndTime = episode?.effectiveEndTime ?: ""
        if (!TextUtils.isEmpty(effectiveEndTime)) {
            // A ticket that has not yet expired makes the click do nothing.
            if (ServerTimeHolder.getServerTime() < DateUtils2.parseDateTime(effectiveEndTime)) {
                return
            }
        }

        // The loading indicator appears after a delay and is hidden when the progress result comes
        // in or the video starts.
        lazyShowLoadingDialog()
        checkTaskProcess(taskInfoModel?.missionUuid ?: -1, clickType)
    }
}
// endregion 通用
// endregion

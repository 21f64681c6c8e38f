/*
 * Drives the short-drama page: it fires requests for drama details, the episode list, play history
 * and like status, and gathers their results into one shared VodApiDataResource. Only when every
 * part has arrived does it validate the data, fill the shared drama data, pick the start episode
 * and request that episode's play info. Episode info responses then go to the PlayerHost, which
 * loads the video at the resume position that resolveStartEpisode stores and handleEpisodeInfo
 * consumes. Two main-thread timers run alongside: one periodically saves watch history, and the
 * other reports play time under a session id that exists only after onPlayerPaused has started a
 * session. Like and follow requests go through view models, and their results come back through
 * observers registered in init.
 */
package com.veldato.maiduidui.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.LiveUtils
import app.common.PlayHistoryManager
import app.common.toast.ToastUtils
import app.config13.TaskReporter
import app.event.FollowEvent
import app.login.LoginRouter
import app.network.Resource
import app.playback.VodExtendCache
import app.util5.ClickThrottle
import app.util5.LegacySpUtil
import app.util5.NumberUtils2
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache
import com.veldato.maiduidui.db.entity.PelneVia
import com.veldato.maiduidui.fragment.shortDrama.BaseShortDramaFragment
import com.veldato.maiduidui.http.model.LikeVodResultModel
import com.veldato.maiduidui.http.params.AddPlayHistoryParam
import com.veldato.maiduidui.http.params.FindPlayHistoryParam
import com.veldato.maiduidui.http.params.FollowMemberParam
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.http.params.LikeVodParam
import com.veldato.maiduidui.http.params.TaskActionSubParam
import com.veldato.maiduidui.libs.repository.model.PlayHistory
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.ShortDramaLogReporter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.bean.ShortDramaItemWrapperBean
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.view.shortDrama.ShortDramaItemView
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

@SuppressLint("VisibleForTests")
class ShortDramaPageUiCase(private val fragment: BaseShortDramaFragment, private val dataViewModel: ShortDramaDataViewModel, private val log: ShortDramaLogReporter) : ShortDramaItemView.EpisodeListListener {
    private val tag: String = ShortDramaPageUiCase::class.java.simpleName

    /**
     * Receives load, error and episode callbacks; every call through it is null-safe, so events
     * arriving before it is set are dropped.
     */
    var playerHost: PlayerHost? = null
    var episodeListListener: EpisodeListListener? = null
    var videoSizeChangeListener: ShortDramaItemView.VideoSizeChangeListener? = null
        private set
    /**
     * Seek position in the player's time unit, handed to the host with the next loaded episode and
     * then cleared.
     */
    private var resumePosition = 0
    /**
     * Main-thread handler that runs both timers and the delayed first play, so all of them touch
     * UI state on one thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Gate for applyVodData; the same vodApiData instance is posted every time, so coalesced
     * postValue calls still deliver the latest combined state.
     */
    private val vodApiDataLiveData = MutableLiveData<VodApiDataResource>()
    private val vodApiData = VodApiDataResource()

    private val videoPlayViewModel: VideoPlayViewModel by lazy {
        ViewModelProviders.of(fragment).get(VideoPlayViewModel::class.java)
    }

    private val memberPageViewModel: MemberPageViewModel by lazy {
        ViewModelProviders.of(fragment).get(MemberPageViewModel::class.java)
    }

    /**
     * Three minutes in milliseconds; the floor for the history-save period.
     */
    private val minWatchInterval = 180_000
    private var watchInterval = minWatchInterval
    private val upWatchTimeData by lazy { UpWatchTimeTaskData() }

    /**
     * Saves history and then reposts itself, so once started it repeats every watchInterval until
     * removeCallbacks stops it.
     */
    private val watchTimeUploadRunnable = object : Runnable {
        override fun run() {
            saveWatchHistory()
            mainHandler.postDelayed(this, watchInterval.toLong())
        }
    }

    /**
     * One-shot report of play time; uploadWatchTime reposts it while playback continues.
     */
    private val progressReportRunnable = Runnable {
        uploadWatchTime(false)
    }

    init {
        // Each source observer records its result and its step, then reposts the combined object
        // so the gate below can check whether all parts are in.
        videoPlayViewModel.vodInfoResults.observe(fragment, Observer { r ->
            vodApiData.loadStep = VodApiDataResource.STEP_VOD_INFO
            vodApiData.vodDetail = r
            vodApiDataLiveData.postValue(vodApiData)
        })
        videoPlayViewModel.vodEpisodeResults.observe(fragment, Observer { r ->
            vodApiData.loadStep = VodApiDataResource.STEP_EPISODES
            vodApiData.episodes = r
            vodApiDataLiveData.postValue(vodApiData)
        })
        // LOADING is skipped so history stays null, and the gate stays shut, until a final result
        // exists; missing data becomes an empty PlayHistory so that a non-null value marks
        // arrival.
        videoPlayViewModel.findPlayHistoryResults().observe(fragment, Observer { r ->
            if (r.status == Status.LOADING) return@Observer
            vodApiData.loadStep = VodApiDataResource.STEP_HISTORY
            vodApiData.history = r.data ?: PlayHistory()
            vodApiDataLiveData.postValue(vodApiData)
        })
        // Result is ignored; the observer only keeps the add-history LiveData active.
        videoPlayViewModel.addPlayHistoryResults().observeForever { }
        videoPlayViewModel.newEpisodeInfoLiveData.observe(fragment, Observer { r ->
            handleEpisodeInfo(r)
        })
        // Runs applyVodData only once detail, episodes, history and like status have all arrived
        // and neither request is still loading.
        vodApiDataLiveData.observe(fragment, Observer { r ->
            if (!r.isLoadSuccess()) {
                return@Observer
            }
            applyVodData(r)
        })
        // The preference is in seconds: a stored 120 gives 120000 ms, which is raised to 180000;
        // 300 gives 300000 and is kept; a missing value gives 0 and falls to the floor.
        watchInterval = LegacySpUtil.getInt("WATCHHISTORY_UPLOAD_FREQUENCY_TIME", 0) * 1000
        if (watchInterval < minWatchInterval) {
            watchInterval = minWatchInterval
        }
        // Like status from the initial check counts as one of the four parts the gate waits for;
        // failures become an empty model.
        videoPlayViewModel.checkLikeVodresults.observe(fragment, Observer { r ->
            if (r.status == Status.LOADING) return@Observer
            vodApiData.loadStep = VodApiDataResource.STEP_LIKE
            vodApiData.likeVodStatus = r.data ?: LikeVodResultModel()
            vodApiDataLiveData.postValue(vodApiData)
        })
        // Result of a user like or unlike: the log gets 1 on success and 0 on an error or expired
        // token.
        videoPlayViewModel.likeVodresults?.observe(fragment, Observer { r ->
            when (r.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    if (r.data == null) {
                        return@Observer
                    }
                    log.reportLike(1, r.param)
                }
                Status.ERROR -> {
                    val activity = fragment.activity as? BaseActivity
                    activity?.toastShort(r.message ?: "数据异常" + r.index)
                    log.reportLike(0, r.param)
                }
                // On an expired token the drama uuid is kept for the login flow before the dialog
                // is shown.
                Status.TOKEN_EXPIRED -> {
                    LoginRouter.setLoginVodUuid(dataViewModel.vodUuid)
                    LoginRouter.showLoginDialog(fragment.context, null, "short_drama_page")
                    log.reportLike(0, r.param)
                }
                else -> {
                }
            }
        })

        // On success a FollowEvent is posted whose flag is true when followType is nonzero,
        // together with the full response.
        memberPageViewModel.followMemberResult()?.observe(fragment, Observer { r ->
            when (r.status) {
                Status.LOADING -> {
                }
                Status.SUCCESS -> {
                    val model = r.data ?: return@Observer
                    model.followMemberUuid
                    EventBus.getDefault().post(FollowEvent(model.followType != 0, r))
                }
                Status.ERROR -> {
                    val activity = fragment.activity as? BaseActivity
                    activity?.toastShort(r.message ?: "数据异常" + r.index)
                }
                Status.TOKEN_EXPIRED -> {
                    LoginRouter.setLoginVodUuid(dataViewModel.vodUuid)
                    LoginRouter.showLoginDialog(fragment.context, null, "short_drama_page")
                }
                else -> {
                }
            }
        })
    }

    /**
     * Checks run in a fixed order and the first failure shows its error type and stops; token
     * expiry only notifies the host and does not stop the checks.
     */
    private fun validateVodData(vodData: VodApiDataResource): Boolean {
        val detail = vodData.vodDetail
        val episodes = vodData.episodes
        if (!vodData.isLoadSuccess()) {
            playerHost?.showError(4)
            return false
        }
        if (vodData.isTokenExpired()) {
            playerHost?.onTokenExpired()
        }

        // Only short dramas (vod type 7) are handled here
        if (detail?.data?.vodType != 7) {
            // Example: a detail index of 404 shows error 1, while a missing index (-1) or 500
            // shows error 4.
            val code = detail?.index ?: -1
            if (code != -1 && code != 500) {
                playerHost?.showError(1)
            } else {
                playerHost?.showError(4)
            }
            return false
        }

        // Runs only once vod type 7 is confirmed; a nonzero detail code decides the error first,
        // and episode codes are checked only when the detail has none.
        if (!vodData.isAllSuccess()) {
            val detailCode = detail?.index ?: 0
            if (detailCode != 0) {
                when (detailCode) {
                    400, 401 -> playerHost?.showError(1)
                    else -> playerHost?.showError(4)
                }
            } else {
                val episodesCode = episodes?.index ?: 0
                if (episodesCode != 0) {
                    playerHost?.showError(4)
                }
            }
            return false
        }

        // A successful but empty episode list is its own error type.
        val episodesList = episodes?.data?.size ?: 0
        if (episodesList <= 0) {
            playerHost?.showError(2)
            return false
        }

        return true
    }

    /**
     * Fills the shared drama data from validated responses, refreshes the list, scrolls to the
     * start episode and plays it.
     */
    private fun applyVodData(vodData: VodApiDataResource) {
        val d = dataViewModel.shortDramaData
        if (!validateVodData(vodData)) {
            return
        }

        d.setContentModel(vodData.vodDetail?.data)
        vodData.episodes?.data?.let { d.setEpisodes(it) }

        VodExtendCache.companion.getOrCreate().putUpperCache(d.videoId, d.contentModel?.vodExtendVo)

        // The like count comes from the check response only for logged-in users; otherwise the
        // content's own likeNum is used.
        d.contentModel?.isVodLiked = vodData.likeVodStatus?.isLikeStatus ?: false
        if (vodData.likeVodStatus != null && UserSession.isLoggedIn()) {
            d.contentModel?.vodLikedSum = vodData.likeVodStatus?.likeNum ?: 0
        } else {
            d.contentModel?.vodLikedSum = d.contentModel?.likeNum ?: 0
        }

        playerHost?.onDataLoaded()

        // Cleared before resolving so that only a pending index or a history time picked now can
        // set the seek position.
        resumePosition = 0
        val currentEpisode = resolveStartEpisode()

        // Rebuilds the wrapped list items before the adapter is told the data changed.
        dataViewModel.wrapperListData()
        fragment.notifyDataSetChanged()

        if (currentEpisode != null) {
            val xp = d.indexOfNum(currentEpisode.num)
            // A position of 0 needs no scroll, and a negative one means the episode number was not
            // found.
            if (xp > 0) {
                fragment.scrollToPosition(xp)
            }
        }

        // Play the resolved episode after a short delay
        mainHandler.postDelayed({ playEpisode(currentEpisode) }, 50)
    }

    /**
     * Starts all four loads; the results meet in vodApiData, which is cleared first so that parts
     * from an earlier drama cannot open the gate.
     */
    fun loadVodData() {
        vodApiData.clear()
        val vodUuid = dataViewModel.shortDramaData.videoId

        val param = GetVodInfoParam(vodUuid)
        param.setTransformHKText(AppInfoModel.isHKAreaFromCache())
        videoPlayViewModel.getVodInfo(param)

        val param2 = GetVodEpisodeListParam().apply {
            this.vodUuid = vodUuid
            this.hasIntroduction = 0
            this.setTransformHKText(AppInfoModel.isHKAreaFromCache())
        }
        videoPlayViewModel.getVodEpisodeList(param2)

        if (UserSession.isLoggedIn()) {
            val param3 = FindPlayHistoryParam().apply {
                this.vodUuid = vodUuid
            }
            videoPlayViewModel.findPlayHistory(param3)
        } else {
            // Logged-out users read history from local storage, and the callback feeds the same
            // combined object as the server result.
            PlayHistoryManager.getInstance().getHistoryByVodUuid(vodUuid) { n ->
                onLocalPlayHistory(n)
            }
        }

        if (UserSession.isLoggedIn()) {
            videoPlayViewModel.setCheckLikeVodParam(LikeVodParam(vodUuid))
        } else {
            // No like check is sent when logged out, so an empty model is set directly; without it
            // isLoadSuccess could never become true.
            vodApiData.likeVodStatus = LikeVodResultModel()
        }

        // Removing first keeps repeated loads from running two history timers at once.
        mainHandler.removeCallbacks(watchTimeUploadRunnable)
        mainHandler.postDelayed(watchTimeUploadRunnable, watchInterval.toLong())
    }

    /**
     * Start episode in order of precedence: the selected episode number, the drama's episode uuid,
     * play history, then the first episode.
     */
    private fun resolveStartEpisode(): VideoEpisode? {
        val d = dataViewModel.shortDramaData
        if (d.episodeCount <= 0) {
            return null
        }
        var currentEpisode: VideoEpisode? = d.findEpisodeByNum(d.selectedIndex)
        // A pending index serves as the seek position unless history picks the episode, which
        // resets it to -1.
        var p = d.pendingIndex
        if (currentEpisode == null) {
            currentEpisode = d.findEpisodeByUuid(d.dramaId)
        }
        val history = vodApiData.history ?: PlayHistory()
        if (currentEpisode == null && !history.isNoneData()) {
            p = -1
            // Example: history with isOver 0, episode X and time 42 starts X at 42; a nonzero
            // isOver starts the next episode X+1 from 0.
            if (history.isOver == 0) {
                currentEpisode = d.findEpisodeByUuid(vodApiData.history?.sactionUuid)
                resumePosition = vodApiData.history?.time ?: 0
            } else {
                currentEpisode = d.findEpisodeByUuid(vodApiData.history?.nextSactionUuid)
            }

            if (currentEpisode == null) {
                val episodes = d.episodes
                // When the history episodes are no longer in the list, the last episode is used.
                currentEpisode = episodes?.lastOrNull()
            }
        }

        if (p >= 0) {
            resumePosition = p
        }
        if (currentEpisode == null) {
            resumePosition = 0
            currentEpisode = d.episodes?.firstOrNull()
        }
        return currentEpisode
    }

    /**
     * Sends a final report with stop set, which resets the reported total and posts no follow-up,
     * then ends the periodic history saves.
     */
    fun stopWatchTimer() {
        uploadWatchTime(true)
        mainHandler.removeCallbacks(watchTimeUploadRunnable)
    }

    /**
     * Pausing starts a new session without scheduling a report; resuming keeps the session and
     * restarts the report countdown.
     */
    private fun updateWatchTimer(startNewSession: Boolean, rescheduleUpload: Boolean) {
        if (startNewSession) {
            upWatchTimeData.resetSession()
        }
        if (rescheduleUpload) {
            mainHandler.removeCallbacks(progressReportRunnable)
            mainHandler.postDelayed(progressReportRunnable, upWatchTimeData.loopTime)
        }
    }

    /**
     * Reports the play time added since the last report; it does nothing until a session exists,
     * the user is logged in and some play time has built up.
     */
    fun uploadWatchTime(stop: Boolean) {
        val v = playerHost?.videoView() ?: return
        if (!UserSession.isLoggedIn()) {
            return
        }
        if (TextUtils.isEmpty(upWatchTimeData.sessionId)) {
            return
        }
        if (v.getTotalPlayTime() <= 0) {
            return
        }
        // Example: lastWatchTime 30000 and a total of 45000 report 15000 and store 45000; a stop
        // stores 0 so the next session counts from zero.
        val diff = abs(upWatchTimeData.lastWatchTime - v.getTotalPlayTime())
        // With nothing new to report, only the next check is rescheduled.
        if (diff <= 0L) {
            mainHandler.removeCallbacks(progressReportRunnable)
            if (!stop) {
                mainHandler.postDelayed(progressReportRunnable, upWatchTimeData.loopTime)
            }
            return
        }
        upWatchTimeData.lastWatchTime = if (stop) 0 else v.getTotalPlayTime()

        val param = TaskActionSubParam().apply {
            vodUuid = dataViewModel.vodUuid
            sessionId = upWatchTimeData.sessionId
            duration = diff
            vodType = 7
        }
        TaskReporter.getInstance().watchVod(param)

        mainHandler.removeCallbacks(progressReportRunnable)
        if (!stop) {
            mainHandler.postDelayed(progressReportRunnable, upWatchTimeData.loopTime)
        }
    }

    fun saveWatchHistoryNow() {
        saveWatchHistory()
    }

    /**
     * Saves the current position either on the server or in local storage; it skips when the
     * player exists but has not started, but still runs when there is no media player.
     */
    fun saveWatchHistory() {
        val v = playerHost?.videoView() ?: return
        val player = v.mediaPlayer
        if (player != null && !player.hasStarted()) {
            return
        }

        val d = dataViewModel.shortDramaData
        val contentModel = d.contentModel ?: return
        val sourceUrl = d.sourceUrl ?: return
        val currentIndex = d.currentIndex

        // 1000ms internal limit
        if (!ClickThrottle.isActionAllowed(sourceUrl, 1000)) {
            return
        }

        // Logged-in users save history on the server. Otherwise a PelneVia with display fields
        // is stored locally.
        if (UserSession.isLoggedIn()) {
            val param = AddPlayHistoryParam().apply {
                vodUuid = d.videoId
                sactionUuid = sourceUrl
                time = v.getVideoPlayProgress()
                duration = v.getVideoPlayDuration()
            }
            videoPlayViewModel.addPlayHistory(param)
        } else {
            val pelneVia = PelneVia().apply {
                vodUuid = d.videoId
                sactionUuid = sourceUrl
                isThird = 0
                time = v.getVideoPlayProgress()
                duration = v.getVideoPlayDuration()
                cornerImage = contentModel.cornerImage
                name = contentModel.name
                sideImage = contentModel.sideImage
                vodType = contentModel.vodType
                updateTime = System.currentTimeMillis()
                num = currentIndex
                // resolution holds the next episode's uuid, which playEpisode set, so local
                // history can later resume there when isOver is set.
                nextSactionUuid = d.resolution
                val currentEpisode = d.currentEpisode
                isVip = currentEpisode?.isVipSaction ?: 0
            }
            PlayHistoryManager.getInstance().saveHistory(pelneVia)
        }
    }

    /**
     * Same role as the server history observer: the result, or an empty history, completes the
     * history part of the gate.
     */
    private fun onLocalPlayHistory(history: PlayHistory?) {
        vodApiData.loadStep = VodApiDataResource.STEP_HISTORY
        vodApiData.history = history ?: PlayHistory()
        vodApiDataLiveData.postValue(vodApiData)
    }

    /**
     * Moves to the next episode when there is one; otherwise the player is marked ended, and the
     * log gets play type 0 or 5.
     */
    fun advanceToNextEpisode() {
        val d = dataViewModel.shortDramaData
        if (d.nextEpisodeByUuid(d.sourceUrl) != null) {
            scrollToEpisode(d.nextEpisodeByUuid(d.sourceUrl))
            log.setPlayType3(0)
        } else {
            playerHost?.videoView()?.setPlayEndState(true)
            log.setPlayType3(5)
        }
    }

    /**
     * Handles the play-info response for the episode requested by playEpisode.
     */
    private fun handleEpisodeInfo(n: Resource<VideoEpisode>?) {
        val d = dataViewModel.shortDramaData
        val vodUuid = dataViewModel.shortDramaData.videoId
        val status = n?.status ?: Status.ERROR
        val episode = n?.data
        // A finished response without data, other than token expiry, counts as ERROR, so SUCCESS
        // below always carries an episode.
        val effectiveStatus = if (status != Status.LOADING && status != Status.TOKEN_EXPIRED && episode == null) Status.ERROR else status
        when (effectiveStatus) {
            Status.LOADING -> playerHost?.showLoading()
            Status.SUCCESS -> {
                if (episode == null) {
                    return
                }
                d.setCurrentEpisode(episode)

                // Caches the episode's pcdn list and extension data and updates the user's VIP
                // flags from the response before the host loads the video.
                PcdnModelCache.getDefaultCache().putModels(episode.uuid, episode.pcdnList)
                VodExtendCache.companion.getOrCreate().putLowerCache(vodUuid, episode.uuid, episode.vodSactionExtendVo)
                UserSession.setVodVip(episode.isUserVodVip)
                if (episode.isYearCardVip != null) {
                    UserSession.setYearCardVip(episode.isYearCardVip)
                }
                episode.isUseExperienceVip?.let { UserSession.setExperienceStatus(it) } ?: UserSession.isExperienceVip()
                episode.isTicketAuth
                episode.isTicketBuy
                episode.leftEffectiveDays
                episode.tryWatchType

                playerHost?.onEpisodeLoaded(episode, resumePosition)
                // The seek position is used once, so later episodes start from the beginning.
                resumePosition = 0
            }
            Status.ERROR -> {
                handleEpisodeError(n)
            }
            Status.TOKEN_EXPIRED -> {
                playerHost?.onTokenExpired()
            }
            else -> {
            }
        }
    }

    /**
     * Maps server codes to episode error types, with 4 as the default: 411 or 412 gives 8, and 410
     * gives 5; without a saction uuid in the request nothing is shown.
     */
    private fun handleEpisodeError(errRes: Resource<VideoEpisode>?) {
        val code = errRes?.index
        val param = errRes?.param as GetEpisodeInfoParam
        val sactionUuid = param.sactionUuid ?: return
        var errorType = 4
        when (code) {
            410 -> {
                errorType = 5
            }
            411, 412 -> {
                errorType = 8
            }
            400, 401 -> {
                errorType = 7
            }
            413 -> {
                errorType = 9
            }
            414 -> {
                errorType = 11
            }
        }
        playerHost?.showEpisodeError(sactionUuid, errorType)
    }

    fun playEpisodeAt(index: Int): Boolean {
        val episode = dataViewModel.shortDramaData.getEpisodeAt(index) ?: return false
        playEpisode(episode)
        return true
    }

    /**
     * Switching episodes first closes the current play-time report and the play log, then updates
     * the shared current-episode state before requesting the play URL; the reply arrives in
     * handleEpisodeInfo.
     */
    private fun playEpisode(episode: VideoEpisode?) {
        if (episode == null) {
            return
        }

        uploadWatchTime(true)
        log.reportPlayOver()

        val d = dataViewModel.shortDramaData
        d.setCurrentIndex(episode.num)
        d.setCurrentEpisode(episode)
        d.setSourceUrl(episode.uuid)

        val nextEpisodeByUuid = d.nextEpisodeByUuid(episode.uuid)
        // The next episode's uuid is kept in resolution, or null on the last episode, for later
        // history saves.
        d.setResolution(nextEpisodeByUuid?.uuid)

        val param = GetEpisodeInfoParam().apply {
            action = "playUrl"
            requestTime = System.currentTimeMillis()
            sactionUuid = episode.uuid
            isFreeLimit = episode.isFreeLimit
            isVipSaction = episode.isVipSaction
            downloadStatus = episode.downloadStatus
        }
        videoPlayViewModel.getNewVodEpisodeInfo(param)
    }

    /**
     * Scrolls the list to the episode, then plays it in a post on the RecyclerView so that
     * playback runs after the scroll has been queued; unknown episodes are ignored.
     */
    fun scrollToEpisode(episode: VideoEpisode?) {
        if (episode == null) {
            return
        }
        val rv = fragment.getRecyclerview() ?: return
        val index = dataViewModel.shortDramaData.indexOfUuid(episode.uuid)
        if (index < 0) return

        fragment.scrollToPosition(index)
        rv.post { playEpisode(episode) }
        innerCloseEpisodeList()
    }

    /**
     * Error type 5 (server code 410) opens login, 8 asks the user to buy VIP, and any other type
     * retries the wrapped episode.
     */
    fun onEpisodeErrorClick(errorType: Int, bean: ShortDramaItemWrapperBean?) {
        when (errorType) {
            5 -> {
                LoginRouter.setLoginVodUuid(dataViewModel.vodUuid)
                LoginRouter.showLoginDialog(fragment.activity, null, "short_drama_page")
            }
            8 -> ToastUtils.showShortMessage(fragment.activity, "请购买VIP")
            else -> playEpisode(bean?.videoEpisode)
        }
    }

    override fun innerOpenEpisodeList(screenType: Int, selectedEpisode: VideoEpisode?) {
        val contentModel = dataViewModel.shortDramaData.contentModel ?: return
        val episodes = dataViewModel.shortDramaData.episodes ?: return

        val title = contentModel.name ?: ""
        // Subtitle made of the play count, the newest episode number and the total episode count.
        val subtitle = contentModel.playNumStr + "播放·更新至" + contentModel.topNewNum + "/" + contentModel.totalNum + "集"
        episodeListListener?.openEpisodeList(screenType, title, subtitle, episodes, selectedEpisode)
    }

    override fun innerCloseEpisodeList() {
        episodeListListener?.closeEpisodeList()
    }

    fun onPlayerResumed() {
        updateWatchTimer(startNewSession = false, rescheduleUpload = true)
    }

    fun onPlayerPaused() {
        updateWatchTimer(startNewSession = true, rescheduleUpload = false)
    }

    /**
     * On page pause the play time is reported without ending the session, and the position is
     * saved.
     */
    fun onPause() {
        uploadWatchTime(false)
        saveWatchHistory()
    }

    fun onPageShown() {
    }

    fun setOnShortDramaVideoSizeChangeListener(listener: ShortDramaItemView.VideoSizeChangeListener?) {
        videoSizeChangeListener = listener
    }

    /**
     * originLikeStatus records the state before the action: 0 when liking and 1 when unliking; the
     * result returns through the likeVodresults observer.
     */
    fun likeVod(vodUuid: String) {
        val param = LikeVodParam(vodUuid, "0").apply {
            originLikeStatus = 0
        }
        videoPlayViewModel.setLikeVodParam(param)
    }

    fun unlikeVod(vodUuid: String) {
        val param = LikeVodParam(vodUuid, "0").apply {
            originLikeStatus = 1
        }
        videoPlayViewModel.setLikeVodParam(param)
    }

    fun followMember(userUuid: String) {
        val param = FollowMemberParam().apply {
            memberUuid = userUuid
        }
        memberPageViewModel.followMember(param)
    }

    interface EpisodeListListener {
        fun openEpisodeList(screenType: Int, title: String, subtitle: String, episodes: List<VideoEpisode>?, selectedEpisode: VideoEpisode?)
        fun closeEpisodeList()
    }

    /**
     * Player-side callbacks; videoView must return a view, since the timers and history saves read
     * play time and progress from it.
     */
    interface PlayerHost {
        fun onDataLoaded()
        fun onEpisodeLoaded(episode: VideoEpisode, seekPosition: Int)
        fun showLoading()
        fun showError(errorType: Int)
        fun showEpisodeError(sactionUuid: String?, errorType: Int)
        fun onTokenExpired()
        fun videoView(): MddVideoView
    }

    interface ReadyListener {
        fun onReady()
    }

    /**
     * Play-time report state: the last total reported and the session id that groups the reports.
     */
    data class UpWatchTimeTaskData(var lastWatchTime: Long = 0) {
        var sessionId: String? = null
            private set
        /**
         * Read once: the preference in seconds, default 10, converted to milliseconds; values at
         * or below LiveUtils.TEN_THOUSAND are raised to it, while "30" gives 30000 if that is
         * above the floor.
         */
        val loopTime by lazy {
            var time = NumberUtils2.parseIntWithFallback(LegacySpUtil.getString("WATCH_VOD_DURATION_UPLOAD_TIME"), 10) * 1000L
            if (time <= LiveUtils.TEN_THOUSAND) {
                time = LiveUtils.TEN_THOUSAND.toLong()
            }
            time
        }

        /**
         * A new session starts with a fresh id and a reported total of zero.
         */
        fun resetSession() {
            lastWatchTime = 0
            sessionId = TaskReporter.getInstance().generateId()
        }
    }

    // Data resource
    data class VodApiDataResource(
        var vodDetail: Resource<VideoContentModel>? = null,
        var episodes: Resource<List<VideoEpisode>>? = null,
        var likeVodStatus: LikeVodResultModel? = null,
        var history: PlayHistory? = null
    ) {
        /**
         * Records which response arrived last.
         */
        var loadStep = STEP_NONE

        fun clear() {
            vodDetail = null
            episodes = null
            likeVodStatus = null
            history = null
            loadStep = STEP_NONE
        }

        /**
         * True once all four parts are present and neither request is loading; errors still pass,
         * so validateVodData decides what to show.
         */
        fun isLoadSuccess(): Boolean {
            return vodDetail != null && episodes != null && history != null && likeVodStatus != null &&
                    vodDetail?.status != Status.LOADING && episodes?.status != Status.LOADING
        }

        /**
         * Requires both requests to succeed and history to be present; like status is not part of
         * this check.
         */
        fun isAllSuccess(): Boolean {
            return vodDetail?.status == Status.SUCCESS && episodes?.status == Status.SUCCESS && history != null
        }

        fun isTokenExpired(): Boolean {
            return vodDetail?.status == Status.TOKEN_EXPIRED || episodes?.status == Status.TOKEN_EXPIRED
        }

        companion object {
            const val STEP_NONE = -1
            const val STEP_VOD_INFO = 0
            const val STEP_EPISODES = 1
            const val STEP_HISTORY = 2
            const val STEP_LIKE = 3
        }
    }
}

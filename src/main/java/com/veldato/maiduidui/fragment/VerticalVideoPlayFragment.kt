/*
 * Shows a vertically paging video feed: a RecyclerView with a PagerSnapHelper shows one item per
 * page from vodData.videoList, and vodData is taken from the host activity's
 * VerticalVideoPageViewModel. A data controller loads pages and reports back through
 * verticalDataListener, which appends items and notifies the adapter. Every full data-set change
 * releases the current player and schedules a debounced start through wantToStartVod, and
 * VerticalVideoPlayerUiCase chooses and plays the position. onCreateView must run readParam, then
 * initView, then initData, because the lazy controller and UI case capture vodData on first use
 * and the loading view is looked up in initView. The host page drives onPauseFromPage,
 * onResumeFromPage and onStopFromPage, and toDestroy tears everything down once per created view.
 */
package com.veldato.maiduidui.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import playback.NetworkUtils
import app.playback.PlaybackStats

import app.util5.DisplayUtils
import app.util5.EventBusHelper
import com.veldato.maiduidui.log.LogManager

import app.common.ScreenUtil

import app.callback.AutoVideoListener

import app.event.ConversationChangeEvent
import app.event.DetailEvent
import app.event.FollowEvent
import app.event.InfoEvent
import event.LoginSuccessEvent
import app.event.ToggleEvent3

import ad.shortvideo.pendant.AutoVideoState
import ad.bean.VerticalRenderParam

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.MemberPageActivity
import com.veldato.maiduidui.activity.NewPostDetailActivity
import com.veldato.maiduidui.adapter.VerticalVideoPlayAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.common.view.ScrollLinearLayoutManager
import com.veldato.maiduidui.controller.NewVerticalVideoPlayController
import com.veldato.maiduidui.http.model.AutoVideoItem
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.VerticalVideoPlayActivityLog
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.uicase.VerticalVideoPlayerUiCase
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.vertical.VerticalVideoLoadingView
import com.veldato.maiduidui.view.TouchRecyclerView
import com.veldato.maiduidui.view.VerticalVideoCommentView
import com.veldato.maiduidui.view.vertical.VerticalVodNetErrorView
import com.veldato.maiduidui.viewmodel.VerticalVideoPageViewModel

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerticalVideoPlayFragment : BaseFragment() {
    /**
     * Assigned in readParam from the activity's ViewModel and shared with the adapter, controller
     * and UI case. If readParam returns early, any later access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vodData: AutoVideoState
    /**
     * Also taken from the activity's ViewModel. It supplies the render height for the loading view
     * and the comment panel's top.
     */
    lateinit var vodRenderSize: VerticalRenderParam
    
    var mRoot: View? = null
    var mAdapter: VerticalVideoPlayAdapter? = null
    var mRecyclerview: TouchRecyclerView? = null
    var mLayoutManager: ScrollLinearLayoutManager? = null
    var pageLoadView: VerticalVideoLoadingView? = null
    var commentView: VerticalVideoCommentView? = null
    var errorView: VerticalVodNetErrorView? = null
    
    /**
     * Every delayed runnable in this fragment goes through this main-looper handler, so toDestroy
     * can cancel them all in one place.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * These two flags record which of stop or pause came last, so onResumeFromPage can choose
     * between a full restart and resuming the current player.
     */
    private var isStopFlag = false
    private var isPauseFlag = false
    /**
     * Makes toDestroy run at most once per created view. onCreateView sets it back to false.
     */
    private var isDestroyCall = false

    val activityLog by lazy { VerticalVideoPlayActivityLog(getContext()) }
    /**
     * Created on first access, which is observeViewModels in initData. It captures vodData, so
     * nothing may touch it before readParam runs. Kotlin's lazy never rebuilds it, so a recreated
     * view reuses the same controller.
     */
    private val dataController by lazy { NewVerticalVideoPlayController(activity, activityLog, vodData) }
    /**
     * Same lazy rule as dataController: it must not be read before vodData is assigned.
     */
    private val videoPlayerUiCase by lazy { VerticalVideoPlayerUiCase(vodData, this) }

    /**
     * A single runnable instance lets removeCallbacks cancel a pending start, which is what makes
     * wantToStartVod a debounce.
     */
    private val wantToStartVodRunnable = Runnable { wantToStartVodImpl() }
    
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        private var isAfterDragging = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs only once scrolling settles. If the centered page differs from lastPosition,
            // resumeAfterPause is cleared so the new page doesn't inherit the old page's paused
            // state. The start is then scheduled 150 ms later.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                vodData.resetLastTime()
                // post moves the lookup to a later main-thread message, so it runs after the
                // settle has finished being handled.
                recyclerView.post {
                    val p = videoPlayerUiCase.findCenteredPosition()
                    if (videoPlayerUiCase.lastPosition != p) {
                        videoPlayerUiCase.lastPosition = p
                        videoPlayerUiCase.resumeAfterPause = false
                    }
                    wantToStartVod(150L)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Runs on every scroll step, so a playing item that leaves the screen is paused
            // without waiting for idle.
            videoPlayerUiCase.pauseIfOffscreen()
        }
    }
    
    private val pagerSnapHelper = object : PagerSnapHelper() {
        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
            val targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            // Loads the next page while the user is still close to the end. Example: with 20
            // items, a snap target of 15 gives 15 >= 15, so more items are requested.
            if (targetPos >= vodData.videoList.size - 5) {
                dataController.loadVideoList(true)
            }
            // The range check keeps out RecyclerView.NO_POSITION (-1) and stale indices before
            // indexing. A missing uuid is passed on as "".
            if (targetPos in 0 until vodData.videoList.size) {
                val uuid = vodData.videoList[targetPos].uuid ?: ""
                dataController.requestPendantAdIfAbsent(uuid)
            }
            return targetPos
        }

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            return super.findSnapView(layoutManager)
        }
    }
    private val pageErrorRetryListener = object : VerticalVodNetErrorView.RetryListener {
        override fun onRetry(tag: Int) {
            // A retry happens only while connected. Otherwise the tap does nothing and the error
            // view stays up.
            if (NetworkUtils.isConnected(activity)) {
                dataController.loadVideoList(false)
                showPageLoadingView(true, 0)
            }
        }
    }
    
    private val showPageLoadingRunnable = Runnable {
        // Sizes the loading view to the computed render height and pulls it up by 63dp through a
        // negative top margin.
        val h = vodRenderSize.computeRenderHeight(context)
        val lp = pageLoadView?.layoutParams as ViewGroup.MarginLayoutParams
        lp.height = h
        lp.topMargin = -DisplayUtils.dpToPx(getContext(), 63f)
        pageLoadView?.setLayoutParams(lp)
        pageLoadView?.visibility = View.VISIBLE
    }
    
    private val lowNetLoadingRunnable = Runnable {
        // Scheduled 5000 ms after the show runnable. It switches to the bad-network state only if
        // the loading view is still visible by then.
        if (pageLoadView?.visibility == View.VISIBLE) {
            pageLoadView?.showNetworkBad()
        }
    }
    
    private val hidePageLoadingRunnable = Runnable {
        pageLoadView?.visibility = View.GONE
    }

    private val onVerticalVideoPlayContentViewCallback = object : AutoVideoListener {
        override fun onScrollEnabledChanged(isInCommentArea: Boolean) {
            // Passes the flag straight to the layout manager: true allows paging scroll and false
            // blocks it.
            if (isInCommentArea) {
                mLayoutManager?.setScrollEnabled(true)
            } else {
                mLayoutManager?.setScrollEnabled(false)
            }
        }

        override fun onVideoChanged(item: AutoVideoItem) {
            // Before the next item starts, this stamps lastTime, saves the outgoing item's
            // progress and clears buffer stats. It then releases and detaches every player view
            // and starts immediately with no delay.
            vodData.lastTime = System.currentTimeMillis()
            dataController.savePlayProgress()
            videoPlayerUiCase.videoView.mediaPlayer?.resetBufferStats()
            videoPlayerUiCase.releaseCurrent()
            mAdapter?.detachAllVodPlayView()
            vodData.playIndex = 5
            wantToStartVod(0L)
        }

        override fun onPlayStat(item: AutoVideoItem, stat: Int, errorMessage: String) {
            // Status 2014 goes to the loading log together with the video view. Every other status
            // becomes a play-stat event instead.
            if (stat == 2014) {
                activityLog.logLoading(videoPlayerUiCase.videoView, item, errorMessage)
            } else {
                // Example: uuid "abc" with message "timeout" gives the record "0,abc,-1,timeout".
                val sb2 = "0,${item.uuid},-1,$errorMessage"
                LogManager.logEventType7(context, "vertical_play_page", "video_play_stat", sb2, LogFormatter.emptyLogRecord(), null)
            }
        }

        override fun onTopicClick(item: AutoVideoItem?) {
            item ?: return
            // vodData.progress holds the intent's "videoContentType". Only type 2 logs and opens
            // the topic page; any other type ignores the tap.
            when (vodData.progress) {
                2 -> {
                    val sb = LogFormatter.joinStringsSafe3(item.uuid, "-1", "-1")
                    val sb2 = LogFormatter.joinStrings7Padded("7", "-1", item.logValueSeq, "-1", "-1", "-1", item.metaData)
                    LogManager.logEvent(context, "vertical_play_page", "topic_click", sb, sb2)
                    NewPostDetailActivity.startTopicIntent(activity, item.uuid, false)
                }
            }
        }

        override fun onVideoPrepared(item: AutoVideoItem?) {
            // Seek priority: pendingIndex, which loginEvent saves, wins over everything. pageIndex
            // from the intent's "historyVodPlayTime" applies only when the prepared item's uuid
            // equals nextVideoId. Both values are cleared after the first prepared item that has a
            // uuid, so the resume seek happens only once. Example: pendingIndex -1 and pageIndex
            // 12000 on the matching item gives seekTo(12000).
            if (item != null && !TextUtils.isEmpty(item.uuid)) {
                if (vodData.pendingIndex > 0) {
                    videoPlayerUiCase.seekTo(vodData.pendingIndex)
                } else if (vodData.pageIndex > 0 && item.uuid == vodData.nextVideoId) {
                    videoPlayerUiCase.seekTo(vodData.pageIndex)
                }
                vodData.pendingIndex = -1
                vodData.pageIndex = 0
            }
        }

        override fun onVideoPlayCounted(item: AutoVideoItem?) {
            item ?: return
            // Play counts are reported only for content type 1.
            when (vodData.progress) {
                1 -> dataController.reportPlayNum(item.uuid)
            }
        }

        override fun onMemberClick(item: AutoVideoItem?) {
            item ?: return
            val tag = LogFormatter.joinObjects3(item.sourceUserUuid, item.isVodVip, "-1")
            val ex = LogFormatter.joinStrings7Padded("7", "-1", item.logValueSeq, "-1", "-1", "-1", item.metaData)
            LogManager.logEvent(context, "vertical_play_page", "member_click", tag, ex)
            MemberPageActivity.startIntent(activity, item.sourceUserUuid)
        }

        override fun onLikeClick(item: AutoVideoItem?) {
            // The login check comes before the null check, so a logged-out tap always opens login.
            // On non-pad devices the orientation check is also skipped first.
            if (!UserSession.isLoggedIn()) {
                if (!AppInfoModel.isPad()) ScreenUtil.setSkipOrientationCheck(true)
                toLoginActivity()
                return
            }
            item ?: return
            dataController.toggleLike(item)
        }

        override fun onFollowClick(item: AutoVideoItem?) {
            // Same login gate as likes, but without changing the orientation check.
            if (!UserSession.isLoggedIn()) {
                toLoginActivity()
                return
            }
            item ?: return
            dataController.followMember(item.sourceUserUuid)
        }

        override fun onShareClick(item: AutoVideoItem?) {
            // Type 1 logs through activityLog and type 2 logs a topic share event. Type 3 returns
            // without sharing. Any other type shares with no log.
            val type = vodData.progress
            item ?: return
            when (type) {
                1 -> activityLog?.logShare(item)
                2 -> {
                    val exVal = LogFormatter.joinStrings7Padded("6", "-1", item.logValueSeq, "-1", "-1", "-1", item.metaData)
                    LogManager.logEvent(context, "vertical_play_page", "topic_share_btn_click", item.uuid, exVal)
                }
                3 -> return
            }
            dataController.shareItem(item)
        }

        override fun onCommentClick(item: AutoVideoItem?) {
            openCommentView(item)
        }
    }

    private val verticalDataListener = object : NewVerticalVideoPlayController.PlayPageListener {
        // A null or empty page is ignored, which leaves the loading view as it is.
        override fun onVideoListLoaded(list: List<AutoVideoItem>?) {
            list ?: return
            if (list.isEmpty()) return
            showPageLoadingView(false, 0)
            showErrorView(false, -1)
            
            val isDataEmpty = vodData.videoList.size == 0
            // Only on the first page does the item passed in the intent go in front. Example: an
            // empty list, nextVideo A and a loaded page [B, C] give [A, B, C].
            if (isDataEmpty && vodData.nextVideo != null) {
                val nv = vodData.nextVideo
                if (nv != null) {
                  vodData.videoList.add(nv)
                }
            }
            
            vodData.videoList.addAll(list)
            
            // load ad for the last one
            val lastItem = list.lastOrNull()?.takeIf { it.uuid.isNotEmpty() }
            // Asks for a pendant ad for the page's last item. The snap helper asks again for each
            // snap target, which covers items in between.
            if (lastItem != null) dataController.requestPendantAdIfAbsent(lastItem.uuid)
            
            // This releases the player. The adapter observer then synchronously schedules a start
            // 500 ms later.
            notifyDataSetChanged()
            // currentVideoId is set by loginEvent so the feed can return to the item being
            // watched, and it is consumed here once. Only an index above 0 scrolls. For index 0 or
            // not found, pendingIndex is dropped, so onVideoPrepared will not seek.
            val idx = vodData.indexOfVideo(vodData.currentVideoId)
            vodData.currentVideoId = null
            if (idx > 0) {
                mRecyclerview?.scrollToPosition(idx)
            } else {
                vodData.pendingIndex = -1
            }
            // On the first page, the start delay is shortened from the observer's 500 ms to 300
            // ms, because wantToStartVod cancels the pending run. When the intent's "comment" flag
            // is set, comments open once after 1000 ms and the flag is cleared.
            if (isDataEmpty) {
                wantToStartVod(300L)
                if (vodData.isAutoPlayEnabled) {
                    vodData.isAutoPlayEnabled = false
                    handler.postDelayed({
                        openCommentView(vodData.currentVideo)
                    }, 1000L)
                }
            }
        }

        override fun onLoadFailed() {
            // Loading hides after 1000 ms. The error view appears only when nothing has loaded
            // yet, so a failed load-more keeps the current feed.
            showPageLoadingView(false, 1000L)
            if (vodData.videoList.isEmpty()) showErrorView(true, -1)
        }

        override fun onLikeChanged(uuid: String?, likeStatus: Int, likeCount: Int) {
            if (TextUtils.isEmpty(uuid)) return
            // Every item with the matching uuid takes the new status and count and gets its like
            // animation, and every other item has the animation turned off. Only the selected row
            // is then rebound with the "update_like" payload.
            vodData.videoList.forEach { item ->
                if (TextUtils.equals(item.uuid, uuid)) {
                    item.postLikeStatus = likeStatus
                    item.likeQty = likeCount
                    item.isLikeAnimationEnable = true
                    commentView?.setVodLike(likeStatus == 1)
                    commentView?.onLegacyEvent(item.likeQty, likeStatus == 1)
                } else {
                    item.isLikeAnimationEnable = false
                }
            }
            mAdapter?.notifyItemChanged(vodData.selectedIndex, "update_like")
        }

        override fun onFollowChanged(memberUuid: String?, isFollowing: Int) {
            memberUuid ?: return
            if (memberUuid.isEmpty()) return
            // Updates every item posted by that member. The full refresh that follows also
            // releases and restarts the player.
            vodData.videoList.forEach {
                if (it != null && TextUtils.equals(memberUuid, it.sourceUserUuid)) it.userFollowType = isFollowing
            }
            notifyDataSetChanged()
        }

        override fun onShareCountChanged(uuid: String?, shareQty: Int) {
            vodData.videoList.forEach {
                if (it != null && TextUtils.equals(uuid, it.uuid)) it.shareNum = shareQty
            }
            notifyDataSetChanged()
        }

        // Redraws only the row that belongs to the uuid whose ad arrived.
        override fun onPendantAdLoaded(vodUuid: String) {
            videoPlayerUiCase.refreshItemByUuid(vodUuid)
        }
    }

    private fun initData() {
        // Observation, the listener and the progress provider are all set before the first
        // loadVideoList, so results and progress queries have somewhere to go.
        dataController.observeViewModels()
        dataController.setPlayPageListener(verticalDataListener)
        // The controller reads play time, duration and progress from the UI case's video view
        // through this provider.
        dataController.progressProvider = object : NewVerticalVideoPlayController.PlayerProgressProvider {
            override fun resetProgress() {
                videoPlayerUiCase.videoView.resetTotalPlayTime()
            }

            override fun getProgressTimestamp(): Long {
                return videoPlayerUiCase.videoView.totalPlayTime
            }

            override fun getPlayerInfo(): PlaybackStats? {
                return PlaybackStats.fromView(videoPlayerUiCase.videoView)
            }

            override fun getVideoDuration(): Int {
                return videoPlayerUiCase.videoView.duration
            }

            override fun getVideoProgress(): Int {
                return videoPlayerUiCase.videoView.videoPlayProgress
            }
        }
        dataController.loadVideoList(false)
        // If the first page arrives within 500 ms, hiding the loading view cancels the pending
        // show, so the loading view never flashes.
        showPageLoadingView(true, 500L)
    }

    private fun initView() {
        mRecyclerview = mRoot?.findViewById(R.id.vertical_player_recyclerview)
        
        // The adapter gets vodData.videoList, which verticalDataListener later appends to before
        // it notifies.
        mAdapter = VerticalVideoPlayAdapter(activity, vodData.videoList).apply {
            setOnVerticalVideoPlayContentViewCallback(onVerticalVideoPlayContentViewCallback)
        }
        
        mAdapter?.run {
           setVodRenderSize(this@VerticalVideoPlayFragment.vodRenderSize)
           setVodData(this@VerticalVideoPlayFragment.vodData)
           
           // Any full data-set change releases the current player and schedules a start 500 ms
           // later. A later wantToStartVod call can replace that start.
           registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
               override fun onChanged() {
                   super.onChanged()
                   videoPlayerUiCase.releaseCurrent()
                   wantToStartVod(500L)
               }
           })
        }

        mLayoutManager = ScrollLinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        mRecyclerview?.run {
            isNestedScrollingEnabled = true
            layoutManager = mLayoutManager
            adapter = mAdapter
        }

        pageLoadView = mRoot?.findViewById(R.id.page_loading_view)
        // The snap helper gives one-item paging and, through findTargetSnapPosition, drives the
        // prefetch and the ad requests.
        pagerSnapHelper.attachToRecyclerView(mRecyclerview)
        mRecyclerview?.addOnScrollListener(onScrollListener)

        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerview, 0).run {
            this.setOverScrollStateListener { _, _, _ -> }
            this.setOverScrollUpdateListener { _, _, _ -> }
        }

        commentView = mRoot?.findViewById(R.id.comment_view)
        commentView?.attachActivity(activity as BaseActivity)
        commentView?.setType(vodData.progress)
        // The comment panel's animation progress moves the player layout, using the panel's last
        // top margin (0 when the panel is gone).
        commentView?.setMddAnimationListener { progress ->
            videoPlayerUiCase.updateProgress(commentView?.lastMarginTop ?: 0, progress)
        }
        commentView?.setListener(CommentVisibilityListener())
        if (vodData.progress == 1) commentView?.setVodType(3)
    }

    private fun readParam() {
        // With no activity, this returns before vodData is assigned. Both values come from the
        // activity-scoped ViewModel, so a recreated fragment gets the same instances. With no
        // intent, vodData keeps its earlier values.
        activity ?: return
        vodData = ViewModelProviders.of(activity!!)[VerticalVideoPageViewModel::class.java].vodData
        vodRenderSize = ViewModelProviders.of(activity!!)[VerticalVideoPageViewModel::class.java].vodRenderSize
        val intent = activity!!.intent ?: return
        vodData.progress = intent.getIntExtra("videoContentType", -1)
        vodData.nextVideoId = intent.getStringExtra("videoContentUuid")
        vodData.previousVideoId = intent.getStringExtra("videoCommentUuid")
        // Defaults to -1. onVideoPrepared seeks only when the value is above 0.
        vodData.pageIndex = intent.getIntExtra("historyVodPlayTime", -1)
        vodData.isAutoPlayEnabled = intent.getBooleanExtra("comment", false)
        
        // A missing extra or a wrong type makes the cast throw, and the exception is swallowed, so
        // nextVideo keeps its earlier value.
        try {
            vodData.nextVideo = intent.getSerializableExtra("autoVideoItem") as AutoVideoItem
        } catch (e: Exception) { }
    }

    private fun showPageLoadingView(show: Boolean, delay: Long) {
        // All three pending runnables are cancelled first, so the latest call wins. Example:
        // show(true, 500) followed 200 ms later by show(false, 0) means the show never runs. A
        // show also arms the bad-network check at delay + 5000 ms.
        handler.run {
            removeCallbacks(hidePageLoadingRunnable)
            removeCallbacks(showPageLoadingRunnable)
            removeCallbacks(lowNetLoadingRunnable)
            if (show) {
                postDelayed(showPageLoadingRunnable, delay)
                postDelayed(lowNetLoadingRunnable, delay + 5000)
            } else {
                postDelayed(hidePageLoadingRunnable, delay)
            }
        }
    }

    private fun wantToStartVod(delay: Long) {
        // Debounce: calls of 500 ms and then 300 ms leave only the 300 ms start pending, so the
        // start runs once.
        handler.removeCallbacks(wantToStartVodRunnable)
        handler.postDelayed(wantToStartVodRunnable, delay)
    }

    private fun wantToStartVodImpl(): Boolean {
        // Returns false when the UI case reports -1, meaning there is no position to start. The
        // runnable ignores the return value.
        val next = videoPlayerUiCase.getAlternatePosition()
        if (next == -1) return false
        // The outgoing item's history and progress are recorded and saved before the new item's
        // show log, pendant and info are applied. Playback is scheduled last.
        dataController.addPlayHistoryRecord()
        dataController.recordPlayedProgress()
        activityLog.logSwitchVod(vodData, next)
        dataController.savePlayProgress()
        activityLog.logShow(vodData.progress, vodData.getVideoAt(next))
        videoPlayerUiCase.showPendant(vodData, next)
        videoPlayerUiCase.updateItemInfo(vodData, next)
        videoPlayerUiCase.scheduleDelayedPlay(next)
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginSuccessEvent) {
        // Saves the current uuid and play progress so the reload scrolls back to that item and
        // seeks to where it was. Then it clears the selection, detail cache and players, shows
        // loading at once and reloads.
        vodRenderSize.scrollTopAnimValue = 0f
        vodData.currentVideoId = vodData.currentVideoUuid
        vodData.pendingIndex = videoPlayerUiCase.videoView.videoPlayProgress
        vodData.selectedIndex = -1
        vodData.currentVideo = null
        vodData.vodDetailMap.clear()
        videoPlayerUiCase.releaseAndResetPlayers()
        mAdapter?.detachAllVodPlayView()
        dataController.resetPlayState()
        notifyDataSetChanged()
        showPageLoadingView(true, 0)
        closeCommentView()
        dataController.loadVideoList(false)
    }

    /**
     * The current player is released and detached before notifying, so no player stays bound to a
     * recycled row. The adapter observer then schedules the restart.
     */
    fun notifyDataSetChanged() {
        videoPlayerUiCase.releaseCurrent()
        mAdapter?.detachAllVodPlayView()
        mAdapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands activity results to the comment panel.
        commentView?.forwardActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-lays out the current item for the new configuration.
        videoPlayerUiCase.refreshCurrentItem()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRoot = inflater.inflate(R.layout.fragment_vertical_vod_play, container, false)
        // Order matters: readParam assigns vodData before anything lazy is used, and initView
        // finds pageLoadView before initData shows it. isDestroyCall is reset so toDestroy can run
        // again for this view.
        readParam()
        initView()
        initData()
        isDestroyCall = false
        EventBusHelper.register(this)
        return mRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toDestroy()
    }

    fun onPauseFromPage() {
        // isViewReady blocks calls that arrive before onCreateView. Pausing saves progress and
        // pauses without releasing, so a resume can continue the same player.
        if (!isViewReady()) return
        isPauseFlag = true
        vodData.resetLastTime()
        dataController.savePlayProgress()
        videoPlayerUiCase.pauseForState()
        videoPlayerUiCase.cancelAutoHide()
    }

    fun onResumeFromPage() {
        if (!isViewReady()) return
        // After a stop the players were released, so a full start is scheduled after 300 ms. After
        // only a pause, the current player restarts according to whether playback is active.
        if (isStopFlag) {
            videoPlayerUiCase.onAutoHideTick()
            wantToStartVod(300L)
            videoPlayerUiCase.resumeAutoHide()
            isStopFlag = false
        } else if (isPauseFlag) {
            videoPlayerUiCase.startCurrentPlayer(videoPlayerUiCase.isPlaybackActive())
        }
        isStopFlag = false
        isPauseFlag = false
    }

    fun onStopFromPage() {
        // Cancels any pending start before releasing, so a queued start cannot revive playback
        // while stopped.
        if (!isViewReady()) return
        isStopFlag = true
        handler.removeCallbacks(wantToStartVodRunnable)
        videoPlayerUiCase.releaseAndClear()
    }

    fun openCommentView(item: AutoVideoItem?) {
        item ?: return
        val type = vodData.progress

        // Like state is synced for every item. Only type 1 (video comments) and type 2 (post
        // comments) open the panel, which sits below the render height.
        commentView?.setVodLike(item.postLikeStatus == 1)
        commentView?.onLegacyEvent(item.likeQty, item.postLikeStatus == 1)

        when (type) {
            1 -> {
                val exVal = LogFormatter.joinStrings7Padded("6", "-1", item.logValueSeq, "-1", "-1", "-1", item.metaData)
                LogManager.logEvent(context, "vertical_play_page", "vod_com_btn_click", item.uuid, exVal)
                commentView?.setTopViewHeight(vodRenderSize.computeRenderHeight(context))
                commentView?.showVodComments(item.uuid, item.logValueSeq)
                commentView?.show()
            }
            2 -> {
                val exVal = LogFormatter.joinStrings7Padded("6", "-1", item.logValueSeq, "-1", "-1", "-1", item.metaData)
                LogManager.logEvent(context, "vertical_play_page", "topic_com_btn_click", item.uuid, exVal)
                commentView?.setTopViewHeight(vodRenderSize.computeRenderHeight(context))
                commentView?.showPostComments(item.uuid, item.logValueSeq)
                commentView?.show()
            }
        }
    }

    fun showErrorView(show: Boolean, tag: Int) {
        // Hiding only resets an error view that was already inflated. The ViewStub is inflated
        // lazily on the first show and kept, and the retry listener is assigned on each show.
        mRoot ?: return
        if (!show) {
            errorView?.resetState()
            return
        }
        if (errorView == null) {
            errorView = (mRoot!!.findViewById<ViewStub>(R.id.vertical_vod_page_net_error_view_stub)?.inflate()) as VerticalVodNetErrorView
        }
        errorView?.errorType = tag
        errorView?.showError(tag)
        errorView?.listener = pageErrorRetryListener
    }

    fun toDestroy() {
        // Exit records and logs are taken while the video view still holds its progress, before it
        // is released. Unregistering and cancelling the runnables means nothing fires after the
        // view is gone.
        if (isDestroyCall) return
        isDestroyCall = true
        dataController.addPlayHistoryRecord()
        dataController.recordPlayedProgress()
        activityLog.logExitPlay(vodData, dataController.progressRecords)
        dataController.savePlayProgress()
        videoPlayerUiCase.releaseAndClear()
        videoPlayerUiCase.hideControls()
        EventBusHelper.unregister(this)
        handler.run {
            removeCallbacks(wantToStartVodRunnable)
            removeCallbacks(hidePageLoadingRunnable)
            removeCallbacks(showPageLoadingRunnable)
            removeCallbacks(lowNetLoadingRunnable)
        }
    }

    fun updateCommentNum(n: Int) {
        // n is a delta added to the current video's count, e.g. 10 with n = 1 gives 11. The event
        // posted depends on type: 0, 1 or 2. Any other type posts nothing. The event carries
        // nextVideoId and this fragment's hashCode as the sender.
        vodData.currentVideo?.let { model ->
            model.commentQty += n
            videoPlayerUiCase.updateByPayload(vodData.selectedIndex, "update_comment")
            val type = vodData.progress
            val uuid = vodData.nextVideoId
            when (type) {
                0 -> ConversationChangeEvent.post(uuid, hashCode().toString(), model.commentQty)
                1 -> DetailEvent.post(uuid, hashCode().toString(), model.commentQty)
                2 -> InfoEvent.post(uuid, hashCode().toString(), model.commentQty)
            }
        }
    }

    /**
     * The view counts as ready once the RecyclerView has been found in onCreateView.
     */
    private fun isViewReady() = mRecyclerview != null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioActionEvent(event: ToggleEvent3) {
        // Passes the toggle event straight to the UI case on the main thread.
        videoPlayerUiCase.onPlayerEvent(event)
    }

    fun closeCommentView() {
        commentView?.hide()
    }

    fun detachAllVodPlayView() {
        mAdapter?.detachAllVodPlayView()
    }

    /**
     * Live views of the shared list, the layout manager and the RecyclerView for the host.
     */
    val dataList: ArrayList<AutoVideoItem> get() = vodData.videoList
    val linearLayoutManager: ScrollLinearLayoutManager? get() = mLayoutManager
    val recyclerview: RecyclerView? get() = mRecyclerview

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberFollowEvent(event: FollowEvent) {
        // Converts the event's boolean to the 1/0 form that onFollowChanged stores.
        verticalDataListener.onFollowChanged(event.getFollowMemberUuid2(), if (event.isFollowing()) 1 else 0)
    }

    /**
     * Never consumes the back press.
     */
    fun onBackPressed(): Boolean = false

    fun pauseVideo() {
        videoPlayerUiCase.setMuted(false)
    }

    fun resumeVideo() {
        // Same restart path as resuming after a pause.
        videoPlayerUiCase.startCurrentPlayer(videoPlayerUiCase.isPlaybackActive())
    }

    private class CommentVisibilityListener : VerticalVideoCommentView.VisibilityListener {
        override fun onShow() {}
        override fun onHide() {}
    }

    private val baseActivity: BaseActivity?
        get() = if (activity == null) null else if (activity is BaseActivity) (activity as BaseActivity) else null
}

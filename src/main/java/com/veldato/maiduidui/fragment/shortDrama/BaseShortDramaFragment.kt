/*
 * Abstract fragment that shows short drama episodes as a vertical, full-page RecyclerView and
 * drives playback through two lazily built helpers that share one view model. onCreateView builds
 * the screen in a fixed order: EventBus registration, player and plugin setup, inflation,
 * initViews, the subclass's readParam, and then initData. initData asks pageUiCase to load data,
 * and pageUiCase reports back through vodLoaderActionCb, which hides the loading view, shows
 * errors or hands a loaded episode to playerUiCase. The scroll listener rescales items while the
 * list moves. When scrolling stops, it plays the episode at the settled position and logs the
 * direction of the switch. Item callbacks, login and follow events, and episode list open and
 * close requests are routed to the page case, the player case, the logger or the external
 * listeners.
 */
package com.veldato.maiduidui.fragment.shortDrama

import ad.reward.BottomSheetSlideListener
import ad.reward.VideoListPageListener
import ad.shortvideo.pendant.PlaybackState
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.toast.ToastUtils
import app.event.FollowEvent
import event.LoginSuccessEvent
import app.login.LoginRouter
import app.navigation.MddRouter
import plugins.PluginRegistry
import app.util5.DisplayUtils
import app.util5.EventBusHelper
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper as OverScrollHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.ShortDramaAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.BaseInnerTabFragment
import com.veldato.maiduidui.common.view.ScrollLinearLayoutManager
import com.veldato.maiduidui.controller.BuyShortDramaController
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.MddAdVideoPlayerManager
import com.veldato.maiduidui.http.model.FollowStatusModel
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.log.ShortDramaLogReporter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.bean.ShortDramaItemWrapperBean
import com.veldato.maiduidui.uicase.ShortDramaSettingUiCase
import com.veldato.maiduidui.videoplayer.MddVideoView
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.view.TouchRecyclerView
import com.veldato.maiduidui.view.shortDrama.ShortDramaItemView
import com.veldato.maiduidui.view.shortDrama.ShortDramaNetErrorView
import com.veldato.maiduidui.view.shortDrama.ShortDramaVodLoadingView
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel
import com.veldato.maiduidui.viewmodel.ShortDramaPageUiCase
import com.veldato.maiduidui.viewmodel.ShortDramaPlayerUiCase
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseShortDramaFragment : BaseInnerTabFragment(), VideoListPageListener,
    BottomSheetSlideListener, ShortDramaItemView.EpisodeListListener, ShortDramaPageUiCase.EpisodeListListener, ShortDramaItemView.VideoSizeChangeListener{
    val TAG = BaseShortDramaFragment::class.java.simpleName
    var mRoot: ViewGroup? = null
    var mRecyclerview: TouchRecyclerView? = null
    var mAdapter: ShortDramaAdapter? = null
    var mLayoutManager: ScrollLinearLayoutManager? = null
    var errorView: ShortDramaNetErrorView? = null
    var loadingView: ShortDramaVodLoadingView? = null
    var settingButton: View? = null

    /**
     * Scoped to this fragment, so the data list, render size and playback state it holds are
     * shared by the adapter, both ui cases and the logger.
     */
    val dataViewModel by lazy {
        ViewModelProviders.of(this)[ShortDramaDataViewModel::class.java]
    }
    /**
     * Read once, on first access. It holds the playing flag, videoId and the current, selected and
     * pending indices that the login and payment reloads write.
     */
    val vodData: PlaybackState by lazy {
        dataViewModel.getShortDramaData()
    }

    private val log by lazy { ShortDramaLogReporter() }

    /**
     * Built on first access, after construction, so vodLoaderActionCb, declared further down, is
     * already set when it is assigned as playerHost. Load results come back through that callback,
     * and episode list requests come back to this fragment.
     */
    val pageUiCase: ShortDramaPageUiCase by lazy {
        ShortDramaPageUiCase(this, dataViewModel, log).apply {
            playerHost = vodLoaderActionCb
            episodeListListener = this@BaseShortDramaFragment
        }
    }

    /**
     * Bound to the main looper. It only delays showPageLoadingRunnable, and every path that hides
     * or destroys the page removes that runnable from it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    val playerUiCase by lazy {
        ShortDramaPlayerUiCase(this, dataViewModel, log)
    }
    /**
     * Created on first use. onDestroyView calls its onDestroy.
     */
    val mBuyShortDramaController: BuyShortDramaController by lazy { BuyShortDramaController(activity as BaseActivity?, this, log) }
    /**
     * Null when the host activity is not a BaseActivity. Every caller uses a safe call, so in that
     * case settings, bitrate updates and back handling do nothing.
     */
    private val shortDramaSettingUiCase by lazy {
        if (activity is BaseActivity) {
            ShortDramaSettingUiCase(activity as BaseActivity, this)
        } else {
            null
        }
    }

    /**
     * Index of the item last logged as shown. The idle-scroll handler compares it with the new
     * centered item to choose the switch direction for logging.
     */
    private var lastShowItemIndex = 0
    /**
     * External receiver for episode list open and close requests. While it is null, those requests
     * are dropped.
     */
    var onOpenEpisodeListLister: ShortDramaPageUiCase.EpisodeListListener? = null
    /**
     * Snaps the list one page at a time. Both overrides only delegate to super.
     */
    private val pagerSnapHelper = object : PagerSnapHelper() {
        override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
            return super.findSnapView(layoutManager)
        }

        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
            return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        }
    }
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Set through a post after a drag starts, so it becomes true on a later frame. The
        // onScrolled call after that resets all items once and clears the flag.
        private var isAfterDragging = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // On every scroll step, any player whose item is off screen is released first, and
            // then the current item's scale follows the scroll offset.
            playerUiCase.releaseIfNotVisible()
            if (this.isAfterDragging) {
                playerUiCase.resetAllItems()
                this.isAfterDragging = false
            }
            playerUiCase.updateCurrentItemScale()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {

                // 滑动停止的回调 修改ui和数据
                RecyclerView.SCROLL_STATE_IDLE -> {
                    playerUiCase.updateCurrentItemScale()
                    // Posted so that the centered item is looked up after the snap layout
                    // finishes, not during the state change.
                    recyclerView.post {
                        val newPosition = playerUiCase.findNewPosition()
                        pageUiCase.playEpisodeAt(newPosition)
                        val itemPosition = playerUiCase.findCenteredItemPosition()
                        // Example: when lastShowItemIndex is 2 and the centered item is 3, the
                        // code calls reportVodSwitch(false, 2, 3) and setPlayType3(4). Going from
                        // 3 to 2 calls reportVodSwitch(true, 3, 2) and setPlayType3(3). An equal
                        // index logs nothing.
                        if (itemPosition > lastShowItemIndex) {
                            log.reportVodSwitch(false, lastShowItemIndex, itemPosition)
                            log.reportEpisodeShow(activity, itemPosition)
                            log.setPlayType3(4)
                        } else if (lastShowItemIndex > itemPosition) {
                            log.reportEpisodeShow(activity, itemPosition)
                            log.reportVodSwitch(true, lastShowItemIndex, itemPosition)
                            log.setPlayType3(3)
                        }
                        lastShowItemIndex = itemPosition
                    }
                }
                // 开始拖动的回调
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    playerUiCase.updateCurrentItemScale()
                    // Cleared at the start of each drag. showEpisodeError closes the external
                    // episode list only while this value is above zero.
                    dataViewModel.getVodRenderSize().scrollTopAnimValue = 0f
                    recyclerView.post { this.isAfterDragging = true }
                }
            }
        }
    }

    /**
     * Posted on the loading view so its layout params are read after any pending layout. It sizes
     * the view to the RecyclerView height, or to the window height if the list is null, pulls it
     * up by 63dp and then shows it. The cast requires a ConstraintLayout parent.
     */
    private val showPageLoadingRunnable = Runnable {
        loadingView?.run {
            post {
                val lp = this@BaseShortDramaFragment.loadingView?.layoutParams ?: return@post
                val llp = lp as ConstraintLayout.LayoutParams
                llp.height = mRecyclerview?.height ?: DisplayUtils.getWindowHeight(activity)
                llp.topMargin = -DisplayUtils.dpToPx(context, 63f) //向上偏移63dp
                this@BaseShortDramaFragment.loadingView?.layoutParams = llp

                this@BaseShortDramaFragment.loadingView?.visibility = View.VISIBLE
            }

        }


    }

    /** 视频播放界面状态监听回调 */
    private val vodLoaderActionCb = object : ShortDramaPageUiCase.PlayerHost {
        // Cancels or hides the loading view before showing the error view, so the two never appear
        // together.
        override fun showError(errCode: Int) {
            hidePageLoading()
            showErrorView(true, errCode)
        }

        override fun onTokenExpired() {
            (activity as? BaseActivity)?.handleTokenExpired()
        }


        /** 准备播放 */
        override fun onEpisodeLoaded(videoEpisode: VideoEpisode, updateType: Int) {
            //检查视频id是否匹配，匹配就准备播放
            if (playerUiCase.checkCurrentItemMatches(videoEpisode.uuid)) {
                // This runs only when the loaded uuid matches the current item, so a slow response
                // for an item already scrolled past is dropped. Auto play is switched on only when
                // videoEncodeType is 2, and the settings panel then refreshes its rate list.
                pageUiCase.onPlayerPaused()
                vodData.playing = true
                playerUiCase.playEpisode(videoEpisode, updateType)
                dataViewModel.getShortDramaData().setAutoPlay(videoEpisode.videoEncodeType == 2)
                shortDramaSettingUiCase?.updateMultiRate()

            }
        }


        override fun videoView(): MddVideoView = playerUiCase.getVideoView()


        override fun showLoading() {
            playerUiCase.scheduleAttachCurrentItem()
        }

        // If the render size still has a positive scrollTopAnimValue, the external episode list is
        // closed before the item progress is updated.
        override fun showEpisodeError(eventType: String?, dragOrFlingDistance: Int) {
            if (dataViewModel.getVodRenderSize().scrollTopAnimValue > 0) {
                onOpenEpisodeListLister?.closeEpisodeList()
            }
            playerUiCase.updateItemProgress(eventType,dragOrFlingDistance)
        }


        // The setting button becomes visible only after the first successful load.
        override fun onDataLoaded() {
            hidePageLoading()
            settingButton?.visibility = View.VISIBLE
            playerUiCase.prepareVideoInfo()
        }

    }

    /**
     * A retry shows the loading view at once with a delay of 0, resets the error view and reloads
     * from the start.
     */
    private val pageErrorRetryListener: ShortDramaNetErrorView.RetryListener = ShortDramaNetErrorView.RetryListener { _ ->
        // 展示正在加载视图
        showPageLoading(0)
        // 隐藏错误视图
        showErrorView(false, 0)
        // 重新加载信息流
        pageUiCase.loadVodData()
    }

    /**
     * Loading appears only if 1500 ms pass without a result. Example: if data arrives after 800
     * ms, onDataLoaded calls hidePageLoading, which removes the pending runnable, so the loading
     * view is never shown.
     */
    open fun initData() {
        // 读取数据入口
        pageUiCase.loadVodData()
        log.setDataViewModel(dataViewModel)
        showPageLoading(1500)
    }

    /**
     * Called after initViews and before initData, so any value that loadVodData needs must be set
     * here.
     */
    abstract fun readParam()

    /**
     * Looks up the views in the inflated layout and builds the adapter over the view model's own
     * data list and render size object. It then sets up paging, scroll tracking and over-scroll.
     */
    open fun initViews(rootView: ViewGroup) {
        loadingView = rootView.findViewById(R.id.short_page_loading_view)
        mRecyclerview = rootView.findViewById(R.id.vertical_player_recyclerview)
        settingButton = rootView.findViewById(R.id.setting_button)
        // Clicks arrive at onClick, which opens settings only for this view.
        settingButton?.setOnClickListener(this)

        val datas = dataViewModel.getDatas()
        val vodRenderSize = dataViewModel.getVodRenderSize()
        mAdapter = ShortDramaAdapter(context, datas,vodRenderSize).apply {
            setOnInnerOpenEpisodeListLister(this@BaseShortDramaFragment)
            setOnShortDramaVideoSizeChangeListener(this@BaseShortDramaFragment)
            // Maps each item callback to the page case, the player case, the logger or a toast.
            // Callbacks with empty bodies are ignored.
            itemVideoListener = object : ShortDramaAdapter.ItemVideoListener {
                override fun onItemSelected(position: Int, item: ShortDramaItemWrapperBean?) {
                    pageUiCase.onEpisodeErrorClick( position, item)
                }

                override fun onTagClick(id: String) {

                }

                override fun onUserClick(id: String) {
                    (activity as? BaseActivity)?.toastShort(getString(R.string.follow_success_tips))
                    pageUiCase.followMember(id)
                }

                override fun onRelationVodClick(relationVod: ShortVideoCollectMusterWrapBean.RelationVodInfoBean) {
                }

                override fun onFullscreenToggle() {
                    ToastUtils.showResString(activity, R.string.short_drama_limit_pay)
                }

                override fun onProgressChanged(millis: Int) {
                    ToastUtils.showResString(activity, R.string.short_drama_limit_pay)
                }

                override fun onBitrateChanged(bitrateModel: MddBitrateModel?, isFirstData: Boolean) {
                    // The first bitrate report for an item is skipped. Only later changes with a
                    // non-null model update the settings selection.
                    if (!isFirstData && bitrateModel != null) {
                        shortDramaSettingUiCase?.updateBitrateSelection(bitrateModel)
                    }
                }

                override fun onVolumeChanged(volume: Int) {
                    onPayGuideBtnShow(volume)
                }

                override fun onEpisodeSelected(position: Int) {

                }

                override fun onShareClick() {
                    log.reportPlayStart()
                    pageUiCase.onPlayerResumed()

                }

                override fun onCollectClick(id: String) {
                    pageUiCase.unlikeVod(id)
                }

                override fun onAvatarClick(id: String) {
                    MddRouter.getService().memberPage(id)
                }

                override fun onSpeedChanged(playSpeed: Float) {
                    log.reportPlaySpeedClick(playSpeed, 1)
                }

                override fun canPlay(): Boolean {
                    return playerUiCase.shouldShowWatermark()
                }

                override fun onPlayPause() {
                    pageUiCase.uploadWatchTime(true)
                    log.reportPlayOver()
                    log.setPlayType3(5)
                }

                override fun onPlayStart() {
                    LoginRouter.setLoginPhone(vodData.videoId)
                    LoginRouter.showLoginDialog(activity, null, "short_drama_page")
                }

                override fun playNext() {
                    pageUiCase.advanceToNextEpisode()
                }

                override fun onVodClick(id: String) {
                    pageUiCase.likeVod(id)
                }

            }
        }
        // Vertical orientation lets the snap helper page one full-height item at a time.
        mLayoutManager = ScrollLinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mRecyclerview?.run {
            isNestedScrollingEnabled = true
            layoutManager = mLayoutManager
            setAdapter(mAdapter)
        }

        // 核心切换逻辑 主要靠这个辅助 设置 OnFlingListener
        pagerSnapHelper.attachToRecyclerView(mRecyclerview)
        // Added after the snap helper is attached, so idle and drag states reflect snapped
        // positions.
        mRecyclerview?.addOnScrollListener(onScrollListener)

        // While the list over-scrolls, every offset update and the return to state 0 rescale the
        // current item, just as a normal scroll does.
        OverScrollHelper.setUpOverScroll(mRecyclerview, 0).let { decor ->
            decor.setOverScrollStateListener { _, _, newState ->
                if (newState == 0) {
                    playerUiCase.updateCurrentItemScale()
                }
            }
            decor.setOverScrollUpdateListener { _, _, _ ->
                playerUiCase.updateCurrentItemScale()
            }
        }
    }

    /////////////////////////////////////////////////////// override start /////////////////////////////////////////////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens here and unregistration in onDestroy, so the login and follow
        // subscribers run on the main thread while the fragment exists.
        EventBusHelper.register(this)
        MddAdVideoPlayerManager.initPlayerType(AppInfoModel.isUseVodMddPlayer())
        PluginRegistry.loadProxyCacheSdk()

        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_short_drama, container, false)

        mRoot = view as ViewGroup

        // Views must exist before readParam and initData run, because initData may show the
        // loading view or the error view.
        initViews(mRoot!!)
        readParam()
        initData()
        return view
    }

    override fun getPullToRefreshBase(): View? {
        return mRoot
    }

    /**
     * Removes a pending loading runnable so it cannot touch views after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        handler.removeCallbacks(showPageLoadingRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBuyShortDramaController.onDestroy()
    }


    override fun videoListPageShow() {

    }

    override fun videoListPageHide() {

    }

    override fun scrollToTop() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posts a re-highlight of the current item so it runs after the new configuration is laid
        // out.
        playerUiCase.postHighlightCurrentItem()

    }

    override fun onClick(v: View?) {
        if (v == settingButton) {
            shortDramaSettingUiCase?.openSetting()
        }
    }

    ////////////////////////////////////////////////////////// override end ////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////  self define start /////////////

    fun onPlayListItemClick(item: VideoEpisode?) {
        pageUiCase.scrollToEpisode(item)
    }

    /**
     * Any earlier pending show is removed first, so at most one is queued and each call restarts
     * the delay.
     */
    private fun showPageLoading(delayTime: Long) {
        handler.removeCallbacks(showPageLoadingRunnable)
        handler.postDelayed(showPageLoadingRunnable, delayTime)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataSetChanged() {
        mAdapter?.notifyDataSetChanged()
        mRecyclerview?.post {
            log.reportEpisodeShow(activity, playerUiCase.findCenteredItemPosition())
        }
    }

    fun hidePageLoading() {
        handler.removeCallbacks(showPageLoadingRunnable)
        loadingView?.visibility = View.GONE
    }

    /**
     * Does nothing before the root exists. Hiding only resets an error view that was already
     * inflated. Showing inflates the ViewStub the first time, reuses the view afterwards and sets
     * the code, the message and the retry listener on each show.
     */
    fun showErrorView(isShow: Boolean, errCode: Int) {
        val root = mRoot ?: return
        if (!isShow) {
            errorView?.reset()
            return
        }
        if (errorView == null) {
            errorView = root.findViewById<ViewStub>(R.id.short_drama_page_net_error_view_stub).inflate() as ShortDramaNetErrorView
        }
        errorView?.run {
            errorType = errCode
            showError(errCode)
            listener = pageErrorRetryListener
        }
    }

    /**
     * The episode id comes from vodData.videoId and must be set before the toast is requested.
     */
    fun buyShortDramaTicketGoods() {
        mBuyShortDramaController.setEpisodeId(vodData.videoId)
        mBuyShortDramaController.showLimitPayToast()
    }



    fun changePlayRate(playSpeed: Float) {
        // The second argument is 0 here, while the item callback logs speed changes with 1.
        log.reportPlaySpeedClick(playSpeed, 0)
        playerUiCase.setPlaybackSpeed(playSpeed)
    }


    fun changeBitrate(model: MddBitrateModel?) {
        playerUiCase.updateBitrateSelection(model)
    }

    override fun onBottomSheetSlide(refPosition: Int, sourceType: String?, valueOffset: Float) {
        playerUiCase.onBottomSheetSlide(refPosition, sourceType, valueOffset)
    }

    open fun onBackPressed(): Boolean {
        // Returns true only when the settings case exists and hasBitrateSwitch returns true. A
        // null case gives false.
        return shortDramaSettingUiCase?.hasBitrateSwitch() == true
    }

    fun onPayGuideBtnClick(videoEpisodeIndex: Int) {
        log.reportVipBuyClick(videoEpisodeIndex)
    }

    fun onPayGuideBtnShow(videoEpisodeIndex: Int) {
        log.reportVipBuyShow(videoEpisodeIndex)
    }

    ////////////////////////////////////////////////////////  self define end /////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginSuccessEvent: LoginSuccessEvent) {
        // Before reloading, the current index is stored in selectedIndex and the player's current
        // progress in pendingIndex. onPaySuccess follows the same steps.
        vodData.selectedIndex = vodData.currentIndex
        vodData.pendingIndex = playerUiCase.getVideoView().playerProgress
        pageUiCase.loadVodData()
    }

    fun onPaySuccess() {
        vodData.selectedIndex = vodData.currentIndex
        vodData.pendingIndex = playerUiCase.getVideoView().playerProgress
        pageUiCase.loadVodData()
    }

    fun detachAllVodPlayView() {
        mAdapter?.detachAllVodPlayView()
    }

    fun preDetachAllVodPlayView() {
        pageUiCase.uploadWatchTime(true)
    }

    fun onEpisodeListClick(item: VideoEpisode) {
        log.setPlayType3(1)
        pageUiCase.scrollToEpisode(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMemberFlowEvent(followEvent: FollowEvent) {
        // The drama owner's memberUuid, or an empty string when it is null, is compared with the
        // event's uuid. Only on a match is followType copied from the event data, with 0 when that
        // data is null.
        val toMemberId = dataViewModel.getShortDramaData().getContentModel()?.ownerMemberInfo?.memberUuid
        val toMemberId2 = followEvent.getFollowMemberUuid2()
        if ((toMemberId ?: "") == toMemberId2) {
            dataViewModel.getShortDramaData().getContentModel()?.ownerMemberInfo?.followType = (followEvent.getResource().data as FollowStatusModel?)?.followType ?: 0

            // Only the first visible item is refreshed, with the "update_follow_status" payload so
            // the adapter can rebind it in part. A value of -1 means no item is visible, and then
            // nothing is refreshed.
            val firstVisibleItemPosition = mLayoutManager?.findFirstVisibleItemPosition() ?: -1
            if (firstVisibleItemPosition != -1) {
                mAdapter?.notifyItemChanged(firstVisibleItemPosition, "update_follow_status")
            }
        }
    }


    override fun openEpisodeList(type: Int, title: String, videoTitle: String, videoEpisodeList: List<VideoEpisode>?, selectedVideoEpisode: VideoEpisode?) {
        // Requests raised by items are passed straight to the external listener. They are not
        // routed through pageUiCase.
        onOpenEpisodeListLister?.openEpisodeList(type, title, videoTitle, videoEpisodeList, selectedVideoEpisode)
    }


    override fun closeEpisodeList() {
        onOpenEpisodeListLister?.closeEpisodeList()
    }

    /**
     * Requests from pageUiCase go the other way, back into pageUiCase's own open and close
     * handling.
     */
    override fun innerCloseEpisodeList() {
        pageUiCase.innerCloseEpisodeList()
    }

    override fun innerOpenEpisodeList(item: Int, selectedVideoEpisode: VideoEpisode?) {
        pageUiCase.innerOpenEpisodeList(item, selectedVideoEpisode)
    }

    fun getLinearLayoutManager() : ScrollLinearLayoutManager? {
        return mLayoutManager
    }

    fun getRecyclerview(): RecyclerView? {
        return mRecyclerview
    }

    fun scrollToPosition(position: Int) {
        // lastShowItemIndex is set before the jump, so the next idle scroll compares against the
        // target and does not log a switch from the old item.
        this.lastShowItemIndex = position
        mRecyclerview?.scrollToPosition(position)
        // Posted so the centered item is looked up after the jump has been laid out.
        mRecyclerview?.post {

            log.reportEpisodeShow(activity, playerUiCase.findCenteredItemPosition())
        }
    }


    /**
     * External receiver for item video size changes. While it is null, size changes are dropped.
     */
    var onShortDramaVideoSizeChangeListener: ShortDramaItemView.VideoSizeChangeListener? = null

    override fun onVideoSizeChange(size: Int) {
        onShortDramaVideoSizeChangeListener?.onVideoSizeChange(size)
    }
}

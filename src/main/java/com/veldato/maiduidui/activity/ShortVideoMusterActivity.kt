/*
 * Runs a vertically paged short-video collection player: an intent carries the collection uuid and
 * an optional target section, page or number, and the controller loads collection info, then
 * section pages, then the chosen section's episode. Data moves through controller callbacks into
 * the shared collectMusterList, which the adapter and the section dialog both display. The snap
 * helper tracks which page is snapped and loads pages ahead or behind near the list ends. The
 * shared handler owns one player that is moved between item views as currentPosition changes.
 * Orientation changes switch between a scrollable portrait list and a fullscreen landscape player.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.ShortVideoMusterAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.view.ScrollLinearLayoutManager
import com.veldato.maiduidui.controller.ShortVideoMusterController
import com.veldato.maiduidui.core.modules.pcdn.PcdnModelCache
import com.veldato.maiduidui.dialog.SelectVodSectionDialog
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.receiver.MddAudioActionReceiver
import com.veldato.maiduidui.util.ShortVideoMusterHandler
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.utils.MddPlayerBufferLimitHelper
import com.veldato.maiduidui.videoplayer.view.VirtualVodNetErrorView
import com.veldato.maiduidui.videoplayer.virtual.VirtualMddVideoView
import com.veldato.maiduidui.videoplayer.virtual.VirtualVideoLoadingAnimView
import com.veldato.maiduidui.view.ShortVideoConstraintLayout
import com.veldato.maiduidui.view.ShortVideoMusterItemView
import com.veldato.maiduidui.view.TouchRecyclerView
import app.common.DebugLog2
import app.common.DeviceProfile
import app.common.ScreenUtil
import app.event.ToggleEvent3
import app.event.PipEvent
import app.login.LoginRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playback.NetworkUtils
import app.playback.PlaybackStats
import app.player.VirtualViewInflater
import scroll.RecyclerScrollObserver
import section.StringUtil3
import section.TargetSectionFinder
import app.ui.home.MusterResetTimer
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.NumberUtils2

/**
 * Keeps currentPosition as the index in collectMusterList of the section being shown; many
 * callbacks read it, so it must be moved whenever items are inserted in front of it.
 */
class ShortVideoMusterActivity : BaseActivity() {

    /**
     * Passed unchanged as the order argument to every loadShortVideoList call; nothing in this
     * class changes it from 0.
     */
    private var dataOrderType: Int = 0

    /**
     * Created on first use so that the listener, declared further down, is already set when the
     * handler is built.
     */
    private val shortVideoHandler: ShortVideoMusterHandler by lazy {
        ShortVideoMusterHandler(context).apply {
            setListener(shortVideoMusterListener)
            setPlaySpeed(43f)
        }
    }

    /**
     * -1 means no section is chosen yet; refreshFirstVideoItem skips binding while it is -1.
     */
    private var currentPosition = -1
    private var vodUuid = ""
    /**
     * Section number to land on after a language switch; loadType 3 results use it to pick the
     * start index.
     */
    private var targetSectionNum: Int = 0
    /**
     * Page to request on loadType 2 and 3 loads; set from the intent (never negative), from the
     * current section before a language switch, and reset to 0 by the fallbacks.
     */
    private var targetPageNum: Int = 0
    /**
     * Target section uuid and number from the intent; they are used only to pick the first section
     * shown and are cleared once the first page is handled.
     */
    private var initialTargetSactionUuid: String? = null
    private var initialTargetNum: Int? = null
    /**
     * True while a target from the intent is still unresolved; TargetSectionFinder and the
     * first-page fallback both read it.
     */
    private var initialTargetPending: Boolean = false
    /**
     * Latest episode from onEpisodeLoaded; the language switch and the logs read it.
     */
    private var videoEpisode: VideoEpisode? = null
    /**
     * Collection info from the last onVodInfoLoaded; it supplies the cover image, the dialog title
     * and the content uuid used to find the current language.
     */
    private var episodeContentModel: VideoContentModel? = null

    private val shortVideoMusterController by lazy { ShortVideoMusterController(this) }

    /**
     * Built lazily on the first tap on an item, and dropped after a language switch so the next
     * tap builds a fresh one.
     */
    private var selectVodSectionDialog: SelectVodSectionDialog? = null
    private var linearLayoutManager: ScrollLinearLayoutManager? = null

    private val backBottom: View by lazy { findViewById(R.id.back_button) }
    /**
     * Public so callers outside this class can reach it; its user-touch flag decides whether a
     * page change is logged as a swipe.
     */
    val mainLayout: ShortVideoConstraintLayout by lazy { findViewById(R.id.main_layout) }
    private val viewNetError: VirtualVodNetErrorView by lazy { findViewById(R.id.view_net_error) }
    private val pageLoadFrameAnimView: VirtualVideoLoadingAnimView by lazy {
        findViewById(
            R.id.page_load_frame_anim_view
        )
    }
    override fun getDefLocalNightModel(): Int = 2

    private var verticalPlayerRecyclerview: TouchRecyclerView? = null
    private var verticalAdapter: ShortVideoMusterAdapter? = null
    /**
     * Created in initView only when both the list and the adapter exist, so every use goes through
     * a null check.
     */
    private var relationVoidUiCase: MusterResetTimer? = null
    override fun getLogPageName(): String = "vod_collection_play_page"

    companion object {
        const val TAG: String = "ShortVideoMusterActivity"
        /**
         * Extra keys shared by createIntent and initData; the collection uuid uses the literal key
         * "vodUuid" in both places.
         */
        const val EXTRA_TARGET_SACTION_UUID: String = "targetSactionUuid"
        const val EXTRA_TARGET_PAGE_NUM: String = "targetPageNum"
        const val EXTRA_TARGET_NUM: String = "targetNum"
        /**
         * Number of positions from either end of the list at which the next or previous page is
         * requested.
         */
        const val AUTO_LOAD_SECTION_LIMIT: Int = 5

        /**
         * Adds only usable target extras, so initData can use hasExtra to tell "absent" from a
         * real value. A null or blank uuid is left out, and so is a null or negative page (for
         * example -1). Any non-null targetNum is kept, 0 and negative numbers included.
         */
        fun createIntent(
            context: Context,
            vodUuid: String,
            targetSactionUuid: String?,
            targetPageNum: Int?,
            targetNum: Int?
        ): Intent {
            val intent = Intent(context, ShortVideoMusterActivity::class.java)
            intent.putExtra("vodUuid", vodUuid)
            if (!(targetSactionUuid == null || targetSactionUuid.isBlank())) {
                intent.putExtra(EXTRA_TARGET_SACTION_UUID, targetSactionUuid)
            }
            if (targetPageNum != null && targetPageNum >= 0) {
                intent.putExtra(EXTRA_TARGET_PAGE_NUM, targetPageNum)
            }
            if (targetNum != null) {
                intent.putExtra(EXTRA_TARGET_NUM, targetNum)
            }
            return intent
        }

        fun start(
            context: Context,
            vodUuid: String,
            targetSactionUuid: String?,
            targetPageNum: Int?,
            targetNum: Int?
        ) {
            context.startActivity(createIntent(context, vodUuid, targetSactionUuid, targetPageNum, targetNum))
        }

        /**
         * Opens the collection with no target, so the first page is loaded and playback starts
         * from its first playable section.
         */
        fun startSimple(context: Context, vodUuid: String) {
            start(context, vodUuid, null, null, null)
        }
    }

    /**
     * Light status bar icons, for the dark player background.
     */
    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    /**
     * The view factory is installed before super.onCreate and setContentView so that it is already
     * in place when the layout is inflated; initView must run before initData because the data
     * callbacks write into the adapter and list it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        PipEvent.sender.postPosition(1)

        MddPlayerBufferLimitHelper.getInstance()?.setBufferLimitEnabled(false)
        VirtualViewInflater.installFactory(this) { false }
        super.onCreate(savedInstanceState)
        ScreenUtil.allowOrientation()
        setContentView(R.layout.activity_short_video_muster)
        initView()
        initData()
    }

    /**
     * Tells the handler before the base finish runs, while the activity and its views still exist.
     */
    override fun finish() {
        shortVideoHandler.onActivityFinish()
        super.finish()
    }

    /**
     * Releases the player and closes the section dialog so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        shortVideoHandler.cancelAndRelease()

        selectVodSectionDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        ScreenUtil.applyInitialOrientation(this)

        // While the splash-ad flag is set, the player is left alone in both onPause and onResume.
        if (MddApplication.isNeedShowSplashAd) {
            return
        }

        // Pauses playback and stops the relation-info reset timer; onResume restarts both.
        shortVideoHandler.pausePlayback()
        if (relationVoidUiCase != null) {
            relationVoidUiCase!!.cancelReset()
        }
    }

    override fun onResume() {
        super.onResume()

        if (MddApplication.isNeedShowSplashAd) {
            return
        }

        // Re-applies the allowed orientation each time the page returns to the front, after
        // onPause restored the initial one.
        ScreenUtil.syncOrientationOnResume(this)

        shortVideoHandler.resumePlayer()
        if (relationVoidUiCase != null) {
            relationVoidUiCase!!.refreshReset()
        }
    }

    /**
     * Ends the play report whenever the page stops being visible, not only when it finishes.
     */
    override fun onStop() {
        super.onStop()

        shortVideoHandler.finishPlayReport()
    }

    /**
     * Delivered on the main thread, so the video view can be touched directly; isResume is read
     * from the receiver's companion together with the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioActionEvent(event: ToggleEvent3) {
        val videoView: VirtualMddVideoView = shortVideoHandler.getVideoView()
        // The built receiver is the Java copy; its Companion field holds the handler.
        with(MddAudioActionReceiver.Companion) { handleAudioEvent(event, isResume, videoView) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Landscape shows the single playing item fullscreen with list scrolling locked; portrait
        // restores the overlays, the back button and scrolling. Other orientation values change
        // nothing here, but the handler is still told.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                updateItemStyle(true)
                // In landscape the back button is shown only while no video url is set, so the
                // user can still leave before playback starts.
                backBottom.visibility =
                    if (shortVideoHandler.hasVideoUrl()) View.GONE else View.VISIBLE
                if (linearLayoutManager != null) {
                    linearLayoutManager!!.setScrollEnabled(false)
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                updateItemStyle(false)
                backBottom.visibility = View.VISIBLE
                if (linearLayoutManager != null) {
                    linearLayoutManager!!.setScrollEnabled(true)
                }
            }
        }
        shortVideoHandler.onConfigurationChanged(newConfig)
    }

    /**
     * Hides (true) or restores (false) the overlay children of each visible item; calls within 500
     * ms of the last allowed one under the same key are dropped.
     */
    private fun updateItemStyle(isSmallScreen: Boolean) {
        if (!ClickThrottle.isActionAllowed("updateItemStyle", 500)) {
            return
        }

        val layoutManager = linearLayoutManager ?: return
        val recyclerview = verticalPlayerRecyclerview ?: return
        // Posted so it runs after the pending layout pass, when the visible range reflects the new
        // orientation. If nothing is visible, both positions are -1 and the single lookup finds no
        // holder.
        recyclerview.post(Runnable {
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                val findViewHolderForAdapterPosition =
                    recyclerview.findViewHolderForAdapterPosition(i)
                if (findViewHolderForAdapterPosition != null) {
                    val itemView =
                        findViewHolderForAdapterPosition.itemView as ShortVideoMusterItemView
                    if (isSmallScreen) {
                        itemView.hideShortVideoChildren()
                    } else {
                        itemView.restoreShortVideoChildren()
                    }
                }
            }
        })
    }

    /**
     * Reads the target extras, installs the controller callbacks and starts loading; with a
     * missing or empty uuid nothing is loaded and the loading animation keeps running.
     */
    private fun initData() {
        val currentVodUuid = intent?.getStringExtra("vodUuid") ?: return
        vodUuid = currentVodUuid
        if (vodUuid.isEmpty()) {
            return
        }

        initialTargetSactionUuid = intent?.getStringExtra(EXTRA_TARGET_SACTION_UUID)
        // hasExtra separates "not sent" (null) from an explicit 0; the page number is clamped to
        // at least 0.
        initialTargetNum = intent?.takeIf { it.hasExtra(EXTRA_TARGET_NUM) }
            ?.getIntExtra(EXTRA_TARGET_NUM, 0)
        targetPageNum = intent?.takeIf { it.hasExtra(EXTRA_TARGET_PAGE_NUM) }
            ?.getIntExtra(EXTRA_TARGET_PAGE_NUM, 0)?.coerceAtLeast(0) ?: 0
        // Pending when any target is given. Example: only page 3 yields true, while no extras at
        // all, or page 0 alone, yields false.
        initialTargetPending =
            !initialTargetSactionUuid.isNullOrBlank() || initialTargetNum != null || targetPageNum != 0

        shortVideoMusterController.setOnShortVideoDataListener(object :
            ShortVideoMusterController.DataListener {
            // Copies collection-level display data into the adapter and handler. Then only
            // loadType 2 (initial load) and 3 (reload after a language switch) go on to request a
            // page of sections at targetPageNum with the same loadType; other types only refresh
            // the shown info.
            override fun onVodInfoLoaded(videoContentModel: VideoContentModel, loadType: Int) {
                hidePageLoadingAnim()

                verticalAdapter?.vodCollectionName = videoContentModel.name.orEmpty()

                verticalAdapter?.ownerMemberInfo = videoContentModel.ownerMemberInfo

                verticalAdapter?.isEnableMultiLang =
                    videoContentModel.isEnableMultiLangByVodUuid(videoContentModel.vodUuid)

                verticalAdapter?.currentLanguage =
                    videoContentModel.getVodLanguageByVodUuid(videoContentModel.vodUuid)?.languageText.orEmpty()

                shortVideoHandler.setContentModel(videoContentModel)

                episodeContentModel = videoContentModel

                when (loadType) {
                    2 -> {
                        shortVideoMusterController.loadShortVideoList(
                            vodUuid,
                            dataOrderType,
                            2,
                            targetPageNum
                        )
                    }

                    3 -> {
                        shortVideoMusterController.loadShortVideoList(
                            vodUuid,
                            dataOrderType,
                            3,
                            targetPageNum
                        )
                    }
                }
            }

            // Merges one page of sections into the shared list according to loadType: 2 places the
            // initial page at the target, 0 appends, 1 prepends, and 3 places the reloaded page at
            // the remembered section. Every section gets the collection cover image first.
            override fun onCollectMusterLoaded(
                listShortVideoModel: List<ShortVideoCollectMusterWrapBean.CollectMusterBean>,
                loadType: Int
            ) {
                for (collectMusterBean in listShortVideoModel) {
                    collectMusterBean.coverImage = episodeContentModel?.coverImage.orEmpty()
                }
                hidePageLoadingAnim()

                // Insert index taken before adding, so for appends it equals the old list size and
                // matches the adapter range.
                val startIndex = shortVideoMusterController.collectMusterList.size

                if (loadType == 2) {
                    val usableItems = listShortVideoModel.map { collectMusterBean ->
                        StringUtil3(collectMusterBean.uuid, collectMusterBean.num)
                    }
                    // Resolves the intent target against this page. A null result means no usable
                    // section was found; the page is then not inserted, and either a page-0 reload
                    // takes over or the error tips are shown.
                    val targetSectionIndex = TargetSectionFinder.findIndex(
                        usableItems,
                        initialTargetSactionUuid,
                        initialTargetNum,
                        initialTargetPending
                    )
                    if (targetSectionIndex == null) {
                        if (fallbackInitialTargetToFirstPage("目标页没有可播放分集")) {
                            return
                        }
                        showItemTips("数据异常")
                        return
                    }

                    shortVideoMusterController.collectMusterList.addAll(startIndex, listShortVideoModel)
                    verticalAdapter?.notifyItemRangeInserted(startIndex, listShortVideoModel.size)

                    // The target index is within the new page, so it is also the list index only
                    // because the list was empty before the initial page.
                    currentPosition = targetSectionIndex
                    initialTargetPending = false
                    val pageNum = targetPageNum
                    val num = listShortVideoModel[targetSectionIndex].uuid
                    // The player is bound to currentPosition after the next layout; scrolling is
                    // skipped for index 0 because the list already starts there.
                    refreshFirstVideoItem()
                    if (targetSectionIndex != 0) {
                        verticalPlayerRecyclerview?.scrollToPosition(targetSectionIndex)
                    }
                    val sectionInfo = listShortVideoModel[targetSectionIndex]
                    shortVideoMusterController.loadEpisodeInfo(sectionInfo)
                }

                if (loadType == 0) {
                    shortVideoMusterController.collectMusterList.addAll(startIndex, listShortVideoModel)
                    verticalAdapter?.notifyItemRangeInserted(startIndex, listShortVideoModel.size)
                    notifySelectVodSectionDialogInsertDataInBack(listShortVideoModel)
                }
                if (loadType == 1) {
                    // Sections from an earlier page go at the front, so currentPosition moves by
                    // the page size. Example: at 2 with 10 sections inserted it becomes 12, still
                    // pointing at the same section.
                    shortVideoMusterController.collectMusterList.addAll(0, listShortVideoModel)
                    verticalAdapter?.notifyItemRangeInserted(0, listShortVideoModel.size)
                    currentPosition += listShortVideoModel.size
                    notifySelectVodSectionDialogInsertDataInFront(listShortVideoModel)
                }
                if (loadType == 3) {
                    shortVideoMusterController.collectMusterList.addAll(startIndex, listShortVideoModel)
                    verticalAdapter?.notifyItemRangeInserted(startIndex, listShortVideoModel.size)

                    // Picks the section matching targetSectionNum, else the first one with a
                    // higher number, else the first. Example: target 7 on nums [5, 6, 8, 9] gives
                    // index 2; target 12 gives 0.
                    var targetSectionIndex = listShortVideoModel.indexOfFirst { it.num == targetSectionNum }
                    if (targetSectionIndex == -1) {
                        targetSectionIndex = listShortVideoModel.indexOfFirst { it.num > targetSectionNum }
                    }
                    if (targetSectionIndex == -1) {
                        targetSectionIndex = 0
                    }

                    currentPosition = targetSectionIndex
                    refreshFirstVideoItem()
                    val firstClickItem = verticalAdapter?.data?.get(currentPosition)
                    shortVideoMusterController.loadEpisodeInfo(
                        firstClickItem as ShortVideoCollectMusterWrapBean.CollectMusterBean
                    )
                    // Cleared before the programmatic scroll so the snap callback logs this move
                    // with action type 0; the player is bound 100 ms later, once the item has been
                    // laid out.
                    mainLayout.setUserTouch(false)
                    verticalPlayerRecyclerview?.scrollToPosition(targetSectionIndex)
                    verticalPlayerRecyclerview?.postDelayed(
                        Runnable {
                            handlePlayerAdapterView(currentPosition)
                        },
                        100
                    )
                }
            }

            // Results whose section uuid differs from the section now at currentPosition are
            // ignored, so a late reply for a section the user already swiped past cannot start
            // playing. currentPosition must be a valid index here.
            override fun onEpisodeLoaded(videoEpisode: VideoEpisode, requestCollectMusterUuid: String?) {
                this@ShortVideoMusterActivity.videoEpisode = videoEpisode

                val targetCollectSection =
                    shortVideoMusterController.collectMusterList[currentPosition]
                if (targetCollectSection.uuid != requestCollectMusterUuid) {
                    return
                }
                shortVideoHandler.getVodLogUtil().initEpisode2(vodUuid, videoEpisode)

                // Caches the episode's pcdn list under the episode uuid before playback begins.
                PcdnModelCache.getDefaultCache()
                    .putModels(videoEpisode.getUuid(), videoEpisode.getPcdnList())

                // Stores language text, switch availability and related-video info on the section
                // bean; the full adapter refresh then redraws them before playback starts.
                targetCollectSection.setChangedLanguage(
                    getPlayVodLanguage(videoEpisode, videoEpisode.vodUuid.orEmpty())
                )
                targetCollectSection.setEnableChangeLanguage(
                    isEnableMultiLangByVodUuid(videoEpisode, videoEpisode.vodUuid.orEmpty())
                )
                targetCollectSection.relationVodInfo =
                    ShortVideoCollectMusterWrapBean.RelationVodInfoBean.parse(videoEpisode.getRelationVodInfo())
                verticalAdapter?.notifyDataSetChanged()
                handlerItemToPlay(currentPosition, videoEpisode)
                handleRelationVodShowLog()
            }

            // Collection info failed: the full-page error shows if no sections are loaded,
            // otherwise the error goes into the current item.
            override fun onVodInfoError(code: Int?, message: String?) {
                hidePageLoadingAnim()
                showItemTips(message ?: "网络异常，请稍后尝试")
            }

            override fun onCollectMusterError(code: Int?, message: String?) {
                // A failed initial target page first falls back to page 0; only when no fallback
                // applies is the failure reported to the user and the dialog.
                if (fallbackInitialTargetToFirstPage(message ?: "目标页加载失败")) {
                    return
                }

                toastShort(message ?: "数据异常$code")
                hidePageLoadingAnim()
                notifySelectVodSectionDialogLoadFail()
                if (shortVideoMusterController.collectMusterList.size <= 0) {
                    showItemTips(message ?: "网络异常，请稍后尝试")
                }
            }

            // Stops the player so the previous episode does not keep playing under the error tips.
            override fun onEpisodeError(code: Int?, message: String?) {
                shortVideoHandler.stopAndLog()
                showItemTips(message ?: "网络异常，请稍后尝试")
            }

            override fun onFollowStateChanged(memberUuid: String, isFollowed: Boolean) {
                if (isFollowed) {
                    toastShort(resources.getString(R.string.follow_success_tips))
                } else {
                    toastShort("已取消关注")
                }
                // Updates the follow state in both the cached collection model and the adapter
                // copy (1 followed, 0 not), then redraws all items.
                episodeContentModel?.ownerMemberInfo?.followType = if (isFollowed) 1 else 0
                verticalAdapter?.ownerMemberInfo?.followType = if (isFollowed) 1 else 0
                verticalAdapter?.notifyDataSetChanged()
            }

            // An empty page after a language switch at a non-zero page retries once from page 0
            // and section 0; as targetPageNum is then 0, a second empty result only marks the
            // dialog as having no more data.
            override fun onCollectMusterEmpty(loadType: Int) {
                if (loadType == 3) {
                    if (targetPageNum != 0) {
                        targetPageNum = 0
                        targetSectionNum = 0
                        shortVideoMusterController.loadShortVideoList(
                            vodUuid,
                            dataOrderType,
                            3,
                            targetPageNum
                        )
                    } else {
                        notifySelectVodSectionDialogLoadNoMoreData()
                    }
                } else {
                    notifySelectVodSectionDialogLoadNoMoreData()
                }
            }
        })

        shortVideoMusterController.loadVodInfo(vodUuid)
    }

    /**
     * Multi-window and portrait both leave at once; in landscape the handler may consume the back
     * press before the activity is closed.
     */
    override fun onBackPressed() {
        // 多窗口Mode直接退出
        if (DeviceProfile.isInMultiWindow(this)) {
            super.onBackPressed()
            return
        }

        var isFullScreen = false
        if (!DisplayUtils.isPortrait(this, AppInfoModel.isPad())) {
            isFullScreen = true
        }

        if (!isFullScreen) {
            super.onBackPressed()
            return
        }

        // 处理全屏逻辑
        if (shortVideoHandler.handleBack()) {
            // 消费Back事件
            return
        }
        super.onBackPressed()
    }

    /**
     * Clears both the page loading animation and the full-page error view.
     */
    private fun hideTips() {
        hidePageLoadingAnim()
        viewNetError.hideError()
    }

    /**
     * Builds the list, adapter, snap helper, layout manager and retry hook in this order; the
     * adapter shares collectMusterList by reference, so controller inserts show up once notified.
     */
    private fun initView() {
        showPageLoadingAnim()

        backBottom.setOnClickListener {
            onBackPressed()
        }

        verticalPlayerRecyclerview =
            findViewById(R.id.vertical_player_recyclerview)
        verticalPlayerRecyclerview?.setNestedScrollingEnabled(true)

        verticalAdapter = ShortVideoMusterAdapter(shortVideoMusterController.collectMusterList)
        verticalAdapter?.itemClickListener = object : ShortVideoMusterAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                showVodSectionDialog()
            }

            // Following requires login; without it the login dialog opens and no request is sent.
            override fun onFocusClick(memberUuid: String) {
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(this@ShortVideoMusterActivity)
                    return
                }
                shortVideoMusterController.setMemberFollowed(memberUuid, true)
            }

            override fun onLanguageClick(sectionUuid: String) {
                handleChangeVodLanguage(sectionUuid)
            }

            override fun onRelationVodClick(relationVod: ShortVideoCollectMusterWrapBean.RelationVodInfoBean) {
                handleRelationVodClick(relationVod)
            }
        }
        // The screen-change offset is half of the value the handler reports as playSpeed.
        verticalAdapter!!.layoutScreenChangeOffsetDp = shortVideoHandler.playSpeed / 2
        verticalPlayerRecyclerview?.adapter = verticalAdapter
        // Any full data-set change rebinds the player to currentPosition after the next layout,
        // because item views may have been recycled.
        verticalAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                refreshFirstVideoItem()
            }
        })

        // Uses findSnapView as the hook for "the page has changed": each new snapped position
        // triggers page loading near the ends, the episode request, player binding and the
        // play-action log.
        object : PagerSnapHelper() {
            override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
                val nextSnapView = super.findSnapView(layoutManager)
                if (nextSnapView != null) {
                    // The adapter position is read from the snapped view's tag; when it equals
                    // currentPosition the page did not change and nothing else runs.
                    val nextPosition = nextSnapView.getTag(R.id.tag_data_1) as Int
                    if (nextPosition == currentPosition) {
                        return nextSnapView
                    }
                    DebugLog2.printMessage(TAG, "findSnapView $nextPosition")
                    // 判断滑动方向
                    var actionOffset = 0
                    // Backward swipe (action 4): within 5 of the start, e.g. landing on 3, asks
                    // for the previous page unless a load is running or the front has no more.
                    if (currentPosition > nextPosition) {
                        actionOffset = 4
                        if (nextPosition <= AUTO_LOAD_SECTION_LIMIT) {
                            if (shortVideoMusterController.loadState
                                != ShortVideoMusterController.CollectListLoadState.LOADING && shortVideoMusterController.downRefreshState
                                != ShortVideoMusterController.CollectListRefreshState.NO_MORE
                            ) {
                                handleLoadPreviousSection()
                            }
                        }
                    } else if (currentPosition < nextPosition) {
                        actionOffset = 3
                        // Forward swipe (action 3): with 20 sections, landing on 15 or later asks
                        // for the next page unless a load is running or the end has no more.
                        if (nextPosition >= shortVideoMusterController.collectMusterList.size - AUTO_LOAD_SECTION_LIMIT) {
                            if (shortVideoMusterController.loadState
                                != ShortVideoMusterController.CollectListLoadState.LOADING && shortVideoMusterController.upRefreshState
                                != ShortVideoMusterController.CollectListRefreshState.NO_MORE
                            ) {
                                handleLoadMoreSection()
                            }
                        }
                    }
                    // currentPosition is updated before the episode request, so onEpisodeLoaded
                    // compares the reply against the new section.
                    currentPosition = nextPosition
                    val firstClickItem = verticalAdapter?.data?.get(nextPosition)
                    shortVideoMusterController.loadEpisodeInfo(
                        firstClickItem as ShortVideoCollectMusterWrapBean.CollectMusterBean
                    )
                    handlePlayerAdapterView(nextPosition)
                    // Only a move that came from the user's touch logs the swipe direction;
                    // programmatic scrolls set the flag false and log 0.
                    if (mainLayout.isUserTouch()) {
                        shortVideoHandler.setLogPlayActionType2(actionOffset)
                    } else {
                        shortVideoHandler.setLogPlayActionType2(0)
                    }
                }
                return nextSnapView
            }

            override fun findTargetSnapPosition(
                layoutManager: RecyclerView.LayoutManager,
                velocityX: Int,
                velocityY: Int
            ): Int {
                val targetSnapPosition =
                    super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                DebugLog2.printMessage(TAG, "findTargetSnapPosition $targetSnapPosition")
                return targetSnapPosition
            }
        }.attachToRecyclerView(verticalPlayerRecyclerview)

        // ScrollLinearLayoutManager allows scrolling to be locked, which landscape mode uses.
        linearLayoutManager = ScrollLinearLayoutManager(this)
        linearLayoutManager?.setOrientation(RecyclerView.VERTICAL)
        verticalPlayerRecyclerview?.setLayoutManager(linearLayoutManager)

        val verticalRecyclerViewObserver =
            RecyclerScrollObserver.observe(verticalPlayerRecyclerview, 0)
        // While a page load is running, a scroll in any direction only shows a wait message.
        verticalRecyclerViewObserver.subscribe { _, _, direction ->
            if (shortVideoMusterController.loadState
                == ShortVideoMusterController.CollectListLoadState.LOADING
            ) {
                toastShort(this@ShortVideoMusterActivity, "正在加载中，请稍后")
                return@subscribe
            }

            if (direction == 1) {
                if (shortVideoMusterController.downRefreshState
                    != ShortVideoMusterController.CollectListRefreshState.NO_MORE
                ) {
                }
            } else if (direction == 2) {
                if (shortVideoMusterController.upRefreshState
                    != ShortVideoMusterController.CollectListRefreshState.NO_MORE
                ) {
                }
            }
        }

        viewNetError.listener = object : VirtualVodNetErrorView.RetryListener {
            override fun onRetry() {
                netErrorRetry()
            }
        }

        // Taken as local copies so the smart-cast non-null values can be passed to the timer.
        val recyclerView = verticalPlayerRecyclerview
        val adapter = verticalAdapter
        if (recyclerView != null && adapter != null) {
            relationVoidUiCase =
                MusterResetTimer(this, recyclerView, adapter)
        }

        // Rebinds the player after the first layout, in case currentPosition is already set by
        // then.
        refreshFirstVideoItem()
    }

    // region Handle Data

    private fun handlerItemToPlay(position: Int, episode: VideoEpisode) {
        // Starts the episode at the given list position: unknown positions do nothing; otherwise
        // tips are cleared, the episode is bound and playback seeks into the clip window.
        val video = shortVideoMusterController.getCollectMuster(position)
        if (video == null) {
            DebugLog2.printMessage("", "处理没有数据的情况")
            return
        }
        hideTips()
        shortVideoHandler.isSameEpisode(episode)
        shortVideoHandler.bindEpisode(episode)
        val startTime = episode.playStartTime.toInt()
        var endTime = episode.playEndTime.toInt()

        // An end at or before the start means no clip end; for example start 30 with end 0 plays
        // from 30 onward without limit.
        if (endTime <= startTime) {
            endTime = Int.MAX_VALUE
        }
        shortVideoHandler.stopAndLog()
        shortVideoHandler.seekNow(startTime, endTime)
        // Records the position the player is serving; handlePlayerAdapterView and findPlayItemView
        // compare against this value.
        shortVideoHandler.setUpdateMode(position)
    }

    /**
     * Returns true when it takes over an unresolved intent target by clearing it and reloading
     * page 0 as an initial load; whether that is allowed is left to
     * TargetSectionFinder.canFallback with the pending flag and page.
     */
    private fun fallbackInitialTargetToFirstPage(message: String?): Boolean {
        if (!TargetSectionFinder.canFallback(initialTargetPending, targetPageNum)) {
            return false
        }
        initialTargetPending = false
        initialTargetSactionUuid = null
        initialTargetNum = null
        targetPageNum = 0
        targetSectionNum = 0
        showPageLoadingAnim()
        shortVideoMusterController.loadShortVideoList(
            vodUuid,
            dataOrderType,
            2,
            targetPageNum
        )
        return true
    }

    /**
     * Returns the language text of the entry matching vodUuid, or "" when the uuid is empty, when
     * there are no entries, when there is only one entry, or when none matches.
     */
    private fun getPlayVodLanguage(episode: VideoEpisode, vodUuid: String): String {
        val vodLanguageList: List<VodLanguageModel> =
            episode.vodMultiLangEntries.orEmpty()
        if (TextUtils.isEmpty(vodUuid) || vodLanguageList.isEmpty()) {
            return ""
        }
        if (vodLanguageList.size == 1) {
            return ""
        }
        val listSize = vodLanguageList.size
        for (i in 0 until listSize) {
            val vodLanguage = vodLanguageList[i]
            if (vodLanguage == null) {
                continue
            }
            if (vodLanguage.vodUuid == vodUuid) {
                return vodLanguage.languageText
            }
        }
        return ""
    }

    /**
     * True when any language entry matches vodUuid; unlike getPlayVodLanguage, a single matching
     * entry is enough.
     */
    private fun isEnableMultiLangByVodUuid(
        episode: VideoEpisode,
        vodUuid: String
    ): Boolean {
        val vodLanguageList: List<VodLanguageModel> =
            episode.vodMultiLangEntries.orEmpty()
        if (TextUtils.isEmpty(vodUuid) || vodLanguageList.isEmpty()) {
            return false
        }
        val listSize = vodLanguageList.size
        for (i in 0 until listSize) {
            if (TextUtils.equals(vodLanguageList[i].vodUuid, vodUuid)) {
                return true
            }
        }
        return false
    }

    /**
     * Switches the collection to the other language of the current episode: it checks the request
     * is for the episode now loaded, remembers the current page and section number, clears all
     * loaded data and reloads the collection under the other language's uuid.
     */
    private fun handleChangeVodLanguage(sectionUuid: String) {
        val contentUuid = episodeContentModel?.uuid
        if (contentUuid.isNullOrBlank()) {
            return
        }
        val episode = videoEpisode
        if (episode == null || episode.uuid != sectionUuid) {
            return
        }

        val vodMultiLangList = episode.vodMultiLangEntries.orEmpty()
        val currentLang =
            vodMultiLangList.firstOrNull { it.vodUuid == contentUuid }
        // Labels the current language for the "not available" message: lang 0 and 1 have their own
        // names, anything else, null included, uses a generic label.
        val langTips = currentLang?.lang.let { lang ->
            when (lang) {
                0 -> "普通话"
                1 -> "粤语"
                else -> "目标语种"
            }
        }
        // The target is the first entry whose uuid differs from the current content uuid; none, or
        // one with hasSaction 0, means the switch is refused with a message.
        val targetLanguage = vodMultiLangList.firstOrNull { it.vodUuid != contentUuid }
        if (targetLanguage == null) {
            toastShort("十分抱歉，该视频暂无${langTips}资源")
            return
        }
        if (targetLanguage.hasSaction == 0) {
            toastShort("十分抱歉，该视频暂无${langTips}资源")
            return
        }

        // The current play session is reported as finished before the data it refers to is
        // cleared.
        shortVideoHandler.reportPlayState(3)
        shortVideoHandler.reportPlayOver()

        // Saved so the loadType 3 reload after refreshVodInfo can reopen the same page and choose
        // the same or the next section.
        if (currentPosition in 0..<shortVideoMusterController.collectMusterList.size) {
            targetPageNum = shortVideoMusterController.collectMusterList[currentPosition].pageNum
            targetSectionNum = shortVideoMusterController.collectMusterList[currentPosition].num
        }
        shortVideoHandler.stopAndLog()
        // The controller list is cleared first, then the adapter and dialog are told, so none of
        // them keeps stale sections.
        shortVideoMusterController.reset()
        verticalAdapter?.notifyDataSetChanged()
        selectVodSectionDialog?.cleanData()

        this.vodUuid = targetLanguage.vodUuid
        selectVodSectionDialog?.dismiss()
        selectVodSectionDialog = null

        // Refreshes the collection info for the new uuid; the reload of sections follows from
        // onVodInfoLoaded.
        shortVideoMusterController.refreshVodInfo(this.vodUuid)
    }

    /**
     * Jumps straight to a section picked in the dialog: the list scrolls without animation, the
     * pick is logged, and after a 10 ms delay the player is bound and the episode requested once
     * the item is laid out.
     */
    private fun handleShowVodSection(
        position: Int,
        sectionItem: ShortVideoCollectMusterWrapBean.CollectMusterBean
    ) {
        currentPosition = position
        mainLayout.setUserTouch(false)
        shortVideoHandler.setLogPlayActionType2(0)
        verticalPlayerRecyclerview?.scrollToPosition(position)
        val content = LogFormatter.joinStrings7(
            videoEpisode?.vodUuid,
            "-1",
            "-1",
            "-1",
            "-1",
            sectionItem.num.toString(),
            "-1"
        )
        LogManager.logEvent(this, logPageName, "vod_click", content, LogFormatter.emptyLogRecord())
        verticalPlayerRecyclerview?.postDelayed(
            Runnable {
                handlePlayerAdapterView(currentPosition)
                shortVideoMusterController.loadEpisodeInfo(sectionItem)
            },
            10
        )
    }

    /**
     * Requests the page before the first loaded section's page as a prepend (loadType 1); the list
     * must not be empty. Example: first section on page 4 asks for page 3.
     */
    private fun handleLoadPreviousSection() {
        val previousPageNum =
            shortVideoMusterController.collectMusterList[0].pageNum - 1
        shortVideoMusterController.loadShortVideoList(
            vodUuid,
            dataOrderType,
            1,
            previousPageNum
        )
    }

    /**
     * Requests the page after the last loaded section's page as an append (loadType 0); the list
     * must not be empty.
     */
    private fun handleLoadMoreSection() {
        val nextPageNum = (shortVideoMusterController.collectMusterList[shortVideoMusterController.collectMusterList.size - 1].pageNum + 1)
        shortVideoMusterController.loadShortVideoList(
            vodUuid,
            dataOrderType,
            0,
            nextPageNum
        )
    }

    /**
     * Retry from the error views, limited to one per 1000 ms: with no sections it restarts from
     * the collection info, otherwise it reloads the current section's episode and resumes.
     */
    private fun netErrorRetry() {
        if (!ClickThrottle.isActionAllowed("netErrorRetry", 1000)) {
            return
        }
        if (shortVideoMusterController.collectMusterList.size <= 0) {
            shortVideoMusterController.loadVodInfo(vodUuid)
            return
        }
        if (NumberUtils2.isValidIndex(
                currentPosition,
                shortVideoMusterController.collectMusterList
            )
        ) {
            val currentEpisode =
                shortVideoMusterController.collectMusterList[currentPosition]
            shortVideoMusterController.loadEpisodeInfo(currentEpisode)
            shortVideoHandler.resumeOnNetwork()
        }
    }

    /**
     * Registers a one-shot layout listener that binds the player to currentPosition once the list
     * has laid out, because the item view does not exist before layout.
     */
    private fun refreshFirstVideoItem() {
        val recyclerView = verticalPlayerRecyclerview
        val viewTreeObserver = recyclerView?.viewTreeObserver ?: return
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the listener runs only once even though global layout fires
                // repeatedly.
                verticalPlayerRecyclerview?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                if (currentPosition != -1) {
                    handlePlayerAdapterView(currentPosition)
                }
            }
        })
    }

    /**
     * Finds the item view of the first visible row, or null when there is no layout manager or
     * that row is not laid out.
     */
    fun findFirstItemView(): ShortVideoMusterItemView? {
        val layoutManager = linearLayoutManager ?: return null
        val view = layoutManager.findViewByPosition(
            layoutManager.findFirstVisibleItemPosition()
        ) ?: return null
        return view.findViewById(R.id.short_video_item)
    }

    /**
     * Looks up the item view at the position the handler reports as playing; it is null while that
     * position is -1 or off screen.
     */
    fun findPlayItemView(): ShortVideoMusterItemView? {
        val layoutManager = linearLayoutManager ?: return null
        val view = layoutManager.findViewByPosition(shortVideoHandler.getUpdateMode()) ?: return null
        return view.findViewById(R.id.short_video_item)
    }

    private fun handleItemFirstFrame() {
        val firstItemView = findPlayItemView()
        firstItemView?.postScreenChangeAdjust()
    }

    /**
     * Once the first frame arrives, the expanded relation-info style is scheduled to return to
     * normal.
     */
    private fun handleRelationVodChangeToNormalStyle() {
        if (verticalAdapter != null && verticalAdapter!!.isRelationVodInfoExpandStyle) {
            relationVoidUiCase?.scheduleReset()
        }
    }

    /**
     * Logs a tap on the related video and opens it in VideoPlayActivity with the current player
     * progress.
     */
    private fun handleRelationVodClick(bean: ShortVideoCollectMusterWrapBean.RelationVodInfoBean?) {
        if (bean == null) {
            return
        }
        // Watch time in whole seconds; for example 65400 ms becomes 65.
        val watchTime =
            (PlaybackStats.fromView(shortVideoHandler.getVideoView()).totalWatchMs / 1000).toInt()
        // The total length sent in both logs is playEndTime minus playStartTime, or null when no
        // episode is loaded.
        val playLogContent = LogFormatter.joinObjects7(
            videoEpisode?.uuid,
            bean.vodUuid,
            bean.num,
            watchTime,
            (videoEpisode?.let { it.playEndTime - it.playStartTime }),
            22,
            vodUuid
        )
        LogManager.logEvent(
            this,
            logPageName,
            "vod_saction_extend_click",
            playLogContent,
            LogFormatter.emptyLogRecord()
        )

        val playCMSLog = LogFormatter.createLogLabel(this, 7)
        playCMSLog.putParam0(
            "saction_uuid", (videoEpisode?.uuid).orEmpty()
        ).putParam1("associated_episodes_uuid", bean.vodUuid)
            .putParam2("actual_diversity", bean.num)
            .putParam3("play_duration", watchTime)
            .putParam4(
                "video_total_seconds",
                videoEpisode?.let { it.playEndTime - it.playStartTime })
            .putParam5("content_type", 22)
            .putParam6("collection_ID", vodUuid)
            .setSecondActionTypeToV2(22)
            .putData("target_media_id", bean.vodUuid)
            .putData("target_type", "1004").putData("target_id", bean.vodUuid)
            .cancelMergeRecommendField()

        // The parent item id is copied from the parent log bean when one exists, otherwise left
        // null.
        val parent = LogFormatter.createLogValue(this)
        val logDetailData = LogFormatter.newLogDetail()
        val commonBean = LogManager.getParentLogCommonBean(context)
        logDetailData.parentItemId = if (commonBean != null) commonBean.parentItemId else null
        LogManager.recordBaseLog(logPageName, "click", playCMSLog, parent, logDetailData)
        val playerProgress = shortVideoHandler.getVideoView().getPlayerProgress()
        VideoPlayActivity.startIntent(
            this,
            bean.vodUuid,
            bean.num,
            playerProgress
        )
    }

    /**
     * Logs an exposure of the current section's related video, only when its relation info is
     * present and valid.
     */
    private fun handleRelationVodShowLog() {
        if (currentPosition < 0 && currentPosition >= shortVideoMusterController.collectMusterList.size) {
            return
        }
        val currentCollectBean =
            shortVideoMusterController.collectMusterList[currentPosition]
        val relationVodInfo = currentCollectBean.relationVodInfo ?: return

        if (!relationVodInfo.isValid) {
            return
        }
        val playLogContent = LogFormatter.joinObjects5(
            videoEpisode?.uuid.orEmpty(),
            relationVodInfo.vodUuid,
            relationVodInfo.num.toString(),
            22,
            vodUuid
        )
        LogManager.logEvent(
            this,
            logPageName,
            "vod_saction_extend_show",
            playLogContent,
            LogFormatter.emptyLogRecord()
        )
        val label = LogFormatter.createLogLabel(this, 5)
        label.putParam0("saction_uuid", videoEpisode?.uuid.orEmpty())
            .putParam1("associated_episodes_uuid", relationVodInfo.vodUuid)
            .putParam2("actual_diversity", relationVodInfo.num)
            .putParam3("content_type", 22)
            .putParam4("collection_ID", vodUuid)
            .setSecondActionTypeToV2(22)
            .putData("target_media_id", relationVodInfo.vodUuid)
            .putData("target_type", "1004").putData("target_id", relationVodInfo.vodUuid)
            .cancelMergeRecommendField()
        val parent = LogFormatter.createLogValue(this)
        val logDetailData = LogFormatter.newLogDetail()
        val commonBean = LogManager.getParentLogCommonBean(context)
        logDetailData.parentItemId = if (commonBean != null) commonBean.parentItemId else null
        LogManager.recordBaseLog(logPageName, "exposure", label, parent, logDetailData)
    }

    /**
     * Moves the player into the item view at position. When the handler was serving another
     * position, that playback is stopped and the handler is left with an empty episode and
     * position -1 until handlerItemToPlay binds the real one.
     */
    private fun handlePlayerAdapterView(position: Int) {
        hideTips()
        val layoutManager = linearLayoutManager ?: return
        // Nothing happens when the row is not laid out yet; refreshFirstVideoItem and the delayed
        // posts retry after layout.
        val itemView = layoutManager.findViewByPosition(position) ?: return
        val shortVideoItemView = itemView.findViewById<ShortVideoMusterItemView>(R.id.short_video_item) ?: return

        shortVideoHandler.attachToItem(shortVideoItemView)

        if (shortVideoHandler.getUpdateMode() != position) {
            DebugLog2.printMessage(
                TAG,
                "handlePlayerAdapterView 播放位置发生改变 " + shortVideoHandler.getUpdateMode() + " " + position
            )
            shortVideoHandler.resumeOnNetwork()
            shortVideoHandler.stopAndLog()
            shortVideoHandler.setUpdateMode(-1)
            shortVideoHandler.bindEpisode(VideoEpisode())

            shortVideoItemView.resetState()
        }
    }

    /**
     * Callbacks from the handler: auto-advance at the end of a clip, first-frame handling and
     * retry from the player's error view.
     */
    val shortVideoMusterListener: ShortVideoMusterHandler.PlaybackListener =
        object : ShortVideoMusterHandler.PlaybackListener {
            override fun playNext() {
                shortVideoHandler.reportSuspend(5, true)
                shortVideoHandler.reportPlayOver()
                // In landscape the list does not advance: offline it flags play-next and stops,
                // online it hands control to applyProgress.
                if (!DisplayUtils.isPortrait(context)) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        shortVideoHandler.setPlayNextFlag(true)
                        shortVideoHandler.stopAndLog()
                        shortVideoHandler.resetView()
                    } else {
                        shortVideoHandler.applyProgress()
                    }
                    return
                }

                // In portrait, auto-advance smooth-scrolls one item, and the snap helper then
                // loads and plays it; past the last section it pauses instead.
                val nextPosition = currentPosition + 1
                if (nextPosition >= shortVideoMusterController.collectMusterList.size) {
                    toastShort(this@ShortVideoMusterActivity, "已经到底了")
                    shortVideoHandler.pausePlayer()
                } else {
                    mainLayout.setUserTouch(false)
                    verticalPlayerRecyclerview?.smoothScrollToPosition(nextPosition)
                    shortVideoHandler.setLogPlayActionType2(0)
                }
                // The dialog receives nextPosition even when it is past the end of the list.
                selectVodSectionDialog?.notifyChangeShowingSection(nextPosition)
            }

            override fun onReceiveFirstFrame() {
                handleRelationVodChangeToNormalStyle()
                handleItemFirstFrame()
            }

            override fun onRetryPlay() {
                netErrorRetry()
            }
        }

    private fun hidePageLoadingAnim() {
        pageLoadFrameAnimView.stopAnim()
        if (pageLoadFrameAnimView.visibility == View.VISIBLE) {
            pageLoadFrameAnimView.visibility = View.GONE
        }
    }

    /**
     * Not shown when offline, so the network error view is not covered by a spinner.
     */
    private fun showPageLoadingAnim() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }
        pageLoadFrameAnimView.visibility = View.VISIBLE
        pageLoadFrameAnimView.startAnim()
    }

    /**
     * A full-page error appears only when no sections are loaded; with sections present the
     * message goes into the current item, or, when offline, the item's tips are hidden and the
     * player view is reset.
     */
    private fun showItemTips(message: String) {
        if (shortVideoMusterController.collectMusterList.size <= 0) {
            viewNetError.showError()
        } else {
            viewNetError.hideError()
        }
        hidePageLoadingAnim()
        val holder: RecyclerView.ViewHolder? =
            verticalPlayerRecyclerview?.findViewHolderForAdapterPosition(
                currentPosition
            )
        val itemView = holder?.itemView ?: return
        val shortVideoItemView = itemView as ShortVideoMusterItemView
        if (!NetworkUtils.isNetworkAvailable(context)) {
            shortVideoItemView.hideTips()
            shortVideoHandler.resetView()
        } else {
            shortVideoItemView.showVodTips(message)
        }
        shortVideoHandler.resetFrame()
    }

    /**
     * Taps within 500 ms of the last allowed one are ignored; the dialog is built once and gets
     * fresh data every time it opens.
     */
    private fun showVodSectionDialog() {
        if (!ClickThrottle.isClickAllowed(500)) {
            return
        }
        if (selectVodSectionDialog == null) {
            selectVodSectionDialog = SelectVodSectionDialog()

            // The dialog's refresh gesture loads the next page and its load-more gesture loads the
            // previous one.
            selectVodSectionDialog!!.loadingListener =
                object : SelectVodSectionDialog.LoadingListener {
                    override fun onRefresh() {
                        handleLoadMoreSection()
                    }

                    override fun onLoadMore() {
                        handleLoadPreviousSection()
                    }
                }
            selectVodSectionDialog!!.sectionClickListener =
                object : SelectVodSectionDialog.SectionClickListener {
                    override fun onSectionClick(
                        position: Int,
                        bean: ShortVideoCollectMusterWrapBean.CollectMusterBean
                    ) {
                        handleShowVodSection(position, bean)
                    }
                }
        }
        notifySelectVodSectionDialogUpdate()
        selectVodSectionDialog?.show(supportFragmentManager)
    }

    /**
     * Sends the dialog the shared list, the current index and whether more pages exist at the
     * front (downRefreshState) and at the back (upRefreshState); a blank collection name uses the
     * default title.
     */
    private fun notifySelectVodSectionDialogUpdate() {
        val list = shortVideoMusterController.collectMusterList
        selectVodSectionDialog?.configData(
            if ((episodeContentModel?.name.isNullOrBlank())) "选择剧集" else episodeContentModel?.name.orEmpty(),
            list,
            currentPosition,
            shortVideoMusterController.downRefreshState
                == ShortVideoMusterController.CollectListRefreshState.HAVE_MORE,
            shortVideoMusterController.upRefreshState
                == ShortVideoMusterController.CollectListRefreshState.HAVE_MORE
        )
    }

    private fun notifySelectVodSectionDialogLoadNoMoreData() {
        selectVodSectionDialog?.configData(
            shortVideoMusterController.downRefreshState
                == ShortVideoMusterController.CollectListRefreshState.HAVE_MORE,
            shortVideoMusterController.upRefreshState
                == ShortVideoMusterController.CollectListRefreshState.HAVE_MORE
        )
    }

    private fun notifySelectVodSectionDialogLoadFail() {
        selectVodSectionDialog?.notifyLoadFail()
    }

    /**
     * Front inserts report only the front flag and back inserts only the back flag, matching the
     * states the snap helper checks for each direction.
     */
    private fun notifySelectVodSectionDialogInsertDataInFront(data: List<ShortVideoCollectMusterWrapBean.CollectMusterBean>) {
        selectVodSectionDialog?.notifyInsertDataInFront(
            data,
            shortVideoMusterController.downRefreshState
                == ShortVideoMusterController.CollectListRefreshState.HAVE_MORE
        )
    }

    private fun notifySelectVodSectionDialogInsertDataInBack(data: List<ShortVideoCollectMusterWrapBean.CollectMusterBean>) {
        selectVodSectionDialog?.notifyInsertDataInBack(
            data,
            shortVideoMusterController.upRefreshState
                == ShortVideoMusterController.CollectListRefreshState.HAVE_MORE
        )
    }

    // endregion
}

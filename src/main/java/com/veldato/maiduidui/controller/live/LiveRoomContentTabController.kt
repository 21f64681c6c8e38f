/*
 * Keeps a live room's default chat tab alongside content tabs (H5 pages, one shop page, video
 * collections) built from a remote tab config list, and decides what the page container shows.
 * refreshRoom derives a room key and loads the configs in a coroutine. setTabs then maps them into
 * tabs, removes fragments that are no longer listed and re-renders the tab bar. selectTab shows
 * the matching child fragment but defers the playback gate's onTabSelected until the previously
 * selected H5 page reports it has paused; navigationGeneration drops deferred actions that a newer
 * navigation has overtaken. The public lifecycle methods toggle page visibility, IME margin state
 * and both pause coordinators, and release cancels the coroutine scope, so later launches in it do
 * not run.
 */
package com.veldato.maiduidui.controller.live

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.LiveRoomActivity
import com.veldato.maiduidui.activity.ShortVideoMusterActivity
import com.veldato.maiduidui.fragment.FragmentClientLiveRoom
import com.veldato.maiduidui.fragment.LiveRoomCollectionTabFragment
import com.veldato.maiduidui.fragment.LiveRoomH5TabFragment
import com.veldato.maiduidui.fragment.LiveRoomYouzanTabFragment
import com.veldato.maiduidui.fragment.YouzanMallBaseFragment
import com.veldato.maiduidui.http.model.OpenLiveResultModel
import com.veldato.maiduidui.http.model.live.LiveInfoBean
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigFilter
import com.veldato.maiduidui.libs.repository.model.LiveRoomTabConfigModel
import com.veldato.maiduidui.libs.repository.remote.param.LiveRoomTabListParam
import com.veldato.maiduidui.libs.repository.remote.repository.LiveRoomTabRepository
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.view.live.LiveRoomContentTabBarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.live.CountdownCalculator
import app.live.LiveRoomController
import app.live.LiveStreamPlaybackGate
import app.common.LiveSessionManager
import collection.CollectionItem
import app.pay.PayManager
import api.Resource
import app.ui.home.LiveSharePanel
import app.live.stats.PageEventTracker
import app.util5.DisplayUtils
import app.callback.SessionHolder

/**
 * 直播间默认聊天 tab 与内容 tab（H5、有赞、视频合集）的切换、fragment 管理与媒体生命周期控制。
 */
class LiveRoomContentTabController(
    private val hostFragment: FragmentClientLiveRoom,
    private val root: View,
) {
    /**
     * These three views are declared non-null, so construction fails if root lacks any of them.
     * The page container may be absent until ensurePageContainer inflates pageStub.
     */
    private val tabBar: LiveRoomContentTabBarView = root.findViewById(R.id.live_room_content_tab_bar)
    private val tabDivider: View = root.findViewById(R.id.live_room_content_tab_divider)
    private val chatTabContent: View = root.findViewById(R.id.live_room_chat_tab_content)
    private val pageStub: ViewStub? = root.findViewById(R.id.live_room_content_page_stub)
    private var pageContainer: FrameLayout? = root.findViewById(R.id.live_room_content_page_container)
    private val tabRepository: LiveRoomTabRepository = LiveRoomTabRepository()
    /**
     * Replaceable loader that refreshSelectedWebConfig uses to re-fetch the tab list for the
     * selected web tab. By default it calls the repository's tab list method.
     */
    var tabConfigLoader: (LiveRoomTabListParam) -> Flow<Resource<List<LiveRoomTabConfigModel?>?>> =
        tabRepository::getLiveRoomTabList
    /**
     * Main.immediate lets collect blocks touch views and controller state directly. SupervisorJob
     * keeps one failed load from cancelling the other jobs. release cancels the scope.
     */
    private val scope: CoroutineScope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate
        )

    /**
     * Both maps are keyed by tabKey, so every entry is tied to the room key that was current when
     * it was created. The shop tab is held separately in youzanTab, and at most one exists at a
     * time.
     */
    private val h5Tabs: LinkedHashMap<String, LiveRoomH5TabFragment> = LinkedHashMap()
    private val collectionTabs: LinkedHashMap<String, LiveRoomCollectionTabFragment> = LinkedHashMap()

    /**
     * Holds either CHAT_TAB_ID or a tabKey string; every tabKey starts with "content:", so the two
     * never collide.
     */
    private var selectedTabId: String = CHAT_TAB_ID

    /**
     * Mapped tabs in tab bar order (after the chat item), replaced only by setTabs, resetTabs and
     * release.
     */
    private var tabs: List<LiveTabContent> = emptyList()

    /**
     * True while the room qualifies for tabs but the screen is not portrait. While it is true,
     * content stays hidden and touch and web-tab checks report false.
     */
    private var landscapeChatOnly: Boolean = false

    /**
     * True only between showContentTab and the next showChatTab, showLandscapeChatOnly or
     * resetTabs.
     */
    private var contentVisible: Boolean = false

    /**
     * Bumped on every navigation. Deferred pause callbacks compare it with the value they captured
     * and do nothing if it has moved on.
     */
    private var navigationGeneration: Long = 0L

    private var contentListener: TabStateListener? = null

    /**
     * Pause claimed from collectionPlaybackCoordinator when a collection player is launched.
     * onCollectionPlaybackStarted hands it back through requestResume; the reset paths just drop
     * it.
     */
    private var pendingPlaybackToken: LivePauseController.OwnedPause? = null

    private var youzanTab: LiveRoomYouzanTabFragment? = null

    private var youzanTabKey: String? = null

    private var refreshJob: Job? = null

    private var selectedWebConfigJob: Job? = null

    /**
     * Bumped by both refreshSelectedWebConfig and cancelWebConfigRefresh, so a late emission from
     * a cancelled or superseded refresh fails its generation check.
     */
    private var selectedWebConfigGeneration: Long = 0L

    private var resumeJob: Job? = null

    /**
     * Formatted as "liveUuid:roomCreatorUid", for example "8801:u42", and embedded in every
     * tabKey. A room change therefore changes every tab key.
     */
    private var currentRoomKey: String? = null

    private var resumed: Boolean = false

    /**
     * When true and chat is selected, updateNavigationVisibility hides the tab bar. onPause,
     * onStopped, onConfigurationChanged and release clear it.
     */
    private var navigationEnabled: Boolean = false

    private var imeVisible: Boolean = false

    private var imeBottomInset: Int = 0

    /**
     * Set by updateContentVisibility. While it is true, isTouchInContent claims every point.
     */
    private var chatOnlyMode: Boolean = false

    /**
     * Defaults to a no-op. It is invoked when the shop fragment asks, after selection, to retry a
     * pending login.
     */
    internal var loginRequester: (Context) -> Unit = {}

    internal var loginStateProvider: () -> Boolean = { false }

    /**
     * Sink for tab switch and collection item events; it defaults to the shared tracker and can be
     * swapped out.
     */
    var contentTabLogSender: (PageEventTracker.Payload) -> Unit = PageEventTracker.INSTANCE::send

    /**
     * Looks up the activity's pay controller on each call and returns null when the host has no
     * activity. Each H5 fragment gets this provider.
     */
    private val mddPayProvider: SessionHolder =
        object : SessionHolder {
            override fun getSession(): PayManager? {
                return hostFragment.liveRoomActivity?.mddPayController
            }
        }

    /**
     * Its pause and resume lambdas go through clientController(), so they do nothing once the
     * activity or its controller is gone. Its third lambda is isNavigationShown.
     */
    private val playbackCoordinator: LiveStreamPlaybackGate =
        LiveStreamPlaybackGate(
            { clientController()?.pauseRoom2() },
            { clientController()?.resumeRoom2() },
            { isNavigationShown() },
        )

    /**
     * Built from the same three lambdas as playbackCoordinator. This one covers the pause taken
     * while a collection player is launched, and it works through claimed tokens.
     */
    private val collectionPlaybackCoordinator: LivePauseController =
        LivePauseController(
            { clientController()?.pauseRoom2() },
            { clientController()?.resumeRoom2() },
            { isNavigationShown() },
        )

    /**
     * This block runs before the listener properties below are initialised, so the calls here must
     * not use them. It first clears content-tab fragments left in the child manager, such as ones
     * restored from saved state.
     */
    init {
        removeStaleFragments()
        setupWindowInsets()
    }

    private val h5Listener: LiveRoomH5TabFragment.Listener =
        object : LiveRoomH5TabFragment.Listener {
            // A newly started page hands the gate a fresh page generation through onTabDeselected,
            // which is the same call the shop listener makes when its page generation advances.
            override fun onPageStarted(tabId: String, generation: Long) {
                playbackCoordinator.onTabDeselected(tabId, generation)
            }

            override fun onVideoStateChanged(
                tabId: String,
                generation: Long,
                state: String,
                code: Int,
            ) {
                // With no current room, the empty string is passed as the room key.
                playbackCoordinator.onPlaybackStateCallback(
                    currentRoomKey ?: "",
                    tabId,
                    generation,
                    state,
                    code,
                )
            }

            override fun onPageFinished(tabId: String) {
                // The snapshot is null unless tabId is still selected and present in tabs.
                // updateRoomState then acts only if the room key still matches.
                val tab: PaymentTabSnapshot? = buildPaymentSnapshot(tabId)
                hostFragment.liveRoomActivity?.paySuccessNotify(0)
                if (tab != null) {
                    updateRoomState(tab)
                }
            }
        }

    private val collectionListener: LiveRoomCollectionTabFragment.CollectionItemListener =
        object : LiveRoomCollectionTabFragment.CollectionItemListener {
            // Exposure is logged only while the selected tab is a collection; otherwise the item
            // is ignored.
            override fun onItemExposed(item: CollectionItem, position: Int) {
                val tab: LiveTabContent.VideoCollection? = selectedCollectionDescriptor()
                if (tab != null) {
                    logTabClick("vod_show", tab, item, position)
                }
            }

            // The tab's content string is used as the collection id for both the click event and
            // the launched player.
            override fun onItemClicked(item: CollectionItem, position: Int) {
                val tab: LiveTabContent.VideoCollection? = selectedCollectionDescriptor()
                if (tab != null) {
                    logTabClick("vod_click", tab, item, position)
                    launchCollectionPlayback(tab.content, item)
                }
            }
        }

    private val youzanListener: LiveRoomYouzanTabFragment.TabListener =
        object : LiveRoomYouzanTabFragment.TabListener {
            override fun onPageGenerationAdvanced(tabId: String, generation: Long) {
                playbackCoordinator.onTabDeselected(tabId, generation)
            }

            override fun onVideoStateChanged(
                tabId: String,
                generation: Long,
                state: String,
                code: Int,
            ) {
                playbackCoordinator.onPlaybackStateCallback(
                    currentRoomKey ?: "",
                    tabId,
                    generation,
                    state,
                    code,
                )
                // Only the shop tab forwards its video state to contentListener; H5 tabs report
                // only to the gate.
                contentListener?.onTabStateChanged(tabId, state, code)
            }

            override fun onLoginCheckRequested(tabId: String) {
                // Falls back to chat only when the requesting shop tab is the selected one; a
                // request from an unselected tab is ignored.
                if (tabId == youzanTabKey && selectedTabId == tabId) {
                    selectTab(CHAT_TAB_ID)
                }
            }

            override fun onPageVisibilityChanged(tabId: String, visible: Boolean) {
                // 可见性变化不影响 tab 状态
            }
        }

    private fun clientController(): LiveRoomController? {
        return hostFragment.liveRoomActivity?.clientDefController
    }

    private fun setupWindowInsets() {
        // The listener returns the insets unchanged, so child views still receive them.
        // requestApplyInsets triggers a first pass without waiting for a window change.
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            applyWindowInsets(view, insets)
        }
        ViewCompat.requestApplyInsets(root)
    }

    fun setContentListener(listener: TabStateListener?) {
        this.contentListener = listener
    }

    fun onCollectionPlaybackStarted() {
        // Consumes the token once; a second call, or a call after a reset cleared the token, does
        // nothing.
        val pendingToken: LivePauseController.OwnedPause = pendingPlaybackToken ?: return
        pendingPlaybackToken = null
        collectionPlaybackCoordinator.requestResume(pendingToken)
    }

    /**
     * Measures both bottoms in window coordinates. For example, root at y=200 with height 1000
     * gives rootBottom 1200, and a root view at y=0 with height 2000 gives screenBottom 2000.
     * These values and the IME inset go to computeRemaining, whose result becomes the content
     * bottom margin.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeVisible: Boolean = insets.isVisible(WindowInsetsCompat.Type.ime())
        val bottomInset: Int = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val rootLocation: IntArray = IntArray(2)
        val screenLocation: IntArray = IntArray(2)
        root.getLocationInWindow(rootLocation)
        root.rootView.getLocationInWindow(screenLocation)
        val rootBottom: Int = rootLocation[1] + root.height
        val screenBottom: Int = screenLocation[1] + root.rootView.height
        val measured: Int = CountdownCalculator.instance.computeRemaining(
            imeVisible,
            rootBottom,
            screenBottom,
            bottomInset
        )
        setImeState(imeVisible, measured)
        return insets
    }

    /**
     * Filters the configs, maps them, and drops any config the mapper returns null for. tabs must
     * be replaced before removeUnusedFragments, which compares the existing fragments against the
     * new list. refreshTabs then redraws the bar and re-checks the selection.
     */
    private fun setTabs(list: List<LiveRoomTabConfigModel>) {
        val visibleTabs: List<LiveRoomTabConfigModel> = LiveRoomTabConfigFilter.filter(list)
        val mappedTabs: ArrayList<LiveTabContent> = ArrayList()
        for (config: LiveRoomTabConfigModel in visibleTabs) {
            val mapped: LiveTabContent? = LiveRoomTabMapper.toTabItem(config)
            if (mapped != null) {
                mappedTabs.add(mapped)
            }
        }
        this.tabs = mappedTabs
        removeUnusedFragments()
        refreshTabs()
    }

    fun setNavigationEnabled(enabled: Boolean) {
        // A repeated value returns early, so the host is not notified again.
        if (this.navigationEnabled == enabled) {
            return
        }
        this.navigationEnabled = enabled
        updateNavigationVisibility()
    }

    private fun setImeState(visible: Boolean, bottomInset: Int) {
        // A negative measurement is clamped to 0 before it can become a margin.
        val safeBottomInset: Int = bottomInset.coerceAtLeast(0)
        this.imeVisible = visible
        this.imeBottomInset = safeBottomInset
        updateContentVisibility()
    }

    /**
     * The content is treated as covered only when resumed, in portrait, showing an H5 or shop tab
     * and with the IME up. In that case the container is lifted by the IME inset; otherwise the
     * margin returns to 0.
     */
    private fun updateContentVisibility() {
        val covered: Boolean = resumed &&
                DisplayUtils.isPortrait(tabBar.context) &&
                isWebTabActive() &&
                imeVisible
        this.chatOnlyMode = covered
        setContentBottomMargin(if (covered) imeBottomInset else 0)
    }

    private fun resetImeState() {
        this.imeVisible = false
        this.imeBottomInset = 0
        this.chatOnlyMode = false
        setContentBottomMargin(0)
    }

    /**
     * Does nothing without a container or margin params. Equal values are skipped because
     * reassigning layoutParams requests a new layout.
     */
    private fun setContentBottomMargin(bottomMargin: Int) {
        val container: FrameLayout = pageContainer ?: return
        val params: ViewGroup.MarginLayoutParams =
            container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin == bottomMargin) {
            return
        }
        params.bottomMargin = bottomMargin
        container.layoutParams = params
    }

    /**
     * In chat-only mode every point counts as content, whatever its coordinates.
     */
    fun isTouchInContent(x: Int, y: Int): Boolean {
        if (chatOnlyMode) {
            return true
        }
        return isPointInContent(x, y)
    }

    fun isTouchInSelectedContent(x: Int, y: Int): Boolean {
        return selectedTabId != CHAT_TAB_ID && isPointInContent(x, y)
    }

    /**
     * Bounds are half-open: for a container at left 0 with width 1080, x=1079 is inside and x=1080
     * is not. Hidden, empty or zero-sized containers never contain a point.
     */
    private fun isPointInContent(x: Int, y: Int): Boolean {
        val container: FrameLayout = pageContainer ?: return false
        if (!contentVisible || landscapeChatOnly || container.visibility != View.VISIBLE ||
            container.width <= 0 || container.height <= 0
        ) {
            return false
        }
        val location: IntArray = IntArray(2)
        container.getLocationOnScreen(location)
        val left: Int = location[0]
        val top: Int = location[1]
        return x >= left && x < left + container.width && y >= top && y < top + container.height
    }

    fun isWebTabShowing(): Boolean {
        return isWebTabActive()
    }

    fun isChatOnlyMode(): Boolean {
        return chatOnlyMode
    }

    /**
     * Only H5 and shop tabs count; collection tabs and chat return false.
     */
    private fun isWebTabActive(): Boolean {
        if (!contentVisible || landscapeChatOnly) {
            return false
        }
        val tab: LiveTabContent? = tabs.firstOrNull { tabKey(it) == selectedTabId }
        return tab is LiveTabContent.OrdinaryH5 || tab is LiveTabContent.Youzan
    }

    /**
     * Only the selected shop fragment can consume back. H5 and collection tabs always return false
     * here.
     */
    fun onBackPressed(): Boolean {
        if (!contentVisible) {
            return false
        }
        val fragment: YouzanMallBaseFragment? = currentYouzanFragment()
        return fragment != null && fragment.onBackPressed()
    }

    private fun selectedCollectionDescriptor(): LiveTabContent.VideoCollection? {
        val tab: LiveTabContent? = tabs.firstOrNull { tabKey(it) == selectedTabId }
        return tab as? LiveTabContent.VideoCollection
    }

    /**
     * Drops the pending token and clears the coordinator's owner without sending a resume.
     */
    fun clearPendingPlayback() {
        this.pendingPlaybackToken = null
        collectionPlaybackCoordinator.clearOwner()
    }

    /**
     * Nothing is launched for a blank id, a missing controller, or when claimPause returns null.
     * requireContext and the launch may throw. On a RuntimeException the claimed pause is released
     * and pendingPlaybackToken cleared, so no pause is left held, and the exception goes no
     * further.
     */
    fun launchCollectionPlayback(collectionId: String, item: CollectionItem) {
        if (collectionId.isBlank() || clientController() == null) {
            return
        }
        val token: LivePauseController.OwnedPause = collectionPlaybackCoordinator.claimPause() ?: return
        this.pendingPlaybackToken = token
        try {
            val context: Context = hostFragment.requireContext()
            hostFragment.launchCollectionPlayback(
                ShortVideoMusterActivity.createIntent(
                    context,
                    collectionId,
                    item.uuid,
                    item.sourcePage,
                    item.itemNumber
                )
            )
        } catch (e: RuntimeException) {
            this.pendingPlaybackToken = null
            collectionPlaybackCoordinator.releaseToken(token)
            e.message
        }
    }

    /**
     * newConfig is not read; refreshTabs reads the orientation from the tab bar's context.
     * navigationEnabled is cleared without calling updateNavigationVisibility directly, because
     * each path through refreshTabs redraws the bar or sets its visibility.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        this.navigationEnabled = false
        resetImeState()
        refreshTabs()
    }

    fun onResume() {
        // resumed must be set first, because isNavigationShown and updateContentVisibility read it
        // during the steps below.
        this.resumed = true
        ViewCompat.requestApplyInsets(root)
        collectionPlaybackCoordinator.enable()
        val h5Fragment: LiveRoomH5TabFragment? = currentH5Fragment()
        val youzanFragment: LiveRoomYouzanTabFragment? = currentYouzanFragment()
        val collectionFragment: LiveRoomCollectionTabFragment? = currentCollectionFragment()
        // The fragments are looked up before refreshRoom, which may reset or replace them. The
        // gate is told whether a web page is visible (never in landscape chat-only) and whether it
        // is the shop tab.
        val shouldResume: Boolean = playbackCoordinator.onVisibilityChanged(
            !landscapeChatOnly && (h5Fragment != null || youzanFragment != null),
            youzanFragment != null,
        )
        refreshRoom()
        if (!landscapeChatOnly) {
            h5Fragment?.setPageVisible(true)
            youzanFragment?.setPageVisible(true)
            collectionFragment?.setPageVisible(true)
        }
        // When the gate asks for a resume, its pending state is reset after REFRESH_DELAY_MS (300
        // ms). A newer resume, a pause or a tab selection cancels that job first.
        if (shouldResume) {
            resumeJob?.cancel()
            val job: Job = scope.launch {
                delay(REFRESH_DELAY_MS)
                playbackCoordinator.resetPendingState()
            }
            resumeJob = job
        }
    }

    fun onPause() {
        // Everything is hidden and the IME state cleared before the gate's onStop and the
        // collection coordinator's suspend. navigationEnabled is cleared last without redrawing
        // the bar.
        this.resumed = false
        resetImeState()
        cancelResumeJob()
        for (tab: LiveRoomH5TabFragment in h5Tabs.values) {
            tab.setPageVisible(false)
        }
        youzanTab?.setPageVisible(false)
        for (fragment: LiveRoomCollectionTabFragment in collectionTabs.values) {
            fragment.setPageVisible(false)
        }
        playbackCoordinator.onStop()
        collectionPlaybackCoordinator.suspend()
        this.navigationEnabled = false
    }

    /**
     * The tab pages' gate holds back a resume while the share screen shows (isNavigationShown);
     * once sharing stops, that resume is tried again.
     */
    fun onShareScreenStopped() {
        playbackCoordinator.requestResume()
    }

    /**
     * resetRoom clears currentRoomKey, so the next onResume's refreshRoom treats the room as new
     * and reloads its tabs.
     */
    fun onStopped() {
        this.navigationEnabled = false
        resetImeState()
        this.pendingPlaybackToken = null
        collectionPlaybackCoordinator.resetOwner()
        resetRoom()
    }

    fun onDetachView() {
        // Only the coordinators are updated here; fragments, tabs and the selection stay as they
        // are.
        playbackCoordinator.onDetach()
        this.pendingPlaybackToken = null
        collectionPlaybackCoordinator.cancelOwner()
    }

    /**
     * Detaches listeners and hides pages but does not remove the fragments from the manager,
     * unlike resetTabs. The maps and tabs are emptied, both coordinators reset and the scope
     * cancelled, so the controller should not be used afterwards.
     */
    fun release() {
        resetImeState()
        ViewCompat.setOnApplyWindowInsetsListener(root, null)
        cancelResumeJob()
        refreshJob?.cancel()
        refreshJob = null
        cancelWebConfigRefresh()
        for (tab: LiveRoomH5TabFragment in h5Tabs.values) {
            tab.setPageVisible(false)
            tab.setListener(null)
        }
        youzanTab?.let { fragment ->
            fragment.setPageVisible(false)
            fragment.setListener(null)
        }
        for (fragment: LiveRoomCollectionTabFragment in collectionTabs.values) {
            fragment.setPageVisible(false)
            fragment.setListener(null)
        }
        h5Tabs.clear()
        youzanTab = null
        youzanTabKey = null
        collectionTabs.clear()
        this.tabs = emptyList()
        this.navigationEnabled = false
        this.contentListener = null
        this.pendingPlaybackToken = null
        playbackCoordinator.reset()
        collectionPlaybackCoordinator.release()
        scope.cancel()
    }

    /**
     * Called by the tab bar. Re-tapping the selected tab does nothing. The chat event uses tab
     * uuid -1 and the fixed name "聊天". A content id missing from tabs logs nothing, and selectTab
     * then ignores it too.
     */
    private fun switchTab(tabId: String) {
        if (tabId == selectedTabId) {
            return
        }
        var payload: PageEventTracker.Payload? = null
        if (tabId != CHAT_TAB_ID) {
            val tab: LiveTabContent? = tabs.firstOrNull { tabKey(it) == tabId }
            if (tab != null) {
                val liveUuid: Int = LiveSessionManager.getInstance().getLiveUuid()
                val tabUuid: Long = tab.config.uuid
                val tabName: String = tab.config.tabName ?: ""
                payload = PageEventTracker.INSTANCE.buildLiveTabEvent(liveUuid, tabUuid, tabName)
            }
        } else {
            val liveUuid2: Int = LiveSessionManager.getInstance().getLiveUuid()
            val chatTabName: String = "聊天"
            payload = PageEventTracker.INSTANCE.buildLiveTabEvent(liveUuid2, -1L, chatTabName)
        }
        if (payload != null) {
            contentTabLogSender(payload)
        }
        selectTab(tabId)
    }

    /**
     * The room key combines liveUuid and roomCreatorUid, for example "8801:u42". A missing model
     * or a blank creator uid resets everything. The same key only redraws the current tabs without
     * reloading. A new key resets the old tabs before currentRoomKey and both coordinators switch
     * to it.
     */
    fun refreshRoom() {
        val hostController: LiveRoomActivity = hostFragment.liveRoomActivity ?: return
        val liveRoomModel: OpenLiveResultModel? = hostController.liveRoomModel
        val roomCreatorUid: String = liveRoomModel?.roomCreatorUid ?: ""
        val roomKey: String? = if (liveRoomModel != null) {
            "${liveRoomModel.liveUuid}:$roomCreatorUid"
        } else {
            null
        }
        if (roomKey.isNullOrBlank() || roomCreatorUid.isBlank()) {
            resetRoom()
            return
        }
        if (currentRoomKey == roomKey) {
            refreshTabs()
            return
        }
        resetTabs()
        currentRoomKey = roomKey
        playbackCoordinator.setCurrentRoomKey(roomKey)
        collectionPlaybackCoordinator.updateRoomKey(roomKey)
        // Rooms that do not qualify for tabs end up with chat selected and the bar hidden, and no
        // tab list is requested.
        if (!isPortraitLiveWithTabs()) {
            exitLandscapeChatOnly()
            return
        }
        // The bar first shows only chat until the loaded configs arrive.
        this.tabs = emptyList()
        renderTabBar()
        selectTab(CHAT_TAB_ID)
        // The loader can emit several times. Each emission with non-null data replaces the tabs,
        // while emissions without data leave them unchanged.
        val job: Job = scope.launch {
            tabRepository.getLiveRoomTabList(LiveRoomTabListParam(roomCreatorUid)).collect { resource ->
                // 房间已切换时丢弃旧结果
                if (currentRoomKey != roomKey) {
                    return@collect
                }
                val configs: List<LiveRoomTabConfigModel> = resource.data?.filterNotNull() ?: return@collect
                setTabs(configs)
            }
        }
        refreshJob = job
    }

    /**
     * Re-fetches the config list so the selected H5 or shop tab can rebind its latest content.
     * Non-web tabs, a missing room key or a blank creator uid skip the request.
     */
    private fun refreshSelectedWebConfig(tabId: String) {
        val webTab: LiveTabContent? = tabs.firstOrNull { tabKey(it) == tabId }
        if (webTab !is LiveTabContent.OrdinaryH5 && webTab !is LiveTabContent.Youzan) {
            return
        }
        val webRoomKey: String = currentRoomKey ?: return
        val roomCreatorUid: String = hostFragment.liveRoomActivity?.liveRoomModel?.roomCreatorUid ?: ""
        if (roomCreatorUid.isBlank()) {
            return
        }
        selectedWebConfigJob?.cancel()
        // Each request captures its own generation. An emission is applied only while the room,
        // that generation and the selection all still match.
        val generation: Long = ++selectedWebConfigGeneration
        val job: Job = scope.launch {
            tabConfigLoader.invoke(LiveRoomTabListParam(roomCreatorUid)).collect { resource ->
                // 只处理仍然选中的同一次请求
                if (currentRoomKey != webRoomKey ||
                    selectedWebConfigGeneration != generation ||
                    selectedTabId != tabId
                ) {
                    return@collect
                }
                val configs: List<LiveRoomTabConfigModel> = resource.data?.filterNotNull() ?: return@collect
                val refreshed: LiveTabContent = LiveRoomTabConfigFilter.filter(configs)
                    .mapNotNull { LiveRoomTabMapper.toTabItem(it) }
                    .firstOrNull { tabKey(it) == tabId } ?: return@collect
                // The shop fragment is rebound only if it is still the one registered under this
                // tab key.
                if (refreshed is LiveTabContent.OrdinaryH5) {
                    h5Tabs[tabId]?.bindConfigUrl(refreshed.content)
                } else if (refreshed is LiveTabContent.Youzan && youzanTabKey == tabId) {
                    youzanTab?.bindTab(tabId, refreshed.content)
                }
            }
        }
        selectedWebConfigJob = job
    }

    /**
     * The match uses type and config uuid; the room key has already been checked. If the tab is
     * gone, the view falls back to chat. Otherwise it re-shows the tab and restores playback only
     * if the tab is still selected in portrait.
     */
    private fun updateRoomState(payment: PaymentTabSnapshot) {
        if (currentRoomKey != payment.roomKey || !isPortraitLiveWithTabs()) {
            return
        }
        val tab: LiveTabContent? = tabs.firstOrNull {
            tabType(it) == payment.jumpType && it.config.uuid == payment.configUuid
        }
        if (tab == null) {
            selectTab(CHAT_TAB_ID)
            return
        }
        val tabId: String = tabKey(tab)
        if (selectedTabId != tabId || !DisplayUtils.isPortrait(tabBar.context)) {
            return
        }
        showContentTab(tabId)
        restoreTabPlayback()
    }

    /**
     * Bumping the generation first cancels any pause callback still pending from an earlier
     * switch. The checks run H5, then shop, then collection, and the first match wins. Collection
     * tabs report no page generation to the gate.
     */
    private fun restoreTabPlayback() {
        this.navigationGeneration += 1L
        val fragment: LiveRoomH5TabFragment? = currentH5Fragment()
        if (fragment != null) {
            showOnly(hostFragment.childFragmentManager, fragment)
            playbackCoordinator.onTabSelected(selectedTabId, fragment.currentPageGeneration())
            fragment.setPageVisible(resumed)
            return
        }
        val fragment2: LiveRoomYouzanTabFragment? = currentYouzanFragment()
        if (fragment2 != null) {
            showOnly(hostFragment.childFragmentManager, fragment2)
            playbackCoordinator.onTabSelected(selectedTabId, fragment2.currentPageGeneration())
            fragment2.setPageVisible(resumed)
            return
        }
        val fragment3: LiveRoomCollectionTabFragment? = currentCollectionFragment()
        if (fragment3 != null) {
            showOnly(hostFragment.childFragmentManager, fragment3)
            playbackCoordinator.onTabSelected(selectedTabId)
            fragment3.setPageVisible(resumed)
        }
    }

    /**
     * Only the first entry pauses pages and hides fragments; repeated calls just re-hide the
     * views. The gate switches to chat once the H5 page reports it has paused, or at once when no
     * H5 tab is selected. A later navigation cancels that callback through the generation check.
     */
    private fun showLandscapeChatOnly() {
        cancelResumeJob()
        if (!landscapeChatOnly) {
            this.landscapeChatOnly = true
            val generation: Long = ++this.navigationGeneration
            val fragment: LiveRoomH5TabFragment? = currentH5Fragment()
            fragment?.setPageVisible(false) {
                if (this@LiveRoomContentTabController.navigationGeneration == generation) {
                    playbackCoordinator.onTabSelected(CHAT_TAB_ID)
                }
            }
            currentYouzanFragment()?.setPageVisible(false)
            currentCollectionFragment()?.setPageVisible(false)
            if (fragment == null) {
                playbackCoordinator.onTabSelected(CHAT_TAB_ID)
            }
            hideAllFragments()
        }
        tabBar.visibility = View.GONE
        tabDivider.visibility = View.GONE
        this.contentVisible = false
        resetImeState()
        chatTabContent.visibility = View.VISIBLE
        pageContainer?.visibility = View.GONE
        hostFragment.setLiveContentTabSelected(false)
    }

    private fun exitLandscapeChatOnly() {
        // selectTab always runs for chat, so the selection is reset even when chat was already
        // selected. The host is notified only if the bar or divider was actually visible.
        this.landscapeChatOnly = false
        selectTab(CHAT_TAB_ID)
        val changed: Boolean = tabBar.visibility != View.GONE || tabDivider.visibility != View.GONE
        tabBar.visibility = View.GONE
        tabDivider.visibility = View.GONE
        if (changed) {
            hostFragment.onContentTabNavigationVisibilityChanged()
        }
    }

    /**
     * A content tab that is already selected is ignored, but chat can be re-selected so its views
     * and gate state are applied again. An id missing from tabs returns after the pending refresh
     * and resume job have been cancelled.
     */
    private fun selectTab(tabId: String) {
        if (tabId != CHAT_TAB_ID && selectedTabId == tabId) {
            return
        }
        cancelWebConfigRefresh()
        cancelResumeJob()
        val previousTabId: String = selectedTabId
        if (tabId == CHAT_TAB_ID) {
            // The previous H5 tab is skipped here because pauseH5ThenRun hides it and waits for
            // its pause callback.
            for ((key: String, fragment: LiveRoomH5TabFragment) in h5Tabs) {
                if (key != previousTabId) {
                    fragment.setPageVisible(false)
                }
            }
            youzanTab?.setPageVisible(false)
            for (fragment: LiveRoomCollectionTabFragment in collectionTabs.values) {
                fragment.setPageVisible(false)
            }
            hideAllFragments()
            showChatTab()
            pauseH5ThenRun(previousTabId) {
                playbackCoordinator.onTabSelected(CHAT_TAB_ID)
            }
            return
        }
        val tab: LiveTabContent = tabs.firstOrNull { tabKey(it) == tabId } ?: return
        when (tab) {
            is LiveTabContent.OrdinaryH5 -> selectOrdinaryH5Tab(tab, previousTabId)
            is LiveTabContent.Youzan -> selectYouzanTab(tab, previousTabId)
            is LiveTabContent.VideoCollection -> selectCollectionTab(tab, previousTabId)
        }
    }

    /**
     * Runs in this order: add the fragment, hide other pages except the previous H5, show only
     * this fragment, and switch the views. After the previous page has paused, the gate selects
     * this page's generation, the page loads its data, becomes visible if resumed, and its config
     * is refreshed.
     */
    private fun selectOrdinaryH5Tab(tab: LiveTabContent.OrdinaryH5, previousTabId: String) {
        val tabId: String = tabKey(tab)
        val fragment: LiveRoomH5TabFragment = getOrCreateH5Fragment(tab)
        fragment.bindConfigUrl(tab.content)
        val manager: FragmentManager = hostFragment.childFragmentManager
        addFragmentIfNeeded(manager, fragment, tabId)
        for ((key: String, other: LiveRoomH5TabFragment) in h5Tabs) {
            if (key != tabId && key != previousTabId) {
                other.setPageVisible(false)
            }
        }
        youzanTab?.setPageVisible(false)
        for (collection: LiveRoomCollectionTabFragment in collectionTabs.values) {
            collection.setPageVisible(false)
        }
        fragment.setListener(h5Listener)
        showOnly(manager, fragment)
        showContentTab(tabId)
        pauseH5ThenRun(previousTabId) {
            playbackCoordinator.onTabSelected(tabId, fragment.currentPageGeneration())
            fragment.toInitData()
            fragment.setPageVisible(resumed)
            refreshSelectedWebConfig(tabId)
        }
    }

    /**
     * Same flow as H5. After the pause, youzanTabKey is set to this tab before bindTab, which ties
     * later shop callbacks to it. A login pending in the fragment is retried through
     * loginRequester, based on loginStateProvider.
     */
    private fun selectYouzanTab(tab: LiveTabContent.Youzan, previousTabId: String) {
        val tabId: String = tabKey(tab)
        val fragment: LiveRoomYouzanTabFragment = getOrCreateYouzanFragment(tab)
        val manager: FragmentManager = hostFragment.childFragmentManager
        addFragmentIfNeeded(manager, fragment, tabId)
        for ((key: String, other: LiveRoomH5TabFragment) in h5Tabs) {
            if (key != previousTabId) {
                other.setPageVisible(false)
            }
        }
        for (collection: LiveRoomCollectionTabFragment in collectionTabs.values) {
            collection.setPageVisible(false)
        }
        fragment.setListener(youzanListener)
        showOnly(manager, fragment)
        showContentTab(tabId)
        pauseH5ThenRun(previousTabId) {
            playbackCoordinator.onTabSelected(tabId, fragment.currentPageGeneration())
            youzanTabKey = tabId
            fragment.bindTab(tabId, tab.content)
            fragment.toInitData()
            if (fragment.shouldRetryPendingLoginAfterSelection(loginStateProvider.invoke())) {
                val context: Context = hostFragment.requireContext()
                loginRequester.invoke(context)
            }
            fragment.setPageVisible(resumed)
            refreshSelectedWebConfig(tabId)
        }
    }

    /**
     * Other collections are hidden, but this one keeps its state. After the previous H5 page
     * pauses, refreshForSelection reloads it; the gate gets no page generation for collections.
     */
    private fun selectCollectionTab(tab: LiveTabContent.VideoCollection, previousTabId: String) {
        val tabId: String = tabKey(tab)
        val fragment: LiveRoomCollectionTabFragment = getOrCreateCollectionFragment(tab)
        val manager: FragmentManager = hostFragment.childFragmentManager
        addFragmentIfNeeded(manager, fragment, tabId)
        for ((key: String, other: LiveRoomH5TabFragment) in h5Tabs) {
            if (key != previousTabId) {
                other.setPageVisible(false)
            }
        }
        youzanTab?.setPageVisible(false)
        for ((key: String, collection: LiveRoomCollectionTabFragment) in collectionTabs) {
            if (key != tabId) {
                collection.setPageVisible(false)
            }
        }
        fragment.setListener(collectionListener)
        showOnly(manager, fragment)
        showContentTab(tabId)
        pauseH5ThenRun(previousTabId) {
            playbackCoordinator.onTabSelected(tabId)
            fragment.refreshForSelection()
            fragment.setPageVisible(resumed)
        }
    }

    /**
     * The container is ensured even when the fragment is already added, so the stub is inflated
     * before the first show. The tag is TAB_ID_PREFIX plus the tab key, for example
     * "live_room_content_tab:content:h5:8801:u42:17".
     */
    private fun addFragmentIfNeeded(manager: FragmentManager, fragment: Fragment, tabId: String) {
        val container: FrameLayout = ensurePageContainer()
        if (fragment.isAdded) {
            return
        }
        manager.beginTransaction().add(container.id, fragment, fragmentTag(tabId)).commitNowAllowingStateLoss()
    }

    /**
     * If tabId is not an H5 tab (chat, shop, collection or unknown), the action runs at once.
     * Otherwise it runs from the page's pause callback, but only if the generation is unchanged.
     * Example: the generation captured is 5, another selection raises it to 6 before the callback
     * fires, and the callback drops its action.
     */
    private fun pauseH5ThenRun(
        tabId: String,
        action: () -> Unit,
    ) {
        val generation: Long = ++this.navigationGeneration
        val fragment: LiveRoomH5TabFragment? = h5Tabs.get(tabId)
        if (fragment == null) {
            action()
            return
        }
        fragment.setPageVisible(false) {
            // 暂停回调返回前如已发生新的切换，则放弃本次动作
            if (this@LiveRoomContentTabController.navigationGeneration == generation) {
                action()
            }
        }
    }

    private fun showChatTab() {
        // The selection and flags change before the margin, host and bar updates, because those
        // updates read them.
        this.selectedTabId = CHAT_TAB_ID
        this.contentVisible = false
        chatTabContent.visibility = View.VISIBLE
        pageContainer?.visibility = View.GONE
        updateContentVisibility()
        hostFragment.setLiveContentTabSelected(false)
        updateTabBarSelection()
        updateNavigationVisibility()
    }

    private fun showContentTab(tabId: String) {
        this.selectedTabId = tabId
        this.contentVisible = true
        chatTabContent.visibility = View.GONE
        // The first content tab inflates the page stub here.
        ensurePageContainer().visibility = View.VISIBLE
        updateContentVisibility()
        hostFragment.setLiveContentTabSelected(true)
        updateTabBarSelection()
        updateNavigationVisibility()
    }

    /**
     * False while paused, while the activity is finishing, while the share screen UI is showing,
     * or while the app is in picture-in-picture.
     */
    private fun isNavigationShown(): Boolean {
        val controller: LiveRoomActivity = hostFragment.liveRoomActivity ?: return false
        val shareUiCase: LiveSharePanel? = controller.shareScreenUiCase
        val shareScreenShowing: Boolean = shareUiCase != null && shareUiCase.isSharing
        return resumed &&
                !controller.isFinishing &&
                !shareScreenShowing &&
                !AppInfoModel.isInPictureInPicture()
    }

    /**
     * The bar shows only when the room qualifies, the screen is portrait, and navigation is not
     * enabled while chat is selected. Hiding it for that last reason does not notify the host,
     * while any other visibility change does.
     */
    private fun updateNavigationVisibility() {
        val chatNavigationHidden: Boolean = navigationEnabled && selectedTabId == CHAT_TAB_ID
        val shouldShow: Boolean =
            isPortraitLiveWithTabs() &&
                    DisplayUtils.isPortrait(tabBar.context) &&
                    !chatNavigationHidden
        val targetVisibility: Int = if (shouldShow) View.VISIBLE else View.GONE
        val changed: Boolean = tabBar.visibility != targetVisibility ||
                tabDivider.visibility != targetVisibility
        if (tabBar.visibility != targetVisibility) {
            tabBar.visibility = targetVisibility
        }
        if (tabDivider.visibility != targetVisibility) {
            tabDivider.visibility = targetVisibility
        }
        if (changed && !chatNavigationHidden) {
            hostFragment.onContentTabNavigationVisibilityChanged()
        }
    }

    /**
     * Takes one of three paths: the room does not qualify, so everything is reset; the screen is
     * landscape, so chat-only is shown; or the screen is portrait, so the bar is redrawn and the
     * selection shown again. Playback is restored only when coming back from landscape chat-only.
     */
    private fun refreshTabs() {
        if (!isPortraitLiveWithTabs()) {
            resetTabs()
            exitLandscapeChatOnly()
            return
        }
        if (!DisplayUtils.isPortrait(tabBar.context)) {
            showLandscapeChatOnly()
            return
        }
        val wasLandscapeChatOnly: Boolean = landscapeChatOnly
        this.landscapeChatOnly = false
        renderTabBar()
        // This catches a selected H5, shop or collection tab that disappeared from the latest
        // config list.
        if (selectedTabId != CHAT_TAB_ID && tabs.none { tabKey(it) == selectedTabId }) {
            selectTab(CHAT_TAB_ID)
            return
        }
        if (selectedTabId == CHAT_TAB_ID) {
            showChatTab()
            return
        }
        showContentTab(selectedTabId)
        if (wasLandscapeChatOnly) {
            restoreTabPlayback()
        }
    }

    private fun cancelResumeJob() {
        resumeJob?.cancel()
        resumeJob = null
    }

    /**
     * The room qualifies only when the activity's liveType equals 2, the session is not a replay,
     * the client is not a pad, and the live info's liveType and showType both equal 1. A missing
     * activity or live info gives false.
     */
    private fun isPortraitLiveWithTabs(): Boolean {
        val controller: LiveRoomActivity = hostFragment.liveRoomActivity ?: return false
        val isVideoLive: Boolean = controller.liveType == 2
        val isPlayback: Boolean = LiveSessionManager.getInstance().isReplay()
        val isPadClient: Boolean = AppInfoModel.isPad()
        val liveInfo: LiveInfoBean = controller.liveRoomModel?.liveInfo ?: return false
        val isPortraitRoom: Boolean = liveInfo.liveType == 1
        val enabled: Boolean = liveInfo.showType == 1

        return isVideoLive && !isPlayback && !isPadClient && isPortraitRoom && enabled
    }

    /**
     * Chat is always the first item, followed by the tabs in order. A null tab name shows as an
     * empty string.
     */
    private fun renderTabBar() {
        val items: ArrayList<LiveRoomContentTabBarView.TabItem> = ArrayList()
        items.add(
            LiveRoomContentTabBarView.TabItem(
                CHAT_TAB_ID,
                hostFragment.getString(R.string.live_room_content_tab_chat),
            )
        )
        for (tab: LiveTabContent in tabs) {
            items.add(LiveRoomContentTabBarView.TabItem(tabKey(tab), tab.config.tabName ?: ""))
        }
        tabBar.setTabs(
            items,
            selectedTabId,
            { tabId: String ->
                this@LiveRoomContentTabController.switchTab(tabId)
            },
        )
        updateNavigationVisibility()
    }

    /**
     * Collection fragments are also dropped when matchesRequestKey no longer matches their room,
     * config uuid and content, so changed content gets a new fragment. Listeners are detached and
     * the selection fixed before one removal transaction, and the map entries go last.
     */
    private fun removeUnusedFragments() {
        val activeTabKeys: HashSet<String> = HashSet()
        for (tab: LiveTabContent in tabs) {
            activeTabKeys.add(tabKey(tab))
        }
        val activeCollections: Map<String, LiveTabContent.VideoCollection> =
            tabs.filterIsInstance<LiveTabContent.VideoCollection>().associateBy { tabKey(it) }
        val removedH5: LinkedHashMap<String, LiveRoomH5TabFragment> = LinkedHashMap()
        for ((key: String, value: LiveRoomH5TabFragment) in h5Tabs) {
            if (!activeTabKeys.contains(key)) {
                removedH5.put(key, value)
            }
        }
        var removedYouzan: LiveRoomYouzanTabFragment? = youzanTab
        if (removedYouzan != null && activeTabKeys.contains(youzanTabKey)) {
            removedYouzan = null
        }
        val removedCollections: LinkedHashMap<String, LiveRoomCollectionTabFragment> = LinkedHashMap()
        for ((key2: String, value2: LiveRoomCollectionTabFragment) in collectionTabs) {
            val tab3: LiveTabContent.VideoCollection? = activeCollections.get(key2)
            if (tab3 == null ||
                !value2.matchesRequestKey(currentRoomKey ?: "", tab3.config.uuid, tab3.content)
            ) {
                removedCollections.put(key2, value2)
            }
        }
        for (fragment: LiveRoomH5TabFragment in removedH5.values) {
            fragment.setPageVisible(false)
            fragment.setListener(null)
        }
        if (removedYouzan != null) {
            removedYouzan.setPageVisible(false)
            removedYouzan.setListener(null)
        }
        for (fragment2: LiveRoomCollectionTabFragment in removedCollections.values) {
            fragment2.setPageVisible(false)
            fragment2.setListener(null)
        }
        // Only a removed collection resets the selection here, and it skips selectTab's pause
        // flow. Removed H5 or shop selections are caught by refreshTabs after setTabs.
        if (!removedCollections.isEmpty()) {
            if (removedCollections.containsKey(selectedTabId)) {
                this.selectedTabId = CHAT_TAB_ID
                this.navigationGeneration += 1L
                playbackCoordinator.onTabSelected(CHAT_TAB_ID)
            }
            clearPendingPlayback()
        }
        val manager: FragmentManager = hostFragment.childFragmentManager
        val removedFragments: ArrayList<Fragment> = ArrayList()
        for (fragment3: LiveRoomH5TabFragment in removedH5.values) {
            if (fragment3.isAdded) {
                removedFragments.add(fragment3)
            }
        }
        if (removedYouzan != null && removedYouzan.isAdded) {
            removedFragments.add(removedYouzan)
        }
        for (fragment4: LiveRoomCollectionTabFragment in removedCollections.values) {
            if (fragment4.isAdded) {
                removedFragments.add(fragment4)
            }
        }
        // A destroyed manager cannot commit, so the removal is skipped, but the map entries below
        // are still dropped.
        if (!manager.isDestroyed && !removedFragments.isEmpty()) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            for (fragment6: Fragment in removedFragments) {
                transaction.remove(fragment6)
            }
            transaction.commitNowAllowingStateLoss()
        }
        for (key3: String in removedH5.keys) {
            h5Tabs.remove(key3)
        }
        if (removedYouzan != null) {
            youzanTab = null
            youzanTabKey = null
        }
        for (key4: String in removedCollections.keys) {
            collectionTabs.remove(key4)
        }
    }

    /**
     * Removes every content-tab fragment of the three types from the child manager, whatever its
     * tag, in one immediate transaction.
     */
    private fun removeStaleFragments() {
        val manager: FragmentManager = hostFragment.childFragmentManager
        val removedFragments: ArrayList<Fragment> = ArrayList()
        for (fragment: Fragment in manager.getFragments()) {
            if (fragment is LiveRoomH5TabFragment ||
                fragment is LiveRoomYouzanTabFragment ||
                fragment is LiveRoomCollectionTabFragment
            ) {
                removedFragments.add(fragment)
            }
        }
        if (!manager.isDestroyed && !removedFragments.isEmpty()) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            for (fragment2: Fragment in removedFragments) {
                transaction.remove(fragment2)
            }
            transaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated container is cached and returned on
     * later calls. A missing stub or a view that is not a FrameLayout fails with
     * IllegalStateException.
     */
    private fun ensurePageContainer(): FrameLayout {
        this.pageContainer?.let { return it }
        val stub: ViewStub = checkNotNull(pageStub) { "Live room content page stub is missing" }
        val view: View = stub.inflate()
        check(view is FrameLayout) { "Live room content page must inflate to FrameLayout" }
        this.pageContainer = view
        return view
    }

    /**
     * 移除所有内容 tab fragment，清空 tab 列表并把选中 tab 收敛回聊天 tab。
     */
    private fun resetTabs() {
        resetImeState()
        this.pendingPlaybackToken = null
        collectionPlaybackCoordinator.clearOwner()
        cancelResumeJob()
        this.navigationGeneration += 1L
        this.landscapeChatOnly = false
        this.contentVisible = false
        refreshJob?.cancel()
        refreshJob = null
        cancelWebConfigRefresh()
        for (tab in h5Tabs.values) {
            tab.setPageVisible(false)
            tab.setListener(null)
        }
        youzanTab?.let { fragment ->
            fragment.setPageVisible(false)
            fragment.setListener(null)
        }
        for (fragment in collectionTabs.values) {
            fragment.setPageVisible(false)
            fragment.setListener(null)
        }

        val manager: FragmentManager = hostFragment.childFragmentManager
        val removableFragments: ArrayList<Fragment> = ArrayList()
        removableFragments.addAll(h5Tabs.values.filter { it.isAdded })
        youzanTab?.takeIf { it.isAdded }?.let { removableFragments.add(it) }
        removableFragments.addAll(collectionTabs.values.filter { it.isAdded })
        if (!manager.isDestroyed && removableFragments.isNotEmpty()) {
            val transaction: FragmentTransaction = manager.beginTransaction()
            for (fragment in removableFragments) {
                transaction.remove(fragment)
            }
            transaction.commitNowAllowingStateLoss()
        }
        h5Tabs.clear()
        youzanTab = null
        youzanTabKey = null
        collectionTabs.clear()

        this.tabs = emptyList()
        this.selectedTabId = CHAT_TAB_ID
    }

    /**
     * Besides resetting the tabs, both coordinators get a null room key and the bar is hidden with
     * chat selected.
     */
    private fun resetRoom() {
        resetTabs()
        currentRoomKey = null
        playbackCoordinator.setCurrentRoomKey(null)
        this.pendingPlaybackToken = null
        collectionPlaybackCoordinator.updateRoomKey(null)
        exitLandscapeChatOnly()
    }

    /**
     * Looks first in the map, then in the child manager by tag, and only then creates a new
     * instance. Each H5 fragment is given the shared pay provider and set to use that external pay
     * controller.
     */
    private fun getOrCreateH5Fragment(tab: LiveTabContent.OrdinaryH5): LiveRoomH5TabFragment {
        val tabId: String = tabKey(tab)
        h5Tabs.get(tabId)?.let {
            return it
        }
        val fragment: LiveRoomH5TabFragment =
            hostFragment.childFragmentManager.findFragmentByTag(fragmentTag(tabId)) as? LiveRoomH5TabFragment
                ?: LiveRoomH5TabFragment.newInstance(tabId, tab.content)
        fragment.webMddPayProvider = mddPayProvider
        fragment.requireExternalPayController = true
        fragment.setListener(h5Listener)
        h5Tabs.put(tabId, fragment)
        return fragment
    }

    /**
     * The cached shop fragment is returned even when tabId differs from its key. selectYouzanTab
     * then rebinds it and updates youzanTabKey after the previous page has paused.
     */
    private fun getOrCreateYouzanFragment(tab: LiveTabContent.Youzan): LiveRoomYouzanTabFragment {
        val tabId: String = tabKey(tab)
        val cached: LiveRoomYouzanTabFragment? = youzanTab
        if (cached != null) {
            return cached
        }
        val fragment: LiveRoomYouzanTabFragment =
            hostFragment.childFragmentManager.findFragmentByTag(fragmentTag(tabId)) as? LiveRoomYouzanTabFragment
                ?: LiveRoomYouzanTabFragment.newInstance(tabId, tab.content)
        fragment.setListener(youzanListener)
        this.youzanTab = fragment
        this.youzanTabKey = tabId
        return fragment
    }

    /**
     * A new instance is built from the same room key, config uuid and content that
     * matchesRequestKey later checks in removeUnusedFragments.
     */
    private fun getOrCreateCollectionFragment(tab: LiveTabContent.VideoCollection): LiveRoomCollectionTabFragment {
        val tabId: String = tabKey(tab)
        collectionTabs.get(tabId)?.let {
            return it
        }
        val fragment: LiveRoomCollectionTabFragment =
            hostFragment.childFragmentManager.findFragmentByTag(fragmentTag(tabId)) as? LiveRoomCollectionTabFragment
                ?: LiveRoomCollectionTabFragment.newInstance(currentRoomKey ?: "", tab.config.uuid, tab.content)
        fragment.setListener(collectionListener)
        collectionTabs.put(tabId, fragment)
        return fragment
    }

    /**
     * Returns null unless tabId is the selected tab and still in tabs. With no room, the
     * snapshot's room key is the empty string.
     */
    private fun buildPaymentSnapshot(tabId: String): PaymentTabSnapshot? {
        if (selectedTabId != tabId) {
            return null
        }
        val tab: LiveTabContent = tabs.find { tabKey(it) == tabId } ?: return null
        return PaymentTabSnapshot(
            roomKey = currentRoomKey ?: "",
            jumpType = tabType(tab),
            configUuid = tab.config.uuid,
        )
    }

    /**
     * Tab name falls back to "" and the tab's content string is sent as the collection identifier.
     */
    private fun logTabClick(eventType: String, tab: LiveTabContent.VideoCollection, item: CollectionItem, position: Int) {
        val tabName: String? = tab.config.tabName
        val event: PageEventTracker.Payload =
            PageEventTracker.INSTANCE.buildVodEvent(
                eventType,
                item.uuid,
                tab.content,
                tab.config.uuid,
                tabName ?: "",
                item.itemNumber,
                position
            )
        contentTabLogSender.invoke(event)
    }

    /**
     * Bumps the generation before cancelling, so an emission already in flight also fails its
     * check.
     */
    private fun cancelWebConfigRefresh() {
        this.selectedWebConfigGeneration += 1L
        selectedWebConfigJob?.cancel()
        selectedWebConfigJob = null
    }

    private fun currentH5Fragment(): LiveRoomH5TabFragment? {
        return h5Tabs.get(selectedTabId)
    }

    /**
     * Returns the shop fragment only while its key is the selected tab.
     */
    private fun currentYouzanFragment(): LiveRoomYouzanTabFragment? {
        if (youzanTab == null) {
            return null
        }
        if (youzanTabKey != selectedTabId) {
            return null
        }
        return youzanTab
    }

    private fun currentCollectionFragment(): LiveRoomCollectionTabFragment? {
        return collectionTabs.get(selectedTabId)
    }

    /**
     * Hides every added content fragment in one immediate commit; fragments not yet added are
     * skipped, and nothing is committed when none are added.
     */
    private fun hideAllFragments() {
        val manager: FragmentManager = hostFragment.childFragmentManager
        val attached: ArrayList<Fragment> = ArrayList()
        for (fragment: LiveRoomH5TabFragment in h5Tabs.values) {
            if (fragment.isAdded) {
                attached.add(fragment)
            }
        }
        if (youzanTab?.isAdded == true) {
            youzanTab?.let { attached.add(it) }
        }
        for (fragment2: LiveRoomCollectionTabFragment in collectionTabs.values) {
            if (fragment2.isAdded) {
                attached.add(fragment2)
            }
        }

        if (attached.isEmpty()) {
            return
        }
        val transaction: FragmentTransaction = manager.beginTransaction()
        for (fragment4: Fragment in attached) {
            transaction.hide(fragment4)
        }
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Shows the given fragment and hides every other added content fragment in a single immediate
     * transaction, so two pages are never shown together.
     */
    private fun showOnly(manager: FragmentManager, fragment: Fragment) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        for (tab in h5Tabs.values) {
            if (tab.isAdded) {
                if (tab === fragment) transaction.show(tab) else transaction.hide(tab)
            }
        }
        val youzan: LiveRoomYouzanTabFragment? = youzanTab
        if (youzan != null && youzan.isAdded) {
            if (youzan === fragment) transaction.show(youzan) else transaction.hide(youzan)
        }
        for (tab2 in collectionTabs.values) {
            if (tab2.isAdded) {
                if (tab2 === fragment) transaction.show(tab2) else transaction.hide(tab2)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }

    private fun updateTabBarSelection() {
        tabBar.updateTabSelection(selectedTabId)
    }

    /**
     * These strings appear in tab keys and also act as the jump type compared in updateRoomState.
     */
    private fun tabType(tab: LiveTabContent): String {
        return when (tab) {
            is LiveTabContent.OrdinaryH5 -> "h5"
            is LiveTabContent.VideoCollection -> "video_collection"
            is LiveTabContent.Youzan -> "youzan"
        }
    }

    /**
     * Example: type "h5", room "8801:u42" and config uuid 17 give "content:h5:8801:u42:17".
     * Without a room, the key is "content:h5::17".
     */
    private fun tabKey(tab: LiveTabContent): String {
        return "content:" + tabType(tab) + ":" + (currentRoomKey ?: "") + ":" + tab.config.uuid
    }

    private fun fragmentTag(tabId: String): String {
        return TAB_ID_PREFIX + tabId
    }

    /**
     * Captures which tab was selected when an H5 page finished loading, so updateRoomState can
     * match it again by type and config uuid.
     */
    private data class PaymentTabSnapshot(
        val roomKey: String,
        val jumpType: String,
        val configUuid: Long,
    )

    /**
     * Receives the shop tab's video state changes together with the tab key they came from.
     */
    interface TabStateListener {
        fun onTabStateChanged(tabId: String, state: String, code: Int)
    }

    companion object {
        const val TAG: String = "LiveRoomContentTabController"

        private const val CHAT_TAB_ID: String = "chat"

        private const val DEFAULT_VALUE_ONE: Int = 1

        private const val TAB_ID_PREFIX: String = "live_room_content_tab:"

        /**
         * Delay before onResume resets the gate's pending state.
         */
        private const val REFRESH_DELAY_MS: Long = 300L
    }
}

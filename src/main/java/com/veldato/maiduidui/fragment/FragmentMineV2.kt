/*
 * Drives the "mine" tab page: onCreateView inflates the layout, initView looks up views and wires
 * listeners, and initController then builds the data, menu, history, background, interstitial and
 * info-flow ad helpers from those views, so initView has to run first. initData requests page
 * data, and the results come back through setInfo, renderSmallBanner, changeThemeStyle and
 * EventBus subscribers for login, logout, config, guide, download count and play history. A
 * RenderTaskUiCase spreads out the rendering of the banner, menu and settings sections. Scrolling
 * fades in a lazily inflated title bar, moves the background, posts ToggleEvent states and drives
 * info-flow ad exposure, while resume and tab-switch work waits for main-thread idle handlers.
 * Helper controllers are nulled in onDestroyView, and the ad and autoplay objects are released in
 * onDestroy.
 */
package com.veldato.maiduidui.fragment

import app.systembar.SystemBarUtil
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout
import com.veldato.maiduidui.constant.TopAdEventType
import com.veldato.maiduidui.http.model.AppGuideItemModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.log.model.dot.app.LogBannerData
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.uicase.FragmentMineScrollBgUiCase
import com.veldato.maiduidui.uicase.MineFragmentInfoFlowAdUiCase
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.ADBannerView
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2
import com.veldato.maiduidui.view.mineTab.MineHistoryLayout
import com.veldato.maiduidui.view.mineTab.MineTopTabLayout
import com.veldato.maiduidui.view.mineTab.MineUserInfoLayout
import com.veldato.maiduidui.viewcontroller.FragmentMineDataController
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean
import com.veldato.maiduidui.uicase.RenderTaskUiCase
import app.config13.AppConfigManager
import app.common.MemberMissionManager
import app.common.AppUtil
import app.common.ListAutoPlayController
import app.navigation.MddRouter
import java.lang.ref.WeakReference
import ad.shortvideo.pendant.TrackedAdInfo
import ad.shortvideo.pendant.SmallBannerAdBean
import app.event2.CountEvent
import app.event2.LoginEvent
import app.event.LoginOutEvent
import app.event2.ClickEvent
import app.event2.SwipeEvent
import app.event2.MinePageConfigEvent
import app.event.DownloadCountEvent
import app.event2.ToggleEvent
import app.event2.SkipEvent
import app.event2.ToggleEvent2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.mine.MineInterstitialAdHelper
import com.veldato.maiduidui.viewcontroller.MineHistoryViewController
import app.dlna2.MineMenuHelper
import org.greenrobot.eventbus.EventBus
import app.util5.ClickThrottle
import app.util5.ViewStyleUtils
import app.util5.EventBusHelper
import app.common2.DebugLog
import app.common2.PreferenceUtils
import app.util5.SvgaImageCache
import app.module.log.SettingsTracker
import app.login.LoginRouter
import render.VodStrategy as MineTextRender

/**
 * 我的页 Fragment
 * 负责订阅、生命周期、主题适配、UI 联动
 */
class FragmentMineV2 : BaseFragmentMine() {

    /**
     * Tracker used for the login-prompt click in onNameClick and the guide-item exposure in
     * refreshConfig.
     */
    val log = SettingsTracker()
    /**
     * Filled only by loadTitleBarLayout(true), which the scroll listener calls, so it stays null
     * until the first scroll event and every other caller skips its title bar update through ?.
     */
    private var lazyTitleBar: MineTopTabLayout? = null
    /**
     * Status bar height when immersive mode is on (otherwise 0), plus the title_bar_height
     * dimension; the scroll listener uses it as the distance over which the title bar fades in.
     */
    private var mTitlebarHeight: Int = 0
    /**
     * Start of the current stay-time window: logPageStay reports the seconds elapsed since this
     * value and then resets it to now.
     */
    private var createTime = System.currentTimeMillis()
    /**
     * The activity's dark-font flag, captured on the first status bar update and replaced in
     * onThemeUpdate; it is applied again when the network theme's statusBarStyle is neither 0 nor
     * 1.
     */
    private var mLastStatusBarTextColorLame: Boolean? = null

    // 用户信息
    private var mineUserInfoLayout: MineUserInfoLayout? = null

    // 信息流广告
    private var vMiddleMenuInfoFlowAd: InfoFlowAdComprehensiveView2? = null
    /**
     * Container views for the middle info-flow ad; initController passes them with !!, so they
     * must be found in initView first.
     */
    private var flMiddleMenuInfoFlowAdLayout: FrameLayout? = null
    private var flMiddleMenuInfoFlowAdContentLayout: QMUIFrameLayout? = null

    /**
     * Rebuilt on every initController call after the previous instance is released; also released
     * in onDestroy.
     */
    private var infoFlowAdUiCase: MineFragmentInfoFlowAdUiCase? = null
    /**
     * Autoplay controller over mScrollView that uses ScrollStateChecker to turn the scroll
     * layout's int states into idle, dragging or settling.
     */
    private var scrollableListPlayUtil: ListAutoPlayController.ViewGroupListController? = null

    /**
     * Scroll container whose vertical scroll listener drives the background offset, title bar
     * alpha, ToggleEvent posts and ad exposure.
     */
    private var mScrollView: ConsecutiveScrollerLayout? = null
    private var mineHistory: MineHistoryLayout? = null
    /**
     * Small activity banner: renderSmallBanner stages data with setPreData, and smallRenderTask
     * shows it with flushPreData.
     */
    private var activityBannerView: ADBannerView? = null
    /**
     * Moves the page background according to the scroll offset that the scroll listener passes in.
     */
    private var scrollBgUiCase: FragmentMineScrollBgUiCase? = null

    // 内部 Controller
    private var dataController: FragmentMineDataController? = null
    /**
     * Interstitial ad helper: showInterstitialAd schedules it when the page becomes visible, and
     * onPause releases its ad.
     */
    private var controller: MineInterstitialAdHelper? = null
    /**
     * Owns the menu and settings sections; the render tasks, config events, guide events and
     * download count events all go through it.
     */
    private var mineMenuController: MineMenuHelper? = null
    /**
     * Loads and shows the watch history section; logout, play-history events and page show/hide
     * are forwarded to it.
     */
    private var mineHistoryController: MineHistoryViewController? = null

    /**
     * Read from dataController on each access, so it is null when no network theme is set and
     * after onDestroyView has cleared dataController.
     */
    private val currentTheme: ThemeConfigModel.MineConfig?
        get() = dataController?.getMineConfig()

    /**
     * Created on first use, which is in initView, where the four section render tasks are queued.
     */
    private val renderTaskUiCase: RenderTaskUiCase by lazy {
        RenderTaskUiCase()
    }

    // 历史记录渲染任务
    private val historyRenderTask = Runnable {
    }

    /**
     * Pushes the banner data staged by renderSmallBanner into the view; it runs from the render
     * queue and again whenever renderSmallBanner gets new data.
     */
    private val smallRenderTask = Runnable {
        // 错开渲染了这个小的banner
        if (activityBannerView != null) {
            activityBannerView!!.flushPreData()
        }
    }
    /**
     * Rebuilds the menu items; refreshConfig runs it again after it hands new config items to the
     * menu helper.
     */
    private val menuRenderTask = Runnable {   // 菜单栏渲染任务
        if (mineMenuController != null) {
            mineMenuController!!.refreshMenus()
        }
    }
    /**
     * Rebuilds the settings rows; initView runs it right away as well as queuing it.
     */
    private val settingItemRenderTask = Runnable {   // 设置栏渲染任务
        if (mineMenuController != null) {
            mineMenuController!!.refreshSettingLayout()
        }
    }

    companion object {
        private const val TAG = "FragmentMineV2"
    }

    // region 内部回调

    private val mineTextRender: MineTextRender = object : MineTextRender {
        // Default text style: one t1 color is given to the gradient helper, and the skin is asked
        // to use the same color.
        override fun renderText(textView: TextView?) {
            ViewStyleUtils.setTextGradientColors(textView, intArrayOf(ContextCompat.getColor(context, R.color.def_t1_text_color)))
            skinPage?.applyTextColorSkin(textView, R.color.def_t1_text_color) // 文字颜色换肤
        }

        // Highlight style: a two-stop gradient from theme_color_tint to theme_color taken from the
        // current context theme; 0 is passed to the skin as the color resource.
        override fun renderGradientText(textView: TextView?) {
            ViewStyleUtils.setTextGradientColors(
                textView, intArrayOf(
                ResourcesCompat.getColor(resources, R.color.theme_color_tint, context.theme),
                ResourcesCompat.getColor(resources, R.color.theme_color, context.theme)
            ))
            skinPage?.applyTextColorSkin(textView, 0)// 文字颜色换肤
        }

        // Same styling as renderText; used by the layouts for text that falls back to the default
        // look.
        override fun renderFallbackText(textView: TextView?) {
            ViewStyleUtils.setTextGradientColors(textView, intArrayOf(ContextCompat.getColor(context, R.color.def_t1_text_color)))
            skinPage?.applyTextColorSkin(textView, R.color.def_t1_text_color) // 文字颜色换肤
        }
    }

    /**
     * Lets the user info layout read state that lives in the fragment and dataController without
     * holding references to them.
     */
    private val mineUserInfoLayoutCb: MineUserInfoLayout.MineUserInfoCallback = object : MineUserInfoLayout.MineUserInfoCallback {
        // The new header height is forwarded only when the title bar has already been inflated;
        // before the first scroll it is dropped.
        override fun onTopHeightChanged(topHeight: Int) {
            loadTitleBarLayout(false)?.setTopBarHeight(topHeight)
        }

        // Reports the fragment's visibility to the user, not the activity's.
        override fun isActivityVisible(): Boolean {
            return isFragmentVisibleToUser
        }

        override fun getGuideItem(type: Int): AppGuideItemModel? {
            return dataController?.findGuideItem(type)
        }

        override fun getMineConfig(): ThemeConfigModel.MineConfig? {
            return dataController?.getMineConfig()
        }

        override fun getUserInfo(): User? {
            return dataController?.getUser()
        }
    }

    /**
     * Routes taps in the user info header and the title bar avatar to dataController navigation;
     * every call is skipped once onDestroyView has nulled dataController.
     */
    private val userInfoEventListener: MineUserInfoLayout.UserEventListener =
        object : MineUserInfoLayout.UserEventListener {
            override fun onNameClick() {
                // Logged-out users get the login dialog and a tracked login click, and logged-in
                // users go to the member page.
                if (!UserSession.isLoggedIn()) {
                    goLogin()
                    log.trackLoginClick()
                } else dataController?.openMemberPage()
            }

            override fun onAvatarClick() {
                dataController?.openMemberPage()
            }

            override fun onVipClick() {
                dataController?.openMembershipH5()
            }

            override fun onActivityClick() {
                dataController?.openGuideRoute()
            }

            override fun onFollowClick() {
                dataController?.openFollowList()
            }

            override fun onOpenVipClick() {
                dataController?.onVipBuyClick()
            }

            override fun onGiftClick() {
                dataController?.openTaskCenter()
            }

            override fun onTrack(trackAction: String) {
                dataController?.trackAction(trackAction)
            }

            override fun onCommentClick() {
                dataController?.openMyComments()
            }

            override fun onFansClick() {
                dataController?.openFansList()
            }
        }
    // endregion

    // region 主题相关

    private fun changeLocalThemeStyle() {
        // Used when there is no network theme: the header and title bar are styled from the user's
        // VIP state.
        updateStatusBarTextColor()

        // 个人信息表
        mineUserInfoLayout?.applyVipTheme()

        loadTitleBarLayout(false)?.updateBackgroundByVipState()
    }

    /**
     * Used when the server supplies a mine theme: the status bar, header and title bar all take
     * their look from it.
     */
    private fun changeNetThemeStyle(theme: ThemeConfigModel.MineConfig) {
        updateStatusBarTextColor()

        // 个人信息表
        mineUserInfoLayout?.applyMineTheme(theme)

        // 悬浮标题栏的配置
        val titleTheme = loadTitleBarLayout(false)
        titleTheme?.applyMineConfig(theme)

        // Text colors are refreshed last so they follow the theme that was just applied.
        mineUserInfoLayout?.refreshTextColors()
    }
    // endregion

    /**
     * 按约 10% 的概率清理 svga 资源
     */
    private fun clearSVGA() {
        // The current time in milliseconds mod 100 gives 0..99, and only 0..9 clear the cache; a
        // time ending in ...07 clears it, while one ending in ...45 does not, so about one call in
        // ten does the cleanup.
        if ((System.currentTimeMillis() % 100).toInt() < 10) {
            SvgaImageCache.getInstance().clearSvgaCacheDefault(getContext())
        }
    }

    // region 初始化

    private fun initController(rootView: View) {
        // With immersive mode the title bar sits under the status bar, so the status bar height is
        // counted into the fade distance.
        mTitlebarHeight =
            if (AppUtil.isImmersiveEnabled()) SystemBarUtil.getStatusBarHeight(
                requireActivity()
            ) else 0
        // For example, a 60 px status bar plus a 120 px title bar gives 180 px.
        mTitlebarHeight += resources.getDimensionPixelSize(R.dimen.title_bar_height)

        // 数据
        dataController = FragmentMineDataController(this)
        // Passed null as its saved state; the other helpers below are started the same way.
        dataController!!.onCreate(null)

        // 初始化菜单
        mineMenuController = MineMenuHelper()
        // Menu and history helpers need a BaseActivity; the cast result may be null when the
        // fragment is not attached.
        mineMenuController!!.bindViews(activity as BaseActivity?, this, rootView)

        // 初始化我的足迹
        mineHistoryController = MineHistoryViewController()
        mineHistoryController!!.init(activity as BaseActivity?, this, rootView)

        // 背景图
        scrollBgUiCase =
            FragmentMineScrollBgUiCase(this, rootView, mineUserInfoLayout)

        // Gets mineUserInfoLayout, which initView must already have filled.
        scrollBgUiCase!!.onCreate(null)

        // 广告
        controller = MineInterstitialAdHelper(activity as BaseActivity, this)
        // A non-null cast: this throws if the host activity is not a BaseActivity.
        controller!!.onCreate(null)

        // Releases the ad case and autoplay controller from any earlier view before new ones are
        // built for this rootView.
        infoFlowAdUiCase?.releaseAd()
        infoFlowAdUiCase = null
        scrollableListPlayUtil?.release()

        // mScrollView is passed twice, as the scrolling view and as the container the controller
        // scans for items.
        scrollableListPlayUtil =
            ListAutoPlayController.ViewGroupListController(mScrollView, mScrollView, ScrollStateChecker())

        // 关闭自动播放
        scrollableListPlayUtil!!.setStartAtEnd(false)

        // Called with the ids of the items that are currently visible; only ids equal to the
        // current info-flow ad's sdRequestId2 are reported.
        scrollableListPlayUtil!!.setHideAdListener { visibleItems: List<String?>? ->
            if (visibleItems != null) {
                // 上报可曝光广告的对象
                if (infoFlowAdUiCase != null) {
                    val currentAd = infoFlowAdUiCase!!.getCurrentAdConfig()
                    if (currentAd != null) {
                        val currentAdId = currentAd.sdRequestId2
                        for (adId in visibleItems) {
                            // Empty ids and ids that do not match are skipped, so the ad is
                            // reported once for each matching entry in the list.
                            if (TextUtils.isEmpty(adId) || !TextUtils.equals(
                                    adId,
                                    currentAdId
                                )
                            ) {
                                continue
                            }
                            if (infoFlowAdUiCase != null) infoFlowAdUiCase!!.reportAdEvent(
                                TopAdEventType.AD_PLAY,
                                adId!!
                            )
                        }
                    }
                }
            }
        }

        // 信息流广告
        infoFlowAdUiCase = MineFragmentInfoFlowAdUiCase(
            this, scrollableListPlayUtil!!,
            vMiddleMenuInfoFlowAd!!, flMiddleMenuInfoFlowAdLayout!!,
            flMiddleMenuInfoFlowAdContentLayout!!
        )
        // Starts the ad load only after the autoplay controller and containers are wired in.
        infoFlowAdUiCase!!.initInfoFlowAd()
    }

    /**
     * Only looks up views and sets up listeners and render tasks; controllers come later in
     * initController, so no listener here may assume dataController exists.
     */
    private fun initView(rootView: View) {
        mineUserInfoLayout =
            rootView.findViewById(R.id.mine_user_info_layout)
        // The renderer, click listener and data callback are set before any data arrives, so the
        // first setInfo can use them.
        mineUserInfoLayout?.mineTextRender = mineTextRender
        mineUserInfoLayout?.setClickCb(userInfoEventListener)
        mineUserInfoLayout?.mineUserInfoCb = mineUserInfoLayoutCb

        mineHistory =
            rootView.findViewById(R.id.mine_history_layout)

        activityBannerView =
            rootView.findViewById(R.id.activity_banner_view)
        // 监听广告对象点击曝光等事件
        activityBannerView?.setOnBannerListener(object : ADBannerView.BannerListener {
            // Logs a click and navigates to the banner's mddUrl.
            override fun onBannerClicked(i: Int, ad: TrackedAdInfo) {
                var isFirstShow = "0"

                // A banner counts as first-show when onBannerSelected has counted exactly one
                // exposure for its uuid; for example, a banner shown once and then clicked logs
                // "1", and one shown twice logs "0".
                if ((dataController?.bannerCache?.get(ad.uuid) ?: 0) == 1) {
                    isFirstShow = "1"
                }

                // Position string built from the item position and ad resource id, shared by the
                // action log below.
                val positionInfo = LogFormatter.newLogRecordBuilder()
                    .setLogValue3(ad.itemPosition.toString())
                    .setLogValue10(ad.adResourceId)
                    .toLogString()

                // Route id and log value are parsed from the banner URL, and both logs use them.
                val parseLogInfo = MddRouter.buildLogInfo(ad.mddUrl, "", "")
                // Eight fields in a fixed order: uuid, banner type 5, route id, log value,
                // first-show flag, request log id, experiment uuid and data source type.
                val bannerLog = LogFormatter.joinObjects8(
                    ad.uuid,
                    5,
                    parseLogInfo.routeId,
                    parseLogInfo.logValue,
                    isFirstShow,
                    ad.requestLogId,
                    ad.experimentalGroupUuid,
                    ad.dataSourceType
                )
                // The experiment group name is added as an extra only when it is non-empty.
                val bannerExtras = LogFormatter.newLogJsonBuilder()
                if (!TextUtils.isEmpty(ad.experimentalGroupName)) {
                    bannerExtras.putValue("experimental_group_name", ad.experimentalGroupName)
                }

                LogManager.addActionLogWithExtra(
                    activity,
                    "setting_page",
                    "banner_click",
                    bannerLog,
                    positionInfo,
                    bannerExtras.toString()
                )

                // Marks setting_page and the item position as the parent of the page opened next,
                // before navigation begins.
                val parentBeginBean: MddParentLogCommonBean? =
                    LogManager.ClickLogHelper.getParentLogBean(context)
                parentBeginBean?.setParentCategory(
                    "setting_page"
                )?.setParentSeq(ad.itemPosition)?.begin()
                // A null dataSourceType is logged as resource position 0.
                val bannerInfo = LogBannerData.createDef(context, parseLogInfo)
                    .setBannerId(ad.uuid)
                    .setBannerType(5)
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(ad.requestLogId)
                    .setExperimentalGroupId(ad.experimentalGroupUuid)
                    .setExperimentalGroupName(ad.experimentalGroupName)
                    .setResourcePosition(ad.dataSourceType ?: 0)
                LogManager.addBaseLog(
                    "setting_page",
                    "click",
                    bannerInfo,
                    LogFormatter.createLogValue(context).setSeq(ad.itemPosition)
                        .setPositionId(ad.adResourceId),
                    LogFormatter.createLogDetail(context)
                )

                // Navigation comes last, after all logs and the parent bean are set.
                MddRouter.getInstance().createRequest(ad.mddUrl).navigate()
            }

            // The mine page's banners carry no close action.
            override fun onBannerCloseClicked(i: Int, ad: TrackedAdInfo) {
            }

            // Counts exposures per banner uuid in dataController's bannerCache; when
            // dataController is null, a fresh map is used and the count is not kept.
            override fun onBannerSelected(i: Int, ad: TrackedAdInfo) {
                val positions: HashMap<String, Int> = (dataController?.bannerCache ?: hashMapOf())
                if (!positions.containsKey(ad.uuid)) {
                    positions[ad.uuid] = 1
                } else {
                    // Each later exposure adds one: a uuid seen for the first time is stored as 1,
                    // and the third exposure stores 3.
                    positions[ad.uuid] = (positions[ad.uuid] ?: 0) + 1
                }

                // 首次曝光传 1
                var isFirstShow = "0"
                // Only a count of 1 is logged as a first show, so every later exposure of the same
                // banner sends "0".
                if ((positions[ad.uuid] ?: 0) == 1) {
                    isFirstShow = "1"
                }
                val positionInfo = LogFormatter.newLogRecordBuilder()
                    .setLogValue3(ad.itemPosition.toString())
                    .setLogValue10(ad.adResourceId)
                    .toLogString()

                val parseLogInfo = MddRouter.buildLogInfo(ad.mddUrl, "", "")
                val bannerLog = LogFormatter.joinObjects8(
                    ad.uuid, 5, parseLogInfo.routeId, parseLogInfo.logValue, isFirstShow,
                    ad.requestLogId, ad.experimentalGroupUuid, ad.dataSourceType
                )
                val bannerExtras = LogFormatter.newLogJsonBuilder()
                if (!TextUtils.isEmpty(ad.experimentalGroupName)) {
                    bannerExtras.putValue("experimental_group_name", ad.experimentalGroupName)
                }

                // Same field layout as the click log, under the "banner_show" action.
                LogManager.addActionLogWithExtra(
                    activity,
                    "setting_page",
                    "banner_show",
                    bannerLog,
                    positionInfo,
                    bannerExtras.toString()
                )
                val bannerInfo = LogBannerData.createDef(context, parseLogInfo)
                    .setBannerId(ad.uuid)
                    .setBannerType("5")
                    .setIsFirstShow(isFirstShow)
                    .setIsUniqueId(ad.requestLogId)
                    .setExperimentalGroupId(ad.experimentalGroupUuid)
                    .setExperimentalGroupName(ad.experimentalGroupName)
                    .setResourcePosition(ad.dataSourceType ?: 0)
                // Base exposure record with the same sequence and position id as the click record.
                LogManager.addBaseLog(
                    "setting_page",
                    "exposure",
                    bannerInfo,
                    LogFormatter.createLogValue(
                        context
                    ).setSeq(ad.itemPosition).setPositionId(ad.adResourceId),
                    LogFormatter.createLogDetail(context)
                )
            }
        })

        //信息流广告
        vMiddleMenuInfoFlowAd =
            rootView.findViewById(R.id.vMiddleMenuInfoFlowAd)
        flMiddleMenuInfoFlowAdLayout =
            rootView.findViewById(R.id.flMiddleMenuInfoFlowAdLayout)
        flMiddleMenuInfoFlowAdContentLayout =
            rootView.findViewById(R.id.flMiddleMenuInfoFlowAdContentLayout)

        // Scroll listener: the arguments are the view, the new and old scroll offsets, and a state
        // where 0 is idle, 1 is dragging and 2 is settling, matching ScrollStateChecker.
        mScrollView =
            rootView.findViewById(R.id.nested_scrollview)
        mScrollView?.setOnVerticalScrollChangeListener { v: View?, scrollY: Int, oldScrollY: Int, newState: Int ->
            scrollBgUiCase?.setScrollOffset(scrollY)

            // 标题栏随滚动渐显
            if (scrollY < mTitlebarHeight) {
                // Alpha reaches 1 after a quarter of mTitlebarHeight; with 180 px, scrollY 22
                // gives about 0.49 and scrollY 45 or more gives 1.
                val titlebarAlpaha = (scrollY * 1f / mTitlebarHeight * 4).let {
                    if (it > 1) 1f else it
                }

                // Passing true inflates the title bar on the first scroll event if it does not
                // exist yet.
                loadTitleBarLayout(true)?.alpha = titlebarAlpaha
            } else loadTitleBarLayout(true)?.alpha = 1f

            // Only the idle and dragging states are broadcast; settling (2) posts nothing.
            when (newState) {
                0 -> EventBus.getDefault()
                    .post(ToggleEvent(0))

                1 -> EventBus.getDefault()
                    .post(ToggleEvent(1))
            }

            // Runs ad exposure checks for the current offset and passes the scroll state on to the
            // ad case.
            if (infoFlowAdUiCase != null) {
                infoFlowAdUiCase!!.showAdInGroup(mScrollView, 0, scrollY)
                infoFlowAdUiCase!!.setAdOffset(newState)
            }
        }

        // Layout listener set up again after the scroll wiring; loadTitleBarLayout and
        // updateCheckLoginView call it again too.
        mineUserInfoLayout?.setupLayoutListener()

        // Clears any earlier queue, then queues the history, banner, menu and settings tasks with
        // indices 0 to 3; afterMergeHistoryList removes the history task.
        renderTaskUiCase.reset()
        renderTaskUiCase.postTask(historyRenderTask, 0, 3000)
        renderTaskUiCase.postTask(smallRenderTask, 1, 3000)
        renderTaskUiCase.postTask(menuRenderTask, 2, 3000, true)
        renderTaskUiCase.postTask(settingItemRenderTask, 3, 3000, true)
        // The settings task also runs right away, so the settings rows do not wait for the queue.
        renderTaskUiCase.runTask(settingItemRenderTask, "settingItemRenderTask")
        renderTaskUiCase.start()
    }

    /**
     * Returns the cached title bar; only when isCreate is true and none exists yet does it inflate
     * the ViewStub and configure the new bar.
     */
    private fun loadTitleBarLayout(isCreate: Boolean): MineTopTabLayout? {
        if (!isCreate) {
            return lazyTitleBar
        }

        // A ViewStub can be inflated only once and is removed from the layout afterwards, so the
        // inflated bar must be cached and reused.
        if (lazyTitleBar != null) {
            return lazyTitleBar
        }

        // Returns null when the fragment has no view or the stub is missing.
        val vSTitleBar = view
            ?.findViewById<ViewStub>(R.id.view_stub_title_bar) ?: return null
        val inflate = vSTitleBar.inflate()
        val mineTopTabLayout = inflate as MineTopTabLayout
        // Cached before configuration, so a nested call made during setup returns this bar instead
        // of inflating again.
        lazyTitleBar = mineTopTabLayout
        // Tapping the title bar acts like tapping the avatar.
        mineTopTabLayout.setClickCb { v: View? ->
            userInfoEventListener.onAvatarClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        mineTopTabLayout.mineTextRender = mineTextRender

        // The new bar missed every update made before it existed, so user info and theme are
        // applied here.
        mineTopTabLayout.adjustTopBarPadding()
        //刷新用户数据
        mineUserInfoLayout?.setupLayoutListener()
        // The bar shows the user only when logged in and dataController has a user; otherwise it
        // shows the login prompt.
        val isLogin = UserSession.isLoggedIn()
        val user =
            dataController?.getUser()
        if (isLogin && user != null) {
            mineTopTabLayout.setInfo(user)
        } else {
            mineTopTabLayout.showLoginPrompt()
        }

        // The network theme wins; without one, the bar uses the VIP-state background, as in
        // changeLocalThemeStyle.
        val currentTheme = this.currentTheme
        if (currentTheme != null) {
            // 标题栏的配置,网络下发需要的
            mineTopTabLayout.applyMineConfig(currentTheme)
        } else {
            mineTopTabLayout.updateBackgroundByVipState()
        }
        return mineTopTabLayout
    }

    /**
     * Logs setting_page stay time in whole seconds with two -1 fillers; for example, 95,400 ms
     * since createTime logs 95.
     */
    private fun logPageStay() {
        DebugLog.info("-->停留时长（秒）打点:", "开始")
        val stayTime = ((System.currentTimeMillis() - createTime) / 1000).toInt()
        val param = LogFormatter.joinObjects3(stayTime, -1, -1)
        val pageLogInfo = LogFormatter.emptyLogRecord()
        LogManager.addDefaultActionLog(context, "setting_page", "page_stay", param, pageLogInfo)
        // Reset so the next report counts only the time after this one.
        createTime = System.currentTimeMillis()
    }

    /**
     * 退出登录 需要本地隐藏的界面
     */
    private fun logoutHideView() {
        // Header and title bar switch to their logged-out look, and the text colors are refreshed
        // after that.
        mineUserInfoLayout?.showLoggedOutState()
        loadTitleBarLayout(false)?.showLoginPrompt()
        mineUserInfoLayout?.refreshTextColors()
    }

    /**
     * Runs once per resume through an idle handler; the user refresh applies only when this
     * fragment is MainHomeActivity's current fragment.
     */
    private fun onResumeTask() {
        // 每次resume都判断是否有本地信息，有的话需要赋值
        if (activity is MainHomeActivity) {
            if ((activity as MainHomeActivity?)?.getCurrentFragment() == this) {
                if (UserSession.isLoggedIn()) {
                    val user = UserSession.getInstance().getUser()
                    // Only a user whose create time lies within the last 3000 ms is applied; for
                    // example, created 1200 ms ago it is applied, and 5000 ms ago it is skipped.
                    if (user != null && System.currentTimeMillis() > user.getCreateTimestamp()
                        && System.currentTimeMillis() - user.getCreateTimestamp() <= 3000
                    ) {
                        setInfo(user)
                    }
                }
                updateCheckLoginView()
                DebugLog.debug("item", "mine onResume call")
            }
        }
        DebugLog.debug("item", "mine onResume")

        // Page-show work runs only when the fragment is visible and still has a view.
        if (isFragmentVisible && view != null) {
            videoListPageShow()
            ToggleEvent2.postState(false)
        }
    }

    /**
     * 更新界面
     */
    private fun updateCheckLoginView() {
        // Does nothing without a view, since everything below updates views.
        if (view == null) {
            return
        }
        val checkLogin = UserSession.isLoggedIn()
        // Logged-out state is applied first, and then the theme pass restyles the views.
        if (!checkLogin) {
            logoutHideView()
        }

        // 刷新界面
        mineUserInfoLayout?.setupLayoutListener()
        changeThemeStyle()
    }

    /**
     * Picks dark (true) or light (false) status bar icons: night mode gives light; no theme or
     * style 0 gives dark; style 1 gives light; any other style gives back the flag captured from
     * the activity.
     */
    private fun updateStatusBarTextColor() {
        val theme = this.currentTheme

        // 根据网络设置状态栏文字颜色
        if (activity is BaseActivity && activity != null && !(activity as BaseActivity).isFinishing) {
            // Captured only once, on the first call, so later calls restore the activity's
            // original choice.
            if (mLastStatusBarTextColorLame == null) {
                mLastStatusBarTextColorLame =
                    (activity as BaseActivity).isStatusBarDarkFont
            }
            if ((activity as BaseActivity).isNight) {
                changeSystemUiTextColor(false)
            } else if (theme == null || theme.statusBarStyle == 0) {
                changeSystemUiTextColor(true)
            } else if (theme.statusBarStyle == 1) {
                changeSystemUiTextColor(false)
            } else {
                changeSystemUiTextColor(mLastStatusBarTextColorLame!!)
            }
        }
    }

    /**
     * 根据是否有网络下发的主题区分走哪个分支
     */
    fun changeThemeStyle() {
        // Same theme choice as the status bar logic; the gift icon is refreshed in both branches.
        val theme = this.currentTheme

        if (theme != null) {
            changeNetThemeStyle(theme)
        } else {
            changeLocalThemeStyle()
        }

        mineUserInfoLayout?.updateMineGiftIcon()
    }

    // endregion

    // region Fragment 生命周期

    override fun initData(isRefresh: Boolean) {
        // Returns early until initView and initController have run, and again after onDestroyView
        // has cleared dataController.
        if (mineUserInfoLayout == null || dataController == null) {
            return
        }

        // 限制刷新间隔
        if (!ClickThrottle.isAllowed("initData_mine", 300)) {
            return
        }

        // Refresh calls reload guide, history and the middle ad only when more than 30 minutes
        // (1,800,000 ms) have passed since WAKE_UP_APP_TIME; banners, VIP config and info are
        // loaded only on a full load.
        if (isRefresh) {
            val wakeUpAppTime = PreferenceUtils.getLong("WAKE_UP_APP_TIME", 0)

            if (System.currentTimeMillis() - wakeUpAppTime > 30 * 60 * 1000) {
                dataController?.requestMyPageGuide()

                mineHistoryController?.scheduleLoadHistory()

                showMiddleMenuInfoFlowAd()
            }
        } else {
            dataController?.requestMyPageGuide()

            mineHistoryController?.scheduleLoadHistory()

            showMiddleMenuInfoFlowAd()

            // 请求 Banner 数据
            dataController?.requestSmallBannerAds()

            dataController?.requestVipConfig()

            // 请求 VIP 信息
            dataController?.requestInfoUpdate()
        }

        // Login view, fans red dot and SVGA cleanup run on every call that gets past the throttle,
        // whatever the branch.
        updateCheckLoginView()

        // 刷新粉丝红点
        mineUserInfoLayout?.updateFansRedDot()

        clearSVGA()
    }

    /**
     * After login, runs a full load if the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent?) {
        if (view == null) {
            return
        }
        initData(false)
    }

    /**
     * Clears history exposure, the user and member mission data, then shows the logged-out view
     * and reloads the VIP config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOutEvent(loginOutEvent: LoginOutEvent?) {
        mineHistoryController?.scheduleLoadHistory()

        mineHistoryController?.refreshHistoryLayout()

        showMiddleMenuInfoFlowAd()

        mineHistoryController?.clearExposedVods()

        mineHistoryController?.stopHistoryLayout()

        dataController?.clearUser()

        MemberMissionManager.getInstance().setMissionInfo(null)
        MemberMissionManager.getInstance().setPageGuide(null)

        updateCheckLoginView()

        dataController?.requestVipConfig()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearNewGuideEvent(clearNewGuideEvent: CountEvent) {
        // Clears the "new" flag on the shared page guide and refreshes the menu state; it does
        // nothing when no guide is stored.
        val guideInfo =
            MemberMissionManager.getInstance().getPageGuide()

        if (guideInfo != null) {
            if (clearNewGuideEvent.getCount() == 0) { //等级
                guideInfo.setLevelIsNew(0)
            } else if (clearNewGuideEvent.getCount() == 1) { //勋章
                guideInfo.setMedalIsNew(0)
            }
            if (mineMenuController != null) {
                mineMenuController!!.refreshMenuState()
            }
        }
    }

    /**
     * Order matters: views, then controllers, then EventBus registration, then a full data load,
     * and the stored user is applied last if logged in.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the layout root's own layout params are not applied from a
        // container.
        val mRootView = inflater.inflate(R.layout.fragment_mine_v2, null)

        initView(mRootView)
        initController(mRootView)

        EventBusHelper.register(this)
        initData(false)

        if (UserSession.isLoggedIn()) {
            setInfo(UserSession.getInstance().getUser())
        }

        return mRootView
    }

    /**
     * The ad case and autoplay controller outlive onDestroyView and are released only here,
     * together with the render queue.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)

        if (infoFlowAdUiCase != null) {
            infoFlowAdUiCase!!.releaseAd()
        }

        if (scrollableListPlayUtil != null) {
            scrollableListPlayUtil!!.release()
        }

        infoFlowAdUiCase = null

        renderTaskUiCase.release()
    }

    /**
     * Banner autoplay stops, each helper's own teardown runs, and the references are dropped;
     * later calls skip them through their null checks.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        activityBannerView?.pauseAutoPlay()

        if (mineHistoryController != null) {
            mineHistoryController!!.onDestroyView()
        }

        if (controller != null) {
            controller!!.onDestroy()
        }

        if (scrollBgUiCase != null) {
            scrollBgUiCase!!.onDestroy()
        }

        if (dataController != null) {
            dataController!!.onDestroy()
        }

        mineHistoryController = null
        controller = null
        scrollBgUiCase = null
        mineMenuController = null
        dataController = null

        EventBusHelper.unregister(this)
    }

    /**
     * The interstitial is scheduled only when both the root page and this tab are visible, before
     * the base class handles the change.
     */
    override fun onFragmentVisibleToUserChange(rootPageVisible: Boolean, tabPageVisible: Boolean) {
        if (rootPageVisible && tabPageVisible) {
            showInterstitialAd()
        }

        super.onFragmentVisibleToUserChange(rootPageVisible, tabPageVisible)
    }

    /**
     * Page guide updates refresh the menu state and the gift icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPageGuideEvent(pageGuideEvent: SwipeEvent?) {
        if (mineMenuController != null) {
            mineMenuController!!.refreshMenuState()
        }

        mineUserInfoLayout?.updateMineGiftIcon()
    }

    /**
     * Hides the list page and releases the interstitial ad while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()

        videoListPageHide()

        if (controller != null) {
            controller!!.releaseAd()
        }
    }

    /**
     * onResumeTask waits until the main queue is idle; returning false removes the handler, so it
     * runs once per resume.
     */
    override fun onResume() {
        super.onResume()

        Looper.myQueue().addIdleHandler {
            onResumeTask()
            false
        }
    }

    /**
     * 首页页签切换
     *
     * @param position         当前切换到的页签索引
     * @param mineTabPosition  我的页签所在的索引
     */
    override fun onTabChange(
        fragmentPosition: Boolean,
        lastPosition: Int,
        position: Int,
        mineTabPosition: Int
    ) {
        // Tab work is deferred to an idle handler; whether the info-flow ad case exists is
        // captured now, when the handler is posted.
        Looper.myQueue().addIdleHandler(
            TabChangeIdleHandler(
                this,
                fragmentPosition,
                lastPosition,
                position,
                mineTabPosition,
                infoFlowAdUiCase != null
            )
        )
    }

    // endregion

    // region 交互 UI 相关

    override fun onThemeUpdate() {
        // Reads the activity's dark-font flag after the theme change, applies it, pauses the
        // history view and re-runs the login/theme refresh.
        super.onThemeUpdate()

        val activity = getActivity() as? BaseActivity ?: return

        mLastStatusBarTextColorLame = activity.isStatusBarDarkFont

        changeSystemUiTextColor(mLastStatusBarTextColorLame!!)

        if (mineHistoryController != null) mineHistoryController!!.onPauseView()

        updateCheckLoginView()
    }

    /**
     * Menu items and the guide list are updated only when the event carries a config, but the menu
     * render and header updates run on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshConfig(refreshConfigEvent: MinePageConfigEvent?) {
        if (refreshConfigEvent != null && refreshConfigEvent.config != null) {
            if (mineMenuController != null) {
                mineMenuController!!.setConfigItems(refreshConfigEvent.config.appOprConfigs)
            }
            if (dataController != null) {
                dataController!!.setGuideList(refreshConfigEvent.config.appGuideLists)
            }
        }
        renderTaskUiCase.runTask(menuRenderTask, "menuRenderTask")

        // 更新VIP设置入口
        mineUserInfoLayout?.updateVipButtonText()

        // 更新我的礼物入口
        mineUserInfoLayout?.updateMineGiftIcon()

        // 更新顶部活动入口
        mineUserInfoLayout?.updateActivityButton()

        // Tracks exposure of guide item type 4, which may be null.
        log.trackGuideShow(dataController?.findGuideItem(4))
    }

    fun refreshMainTabStyle() {
        if (activity is MainHomeActivity) {
            ((activity)as MainHomeActivity).refreshMainTabStyle()
        }
    }

    /**
     * Stores the banner data in the view and then runs the banner render task, which shows it with
     * flushPreData.
     */
    fun renderSmallBanner(smallBannerList: List<SmallBannerAdBean>?) {  //小的banner
        if (activityBannerView != null) {
            activityBannerView!!.setPreData(smallBannerList)
        }

        renderTaskUiCase.runTask(smallRenderTask, "smallRenderTask")
    }

    /**
     * Becoming visible marks the autoplay page as visible; show/hide is forwarded only while a
     * view exists.
     */
    override fun setFragmentVisible(isVisibleToUser: Boolean) {
        super.setFragmentVisible(isVisibleToUser)

        if (isVisibleToUser) {
            if (scrollableListPlayUtil != null) {
                scrollableListPlayUtil!!.markPageVisible()
            }
        }

        if (view != null) {
            if (isVisibleToUser) {
                videoListPageShow()
            } else {
                videoListPageHide()
            }
        }
    }

    /**
     * A null user is ignored; otherwise the user is stored in dataController and pushed to the
     * header and, if already inflated, the title bar.
     */
    fun setInfo(user: User?) {
        if (user == null) return
        dataController?.setUser(user)

        mineUserInfoLayout?.setInfo(user)

        loadTitleBarLayout(false)?.setInfo(user)
        mineUserInfoLayout?.refreshTextColors()
    }

    /**
     * Clears the history's exposure records before the application-wide logout.
     */
    fun tokenTimeout() {
        mineHistoryController?.clearExposedVods()

        MddApplication.logout()
    }

    /**
     * Reloads the history when a play-history update event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayHistoryEvent(updatePlayHistoryEvent: SkipEvent?) {
        DebugLog.info(TAG, "UpdatePlayHistoryEvent")
        if (mineHistoryController != null) mineHistoryController!!.scheduleLoadHistory()
    }

    /**
     * Hides the history section and the autoplay controller together; videoListPageShow reverses
     * both.
     */
    override fun videoListPageHide() {
        if (mineHistoryController != null) {
            mineHistoryController!!.onVideoListPageHide()
        }

        // 列表控制添加页面生命周期管理
        if (scrollableListPlayUtil != null) {
            scrollableListPlayUtil!!.onPageHide()
        }
    }

    override fun videoListPageShow() {
        if (mineHistoryController != null) {
            mineHistoryController!!.onVideoListPageShow()
        }

        // 列表控制添加页面生命周期管理
        if (scrollableListPlayUtil != null) {
            scrollableListPlayUtil!!.onPageShow()
        }
    }

    /**
     * The same flag is used for the status bar and navigation bar icons; nothing happens when the
     * fragment is detached.
     */
    private fun changeSystemUiTextColor(isDarkFont: Boolean) {
        val activity = getActivity()
        if (activity != null) {
            SystemBarUtil.setLightSystemBarIcons(activity, isDarkFont, isDarkFont)
        }
    }

    private fun showInterstitialAd() { // 显示插屏广告
        if (controller != null) {
            controller!!.scheduleInterstitial()
        }
    }

    private fun showMiddleMenuInfoFlowAd() { // 刷新中间Menu广告
        if (infoFlowAdUiCase != null) {
            infoFlowAdUiCase!!.scheduleRefresh()
        }
    }
    // endregion

    // region log 相关

    override fun afterMergeHistoryList() {
        // Once the history list has been merged, its queued render task is no longer needed and is
        // dropped.
        renderTaskUiCase.removeTask(historyRenderTask)
    }

    override fun getMember(): User? {
        return dataController?.getUser()
    }

    fun goLogin() {
        LoginRouter.showDefaultLoginDialog(activity)
    }

    /**
     * Sticky subscription: the last posted download count is delivered on registration, even if it
     * was posted earlier.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleRefreshDownNumEvent(refreshDownNumEvent: DownloadCountEvent) {
        if (mineMenuController != null) {
            mineMenuController!!.refreshDownNum(refreshDownNumEvent)
        }
    }

    /**
     * On expand, the "initData_mine" throttle key is checked and its result ignored.
     */
    override fun limitClickRefresh(expand: Boolean) {
        if (expand) {
            ClickThrottle.isAllowed("initData_mine", 300)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberMissionInfoUpdateEvent(memberMissionInfoEvent: ClickEvent?) {
        mineUserInfoLayout?.updateMineGiftIcon()
    }

    override fun updateLogPageStay() {
        logPageStay()
    }

    override fun updateRedDotView() {
        mineUserInfoLayout?.updateFansRedDot()
    }
    // endregion

    private class TabChangeIdleHandler : MessageQueue.IdleHandler {
        /**
         * Copy of the tab-change arguments, kept for the moment the main queue goes idle.
         */
        private val mFragmentVisibleToUser: Boolean
        private val mLastPosition: Int
        private val mPosition: Int
        private val mMineTabPosition: Int
        private val mIsInitedView: Boolean
        /**
         * A weak reference so a pending idle handler does not keep a destroyed fragment alive.
         */
        private val fragmentWeakReference: WeakReference<FragmentMineV2>

        constructor(
            fragment: FragmentMineV2,
            fragmentPosition: Boolean,
            lastPosition: Int,
            position: Int,
            mineTabPosition: Int,
            isInitedView: Boolean = false
        ) {
            this.mFragmentVisibleToUser = fragmentPosition
            this.mLastPosition = lastPosition
            this.mPosition = position
            this.mMineTabPosition = mineTabPosition
            this.mIsInitedView = isInitedView
            this.fragmentWeakReference = WeakReference(fragment)
        }

        /**
         * Returns false on every path, so the handler is removed after one run.
         */
        override fun queueIdle(): Boolean {
            // Does nothing if the fragment has already been collected.
            val mFragmentMineV2 = fragmentWeakReference.get() ?: return false

            // Switching to the mine tab resets the status bar icons and triggers one visitor
            // login.
            if (mPosition == mMineTabPosition) {
                mFragmentMineV2.updateStatusBarTextColor()

                AppConfigManager.getInstance().visitorLogin("我的页面切换") // 切入我的页面时调一次
            }

            // Banner autoplay runs only while the mine tab is the selected tab.
            if (mFragmentMineV2.activityBannerView != null) {
                mFragmentMineV2.activityBannerView!!.switchAutoPlay(mPosition == mMineTabPosition)
            }

            // The shared home view model is told not to hide its SVGA content on every tab change.
            if (mFragmentMineV2.dataController != null) {
                val mainHomeViewModel =
                    mFragmentMineV2.dataController!!.mainHomeViewModel

                if (mainHomeViewModel != null) {
                    mainHomeViewModel.svgaHide.setValue(false)
                }
            }

            // On the mine tab, an SVGA cleanup is tried, and the middle ad is refreshed if the ad
            // case existed when the handler was posted.
            if (mPosition == mMineTabPosition) {
                // 当我的页面显示的时候做一次svga资源清理
                mFragmentMineV2.clearSVGA()
                if (mIsInitedView) {
                    mFragmentMineV2.showMiddleMenuInfoFlowAd()
                }
            }

            return false
        }
    }

    /**
     * 列表滑动状态检查器
     */
    private class ScrollStateChecker : ListAutoPlayController.ViewGroupListController.PlayStateProvider {
        /**
         * Maps the scroll layout's int states for the autoplay controller: 1 is dragging, 2 is
         * settling and 0 is idle, the same values the scroll listener forwards.
         */
        override fun isDragging(state: Int): Boolean {
            return state == 1
        }

        override fun isSettling(state: Int): Boolean {
            return state == 2
        }

        override fun isIdle(state: Int): Boolean {
            return state == 0
        }
    }
}

/*
 * Builds and drives the "mine" tab: the profile header, VIP card, task/sign-in button, activity
 * card, banner carousel, play history, menus and an in-feed ad. onCreateView inflates the layout,
 * binds every view in initView, creates the helper controllers and ViewModels, then calls initData
 * to request data and registers for EventBus events. Network results come back through LiveData
 * observers such as infoObserver, which stores the user and calls setInfo, and EventBus
 * subscribers re-render parts of the page on login, logout, config, mission and guide changes.
 * Styling is split by whether the style controller supplies a theme config (changeNetThemeStyle)
 * or not (changeLocalThemeStyle). Shared state such as member, appGuideItemModels and
 * bannerShowedCountMap is read by several render methods.
 */
package com.veldato.maiduidui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.FansListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.MyCommentActivity;
import com.veldato.maiduidui.activity.MyFollowActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.http.model.AppGuideItemModel;
import com.veldato.maiduidui.http.model.CheckIsAnchorModel;
import com.veldato.maiduidui.http.model.MemberMissionInfo;
import com.veldato.maiduidui.http.model.PageGuide;
import com.veldato.maiduidui.http.params.GetAdListParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.PageLogHelper;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.AppUrlConfig;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.model.UpdateNickNameModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.uicase.MineFragmentInfoFlowAdUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ADBannerView;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView2;
import com.veldato.maiduidui.viewcontroller.FragmentMineStyleRenderController;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import ad.bean.BannerAdBean2;
import ad.bean.InfoFlowAdConfig;
import com.veldato.maiduidui.log.LogManager;
import app.network.Resource;
import app.config13.AppConfigManager;
import ad.ui.MddPermissionResultCallback;
import ad.ui.PageStayListener;
import ad.ui.PermissionResultListener;
import app.common.AppStartupManager;
import app.common.AppUtil;
import app.common.PlayUtil;
import app.common.UserLevelManager;
import app.event2.AckEvent;
import app.event2.ClickEvent;
import app.event2.CountEvent;
import app.event2.MinePageConfigEvent;
import app.event2.PauseEvent;
import app.event2.RefreshDownNumEvent;
import app.event2.SkipEvent;
import app.event2.SwipeEvent;
import app.event2.ToggleEvent;
import app.event2.ToggleEvent2;
import app.login.LoginRouter;
import app.mine.MineInterstitialAdHelper;
import app.mine.MineMenuController2;
import app.mine.PlayHistoryPage;
import app.navigation.MddRouter;
import app.systembar.SystemBarUtil;
import app.module.log.SettingsTracker;
import utils.ActivityUtils;
import app.util5.ClickThrottle;
import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.common2.DrawableUtil;
import app.common2.EventBusUtil;
import app.util5.SvgaImageCache;
import app.common2.PreferenceUtils;
import app.common2.StringUtils;
import app.image.placeholder.Toaster;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View fields are filled by initView, so most render methods assume onCreateView has already run.
 * The fragment is also the click listener for most header views, and it receives permission,
 * page-stay and tab callbacks through the interfaces it implements.
 */
public class FragmentMine extends BaseFragment implements MddPermissionResultCallback, PageStayListener, PermissionResultListener {
    private final String TAG = FragmentMine.class.getSimpleName();
    /**
     * Tracker used for the task-button click and for the type-4 activity guide's show and click
     * logs.
     */
    private SettingsTracker log = new SettingsTracker();
    /**
     * Start of the current page-stay interval. logPageStay reports the seconds elapsed since this
     * value and then resets it, so each report covers only the time since the previous one.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * Last user rendered by setInfo or received by infoObserver, and set to null on logout.
     * avatarClicked, myFans, logVipBuyBtn and renderVipButton change their behaviour when it is
     * null.
     */
    private User member;
    private MainHomeViewModel mainHomeViewModel;
    private UserCenterViewModel userCenterViewModel;
    private CommonViewModel commonViewModel;
    private Handler mHandler;
    private LinearLayout toMyFollowLayout;
    /**
     * Guide entries from the latest MinePageConfigEvent. Until one arrives this stays null and
     * findAppGuideByType returns null for every type.
     */
    private List<AppGuideItemModel> appGuideItemModels = null;
    /**
     * Filled by casting getActivity() in onCreateView. It is used for token-expiry handling and as
     * the Resources source for theme mission icons.
     */
    private MainHomeActivity mainActivity;

    private View viewSysStatus;
    private View vTitleBar;
    private ImageView vBg;//背景图片
    private SVGAImageView ivPlatform;
    private ImageView ivUserVip;
    private ImageView imgTopHeadBg;
    private VipCircleImageView avatarView;
    private ImageView ivTopMenuVipCardBg;
    private ImageView ivYearCardVip, iv_top_menu_vip_card_vipicon, iv_limited_time_offer;
    private ImageView ivVip;

    private View layoutMineMenu;
    private View fansRedDotView;

    private SVGAImageView ivMineSvga;
    private ConsecutiveScrollerLayout mScrollView;
    private ConstraintLayout cl_top_activity_btn;
    private LinearLayout top_name_layout, top_name_layout_center;
    private LinearLayout ll_vip, ll_nickname;
    private LinearLayout lpMineTop;
    private MineInterstitialAdHelper controller;
    private TextView tv_name, tv_name_center;
    private TextView tv_vip_long_des;
    private TextView tv_top_menu_vip_open_vip_btn;
    private TextView tvVipStatus;
    private TextView tv_name_status, tv_name_status_center;
    private TextView tvVisitorName;
    private TextView followSumView;
    private TextView tvFansNum;
    private TextView tvCommentNum, tvBtnOpenVip;
    private TextView textMineGiftInfo;
    private View btnOpenVip, layoutMineGift;
    private View itemFans;
    private View vMemberInfo;
    private View vItemPlayHistory;
    private View item_play_history_title_no_data_bar;
    private PlayUtil.ScrollablePlayHelper scrollableListPlayUtil;
    private PlayHistoryPage mineHistoryController;
    /**
     * Cached dark-font flag of the host activity, null until it is first captured.
     * updateStatusBarTextColor fills it lazily and onThemeUpdate refreshes it, and theme
     * status-bar styles other than 0 and 1 restore this value.
     */
    private Boolean mLastStatusBarTextColorLame;
    private ImageView imgMineGiftInfo, iv_top_activity_icon;
    private TextView tvTitleBarName, tv_top_activity_content, tv_top_activity_des;
    /**
     * Status bar height (counted only when immersive mode is on) plus the title bar dimension. It
     * is the scroll range over which the title bar fades in.
     */
    private int mTitlebarHeight;
    private ADBannerView activityBannerView;
    private ImageView imgTitleTopBg;
    private QMUIFrameLayout flMiddleMenuInfoFlowAdContentLayout;
    private InfoFlowAdComprehensiveView2 vMiddleMenuInfoFlowAd;
    private FrameLayout flMiddleMenuInfoFlowAdLayout;
    private MineFragmentInfoFlowAdUiCase infoFlowAdUiCase;
    private MineMenuController2 mineMenuController;
    private FragmentMineStyleRenderController styleRenderController;
    /**
     * Exposure count per banner id, used to flag a banner's first show in the click and exposure
     * logs. It is cleared each time a new banner list loads, so the first-show flag restarts with
     * every list.
     */
    private final Map<String, Integer> bannerShowedCountMap = new HashMap<>();


    /**
     * Gift-button text and shadow colours for the VIP and default tiers. They are used directly by
     * the local theme and as fallbacks when the server theme gives no mission colour or one that
     * cannot be parsed.
     */
    private int giftTextVipShadowColor = Color.parseColor("#80F1B988");
    private int giftTextDefShadowColor = Color.parseColor("#60ff1a00");
    private int giftTextVipColor = Color.parseColor("#FF8B572A");
    private int giftTextDefColor = Color.WHITE;

    /**
     * Idle-time task that runs the tab-change work once the main looper has no pending messages,
     * so it does not compete with the tab switch itself. queueIdle decides whether this tab is the
     * current one by comparing selectedIndex with tabIndex.
     */
    public class IdleTabChangeHandler implements MessageQueue.IdleHandler {

        public boolean visible;
        public int index;
        public int selectedIndex;
        public int tabIndex;

        public IdleTabChangeHandler(boolean visible, int index, int selectedIndex, int tabIndex) {
            this.visible = visible;
            this.index = index;
            this.selectedIndex = selectedIndex;
            this.tabIndex = tabIndex;
        }

        /**
         * Returning false removes the handler after one run. The banner is active only while this
         * tab is selected, and svgaHide is reset to false on every tab change. When the tab
         * becomes current, the status bar colour, visitor login, SVGA cache cleanup and ad refresh
         * all run.
         */
        @Override
        public boolean queueIdle() {
            if (selectedIndex == tabIndex){
                updateStatusBarTextColor();
                AppConfigManager.getInstance().visitorLogin("我的页面切换");
            }
            if (activityBannerView != null) {
                activityBannerView.setActive(selectedIndex == tabIndex);
            }
            if (mainHomeViewModel != null) {
                mainHomeViewModel.getSvgaHide().setValue(false);
            }

            if (selectedIndex == tabIndex) {
                clearSVGA();
                showMiddleMenuInfoFlowAd();
            }

            return false;
        }
    }


    /**
     * Playback is refreshed only when the fragment becomes visible. Page show and hide are
     * forwarded only once a view exists, because the history and playback helpers are created
     * together with the view.
     */
    @Override
    public void setFragmentVisible(boolean isVisible) {
        super.setFragmentVisible(isVisible);
        if (isVisible) {
            if (scrollableListPlayUtil != null) {
                scrollableListPlayUtil.refreshPlay();
            }
        }
        if (getView() != null) {
            if (isVisible) {
                videoListPageShow();
            } else {
                videoListPageHide();
            }
        }
    }


    /**
     * Uses the current millisecond count modulo 100 as a cheap random draw, and only values 0–9
     * clear the cache, so roughly one call in ten clears it. For example, a time ending in 1207
     * gives 7 and clears, while one ending in 1234 gives 34 and skips.
     */
    private void clearSVGA(){
        int frequency = (int) (System.currentTimeMillis() % 100);
        if (frequency < 10) {
            SvgaImageCache.getInstance().clearSvgaCacheDefault(getContext());
        }
    }

    /**
     * Defers the work to an IdleTabChangeHandler. The arguments map in order to visible, index,
     * selectedIndex and tabIndex, so the "this tab is current" test becomes selectTabId ==
     * currentIndex.
     */
    @Override
    public void onTabChange(boolean isRefresh, int tabId, int selectTabId, int currentIndex) {
        Looper.myQueue().addIdleHandler(new IdleTabChangeHandler(isRefresh, tabId, selectTabId, currentIndex));
    }

    /**
     * On a SwipeEvent, redraws the level/medal menu items and the task button. Both can depend on
     * guide and mission data that this event follows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageGuideEvent(SwipeEvent event) {
        if (mineMenuController != null) {
            mineMenuController.refreshLevelMedalItems();
        }

        renderTaskButton();
    }


    /**
     * Does nothing until both ViewModels exist, which happens only after onCreateView, and shares
     * a 300 ms throttle key with limitClickRefresh, so a second call within that window is dropped
     * entirely. A wake-up refreshes only the guide, history and ad, and only when more than 30
     * minutes have passed. A normal call also loads small banners, VIP config and user info. The
     * login view, red dot and SVGA cleanup run after either path.
     */
    public void initData(boolean isFromWakeUp) {
        if (userCenterViewModel == null || commonViewModel == null) {
            return;
        }
        if (!ClickThrottle.tryAcquire("initData_mine", 300)) {
            return;
        }

        if (isFromWakeUp) {
            long lastUpdateTime = PreferenceUtils.getLong("WAKE_UP_APP_TIME", 0L);
            // WAKE_UP_APP_TIME defaults to 0, so a missing value always passes the 30 × 60 × 1000
            // = 1,800,000 ms test and triggers a refresh.
            long currentTime = System.currentTimeMillis();
            // 超过三十分钟
            if (currentTime - lastUpdateTime > 30 * 60 * 1000) {
                refreshMyPageGuide();
                refreshPlayHistory();
                showMiddleMenuInfoFlowAd();
            }
        } else {
            // Guide, history and ad requests run before the banner, VIP config and user-info
            // requests. Their results arrive asynchronously through observers and events rather
            // than in this order.
            refreshMyPageGuide();
            //请求播放记录
            refreshPlayHistory();
            //信息流
            showMiddleMenuInfoFlowAd();

            // The banner result is handled by the smallBannerAdListResult observer registered in
            // onCreateView.
            if (commonViewModel != null){
                commonViewModel.getAdSmallBannerList(5);
            }
            //拉取vip配置
            getVipConfig();
            //更新用户信息
            updateInfo();
        }
        // Both updateCheckLoginView and updateRedDotView act on the view, and updateCheckLoginView
        // returns early if there is none.
        updateCheckLoginView();
        updateRedDotView();
        //按概率清理SVGA缓存
        clearSVGA();
    }


    @Override
    public void scrollToTop() {
    }

    /**
     * The fragment instance can outlive its view, so this method may run more than once. Objects
     * tied to the old view are released first, and ViewModels and observers are created only the
     * first time.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainActivity = (MainHomeActivity) getActivity();
        // Releases the previous ad UI case and playback helper before they are rebuilt below for
        // the new view.
        if (infoFlowAdUiCase != null) {
            infoFlowAdUiCase.release();
        }
        if (scrollableListPlayUtil != null) {
            scrollableListPlayUtil.release();
        }
        // Inflated with a null parent, so the attributes on the layout root that depend on a
        // parent are not applied against the container.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        initView(view);

        // Translates the scroller's numeric states into drag, settle and idle: 1 is dragging, 2 is
        // settling and 0 is idle. The same codes are checked in the scroll listener set up in
        // initView.
        scrollableListPlayUtil = new PlayUtil.ScrollablePlayHelper(mScrollView, mScrollView,new PlayUtil.ScrollablePlayHelper.ScrollStateChecker() {
            @Override
            public boolean isDragging(int state) {
                return state == 1;
            }

            @Override
            public boolean isSettling(int state) {
                return state == 2;
            }

            @Override
            public boolean isIdle(int state) {
                return state == 0;
            }
        });
        scrollableListPlayUtil.setAutoPlay(false);
        // For each item that starts playing, sends an AD_PLAY event if its id matches the current
        // in-feed ad id. Empty ids are skipped, and a repeated matching id sends one event per
        // occurrence.
        scrollableListPlayUtil.setOnPlayListener(new PlayUtil.OnPlayListener() {
            @Override
            public void onPlay(List<String> playList) {
                if (playList == null) return;
                if (infoFlowAdUiCase == null) return;
                InfoFlowAdConfig adConfig = infoFlowAdUiCase.getAdConfig();
                if (adConfig == null) return;
                String adId = adConfig.getAdId();
                for (String dataSourceId : playList) {
                    if (TextUtils.isEmpty(dataSourceId)) continue;
                    if (TextUtils.equals(dataSourceId, adId)) {
                        infoFlowAdUiCase.sendAdEvent(TopAdEventType.AD_PLAY, dataSourceId);
                    }
                }
            }
        });

        // The interstitial, style, menu and history controllers each take the inflated view, so
        // they are created after initView has bound it.
        controller = new MineInterstitialAdHelper((BaseActivity) getActivity(), this);
        controller.onCreate(savedInstanceState);

        styleRenderController = new FragmentMineStyleRenderController((BaseActivity) getActivity(), this,view);
        styleRenderController.onCreate(savedInstanceState);
        //加载菜单
        mineMenuController = new MineMenuController2();
        mineMenuController.init((BaseActivity) getActivity(), this,view);
        //初始化播放历史
        mineHistoryController = new PlayHistoryPage();
        mineHistoryController.initView((BaseActivity) getActivity(), this,view);


        // Observers are bound to the fragment's lifecycle rather than the view's, and the null
        // check keeps a recreated view from adding a second set of observers.
        if (userCenterViewModel == null) {
            userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
            userCenterViewModel.getInfoResults().observe(this, infoObserver);
            userCenterViewModel.checkIsAnchorResults().observe(this, checkIsAnchorObserver);
            userCenterViewModel.getMyPageGuideResults().observe(this, pageGuideObserver);
        }
        if (commonViewModel == null) {
            commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
            // A null resource is ignored. On success the exposure counts are cleared before the
            // new list is shown, and on error the message is shown as a toast. Any other status
            // changes nothing.
            commonViewModel.getSmallBannerAdListResult().observe(this, resource -> {
                if (resource == null) {
                    return;
                }
                if (resource.status == Status.SUCCESS) {
                    List<BannerAdBean2> list = resource.data;
                    bannerShowedCountMap.clear();
                    activityBannerView.setBannerData(list);
                } else if (resource.status == Status.ERROR) {
                    Toaster.showShortToast(getActivity(), resource.message);
                }
            });
        }

        if (mainHomeViewModel == null){
            // Scoped to the activity, so the svgaHide value set in IdleTabChangeHandler is shared
            // with the host and its other fragments.
            mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);
        }

        // Needs the playback helper and the ad views bound by initView, and must exist before
        // initData, whose ad refresh is skipped while it is null.
        infoFlowAdUiCase = new MineFragmentInfoFlowAdUiCase(this, scrollableListPlayUtil, vMiddleMenuInfoFlowAd, flMiddleMenuInfoFlowAdLayout,
                flMiddleMenuInfoFlowAdContentLayout);
        infoFlowAdUiCase.initInfoFlowAd();
        // A full, non-wake-up load runs first, and only then is the fragment registered for
        // events.
        initData(false);
        EventBusUtil.register(this);
        return view;
    }

    /**
     * Stops list playback and releases the interstitial ad whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoListPageHide();
        if (controller != null){
            controller.releaseAd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The resume work is posted as a one-shot idle handler, so it runs after pending UI messages.
     */
    @Override
    public void onResume() {
        super.onResume();

        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                onResumeTask();
                return false;
            }
        });
    }

    /**
     * Runs its user work only when the host's current fragment is this one. A user stored within
     * the last 3000 ms is rendered straight from memory, and a timestamp in the future is
     * rejected. For example, a user created 2500 ms ago is shown, but one created 3500 ms ago is
     * not.
     */
    private void onResumeTask() {
        if (getActivity() instanceof MainHomeActivity) {
            boolean isMineVisible = ((MainHomeActivity) getActivity()).getCurrentFragment() == this;
            if (isMineVisible) {
                if (UserSession.isLoggedIn()) {
                    User user = UserSession.getInstance().getUser();
                    // 如果最近3秒内更新了用户信息，直接用内存中的
                    if (user != null && System.currentTimeMillis() > user.getCreateTimestamp() && (System.currentTimeMillis() - user.getCreateTimestamp()) <= 3000) {
                        setInfo(user);
                    }
                }
                updateCheckLoginView();
                DebugLog.debug("item","mine onResume call");
            }
        }
        DebugLog.debug("item","mine onResume");
        // Playback resumes and ToggleEvent2 posts false only when the fragment is visible and
        // still has a view.
        if (isFragmentVisible() && getView() != null) {
            videoListPageShow();
            ToggleEvent2.postState(false);
        }
    }

    /**
     * The interstitial controller is destroyed here because onCreateView builds a new one with
     * each view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (activityBannerView != null) {
            // View-bound helpers are released with the view. infoFlowAdUiCase and
            // scrollableListPlayUtil are also created in onCreateView, but they are released in
            // onDestroy or when the view is created again.
            activityBannerView.release();
        }
        if (mineHistoryController != null) {
            mineHistoryController.release();
        }
        if (controller != null){
            controller.onDestroy();
        }

    }

    /**
     * Unregisters from EventBus, then releases the ad UI case and playback helper that outlive
     * each view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (infoFlowAdUiCase != null) {
            infoFlowAdUiCase.release();
        }
        if (scrollableListPlayUtil != null)
            scrollableListPlayUtil.release();
    }

    /**
     * The interstitial is scheduled before the base class handles the change, and only when the
     * fragment is visible and also visible to the user.
     */
    @Override
    public void onFragmentVisibleToUserChange(boolean isFragmentVisible, boolean isVisibleToUser) {
        if (isFragmentVisible && isVisibleToUser) {
            showInterstitialAd();
        }
        super.onFragmentVisibleToUserChange(isFragmentVisible, isVisibleToUser);

    }

    /**
     * 显示插屏广告
     */
    private void showInterstitialAd() {
        if (controller != null) {
            controller.scheduleInterstitial();
        }
    }

    /**
     * The fans dot is shown whenever the global new-fans counter is positive, and hidden at zero
     * or below.
     */
    private void initRedDotView() {
        if (fansRedDotView != null) {
            if (AppInfoModel.NEWFANS_MSG_COUNT > 0) {
                fansRedDotView.setVisibility(View.VISIBLE);
            } else {
                fansRedDotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initView(View view) {
        //状态栏
        viewSysStatus = view.findViewById(R.id.view_sys_status);
        //动态设置高度
        ViewGroup.LayoutParams layoutParams = viewSysStatus.getLayoutParams();
        // The status-bar spacer takes the real status bar height. That height is reused below so
        // the title bar becomes 44 dp plus the status bar; at 3× density with a 72 px status bar,
        // that is 132 + 72 = 204 px.
        layoutParams.height = DensityUtils.getStatusBarHeight(context);
        layoutMineMenu = view.findViewById(R.id.layout_mine_menu);
        viewSysStatus.setLayoutParams(layoutParams);
        imgTitleTopBg = view.findViewById(R.id.img_title_top_bg);
        itemFans = view.findViewById(R.id.item_fans);
        // The red dot is repositioned after every layout pass of the fans item, because its margin
        // depends on where that item ends up in the window.
        itemFans.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                refreshFansNumViewLayout();
            }
        });
        //头部背景图片
        imgTopHeadBg = view.findViewById(R.id.img_top_head_bg);
        //礼物盒子图片
        imgMineGiftInfo = view.findViewById(R.id.img_mine_gift_info);
        //头部标题栏
        vTitleBar = view.findViewById(R.id.title_bar);
        common.ActivityUtils.setHeight(vTitleBar, DensityUtils.dp2px(context, 44) + layoutParams.height);
        btnOpenVip = view.findViewById(R.id.btn_open_vip);
        tvBtnOpenVip = view.findViewById(R.id.tv_btn_open_vip);
        //会员到期时间或剩余天数
        tvVipStatus = view.findViewById(R.id.tv_vip_status);
        tv_vip_long_des = view.findViewById(R.id.tv_vip_long_des);
        fansRedDotView = view.findViewById(R.id.fans_red_dot_view);
        vBg = view.findViewById(R.id.v_bg);
        ivTopMenuVipCardBg = view.findViewById(R.id.iv_top_menu_vip_card_bg);
        iv_top_menu_vip_card_vipicon = view.findViewById(R.id.iv_top_menu_vip_card_vipicon);
        iv_limited_time_offer = view.findViewById(R.id.iv_limited_time_offer);
        iv_top_activity_icon = view.findViewById(R.id.iv_top_activity_icon);
        cl_top_activity_btn = view.findViewById(R.id.cl_top_activity_btn);
        tv_top_activity_content = view.findViewById(R.id.tv_top_activity_content);
        tv_top_activity_des = view.findViewById(R.id.tv_top_activity_des);
        tv_top_menu_vip_open_vip_btn = view.findViewById(R.id.tv_top_menu_vip_open_vip_btn);
        //会员信息
        vMemberInfo = view.findViewById(R.id.v_member_info);
        //标题栏名称
        tvTitleBarName = view.findViewById(R.id.tv_title_bar_name);
        //滚动内容
        mScrollView = view.findViewById(R.id.nested_scrollview);
        //播放历史
        vItemPlayHistory = view.findViewById(R.id.item_play_history);
        // The play-history block and its empty-state bar are shown only in full startup mode.
        vItemPlayHistory.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE : View.GONE);
        //无播放记录
        item_play_history_title_no_data_bar = view.findViewById(R.id.item_play_history_title_no_data_bar);
        item_play_history_title_no_data_bar.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE : View.GONE);
        item_play_history_title_no_data_bar.setOnClickListener(this);
        //点击头部标题栏
        tvTitleBarName.setOnClickListener(this);
        //开通会员点击
        btnOpenVip.setOnClickListener(this);
        ivVip = view.findViewById(R.id.iv_vip);
        ivYearCardVip = (ImageView) view.findViewById(R.id.iv_year_card_vip);
        ivPlatform = view.findViewById(R.id.iv_platform);
        ivUserVip = view.findViewById(R.id.iv_user_vip);
        //头像
        avatarView = view.findViewById(R.id.iv_avatar);
        avatarView.setOnClickListener(this);
        activityBannerView = view.findViewById(R.id.activity_banner_view);
        // Both callbacks ignore a null banner and build the same log fields; the click also opens
        // the banner's route after logging.
        activityBannerView.setOnBannerListener(new ADBannerView.BannerListener2() {

            @Override
            public void onBannerClick(int i, BannerAdBean2 bannerAdBean2) {
                if(bannerAdBean2 == null){
                    return;
                }

                // The first-show flag is "1" only when exactly one exposure has been counted for
                // this banner since the list loaded. No entry, or two or more exposures, gives
                // "0".
                Integer count = bannerShowedCountMap.get(bannerAdBean2.getBannerId());
                String isFirstShow = count != null && count == 1 ? "1" : "0";

                String position = LogFormatter.newLogRecordBuilder().setLogValue3(String.valueOf(bannerAdBean2.getSeq())).setLogValue10(bannerAdBean2.getPositionId()).toLogString();
                RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(bannerAdBean2.getRouteUrl(), "", "");
                // Log parameters in order: banner id, banner type 5, route id, route log value,
                // first-show flag, unique-id flag, experiment group id and resource position.
                String log_params = LogFormatter.joinObjects8(bannerAdBean2.getBannerId(), 5, routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), isFirstShow, bannerAdBean2.getIsUniqueId(), bannerAdBean2.getExperimentalGroupId() , bannerAdBean2.getResourcePosition());
                LogFormatter.LogJsonBuilder params = LogFormatter.newLogJsonBuilder();
                if(!TextUtils.isEmpty(bannerAdBean2.getExperimentalGroupName())){
                    params.putValue("experimental_group_name",bannerAdBean2.getExperimentalGroupName());
                }
                LogManager.addActionLogWithExtra(getActivity(), "setting_page", "banner_click", log_params, position, params.toString());
                // Marks setting_page, with the banner's sequence, as the parent category before
                // navigation, so the page opened next can attribute its logs.
                MddParentLogCommonBean bean = PageLogHelper.INSTANCE.getParentBean(FragmentMine.this.context);
                if (null != bean) {
                    bean.setParentCategory("setting_page").setParentSeq(bannerAdBean2.getSeq()).begin();
                }

                LogManager.addBaseLog("setting_page", "click",
                        LogBannerData.createDef(context, routeLogInfo).setBannerId(bannerAdBean2.getBannerId())
                                .setBannerType(5).setIsFirstShow(isFirstShow).setIsUniqueId(bannerAdBean2.getIsUniqueId())
                                .setExperimentalGroupId(bannerAdBean2.getExperimentalGroupId()).setExperimentalGroupName(bannerAdBean2.getExperimentalGroupName())
                                .setResourcePosition(bannerAdBean2.getResourcePosition() == null ? 0 : bannerAdBean2.getResourcePosition()),
                        LogFormatter.createLogValue(context).setSeq(bannerAdBean2.getSeq()).setPositionId(bannerAdBean2.getPositionId()), LogFormatter.createLogDetail(context));

                MddRouter.getInstance().createRequest(bannerAdBean2.getRouteUrl()).navigate();
            }

            @Override
            public void onBannerShow(int i, BannerAdBean2 bannerAdBean2) {
                if(bannerAdBean2 == null){
                    return;
                }
                // Increments this banner's exposure count before logging. The first show stores 1
                // and logs "1"; the second stores 2 and logs "0".
                if (!bannerShowedCountMap.containsKey(bannerAdBean2.getBannerId())) {
                    bannerShowedCountMap.put(bannerAdBean2.getBannerId(), 1);
                } else {
                    int showCount = bannerShowedCountMap.get(bannerAdBean2.getBannerId());
                    bannerShowedCountMap.put(bannerAdBean2.getBannerId(), ++showCount);
                }

                Integer count = bannerShowedCountMap.get(bannerAdBean2.getBannerId());

                String isFirstShow = count != null && count == 1 ? "1" : "0";
                String position = LogFormatter.newLogRecordBuilder().setLogValue3(String.valueOf(bannerAdBean2.getSeq())).setLogValue10(bannerAdBean2.getPositionId()).toLogString();
                RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(bannerAdBean2.getRouteUrl(), "", "");
                String log_params = LogFormatter.joinObjects8(bannerAdBean2.getBannerId(), 5, routeLogInfo.getRouteId(), routeLogInfo.getLogValue(), isFirstShow, bannerAdBean2.getIsUniqueId(),bannerAdBean2.getExperimentalGroupId(), bannerAdBean2.getResourcePosition());
                LogFormatter.LogJsonBuilder params = LogFormatter.newLogJsonBuilder();
                if(!TextUtils.isEmpty(bannerAdBean2.getExperimentalGroupName())){
                    params.putValue("experimental_group_name",bannerAdBean2.getExperimentalGroupName());
                }
                LogManager.addActionLogWithExtra(getActivity(), "setting_page", "banner_show", log_params, position, params.toString());

                // The base exposure log takes a null resource position as 0, as the click log
                // does.
                LogManager.addBaseLog("setting_page", "exposure",
                        LogBannerData.createDef(context, routeLogInfo).setBannerId(bannerAdBean2.getBannerId()).setBannerType("5")
                                .setIsFirstShow(isFirstShow).setIsUniqueId(bannerAdBean2.getIsUniqueId()).setExperimentalGroupId(bannerAdBean2.getExperimentalGroupId())
                                .setExperimentalGroupName(bannerAdBean2.getExperimentalGroupName()).setResourcePosition(bannerAdBean2.getResourcePosition() == null ? 0 : bannerAdBean2.getResourcePosition()),
                        LogFormatter.createLogValue(context).setSeq(bannerAdBean2.getSeq()).setPositionId(bannerAdBean2.getPositionId()), LogFormatter.createLogDetail(context));
            }
        });
        top_name_layout = view.findViewById(R.id.top_name_layout);
        top_name_layout_center = view.findViewById(R.id.top_name_layout_center);
        tv_name = view.findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        tv_name_center = view.findViewById(R.id.tv_name_center);
        tv_name_center.setOnClickListener(this);
        setDefaultTextViewShaderStyles(tv_name_center);
        ll_vip = view.findViewById(R.id.ll_vip);
        ll_nickname = view.findViewById(R.id.ll_nickname);
        ll_nickname.setOnClickListener(this);
        tv_name_status = view.findViewById(R.id.tv_name_status);
        tv_name_status_center = view.findViewById(R.id.tv_name_status_center);
        followSumView = view.findViewById(R.id.my_follow_sum_view);
        tvFansNum = view.findViewById(R.id.tv_fans_num);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);

        view.findViewById(R.id.item_fans).setOnClickListener(this);
        view.findViewById(R.id.item_play_history_title_bar).setOnClickListener(this);
        view.findViewById(R.id.item_comment).setOnClickListener(this);
        toMyFollowLayout = view.findViewById(R.id.to_my_follow_layout);
        toMyFollowLayout.setOnClickListener(this);
        // The status bar height is counted only in immersive mode; otherwise the fade range is
        // just the title bar dimension.
        int statusBarHeight = 0;
        if (AppUtil.isImmersiveEnabled()) {
            statusBarHeight = SystemBarUtil.getStatusBarHeight(requireActivity());
        }
        mTitlebarHeight = statusBarHeight;
        mTitlebarHeight += getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mScrollView.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnVerticalScrollChangeListener() {
            @Override
            public void onScrollChange(View who, int scrollY, int oldScrollY, int scrollState) {
                if (styleRenderController != null){
                    styleRenderController.onScrollChanged(scrollY);
                }
                // Fades the title bar in over the first quarter of its height. With a 200 px
                // range, scrollY 25 gives 25/200×4 = 0.5 and scrollY 50 gives 1.0. Anything past
                // the range is fully opaque.
                if (scrollY < mTitlebarHeight) {
                    float alpha = scrollY * 1.0f / mTitlebarHeight * 4;
                    if (alpha > 1) {
                        alpha = 1;
                    }
                    vTitleBar.setAlpha(alpha);
                } else {
                    vTitleBar.setAlpha(1);
                }
                // Posts ToggleEvent(1) while dragging and ToggleEvent(0) when idle; the settling
                // state posts nothing.
                if (scrollState == 1) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleEvent(1));
                } else if (scrollState == 0) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleEvent(0));
                }
                // Keeps the in-feed ad bound to the current scroll offset and passes on the scroll
                // state, presumably so ad visibility and playback can follow it.
                if (infoFlowAdUiCase != null) {
                    infoFlowAdUiCase.bindAdToGroup(mScrollView, 0, scrollY);
                    infoFlowAdUiCase.onPositionChanged(scrollState);
                }

            }
        });
        //礼物盒布局
        layoutMineGift = view.findViewById(R.id.layout_mine_gift);
        //任务文案
        textMineGiftInfo = view.findViewById(R.id.text_mine_gift_info);
        layoutMineGift.setOnClickListener(this);
        //图标
        ivMineSvga = view.findViewById(R.id.siv_mine_gift);
        ivMineSvga.setOnClickListener(this);
        lpMineTop = view.findViewById(R.id.lp_mine_top);
        tvVisitorName = view.findViewById(R.id.tvVisitorName);
        // A logged-in user already held in the session is rendered at once, without waiting for
        // the network fetch that initData starts.
        if (UserSession.isLoggedIn()) {
            setInfo(UserSession.getInstance().getUser());
        }


        // Shared by the VIP and year-card badges; gotoVipMemberShip opens the membership page only
        // for VIP users with a configured URL.
        View.OnClickListener openVIPClick = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                gotoVipMemberShip();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        ivVip.setOnClickListener(openVIPClick);
        ivYearCardVip.setOnClickListener(openVIPClick);

        // Registers a one-shot listener that sizes the background images once the top block has
        // been measured.
        changeBackgroundHeight();
        QMUILinearLayout qMUILinearLayout = view.findViewById(R.id.llPrivacyBlock);
        FrameLayout.LayoutParams layoutParams1 = ((FrameLayout.LayoutParams) qMUILinearLayout.getLayoutParams());
        // Lifts the privacy block above the bottom tab bar and navigation bar; the layout params
        // are cast, so its parent must be a FrameLayout.
        layoutParams1.bottomMargin = getBottomSpaceHeight();
        //信息流广告
        vMiddleMenuInfoFlowAd = view.findViewById(R.id.vMiddleMenuInfoFlowAd);
        flMiddleMenuInfoFlowAdLayout = view.findViewById(R.id.flMiddleMenuInfoFlowAdLayout);
        flMiddleMenuInfoFlowAdContentLayout = view.findViewById(R.id.flMiddleMenuInfoFlowAdContentLayout);
    }

    /**
     * Adds the tab bar height, the navigation bar height (only when tagActivity is set) and 16 dp.
     * For example, 150 px + 126 px + 48 px at 3× density is 324 px.
     */
    public int getBottomSpaceHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.bottom_tabbar_height) + (tagActivity != null ? NavigationBarUtil.INSTANCE.getNavigationBarHeight() : 0)
                + DensityUtils.dp2px(tagActivity, 16);
    }

    /**
     * 刷新粉丝红点位置
     */
    private void refreshFansNumViewLayout() {
        // Sets the dot's left margin to the fans item's window x plus its width minus 14 dp,
        // placing the dot near the item's right edge. For example, x 300, width 200 and 14 dp as
        // 42 px give 458 px. The dot's parent must be a FrameLayout for the cast.
        int[] location = new int[2];
        itemFans.getLocationInWindow(location);
        DebugLog.debug(TAG, "刷新粉丝数量view 位置:" + location[0]);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fansRedDotView.getLayoutParams();
        layoutParams.leftMargin = location[0] + itemFans.getWidth() - DensityUtils.dp2px(context, 14);
        layoutParams.topMargin = DensityUtils.dp2px(context, 0);
        fansRedDotView.setLayoutParams(layoutParams);
    }

    /**
     * 用户信息获得
     *
     * @param user
     */
    private void setInfo(final User user) {
        // The whole body is inside a try block, so an exception stops the remaining rendering
        // without being rethrown. A VOD VIP or a user with a platform-level image gets the
        // left-aligned name layout; everyone else gets the centred one.
        try {
            this.member = user;
            //用户是否有平台等级信息
            boolean hasPlatform = !TextUtils.isEmpty(member.getPlatformLevelImg());
            if (member.getIsVodVip() > 0 || hasPlatform) {
                //平台等级用户或是 vip用户
                top_name_layout_center.setVisibility(View.GONE);
                top_name_layout.setVisibility(View.VISIBLE);
            } else {
                top_name_layout_center.setVisibility(View.VISIBLE);
                top_name_layout.setVisibility(View.GONE);
            }
            // The real name is used when the nickname is empty, and the title bar copies whatever
            // tv_name ends up showing.
            if (TextUtils.isEmpty(user.getNickName())) {
                tv_name.setText(user.getRealName());
                tv_name_center.setText(user.getRealName());
            } else {
                tv_name.setText(user.getNickName());
                tv_name_center.setText(user.getNickName());
            }
            tvTitleBarName.setText(tv_name.getText());
            com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadUrl(getActivity(), avatarView, user.getHeadimgurl(), new ImageLoaderOption().withPlaceholderId(R.drawable.ic_default_logo));
            layoutMineGift.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE : View.GONE);
            followSumView.setText(AppUtil.formatCount(user.getFollowQty()));
            tvCommentNum.setText(AppUtil.formatCount(user.getPostQty() + user.getPostCommentQty()));
            tvFansNum.setText(AppUtil.formatCount(user.getFansQty()));
            // 根据用户信息 绘制界面
            List<UpdateNickNameModel> applyApproves = member.getMemberInfoApproves();
            // Type 0 approvals control the avatar cover and type 1 approvals the nickname
            // "pending" labels. Status 0 turns them on and other statuses turn them off. A later
            // entry of the same type overrides an earlier one, and a type with no entry is reset
            // to off.
            if (applyApproves != null && applyApproves.size() != 0) {
                boolean bHeadIng = false;
                boolean bLogIng = false;
                for (UpdateNickNameModel approve : applyApproves) {
                    if (approve.getType() == 0) {
                        bHeadIng = true;
                        if (approve.getStatus() == 0) {
                            avatarView.setCover(true);
                        } else {
                            avatarView.setCover(false);
                        }
                    }
                    if (approve.getType() == 1) {
                        bLogIng = true;
                        if (approve.getStatus() == 0) {
                            tv_name_status.setVisibility(View.VISIBLE);
                            tv_name_status_center.setVisibility(View.VISIBLE);
                        } else {
                            tv_name_status.setVisibility(View.GONE);
                            tv_name_status_center.setVisibility(View.GONE);
                        }
                    }
                }
                if (!bHeadIng) {
                    avatarView.setCover(false);
                }
                if (!bLogIng) {
                    tv_name_status.setVisibility(View.GONE);
                    tv_name_status_center.setVisibility(View.GONE);
                }
            } else {
                avatarView.setCover(false);
                tv_name_status.setVisibility(View.GONE);
                tv_name_status_center.setVisibility(View.GONE);
            }

            // The head pendant is shown only when the user has a pendant URL.
            String headPendantUrl = user.getHeadPendantUrl();
            if (TextUtils.isEmpty(headPendantUrl)) {
                imgTopHeadBg.setVisibility(View.GONE);
            } else {
                imgTopHeadBg.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadImageWithResId(context, imgTopHeadBg, headPendantUrl, -1);
            }

            vMemberInfo.setVisibility(View.VISIBLE);
            user.getMemberPurse();

            // setVipInfo also renders the task button, VIP button and activity card. The platform
            // level runs after it because it makes the VIP row visible again when an image exists.
            setVipInfo(user);
            //用户平台等级信息
            setPlatformLevelInfo(user);

            logVipBuyBtn("vip_buy_btn_show");
            // Must run after the name texts above, because for guests it replaces them with the
            // login prompt.
            setGuestInfo(member);
            renderTaskButton();
            if (styleRenderController != null){
                styleRenderController.refreshStyle();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Guests see a login or login-or-register prompt depending on whether REGISTER_MODE_ENABLE is
     * 1. The title bar and visitor label show the guest's nickname. Non-guests have the visitor
     * label hidden.
     */
    private void setGuestInfo(User member) {
        if (UserSession.isLoggedIn() && UserSession.isGuest()) {
            if(PreferenceUtils.getInt("REGISTER_MODE_ENABLE",0) == 1){
                tv_name.setText(R.string.mine_login_or_register);
                tv_name_center.setText(R.string.mine_login_or_register);
            }else {
                tv_name.setText(R.string.mine_login_account);
                tv_name_center.setText(R.string.mine_login_account);
            }
            tvTitleBarName.setText(member.getNickName());
            tvVisitorName.setText(member.getNickName());
            tvVisitorName.setVisibility(View.VISIBLE);
        } else {
            tvVisitorName.setVisibility(View.GONE);
        }
    }


    /**
     * True only when the view is visible, has a tag and the tag equals the URL, which lets
     * setPlatformLevelInfo skip reloading the same image. An empty URL never matches.
     */
    private boolean isSameUrl(SVGAImageView svgaImageView, String url) {
        if (TextUtils.isEmpty(url)) return false;
        return svgaImageView.getVisibility() == View.VISIBLE
                    && svgaImageView.getTag(R.id.tag_data) != null
                    && TextUtils.equals(url, String.valueOf(svgaImageView.getTag(R.id.tag_data)));
    }
    /**
     * 平台等级信息
     *
     * @param member
     */
    private void setPlatformLevelInfo(User member) {
        // An empty URL hides only the platform image and leaves the VIP row as it is. An SVGA URL
        // is tagged before loading; a bitmap is tagged only after it loads, so a failed bitmap
        // load is tried again next time.
        final String url = member.getPlatformLevelImg();

        if (TextUtils.isEmpty(url)) {
            ivPlatform.setVisibility(View.GONE);
        } else {
            if (isSameUrl(ivPlatform,url)) return;

            ivPlatform.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.VISIBLE);
            // Clears the old image so it does not show while the new one loads.
            ivPlatform.setImageResource(0);
            if (StringUtils.isSvga(url)){
                ivPlatform.setTag(R.id.tag_data, url);
                SvgaImageCache.getInstance().loadSvgaSimple(context, ivPlatform, url);
            }else {
                com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadBitmapAsync(getActivity(), url, new ImageLoaderOption(), bitmap -> {
                    if (null == bitmap) {
                        ivPlatform.setImageResource(R.drawable.default_image);
                        ivPlatform.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The 17 dp value is multiplied by the bitmap's width-to-height ratio to get
                    // the view width. For example, a 60×20 bitmap gives 3.0 × 17 dp = 51 dp.
                    float whscale = (float) bitmap.getWidth() / bitmap.getHeight();
                    int widthPx = DensityUtils.dp2px(context, 17);
                    ivPlatform.getLayoutParams().width = (int) (whscale * widthPx);
                    ivPlatform.setImageBitmap(bitmap);
                    ivPlatform.setVisibility(View.VISIBLE);
                    ivPlatform.setTag(R.id.tag_data, url);
                });
            }

        }
    }

    /**
     * 点击行为
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Every tap on a name view sends guests to login and everyone else through avatarClicked.
        // The follow branch returns early for logged-out users, so it records the click tracking
        // itself before returning.
        switch (view.getId()) {
            case R.id.iv_avatar:
                avatarClicked();
                break;
            case R.id.tv_title_bar_name:
            case R.id.ll_nickname:
            case R.id.tv_name:
            case R.id.tv_name_center:
                if(UserSession.isGuest()){
                    goLogin();
                    LogManager.addDefaultActionLog(context, "setting_page", "login_btn_click", "-1,-1", LogFormatter.emptyLogRecord());
                }else {
                    avatarClicked();
                }
                break;
            case R.id.item_fans: //我的粉丝
                LogManager.logEventDeprecated(getContext(), "setting_page", "my_collection", "-1", "-1");
                myFans();
                break;
            case R.id.item_play_history_title_no_data_bar:
            case R.id.item_play_history_title_bar:
                LogManager.logEventDeprecated(getContext(), "vhistory_page", "click", "-1", LogFormatter.emptyLogRecord());
                LogManager.addDefaultActionLog(context, "setting_page", "vhistory_page_show", "-1", LogFormatter.emptyLogRecord());
                MddParentLogCommonBean bean = PageLogHelper.INSTANCE.getParentBean(context);
                if (null != bean) {
                    bean.setParentCategory("setting_page").begin();
                }
                MddRouter.getService().playHistory();
                break;
            case R.id.item_comment:  //我的发言
                LogManager.addDefaultActionLog(getContext(), "setting_page", "my_speech", "-1", LogFormatter.emptyLogRecord());
                myComment();
                break;
            case R.id.to_my_follow_layout:  //关注
                LogManager.addDefaultActionLog(getContext(), "setting_page", "my_follow", "-1", LogFormatter.emptyLogRecord());
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(getActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // My Follow opens with the USERNAME and UUID stored in preferences rather than
                // with member.
                MyFollowActivity.startActivity(getActivity(), PreferenceUtils.getString("USERNAME"), PreferenceUtils.getString("UUID"), true);
                break;
            case R.id.btn_open_vip:  //开通vip
                gotoVipPay();
                break;
            case R.id.layout_mine_gift:
            case R.id.siv_mine_gift:
                log.myTaskClick();
                MddRouter.getService().taskCenter();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void goLogin() {
        LoginRouter.showDefaultLoginDialog(getActivity());
    }

    /**
     * 用户头像点击
     */
    private void avatarClicked() {
        // Checks run in order: not logged in leads to login; no rendered member is treated as an
        // expired session, which is cleared and logged out before login; an empty stored UUID
        // leads to login; otherwise the member page opens for that UUID.
        if (!UserSession.isLoggedIn()) {
            goLogin();
            return;
        }
        if (member == null) {
            tokenTimeout();
            goLogin();
            return;
        }
        String uuid = PreferenceUtils.getString("UUID", "");
        if (TextUtils.isEmpty(uuid)) {
            goLogin();
            return;
        }
        LogManager.addDefaultActionLog(getActivity(), "setting_page", "my_member_click", uuid, LogFormatter.emptyLogRecord());
        MemberPageActivity.startIntent(context, uuid);
    }

    /**
     * 登录失效时清理并退出登录
     */
    private void tokenTimeout() {
        // Clears the history helper's shown keys before the application-wide logout.
        if (mineHistoryController != null) {
            mineHistoryController.clearShownKeys();
        }
        MddApplication.logout();
    }

    /**
     * 上传日志
     * clickType “vip_buy_btn_click”：点击时上报   "vip_buy_btn_show":页面展示时上报
     */
    private void logVipBuyBtn(String clickType) {
        // A click logs 0 when vipEffectiveDifferenceDay is positive, otherwise 15 for a VOD VIP or
        // 4 for anyone else. A show logs 0 for a VOD VIP and 4 otherwise. For example, a VOD VIP
        // with a difference of 0 logs 15 on click. Nothing is logged when member is null.
        if (member == null) return;
        int monthVip = member.getIsVodVip() > 0 ? 15 : 4;
        int yearCardVip = member.getVipEffectiveDifferenceDay() > 0 ? 0 : monthVip;
        String logParams;
        // The type is chosen by its suffix, so any clickType ending in "click" takes the click
        // branch.
        if (clickType.endsWith("click")) {
            logParams = LogFormatter.joinObjects5("-1", "-1", "-1", yearCardVip, "-1");
        } else {
            logParams = LogFormatter.joinObjects5("-1", "-1", "-1", member.getIsVodVip() > 0 ? 0 : 4, "-1");
        }
        LogManager.addDefaultActionLog(getActivity(), "setting_page", clickType, logParams, LogFormatter.emptyLogRecord());
    }

    /**
     * 我的粉丝跳转
     */
    private void myFans() {
        // Needs a logged-in session and a rendered member; without a member the tap does nothing.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getActivity());
            return;
        }
        if (member == null) return;
        FansListActivity.startActivityFromMine(getActivity(), member.getUuid(), member.getNickName(), true);
    }

    /**
     * 刷新播放历史
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePlayHistoryEvent(SkipEvent todoEvent) {
        // On a SkipEvent the play history is reloaded.
        DebugLog.error(TAG, "UpdatePlayHistoryEvent");
        if (mineHistoryController != null) {
            mineHistoryController.loadPlayHistory();
        }
    }
    /**
     * 点击开通vip
     */
    private void gotoVipPay() {
        // The click is logged first. A configured transfer H5 page takes priority; otherwise the
        // pay route opens with 1 for year-card users and 0 for others.
        logVipBuyBtn("vip_buy_btn_click");

        String transferH5Url = getJumpTransferH5Url();
        if (!TextUtils.isEmpty(transferH5Url)) {
            MddRouter.getService().web(transferH5Url);
            return;
        }

        //默认走开通vip接口
        MddRouter.getService().vipPay(UserSession.isYearCardVip() ? 1:0, 0);
    }

    /**
     * 会员权益页跳转
     */
    private void gotoVipMemberShip() {
        // Opens the membership page only for logged-in VIP or year-card users when
        // MEMBERSHIP_H5_URL is set; in every other case the tap does nothing.
        if (UserSession.isLoggedIn() && (UserSession.isVip() || UserSession.isYearCardVip())) {
            String membershipUrl = PreferenceUtils.getString("MEMBERSHIP_H5_URL", "");
            if (!TextUtils.isEmpty(membershipUrl)) {
                MddRouter.getService().web(membershipUrl);
            }
        }
    }

    /**
     * Picks users by the stored LOCATION_TRANSFER_USER_TYPE: "0" means VIP but not year card, "1"
     * means everyone, "2" means year card only and "3" means any VIP. Any other value, or a
     * logged-out user, returns null. The returned config URL may itself be empty, and the caller
     * checks that.
     */
    private String getJumpTransferH5Url() {
        if (!UserSession.isLoggedIn()) {
            return null;
        }

        boolean jumpH5 = false;
        String userType = PreferenceUtils.getString("LOCATION_TRANSFER_USER_TYPE", "0");
        switch (userType) {
            case "0":
                if (UserSession.isVip() && !UserSession.isYearCardVip()) {
                    jumpH5 = true;
                }
                break;
            case "1":
                jumpH5 = true;
                break;
            case "2":
                jumpH5 = UserSession.isYearCardVip();
                break;
            case "3":
                if (UserSession.isVip() || UserSession.isYearCardVip()) {
                    jumpH5 = true;
                }
                break;
            default:
                break;
        }

        if (jumpH5) {
            String mineVipEntryTransferH5Url = AppUrlConfig.Companion.getInstance().getMineVipEntryTransferH5Url();
            return mineVipEntryTransferH5Url;
        }

        return null;
    }


    /**
     * 我的评论 跳转
     */
    private void myComment() {
        // Marks setting_page as the parent category before opening My Comments, so that page can
        // attribute its logs.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(getActivity());
            return;
        }
        PageLogHelper.INSTANCE.markParentCategory(getActivity(), "setting_page");
        Intent intent = new Intent(getActivity(), MyCommentActivity.class);
        startActivity(intent);
    }

    /**
     * Handles only SUCCESS with data and TOKEN_EXPIRED; every other status is ignored.
     */
    public Observer infoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> userResource) {
            // A token that differs from the stored one is logged, and the user is then saved and
            // the token updated before rendering.
            if (userResource.status == Status.SUCCESS && userResource.data != null) {
                member = userResource.data;
                String oldToken = PreferenceUtils.getString("TOKEN", "");
                String newToken = member.getAppToken();
                if(!oldToken.equals(newToken)){
                    LogManager.logEventDeprecated(FragmentMine.this.context,"-1","apptoken_expire","-1,-1","");
                }
                // Captured before saveUser, so the check after rendering can tell whether saving
                // the new user changed the VIP or year-card state.
                boolean lastIsVodVip = UserSession.isVip();
                boolean lastIsYearVip = UserSession.isYearCardVip();
                PreferenceUtils.putString("UUID", member.getUuid());
                UserSession.getInstance().saveUser(member);
                DebugLog.error("f", "个人信息。。。" + member.toString());

                UserSession.updateToken(member);
                //刷新个人信息
                setInfo(member);
                // The theme is restyled only when the VIP or year-card state changed, so a routine
                // refresh skips the restyle.
                if (lastIsVodVip != UserSession.isVip() || lastIsYearVip != UserSession.isYearCardVip())
                changeThemeStyle();

            } else if (userResource.status == Status.TOKEN_EXPIRED) {
                mainActivity.handleTokenExpired();
            }
        }
    };

    /**
     * 是否为主播的检查结果回调
     */
    public Observer checkIsAnchorObserver = new Observer<Resource<CheckIsAnchorModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckIsAnchorModel> model) {
            // Stores the anchor result in CHECK_IS_ANCHOR; once it is true, updateInfo stops
            // asking again. The menus are then refreshed with a delay.
            if (model.status == Status.SUCCESS && model.data != null) {
                CheckIsAnchorModel result = model.data;
                if (result == null) return;
                PreferenceUtils.putBoolean("CHECK_IS_ANCHOR", result.isResult());
                if (mineMenuController != null) {
                    mineMenuController.refreshMenusDelayed();
                }
            }
        }
    };

    /**
     * 页面引导信息回调
     */
    public Observer pageGuideObserver = new Observer<Resource<PageGuide>>() {
        @Override
        public void onChanged(Resource<PageGuide> resource) {
            // Stores the page guide in UserLevelManager, where onClearNewGuideEvent and the menus
            // read it.
            if (resource.status == Status.SUCCESS && resource.data != null) {
                PageGuide pageGuide = resource.data;
                UserLevelManager.getInstance().setPageGuide(pageGuide);
            }
        }
    };


    /**
     * 签到任务
     */
    private void renderTaskButton() {
        // Guests get no task button at all. Otherwise cases are checked in priority order: a
        // claimable sign-in award, a newbie guide, a mission-centre guide, then the sign-in state.
        // With no mission info, every flag below stays false and the last branch is used.
        if(UserSession.isGuest()){
            layoutMineGift.setVisibility(View.GONE);
            ivMineSvga.setVisibility(View.GONE);
            return;
        }
        MemberMissionInfo memberMissionInfo = UserLevelManager.getInstance().getMissionInfo();
        boolean hasSignAward = false; // 有签到奖励可领取：显示svga
        if (memberMissionInfo != null) hasSignAward = memberMissionInfo.getHasAwardAccept() == 1;

        boolean hasSignGuide = false; // 有新手任务：展示新手任务引导
        if (memberMissionInfo != null) hasSignGuide = memberMissionInfo.getHasNewbieMission() == 1;

        boolean hasMissionCentreGuide = false;
        if (memberMissionInfo != null && memberMissionInfo.getMissionCentreGuide() != null && !TextUtils.isEmpty(memberMissionInfo.getMissionCentreGuide().getBigIconUrl()))
            hasMissionCentreGuide = true;

        // True means not signed in today (hasSignIn is 0); with no mission info it stays false.
        boolean hasSign = false;  // 当天未签到
        if (memberMissionInfo != null) hasSign = memberMissionInfo.getHasSignIn() == 0;

        // True when mission info reports tasks that can be done (hasMission is 1); it decides the
        // text in the signed-in branch below.
        boolean hasTaskGuide = false;
        // 有可做的任务
        if (memberMissionInfo != null) hasTaskGuide = memberMissionInfo.getHasMission() == 1;


        // Only the award branch and the final sign-in branch set this, so the two guide branches
        // keep their own small icon and skip the theme icon step.
        boolean visibleFlag = false;

        if (hasSignAward) {
            visibleFlag = true;
            layoutMineGift.setVisibility(View.INVISIBLE);
            if(AppStartupManager.isFullMode()){
                ivMineSvga.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadSvgaNoCallback(context, ivMineSvga, "mine_mission_unget_anim.svga", true);
            }else {
                // Outside full mode the animation view is tagged as stopped and hidden instead of
                // playing.
                ivMineSvga.setTag(R.id.svg_stop_paly,true);
                ivMineSvga.D(true);
                ivMineSvga.m();
                ivMineSvga.setVisibility(View.GONE);
            }


        } else if (hasSignGuide && memberMissionInfo.getNewbieMissionGuide() != null) {
            // The newbie guide supplies the button text and small icon, and the animation view is
            // made invisible and tagged as stopped.
            layoutMineGift.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE:View.GONE);
            ivMineSvga.setVisibility(View.INVISIBLE);
            ivMineSvga.setTag(R.id.svg_stop_paly,true);
            ivMineSvga.D(true);
            ivMineSvga.m();

            MemberMissionInfo.Guide newTaskGuide = memberMissionInfo.getNewbieMissionGuide();
            textMineGiftInfo.setText(newTaskGuide.getCopywriting());
            SvgaImageCache.getInstance().loadImageSimple(getContext(), imgMineGiftInfo, newTaskGuide.getSmallIconUrl());
        } else if (hasMissionCentreGuide && (memberMissionInfo.getMissionCentreGuide() != null)) {
            //我的任务
            layoutMineGift.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE:View.GONE);
            // The mission-centre guide is used the same way as the newbie guide when no newbie
            // guide applies.
            ivMineSvga.setVisibility(View.INVISIBLE);
            ivMineSvga.setTag(R.id.svg_stop_paly,true);
            ivMineSvga.D(true);
            ivMineSvga.m();
            MemberMissionInfo.Guide missionCentreGuide = memberMissionInfo.getMissionCentreGuide();
            textMineGiftInfo.setText(missionCentreGuide.getCopywriting());
            SvgaImageCache.getInstance().loadImageSimple(getContext(), imgMineGiftInfo, missionCentreGuide.getSmallIconUrl());

        } else {
            // Logged-in users who have already signed in (or have no mission info) see the button
            // with task text. Everyone else gets the unsigned-in animation in full mode.
            String text = "签到有奖";
            if (UserSession.isLoggedIn() && !hasSign) {
                visibleFlag = true;
                layoutMineGift.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE:View.GONE);
                ivMineSvga.setVisibility(View.INVISIBLE);
                ivMineSvga.setTag(R.id.svg_stop_paly,true);
                if (hasTaskGuide){
                    text = "做任务领奖励";
                }else{
                    text = UserSession.isLoggedIn() ? "任务中心" : "签到有奖";
                }
                ivMineSvga.setTag(R.id.svg_stop_paly,true);
            } else {
                visibleFlag = true;
                text = "签到有奖";
                layoutMineGift.setVisibility(View.INVISIBLE);
                if(AppStartupManager.isFullMode()){
                    ivMineSvga.setVisibility(View.VISIBLE);
                    SvgaImageCache.getInstance().loadSvgaNoCallback(context, ivMineSvga, "mine_mission_unsign_anim.svga", true);
                }else {
                    ivMineSvga.setTag(R.id.svg_stop_paly,true);
                    ivMineSvga.D(true);
                    ivMineSvga.m();
                    ivMineSvga.setVisibility(View.GONE);
                }
            }
            textMineGiftInfo.setText(text);

        }
        if (!visibleFlag) {
            return;
        }

        // A theme mission icon is loaded as a BitmapDrawable from its path; otherwise the VIP or
        // default gift icon is used.
        ThemeConfigModel.MineConfig mineConfig = getCurrentTheme();
        boolean hasMissionIcon = false;
        if (mineConfig != null && mineConfig.getMission() != null && !TextUtils.isEmpty(mineConfig.getMission().getIcon())) {
            hasMissionIcon = true;
            BitmapDrawable drawable = new BitmapDrawable(mainActivity.getResources(), mineConfig.getMission().getIcon());
            imgMineGiftInfo.setImageDrawable(drawable);
        }
        if (!hasMissionIcon) {
            if (UserSession.isLoggedIn() && UserSession.isVip()) {
                imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip);
            } else {
                imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift);
            }
        }
    }

    /**
     * Returns the style controller's theme config, or null when there is no controller or no
     * config; callers then fall back to local styling.
     */
    @Nullable
    private ThemeConfigModel.MineConfig getCurrentTheme() {
        if (styleRenderController != null) {
            return styleRenderController.getMineConfig();
        }
        return null;
    }


    /**
     * Only logged-in users trigger the guide request, and its result arrives through
     * pageGuideObserver.
     */
    private void refreshMyPageGuide() {
        if (userCenterViewModel != null) {
            GetAdListParam getAdListParam = new GetAdListParam();
            getAdListParam.setNum("ad_my_page");
            getAdListParam.setShowMultipleAd(1);
            if (UserSession.isLoggedIn()) {
                userCenterViewModel.setMyPageGuideParam(new NoneParam());
            }
        }
    }

    /**
     * 更新用户信息
     */
    private void updateInfo() {
        // Fetches member info and, while CHECK_IS_ANCHOR is still false, asks whether the user is
        // an anchor.
        if (!UserSession.isLoggedIn()) return;
        //个人信息拉取
        fetchMemberInfo();
        //是否为主播
        if (!PreferenceUtils.getBoolean("CHECK_IS_ANCHOR", false)) {
            if (userCenterViewModel != null) {
                userCenterViewModel.checkIsAnchor(new NoneParam());
            }
        }
    }

    private void fetchMemberInfo() {
        // Throttled to one request per 1000 ms; the result arrives through infoObserver.
        if (userCenterViewModel != null && UserSession.isLoggedIn()) {
            if (!ClickThrottle.tryAcquire("fetchMemberInfo", 1000)) {
                return;
            }
            userCenterViewModel.setInfoParam(new GetMemberInfoParam(1));
        }
    }

    //更新有关vip信息
    private void updateCheckLoginView() {
        // Without a view nothing is changed. Logged-out users get the reset header from
        // logoutHideView; then the background height and theme are reapplied in both cases.
        if (getView() == null) return;

        if (UserSession.isLoggedIn()) {
            tvVipStatus.setVisibility(View.VISIBLE);
        } else {
            logoutHideView();
        }

        //设置背景高度
        changeBackgroundHeight();
        //更换背景  文字等样式
        changeThemeStyle();

    }

    /**
     * Currently only re-evaluates the fans dot from the global counter.
     */
    public void updateRedDotView(){
        initRedDotView();
    }
    /**
     * 更换皮肤 时需要的表层样式
     */
    private void changeThemeStyle() {
        // The theme config from the style controller wins over local drawables. The task button is
        // re-rendered afterwards because its icon depends on the theme.
        ThemeConfigModel.MineConfig config = getCurrentTheme();
        if (config != null) {
            changeNetThemeStyle(config);
        } else {
            changeLocalThemeStyle();
        }
        renderTaskButton();
    }

    /**
     * 本地自定义
     */
    private void changeLocalThemeStyle() {
        //设置状态栏颜色状态
        updateStatusBarTextColor();

        // Year card is checked before plain VIP, so a user with both gets the year-card assets.
        // The non-VIP branch also picks the experience card when UserSession reports an experience
        // VIP.
        if (UserSession.isLoggedIn() && UserSession.isYearCardVip()) {
            setVipTextViewShaderStyles(tv_name);
            setVipTextViewShaderStyles(tvTitleBarName);
            setVipTextViewShaderStyles(tv_name_center);
            setVipTextViewShaderStyles(tvVisitorName);
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_year_card_vip_card_bg);
            iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_year_card);
            tv_top_menu_vip_open_vip_btn.setVisibility(View.GONE);
            tvVipStatus.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadResourceImage(context, vBg, R.drawable.tab_mine_vip_year_card_bg, true);
            SvgaImageCache.getInstance().loadResourceImage(context, imgTitleTopBg, R.drawable.tab_mine_vip_year_card_bg, true);
            layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape_vip);
            imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip);

            textMineGiftInfo.setTextColor(giftTextVipColor);
            textMineGiftInfo.setShadowLayer(3, 0, 3, giftTextVipShadowColor);
        }else if (UserSession.isLoggedIn() && UserSession.isVip()) {
            setVipTextViewShaderStyles(tv_name);
            setVipTextViewShaderStyles(tvTitleBarName);
            setVipTextViewShaderStyles(tv_name_center);
            setVipTextViewShaderStyles(tvVisitorName);
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_vip_card_bg);
            iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_vip_card);
            tv_top_menu_vip_open_vip_btn.setVisibility(View.GONE);
            tvVipStatus.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadResourceImage(context, vBg, R.drawable.tab_mine_vip_bg, true);
            SvgaImageCache.getInstance().loadResourceImage(context, imgTitleTopBg, R.drawable.tab_mine_vip_bg, true);
            layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape_vip);
            imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip);

            textMineGiftInfo.setTextColor(giftTextVipColor);
            textMineGiftInfo.setShadowLayer(3, 0, 3, giftTextVipShadowColor);
        } else {
            if (UserSession.isLoggedIn()) {
                setBlackTextViewShaderStyles(tv_name);
                setBlackTextViewShaderStyles(tvTitleBarName);
                setBlackTextViewShaderStyles(tv_name_center);

                // Guests are logged in but still get the default gradient on both name views, over
                // the plain colour set just above.
                if (UserSession.isGuest()) {
                    setDefaultTextViewShaderStyles(tv_name);
                    setDefaultTextViewShaderStyles(tv_name_center);
                }
            } else {
                //设置默认样式
                setDefaultTextViewShaderStyles(tv_name);
                setDefaultTextViewShaderStyles(tvTitleBarName);
                setDefaultTextViewShaderStyles(tv_name_center);
            }
            tvVisitorName.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_9D9FA8, context.getTheme()));
            tv_top_menu_vip_open_vip_btn.setVisibility(View.VISIBLE);
            if (UserSession.isExperienceVip()) {
                tvVipStatus.setVisibility(View.VISIBLE);
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_experience_vip_card_bg);
                iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_experience_vip);
            } else {
                tvVipStatus.setVisibility(View.GONE);
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_no_vip_card_bg);
                iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_no_vip);
            }
            SvgaImageCache.getInstance().loadResourceImage(context, vBg, R.drawable.tab_mine_not_vip_bg, true);
            SvgaImageCache.getInstance().loadResourceImage(context, imgTitleTopBg, R.drawable.tab_mine_not_vip_bg, true);
            imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift);
            layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape);

            textMineGiftInfo.setTextColor(giftTextDefColor);
            textMineGiftInfo.setShadowLayer(3, 0, 3, giftTextDefShadowColor);
        }
    }

    /**
     * 网络获取配置
     *
     * @param config
     */
    private void changeNetThemeStyle(ThemeConfigModel.MineConfig config) {
        //设置状态栏颜色状态
        updateStatusBarTextColor();

        // The background image comes from a local file path in the config, loaded into both
        // background views with cross-fade, grayscale and fade enabled.
        DebugLog.debug(TAG, "changeNetThemeStyle");


        //设置背景图片
        String backgroundImage = config.getBackgroundImage();
        ImageLoaderOption options = ImageLoaderOption.obtain()
                .enableCrossFade()
                .enableGrayscale()
                .enableFade();
        com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadFile(context, vBg, new File(backgroundImage), options);

        com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadFile(context, imgTitleTopBg, new File(backgroundImage), options);

        String missionTextColor = null;
        String missionShadowColor = null;
        String missionIcon = null;
        String textGradientColor[] = null;
        if (config.getMission() != null) {
            missionIcon = config.getMission().getIcon();
            missionTextColor = config.getMission().getTextColor();
            missionShadowColor = config.getMission().getTextShadowColor();
            textGradientColor = config.getMission().getBackgroundColor();
        }
        //设置昵称颜色
        ActivityUtils.setTextColor(tvTitleBarName, config.getNicknameTextColor());
        ActivityUtils.setTextColor(tv_name_center, config.getNicknameTextColor());
        ActivityUtils.setTextColor(tvVisitorName,  config.getNicknameTextColor());
        // When ActivityUtils.setTextColor returns false for tv_name, the four name views fall back
        // to the tiered VIP, logged-in or default styles.
        if (!ActivityUtils.setTextColor(tv_name, config.getNicknameTextColor())) {
            if (UserSession.isLoggedIn() && UserSession.isVip()) {
                setVipTextViewShaderStyles(tv_name);
                setVipTextViewShaderStyles(tvTitleBarName);
                setVipTextViewShaderStyles(tv_name_center);
                setVipTextViewShaderStyles(tvVisitorName);
            } else {
                if (UserSession.isLoggedIn()) {
                    setBlackTextViewShaderStyles(tv_name);
                    setBlackTextViewShaderStyles(tvTitleBarName);
                    setBlackTextViewShaderStyles(tv_name_center);
                    if (UserSession.isGuest()) {
                        setDefaultTextViewShaderStyles(tv_name);
                        setDefaultTextViewShaderStyles(tv_name_center);
                    }
                } else {
                    setDefaultTextViewShaderStyles(tv_name);
                    setDefaultTextViewShaderStyles(tvTitleBarName);
                    setDefaultTextViewShaderStyles(tv_name_center);
                }
                tvVisitorName.setTextColor(
                        ResourcesCompat.getColor(getResources(), R.color.color_9D9FA8, context.getTheme()));
            }
        }

        // The mission colours from the config are used when they parse; otherwise the year-card,
        // VIP or default palette fields are the fallbacks.
        int textShadowColor;
        if (UserSession.isLoggedIn() && UserSession.isYearCardVip()) {
            textMineGiftInfo.setTextColor(ActivityUtils.parseColor(missionTextColor, giftTextVipColor));
            textShadowColor = ActivityUtils.parseColor(missionShadowColor, giftTextVipShadowColor);
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_year_card_vip_card_bg);
            iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_year_card);
            tvVipStatus.setVisibility(View.VISIBLE);
            tv_top_menu_vip_open_vip_btn.setVisibility(View.GONE);

        } else if (UserSession.isLoggedIn() && UserSession.isVip()) {
            textMineGiftInfo.setTextColor(ActivityUtils.parseColor(missionTextColor, giftTextVipColor));
            textShadowColor = ActivityUtils.parseColor(missionShadowColor, giftTextVipShadowColor);
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_vip_card_bg);
            iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_vip_card);
            tvVipStatus.setVisibility(View.VISIBLE);
            tv_top_menu_vip_open_vip_btn.setVisibility(View.GONE);
        } else {
            //设置任务按钮文字颜色
            textMineGiftInfo.setTextColor(ActivityUtils.parseColor(missionTextColor, giftTextDefColor));
            textShadowColor = ActivityUtils.parseColor(missionShadowColor, giftTextDefShadowColor);

            if (UserSession.isLoggedIn() && UserSession.isExperienceVip()) {
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_experience_vip_card_bg);
                iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_experience_vip);
                tvVipStatus.setVisibility(View.VISIBLE);
                tv_top_menu_vip_open_vip_btn.setVisibility(View.VISIBLE);
            } else {
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_no_vip_card_bg);
                iv_top_menu_vip_card_vipicon.setImageResource(R.drawable.ic_post_top_no_vip);
                tvVipStatus.setVisibility(View.GONE);
                tv_top_menu_vip_open_vip_btn.setVisibility(View.VISIBLE);
            }
        }

        //设置任务按钮背景色
        if (!setTaskGradientBg(layoutMineGift, textGradientColor)) {
            // Used when the config gives no usable gradient; setTaskGradientBg has already set the
            // button's visibility by full mode either way.
            if (UserSession.isLoggedIn() && UserSession.isVip()) {
                //设置默认背景
                layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape_vip);
            } else {
                //设置默认背景
                layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape);
            }
        }

        //设置任务按钮文字阴影
        textMineGiftInfo.setShadowLayer(3, 0, 3, textShadowColor);

        //设置任务按钮图标
        boolean setSucess = false;
        // The config icon is loaded from a path, in the same way as in renderTaskButton.
        if (!TextUtils.isEmpty(missionIcon)) {
            BitmapDrawable drawable = new BitmapDrawable(mainActivity.getResources(), config.getMission().getIcon());
            imgMineGiftInfo.setImageDrawable(drawable);
            setSucess = true;
        }

        if (!setSucess) {
            if (UserSession.isLoggedIn() && UserSession.isVip()) {
                imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip);
            } else {
                imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift);
            }
        }


        if(styleRenderController != null){
            styleRenderController.refreshStyle();
        }
    }



    /**
     * 退出后icon
     */
    private void logoutHideView() {
        // Resets the header to a logged-out state: default avatar, zero counts and login prompts.
        // The VIP button keeps a configured guide's text if there is one. The play-history item is
        // hidden, but its empty-state bar still shows in full mode.
        tvTitleBarName.setText(R.string.mine_login_or_register);
        setDefaultTextViewShaderStyles(tvTitleBarName);
        tvVipStatus.setVisibility(View.VISIBLE);
        imgTopHeadBg.setVisibility(View.GONE);
        ll_vip.setVisibility(View.GONE);
        ivUserVip.setVisibility(View.GONE);

        tv_name.setText("点击登录");
        tv_name_center.setText(R.string.mine_login_or_register);
        setDefaultTextViewShaderStyles(tv_name_center);

        avatarView.setVip(false);
        avatarView.setImageResource(R.drawable.ic_default_logo);
        avatarView.setCover(false);
        followSumView.setText("0");
        tvCommentNum.setText("0");
        tvFansNum.setText("0");
        tvBtnOpenVip.setTextColor(Color.parseColor("#cc4A4A4A"));
        // renderVipButton returns false without a type-1 guide; this default label then replaces
        // the text it set.
        if (!renderVipButton()) {
            tvBtnOpenVip.setText("开通VIP");
        }
        renderActivityCard();
        top_name_layout.setVisibility(View.GONE);
        top_name_layout_center.setVisibility(View.VISIBLE);
        tv_name_status.setVisibility(View.GONE);
        tv_name_status_center.setVisibility(View.GONE);
        vMemberInfo.setVisibility(View.VISIBLE);
        vItemPlayHistory.setVisibility(View.GONE);
        item_play_history_title_no_data_bar.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE:View.GONE);
        if (styleRenderController != null){
            styleRenderController.refreshStyle();
        }

    }


    /**
     * Forwards page show to the history helper and then to the playback helper, each only if it
     * exists.
     */
    @Override
    public void videoListPageShow() {
        if (mineHistoryController != null) {
            mineHistoryController.onPageShow();
        }

        if (this.scrollableListPlayUtil != null)
            scrollableListPlayUtil.onPageShow();
    }

    @Override
    public void videoListPageHide() {
        if (mineHistoryController != null) {
            mineHistoryController.onPageHide();
        }

        if (this.scrollableListPlayUtil != null)
            scrollableListPlayUtil.onPageHide();
    }


    /**
     * 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(AckEvent todoEvent) {
        // Reloads everything on login, but only while a view exists.
        if (getView() != null) {
            initData(false);
        }
    }

    /**
     * 登录退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(PauseEvent todoEvent) {
        // Clears history, the member and the cached mission and guide info before redrawing the
        // logged-out view and refetching the VIP config.
        if (mineHistoryController != null) {
            mineHistoryController.clearShownKeys();
            mineHistoryController.clearHistory();
        }
        member = null;
        UserLevelManager.getInstance().setMissionInfo(null);
        UserLevelManager.getInstance().setPageGuide(null);
        updateCheckLoginView();
        getVipConfig();
    }

    /**
     * Also runs on every PauseEvent: it reloads history and reschedules the in-feed ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(PauseEvent event) {
        if (mineHistoryController != null) {
            mineHistoryController.loadPlayHistory();
        }
        showMiddleMenuInfoFlowAd();
    }


    /**
     * 请求vip配置接口
     */
    private void getVipConfig() {
        // The mine-page config fetch is throttled to once per 800 ms.
        if (ClickThrottle.tryAcquire("getVipConfig", 800)) {
            AppConfigManager.getInstance().fetchTraditionalMinePage();
        }
    }

    /**
     * 更新配置列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshConfig(MinePageConfigEvent event) {

        // A null event or config keeps the previous menu items and guides, but the menus, VIP
        // button, task button and activity card are still re-rendered.
        if (event != null && event.getConfig() != null) {
            if (mineMenuController != null) {
                mineMenuController.setConfigItems(event.getConfig().getAppOprConfigs());
            }
            appGuideItemModels = event.getConfig().getAppGuideLists();
        }
        if (mineMenuController != null) {
            mineMenuController.refreshMenusDelayed();
        }
        renderVipButton();
        renderTaskButton();
        renderActivityCard();
        if (log != null) {
            log.guideShow(findAppGuideByType(4));
        }
    }

    /**
     * The card is shown only when a type-4 guide exists. Its background bitmap is applied only if
     * the fragment is still attached and visible to the user when the load finishes. The click
     * logs by looking the guide up again.
     */
    private void renderActivityCard() {
        AppGuideItemModel activeGuide = findAppGuideByType(4);
        if (activeGuide != null) {
            cl_top_activity_btn.setVisibility(View.VISIBLE);
            com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadBitmapAsync(getActivity(),activeGuide.getBackgroundImg(),new ImageLoaderOption().withPlaceholderId(R.drawable.ic_activity_card),bitmap -> {
                if (!isFragmentVisibleToUser() || null == getActivity()){
                    return;
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
                cl_top_activity_btn.setBackground(bitmapDrawable);
            });

            com.veldato.maiduidui.core.modules.image_loader.ImageLoader.getInstance().loadUrl(getContext(), iv_top_activity_icon, activeGuide.getDescriptionIcon(), new ImageLoaderOption().withPlaceholderId(R.drawable.ic_mine_shop));
            tv_top_activity_content.setText(activeGuide.getCopywriting());
            tv_top_activity_des.setText(activeGuide.getBottomDescription());
            cl_top_activity_btn.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    MddRouter.getInstance().createRequest(activeGuide.getRouteUrl()).navigate();
                    if (log != null) {
                        log.guideClick(findAppGuideByType(4));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            cl_top_activity_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first guide of the given type in list order, or null when there is no list or no
     * match.
     */
    private AppGuideItemModel findAppGuideByType(int type) {
        if (appGuideItemModels == null) {
            return null;
        }
        for (AppGuideItemModel item : appGuideItemModels) {
            if (item.getGuideType() == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * 渲染VIP按钮，有配置的引导时返回true
     */
    private boolean renderVipButton() {
        // With a type-1 guide, icon and colour follow the member's tier, checked as year card,
        // then VOD VIP, then experience, and a non-blank guide button text overrides the default.
        // Without a guide, the UserSession flags choose the text and icon, the description is
        // cleared, and false is returned.
        AppGuideItemModel vMemberGuide = findAppGuideByType(1);
        if (vMemberGuide != null) {
            tvBtnOpenVip.setText(vMemberGuide.getCopywriting());
            tv_vip_long_des.setText(vMemberGuide.getBottomDescription());
            int icon = R.drawable.ic_vip_card_icon;
            String btnText = "立即开通";
            String longDesColor = "#cc4A4A4A";
            if (member != null) {
                if (member.getIsYearCardVip() > 0) {
                    icon = R.drawable.ic_vip_year_card_defalue;
                    longDesColor = "#cc847AD6";
                } else if (member.getIsVodVip() > 0) {
                    icon = R.drawable.ic_vip_card_defalue;
                    longDesColor = "#cc8B572A";
                } else if (member.getIsExperience() == 1) {
                    icon = R.drawable.ic_experience_vip_card_icon;
                    longDesColor = "#cc4A8DA0";
                    btnText = "开通VIP会员";
                }else {
                    longDesColor = "#cc4A4A4A";
                }
            }
            if (!vMemberGuide.getButtonTest().trim().equals("")){
                btnText = vMemberGuide.getButtonTest();
            }
            tv_top_menu_vip_open_vip_btn.setText(btnText);
            tv_vip_long_des.setTextColor(Color.parseColor(longDesColor));
            SvgaImageCache.getInstance().loadImageWithResId(getContext(), iv_limited_time_offer, vMemberGuide.getLowerLeftIcon(), icon);
            return true;
        } else {
            boolean isYearOpenVip = UserSession.isYearCardVip();
            boolean isOpenVip = UserSession.isVip();
            boolean isOpenExperienceVip = UserSession.isExperienceVip();
            int icon = R.drawable.ic_vip_card_icon;
            String buyText = "立即续费VIP";
            if (isYearOpenVip) {
                buyText = "星辉续费";
                icon = R.drawable.ic_vip_year_card_defalue;
            } else if (isOpenVip) {
                icon = R.drawable.ic_vip_card_defalue;
            } else if (isOpenExperienceVip) {
                buyText = "体验会员";
                icon = R.drawable.ic_experience_vip_card_icon;
            } else if (TextUtils.isEmpty(UserSession.getVipEffectiveDate())) {
                icon = R.drawable.ic_vip_card_icon;
                buyText = "立即开通VIP";
            }
            tv_vip_long_des.setText("");
            tvBtnOpenVip.setText(buyText);
            iv_limited_time_offer.setImageResource(icon);
            return false;
        }
    }

    /**
     * 菜单点击打点
     */
    private void menuItemClickLog(String tag) {
        // Logs a menu click with the given tag as its parameter.
        LogManager.addDefaultActionLog(context, "setting_page", "setting_click", tag, LogFormatter.emptyLogRecord());
    }


    /**
     * 切换皮肤背景
     */
    @Override
    public void onThemeUpdate() {
        // Captures the activity's dark-font flag again after a theme change, applies it, reskins
        // history, then restyles the page.
        super.onThemeUpdate();
        mLastStatusBarTextColorLame = ((BaseActivity) getActivity()).isStatusBarDarkFont();
        changeSystemUiTextColor(mLastStatusBarTextColorLame);
        if (mineHistoryController != null) {
            mineHistoryController.applySkin();
        }
        updateCheckLoginView();
    }

    /**
     * 根据主题和夜间模式更新状态栏文字颜色
     */
    private void updateStatusBarTextColor() {
        // Night mode forces light icons off, and theme style 1 does the same. Any other non-zero
        // style restores the cached activity flag. Style 0 or no theme asks for light icons.
        // Nothing happens if the activity is finishing or is not a BaseActivity.
        ThemeConfigModel.MineConfig currentTheme = getCurrentTheme();
        if (getActivity() instanceof BaseActivity && !getActivity().isFinishing()) {
            if (mLastStatusBarTextColorLame == null) {
                mLastStatusBarTextColorLame = ((BaseActivity) getActivity()).isStatusBarDarkFont();
            }
            if (((BaseActivity) getActivity()).isNight()) {
                changeSystemUiTextColor(false);
            } else if (currentTheme != null && currentTheme.getStatusBarStyle() != 0) {
                if (currentTheme.getStatusBarStyle() == 1) {
                    changeSystemUiTextColor(false);
                } else {
                    changeSystemUiTextColor(mLastStatusBarTextColorLame);
                }
            } else {
                changeSystemUiTextColor(true);
            }
        }
    }

    /**
     * 改变状态栏文字颜色
     *
     * @param lame
     */
    private void changeSystemUiTextColor(final boolean lame) {
        // The same flag is passed for both the status bar and the navigation bar icons.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SystemBarUtil.INSTANCE.setLightSystemBarIcons(activity, lame, lame);
        }
    }

    /**
     * Applies a one-colour gradient of the primary text colour and registers that colour with the
     * skin page, so later skin changes keep it.
     */
    public void setBlackTextViewShaderStyles(TextView textView) {
        ActivityUtils.setGradientColors(textView, new int[]{ContextCompat.getColor(context, R.color.def_t1_text_color)});
        SkinPage skinPage;
        if ((skinPage = getSkinPage()) != null) {
            skinPage.applyTextColorSkin(textView, R.color.def_t1_text_color);
        }
    }

    /**
     * Currently gives the same result as the black style: a one-colour gradient of the primary
     * text colour, registered with the skin page.
     */
    public void setVipTextViewShaderStyles(TextView textView) {
        ActivityUtils.setGradientColors(textView, new int[]{ContextCompat.getColor(context, R.color.def_t1_text_color)});
        SkinPage skinPage;
        if ((skinPage = getSkinPage()) != null) {
            skinPage.applyTextColorSkin(textView, R.color.def_t1_text_color);
        }
    }

    /**
     * Applies the two-colour theme gradient and registers resource 0 with the skin page.
     */
    public void setDefaultTextViewShaderStyles(TextView textView) {
        ActivityUtils.setGradientColors(textView, new int[]{
                ResourcesCompat.getColor(getResources(), R.color.theme_color_tint, context.getTheme()),
                ResourcesCompat.getColor(getResources(), R.color.theme_color, context.getTheme())
        });
        SkinPage skinPage;
        if ((skinPage = getSkinPage()) != null) {
            skinPage.applyTextColorSkin(textView, 0);
        }
    }

    /**
     * Reloads play history if the history helper exists.
     */
    private void refreshPlayHistory() {
        if (null != mineHistoryController) {
            mineHistoryController.loadPlayHistory();
        }
    }

    /**
     * Each call adds another one-shot listener, and each removes itself after its first measured
     * pass.
     */
    private void changeBackgroundHeight() {
        //顶部布局测量完成后，按其高度调整背景高度
        lpMineTop.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero-height passes are skipped, so the listener waits for a real measurement.
                if (lpMineTop.getMeasuredHeight() <= 0) return;
                // The background ends halfway down the menu that overlaps it. For example, a 600
                // px top block and a 160 px menu give 600 − 80 = 520 px.
                final int newHeight = lpMineTop.getMeasuredHeight() - layoutMineMenu.getMeasuredHeight() / 2;
                ViewGroup.LayoutParams bgLayoutParams = vBg.getLayoutParams();
                bgLayoutParams.height = newHeight;
                vBg.setLayoutParams(bgLayoutParams);

                ViewGroup.LayoutParams imgTopLayoutParams = imgTitleTopBg.getLayoutParams();
                imgTopLayoutParams.height = newHeight;
                imgTitleTopBg.setLayoutParams(imgTopLayoutParams);
                lpMineTop.removeOnLayoutChangeListener(this);
            }
        });


    }

    /**
     * 下载数量刷新事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleRefreshDownNumEvent(RefreshDownNumEvent refreshDownNumEvent) {
        // Sticky, so the last download-count event is delivered right after registration and the
        // menu starts with the current count.
        if (null != mineMenuController) {
            mineMenuController.onDownloadNumChanged(refreshDownNumEvent);
        }
    }


    /**
     * Uses up the initData throttle slot, so an initData call within the next 300 ms is skipped.
     */
    public void limitClickRefresh(boolean isRefresh) {
        if (isRefresh) {
            ClickThrottle.tryAcquire("initData_mine", 300);
        }
    }

    /**
     * On a ClickEvent the task button is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberMissionInfoUpdateEvent(ClickEvent event) {
        renderTaskButton();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearNewGuideEvent(CountEvent event) {
        // Count 0 clears the level's "new" flag and count 1 clears the medal's; the menu items are
        // refreshed only when a page guide exists.
        if (UserLevelManager.getInstance().getPageGuide() != null) {
            if (event.getCount() == 0) {
                UserLevelManager.getInstance().getPageGuide().setLevelIsNew(0);
            } else if (event.getCount() == 1) {
                UserLevelManager.getInstance().getPageGuide().setMedalIsNew(0);
            }
            if (mineMenuController != null) {
                mineMenuController.refreshLevelMedalItems();
            }
        }
    }

    /**
     * Delegates to logPageStay.
     */
    @Override
    public void updateLogPageStay() {
        logPageStay();
    }
    /**
     * 发送页面停留时长(秒)打点
     */
    private void logPageStay() {
        DebugLog.error("-->停留时长（秒）打点:", "开始");
        // Whole seconds since the last report, using integer division: 65,400 ms logs 65.
        Integer stayDuration = (int) ((System.currentTimeMillis() - createTime) / 1000);
        Integer duration = -1, position = -1;
        String log_params = LogFormatter.joinObjects3(stayDuration, duration, position);
        String position_params = LogFormatter.emptyLogRecord();
        LogManager.addDefaultActionLog(context, "setting_page", "page_stay", log_params, position_params);
        createTime = System.currentTimeMillis();
    }

    /**
     * Returns the last rendered user, or null after logout.
     */
    public User getMember() {
        return member;
    }


    /**
     * Tiers are checked as year card first, then VOD VIP, then experience, then non-VIP. The
     * non-VIP text depends on whether a past VIP date exists. For example, a year-card user gets
     * the year-card end date followed by the due suffix, the year-card icon and button colour
     * #2B007B.
     */
    private void setVipInfo(User user) {
        int vod = user.getIsVodVip();
        int yearCard = user.getIsYearCardVip();
        int resource = R.drawable.ic_vip_card_icon;
        String restDays = "";
        String tip = "";
        String colorVal = "#cc4A8DA0";
        String restStrColor = "#cc4A4A4A";
        String VIPBtnTip = "#CC4A4A4A";
        String menuBthVIPtip = "立即开通";
        if (yearCard > 0) {
            restDays = String.format("%s到期", user.getYearCardVipEndDate());
            resource = R.drawable.ic_vip_year_card_defalue;
            tip = "星辉续费";
            restStrColor = "#cc847AD6";
            colorVal = restStrColor;
            VIPBtnTip = "#2B007B";
        } else if (vod > 0) {
            restDays = String.format("%s到期", user.getVipEffectiveDate());
            resource = R.drawable.ic_vip_card_defalue;
            tip = "VIP续费";
            restStrColor = "#cc8B572A";
            colorVal = restStrColor;
            VIPBtnTip = "#8B572A";
        } else if (user.getIsExperience() == 1) {
            //experience  1表示体验会员
            tip = "体验会员";
            // Experience users see their remaining days and the experience icon, and the menu
            // button uses the experience label.
            colorVal = "#cc4A8DA0";
            restDays = String.format("剩余%d天", user.getExperienceEndDays());
            resource = R.drawable.ic_experience_vip_card_icon;
            restStrColor = "#cc4A8DA0";
            VIPBtnTip = "#B30D4464";
            menuBthVIPtip = "开通VIP会员";
        } else {
            if (!TextUtils.isEmpty(user.getVipEffectiveDate())) {
                tip = "立即续费VIP";
                restDays = "0.26元/天";
            } else {
                tip = "立即开通VIP";
                restDays = "最低8元";
            }
            colorVal = restStrColor;
        }
        // VIP level 3 gets the artist icon and other levels the VIP-people icon; the badge shows
        // only for levels above 0.
        if (user.getVipLevel() == 3) ivUserVip.setImageResource(R.drawable.ic_artist_auth);
        else ivUserVip.setImageResource(R.drawable.ic_vip_people);
        if (user.getVipLevel() > 0)
            ivUserVip.setVisibility(View.VISIBLE);
        else ivUserVip.setVisibility(View.GONE);

        ll_vip.setVisibility(View.VISIBLE);
        if (vod > 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        if (yearCard > 0) {
            ivYearCardVip.setVisibility(View.VISIBLE);
        } else {
            ivYearCardVip.setVisibility(View.GONE);
        }

        imgTitleTopBg.setVisibility(View.VISIBLE);
        tvBtnOpenVip.setText(tip);
        tvBtnOpenVip.setTextColor(Color.parseColor(VIPBtnTip));
        tv_top_menu_vip_open_vip_btn.setText(menuBthVIPtip);
        tv_vip_long_des.setTextColor(Color.parseColor(colorVal));
        iv_limited_time_offer.setImageResource(resource);
        btnOpenVip.setVisibility(View.VISIBLE);
        setVipStatusTxt(restDays, restStrColor);

        renderTaskButton();
        renderVipButton();
        renderActivityCard();
    }

    /**
     * The colour string is given to Color.parseColor, so it must be a valid #RRGGBB or #AARRGGBB
     * value.
     */
    private void setVipStatusTxt(String content, String colorVal) {
        tvVipStatus.setText(content);
        tvVipStatus.setTextColor(Color.parseColor(colorVal));
    }

    /**
     * 显示信息流广告
     */
    private void showMiddleMenuInfoFlowAd() {
        // Asks the ad UI case to schedule a refresh, if it exists.
        if (infoFlowAdUiCase != null) {
            infoFlowAdUiCase.scheduleRefresh();
        }
    }


    /**
     * Always sets the view's visibility by full mode, even when it returns false. Any colour that
     * fails to parse is printed and gives false. Two or more colours make a left-to-right
     * gradient, and one colour makes a solid fill. The radii pairs follow GradientDrawable's order
     * of top-left, top-right, bottom-right and bottom-left, so only the left corners get the 10 dp
     * rounding.
     */
    public static boolean setTaskGradientBg(View targetView, String[] colors) {
        targetView.setVisibility(AppStartupManager.isFullMode() ? View.VISIBLE:View.GONE);
        if (colors != null && colors.length > 0) {
            try {
                final int colorsLength = colors.length;
                final int[] colorColors = new int[colorsLength];
                for (int x = 0; x < colorsLength; x++) {
                    colorColors[x] = Color.parseColor(colors[x]);
                }
                final int cornerRadius = DensityUtils.dip2px(targetView.getContext(), 10f);
                final float[] cornerRadii = new float[8];
                cornerRadii[0] = cornerRadius;
                cornerRadii[1] = cornerRadius;
                cornerRadii[2] = 0f;
                cornerRadii[3] = 0f;
                cornerRadii[4] = 0f;
                cornerRadii[5] = 0f;
                cornerRadii[6] = cornerRadius;
                cornerRadii[7] = cornerRadius;
                GradientDrawable gradientDrawable;
                if (colorsLength >= 2) {
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorColors);
                } else {
                    gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(colorColors[0]);
                }
                gradientDrawable.setCornerRadii(cornerRadii);
                DrawableUtil.setBackground(targetView, gradientDrawable);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}

package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.LogManager;
import app.account.TabColorResolver;
import app.common.SlidingTabPagerBinder;
import app.common.TabManager;
import app.event.ReadAllMessageEvent;
import app.navigation.MddRouter;
import app.ui.home.TopBarController;
import app.util5.ClickThrottle;
import app.util5.SvgaImageCache;
import app.util5.ViewHolder;
import ad.shortvideo.pendant.XadShowData;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MainTopBgLinkPageChangeListener;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.GradientImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.HomePopupInterstitialAdController;
import com.veldato.maiduidui.controller.PushPopupController;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.uicase.KongMeCommunityCoachMarkUiCase;
import com.veldato.maiduidui.util.HomeTabRedDotManager;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher;

import java.util.ArrayList;
import java.util.List;

import listener.OnTabSelectListener;

/**
 * First tab of the main home screen. It hosts the top tab strip, the pager of child tab fragments,
 * the search and top bar buttons, and the coach mark and interstitial logic tied to tab switches.
 */
public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {

    private View vTab;
    private View cl_top;
    private View vAnchor;
    private ImageView toSearchButton;
    private List<BaseFragment> fragmentList;
    private NoScrollViewPager2 viewPager;
    private SysTabAdapter viewPagerAdapter;
    private SlidingTabLayout mSlidingTabLayout;
    private PageChangeListener bottomBarChangeListener;
    private MainHomeActivity mActivity;
    private View rootView;
    private View searchLayout;
    private View vFilterGroup;
    private TextView tvChildModelExit;
    private GradientImageView gradient1;
    private GradientImageView gradient2;
    private HomeMainScrollRelativeLayout layoutListPage;
    private ViewHolder mFindViewUtils;
    private View layoutRightTopMenu;
    private LinearLayout ll_search;
    private View searchAnimBg;
    private MainTopBgLinkPageChangeListener topBgLinkPageChangeListener = null;
    private ImageView ivVodTicketIcon;
    private RelativeLayout childModelTitleBar;

    /**
     * 搜索图标
     */
    private ImageView imgTabRightSearchIcon;

    /**
     * 搜索内容，支持内容切换
     */
    private SearchHotKeyWordSwitcher mTvSearchInput;

    private SlidingTabPagerBinder mImageSlidingTabHelper;
    private HomePopupInterstitialAdController homePopupInterstitialAdController = null;
    /***
     * 任务中心入口按钮
     */
    private SVGAImageView ivBtnLeft;

    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);

    private TopBarController sortTopBarUiCase;

    private TabColorResolver firstTabUiStyleController;

    private KongMeCommunityCoachMarkUiCase kongMeCommunityCoachMarkUiCase;

    private Runnable kongMeCoachMarkRequestRunnable;

    private Runnable kongMeCoachMarkTabStableRunnable;

    /**
     * Set only by a stability check whose version is still current.
     */
    private boolean isKongMeCoachMarkTabStable = false;

    private int kongMeCoachMarkViewPagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    /**
     * A pending stability check only takes effect if it carries this exact value.
     */
    private int kongMeCoachMarkTabStableVersion = 0;

    private TextView tvTopDownloadNum;

    private TextView tvTopRemindNum;

    private View ivTopFilter;
    private View ivTopHistory;
    private View ivTopCantoneseSlang;
    private View ivTopDownload;
    private View ivTopLive;
    private View ivTopPublish;

    private View ivTopRemind;

    /**
     * -1 means no flag has been set, and the task logs then report 6.
     */
    private int btnLeftFlag = -1;

    private void initView(View view) {
        rootView = view;
        mFindViewUtils = new ViewHolder(view);
        initTopBar(view);
        layoutRightTopMenu = view.findViewById(R.id.layout_right_top_menu);
        gradient1 = view.findViewById(R.id.gradient1);
        gradient2 = view.findViewById(R.id.gradient2);

        ivBtnLeft = view.findViewById(R.id.iv_btn_left);
        // The click is logged before routing to the task center.
        ivBtnLeft.setOnClickListener(v -> {
            callLogMyTaskClick(this);
            MddRouter.getService().taskCenter();
        });

        layoutListPage = view.findViewById(R.id.layout_list_page);
        layoutListPage.setScrollProcessCb(scrollProcessAnimCallback);

        vTab = view.findViewById(R.id.rl_tab);
        cl_top = view.findViewById(R.id.cl_top);
        vAnchor = view.findViewById(R.id.v_anchor);
        toSearchButton = view.findViewById(R.id.to_search_button);
        toSearchButton.setOnClickListener(this);
        searchLayout = view.findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(this);
        searchAnimBg = view.findViewById(R.id.searchAnimBg);
        ll_search = view.findViewById(R.id.ll_search);
        childModelTitleBar = view.findViewById(R.id.child_model_title_bar);
        tvChildModelExit = view.findViewById(R.id.tv_child_model_exit);

        vFilterGroup = view.findViewById(R.id.view_filter);
        imgTabRightSearchIcon = view.findViewById(R.id.img_tab_right_search_icon);
        imgTabRightSearchIcon.setOnClickListener(this);
        mTvSearchInput = view.findViewById(R.id.tv_search_input);

        vFilterGroup.setOnClickListener(this);
        tvChildModelExit.setOnClickListener(this);

        ivVodTicketIcon = view.findViewById(R.id.ivVodTicketIcon);

        ivVodTicketIcon.setOnClickListener(v -> {
            // Clicks within 1000 ms of the last allowed one under this key are ignored. Nothing
            // happens without an activity.
            if (ClickThrottle.isActionAllowed("handleVodTicketEntranceClick", 1000L)) {
                if (getMActivity(this) != null) {
                    getMActivity(this).handleVodTicketEntranceClick();
                }
            }
        });

        sortTopBarUiCase = new TopBarController(this, mTvSearchInput,
            ivTopRemind, ivTopPublish, ivTopFilter, ivTopHistory,
            ivTopCantoneseSlang, ivTopDownload, ivTopLive, tvTopDownloadNum, tvTopRemindNum);

        compatStatusBarHeight(0);

        mSlidingTabLayout = view.findViewById(R.id.tabs);
        // Needed so that tapping the current tab again reaches onTabReselect.
        mSlidingTabLayout.setOpenDoubleClick(true);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this) != null) {
                    getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this).onTopTabSelected(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting a tab whose fragment implements TabChangeListener hides the SVGA,
                // resets the top style and scrolls that fragment to the top.
                if (getFragmentList(FragmentMainFirstTab.this) != null) {
                    if (getFragmentList(FragmentMainFirstTab.this).get(position) instanceof TabChangeListener) {
                        ClickThrottle.isClickAllowed(800);
                        if (getMainHomeViewModel(FragmentMainFirstTab.this) != null) {
                            getMainHomeViewModel(FragmentMainFirstTab.this).getSvgaHide().setValue(true);
                        }
                        resetTopViewStyle();
                        ((TabChangeListener) getFragmentList(FragmentMainFirstTab.this).get(position)).scrollToTop();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ReadAllMessageEvent());
                    }
                }

            }
        });
        fragmentList = new ArrayList<>();

        viewPager = view.findViewById(R.id.pager);
        // Each new view starts with the pager idle.
        kongMeCoachMarkViewPagerScrollState = ViewPager.SCROLL_STATE_IDLE;
        mSlidingTabLayout.setIndicatorColorProvider(new SlidingTabLayout.IndicatorColorProvider() {
            @Override
            public int getColor2(int position, int nextPosition, float positionOffset) {
                TabModel tabModel = tabModelAt(position, nextPosition, positionOffset);
                // The style controller wins when present. The tab model's own indicator colour is
                // used only without it.
                if (getFirstTabUiStyleController(FragmentMainFirstTab.this) != null) {
                    return getFirstTabUiStyleController(FragmentMainFirstTab.this).getIndicatorColor(tabModel, isVipEntrance());
                }
                return tabModel.getIndicatorColor(isVipEntrance());
            }

            @Override
            public float getAlphaRate(int position, int nextPosition, float positionOffset) {
                TabModel tabModel = tabModelAt(position, nextPosition, positionOffset);
                // The indicator is fully hidden under tabs that show a large image and fully shown
                // otherwise, with no partial value.
                return tabModel != null && !TextUtils.isEmpty(tabModel.getTabImageBig()) ? 0.0f : 1.0f;
            }

            public final TabModel tabModelAt(int position, int nextPosition, float positionOffset) {
                // The tab nearer the scroll position supplies the colour. While swiping from tab 2
                // to tab 3, an offset of 0.4 reads tab 2 and 0.6 reads tab 3.
                return mTabManager.getTabAt(positionOffset < 0.5f ? position : nextPosition);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callUpdateKongMeCoachMarkViewPagerScrollState(FragmentMainFirstTab.this, state);
                // Starting a drag between pages dismisses a coach mark if one is showing.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this) != null) {
                        getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this).consumeAndDismissIfShown();
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                saveChangeTabEntranceIndex(FragmentMainFirstTab.this, position);
                updateMainHomeLogTabId(FragmentMainFirstTab.this);
                callLogPageStay(FragmentMainFirstTab.this, position);
                FragmentMainFirstTab.this.updateTopBar();
                // The very first selection has no previous tab, so no click is logged for it.
                // isFirst is cleared near the end of this method.
                if (!isFirst(FragmentMainFirstTab.this)) {
                    callLogTabClick(FragmentMainFirstTab.this, getLastTabLogInfo(FragmentMainFirstTab.this), getLastPosition(FragmentMainFirstTab.this));
                }
                // Called after the click log, so that log still used the values of the tab being
                // left.
                callFetchLastLogInfo(FragmentMainFirstTab.this);
                // Children receive both the old index from getCurrentTabIndex and the new
                // position, so updateCurrentTabIndex must stay after this loop.
                if (getFragmentList(FragmentMainFirstTab.this) != null) {
                    int frgementCount = getFragmentList(FragmentMainFirstTab.this).size();
                    for (int i = 0; i < frgementCount; i++) {
                        Fragment fragment = (Fragment) getFragmentList(FragmentMainFirstTab.this).get(i);
                        if (fragment instanceof TabChangeListener) {
                            ((TabChangeListener) fragment).onTabChange(isCurrentTabVisiable(FragmentMainFirstTab.this), FragmentMainFirstTab.this.getCurrentTabIndex(), position, i);
                        }
                    }
                }
                FragmentMainFirstTab.this.updateCurrentTabIndex(position);
                // When hiding is allowed, the selected tab's red dot is cleared together on the
                // strip, in the red dot manager, in the pinned state and in the stored dot state.
                if (getCanHideMsgRedPoint(FragmentMainFirstTab.this)) {
                    getMSlidingTabLayout(FragmentMainFirstTab.this).hideMsg(position);
                    HomeTabRedDotManager.getInstance().markTabShown(mTabManager.getTabUuidAt(position));
                    TabManager.setPinned(mTabManager.getTabUuidAt(position),false);
                    callMarkRedDotState(FragmentMainFirstTab.this, position, false);
                }

                if (mTabManager.getSysTypeAt(position) == 5) {
                    if (getMActivity(FragmentMainFirstTab.this) != null) {
                        getMActivity(FragmentMainFirstTab.this).updateFollowRedDotView();
                    }
                }

                if (isFirst(FragmentMainFirstTab.this)) {
                    setIsFirst(FragmentMainFirstTab.this, false);
                }
                // The push popup is scheduled only while the activity exists and is not finishing.
                if (getMActivity(FragmentMainFirstTab.this) != null && !getMActivity(FragmentMainFirstTab.this).isFinishing()) {
                    PushPopupController.getInstance().scheduleTrigger(2);
                }
                callUpdateEnableScrollByPageIndex(FragmentMainFirstTab.this, position);
            }
        });
        // 添加默认的底部处理逻辑
        bottomBarChangeListener = new PageChangeListener(null);
        viewPager.addOnPageChangeListener(bottomBarChangeListener);
        firstTabUiStyleController = new TabColorResolver();
        // Tab colouring is enabled only for the entrance of type 0. The default and black-gold
        // configs are then set on the controller.
        firstTabUiStyleController.setEnabled(getTabEntrance() != null && getTabEntrance().getEntranceType() == 0);
        firstTabUiStyleController.setDefaultTab(getCurrentThemeTopTabConfig());
        firstTabUiStyleController.setBlackGoldTab(getDarkThemeTopTabConfig());
        topBgLinkPageChangeListener = new MainTopBgLinkPageChangeListener(
                layoutListPage,
                cl_top,
                mFindViewUtils.findView(R.id.cl_tab_bg),
                mFindViewUtils,
                (GradientImageView) mFindViewUtils.findView(R.id.gradient1),
                (GradientImageView) mFindViewUtils.findView(R.id.gradient2),
                viewPager,
                mTabManager,
                getSkinPage(),
                firstTabUiStyleController
        );
        viewPager.addOnPageChangeListener(topBgLinkPageChangeListener);

        viewPager.setOnTouchListener((v, event) -> onViewPagerTouch(v, event));

        mImageSlidingTabHelper = new SlidingTabPagerBinder(getContext(),
            viewPager,
            mSlidingTabLayout,
            new SlidingTabPagerBinder.TabDataSource() {
                @Override
                public List<? extends SlidingTabPagerBinder.TabItem> getTabs() {
                    // Returns null while no adapter has been set.
                    if (getViewPagerAdapter(FragmentMainFirstTab.this) == null) {
                        return null;
                    }
                    return getViewPagerAdapter(FragmentMainFirstTab.this).getTabModels();
                }

                @Override
                public boolean isHighlighted() {
                    return FragmentMainFirstTab.this.isVipEntrance();
                }
            });
        mImageSlidingTabHelper.setColorProvider(firstTabUiStyleController);

        mImageSlidingTabHelper.bindTabs();

        checkIsShowRedDot();

        initFilter(view);

        // 初始化模型
        updateModel();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int lastOffsetPixels = 0;
            public int dragStartPosition = 0;
            public boolean settling = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Callbacks with an unchanged pixel offset are dropped, so the view model is not
                // set again with the same value.
                if (lastOffsetPixels == positionOffsetPixels) {
                    return;
                }
                lastOffsetPixels = positionOffsetPixels;
                float offset;
                // The sign gives the direction relative to the page where the drag began. While
                // position equals dragStartPosition, the user is moving toward the next page and
                // the offset rises from 0. Otherwise position is the page to the left and the
                // offset is negative: a drag from page 3 toward page 2 that reports position 2 and
                // 0.7 gives -0.3.
                if (positionOffset <= 1) {
                    if (dragStartPosition == position) {
                        offset = positionOffset;
                    } else {
                        offset = -(1 - positionOffset);
                    }
                    getMainHomeViewModel(FragmentMainFirstTab.this).getXScrollXOffset().setValue(offset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if(getMainHomeViewModel(FragmentMainFirstTab.this)!=null)
                    getMainHomeViewModel(FragmentMainFirstTab.this).getSvgaIsShow().setValue(new XadShowData("",-1,false,position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Remembers the page under the finger when a drag starts, because
                    // onPageScrolled compares against it to pick the offset's sign.
                    dragStartPosition = getViewPager(FragmentMainFirstTab.this).getCurrentItem();
                    settling = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    settling = true;
                } else {
                    // The offset is reset to 0 only when idle follows a settle phase. A drag that
                    // goes straight back to idle keeps the last value.
                    if (settling) {
                        getMainHomeViewModel(FragmentMainFirstTab.this).getXScrollXOffset().setValue(0f);
                    }
                }
            }
        });
        // Posted so onViewPagerReady runs on a later main-thread pass, after initView has
        // returned.
        viewPager.post(() -> onViewPagerReady());
    }

    /**
     * False when the activity or its current tab is null. Otherwise it compares this fragment's
     * entrance uuid with the activity's current tab uuid.
     */
    private boolean isCurrentTabEntrance() {
        return mActivity != null
                && mActivity.getCurrentTab() != null
                && TextUtils.equals(getTabEntranceUuid(), mActivity.getCurrentTab().getUuid());
    }

    /**
     * Does nothing for an empty adapter or an index outside [0, count). The sliding tab layout is
     * released before the page changes.
     */
    private void jumpTab() {
        if (viewPagerAdapter == null || viewPagerAdapter.getCount() <= 0) {
            return;
        }
        int targetIndex = getJumpTabIndex();
        if (targetIndex < 0 || targetIndex >= viewPagerAdapter.getCount()) {
            return;
        }
        relieveSlidingTabLayout();
        setCurrentItem(targetIndex);
    }

    /**
     * A screen y of 0 is taken as not yet laid out. The guide is then shown after 100 ms without
     * checking the position again.
     */
    private void checkChildModelExitGuideLocation() {
        int[] mTmpLocation = new int[2];
        tvChildModelExit.getLocationOnScreen(mTmpLocation);
        if (mTmpLocation[1] == 0) {
            childModelTitleBar.postDelayed(() -> {
                showChildModelExitGuide();
            }, 100);
        } else {
            showChildModelExitGuide();
        }
    }

    private void refreshThemeTabColors() {
        // Uses the tab under the current page and does nothing if there is none. A black-gold
        // value of 1 switches on the dark variant.
        TabModel tabModel = mTabManager.getTabAt(viewPager.getCurrentItem());
        if (tabModel != null) {
            changeTabBgColor(
                    tabModel.getMddBgColor(),
                    getMenuSelectedFontColor(tabModel),
                    getMenuIconColor(tabModel),
                    getSearchMenuBorderColor(tabModel),
                    getSearchMenuTextColor(tabModel),
                    true,
                    tabModel.getIsBlackGoldColor() == 1
            );
        }
    }

    /**
     * The runnable reference is cleared first, so no timeout counts as pending, before the coach
     * mark is asked to show.
     */
    private void kongMeCoachMarkRequestTimeOut() {
        kongMeCoachMarkRequestRunnable = null;
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.requestShow();
        }
    }

    /**
     * A stability check carries the version that was current when it was posted. A check whose
     * version no longer matches is stale and ignored, and a null rootView means the view is gone.
     */
    private void onKongMeCoachMarkTabStableCheck(int request) {
        if (rootView == null) {
            return;
        }
        if (request != kongMeCoachMarkTabStableVersion) {
            return;
        }
        isKongMeCoachMarkTabStable = true;
        kongMeCoachMarkTabStableRunnable = null;
        requestKongMeCommunityCoachMark();
    }

    /**
     * stepToPercentage(1, false) moves the SVGA animation to its end without playing it. This is
     * skipped once the context is destroyed.
     */
    private void refreshBtnTaskUiFirst() {
        if (SvgaImageCache.getInstance().isContextDestroyed(context)){
            return;
    }
        ivBtnLeft.stepToPercentage(1,false);
    }

    /**
     * Same step as refreshBtnTaskUiFirst, also skipped when the context is destroyed.
     */
    private void refreshBtnTaskUiSecond() {
        if (SvgaImageCache.getInstance().isContextDestroyed(context)){
            return;
        }
        ivBtnLeft.stepToPercentage(1,false);  }

    /**
     * 首页插屏广告：visibleState 为 true 时尝试展示，为 false 时关闭
     */
    private void loadAdWhenHomePageVisible(boolean visibleState) {
        if (homePopupInterstitialAdController == null) return;
        // Only the entrance of type 0 drives the home interstitial, the same condition that
        // enables the tab style controller.
        if (getTabEntrance() == null || getTabEntrance().getEntranceType() != 0) {
            return;
        }

        if (visibleState) {
            homePopupInterstitialAdController.tryShowBackInterstitial();
        } else {
            homePopupInterstitialAdController.onHomeInterstitialClosed();
        }
    }

    /**
     * Logs nine padded fields where only fields 2, 8 and 9 carry the system, virtual and actual
     * tab uuids and the rest are "-1". The type becomes the event id. Nothing is logged without
     * current tab log info.
     */
    private void logFunctionBtnClick(int type) {
        TabLogInfo mTabLogInfo = getCurrentTabLogInfo();
        if (mTabLogInfo == null) {
            return;
        }

        String eventId = String.valueOf(type);

        String params1 = "-1";
        String params2 = mTabLogInfo.getSysTabUuid();
        String params3 = "-1";
        String params4 = "-1";
        String params5 = "-1";
        String params6 = "-1";
        String params7 = "-1";
        String params8 = mTabLogInfo.getVirtualTabUuid();
        String params9 = mTabLogInfo.getActualTabUuid();

        String extParam =
                LogFormatter.joinStrings9Padded(
                        params1,
                        params2,
                        params3,
                        params4,
                        params5,
                        params6,
                        params7,
                        params8,
                        params9
                );

        LogManager.logEvent(getContext(), mTabLogInfo.getLogCategory(), "function_btn_click", eventId, extParam);
    }

    /**
     * Same field layout as logFunctionBtnClick, logged as "function_btn_show".
     */
    private void logFunctionBtnShow(int type) {
        TabLogInfo mTabLogInfo = getCurrentTabLogInfo();
        if (mTabLogInfo == null) {
            return;
        }

        String eventId = String.valueOf(type);

        String params1 = "-1";
        String params2 = mTabLogInfo.getSysTabUuid();
        String params3 = "-1";
        String params4 = "-1";
        String params5 = "-1";
        String params6 = "-1";
        String params7 = "-1";
        String params8 = mTabLogInfo.getVirtualTabUuid();
        String params9 = mTabLogInfo.getActualTabUuid();

        String extParam =
                LogFormatter.joinStrings9Padded(
                        params1,
                        params2,
                        params3,
                        params4,
                        params5,
                        params6,
                        params7,
                        params8,
                        params9
                );

        LogManager.logEvent(getContext(), mTabLogInfo.getLogCategory(), "function_btn_show", eventId, extParam);

    }

    private void logMyTaskClick() {
        TabLogInfo mTabLogInfo = getCurrentTabLogInfo();
        if (mTabLogInfo == null) {
            return;
        }

        // While btnLeftFlag still holds its initial -1, the event id falls back to 6.
        String eventId = String.valueOf(btnLeftFlag == -1 ? 6 : btnLeftFlag);

        String params1 = "-1";
        String params2 = mTabLogInfo.getSysTabUuid();
        String params3 = "-1";
        String params4 = "-1";
        String params5 = "-1";
        String params6 = "-1";
        String params7 = "-1";
        String params8 = mTabLogInfo.getVirtualTabUuid();
        String params9 = mTabLogInfo.getActualTabUuid();

        String extParam =
                LogFormatter.joinStrings9Padded(
                        params1,
                        params2,
                        params3,
                        params4,
                        params5,
                        params6,
                        params7,
                        params8,
                        params9
                );

        LogManager.logEvent(getContext(), mTabLogInfo.getLogCategory(), "my_task_click", eventId, extParam);
    }

    /**
     * Same fields and event id rule as logMyTaskClick, logged as "my_task_show".
     */
    private void logMyTaskShow() {
        TabLogInfo mTabLogInfo = getCurrentTabLogInfo();
        if (mTabLogInfo == null) {
            return;
        }

        String eventId = String.valueOf(btnLeftFlag == -1 ? 6 : btnLeftFlag);

        String params1 = "-1";
        String params2 = mTabLogInfo.getSysTabUuid();
        String params3 = "-1";
        String params4 = "-1";
        String params5 = "-1";
        String params6 = "-1";
        String params7 = "-1";
        String params8 = mTabLogInfo.getVirtualTabUuid();
        String params9 = mTabLogInfo.getActualTabUuid();

        String extParam =
                LogFormatter.joinStrings9Padded(
                        params1,
                        params2,
                        params3,
                        params4,
                        params5,
                        params6,
                        params7,
                        params8,
                        params9
                );

        LogManager.logEvent(getContext(), mTabLogInfo.getLogCategory(), "my_task_show", eventId, extParam);
    }
}

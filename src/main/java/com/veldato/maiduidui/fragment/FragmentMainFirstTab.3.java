package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import analytics.LogManager;
import app.common.SlidingTabPagerBinder;
import app.common.TabManager;
import app.common.ViewUtils;
import cell.PublishPopup;
import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;
import app.dialog2.FilterPopup;
import app.navigation.MddRouter;
import app.analytics2.SensorsTracker;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.EpisodeSelectActivity;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.http.model.HomeTabPointSettingModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.ParentLogHelper;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.util.HomeTabRedDotManager;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home top-level tab page. It hosts inner tab fragments in a pager under a sliding tab strip and a
 * top bar. It relays scroll, banner and tab-change events from the inner pages.
 */
public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {
    private View rootView;
    private View vTab;
    private View vAnchor;
    private View ivTopPublish;
    private View ivTopLive;
    private View ivTopFilter;
    private StateLayout lazyStateLayout;

    private TextView tvTopDownloadNum;
    private NoScrollViewPager2 viewPager;
    private int anchorHeight;
    private SysTabAdapter viewPagerAdapter;
    private List<BaseFragment> fragmentList;

    private SlidingTabLayout mSlidingTabLayout;

    private MainHomeViewModel mainHomeViewModel;
    private HomeMainScrollRelativeLayout layoutListPage;
    private LinearLayout ll_search;

    private String defaultInitPageUuid;
    private boolean isFirst = true;
    private SlidingTabPagerBinder mImageSlidingTabHelper;

    private PageChangeListener bottomBarChangeListener;

    private FilterPopup mFilterPopupWindow = new FilterPopup();
    private ImageView imgFilterArrow;
    private View cl_top;
    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);
    private boolean mLastOnTabChangeContainerVisiable;
    private int mLastOnTabChangeCurrentTab;
    private int mLastOnTabChangeToTab;
    private int mLastOnTabChangeMineIndex;
    private boolean canHideMsgRedPoint = false;
    private boolean isLogMyTaskShowFirstInit;
    private boolean isResumeMoreTabCache = false;
    private BaseInnerTabFragment.OnInnerInteractiveEventCallback onInnerInteractiveEventCallback = new BaseInnerTabFragment.OnInnerInteractiveEventCallback() {
        @Override
        public void onImmersiveBannerChanged(boolean hasImmersiveBanner) {
            setHasImmersiveBanner(hasImmersiveBanner, true);
        }
    };

    private void initInnerTabFragment(BaseInnerTabFragment fragment) {
        fragment.setOnScrollChangeListener(this);
        fragment.setOnTouchPullZoomListener(onTouchPullZoomListener);
        fragment.setOnInnerInteractiveEventCallback(onInnerInteractiveEventCallback);
        fragment.setOnBannerPageChangeListener(mOnBannerPageChangeListener);
        // Each inner page receives the anchor's current height, so it must run after vAnchor has
        // been sized.
        fragment.setParentFragmentAnchorHeight(vAnchor.getLayoutParams().height);
        // Only the page currently shown may set the immersive banner state. Other pages register
        // their listeners but leave the header as it is.
        if (fragment == getCurrentInnerTabFragment()) {
            setHasImmersiveBanner(fragment.isTransparent(), true);
        }
    }

    /**
     * The page is switched to the saved top tab first, then the filter popup is refreshed so it
     * reflects that tab.
     */
    private void handlerTopTab() {
        changeFragmentUuid(setSaveTopTabUuid());
        if (mFilterPopupWindow != null) {
            mFilterPopupWindow.refresh();
        }
    }

    private void hideErrorView() {
        viewPager.setVisibility(View.VISIBLE);
        if (lazyStateLayout != null) {
            lazyStateLayout.setState(0);
        }
    }

    private void initFilter(View view) {
        imgFilterArrow = view.findViewById(R.id.v_filter_arrow);
        mFilterPopupWindow.setOnActionListener(new FilterPopup.FilterActionListener() {
            @Override
            public void onTabSelected(int index) {
                // The adapter's count is re-read on each selection. An index from the popup that
                // no longer fits the pager is dropped.
                if (index >= 0 && getViewPagerAdapter(FragmentMainFirstTab.this) != null
                        && index < getViewPagerAdapter(FragmentMainFirstTab.this).getCount()) {
                    callRelieveSlidingTabLayout(FragmentMainFirstTab.this);
                    FragmentMainFirstTab.this.setCurrentItem(index);
                }
            }

            @Override
            public void onSaveTopTab(String tabUuid) {
                // The one-tab-save flag is cleared and the selected uuid recorded before the save
                // or local apply reads them.
                setOneTabSave(FragmentMainFirstTab.this, false);
                setSelectTabUuid(FragmentMainFirstTab.this, tabUuid);
                if (getLayoutListPage(FragmentMainFirstTab.this) != null) {
                    getLayoutListPage(FragmentMainFirstTab.this).postResetView();
                }
                // Logged-in users have the chosen tab saved through the view model. Otherwise the
                // selection is applied locally right away.
                if (UserSession.isLoggedIn()) {
                    getMainFirstTabViewModel(FragmentMainFirstTab.this).getSaveTopTabParam().setValue(new TopTabSaveParam(tabUuid, getTabEntranceUuid()));
                } else {
                    callHandlerTopTab(FragmentMainFirstTab.this);
                }
            }

        });
        mFilterPopupWindow.setTabUuid(getTabEntranceUuid());
    }

    private void initLazyStateLayout() {
        if (lazyStateLayout == null) {
            ViewStub lazyStateStub = rootView.findViewById(R.id.layoutLazyState);
            lazyStateLayout = (StateLayout) lazyStateStub.inflate();
            // The ViewStub can be inflated only once, so the null check above guards the inflate.
            // The top margin uses the current anchorHeight so the state view sits below the top
            // bar. If anchorHeight changes later, the margin is not updated.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lazyStateLayout.getLayoutParams();
            layoutParams.topMargin = anchorHeight;
            lazyStateLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Red-dot settings are rebuilt from every system tab of this entrance. canHideMsgRedPoint
     * becomes true only when that list exists.
     */
    private void initTabRedPointData() {
        TabEntrance tabEntrance = getTabEntrance();
        if (tabEntrance != null && tabEntrance.getSystemTabList() != null) {
            List<HomeTabPointSettingModel> pointSettings = new ArrayList<>();
            for (TabModel tabModel : tabEntrance.getSystemTabList()) {
                HomeTabPointSettingModel pointSetting = new HomeTabPointSettingModel();
                // Point status is sent as its decimal string.
                pointSetting.setStatus(String.valueOf(tabModel.getPointStatus()));
                pointSetting.setUuid(tabModel.getTabUuid());
                pointSetting.setTabEntranceUuid(getTabEntranceUuid());
                pointSettings.add(pointSetting);
            }
            HomeTabRedDotManager.getInstance().updateTabPoints(pointSettings, new HomeTabRedDotManager.TabPointClickListener() {
                @Override
                public void onPointClicked(String uuid) {
                    callShowRedDotByUuid(FragmentMainFirstTab.this, uuid);
                }
            });
            canHideMsgRedPoint = true;
        }
    }

    private void initTabsData() {
        // Once tab data is loaded, the adapter is not rebuilt. Only the filter button visibility
        // is refreshed.
        if (isTabDataLoaded()) {
            checkFilterVisiable();
            return;
        }
        viewPagerAdapter = mTabManager.createAdapter(getChildFragmentManager(),getTabEntranceUuid());
        // A zero-count adapter is attached before the real one so that the pages held under any
        // earlier adapter are released first. getItem is never called while getCount is zero, so
        // returning null there is never reached.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        viewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
            int tabCount = viewPagerAdapter.getCount();

        vTab.setVisibility(tabCount > 1 ? View.VISIBLE : View.GONE);
        // The anchor is 40dp when the tab strip shows (more than one tab) and 8dp when it is
        // hidden, plus the top height. At a density of 2 with two tabs, that is 80px plus
        // getTopHeight().
        anchorHeight = DisplayUtils.dpToPx(getContext(), (tabCount > 1) ? 40f : 8f) + getTopHeight();
        // Black-gold VIP entrances drop the dp part, so the anchor equals getTopHeight() alone.
        // They also keep the tab strip visible even with a single tab, and lock list scrolling.
        if (isVipBlackGoldColor() && isVipEntrance()) {
            anchorHeight = getTopHeight();
            ll_search.setVisibility(View.INVISIBLE);
            layoutListPage.setEnableScroll(false);
            vTab.setVisibility(View.VISIBLE);
            if (mainHomeViewModel != null) {
                mainHomeViewModel.getSvgaTopMargin().setValue(true);
            }
        }
        ViewUtils.setHeight(vAnchor, anchorHeight);
        if (isVipBlackGoldColor() && isVipEntrance()) {
            ViewUtils.setHeight(cl_top, DisplayUtils.dpToPx(getContext(), 40f) + getTopHeight());
        } else {
            ViewUtils.setHeight(cl_top, DisplayUtils.dpToPx(getContext(), (tabCount > 1) ? 80f : 48f) + getTopHeight());
        }
        fragmentList = viewPagerAdapter.getFragmentList();


        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseInnerTabFragment) {
                    initInnerTabFragment((BaseInnerTabFragment) fragment);
                }
            }
        }

        List<TabModel> systemTabList = getTabEntrance().getSystemTabList();
        int defaultTabIndex = -1, fixedTabIndex = -1;
        TabModel defaultTab = null, fixedTab = null;
        if (systemTabList != null && !systemTabList.isEmpty()) {
            for (int i = 0; i < systemTabList.size(); i++) {
                TabModel currentSystemTab = systemTabList.get(i);
                // Only the first tab flagged as default is taken, and only the first tab flagged
                // as fixed-first-screen. Later flags are ignored.
                if ((defaultTabIndex < 0) && (currentSystemTab.getIsDefault() == 1)) {
                    defaultTabIndex = i;
                    defaultTab = currentSystemTab;
                }

                if (fixedTabIndex < 0 && (currentSystemTab.getFixedFirstScreenStatus() == 1)) {
                    fixedTabIndex = i;
                    fixedTab = currentSystemTab;
                }
            }
        }

        // The loop index belongs to the entrance's system tab list. The adapter's tab models are
        // searched again because positions in the pager count there. indexOf gives -1 when the
        // adapter does not hold that tab.
        if (defaultTab != null) {
            defaultTabIndex = viewPagerAdapter.getTabModels().indexOf(defaultTab);
        }

        if (fixedTab != null) {
            fixedTabIndex = viewPagerAdapter.getTabModels().indexOf(fixedTab);
        }

        int jumpIndex = -1;
        // With no default tab found, the first page is used.
        int targetIndex = Math.max(defaultTabIndex, 0);
        if (NumberUtils2.isValidIndex(targetIndex, viewPagerAdapter.getTabModels())) {
            defaultInitPageUuid = ((TabModel) viewPagerAdapter.getTabModels().get(targetIndex)).getTabUuid();
        }

        //Tab跳转index
        jumpIndex = getJumpTabIndex();

        // A pending jump always wins over the default tab. It also suppresses the fixed-tab scroll
        // below.
        if (jumpIndex != -1) {
            relieveSlidingTabLayout();
            targetIndex = jumpIndex;
        }
        mSlidingTabLayout.setViewPager(viewPager);
        markKongMeCoachMarkTabUnstable();

        if (fixedTabIndex >= 0 && jumpIndex == -1) {
            mSlidingTabLayout.setScrollToTabIndex(fixedTabIndex);
        }
        // Neither the default index nor the jump index is trusted. Anything outside 0..tabCount-1
        // leaves the current item, colours and log tab id untouched.
        if (targetIndex >= 0 && targetIndex < tabCount) {
            setCurrentItem(targetIndex);
            if (bottomBarChangeListener != null) {
                bottomBarChangeListener.lastSelectedPosition = targetIndex;
            }
            saveChangeTabEntranceIndex(targetIndex);
            updateCurrentTabIndex(targetIndex);
            TabModel tabModel = mTabManager.getTabAt(targetIndex);
            if (tabModel != null) {
                LogManager.setFirstActualTabId2(tabModel.getLogTabId());
                changeTabBgColor(tabModel.getMddBottomColor(),
                        getMenuSelectedFontColor(tabModel),
                        getMenuIconColor(tabModel),
                        getSearchMenuBorderColor(tabModel),
                        getSearchMenuTextColor(tabModel),
                        true,
                        tabModel.getIsBlackGoldColor() == 1
                );
                changeCurrentFragmentRefreshHeaderStyle(targetIndex, tabModel);
                makesureTabColor();
            }
        }
        // With three tabs or fewer, every page is kept alive by setting the offscreen limit to the
        // tab count. Larger sets keep only one neighbour on each side.
        if (viewPagerAdapter.getCount() <= 3) {
            isResumeMoreTabCache = true;
            viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
        } else {
            viewPager.setOffscreenPageLimit(1);
        }

        // For tab type 1, the red dots come from the points already held by HomeTabRedDotManager
        // and from the pinned uuids, not from the entrance's tab list.
        if (getTabType() == 1) {
            //主Tab更新红点
            HomeTabRedDotManager.getInstance().updateTabPoints(HomeTabRedDotManager.getInstance().getTabPoints(), new HomeTabRedDotManager.TabPointClickListener() {
                @Override
                public void onPointClicked(String uuid) {
                    callShowRedDotByUuid(FragmentMainFirstTab.this, uuid);
                }
            });
            for (String uuid : TabManager.getPinnedUuids()) {
                showRedDotByUuid(uuid);
            }
            canHideMsgRedPoint = true;
        }
        checkFilterVisiable();
        updateTopBar();
        // onTabChange is re-applied with the last recorded arguments, so a tab change seen before
        // the pages existed still reaches them.
        onTabChange(mLastOnTabChangeContainerVisiable, mLastOnTabChangeCurrentTab, mLastOnTabChangeToTab,
                mLastOnTabChangeMineIndex);
        isLogMyTaskShowFirstInit = true;
        logMyTaskShow();
        SlidingTabPagerBinder sTabPagerBinder = this.mImageSlidingTabHelper;
        // isFirst is only cleared here, so it stays true until the first full tab setup has run.
        if (isFirst) {
            isFirst = false;
        }
        // The image tab binder is refreshed only after the sliding tab layout has been bound to
        // the pager above.
        if (sTabPagerBinder != null) {
            sTabPagerBinder.refresh();
        }
        requestKongMeCommunityCoachMark();
    }

    private View ivTopHistory;
    private View ivTopCantoneseSlang;
    private View ivTopDownload;
    private TextView tvTopRemindNum;
    private View ivTopRemind;

    private void initTopBar(View view) {
        tvTopDownloadNum = view.findViewById(R.id.tv_top_download_num);
        tvTopRemindNum = view.findViewById(R.id.tv_top_remind_num);
        ivTopRemind = view.findViewById(R.id.iv_top_remind);
        ivTopFilter = view.findViewById(R.id.iv_top_filter);
        ivTopHistory = view.findViewById(R.id.iv_top_history);
        ivTopCantoneseSlang = view.findViewById(R.id.iv_top_cantonese_slang);
        ivTopDownload = view.findViewById(R.id.iv_top_download);
        ivTopPublish = view.findViewById(R.id.iv_top_publish);
        ivTopLive = view.findViewById(R.id.iv_top_live);
        ivTopRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MddRouter.getService().msg();
                callLogTopBarItemClick(FragmentMainFirstTab.this, "msg_btn_click");
            }
        });
        ivTopFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = callGetTopFilterType(FragmentMainFirstTab.this);
                EpisodeSelectActivity.startIntent(context, type);
                getViewPager(FragmentMainFirstTab.this).getCurrentItem();
                // Unused slots in the joined log label are filled with "-1". Only the system,
                // virtual and actual tab uuids carry values.
                String pageLabelData = LogFormatter.joinStrings9Padded("-1",
                        getCurrentTabLogInfo().getSysTabUuid(),
                        "-1",
                        "-1",
                        "-1",
                        "-1",
                        "-1",
                        getCurrentTabLogInfo().getVirtualTabUuid(),
                        getCurrentTabLogInfo().getActualTabUuid());
                String tabEntranceId = getTabEntranceUuid();
                LogManager.logEvent(context, tabEntranceId, "filter_click", "-1", pageLabelData);
                SensorsTracker.track2("filter_click_sc");
                callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
            }
        });
        ivTopHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放记录
                MddParentLogCommonBean logCommonBean = ParentLogHelper.Companion.obtainParentLogBean(context);
                // Parent category and actual tab id are copied only when the current tab info
                // exists. begin() still runs without them.
                TabLogInfo tabLogInfo = getCurrentTabLogInfo();
                if (logCommonBean != null) {
                    if (tabLogInfo != null) {
                        logCommonBean.setParentCategory(tabLogInfo.getLogCategory());
                        logCommonBean.setParentActualTabId(tabLogInfo.getActualTabUuid());
                    }
                    logCommonBean.begin();
                }
                MddRouter.getService().playHistory();
                callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
            }
        });
        ivTopCantoneseSlang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 我的粤语黑话
                MddRouter.getService().myCantoneseSlang();
                callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
            }
        });
        ivTopDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MddRouter.getService().downloadPage();
                callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
            }
        });

        ivTopPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitor accounts only get a toast and cannot publish. Third-party logins are
                // asked to bind a phone first.
                if (UserSession.isVisitorLogin()) {
                    Activity activity = getActivity();
                    // The toast is skipped while the activity is gone or finishing.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    toastShort(activity, UserSession.getVisitorDefaultNickname() + "不可发帖");
                } else if (UserSession.isThirdLogin()) {
                    SimpleDialog.Builder mdd = new SimpleDialog.Builder();
                    mdd.setTitle(getString(R.string.warm_tips));
                    mdd.setMessage(getString(R.string.bind_phone_tips_dialog_content));
                    mdd.setOkText(getString(R.string.bind_phone_tips_dialog_go_bind));
                    mdd.setNoText(getString(R.string.cancel));
                    mdd.setShowCloseButton(true);
                    mdd.setOkClickListener(fragment -> MddRouter.getService().thirdBindingPhone());
                    mdd.build().show(getChildFragmentManager());
                } else {
                    // The publish popup is created on first use and then reused. Its tab log info
                    // is reset on every click.
                    if (getMPublishPopupWindow(FragmentMainFirstTab.this) == null) {
                        setPublishPopupWindow(FragmentMainFirstTab.this, new PublishPopup());
                    }
                    getMPublishPopupWindow(FragmentMainFirstTab.this).setTabLogInfo(getCurrentTabLogInfo());
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // The popup is placed at the button's bottom edge in screen coordinates: the
                    // top y plus the view's height.
                    int actualY = location[1] + v.getHeight(); // View 的底部
                    getMPublishPopupWindow(FragmentMainFirstTab.this).show(FragmentMainFirstTab.this.getActivity(), v, actualY);
                    callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
                }
            }
        });
        ivTopLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitor accounts cannot start a live stream. Every other login goes straight to
                // live push.
                if (UserSession.isVisitorLogin()) {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    toastShort(activity, UserSession.getVisitorDefaultNickname() + "不可开直播");
                } else {
                    // 直播
                    MddRouter.getService().livePush();
                    callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
                }
            }
        });
        // The download badge is filled once, after all top bar views are bound.
        updateDownloadNum();
    }

}

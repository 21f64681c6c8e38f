package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.navigation.MddRouter;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.HomePopupInterstitialAdController;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.params.ListSysTabParam;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.uicase.FirstTabFragmentSearchBarUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.veldato.maiduidui.viewmodel.MainFirstTabViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import event.UserLoginEvent;
import app.event.TimedFlagEvent;
import java.util.List;
import app.util5.NumberUtils2;
import app.util5.ViewHolder;
import app.util5.ClickThrottle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog2.FilterPopup;

import app.account.TabColorResolver;

import app.common.PageIdMapper;
import app.common.TabManager;

public class FragmentMainFirstTab extends BaseFragment
        implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener{

    private MainHomeViewModel mainHomeViewModel;
    private FirstTabFragmentSearchBarUiCase searchBarUiCase;
    private MainHomeActivity mActivity;
    private SlidingTabLayout mSlidingTabLayout;
    private LinearLayout ll_search;
    private SVGAImageView ivBtnLeft;
    private ImageView ivVodTicketIcon;
    private View vFilterGroup;
    private ImageView toSearchButton, imgFilterArrow;
    private RelativeLayout childModelTitleBar;
    private View rootView;
    private NoScrollViewPager2 viewPager;
    private View cl_top;
    private SysTabAdapter viewPagerAdapter;
    private static boolean hasLogin = false;
    private List<BaseFragment> fragmentList;
    private MainFirstTabViewModel mainFirstTabViewModel;
    private boolean isCurrentTabVisiable;
    private LoginViewModel viewModel;
    private View vTab;
    private ViewHolder mFindViewUtils;
    private View searchLayout;
    private TabColorResolver firstTabUiStyleController;

    private TabModel mCurrentTabModel;
    private HomeMainScrollRelativeLayout layoutListPage;
    private HomePopupInterstitialAdController homePopupInterstitialAdController = null;
    private String defaultInitPageUuid;
    private int mCurrentIndex;

    private FilterPopup mFilterPopupWindow = new FilterPopup();
    /**
     * This runs as a field initializer during construction, before onAttach and before any
     * arguments can be set, so getTabType() and mLogCategory are read at that moment.
     */
    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);
    private boolean isKongMeCoachMarkTabStable = false;
    private int kongMeCoachMarkViewPagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterMainAnimEvent(TimedFlagEvent timedFlagEvent) {
        // Animation events that arrive before the search bar case is created are ignored.
        if (searchBarUiCase != null) {
            searchBarUiCase.animateSearchBar(timedFlagEvent.getFlag(),
                    timedFlagEvent.getTimestamp());
        }
    }

    /**
     * Any non-idle pager state clears the stable flag at once. Only returning to idle schedules a
     * new stability check, so a swipe in progress never counts as stable.
     */
    private void updateKongMeCoachMarkViewPagerScrollState(int scrollState) {
        kongMeCoachMarkViewPagerScrollState = scrollState;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scheduleKongMeCoachMarkTabStableCheck();
        } else {
            markKongMeCoachMarkTabUnstable();
        }
    }

    /**
     * Tab type 0 caches under "home_page" and type 1 under "mdd_page". Other types cache nothing.
     */
    private void updateMainHomeLogTabId() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (getTabType() == 0) {
                PageIdMapper.cachePageId("home_page", getCurrentTabId(currentItem));
            } else if (getTabType() == 1) {
                PageIdMapper.cachePageId("mdd_page", getCurrentTabId(currentItem));
            }
        }
    }

    private void updateModel() {
        if (UserSession.isYouthModeLoggedIn()) {
            childModelTitleBar.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            // 青少年模式开启后，向用户展示退出青少年模式引导
            checkChildModelExitGuide();
        } else {
            childModelTitleBar.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            //配置是否需要显示顶部搜索框
            searchLayout.setVisibility(TabManager.isSearchVisible() ? View.VISIBLE : View.INVISIBLE);
            //配置顶部左侧返回箭头及卷轴按钮显示状态。
            configTopLeftIcon(TabManager.isMissionVisible(), false);
        }

        // Both checks return false in youth mode, so this only applies in normal mode. INVISIBLE
        // keeps the search bar's space, unlike GONE.
        if (isVipBlackGoldColor() && (isVipEntrance())) {
            ll_search.setVisibility(View.INVISIBLE);
        }

        // Only the visible fragment writes the shared top-margin flag, so hidden instances cannot
        // overwrite it. GONE and INVISIBLE both count as "no search bar" here.
        if (isFragmentVisible()) {
            //根据搜索框或者放大镜是否可用设定顶部透明背景是否占位
            if (mainHomeViewModel != null) {
                if (ll_search.getVisibility() == View.GONE || ll_search.getVisibility() == View.INVISIBLE) {
                    mainHomeViewModel.getSvgaTopMargin().setValue(true);
                } else {
                    mainHomeViewModel.getSvgaTopMargin().setValue(false);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(UserLoginEvent loginEvent) {
        if (viewModel != null) {
            viewModel.listTab(new ListSysTabParam());
        }
        // hasLogin is static and shared by every instance. It is set only once
        // mainFirstTabViewModel exists. The tab list is requested again on every login event.
        if (mainFirstTabViewModel != null) {
            hasLogin = true;
        }
    }

    public void changeDialogVisibleStatus(boolean isVisible, String hashCode) {
        // Only FragmentModule2 tabs receive dialog visibility changes; other tabs ignore them.
        BaseInnerTabFragment innerTab = getCurrentInnerTabFragment();
        if (innerTab == null) {
            return;
        }
        if (innerTab instanceof FragmentModule2) {
            ((FragmentModule2) innerTab).changeDialogVisibleStatus(isVisible, hashCode);
        }
    }

    /**
     * Returns -1 before the views exist. Heights are 0 until layout, so for example a 120 px
     * search bar and an 88 px tab strip give 208.
     */
    public int computeChangeAreaTipsLayoutTopMargin() {
        if (ll_search != null && vTab != null) {
            return ll_search.getHeight() + vTab.getHeight();
        }
        return -1;
    }

    public void changeTopTitleViewAlpha(float alpha) {
        TabEntrance entrance = getTabEntrance();
        // Only entrance type 0 fades the top bar. mFindViewUtils is expected to be set whenever
        // cl_top is.
        if (cl_top != null && entrance != null && entrance.getEntranceType() == 0) {
            cl_top.setAlpha(alpha);
            mFindViewUtils.findView(R.id.cl_tab_bg).setAlpha(alpha);
        }
    }


    /**
     * 配置顶部左侧按钮显示情况
     *
     * @param isShowBtnLeft    是否显示顶部左侧按钮
     * @param isShowVodTicket 是否显示卷轴样式
     */
    public void configTopLeftIcon(boolean isShowBtnLeft, boolean isShowVodTicket) {
        if (isDetached() || rootView == null) {
            return;
        }
        // With both flags false, both icons are hidden; otherwise each follows its own flag.
        if (isShowBtnLeft || isShowVodTicket) {
            ivBtnLeft.setVisibility(isShowBtnLeft ? View.VISIBLE : View.GONE);
            ivVodTicketIcon.setVisibility(isShowVodTicket ? View.VISIBLE : View.GONE);
        } else {
            ivBtnLeft.setVisibility(View.GONE);
            ivVodTicketIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {

        if (viewPager == null || fragmentList == null || fragmentList.isEmpty())
            return false;

        // Only a WebFragment can consume back. Returning false lets the activity handle it.
        if (fragmentList.get(viewPager.getCurrentItem()) instanceof WebFragment) {
            return ((WebFragment) fragmentList.get(viewPager.getCurrentItem())).onBackPressed();
        }

        return false;
    }

    @Override
    public void handleLowMemory() {
        super.handleLowMemory();
        // Each child fragment gets the low-memory signal after this fragment handles its own.
        if (fragmentList != null) {
            for (BaseFragment fragment : fragmentList) {
                fragment.handleLowMemory();
            }
        }
    }

    public void enableChangeAreaLayoutScroll(View fragmentRoot) {
        // Dropped silently until the list layout exists.
        if (layoutListPage != null) {
            layoutListPage.enableChangeAreaLayoutScroll(fragmentRoot);
        }
    }

    public void createInterstitialAdController(Bundle savedInstanceState) {
        TabEntrance tabEntrance = getTabEntrance();
        // Only entrance type 0 gets an interstitial controller; otherwise the field stays null.
        if (tabEntrance == null || tabEntrance.getEntranceType() != 0) {
            return;
        }
        homePopupInterstitialAdController = new HomePopupInterstitialAdController(mActivity, this);
        homePopupInterstitialAdController.onCreate(savedInstanceState);
    }

    public @Nullable
    BaseInnerTabFragment getCurrentInnerTabFragment() {
        // The current pager item is checked against fragmentList, because the list may be shorter
        // than the pager or not filled yet.
        if (viewPager == null || mTabManager == null ||
                !NumberUtils2.isValidIndex(viewPager.getCurrentItem(), fragmentList)) {
            return null;
        }

        Fragment fragment = fragmentList.get(viewPager.getCurrentItem());
        if (!(fragment instanceof BaseInnerTabFragment)) {
            return null;
        }
        return (BaseInnerTabFragment) fragment;
    }


    /**
     * Fallback order is the current tab's info, then the "tab_log_info" argument, then a new
     * TabLogInfo holding the entrance uuid. The result is never null.
     */
    @NonNull
    public TabLogInfo getCurrentTabLogInfo() {
        TabModel tabModel = getCurrentTabModel();
        TabLogInfo logInfo = tabModel != null ? tabModel.getTabLogInfo() : null;
        if (logInfo == null && getArguments() != null && getArguments().getSerializable("tab_log_info") instanceof TabLogInfo) {
            logInfo = (TabLogInfo) getArguments().getSerializable("tab_log_info");
        }
        if (logInfo == null) {
            logInfo = new TabLogInfo();
            logInfo.setEntranceUuid(getTabEntranceUuid());
        }
        return logInfo;
    }


    /**
     * 返回指定 sysType 的红点位置，未找到返回-1
     */
    public int hideRedDotByType(int sysType) {
        // Returns -1 when no tab has this sysType, and then nothing is hidden.
        int redDotIndex = mTabManager.indexOfSysType(sysType);
        if (redDotIndex != -1) {
            mSlidingTabLayout.hideMsg(redDotIndex);
            markRedDotState(redDotIndex, false);
        }
        return redDotIndex;
    }

    public void homeNestedScrollingCb(int nestedScrollState) {
        // Dropped silently until the list layout exists.
        if (layoutListPage != null) {
            layoutListPage.homeNestedScrollingCb(nestedScrollState);
        }
    }

    /**
     * With no list layout, the top area is treated as expanded, not closed.
     */
    public boolean isHomeTopAnimExpand() {
        if (layoutListPage == null) {
            return true;
        }
        return layoutListPage.isHomeTopAnimExpand();
    }

    /**
     * Without a list layout this reports not closed, matching the expanded default above.
     */
    public boolean isHomeTopAnimClose() {
        if (layoutListPage == null) {
            return false;
        }
        return layoutListPage.isHomeTopAnimClose();
    }

    /**
     * 当前 tab 是否未配置顶部图标颜色
     */
    public boolean isHasNoTopIconColor() {
        TabModel tabModel = getCurrentTabModel();
        if (tabModel == null) {
            return false;
        }
        return TextUtils.isEmpty(tabModel.getTopIconColor());
    }

    /**
     * Returns "" only when there are no arguments. If arguments exist but lack the key,
     * Bundle.getString gives null.
     */
    public String getTabEntranceUuid() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("entranceUuid");
    }

    /**
     * Youth mode overrides every black-gold check.
     */
    public boolean isVipBlackGoldTab() {
        if (UserSession.isYouthModeLoggedIn()){
            return false;
        }
        if (!isVipBlackGoldColor()){
            return false;
        }

        TabModel tabModel = getCurrentTabModel();
        if (tabModel == null) {
            return false;
        }

        // Only a flag value of 1 marks a black-gold tab.
        return tabModel.getIsBlackGoldColor() == 1;
    }

    /**
     * Entrance type 2 is the VIP entrance; youth mode never counts as one.
     */
    public boolean isVipEntrance() {
        if (UserSession.isYouthModeLoggedIn()){
            return false;
        }
        TabEntrance entry = getTabEntrance();
        return entry != null && entry.getEntranceType() == 2;
    }

    /**
     * 黑金会员色
     */
    public boolean isVipBlackGoldColor() {
        if (UserSession.isYouthModeLoggedIn()){
            return false;
        }
        if (getArguments() == null) {
            return false;
        }
        return getArguments().getBoolean("isBlackGoldColor", false);
    }

    /**
     * 获取搜索菜单文字颜色
     */
    public int getSearchMenuTextColor(TabModel currentTabModel){
        // The style controller takes precedence over the tab's own colors. Without a controller,
        // currentTabModel must not be null.
        if (firstTabUiStyleController != null){
            return firstTabUiStyleController.getMddSearchTextColor(currentTabModel);
        }else {
            return currentTabModel.getMddSearchTextColor();
        }
    }

    /**
     * 获取搜索菜单边框颜色
     */
    public int getSearchMenuBorderColor(TabModel currentTabModel){
        if (firstTabUiStyleController != null){
            return firstTabUiStyleController.getMddBorderColor(currentTabModel);
        }else {
            return currentTabModel.getMddSearchBorderColor();
        }
    }

    /**
     * 获取菜单图标颜色
     */
    public int getMenuIconColor(TabModel currentTabModel){
        if (firstTabUiStyleController != null){
            return firstTabUiStyleController.getMddIconColor(currentTabModel);
        }else {
            return currentTabModel.getMddIconColor();
        }
    }

    /**
     * 获取菜单选中字体颜色
     */
    public int getMenuSelectedFontColor(TabModel currentTabModel){
        if (firstTabUiStyleController != null){
            return firstTabUiStyleController.getMddSelectedTextColor(currentTabModel,isVipEntrance());
        }else {
            return currentTabModel.getMddSelectedFontColor(isVipEntrance());
        }
    }

    /**
     * 是否选中默认 tab
     */
    public boolean isSelectDefaultTab() {
        if (viewPager == null) {
            return false;
        }
        // viewPagerAdapter is assumed non-null once viewPager is. TextUtils.equals treats two
        // nulls as equal, so a tab with no uuid matches an unset default.
        TabModel tabModel = viewPagerAdapter.getTabModel(viewPager.getCurrentItem());
        if (tabModel == null) {
            return false;
        }
        return TextUtils.equals(tabModel.getTabUuid(), defaultInitPageUuid);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a MainHomeActivity.
        mActivity = (MainHomeActivity) activity;
    }

    /**
     * Returns null while detached or under any other host activity.
     */
    @Override
    public SkinPage getSkinPage() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }

        if (activity instanceof MainHomeActivity) {
            return ((MainHomeActivity) activity).getSkinPage();
        }

        return null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Every early return in this method reports the click to tracking itself, because
        // returning skips the shared tracking call at the end. Each click is therefore tracked
        // exactly once, even when the 800 ms throttle drops it.
        if (v.getId() == R.id.search_layout) {
            if (!ClickThrottle.isClickAllowed(800)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int[] locationInWindow = new int[2];
            toSearchButton.getLocationInWindow(locationInWindow);
            // Defaults to 0 when the tag is absent. A tag that is not an Integer makes the cast
            // throw.
            int isScrollChange = toSearchButton.getTag(R.id.tag_data) != null ? (int) toSearchButton.getTag(R.id.tag_data) : 0;
            boolean isMagicWindow = searchBarUiCase != null && searchBarUiCase.isInMagicWindow();
            // The window position is passed y first, then x.
            SearchActivity.startSearchActivityByKeywordAndType(getActivity(), getSearchInputText()
                    , 111, locationInWindow[1], locationInWindow[0], isScrollChange,
                    cl_top.getMeasuredHeight(), isMagicWindow);
            logTopBarItemClick("search_btn_click");
        } else if (v.getId() == R.id.to_search_button) {
            if (!ClickThrottle.isClickAllowed(800)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // When the hot-keyword panel opens, the search page is not started.
            if (searchBarUiCase != null && searchBarUiCase.openHotKeyword()) {
                logTopBarItemClick("search_btn_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            int[] locationInWindow = new int[2];
            toSearchButton.getLocationInWindow(locationInWindow);
            int isScrollChange = toSearchButton.getTag(R.id.tag_data) != null ? (int) toSearchButton.getTag(R.id.tag_data) : 0;
            boolean isMagicWindow = searchBarUiCase != null && searchBarUiCase.isInMagicWindow();
            SearchActivity.startSearchActivityByKeywordAndType(getActivity(), getSearchInputText()
                    , 0, locationInWindow[1], locationInWindow[0], isScrollChange,
                    cl_top.getMeasuredHeight(), isMagicWindow);
            logTopBarItemClick("search_btn_click");
        } else if (v.getId() == R.id.view_filter) {
            // The filter popup needs loaded tabs; with none, the click is only tracked.
            if (viewPagerAdapter == null || viewPagerAdapter.getTabModels() == null ||
                    viewPagerAdapter.getTabModels().isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mFilterPopupWindow.setAnimateEnabled(mActivity.isGrayModelNow());

            mFilterPopupWindow.show(vFilterGroup, imgFilterArrow, 0
                    , viewPagerAdapter.getTabModels(), viewPager.getCurrentItem());
        } else if (v.getId() == R.id.img_tab_right_search_icon) {
            SearchActivity.startSearchByKeywordAndTypeOnAnimType(getContext(), "", 0, 2);
            logTopBarItemClick("search_btn_click");
        } else if (v.getId() == R.id.tv_child_model_exit) {
            logTopBarItemClick("teenager_model_close_click");
            String category = getCurrentTabLogInfo().getLogCategory();
            MddRouter.getService().switchChildMode(category);
        } else if (v.getId() == R.id.img_vip_search_arrow) {
            SearchActivity.startSearchByKeywordAndTypeOnAnimType(context, "", 0, 2);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Before the pager exists, the last stored tab model is returned instead.
     */
    public @Nullable TabModel getCurrentTabModel() {
        if (viewPager != null) {
            return mTabManager.getTabAt(viewPager.getCurrentItem());
        }
        return mCurrentTabModel;
    }

    public boolean isKongMeCoachMarkHostVisible() {
        return isAdded()
                && mActivity != null && !mActivity.isFinishing()
                && mActivity.getCurrentFragment() == this
                && isFragmentVisibleToUser()
                && isCurrentTabVisiable
                && rootView != null
                && rootView.isShown();
    }

    /**
     * Stable only when the host is on screen, the flag has been set, the pager is idle, no
     * tab-click scroll is running, and the tab strip has children, a non-zero width and no pending
     * layout. Before that, tab view positions cannot be used as an anchor.
     */
    public boolean isKongMeCoachMarkTabStable() {
        if (!isKongMeCoachMarkHostVisible()
                || !isKongMeCoachMarkTabStable
                || kongMeCoachMarkViewPagerScrollState != ViewPager.SCROLL_STATE_IDLE) {
            return false;
        }

        if (mSlidingTabLayout == null
                || mSlidingTabLayout.isClickTabScrolling()
                || mSlidingTabLayout.getTabsContainer() == null
                || mSlidingTabLayout.getTabsContainer().getChildCount() <= 0
                || mSlidingTabLayout.getWidth() <= 0) {
            return false;
        }

        return !mSlidingTabLayout.isLayoutRequested();
    }

    public String getKongMeCoachMarkAnchorDebugInfo(int currentIndex) {
        View anchorView = getKongMeCoachMarkTabView(currentIndex);
        if (anchorView == null) {
            return "anchor=null";
        }
        Rect visibleRect = new Rect();
        // When hasVisibleRect is false, the printed rectangle carries no position.
        boolean hasVisibleRect = anchorView.getGlobalVisibleRect(visibleRect);
        return "shown=" + anchorView.isShown()
                + ", width=" + anchorView.getWidth()
                + ", height=" + anchorView.getHeight()
                + ", hasVisibleRect=" + hasVisibleRect
                + ", visibleRect=" + visibleRect;
    }

    public String getKongMeCoachMarkTabStableDebugInfo() {
        // -1 marks a missing tab strip or container in the debug output.
        int childCount = mSlidingTabLayout != null
                && mSlidingTabLayout.getTabsContainer() != null
                ? mSlidingTabLayout.getTabsContainer().getChildCount() : -1;
        return "tabStable=" + isKongMeCoachMarkTabStable
                + ", viewPagerState=" + kongMeCoachMarkViewPagerScrollState
                + ", clickTabScrolling=" + (mSlidingTabLayout != null
                && mSlidingTabLayout.isClickTabScrolling())
                + ", tabWidth=" + (mSlidingTabLayout != null ? mSlidingTabLayout.getWidth() : -1)
                + ", childCount=" + childCount
                + ", layoutRequested=" + (mSlidingTabLayout != null
                && mSlidingTabLayout.isLayoutRequested());
    }

    /**
     * Before the pager exists, the stored index is used.
     */
    public int getKongMeCoachMarkCurrentTabIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : mCurrentIndex;
    }

    /**
     * The index must fall inside the tab container's child count, or null is returned. The title
     * view is preferred only while it is shown; otherwise the whole tab cell is the anchor.
     */
    public View getKongMeCoachMarkTabView(int currentIndex) {
        if (mSlidingTabLayout == null
                || mSlidingTabLayout.getTabsContainer() == null
                || currentIndex < 0
                || currentIndex >= mSlidingTabLayout.getTabsContainer().getChildCount()) {
            return null;
        }
        View tabCell = mSlidingTabLayout.getTabsContainer().getChildAt(currentIndex);
        View titleView = mSlidingTabLayout.getTitleView(currentIndex);
        return titleView != null && titleView.isShown() ? titleView : tabCell;
    }

    /**
     * Returns null before the adapter is created.
     */
    public List<TabModel> getKongMeCoachMarkTabModels() {
        return viewPagerAdapter == null ? null : viewPagerAdapter.getTabModels();
    }
}

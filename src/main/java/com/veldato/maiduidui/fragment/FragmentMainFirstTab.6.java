package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MainTopBgLinkPageChangeListener;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.HomePopupInterstitialAdController;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.uicase.ChangeAreaTipsUiCase;
import com.veldato.maiduidui.uicase.FirstTabFragmentSearchBarUiCase;
import com.veldato.maiduidui.uicase.KongMeCommunityCoachMarkUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.veldato.maiduidui.viewmodel.MainFirstTabViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.SearchViewModel;
import app.event.ReloadEvent;
import app.event.LoginOutEvent;
import app.event.StringEvent;
import java.util.List;
import app.util5.DisplayUtils;
import utils.EventBusHelper;
import app.util5.NumberUtils2;
import app.util5.ViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bus.EventBusCenter;

import app.account.TabColorResolver;

import app.ui.home.TopBarController;
import app.common.SlidingTabPagerBinder;
import app.common.TabManager;

public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {

    /**
     * Static, so the value is shared by all instances and survives re-creation of this fragment
     * for the life of the process.
     */
    private static boolean hasLogin = false;

    /**
     * Static. It decides in onCreateView whether tab data is requested or only a deferred
     * visibility callback is scheduled.
     */
    private static boolean isFirstTabCreate = true;

    private View rootView;
    private NoScrollViewPager2 viewPager;
    private SysTabAdapter viewPagerAdapter;
    private List<BaseFragment> fragmentList;
    private MainHomeActivity mActivity;

    private MainTopBgLinkPageChangeListener topBgLinkPageChangeListener = null;
    private RelativeLayout childModelTitleBar;

    private boolean isFirst = true;
    private boolean isLogMyTaskShowFirstInit;
    private boolean isTopbarSelectButtonShow = false;
    private HomePopupInterstitialAdController homePopupInterstitialAdController = null;

    private SVGAImageView ivBtnLeft;
    private View ivTopRemind;
    private TextView tvTopRemindNum;
    private ViewHolder mFindViewUtils;
    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);

    private ImageView toSearchButton;
    private View layoutRightTopMenu;
    private View vFilterGroup, searchAnimBg, searchLayout;

    private HomeMainScrollRelativeLayout layoutListPage;

    private boolean canHideMsgRedPoint = false;
    private boolean hasImmersiveBanner = false;
    /**
     * The -1 sentinel lies outside [0, 1], so the first computed rate never matches it.
     */
    private float mLastScrollYRate = -1.0F;

    private LoginViewModel viewModel;
    private MainFirstTabViewModel mainFirstTabViewModel;
    private MainHomeViewModel mainHomeViewModel;
    private CommonViewModel commonViewModel;
    private boolean isCurrentTabVisiable;

    private boolean mLastOnTabChangeContainerVisiable;
    private int mLastOnTabChangeCurrentTab;
    private int mLastOnTabChangeToTab;
    private int mLastOnTabChangeMineIndex;

    private LinearLayout ll_search;

    private SearchHotKeyWordSwitcher mTvSearchInput;
    private FirstTabFragmentSearchBarUiCase searchBarUiCase;
    private ChangeAreaTipsUiCase changeAreaTipsUiCase;
    private TopBarController sortTopBarUiCase;
    private KongMeCommunityCoachMarkUiCase kongMeCommunityCoachMarkUiCase;
    private SearchViewModel searchViewModel;
    private View vTab;

    private TabColorResolver firstTabUiStyleController;
    private SlidingTabLayout mSlidingTabLayout;
    private SlidingTabPagerBinder mImageSlidingTabHelper;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (topBgLinkPageChangeListener != null) {
            topBgLinkPageChangeListener.onConfigurationChanged();
        }
        if (rootView != null) {
            // The margin is applied on the next message loop pass, after the view has handled the
            // new configuration.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if (changeAreaTipsUiCase != null) {
                        changeAreaTipsUiCase.applyTopMargin();
                    }
                }
            });
        }
        if (searchBarUiCase != null) {
            searchBarUiCase.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusHelper.register(this);
        // This local shadows the rootView field, and the field is not assigned here. The layout is
        // inflated with no parent, so container layout params are not applied.
        View rootView = inflater.inflate(R.layout.fragment_main_first_tab, null);
        initView(rootView);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.getTabInfoResults().observe(getViewLifecycleOwner(), tabInfoObserver);

        if (isFirstTabCreate) {
            //请求tab数据
            requestData();
        } else {
            // On re-creation no tab request is made. The visibility callback instead runs once the
            // main looper goes idle. Returning false removes the idle handler, so it fires only
            // once.
            Looper.myQueue().addIdleHandler(() -> {
                FragmentMainFirstTab.this.onFragmentVisibleToUserChange(true, true);
                return false;
            });
        }
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);
        mainFirstTabViewModel = ViewModelProviders.of(this).get(MainFirstTabViewModel.class);
        mainFirstTabViewModel.getTopTabSave().observe(getViewLifecycleOwner(), saveTopTabObserver);
        mainFirstTabViewModel.getGetTopTab().observe(getViewLifecycleOwner(), getTopTabObserver);
        mainFirstTabViewModel.getUpDateTopTabSave().observe(getViewLifecycleOwner(), updateTopTabUuid -> {
        });
        mainHomeViewModel.getSetTopBar().observe(getViewLifecycleOwner(), setSaveTopTabUuid);
        changeAreaTipsUiCase = new ChangeAreaTipsUiCase(mActivity, this, mainHomeViewModel);
        kongMeCommunityCoachMarkUiCase = new KongMeCommunityCoachMarkUiCase(this, mainHomeViewModel);

        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        searchBarUiCase = new FirstTabFragmentSearchBarUiCase(
                this,
                mTvSearchInput,
                ll_search,
                vTab,
                vFilterGroup,
                searchAnimBg,
                searchLayout,
                toSearchButton,
                layoutRightTopMenu,
                ivBtnLeft,
                searchViewModel
        );
        searchBarUiCase.loadHotKeywords();
        createInterstitialAdController(savedInstanceState);
        return rootView;
    }

    private String pageStayTabId;
    private long createTime;

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart is skipped. The stay timer and tab id are recorded only on later
        // starts.
        if (isFirst) {
            return;
        }
        if (this.layoutListPage != null) {
            this.layoutListPage.postResetView();
        }
        createTime = System.currentTimeMillis();
        pageStayTabId = getCurrentTabId(getCurrentTabIndex());
        if (searchBarUiCase != null) {
            searchBarUiCase.updateMagicWindowState();
        }
    }

    @Override
    public void onFragmentVisibleToUserChange(boolean isVisibleToUser, boolean isVisibleOrSwitch2Visible) {
        if (isVisibleOrSwitch2Visible) {
            // This runs later on an idle main thread. By then the fragment may have lost its
            // context, so the null check guards the keyword load.
            Looper.myQueue().addIdleHandler(() -> {
                if (getContext() == null || searchBarUiCase == null) {
                    return false;
                }
                searchBarUiCase.loadHotKeywords();
                return false;
            });
            if (mainHomeViewModel!=null){
                // GONE and INVISIBLE both count as a hidden search bar, which sets the SVGA
                // top-margin flag to true.
                if (ll_search.getVisibility() == View.GONE || ll_search.getVisibility() == View.INVISIBLE){
                    mainHomeViewModel.getSvgaTopMargin().setValue(true);
                }else {
                    mainHomeViewModel.getSvgaTopMargin().setValue(false);
                }
            }
        }
        if (isVisibleOrSwitch2Visible) {
            loadAdWhenHomePageVisible(true);
        }
        // Visible to the user but not newly switched to visible stops on-visible ad loading.
        if (isVisibleToUser && !isVisibleOrSwitch2Visible) {
            loadAdWhenHomePageVisible(false);
        }
        if (isVisibleToUser && isVisibleOrSwitch2Visible) {
            if (UserSession.isLoggedIn() && viewPager != null && viewPagerAdapter != null && viewPagerAdapter.getTabModels() != null && isTopbarSelectButtonShow) {
                // This requires a non-empty tab model list. Only the presence of the first entry
                // is checked before syncing.
                if (viewPagerAdapter.getTabModels().get(0) != null) {
                    handleSyncTopTab();
                }
            }
        }
        if (isVisibleToUser) {
            if (isVisibleOrSwitch2Visible) {
                if (searchBarUiCase != null) {
                    searchBarUiCase.startKeywordSwitch();
                }
                requestKongMeCommunityCoachMark();
            } else {
                if (searchBarUiCase != null) {
                    searchBarUiCase.pauseKeywordSwitch();
                }
                if (kongMeCommunityCoachMarkUiCase != null) {
                    kongMeCommunityCoachMarkUiCase.consumeAndDismissIfShown();
                }
            }
        }
        // The superclass is notified last, after this fragment's own handling.
        super.onFragmentVisibleToUserChange(isVisibleToUser, isVisibleOrSwitch2Visible);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.layoutListPage != null) {
            this.layoutListPage.postResetView();
        }
    }

    @Override
    public void setFragmentVisible(boolean visiable) {
        super.setFragmentVisible(visiable);
        // The coach mark is dismissed when the fragment is hidden, before visibility is forwarded
        // to the current page.
        if (!visiable && kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.consumeAndDismissIfShown();
        }
        if (viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // The current item may be out of range for fragmentList, so it is checked before use.
        if (!NumberUtils2.isValidIndex(currentItem, fragmentList)) {
            return;
        }
        final BaseFragment baseFragment = fragmentList.get(currentItem);
        if (baseFragment != null) {
            baseFragment.setFragmentVisible(visiable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsgCountEvent(StringEvent event) {
        if (tvTopRemindNum == null) {
            return;
        }
        // The count text shows only when the value is non-empty and the remind icon is visible.
        // The value is still passed on below either way.
        if (TextUtils.isEmpty(event.getValue()) || ivTopRemind.getVisibility() != View.VISIBLE) {
            tvTopRemindNum.setVisibility(View.GONE);
        } else {
            tvTopRemindNum.setVisibility(View.VISIBLE);
        }
        showTopButtonRedPoint(FragmentMainFirstTab.this.tvTopRemindNum, event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        updateBtnTaskUI();
        hasLogin = false;
    }

    /**
     * Sticky, so a ReloadEvent posted before registration is still delivered. With no threadMode
     * it runs on the posting thread. It acts only for entrance type 0.
     */
    @Subscribe(sticky = true)
    public void receiveShowChangeAreaTipsEvent(ReloadEvent event) {
        TabEntrance tabEntrance = getTabEntrance();
        if (tabEntrance == null || tabEntrance.getEntranceType() != 0) {
            return;
        }
        ChangeAreaTipsUiCase changeAreaTipsUiCase = this.changeAreaTipsUiCase;
        if (changeAreaTipsUiCase != null) {
            changeAreaTipsUiCase.checkAreaChangeTip();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter check runs only when state is being restored.
        if (savedInstanceState != null) {
            checkFilterVisiable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusCenter.getDefault().unregister(this);
        // The interstitial controller is torn down only for entrance type 0, the same condition
        // used for its visibility handling.
        if (homePopupInterstitialAdController != null
                && getTabEntrance() != null
                && getTabEntrance().getEntranceType() == 0) {
            homePopupInterstitialAdController.onDestroy();
        }
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.setOnTabSelectListener(null);
        }
        clearKongMeCoachMarkTabStableCheck();
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.finishAndRemove();
            kongMeCommunityCoachMarkUiCase = null;
        }
        if (sortTopBarUiCase != null) {
            sortTopBarUiCase.cancelAnimation();
            sortTopBarUiCase = null;
        }
        // Adapter and listeners are detached before the child fragments are removed, so the pager
        // does not touch them during removal.
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
        }
        if (viewPagerAdapter != null) {
            viewPagerAdapter.removeFragment();
            viewPagerAdapter = null;
        }
        FragmentManager fm = getChildFragmentManager();
        // Removal is skipped if the child manager is already destroyed, since a transaction cannot
        // be committed then.
        if (!fm.isDestroyed() && fragmentList != null && !fragmentList.isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (BaseFragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            // commitNow removes the children synchronously, before the list is cleared below.
            transaction.commitNow();
        }
        if (fragmentList != null) {
            fragmentList.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loadAdWhenHomePageVisible(false);
        if (searchBarUiCase != null) {
            searchBarUiCase.pauseKeywordSwitch();
        }
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.onHostPause();
        }
    }

    @Override
    public void onTabChange(boolean containerVisiable, int currentTab, int toTab, int mineIndex) {
        if (mActivity != null && rootView != null && getTabEntrance() != null && getTabEntrance().getEntranceType() == 0) {
            mActivity.changeMainTabVisibleFromFragment(getTabEntrance().getUuid(), toTab == mineIndex);
        }
        // These four fields cache the last tab-change arguments as received.
        mLastOnTabChangeContainerVisiable = containerVisiable;
        mLastOnTabChangeCurrentTab = currentTab;
        mLastOnTabChangeToTab = toTab;
        mLastOnTabChangeMineIndex = mineIndex;
        // This tab counts as visible only when its container is visible and the switch targets
        // this fragment's index.
        isCurrentTabVisiable = containerVisiable && toTab == mineIndex;
        if (fragmentList != null && viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            int size = fragmentList.size();
            for (int i = 0; i < size; i++) {
                BaseFragment fragment = fragmentList.get(i);
                if (fragment instanceof TabChangeListener) {
                    ((TabChangeListener) fragment).onTabChange(isCurrentTabVisiable, currentItem, currentItem, i);
                }
            }
        }
        if (isCurrentTabVisiable) {
            makesureTabColor();
            checkRoleChange();
            // Show and top-bar logs are sent only once isLogMyTaskShowFirstInit is set and the
            // pager exists.
            if (viewPager != null && isLogMyTaskShowFirstInit) {
                logMyTaskShow();
                logTopBar();
            }
            checkChildModelExitGuide();
            requestKongMeCommunityCoachMark();
        }
    }

    @Override
    public void scrollToTop() {
        if (mSlidingTabLayout == null || fragmentList == null) {
            return;
        }
        int currentTab = mSlidingTabLayout.getCurrentTab();
        // The sliding tab index is checked against fragmentList before it is used to look up a
        // page.
        if (!NumberUtils2.isValidIndex(currentTab, fragmentList)) {
            return;
        }
        BaseFragment fragment = fragmentList.get(currentTab);
        if (fragment instanceof TabChangeListener) {
            ((TabChangeListener) fragment).scrollToTop();
        }
    }

    @Override
    public void onScrollChange(BaseInnerTabFragment fragment, View alphaView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only scroll events from the page the pager is showing drive the header. Events from
        // off-screen pages are ignored. The viewPager is dereferenced here without a null check.
        if (fragmentList == null || fragmentList.get(viewPager.getCurrentItem()) != fragment) {
            return;
        }
        if (scrollY != oldScrollY) {
            if (kongMeCommunityCoachMarkUiCase != null) {
                kongMeCommunityCoachMarkUiCase.consumeAndDismissIfShown();
            }
        }
        // Header alpha fades linearly over the first 250 px of scroll. For example, scrollY 125
        // gives 0.5, and 250 or more gives 0. Only the lower bound is clamped.
        float alpha = 1F - (1F * scrollY) / 250F;
        if (alpha < 0F) {
            alpha = 0F;
        }
        getCurrentTabModel().setCurrentAlpha(alpha);
        View clTabBg = mFindViewUtils.findView(R.id.cl_tab_bg);
        clTabBg.setAlpha(alpha);
        float minDy = 1F * scrollY;
        try {
            // Scroll progress relative to 106 dp, clamped to [0, 1]. At density 3, 106 dp is 318
            // px, so scrollY 159 gives a rate of 0.5.
            float rate = minDy / DisplayUtils.dpToPx(getContext(), (float) 106);
            if (rate > 1) {
                rate = 1;
            }
            if (rate < 0) {
                rate = 0;
            }
            if (rate == mLastScrollYRate) {
                return;
            }
            // Without an immersive banner the stored rate is always 0. An unchanged rate returns
            // early before this point.
            mLastScrollYRate = hasImmersiveBanner ? rate : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 神策弹窗可见性变化 */
    public void onSensorsPopupVisibleChangedForKongMe(boolean showing) {
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.setSensorsPopupShowing(showing);
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        if (viewPager == null || mTabManager == null || getActivity() == null) {
            return;
        }
        if (firstTabUiStyleController != null) {
            firstTabUiStyleController.setDefaultTab(getCurrentThemeTopTabConfig());
            firstTabUiStyleController.setBlackGoldTab(getDarkThemeTopTabConfig());
            TabModel tabModel = getCurrentTabModel();
            mSlidingTabLayout.setIndicatorColor(firstTabUiStyleController.getIndicatorColor(tabModel, isVipEntrance()));
        }
        // Tab colors are applied on the pager's message queue, after the style controller above
        // has been updated.
        viewPager.post(this::makesureTabColor);
        if (mImageSlidingTabHelper != null) {
            mImageSlidingTabHelper.refresh();
        }
        if (topBgLinkPageChangeListener != null) {
            topBgLinkPageChangeListener.onThemeUpdate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MddApplication.getApp().setLastTime();
        if (viewPager != null) {
            updateCurrentTabIndex(viewPager.getCurrentItem());
        }

        if (toSearchButton != null) {
            toSearchButton.setVisibility(View.VISIBLE);
        }
        if (layoutRightTopMenu != null) {
            ViewGroup.LayoutParams layoutParams = layoutRightTopMenu.getLayoutParams();
            // Width is reset to wrap content on every resume.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutRightTopMenu.setLayoutParams(layoutParams);
        }
        if (layoutListPage != null) {
            layoutListPage.postResetView();
        }
        if (searchBarUiCase != null) {
            searchBarUiCase.startKeywordSwitch();
        }
        requestKongMeCommunityCoachMark();
    }

    public void resetTopViewStyle() {
        if (layoutListPage != null) {
            layoutListPage.postResetView();
        }
        if (childModelTitleBar != null) {
            childModelTitleBar.setAlpha(1F);
        }
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
            // The red point is marked hideable only when the pager exists and was moved.
            canHideMsgRedPoint = true;
            updateMainHomeLogTabId();
        }
    }

}

package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;
import ad.reward.TabJumpHandler;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.Observer;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.adapter.MainTopBgLinkPageChangeListener;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.GradientImageView;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.HomePopupInterstitialAdController;
import com.veldato.maiduidui.http.model.ListTabResultModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabInfoResult;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.http.params.TabInfoParam;
import com.veldato.maiduidui.http.params.TopTabDataBean;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.uicase.ChangeAreaTipsUiCase;
import com.veldato.maiduidui.uicase.FirstTabFragmentSearchBarUiCase;
import com.veldato.maiduidui.uicase.KongMeCommunityCoachMarkUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.HomeMainScrollRelativeLayout;
import com.veldato.maiduidui.view.NoScrollViewPager2;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.home.SearchHotKeyWordSwitcher;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.veldato.maiduidui.viewmodel.MainFirstTabViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.SearchViewModel;

import cell.PublishPopup;
import java.util.List;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.ViewHolder;

import app.dialog2.FilterPopup;

import app.network.Resource;

import style.FirstTabUiStyleController;

import app.ui.home.TopBarController;

import app.common.SlidingTabPagerBinder;
import app.common.TabManager;

public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {

    /**
     * Holds one step of a tab swipe: offset is the progress from currentTab toward nextTab, as
     * computed by calculateCurrentTabAndNextTab.
     */
    public static class TabSwitchInfo {
        public float offset;
        public TabModel currentTab;
        public TabModel nextTab;

        public TabSwitchInfo(float offset, TabModel currentTab, TabModel nextTab) {
            this.offset = offset;
            this.currentTab = currentTab;
            this.nextTab = nextTab;
        }
    }
    private static final int ENTRANCE_SVGA_INTERVAL_TIME = 15000;
    private static final long KONG_ME_COACH_MARK_TAB_STABLE_DELAY_MS = 320L;
    /**
     * Static, so it is shared by every instance and outlives fragment recreation; a successful
     * top-tab fetch clears it.
     */
    private static boolean hasLogin;
    private static boolean isFirstTabCreate = true;
    private static String sEntranceSvgaAssetName;
    private static long sEntranceSvgaPlayTime;
    private int anchorHeight;
    private PageChangeListener bottomBarChangeListener;
    private ChangeAreaTipsUiCase changeAreaTipsUiCase;
    private RelativeLayout childModelTitleBar;
    private View cl_top;
    private CommonViewModel commonViewModel;
    private long createTime;
    private String defaultInitPageUuid;
    private FirstTabUiStyleController firstTabUiStyleController;
    private List<BaseFragment> fragmentList;
    private GradientImageView gradient1;
    private GradientImageView gradient2;
    private ImageView imgFilterArrow;
    private ImageView imgTabRightSearchIcon;
    private boolean isCurrentTabVisiable;
    private boolean isLogMyTaskShowFirstInit;
    private SVGAImageView ivBtnLeft;
    private View ivTopCantoneseSlang;
    private View ivTopDownload;
    private View ivTopFilter;
    private View ivTopHistory;
    private View ivTopLive;
    private View ivTopPublish;
    private View ivTopRemind;
    private ImageView ivVodTicketIcon;
    private Runnable kongMeCoachMarkRequestRunnable;
    private Runnable kongMeCoachMarkTabStableRunnable;
    private KongMeCommunityCoachMarkUiCase kongMeCommunityCoachMarkUiCase;
    private int lastPosition;
    private HomeMainScrollRelativeLayout layoutListPage;
    private View layoutRightTopMenu;
    private StateLayout lazyStateLayout;
    private View lazyViewVipSearch;
    private LinearLayout ll_search;
    private MainHomeActivity mActivity;
    private int mCurrentIndex;
    private TabModel mCurrentTabModel;
    private ViewHolder mFindViewUtils;
    private SlidingTabPagerBinder mImageSlidingTabHelper;
    private int mLastFontColor;
    private boolean mLastOnTabChangeContainerVisiable;
    private int mLastOnTabChangeCurrentTab;
    private int mLastOnTabChangeMineIndex;
    private int mLastOnTabChangeToTab;
    private Boolean mLastStatusBarTextColorLame;
    private PublishPopup mPublishPopupWindow;
    private SlidingTabLayout mSlidingTabLayout;
    private SearchHotKeyWordSwitcher mTvSearchInput;
    private MainFirstTabViewModel mainFirstTabViewModel;
    private MainHomeViewModel mainHomeViewModel;
    private String pageStayTabId;
    private View rootView;
    private View searchAnimBg;
    private FirstTabFragmentSearchBarUiCase searchBarUiCase;
    private View searchLayout;
    private SearchViewModel searchViewModel;
    private TopBarController sortTopBarUiCase;
    private ImageView toSearchButton;
    private TextView tvChildModelExit;
    private TextView tvTopDownloadNum;
    private TextView tvTopRemindNum;
    private View vAnchor;
    private View vFilterGroup;
    private View vTab;
    private LoginViewModel viewModel;
    private NoScrollViewPager2 viewPager;
    private SysTabAdapter viewPagerAdapter;
    private final String TAG = FragmentMainFirstTab.class.getSimpleName();
    //当前tab选择的顶部tab
    private String selectTabUuid = null;
    private boolean setOneTabSave = false;
    private boolean isFirst = true;
    private boolean isTopbarSelectButtonShow = false;
    private MainTopBgLinkPageChangeListener topBgLinkPageChangeListener = null;
    private HomePopupInterstitialAdController homePopupInterstitialAdController = null;
    @Deprecated
    public String mLogCategory = "home_page";
    private FilterPopup mFilterPopupWindow = new FilterPopup();
    /**
     * mLogCategory is declared above, so it is already "home_page" when this initializer runs;
     * moving it below would pass null.
     */
    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);
    private boolean canHideMsgRedPoint = false;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private boolean hasImmersiveBanner = false;
    private TabLogInfo lastTabLogInfo = null;
    private boolean isKongMeCoachMarkTabStable = false;
    private int kongMeCoachMarkViewPagerScrollState = 0;
    private int kongMeCoachMarkTabStableVersion = 0;
    private boolean isResumeMoreTabCache = false;
    private int defaultInitPageIndex = -1;
    private int btnLeftFlag = -1;
    private BaseInnerTabFragment.OnInnerInteractiveEventCallback onInnerInteractiveEventCallback = new BaseInnerTabFragment.OnInnerInteractiveEventCallback() {
        @Override
        public void onTransparentChanged(boolean isTransparent) {
            FragmentMainFirstTab.this.setHasImmersiveBanner(isTransparent, true);
        }
    };
    //banner 的数据变换
    private BaseInnerTabFragment.OnBannerPageChangeListener mOnBannerPageChangeListener = new BaseInnerTabFragment.OnBannerPageChangeListener() {
        public int selectedPosition = 0;
        public int pendingPosition = -1;

        @Override
        public void onBannerReady() {
            // Banner colors are fetched before the tab colors are refreshed, so the tabs use the
            // new colors.
            callFetchBannerColor(FragmentMainFirstTab.this);
            getMImageSlidingTabHelper(FragmentMainFirstTab.this).updateSelectedTabColors();
        }

        @Override
        public void onBannerScrolled(int anchorPosition, List<MultiBannerModel> bannerDataList, int position, float positionOffset, int positionOffsetPixels) {
            int size = bannerDataList.size();
            String currentColor;
            String nextColor;
            // The drag direction comes from the page recorded when dragging started; at or after
            // it counts as forward.
            boolean isNext = position >= anchorPosition;
            if (isNext) {
                currentColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(position).getBannerColor());
                // The last banner wraps to the first, so with 3 banners position 2 blends toward
                // index 0.
                int nextIdx = (position + 1) >= size ? 0 : position + 1;
                nextColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(nextIdx).getBannerColor());
            } else {
                int nextIdx = (position + 1) >= size ? 0 : position + 1;
                currentColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(nextIdx).getBannerColor());
                nextColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(position).getBannerColor());
            }
            if (currentColor == null || nextColor == null) {
                return;
            }

            int initialColor = -1;
            int endColor;
            try {
                initialColor = Color.parseColor(currentColor);
                endColor = Color.parseColor(nextColor);
            } catch (Exception e) {
                e.printStackTrace();
                endColor = -1;
            }
            // -1 is the marker for an unparsed color; either side missing leaves the tab color as
            // it was.
            if (initialColor == -1 || endColor == -1) { //颜色的有效性
                return;
            }
            TabModel child = mTabManager.getTabAt(getViewPager(FragmentMainFirstTab.this).getCurrentItem());
            child.setTempBannerColor(currentColor);
            // The colors are swapped for backward drags, so the progress is reversed to match;
            // dragging back with offset 0.25 blends 0.75 of the way.
            float colorProgress = isNext ? positionOffset : 1.0F - positionOffset;
            try {
                BaseInnerTabFragment currentInnerTabFragment = FragmentMainFirstTab.this.getCurrentInnerTabFragment();
                // Once the inner list is scrolled, the banner no longer drives the tab color, so
                // the blend is skipped.
                if (currentInnerTabFragment != null && currentInnerTabFragment.getScrollY() > 0) {
                    callMakesureTabColor(FragmentMainFirstTab.this);
                } else {    //不是向后滑动停在第一页时才去设置背景色
                    // When resting on the first banner page with no offset, the temporary color
                    // stays the plain current color set above instead of a blend.
                    if (!isNext || position != 0 || positionOffset != 0.0F) {
                        // For opaque colors the evaluated int is negative and %X prints all eight
                        // hex digits, so 0xFF336699 becomes "#FF336699", an ARGB string that
                        // Color.parseColor reads back; the 06 width only pads colors whose alpha
                        // is zero.
                        child.setTempBannerColor(String.format("#%06X",
                                Integer.valueOf(((Integer) getArgbEvaluator(FragmentMainFirstTab.this)
                                .evaluate(colorProgress, Integer.valueOf(initialColor), Integer.valueOf(endColor))).intValue())));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBannerSelected(int anchorPosition, List<MultiBannerModel> bannerDataList, int position) {
        }

        @Override
        public void onBannerScrollStateChanged(int anchorPosition, List<MultiBannerModel> bannerDataList, int state) {
            // 1: 开始拖动
            if (state == 1) {
                // The page under the finger at drag start is kept as the anchor for the direction
                // test.
                selectedPosition = anchorPosition;
            }
        }
    };
    public Observer tabInfoObserver = new Observer<Resource<TabInfoResult>>() {
        @Override
        public void onChanged(Resource<TabInfoResult> resource) {
            // Results arriving while updates are blocked are dropped; only SUCCESS is handled.
            if (!canUpdateTabInfo(FragmentMainFirstTab.this)) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    {
                        TabInfoResult data = resource.data;
                        if (data != null && data.getRelationTabInfo() != null) {
                            ListTabResultModel relationTabInfo = data.getRelationTabInfo();
                            TabInfoParam param = (TabInfoParam) resource.params;
                            // The update flag and role are stored even when the uuid is unchanged,
                            // so an identical result only marks the tab as fresh.
                            param.getTabModel().setNeedUpdate(false);
                            param.getTabModel().setRoleUuid(param.getRoleUuid());
                            if (!relationTabInfo.getUuid().equals(param.getTabModel().getDynamicTabInfo().getUuid())) {
                                param.getTabModel().setDynamicTabInfo(relationTabInfo);
                                // Identity check: the top bar is redrawn only when the changed tab
                                // is the one on screen.
                                if (param.getTabModel() == FragmentMainFirstTab.this.getCurrentTabModel()) {
                                    FragmentMainFirstTab.this.updateTopBar();
                                }
                                BaseFragment newFragment = FragmentMainFirstTab.this.mTabManager.createTabFragment(param.getTabModel(),
                                        FragmentMainFirstTab.this.getTabEntranceUuid());
                                BaseFragment oldFragment = null;
                                // The fragment is swapped only if the tab is still in the adapter
                                // at a valid index; otherwise the new info is kept but the old
                                // fragment stays.
                                if (newFragment != null
                                        && getViewPagerAdapter(FragmentMainFirstTab.this).getTabModels() != null) {
                                    int indexOf = getViewPagerAdapter(FragmentMainFirstTab.this).getTabModels()
                                            .indexOf(param.getTabModel());
                                    if (NumberUtils2.isValidIndex(indexOf,
                                            getViewPagerAdapter(FragmentMainFirstTab.this).getFragmentList())) {
                                        oldFragment = (BaseFragment) getViewPagerAdapter(FragmentMainFirstTab.this)
                                                .getFragmentList().set(indexOf, newFragment);
                                    }
                                }
                                // The old fragment is marked finishing and the adapter notified
                                // only after a real swap, so nothing changes when no replacement
                                // happened.
                                if (oldFragment != null) {
                                    if (oldFragment instanceof BaseInnerTabFragment) {
                                        ((BaseInnerTabFragment) oldFragment).setFinishing(true);
                                    }
                                    if (newFragment instanceof BaseInnerTabFragment) {
                                        // The new fragment gets the same callbacks as the others
                                        // before the adapter sees the change.
                                        callInitInnerTabFragment(FragmentMainFirstTab.this,
                                                (BaseInnerTabFragment) newFragment);
                                    }
                                    getViewPagerAdapter(FragmentMainFirstTab.this).setChange(oldFragment);
                                    notifyTabFragmentChanged(FragmentMainFirstTab.this);
                                }
                            }
                        }
                        break;
                    }
                default:
                    break;
            }
        }
    };
    public BaseInnerTabFragment.OnTouchPullZoomListener onTouchPullZoomListener = new BaseInnerTabFragment.OnTouchPullZoomListener() {
        @Override
        public void onPullZoom(float zoom) {
            FragmentMainFirstTab tab = FragmentMainFirstTab.this;
            // Both gradient layers get the same zoom so they stay aligned.
            applyPullZoom(tab, getGradient1(tab), zoom);
            FragmentMainFirstTab tab1 = FragmentMainFirstTab.this;
            applyPullZoom(tab1, getGradient2(tab1), zoom);
        }
    };
    private float mLastScrollYRate = -1.0F;
    //更新上次选中的顶级分组的uuid
    public Observer saveTopTabObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(Resource<String> resource) {
            final Activity activity = getActivity();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                // Toasts are skipped once the activity is gone or finishing.
                if (activity != null && !activity.isFinishing()) {
                    toastShort(activity, "设置成功");
                }
                // The selection becomes the entrance's top tab only after the save succeeds; on
                // failure the popup is closed and the old top tab stays.
                getTabEntrance().setTopTabUuid(getSelectTabUuid(FragmentMainFirstTab.this));
                callHandlerTopTab(FragmentMainFirstTab.this);
            } else if (status == Status.ERROR) {
                if (activity != null && !activity.isFinishing()) {
                    toastShort(activity, "设置失败");
                }
                if (getMFilterPopupWindow(FragmentMainFirstTab.this) != null) {
                    getMFilterPopupWindow(FragmentMainFirstTab.this).dismissPopup();
                }
            }
        }
    };

    //获取上次选中的顶级分组
    public Observer getTopTabObserver = new Observer<Resource<TopTabDataBean>>() {
        @Override
        public void onChanged(Resource<TopTabDataBean> resource) {
            // hasLogin is cleared on any successful fetch, even one that found nothing; failures
            // leave it set.
            if (resource.status == Status.SUCCESS) {
                TopTabDataBean d = resource.data;
                // A remote value overrides any local choice and clears the pending-save flag.
                if (d != null && !TextUtils.isEmpty(d.getTabUuid())) { //本地和远程有数据的情况 以远程为准
                    setSetOneTabSave(FragmentMainFirstTab.this, false);
                    setSelectTabUuid(FragmentMainFirstTab.this, d.getTabUuid());
                    TabEntrance tabEntrance = getTabEntrance();
                    if (tabEntrance != null) {
                        tabEntrance.setTopTabUuid(getSelectTabUuid(FragmentMainFirstTab.this));
                    }
                    callHandlerTopTab(FragmentMainFirstTab.this);
                } else {
                    // 远程没有数据，但若本地已经有选中过的主顶级分类，需要将数据保存到远程
                    TabModel tabModel = TabManager.getTopTabModel(getTabEntranceUuid());
                    // Nothing is pushed when no local choice exists either.
                    if (tabModel != null && !TextUtils.isEmpty(tabModel.getTabUuid())) {
                        getMainFirstTabViewModel(FragmentMainFirstTab.this).getUpdateTopTabParam()
                                .setValue(new TopTabSaveParam(tabModel.getTabUuid(), getTabEntranceUuid()));
                    }
                }
                //更新完成了主顶级分类状态，再将需要更新主顶级分类状态为假
                setHasLogin(false);
            }
        }
    };
    //保存选中的顶级分组，已登录时同步到远程
    public Observer setSaveTopTabUuid = new Observer<TopTabSaveParam>() {
        @Override
        public void onChanged(TopTabSaveParam param) {
            // Saves for other entrances are ignored, since each entrance keeps its own top tab.
            if (param != null
                    && TextUtils.equals(param.getEntranceUuid(), getTabEntranceUuid())) {
                setSetOneTabSave(FragmentMainFirstTab.this, true);
                setSelectTabUuid(FragmentMainFirstTab.this, param.getTabUuid());
                // When logged in, the choice is applied only after the remote save succeeds, in
                // saveTopTabObserver; logged out it is applied at once.
                if (UserSession.isLogin()) {
                    getMainFirstTabViewModel(FragmentMainFirstTab.this).getSaveTopTabParam()
                            .setValue(new TopTabSaveParam(getSelectTabUuid(FragmentMainFirstTab.this),
                            param.getEntranceUuid()));
                } else {
                    callHandlerTopTab(FragmentMainFirstTab.this);
                }
            }
        }
    };
    //列表滚动时搜索栏与搜索图标的过渡
    private HomeMainScrollRelativeLayout.ScrollProcessAnimCallback scrollProcessAnimCallback = new HomeMainScrollRelativeLayout.ScrollProcessAnimCallback() {
        public float lastProgress = -1.0F;

        @Override
        public void onScrollProcess(float progress) {
            if (getSearchIcon(FragmentMainFirstTab.this) == null) {
                return;
            }
            // Repeated progress values are ignored; -1 marks "nothing seen yet" so the first call
            // always runs.
            if (lastProgress == progress) {
                return;
            }
            lastProgress = progress;
            if (getSearchBarUiCase(FragmentMainFirstTab.this) != null) {
                // The search bar case is told only at the two ends; values in between change just
                // the icon.
                if (progress <= 0.0F) {
                    getSearchBarUiCase(FragmentMainFirstTab.this).onSearchBarCollapsed();
                } else if (progress >= 1.0F) {
                    getSearchBarUiCase(FragmentMainFirstTab.this).onSearchBarExpanded();
                }
            }
            if (progress >= 1.0F) {
                updateSearchIconState(FragmentMainFirstTab.this, true, 0.0F);
                getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.GONE);
                if (getChildModelTitleBar(FragmentMainFirstTab.this) != null
                        && getChildModelTitleBar(FragmentMainFirstTab.this).getVisibility() == View.VISIBLE) {
                    getChildModelTitleBar(FragmentMainFirstTab.this).setAlpha(1.0F);
                }
            } else {
                // While the child-mode title bar is shown it fades with progress and the search
                // icon stays hidden.
                if (getChildModelTitleBar(FragmentMainFirstTab.this) != null
                        && getChildModelTitleBar(FragmentMainFirstTab.this).getVisibility() == View.VISIBLE) {
                    getChildModelTitleBar(FragmentMainFirstTab.this).setAlpha(progress);
                    getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.GONE);
                    return;
                }
                getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getSearchIcon(FragmentMainFirstTab.this)
                        .getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                // The icon shrinks linearly with the remaining progress: at progress 0.25 it is
                // 24dp wide with a 4.5dp left margin.
                float iconSize = DisplayUtils.dpToPx(FragmentMainFirstTab.this.context, 32.0F);
                float remain = 1.0F - progress;
                layoutParams.height = layoutParams.width = (int) (iconSize * remain);
                layoutParams.leftMargin = (int) (DisplayUtils.dpToPx(FragmentMainFirstTab.this.context, 6.0F) * remain);
                getSearchIcon(FragmentMainFirstTab.this).setLayoutParams(layoutParams);
                updateSearchIconState(FragmentMainFirstTab.this, true, remain);
            }
        }

        @Override
        public void reset() {
            if (getSearchIcon(FragmentMainFirstTab.this) == null) {
                return;
            }
            // Clearing lastProgress lets the next scroll event run even if it repeats the last
            // value.
            lastProgress = -1.0F;
            getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.GONE);
            updateSearchIconState(FragmentMainFirstTab.this, false, 0.0F);
            if (getSearchBarUiCase(FragmentMainFirstTab.this) != null) {
                getSearchBarUiCase(FragmentMainFirstTab.this).onSearchBarExpanded();
            }
        }
    };

    private TabSwitchInfo calculateCurrentTabAndNextTab(int position, float positionOffset) {
        int currentItem = viewPager.getCurrentItem();
        TabModel currentTab = mTabManager.getTabAt(currentItem);
        TabModel nextTab;
        // Comparing position plus offset with the current item gives the drag direction. With
        // current item 2, position 2 offset 0.3 targets tab 3 at 0.3; position 1 offset 0.7
        // targets tab 1 and is flipped to 0.3, so the offset is always the progress away from the
        // current tab.
        if (position + positionOffset > currentItem) {
            nextTab = mTabManager.getTabAt(currentItem + 1);
        } else if (position + positionOffset < currentItem) {
            nextTab = mTabManager.getTabAt(currentItem - 1);
            positionOffset = 1.0F - positionOffset;
        } else {
            // At rest both tabs are the current one and the offset is 1.0, meaning the switch is
            // complete.
            nextTab = currentTab;
            positionOffset = 1.0F;
        }
        return new TabSwitchInfo(positionOffset, currentTab, nextTab);//偏移量，前一个tab，下一个tab
    }

    //修改吸底tab样式
    private void changeBottomVipThemeColor(float offset, TabModel fromTab, TabModel toTab, boolean isBanner) {
        if (null == fromTab || null == toTab) return;
        if (null == tagActivity) return;
        if (!(tagActivity instanceof MainHomeActivity)) return;
        // Only the fragment the activity is showing may change the bottom tab style; calls from
        // hidden fragments are dropped.
        if ((((MainHomeActivity) tagActivity).getCurrentFragment()) != this) {
            return;
        }
        ((MainHomeActivity) tagActivity).vipTabScrollEvent(offset, fromTab, toTab, isBanner);
    }

    //设置刷新header样式
    private void changeCurrentFragmentRefreshHeaderStyle(int currentPosition, TabModel currentTab) {
        // Positions outside fragmentList and tabs without a model are ignored; only inner tab
        // fragments have a refresh header.
        if (!NumberUtils2.isValidIndex(currentPosition, fragmentList) || null == currentTab) return;
        BaseFragment currentFragment = this.fragmentList.get(currentPosition);
        if (currentFragment instanceof BaseInnerTabFragment) {
            boolean isLight = currentTab.getRefreshHeaderLightStyle();
            ((BaseInnerTabFragment) currentFragment).changeRefreshHeaderStyle(isLight);
        }
    }
}

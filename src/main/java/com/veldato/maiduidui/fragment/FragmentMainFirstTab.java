/*
 * Hosts one tab entrance, selected by the "entranceUuid" argument. The view is a sliding tab strip
 * over a pager of inner tab pages, with a search bar, function buttons and a task button above
 * them. initView wires the views and the pager listeners; onCreateView attaches the view models
 * and builds the tabs through requestData and initTabsData, which opens on the default, fixed or
 * pending-jump tab. As the pager or a page banner scrolls, the listeners blend each tab's
 * background, font, icon, border and indicator colors between the two tabs involved, and
 * onScrollChange fades the tab background. The chosen top tab is stored through TabManager and,
 * once logged in, saved and fetched through MainFirstTabViewModel, whose observers rebuild the
 * pages; a coach mark on the strip is asked for only after the strip has stayed still for a short
 * delay.
 */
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

import app.download8.DownloadManager;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.ViewHolder;

import app.dialog2.FilterPopup;

import app.network.Resource;


import app.ui.home.TopBarController;

import app.common.SlidingTabPagerBinder;
import app.common.TabManager;
import app.common.GuideOverlay;
import com.veldato.maiduidui.base.BaseActivity;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.TabJumpInfo;
import com.veldato.maiduidui.model.ThemeConfigModel;
import cell.BorderDrawable;
import app.util5.ColorGradient;
import app.util5.DrawableUtils;
import app.util5.LegacySpUtil;
import app.common.ListUtils;
import app.common2.StringUtils;
import theme.ColorResolver;
import com.veldato.maiduidui.log.LogManager;
import ui.dialog.SystemBarUtils;
import app.account.TabColorResolver;
import app.util5.ViewStyleUtils;
import app.common.RoleManager;
import app.common.ThemeManager;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.navigation.MddRouter;
import app.analytics2.SensorsTracker;
import com.veldato.maiduidui.activity.EpisodeSelectActivity;
import com.veldato.maiduidui.dialog.SimpleDialog;
import com.veldato.maiduidui.http.model.HomeTabPointSettingModel;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.util.HomeTabRedDotManager;
import java.util.ArrayList;
import app.event.ReadAllMessageEvent;
import app.util5.ClickThrottle;
import app.util5.SvgaImageCache;
import ad.shortvideo.pendant.XadShowData;
import com.veldato.maiduidui.controller.PushPopupController;
import listener.OnTabSelectListener;
import android.graphics.Rect;
import android.os.Bundle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.http.params.ListSysTabParam;
import app.event2.LoginEvent;
import app.event.TimedFlagEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.common.PageIdMapper;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import app.event.ReloadEvent;
import app.event.LoginOutEvent;
import app.event.StringEvent;
import app.util5.EventBusHelper;
import org.greenrobot.eventbus.EventBus;
import android.view.MotionEvent;
import app.event.BooleanEvent;
import app.event.DownloadCountEvent;
import app.event.FinishSearchEvent;
import event.MemberMissionInfoUpdateEvent;
import app.event.ModelChangeEvent;
import app.event.OpenEvent;
import app.event.RoleChangeEvent;
import member.MemberTaskEvent;
import app.common.MenuRedDotManager;

/**
 * The host activity drives this fragment as a TabChangeListener (onTabChange, scrollToTop) and as
 * a TabJumpHandler (onJump). Each inner tab page reports its list scrolling back through
 * onScrollChange.
 */
public class FragmentMainFirstTab extends BaseFragment implements TabChangeListener, TabJumpHandler, BaseInnerTabFragment.OnScrollChangeListener {

    /**
     * Result of calculateCurrentTabAndNextTab. offset is the blend progress from currentTab toward
     * nextTab, from 0 to 1. Both tabs are the same model when the pager rests on a page.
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
    /**
     * Quiet time that the tab strip must keep, with no new change, before
     * scheduleKongMeCoachMarkTabStableCheck marks it stable and the coach mark may be requested.
     */
    private static final long KONG_ME_COACH_MARK_TAB_STABLE_DELAY_MS = 320L;
    /**
     * Static, so every instance of this fragment shares it. LoginEvent sets it. handleSyncTopTab
     * only fetches the remote top tab while it is set. A successful fetch or a logout clears it.
     */
    private static boolean hasLogin = false;
    /**
     * When true, onCreateView builds the tabs at once. Otherwise it only queues an idle handler
     * that reports the fragment as visible.
     */
    private static boolean isFirstTabCreate = true;
    private static String sEntranceSvgaAssetName;
    private static long sEntranceSvgaPlayTime;
    /**
     * Height of the spacer above the pages, set in initTabsData: the top height plus 40dp with
     * several tabs, or plus 8dp with one tab. It is only the top height for the black-gold VIP
     * entrance. The lazily inflated state layout uses it as its top margin, so it is 0 if that
     * layout is inflated before the tabs are built.
     */
    private int anchorHeight;
    private PageChangeListener bottomBarChangeListener;
    private ChangeAreaTipsUiCase changeAreaTipsUiCase;
    private RelativeLayout childModelTitleBar;
    private View cl_top;
    private CommonViewModel commonViewModel;
    /**
     * Start, in milliseconds, of the page-stay interval that logPageStay measures. logPageStay and
     * onStart reset it.
     */
    private long createTime;
    /**
     * Uuid of the tab initTabsData opens on by default, before any pending jump replaces it.
     * isSelectDefaultTab compares the page on screen against it.
     */
    private String defaultInitPageUuid;
    /**
     * When set, the tab colors come from this resolver and not from the TabModel's own getters.
     * initView creates it and enables it only for entrance type 0.
     */
    private TabColorResolver firstTabUiStyleController;
    /**
     * Empty until initTabsData replaces it with the adapter's fragment list. Every index lookup
     * below is bounds-checked against it, because its length follows the adapter.
     */
    private List<BaseFragment> fragmentList;
    private GradientImageView gradient1;
    private GradientImageView gradient2;
    private ImageView imgFilterArrow;
    private ImageView imgTabRightSearchIcon;
    /**
     * True only while the host container is visible and the main tab shown is this entrance (toTab
     * == mineIndex in onTabChange). It gates the coloring, logging, guide and coach-mark work done
     * there.
     */
    private boolean isCurrentTabVisiable;
    /**
     * Set once initTabsData has run. Before that, onTabChange does not log the task button or top
     * bar shows.
     */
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
    /**
     * Pager index selected before the latest page selection. fetchLastLogInfo sets it and
     * logTabClick reports it as the tab left.
     */
    private int lastPosition;
    private HomeMainScrollRelativeLayout layoutListPage;
    private View layoutRightTopMenu;
    private StateLayout lazyStateLayout;
    private View lazyViewVipSearch;
    private LinearLayout ll_search;
    private MainHomeActivity mActivity;
    /**
     * Index last passed to updateCurrentTabIndex. In onPageSelected, the inner pages still receive
     * the old value as currentTab, because it is updated only after they are notified.
     */
    private int mCurrentIndex;
    /**
     * Tab recorded by PageChangeListener and setCurrentTabModel. getCurrentTabModel falls back to
     * it only while there is no pager.
     */
    private TabModel mCurrentTabModel;
    private ViewHolder mFindViewUtils;
    private SlidingTabPagerBinder mImageSlidingTabHelper;
    private int mLastFontColor;
    private boolean mLastOnTabChangeContainerVisiable;
    /**
     * These four hold the last arguments given to onTabChange. initTabsData and
     * makeSureTabChangeEvent replay them, so pages built after a tab change still get it.
     */
    private int mLastOnTabChangeCurrentTab;
    private int mLastOnTabChangeMineIndex;
    private int mLastOnTabChangeToTab;
    /**
     * Last value sent to the status bar icons, taken from the background's lightness, or from the
     * night mode state when the background has no custom color. It is only updated while the pager
     * rests.
     */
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
    /**
     * True when the top tab was chosen through the setSaveTopTabUuid observer. In that case
     * changeFragmentUuid skips the top_tab_finish log.
     */
    private boolean setOneTabSave = false;
    /**
     * True until the first page selection. The first selection is not logged as a tab click, and
     * onStart skips its page-stay reset while this is true.
     */
    private boolean isFirst = true;
    /**
     * Set by checkFilterVisiable when the entrance has 8 or more tabs, except for the black-gold
     * VIP entrance. It shows the filter arrow, and onFragmentVisibleToUserChange syncs the top tab
     * only while it is set.
     */
    private boolean isTopbarSelectButtonShow = false;
    private MainTopBgLinkPageChangeListener topBgLinkPageChangeListener = null;
    private HomePopupInterstitialAdController homePopupInterstitialAdController = null;
    @Deprecated
    public String mLogCategory = "home_page";
    private FilterPopup mFilterPopupWindow = new FilterPopup();
    /**
     * Built during construction. It relies on mLogCategory being declared above, so that the value
     * passed in is already set. getTabType() here returns 0.
     */
    public TabManager mTabManager = new TabManager(getTabType(), mLogCategory);
    /**
     * Becomes true once red-dot data exist or setCurrentItem has run. Until then, onPageSelected
     * leaves the tab dots alone.
     */
    private boolean canHideMsgRedPoint = false;
    /**
     * Shared by the banner and pager listeners to blend two color ints by a fraction.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Whether the current inner page reports a transparent, immersive banner. Banner colors only
     * override the tab color while it is true.
     */
    private boolean hasImmersiveBanner = false;
    /**
     * Log info of the page selected before the latest selection, reported by logTabClick as the
     * tab left.
     */
    private TabLogInfo lastTabLogInfo = null;
    /**
     * Set by onKongMeCoachMarkTabStableCheck and cleared by markKongMeCoachMarkTabUnstable.
     * isKongMeCoachMarkTabStable also requires the pager to be idle.
     */
    private boolean isKongMeCoachMarkTabStable = false;
    /**
     * Last scroll state the pager reported. The coach mark counts as stable only when this is
     * SCROLL_STATE_IDLE.
     */
    private int kongMeCoachMarkViewPagerScrollState = 0;
    /**
     * Raised on every instability. A posted stability check carries the value it saw, and it is
     * ignored if the counter has moved on since.
     */
    private int kongMeCoachMarkTabStableVersion = 0;
    /**
     * Once true, the pager keeps every page alive: the offscreen limit equals the page count. It
     * is set for 3 or fewer tabs, or after the first switch to another page.
     */
    private boolean isResumeMoreTabCache = false;
    private int defaultInitPageIndex = -1;
    /**
     * Value logged with the task button's show and click events. While it is -1, the logs send 6
     * instead.
     */
    private int btnLeftFlag = -1;
    /**
     * Inner pages report changes in banner transparency here. Passing true reapplies the tab's
     * colors at once.
     */
    private BaseInnerTabFragment.OnInnerInteractiveEventCallback onInnerInteractiveEventCallback = new BaseInnerTabFragment.OnInnerInteractiveEventCallback() {
        @Override
        public void onTransparentChanged(boolean isTransparent) {
            FragmentMainFirstTab.this.setHasImmersiveBanner(isTransparent, true);
        }
    };
    //banner 的数据变换
    private BaseInnerTabFragment.OnBannerPageChangeListener mOnBannerPageChangeListener = new BaseInnerTabFragment.OnBannerPageChangeListener() {
        // Set to the banner's anchor position when a drag starts.
        public int selectedPosition = 0;
        public int pendingPosition = -1;

        @Override
        public void onBannerReady() {
            // Recompute the current tab's banner color before refreshing the strip's selected-tab
            // colors, so the refresh reads the new value.
            callFetchBannerColor(FragmentMainFirstTab.this);
            getMImageSlidingTabHelper(FragmentMainFirstTab.this).updateSelectedTabColors();
        }

        @Override
        public void onBannerScrolled(int anchorPosition, List<MultiBannerModel> bannerDataList, int position, float positionOffset, int positionOffsetPixels) {
            // Picks the two banner colors to blend. Example: size 3 and anchor 1. At position 2,
            // isNext holds, so current is banner 2 and next wraps to banner 0. At position 0
            // (going back), current is banner 1, next is banner 0, and the progress is 1 minus the
            // offset.
            int size = bannerDataList.size();
            String currentColor;
            String nextColor;
            boolean isNext = position >= anchorPosition;
            if (isNext) {
                currentColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(position).getBannerColor());
                int nextIdx = (position + 1) >= size ? 0 : position + 1;
                nextColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(nextIdx).getBannerColor());
            } else {
                int nextIdx = (position + 1) >= size ? 0 : position + 1;
                currentColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(nextIdx).getBannerColor());
                nextColor = callGetBannerColor(FragmentMainFirstTab.this, bannerDataList.get(position).getBannerColor());
            }
            // callGetBannerColor returns null only when a banner has no color and there is no tab
            // at the current page.
            if (currentColor == null || nextColor == null) {
                return;
            }

            int initialColor = -1;
            int endColor;
            boolean colorParsed;
            try {
                initialColor = Color.parseColor(currentColor);
                endColor = Color.parseColor(nextColor);
                colorParsed = true;
            } catch (Exception e) {
                e.printStackTrace();
                endColor = -1;
                colorParsed = false;
            }
            // A color that fails to parse on either side leaves the tab color as it was.
            if (!colorParsed) { //颜色的有效性
                return;
            }
            // The temporary color is stored on the tab under the pager's current page, not on the
            // banner.
            TabModel child = mTabManager.getTabAt(getViewPager(FragmentMainFirstTab.this).getCurrentItem());
            // The unblended current color is stored first. It stays as the result when the blend
            // below is skipped.
            child.setTempBannerColor(currentColor);
            // Going back, the offset runs from 1 toward 0, so it is inverted. This keeps the
            // progress rising from currentColor toward nextColor in both directions.
            float colorProgress = isNext ? positionOffset : 1.0F - positionOffset;
            try {
                BaseInnerTabFragment currentInnerTabFragment = FragmentMainFirstTab.this.getCurrentInnerTabFragment();
                // Once the inner page has scrolled down, the tab's own colors are reapplied
                // instead of a banner blend.
                if (currentInnerTabFragment != null && currentInnerTabFragment.getScrollY() > 0) {
                    callMakesureTabColor(FragmentMainFirstTab.this);
                } else {    //不是向后滑动停在第一页时才去设置背景色
                    // The blend is skipped only for the exact rest on banner 0 reached going
                    // forward. That case keeps the plain color stored above.
                    if (!isNext || position != 0 || positionOffset != 0.0F) {
                        // The blended ARGB int is written as hex. With the alpha bits set, all
                        // eight digits are printed, e.g. 0xFF336699 becomes "#FF336699".
                        // Color.parseColor accepts that as ARGB.
                        child.setTempBannerColor(String.format("#%06X",
                                Integer.valueOf(((Integer) getArgbEvaluator(FragmentMainFirstTab.this)
                                .evaluate(colorProgress, Integer.valueOf(initialColor), Integer.valueOf(endColor))).intValue())));
                    }
                }
            } catch (Exception e) {
                // A failure is only printed, and the tab keeps whatever temporary color was
                // already set.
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
                selectedPosition = anchorPosition;
            }
        }
    };
    /**
     * Receives the results of viewModel.setTabInfoParam, which checkTabInfoUpdate sends. When the
     * dynamic tab info returned has a new uuid, the tab's page is built again and swapped into the
     * adapter.
     */
    public Observer tabInfoObserver = new Observer<Resource<TabInfoResult>>() {
        @Override
        public void onChanged(Resource<TabInfoResult> resource) {
            // Results that arrive after the fragment is removed, or before the adapter exists, are
            // dropped.
            if (!canUpdateTabInfo(FragmentMainFirstTab.this)) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    {
                        TabInfoResult data = resource.data;
                        if (data != null && data.getRelationTabInfo() != null) {
                            ListTabResultModel relationTabInfo = data.getRelationTabInfo();
                            TabInfoParam param = (TabInfoParam) resource.param;
                            // Marks the tab as updated for this role, so checkTabInfoUpdate will
                            // not ask again until the role changes.
                            param.getTabModel().setNeedUpdate(false);
                            param.getTabModel().setRoleUuid(param.getRoleUuid());
                            // A result with the same uuid as the stored info changes nothing on
                            // screen.
                            if (!relationTabInfo.getUuid().equals(param.getTabModel().getDynamicTabInfo().getUuid())) {
                                param.getTabModel().setDynamicTabInfo(relationTabInfo);
                                // The top bar buttons come from the dynamic info, so they are
                                // redrawn only when the changed tab is the one on screen.
                                if (param.getTabModel() == FragmentMainFirstTab.this.getCurrentTabModel()) {
                                    FragmentMainFirstTab.this.updateTopBar();
                                }
                                BaseFragment newFragment = FragmentMainFirstTab.this.mTabManager.createFragment(param.getTabModel(),
                                        FragmentMainFirstTab.this.getTabEntranceUuid());
                                BaseFragment oldFragment = null;
                                // The new page replaces the old one at the tab's index in the
                                // adapter's fragment list. set returns the page it replaced.
                                if (newFragment != null
                                        && getViewPagerAdapter(FragmentMainFirstTab.this).getTabModels() != null) {
                                    int indexOf = getViewPagerAdapter(FragmentMainFirstTab.this).getTabModels()
                                            .indexOf(param.getTabModel());
                                    if (NumberUtils2.isValidIndex(indexOf,
                                            getViewPagerAdapter(FragmentMainFirstTab.this).getFragmentList())) {
                                        oldFragment = getViewPagerAdapter(FragmentMainFirstTab.this)
                                                .getFragmentList().set(indexOf, newFragment);
                                    }
                                }
                                // The rest runs only if a page was actually replaced.
                                if (oldFragment != null) {
                                    if (oldFragment instanceof BaseInnerTabFragment) {
                                        ((BaseInnerTabFragment) oldFragment).setFinishing(true);
                                    }
                                    if (newFragment instanceof BaseInnerTabFragment) {
                                        // The new page gets the same listeners and anchor height
                                        // as the pages built in initTabsData.
                                        callInitInnerTabFragment(FragmentMainFirstTab.this,
                                                (BaseInnerTabFragment) newFragment);
                                    }
                                    // The adapter is told which page left before the pager is
                                    // asked to refresh.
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
    /**
     * Pull-to-zoom on an inner page scales both header gradient images by the same factor.
     */
    public BaseInnerTabFragment.OnTouchPullZoomListener onTouchPullZoomListener = new BaseInnerTabFragment.OnTouchPullZoomListener() {
        @Override
        public void onPullZoom(float zoom) {
            FragmentMainFirstTab tab = FragmentMainFirstTab.this;
            applyPullZoom(tab, getGradient1(tab), zoom);
            FragmentMainFirstTab tab1 = FragmentMainFirstTab.this;
            applyPullZoom(tab1, getGradient2(tab1), zoom);
        }
    };
    /**
     * Last scroll rate seen by onScrollChange. It starts at -1, a value the clamped rate (0 to 1)
     * can never equal, so the first rate is always stored.
     */
    private float mLastScrollYRate = -1.0F;
    //更新上次选中的顶级分组的uuid
    public Observer saveTopTabObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(Resource<String> resource) {
            // Toasts are shown only while the activity is alive.
            final Activity activity = getActivity();
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (activity != null && !activity.isFinishing()) {
                    toastShort(activity, "设置成功");
                }
                // selectTabUuid was set by whoever sent the save, before the request.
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
        // Result of handleSyncTopTab. A remote choice replaces the local one. With no remote
        // choice, the local choice, if any, is uploaded. Either way the login-sync flag is cleared
        // afterwards.
        @Override
        public void onChanged(Resource<TopTabDataBean> resource) {
            if (resource.status == Status.SUCCESS) {
                TopTabDataBean d = resource.data;
                if (d != null && !TextUtils.isEmpty(d.getTabUuid())) { //本地和远程有数据的情况 以远程为准
                    // The choice came from the server, so changeFragmentUuid still logs
                    // top_tab_finish.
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
                    // The upload goes through the update parameter. Its result observer, set in
                    // onCreateView, does nothing.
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
        // MainHomeViewModel is scoped to the activity and so is shared by every entrance fragment.
        // Only a choice for this fragment's entrance uuid is handled here.
        @Override
        public void onChanged(TopTabSaveParam param) {
            if (param != null
                    && TextUtils.equals(param.getEntranceUuid(), getTabEntranceUuid())) {
                setSetOneTabSave(FragmentMainFirstTab.this, true);
                setSelectTabUuid(FragmentMainFirstTab.this, param.getTabUuid());
                // When logged in, the choice is saved remotely first and applied in
                // saveTopTabObserver. Otherwise it is applied locally at once.
                if (UserSession.isLoggedIn()) {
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
    private HomeMainScrollRelativeLayout.ScrollProcessCallback scrollProcessAnimCallback = new HomeMainScrollRelativeLayout.ScrollProcessCallback() {
        // Starts at -1, a value progress never reaches, so the first callback always runs. reset
        // returns it to -1.
        public float lastProgress = -1.0F;

        @Override
        public void onProgress(float progress) {
            if (getSearchIcon(FragmentMainFirstTab.this) == null) {
                return;
            }
            if (lastProgress == progress) {
                return;
            }
            lastProgress = progress;
            if (getSearchBarUiCase(FragmentMainFirstTab.this) != null) {
                // Keyword rotation pauses while the search bar is fully hidden and resumes once it
                // is fully shown. Values in between leave it as it was.
                if (progress <= 0.0F) {
                    getSearchBarUiCase(FragmentMainFirstTab.this).pauseKeywordSwitch();
                } else if (progress >= 1.0F) {
                    getSearchBarUiCase(FragmentMainFirstTab.this).startKeywordSwitch();
                }
            }
            if (progress >= 1.0F) {
                FragmentMainFirstTab.this.updateSearchIconState(true, 0.0F);
                getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.GONE);
                if (getChildModelTitleBar(FragmentMainFirstTab.this) != null
                        && getChildModelTitleBar(FragmentMainFirstTab.this).getVisibility() == View.VISIBLE) {
                    getChildModelTitleBar(FragmentMainFirstTab.this).setAlpha(1.0F);
                }
            } else {
                // In youth mode, the child title bar replaces the search bar. It fades with
                // progress, and the search icon stays hidden.
                if (getChildModelTitleBar(FragmentMainFirstTab.this) != null
                        && getChildModelTitleBar(FragmentMainFirstTab.this).getVisibility() == View.VISIBLE) {
                    getChildModelTitleBar(FragmentMainFirstTab.this).setAlpha(progress);
                    getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.GONE);
                    return;
                }
                getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getSearchIcon(FragmentMainFirstTab.this)
                        .getLayoutParams();
                // The icon must sit in a LinearLayout for this cast. Without layout params the
                // icon cannot be sized, so nothing more is done.
                if (layoutParams == null) {
                    return;
                }
                float iconSize = DisplayUtils.dpToPx(FragmentMainFirstTab.this.context, 32.0F);
                float remain = 1.0F - progress;
                layoutParams.height = layoutParams.width = (int) (iconSize * remain);
                layoutParams.leftMargin = (int) (DisplayUtils.dpToPx(FragmentMainFirstTab.this.context, 6.0F) * remain);
                getSearchIcon(FragmentMainFirstTab.this).setLayoutParams(layoutParams);
                FragmentMainFirstTab.this.updateSearchIconState(true, remain);
            }
        }

        @Override
        public void reset() {
            if (getSearchIcon(FragmentMainFirstTab.this) == null) {
                return;
            }
            lastProgress = -1.0F;
            getSearchIcon(FragmentMainFirstTab.this).setVisibility(View.GONE);
            FragmentMainFirstTab.this.updateSearchIconState(false, 0.0F);
            if (getSearchBarUiCase(FragmentMainFirstTab.this) != null) {
                getSearchBarUiCase(FragmentMainFirstTab.this).startKeywordSwitch();
            }
        }
    };

    /**
     * Compares position plus offset with the pager's current item. Example: current item 2,
     * position 2, offset 0.3 gives 2.3, so next is tab 3 and the offset is 0.3. Position 1, offset
     * 0.7 gives 1.7, so next is tab 1 and the offset is 0.3. An exact match means resting, with
     * next equal to current and an offset of 1. At the ends getTabAt may give null, which the
     * callers check.
     */
    private TabSwitchInfo calculateCurrentTabAndNextTab(int position, float positionOffset) {
        int currentItem = viewPager.getCurrentItem();
        TabModel currentTab = mTabManager.getTabAt(currentItem);
        TabModel nextTab;
        if (position + positionOffset > currentItem) {
            nextTab = mTabManager.getTabAt(currentItem + 1);
        } else if (position + positionOffset < currentItem) {
            nextTab = mTabManager.getTabAt(currentItem - 1);
            positionOffset = 1.0F - positionOffset;
        } else {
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
        if ((((MainHomeActivity) tagActivity).getCurrentFragment()) != this) {
            return;
        }
        ((MainHomeActivity) tagActivity).vipTabScrollEvent(offset, fromTab, toTab, isBanner);
    }

    //设置刷新header样式
    private void changeCurrentFragmentRefreshHeaderStyle(int currentPosition, TabModel currentTab) {
        if (!NumberUtils2.isValidIndex(currentPosition, fragmentList) || null == currentTab) return;
        BaseFragment currentFragment = this.fragmentList.get(currentPosition);
        if (currentFragment instanceof BaseInnerTabFragment) {
            boolean isLight = currentTab.getRefreshHeaderLightStyle();
            ((BaseInnerTabFragment) currentFragment).changeRefreshHeaderStyle(isLight);
        }
    }


    /**
     * Status bar height plus 8dp. It is the base for the header, spacer and search bar heights.
     */
    public static int getTopHeight() {
        return SystemBarUtils.getStatusBarHeight(MddApplication.getApp()) + DisplayUtils.dpToPx(MddApplication.getApp(),
                8);
    }

    /**
     * Grows a 360:260 header image by overHeight to the power 0.8 and keeps it centred. Example at
     * density 1: overHeight 100 gives 39, so the height is 299. The width is then 299 / 260 × 360
     * ≈ 414, and the translation is -(414 - 360) / 2 = -27.
     */
    private void changeHeader(View view, int overHeight) {
        int power = (int) Math.pow(overHeight, 0.8);
        int bgHeight = power + DisplayUtils.dpToPx(MddApplication.getApp(), 260);
        int bgWidth = (int) (bgHeight / (float) DisplayUtils.dpToPx(MddApplication.getApp(), 260)
                * DisplayUtils.dpToPx(MddApplication.getApp(), 360));
        view.getLayoutParams().height = bgHeight;
        view.getLayoutParams().width = bgWidth;
        view.setTranslationX(-(bgWidth - DisplayUtils.dpToPx(MddApplication.getApp(), 360)) / 2);
        view.requestLayout();
    }

    /**
     * Asks for fresh dynamic info only when the tab is flagged for update and the role recorded on
     * it differs from the current role. The answer arrives in tabInfoObserver.
     */
    private void checkTabInfoUpdate(TabModel tabModel) {
        if (tabModel != null && tabModel.isNeedUpdate() && RoleManager.getRoleId() != tabModel.getRoleUuid()) {
            viewModel.setTabInfoParam(new TabInfoParam(tabModel.getTabUuid(), tabModel,RoleManager.getRoleId()));
        }
    }


    /**
     * The error view shows whenever the adapter is missing or has no pages after the build.
     */
    private void fetchTab() {
        // 初始化tab和红点数据
        initTabsData();
        initTabRedPointData();
        if (viewPagerAdapter == null || viewPagerAdapter.getCount() == 0) {
            showErrorView();
        } else {
            hideErrorView();
        }
    }

    /**
     * Runs after a top tab choice is stored. With no top tab, the pages are rebuilt. With a top
     * tab, they are rebuilt only when that tab is among the adapter's models, and top_tab_finish
     * is logged unless the choice came through the setSaveTopTabUuid observer.
     */
    private void changeFragmentUuid(TabModel tabModel) {
        TabModel oldTabModel = TabManager.getTopTabModel(getTabEntranceUuid());
        // The tab on screen is read before the pages are removed, so resetTabData can select it
        // again in the new list.
        TabModel currentTabModel = viewPagerAdapter.getTabModel(viewPager.getCurrentItem());
        // The log category for these events is the entrance uuid taken from the current tab's log
        // info.
        String entranceUuid = getCurrentTabLogInfo().getEntranceUuid();
        if (oldTabModel == null) {
            viewPagerAdapter.removeFragment(); // 移除已经取消的该类型的fragment
            resetTabData(currentTabModel);
            if (tabModel != null && tabModel.getTabLogInfo() != null) {
                TabLogInfo tabLogInfo = tabModel.getTabLogInfo();
                String tabLogKey = LogFormatter.joinObjects3(tabLogInfo.getSysTabUuid(), tabLogInfo.getVirtualTabUuid(),
                        tabLogInfo.getActualTabUuid());
                LogManager.logEvent(context, entranceUuid, "top_tab_cancel", tabLogKey, "-1");
            }
        } else {
            //移除已经取消的该类型的fragment
            if (viewPagerAdapter.getTabModels() != null && ListUtils.isValidIndex(viewPagerAdapter.getTabModels().indexOf(oldTabModel), viewPagerAdapter.getFragmentList())) {
                viewPagerAdapter.removeFragment();
                resetTabData(currentTabModel);

                if (!setOneTabSave) {
                    TabLogInfo tabLogInfo = oldTabModel.getTabLogInfo();
                    String tabLogKey = LogFormatter.joinObjects3(tabLogInfo.getSysTabUuid(), tabLogInfo.getVirtualTabUuid(),
                            tabLogInfo.getActualTabUuid());
                    LogManager.logEvent(context, entranceUuid, "top_tab_finish", tabLogKey, "-1");
                }

            }
        }
    }

    /***
     * 颜色切换时，修改value
     */
    private void handleTabIndicatorColorWhenPageScroller(int position, float positionOffset) {
        TabSwitchInfo switchInfo = calculateCurrentTabAndNextTab(position, positionOffset);
        if (switchInfo.currentTab == null || switchInfo.nextTab == null) {
            return;
        }
        TabModel currentTab = switchInfo.currentTab;
        TabModel nextTab = switchInfo.nextTab;
        float offset = switchInfo.offset;
        boolean forceVip = isVipEntrance();
        if (mSlidingTabLayout.isClickTabScrolling()) {
            return;
        }
        int color1 = (firstTabUiStyleController != null)
                ? firstTabUiStyleController.getIndicatorColor(currentTab, forceVip)
                : currentTab.getIndicatorColor(forceVip);
        int color2 = (firstTabUiStyleController != null)
                ? firstTabUiStyleController.getIndicatorColor(nextTab, forceVip)
                : nextTab.getIndicatorColor(forceVip);
        if (offset < 0.5) {
            mSlidingTabLayout.setIndicatorColor(color1);
        } else {
            mSlidingTabLayout.setIndicatorColor(color2);
        }
    }



    /***
     * 统一切换
     */
    private void handleTabColorWhenPageScroller(int position, float positionOffset) {
        TabSwitchInfo switchInfo = calculateCurrentTabAndNextTab(position, positionOffset);
        if (switchInfo.currentTab == null || switchInfo.nextTab == null) {
            return;
        }
        TabModel currentTab = switchInfo.currentTab;
        TabModel nextTab = switchInfo.nextTab;
        float offset = switchInfo.offset;

        /******************************不要修改 ↓**********************************/
        if (currentTab == nextTab) {
            changeTabBgColor(currentTab.getMddBgColor(),
                    getMenuSelectedFontColor(currentTab),
                    getMenuIconColor(currentTab),
                    getSearchMenuBorderColor(currentTab),
                    getSearchMenuTextColor(currentTab),
                    positionOffset == 0, currentTab.getIsBlackGoldColor() == 1);
        } else {
            changeTabBgColor((int) argbEvaluator.evaluate(offset, currentTab.getMddBgColor(), nextTab.getMddBgColor()),
                    (int) argbEvaluator.evaluate(offset, getMenuSelectedFontColor(currentTab), getMenuSelectedFontColor(nextTab)),
                    (int) argbEvaluator.evaluate(offset, getMenuIconColor(currentTab), getMenuIconColor(nextTab)),
                    (int) argbEvaluator.evaluate(offset, getSearchMenuBorderColor(currentTab), getSearchMenuBorderColor(nextTab)),
                    (int) argbEvaluator.evaluate(offset, getSearchMenuTextColor(currentTab), getSearchMenuTextColor(nextTab)),
                    positionOffset == 0, nextTab.getIsBlackGoldColor() == 1);
        }
        /********************************不要修改 ↑********************************/
    }

    /**
     * Feeds the same current/next pair to the activity's VIP bottom-tab styling, with isBanner
     * false.
     */
    private void handlerBottomVipPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabSwitchInfo switchInfo = calculateCurrentTabAndNextTab(position, positionOffset);
        if (switchInfo.currentTab == null || switchInfo.nextTab == null) {
            return;
        }
        TabModel currentTab = switchInfo.currentTab;
        TabModel nextTab = switchInfo.nextTab;
        float offset = switchInfo.offset;
        changeBottomVipThemeColor(offset, currentTab, nextTab, false);
    }

    /**
     * Applies one set of colors to the whole top area: status bar icons, search keyword text,
     * child-mode title and exit button, search box stroke and fill, and the page background.
     */
    private void changeTabBgColor(int bgColor, int selectedFontColor, int menuIconColor, int searchMenuBorderColor, int searchMenuTextColor, boolean isScrollIdle, boolean isBlackGold) {
        if (getActivity() == null) {
            return;
        }
        // Created lazily so that a call before initView sets it still has a view lookup.
        if (mFindViewUtils == null) {
            mFindViewUtils = new ViewHolder(rootView);
        }
        // True when bgColor is 0 or -1, which as color ints are transparent and opaque white. Both
        // count as no custom background, so default colors are used below.
        boolean hasModifyBgColor = (bgColor == 0) || (bgColor == -1);
        // The status bar is only recomputed at rest. This avoids flipping the icons mid-swipe.
        if (isScrollIdle && getActivity() != null && !getActivity().isFinishing()) {
            if (hasModifyBgColor) {
                mLastStatusBarTextColorLame = !ColorResolver.isNightMode(getActivity());
            } else {
                mLastStatusBarTextColorLame = ColorGradient.isLightColor(bgColor);
            }

            // Only the entrance on screen may change the status bar icons.
            if (isCurrentTabEntrance()) {
                changeSystemUiTextColor(mLastStatusBarTextColorLame);
            }
        }
        /** 处理搜索栏的文字颜色 */
        if (searchBarUiCase != null) {
            searchBarUiCase.setKeywordTextColor(searchMenuTextColor);
        }

        TextView childModelTitleTv = (TextView) mFindViewUtils.findView(R.id.tv_child_model_title);
        // With no custom background or font color, the title falls back to #CC000000, 80% black.
        if (hasModifyBgColor || selectedFontColor == 0) {
            childModelTitleTv.setTextColor(Color.parseColor("#CC000000"));
        } else {
            childModelTitleTv.setTextColor(selectedFontColor);
        }
        TextView exitChildModelBtn = (TextView) mFindViewUtils.findView(R.id.tv_child_model_exit);
        // With no custom background or icon color, the exit button uses the theme color.
        if (hasModifyBgColor || menuIconColor == 0) {
            menuIconColor = ResourcesCompat.getColor(getResources(), R.color.theme_color, context.getTheme());
        }
        exitChildModelBtn.setTextColor(ColorUtils.setAlphaComponent(menuIconColor, (int) (255 * 1F)));
        int defaultColor = ResourcesCompat.getColor(getResources(), R.color.theme_color, context.getTheme());
        int strokeColor = (hasModifyBgColor || menuIconColor == 0) ? defaultColor : menuIconColor;

        // The exit button's rounded 19dp background uses the stroke color at 10% alpha, 255 × 0.1
        // = 25.
        DrawableUtils.applyBackground(
                mFindViewUtils.findView(R.id.tv_child_model_exit),
                DrawableUtils.roundedSolid(context,
                        ColorUtils.setAlphaComponent(
                                strokeColor,
                                (int) (255 * 0.1F)
                        ),
                        DisplayUtils.dpToPx(context, 19)
                )
        );
        BorderDrawable searchLayoutSearchBackground;
        // The existing BorderDrawable is reused and updated in place. A new one, with 16dp
        // corners, is made only the first time.
        if (searchLayout.getBackground() instanceof BorderDrawable) {
            searchLayoutSearchBackground = (BorderDrawable) searchLayout.getBackground();
        } else {
            searchLayoutSearchBackground = new BorderDrawable();
            searchLayoutSearchBackground.setCornerRadius(DisplayUtils.dpToPx(getContext(), 16));
        }
        searchLayoutSearchBackground.setStroke(DisplayUtils.dpToPx(getContext(), 1), searchMenuBorderColor);
        // The fill starts at 20% white. It is raised to 70% for a non-black-gold, non-night tab
        // with no top icon color; when the resolver is in use, its icon color must also be white.
        searchLayoutSearchBackground.setColor(ResourcesCompat.getColor(getResources(), R.color.color_fff_alpha_20, context.getTheme()));
        if (!isVipBlackGoldTab() && !TabModel.isNightStyle()) {
            if (firstTabUiStyleController != null) {
                if ((firstTabUiStyleController.getIconColor() == Color.WHITE) && isHasNoTopIconColor()) {
                    searchLayoutSearchBackground.setColor(ResourcesCompat.getColor(getResources(), R.color.color_fff_alpha_70, context.getTheme()));
                }
            } else {
                if (isHasNoTopIconColor()) {
                    searchLayoutSearchBackground.setColor(ResourcesCompat.getColor(getResources(), R.color.color_fff_alpha_70, context.getTheme()));
                }
            }
        }

        // In night mode the page background is a fixed color, which ignores bgColor. Black-gold
        // tabs get a darker one.
        if (getActivity() != null && getSkinPage() != null && ColorResolver.isNightMode(getActivity())) {
            if (isBlackGold) {
                SkinPage.setBackground(layoutListPage, null);
                layoutListPage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_1D212A));
            } else {
                SkinPage.setBackground(layoutListPage, null);
                layoutListPage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.def_page_bg));
            }
        } else {
            SkinPage.setBackground(layoutListPage, null);
            layoutListPage.setBackgroundColor(bgColor);
        }

        searchLayout.setBackground(searchLayoutSearchBackground);
    }


    /**
     * Shows the filter arrow for 8 or more tabs. For the black-gold VIP entrance, it instead
     * inflates the VIP search stub once and hides the filter group while keeping its space. After
     * 100ms the strip scrolls to the current tab and a stability check is scheduled.
     */
    private void checkFilterVisiable() {
        if (mSlidingTabLayout != null && imgFilterArrow != null && mSlidingTabLayout != null && vFilterGroup != null && getContext() != null) {
            if (viewPagerAdapter == null) {
                return;
            }
            isTopbarSelectButtonShow = (viewPagerAdapter.getCount() >= 8);
            if (isVipBlackGoldColor() && isVipEntrance()) {
                isTopbarSelectButtonShow = false;
            }
            if (isVipBlackGoldColor() && isVipEntrance()) {
                // The stub can be inflated only once, so the inflated view is kept and reused.
                if (lazyViewVipSearch == null) {
                    lazyViewVipSearch = ((ViewStub) mFindViewUtils.findView(R.id.layout_vip_black_search)).inflate();
                    lazyViewVipSearch.setVisibility(View.VISIBLE);
                    lazyViewVipSearch.findViewById(R.id.img_vip_search_arrow).setOnClickListener(this);
                }
                vFilterGroup.setVisibility(View.INVISIBLE);
            } else {
                vFilterGroup.setVisibility(View.VISIBLE);
                imgFilterArrow.setVisibility(isTopbarSelectButtonShow ? View.VISIBLE : View.GONE);
            }
            // Clears any room left for the search icon before the strip scrolls to its tab.
            refreshTabLayoutForTabAnim(false, 0);
            mSlidingTabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMSlidingTabLayout(FragmentMainFirstTab.this).scrollToCurrentTab();
                    callScheduleKongMeCoachMarkTabStableCheck(FragmentMainFirstTab.this);
                }
            }, 100);
        }
    }

    private void changeSystemUiTextColor(boolean isLight) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SystemBarUtils.INSTANCE.setStatusBarLightIcons(activity, isLight);
        }
    }

    /**
     * The guide shows only in youth mode, while the stored first-guide flag is still true and this
     * entrance is on screen. It is delayed 100ms after the title bar is posted to.
     */
    private void checkChildModelExitGuide() {
        if (!UserSession.isYouthModeLoggedIn()) {
            return;
        }
        if (isAdded() && LegacySpUtil.getBooleanOrDefault("FIRST_GUIDE_EXIT_CHILD_MODEL", true) && isCurrentTabVisiable) {
            if (childModelTitleBar != null) {
                childModelTitleBar.postDelayed(() -> showChildModelExitGuide(), 100);
            }
        }
    }

    /**
     * On a role change, only the tab on screen is checked. Other tabs are checked when they are
     * selected (PageChangeListener.onPageSelected).
     */
    private void checkRoleChange() {
        if (isCurrentTabVisiable && fragmentList != null && viewPager != null && viewPagerAdapter != null) {
            checkTabInfoUpdate(mTabManager.getTabAt(viewPager.getCurrentItem()));
        }
    }

    /**
     * Removes both pending coach mark runnables and forgets them, so nothing runs after the
     * fragment is destroyed.
     */
    private void clearKongMeCoachMarkTabStableCheck() {
        if (rootView != null && kongMeCoachMarkTabStableRunnable != null) {
            rootView.removeCallbacks(kongMeCoachMarkTabStableRunnable);
        }
        kongMeCoachMarkTabStableRunnable = null;
        if (rootView != null && kongMeCoachMarkRequestRunnable != null) {
            rootView.removeCallbacks(kongMeCoachMarkRequestRunnable);
        }
        kongMeCoachMarkRequestRunnable = null;
    }

    /**
     * Makes the search bar and the child title bar the same height, 40dp plus the top height plus
     * bottomPadding. Their top padding is the top height, which keeps their content below the
     * status bar.
     */
    private void compatStatusBarHeight(int bottomPadding) {
        int height = DisplayUtils.dpToPx(getContext(), 40) + getTopHeight() + bottomPadding;
        ViewStyleUtils.setViewHeight(ll_search, height);
        ViewStyleUtils.setViewHeight(childModelTitleBar, height);
        ll_search.setPadding(ll_search.getPaddingLeft(), getTopHeight(), ll_search.getPaddingRight(), bottomPadding);
        childModelTitleBar.setPadding(childModelTitleBar.getPaddingLeft(), getTopHeight(),
                childModelTitleBar.getPaddingRight(), bottomPadding);
    }

    /**
     * Stores the current banner color (or the tab's original bottom color) as the tab's temporary
     * color, but only with an immersive banner. Otherwise it stores null, which clears it.
     */
    private void fetchBannerColor() {
        TabModel tabModel = mTabManager.getTabAt(viewPager.getCurrentItem());
        BaseFragment fragment = fragmentList.get(viewPager.getCurrentItem());
        if (fragment instanceof BaseInnerTabFragment) {
            BaseInnerTabFragment innerTabFragment = (BaseInnerTabFragment) fragment;
            tabModel.setTempBannerColor(hasImmersiveBanner ? getBannerColor(innerTabFragment.getCurrentBannerColor()) : null);
        }
    }

    /**
     * Called in onPageSelected after the tab_click log, so it records the newly selected page as
     * the one to report as left on the next switch.
     */
    private void fetchLastLogInfo() {
        if (viewPager == null) {
            return;
        }
        BaseInnerTabFragment currentInnerTabFragment = getCurrentInnerTabFragment();
        if (currentInnerTabFragment != null) {
            lastTabLogInfo = currentInnerTabFragment.getTabLogInfo();
        }
        lastPosition = viewPager.getCurrentItem();
    }

    /**
     * 优先使用banner颜色，否则使用当前tab的原始底色
     */
    private String getBannerColor(String bannerColor) {
        if (StringUtils.isNotEmpty(bannerColor)) {
            return bannerColor;
        }
        TabModel tabModel = mTabManager.getTabAt(viewPager.getCurrentItem());
        if (tabModel != null) {
            return tabModel.getOriBottomColor();
        }
        return null;
    }

    @Nullable
    private ThemeConfigModel.TopTab getCurrentThemeTopTabConfig() {
        ThemeConfigModel themeConfig = ThemeManager.getCurrentConfig();
        if (themeConfig != null) {
            return themeConfig.getTopTab();
        }
        return null;
    }

    @Nullable
    private ThemeConfigModel.TopTab getDarkThemeTopTabConfig() {
        ThemeConfigModel themeConfig = ThemeManager.getDarkConfig();
        if (themeConfig != null) {
            return themeConfig.getTopTab();
        }
        return null;
    }

    /**
     * 待跳转tab的索引，按uuid查找，找不到时使用记录的索引；无跳转返回-1
     */
    private int getJumpTabIndex() {
        // A jump is used only if it is not yet consumed, has an index, and targets this entrance.
        // Once used it is marked jumped, so later calls return -1.
        TabJumpInfo tabJumpData = TabManager.getPendingJump();
        int jumpIndex = -1;
        if (tabJumpData != null && !tabJumpData.isJumped() && tabJumpData.getIndexOfTab() >= 0
                && TabEntrance.equals(getTabEntrance(), tabJumpData.getTabEntrance())) {
            // This early return leaves the jump unconsumed.
            if (getTabEntrance() == null) {
                return -1;
            }
            List<TabModel> tabModels = viewPagerAdapter.getTabModels();
            int foundIndex = -1;
            if (tabModels != null && !tabModels.isEmpty()) {
                for (int i = 0; i < tabModels.size(); i++) {
                    if (tabModels.get(i).getTabUuid().equals(tabJumpData.getJumpTabUuid())) {
                        foundIndex = i;
                        break;
                    }
                }
            }
            // The uuid lookup wins over the stored index. Example: a jump uuid not in the list
            // with a stored index of 3 gives 3. Callers check the range.
            jumpIndex = foundIndex == -1 ? tabJumpData.getIndexOfTab() : foundIndex;
            tabJumpData.setJumped(true);
        }
        return jumpIndex;
    }

    @NonNull
    private String getSearchInputText() {
        if (searchBarUiCase == null) {
            return "";
        }
        return searchBarUiCase.getSearchKeyword();
    }

    /**
     * Maps a function-entrance type from the tab info to its button. Types 2, 5 and 6 all use the
     * filter button and record 0, 1 or 2 in its tag, which the filter click later reads.
     */
    private View getTopBtnByType(int type) {
        switch (type) {
            case 0:
                return ivTopHistory;
            case 1:
                return ivTopDownload;
            case 2:
                ivTopFilter.setTag(R.id.iv_top_filter, 0);
                return ivTopFilter;
            case 3:
                return ivTopLive;
            case 4:
                return ivTopPublish;
            case 5:
                ivTopFilter.setTag(R.id.iv_top_filter, 1);
                return ivTopFilter;
            case 6:
                ivTopFilter.setTag(R.id.iv_top_filter, 2);
                return ivTopFilter;
            case 7:
                return ivTopCantoneseSlang;
            default:
                return null;
        }
    }

    /**
     * Inverse of getTopBtnByType, used for the logs. The filter button's type is rebuilt from its
     * tag, a tag outside 0 to 2 is returned as it is, and an unknown view gives 0.
     */
    private int getTopBtnType(View view) {
        if (view == ivTopHistory) {
            return 0;
        }
        if (view == ivTopDownload) {
            return 1;
        }
        if (view == ivTopCantoneseSlang) {
            return 7;
        }
        if (view == ivTopFilter) {
            // 筛选按钮的类型记录在tag中
            int filterType = getTopFilterType();
            if (filterType == 0) {
                return 2;
            }
            if (filterType == 1) {
                return 5;
            }
            if (filterType == 2) {
                return 6;
            }
            return filterType;
        }
        if (view == ivTopLive) {
            return 3;
        }
        if (view == ivTopPublish) {
            return 4;
        }
        return 0;
    }

    /**
     * The filter type from the button's tag, 0 when the button or tag is missing.
     */
    private int getTopFilterType() {
        Object tag = ivTopFilter == null ? null : ivTopFilter.getTag(R.id.iv_top_filter);
        return tag instanceof Integer ? (Integer) tag : 0;
    }

    /**
     * Asks the server for this entrance's top tab only after a login event in this session and
     * only once the view model exists. The answer comes to getTopTabObserver.
     */
    private void handleSyncTopTab() {
        if (hasLogin && mainFirstTabViewModel != null && !TextUtils.isEmpty(getTabEntranceUuid())) {
            mainFirstTabViewModel.getGetTopTabParam().setValue(getTabEntranceUuid());
        }
    }


    /**
     * Wires an inner page to this fragment and passes the spacer height so its content starts
     * below the header. If the page is already on screen, its transparency is applied now.
     */
    private void initInnerTabFragment(BaseInnerTabFragment fragment) {
        fragment.setOnScrollChangeListener(this);
        fragment.setOnTouchPullZoomListener(onTouchPullZoomListener);
        fragment.setOnInnerInteractiveEventCallback(onInnerInteractiveEventCallback);
        fragment.setOnBannerPageChangeListener(mOnBannerPageChangeListener);
        fragment.setParentFragmentAnchorHeight(vAnchor.getLayoutParams().height);
        if (fragment == getCurrentInnerTabFragment()) {
            setHasImmersiveBanner(fragment.isTransparent(), true);
        }
    }

    /**
     * Stores the chosen top tab of this entrance (no choice is stored as none) and returns the
     * model of the entrance's top tab now, null when it has none.
     */
    private TabModel setSaveTopTabUuid() {
        TabManager.saveTopTab(getTabEntranceUuid(), selectTabUuid);
        return TabManager.getTopTabModel(getTabEntranceUuid());
    }

    /**
     * Stores selectTabUuid, rebuilds the pages around the entrance's top tab, and lets the open
     * filter popup reflect the new choice.
     */
    private void handlerTopTab() {
        changeFragmentUuid(setSaveTopTabUuid());
        if (mFilterPopupWindow != null) {
            mFilterPopupWindow.refresh();
        }
    }

    /**
     * With no tabs to show, the pager gives way to the state view's empty-data page.
     */
    private void showErrorView() {
        viewPager.setVisibility(View.GONE);
        // The state layout stub is inflated only on first need.
        initLazyStateLayout();
        lazyStateLayout.setState(4);
    }

    /**
     * Builds the tabs of this entrance and their red dots.
     */
    private void requestData() {
        fetchTab();
    }

    /**
     * Writes the badge text; the callers decide whether the badge shows.
     */
    private void showTopButtonRedPoint(TextView badge, String text) {
        if (badge == null) {
            return;
        }
        badge.setText(text == null ? "" : text);
    }

    /**
     * Logs a top bar item click under the action name, with the same fields as logFunctionBtnClick.
     */
    private void logTopBarItemClick(String action) {
        TabLogInfo mTabLogInfo = getCurrentTabLogInfo();
        if (mTabLogInfo == null) {
            return;
        }
        String extParam = LogFormatter.joinStrings9Padded("-1", mTabLogInfo.getSysTabUuid(), "-1", "-1", "-1", "-1", "-1",
                mTabLogInfo.getVirtualTabUuid(), mTabLogInfo.getActualTabUuid());
        LogManager.logEvent(getContext(), mTabLogInfo.getLogCategory(), action, "-1", extParam);
    }

    /**
     * Touches the state layout only if it has been inflated.
     */
    private void hideErrorView() {
        viewPager.setVisibility(View.VISIBLE);
        if (lazyStateLayout != null) {
            lazyStateLayout.setState(0);
        }
    }

    /**
     * The popup offers two actions. Picking a tab frees the strip's centring and switches the
     * page. Picking a top tab uuid records it and resets the list scroll; it is then saved
     * remotely when logged in, or applied locally at once.
     */
    private void initFilter(View view) {
        imgFilterArrow = view.findViewById(R.id.v_filter_arrow);
        mFilterPopupWindow.setOnActionListener(new FilterPopup.FilterActionListener() {
            @Override
            public void onTabSelected(int index) {
                // Indexes outside the adapter's range are ignored.
                if (index >= 0 && getViewPagerAdapter(FragmentMainFirstTab.this) != null
                        && index < getViewPagerAdapter(FragmentMainFirstTab.this).getCount()) {
                    callRelieveSlidingTabLayout(FragmentMainFirstTab.this);
                    FragmentMainFirstTab.this.setCurrentItem(index);
                }
            }

            @Override
            public void onTabUuidSelected(String tabUuid) {
                // Cleared so the top_tab_finish log still happens for a choice made here.
                setOneTabSave(FragmentMainFirstTab.this, false);
                setSelectTabUuid(FragmentMainFirstTab.this, tabUuid);
                if (getLayoutListPage(FragmentMainFirstTab.this) != null) {
                    getLayoutListPage(FragmentMainFirstTab.this).postResetView();
                }
                if (UserSession.isLoggedIn()) {
                    getMainFirstTabViewModel(FragmentMainFirstTab.this).getSaveTopTabParam().setValue(new TopTabSaveParam(tabUuid, getTabEntranceUuid()));
                } else {
                    callHandlerTopTab(FragmentMainFirstTab.this);
                }
            }

        });
        // The popup is bound to this entrance's uuid.
        mFilterPopupWindow.setTabUuid(getTabEntranceUuid());
    }

    /**
     * Inflated once, with anchorHeight as its top margin, so the state page sits below the header.
     */
    private void initLazyStateLayout() {
        if (lazyStateLayout == null) {
            ViewStub lazyStateStub = rootView.findViewById(R.id.layoutLazyState);
            lazyStateLayout = (StateLayout) lazyStateStub.inflate();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) lazyStateLayout.getLayoutParams();
            layoutParams.topMargin = anchorHeight;
            lazyStateLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds one point setting per system tab of the entrance, from its point status. Clicking a
     * point shows that tab's dot. Afterwards selecting a page may hide dots.
     */
    private void initTabRedPointData() {
        TabEntrance tabEntrance = getTabEntrance();
        if (tabEntrance != null && tabEntrance.getSystemTabList() != null) {
            List<HomeTabPointSettingModel> pointSettings = new ArrayList<>();
            for (TabModel tabModel : tabEntrance.getSystemTabList()) {
                HomeTabPointSettingModel pointSetting = new HomeTabPointSettingModel();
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

    /**
     * Builds the adapter, sizes the header, and wires the pages. It then picks the first page: a
     * pending jump, else the default tab, else index 0; a fixed first-screen tab only sets where
     * the strip scrolls. If the pages already exist, it only refreshes the filter state.
     */
    private void initTabsData() {
        if (isTabDataLoaded()) {
            checkFilterVisiable();
            return;
        }
        // The adapter holds the tab models and pages for this entrance. The other pager lookups in
        // this fragment read from it.
        viewPagerAdapter = mTabManager.createAdapter(getChildFragmentManager(),getTabEntranceUuid());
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

        // The tab row shows only with more than one tab. Example: 3 tabs, density 2, a 48px status
        // bar: the top height is 48 + 16 = 64, and the anchor is 80 + 64 = 144px.
        vTab.setVisibility(tabCount > 1 ? View.VISIBLE : View.GONE);
        anchorHeight = DisplayUtils.dpToPx(getContext(), (tabCount > 1) ? 40f : 8f) + getTopHeight();
        // The black-gold VIP entrance has no search bar and no collapsing. Its spacer is just the
        // top height, its tab row is always shown, and the SVGA margin flag is raised.
        if (isVipBlackGoldColor() && isVipEntrance()) {
            anchorHeight = getTopHeight();
            ll_search.setVisibility(View.INVISIBLE);
            layoutListPage.setEnableScroll(false);
            vTab.setVisibility(View.VISIBLE);
            if (mainHomeViewModel != null) {
                mainHomeViewModel.getSvgaTopMargin().setValue(true);
            }
        }
        ViewStyleUtils.setViewHeight(vAnchor, anchorHeight);
        if (isVipBlackGoldColor() && isVipEntrance()) {
            ViewStyleUtils.setViewHeight(cl_top, DisplayUtils.dpToPx(getContext(), 40f) + getTopHeight());
        } else {
            ViewStyleUtils.setViewHeight(cl_top, DisplayUtils.dpToPx(getContext(), (tabCount > 1) ? 80f : 48f) + getTopHeight());
        }
        fragmentList = viewPagerAdapter.getFragmentList();


        // Every inner page is wired before the first page is selected, so its listeners see that
        // selection.
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof BaseInnerTabFragment) {
                    initInnerTabFragment((BaseInnerTabFragment) fragment);
                }
            }
        }

        // Finds the first system tab flagged default and the first flagged as fixed on the first
        // screen. Their indexes are then looked up in the adapter, whose order can differ; the
        // lookup gives -1 when the adapter lacks them.
        List<TabModel> systemTabList = getTabEntrance().getSystemTabList();
        int defaultTabIndex = -1, fixedTabIndex = -1;
        TabModel defaultTab = null, fixedTab = null;
        if (systemTabList != null && !systemTabList.isEmpty()) {
            for (int i = 0; i < systemTabList.size(); i++) {
                TabModel currentSystemTab = systemTabList.get(i);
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

        if (defaultTab != null) {
            defaultTabIndex = viewPagerAdapter.getTabModels().indexOf(defaultTab);
        }

        if (fixedTab != null) {
            fixedTabIndex = viewPagerAdapter.getTabModels().indexOf(fixedTab);
        }

        int jumpIndex = -1;
        // No default tab means page 0. defaultInitPageUuid is taken before any jump, so
        // isSelectDefaultTab still compares against the default.
        int targetIndex = Math.max(defaultTabIndex, 0);
        if (NumberUtils2.isValidIndex(targetIndex, viewPagerAdapter.getTabModels())) {
            defaultInitPageUuid = viewPagerAdapter.getTabModels().get(targetIndex).getTabUuid();
        }

        //Tab跳转index
        jumpIndex = getJumpTabIndex();

        // A jump replaces the target and frees the strip's centring so it can follow.
        if (jumpIndex != -1) {
            relieveSlidingTabLayout();
            targetIndex = jumpIndex;
        }
        // The strip is bound before the page is set, so it tracks the first selection.
        mSlidingTabLayout.setViewPager(viewPager);
        markKongMeCoachMarkTabUnstable();

        // The strip is held at the fixed tab only when no jump moved the page.
        if (fixedTabIndex >= 0 && jumpIndex == -1) {
            mSlidingTabLayout.setScrollToTabIndex(fixedTabIndex);
        }
        if (targetIndex >= 0 && targetIndex < tabCount) {
            setCurrentItem(targetIndex);
            if (bottomBarChangeListener != null) {
                // Recording the target keeps the first selection of this same page from counting
                // as a switch in PageChangeListener's caching rule.
                bottomBarChangeListener.lastSelectedPosition = targetIndex;
            }
            saveChangeTabEntranceIndex(targetIndex);
            updateCurrentTabIndex(targetIndex);
            TabModel tabModel = mTabManager.getTabAt(targetIndex);
            if (tabModel != null) {
                LogManager.setFirstActualTabId2(tabModel.getLogTabId());
                // The target tab's colors are applied at once, with the idle flag set so the
                // status bar updates too. makesureTabColor then reapplies them from the tab's
                // background color.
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
        // With 3 or fewer tabs every page stays alive from the start. Otherwise only one neighbour
        // does, until the first switch raises the limit.
        if (viewPagerAdapter.getCount() <= 3) {
            isResumeMoreTabCache = true;
            viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
        } else {
            viewPager.setOffscreenPageLimit(1);
        }

        // getTabType() here returns 0, so this block runs only where that method returns 1.
        if (getTabType() == 1) {
            //主Tab更新红点
            HomeTabRedDotManager.getInstance().updateTabPoints(HomeTabRedDotManager.getInstance().getTabPoints(), new HomeTabRedDotManager.TabPointClickListener() {
                @Override
                public void onPointClicked(String uuid) {
                    callShowRedDotByUuid(FragmentMainFirstTab.this, uuid);
                }
            });
            // Tabs pinned in TabManager get their dot shown. Selecting such a tab unpins it.
            for (String uuid : TabManager.getPinnedUuids()) {
                showRedDotByUuid(uuid);
            }
            canHideMsgRedPoint = true;
        }
        checkFilterVisiable();
        updateTopBar();
        // onTabChange is re-applied with the last recorded arguments, so a tab change seen before
        // the pages existed still reaches them; so is the visibility set before the pager existed.
        onTabChange(mLastOnTabChangeContainerVisiable, mLastOnTabChangeCurrentTab, mLastOnTabChangeToTab,
                mLastOnTabChangeMineIndex);
        // Visibility set before the pages existed is passed on to the page now on screen.
        setFragmentVisible(isFragmentVisible());
        // From here on, onTabChange also logs the task button and top bar shows.
        isLogMyTaskShowFirstInit = true;
        logMyTaskShow();
        SlidingTabPagerBinder sTabPagerBinder = this.mImageSlidingTabHelper;
        if (isFirst) {
            isFirst = false;
        }
        if (sTabPagerBinder != null) {
            sTabPagerBinder.refresh();
        }
        requestKongMeCommunityCoachMark();
    }

    /**
     * Finds the top bar buttons and badges and sets their clicks. Each click opens its page
     * through MddRouter and logs a function button click with the button's type.
     */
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
                // The tag set by getTopBtnByType tells EpisodeSelectActivity which filter to open.
                int type = callGetTopFilterType(FragmentMainFirstTab.this);
                EpisodeSelectActivity.startIntent(context, type);
                getViewPager(FragmentMainFirstTab.this).getCurrentItem();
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
                MddParentLogCommonBean logCommonBean = LogManager.Companion.getParentLogBean(context);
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
                // Visitors only get a toast. Third-party logins are asked to bind a phone first.
                // Others get the publish popup, created once and shown below the button: for a
                // button at y=100 with height 40, at 140.
                if (UserSession.isVisitorLogin()) {
                    Activity activity = getActivity();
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
                    if (getMPublishPopupWindow(FragmentMainFirstTab.this) == null) {
                        setPublishPopupWindow(FragmentMainFirstTab.this, new PublishPopup());
                    }
                    getMPublishPopupWindow(FragmentMainFirstTab.this).setTabLogInfo(getCurrentTabLogInfo());
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    int actualY = location[1] + v.getHeight(); // View 的底部
                    getMPublishPopupWindow(FragmentMainFirstTab.this).show(FragmentMainFirstTab.this.getActivity(), v, actualY);
                    callLogFunctionBtnClick(FragmentMainFirstTab.this, callGetTopBtnType(FragmentMainFirstTab.this, v));
                }
            }
        });
        ivTopLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors only get a toast; others open the live push page.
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
        // Fills the download badge once. Later counts come through DownloadCountEvent.
        updateDownloadNum();
    }


    /**
     * Finds the views and sets up the tab strip, the pager listeners, the color resolver and the
     * tab binder. The lookup helper is created first because the later steps use it. The pager
     * calls its listeners in the order they are added: page logic, PageChangeListener colors, the
     * top background link, then the offset reporter.
     */
    private void initView(View view) {
        rootView = view;
        mFindViewUtils = new ViewHolder(view);
        initTopBar(view);
        layoutRightTopMenu = view.findViewById(R.id.layout_right_top_menu);
        gradient1 = view.findViewById(R.id.gradient1);
        gradient2 = view.findViewById(R.id.gradient2);

        ivBtnLeft = view.findViewById(R.id.iv_btn_left);
        // Logs the task button click before opening the task center.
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

        // The ticket entrance reacts to at most one click per 1000ms.
        ivVodTicketIcon.setOnClickListener(v -> {
            if (ClickThrottle.isActionAllowed("handleVodTicketEntranceClick", 1000L)) {
                if (getMActivity(this) != null) {
                    getMActivity(this).handleVodTicketEntranceClick();
                }
            }
        });

        sortTopBarUiCase = new TopBarController(this, mTvSearchInput,
            ivTopRemind, ivTopPublish, ivTopFilter, ivTopHistory,
            ivTopCantoneseSlang, ivTopDownload, ivTopLive, tvTopDownloadNum, tvTopRemindNum);

        // The bar heights are set with no bottom padding.
        compatStatusBarHeight(0);

        mSlidingTabLayout = view.findViewById(R.id.tabs);
        // Double clicks on a tab are enabled.
        mSlidingTabLayout.setOpenDoubleClick(true);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this) != null) {
                    getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this).onTopTabSelected(position);
                }
            }

            // Reselecting a tab (tapping it again, within an 800ms throttle) hides the SVGA,
            // resets the header, scrolls that page to top and posts ReadAllMessageEvent.
            @Override
            public void onTabReselect(int position) {
                if (getFragmentList(FragmentMainFirstTab.this) != null) {
                    if (getFragmentList(FragmentMainFirstTab.this).get(position) instanceof TabChangeListener) {
                        if (!ClickThrottle.isClickAllowed(800)) {
                            return;
                        }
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
        // A placeholder so index checks work before initTabsData supplies the adapter's list.
        fragmentList = new ArrayList<>();

        viewPager = view.findViewById(R.id.pager);
        kongMeCoachMarkViewPagerScrollState = ViewPager.SCROLL_STATE_IDLE;
        // The indicator takes its color from the tab whose half of the swipe it is in, the same
        // midpoint rule as handleTabIndicatorColorWhenPageScroller. Its alpha is 0 over tabs with
        // a big image, which hides it there.
        mSlidingTabLayout.setIndicatorColorProvider(new SlidingTabLayout.IndicatorColorProvider() {
            @Override
            public int getColor2(int position, int nextPosition, float positionOffset) {
                TabModel tabModel = tabModelAt(position, nextPosition, positionOffset);
                if (getFirstTabUiStyleController(FragmentMainFirstTab.this) != null) {
                    return getFirstTabUiStyleController(FragmentMainFirstTab.this).getIndicatorColor(tabModel, isVipEntrance());
                }
                return tabModel.getIndicatorColor(isVipEntrance());
            }

            @Override
            public float getAlphaRate(int position, int nextPosition, float positionOffset) {
                TabModel tabModel = tabModelAt(position, nextPosition, positionOffset);
                return tabModel != null && !TextUtils.isEmpty(tabModel.getTabImageBig()) ? 0.0f : 1.0f;
            }

            public final TabModel tabModelAt(int position, int nextPosition, float positionOffset) {
                return mTabManager.getTabAt(positionOffset < 0.5f ? position : nextPosition);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every state change feeds the coach mark stability tracking. Dragging also
                // dismisses a shown coach mark.
                callUpdateKongMeCoachMarkViewPagerScrollState(FragmentMainFirstTab.this, state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this) != null) {
                        getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab.this).dismissAndConsume();
                    }
                }
            }

            // Runs in a fixed order. The stay time of the tab left is logged, then the click on
            // the new tab, and then the new page is recorded as the last one.
            // updateCurrentTabIndex comes only after the inner pages are notified, so they receive
            // the previous index as currentTab.
            @Override
            public void onPageSelected(int position) {
                saveChangeTabEntranceIndex(position);
                updateMainHomeLogTabId();
                callLogPageStay(FragmentMainFirstTab.this, position);
                FragmentMainFirstTab.this.updateTopBar();
                // The first selection, made by initTabsData, is not logged as a click.
                if (!isFirst(FragmentMainFirstTab.this)) {
                    callLogTabClick(FragmentMainFirstTab.this, getLastTabLogInfo(FragmentMainFirstTab.this), getLastPosition(FragmentMainFirstTab.this));
                }
                callFetchLastLogInfo(FragmentMainFirstTab.this);
                if (getFragmentList(FragmentMainFirstTab.this) != null) {
                    int frgementCount = getFragmentList(FragmentMainFirstTab.this).size();
                    for (int i = 0; i < frgementCount; i++) {
                        Fragment fragment = (Fragment) getFragmentList(FragmentMainFirstTab.this).get(i);
                        // Every inner page learns the new position and its own index, so each can
                        // tell whether it is now shown.
                        if (fragment instanceof TabChangeListener) {
                            ((TabChangeListener) fragment).onTabChange(isCurrentTabVisiable(FragmentMainFirstTab.this), FragmentMainFirstTab.this.getCurrentTabIndex(), position, i);
                        }
                    }
                }
                FragmentMainFirstTab.this.updateCurrentTabIndex(position);
                // Selecting a tab clears its dot, marks it shown in the red dot manager, unpins
                // it, and stores its point status as 0.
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
                if (getMActivity(FragmentMainFirstTab.this) != null && !getMActivity(FragmentMainFirstTab.this).isFinishing()) {
                    PushPopupController.getInstance().scheduleTrigger(2);
                }
                callUpdateEnableScrollByPageIndex(FragmentMainFirstTab.this, position);
            }
        });
        // 添加默认的底部处理逻辑
        bottomBarChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(bottomBarChangeListener);
        // The color resolver is enabled only for entrance type 0 and takes its settings from the
        // current and dark themes.
        firstTabUiStyleController = new TabColorResolver();
        firstTabUiStyleController.setEnabled(getTabEntrance() != null && getTabEntrance().getEntranceType() == 0);
        firstTabUiStyleController.setDefaultTab(getCurrentThemeTopTabConfig());
        firstTabUiStyleController.setBlackGoldTab(getDarkThemeTopTabConfig());
        // Third listener: moves the top background and gradients with the pager.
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

        // Any touch on the pager lets the strip centre the selected tab again on the next
        // selection. Returning false leaves the touch to the pager.
        viewPager.setOnTouchListener((v, event) -> onSlidingTabTouch(v, event));

        // Binds the strip to the pager with the adapter's tab models as its items, highlighted for
        // the VIP entrance.
        mImageSlidingTabHelper = new SlidingTabPagerBinder(getContext(),
            viewPager,
            mSlidingTabLayout,
            new SlidingTabPagerBinder.TabDataSource() {
                @Override
                public List<? extends SlidingTabPagerBinder.TabItem> getTabs() {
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

        // The tabs are bound here, before any models exist; the binder is refreshed at the end of
        // initTabsData.
        mImageSlidingTabHelper.bindTabs();

        checkIsShowRedDot();

        initFilter(view);

        // 初始化模型
        updateModel();

        // Reports a signed horizontal offset to MainHomeViewModel: positive moving forward from
        // the page where the drag began, negative moving back. Example: a drag starting on page 2
        // gives 0.3 at position 2, offset 0.3, and -(1 - 0.8) = -0.2 at position 1, offset 0.8.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int lastOffsetPixels = 0;
            public int dragStartPosition = 0;
            public boolean settling = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Callbacks with an unchanged pixel offset are skipped.
                if (lastOffsetPixels == positionOffsetPixels) {
                    return;
                }
                lastOffsetPixels = positionOffsetPixels;
                float offset;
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
                // Each selection sends the SVGA show state for the new page.
                if(getMainHomeViewModel(FragmentMainFirstTab.this)!=null)
                    getMainHomeViewModel(FragmentMainFirstTab.this).getSvgaIsShow().setValue(new XadShowData("",-1,false,position));

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The drag start page is remembered for the sign above. After a settle ends at
                // rest, the offset is reset to 0; a drag that ends without settling leaves it as
                // last sent.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStartPosition = getViewPager(FragmentMainFirstTab.this).getCurrentItem();
                    settling = false;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    settling = true;
                } else {
                    if (settling) {
                        getMainHomeViewModel(FragmentMainFirstTab.this).getXScrollXOffset().setValue(0f);
                    }
                }
            }
        });
        // Posted so onViewPagerSettled runs on a later main-thread pass, after initView has
        // returned.
        viewPager.post(() -> onViewPagerSettled());
    }

    /**
     * True when the activity's selected main tab is this entrance.
     */
    private boolean isCurrentTabEntrance() {
        return mActivity != null
                && mActivity.getCurrentTab() != null
                && TextUtils.equals(getTabEntranceUuid(), mActivity.getCurrentTab().getUuid());
    }

    /**
     * Switches to the pending jump tab, if one exists for this entrance and its index is within
     * the adapter's range.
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
     * Shows the exit-child-mode guide under the exit button; closing it stores that it was seen,
     * so it is not shown again.
     */
    private void showChildModelExitGuide() {
        if (!(getActivity() instanceof BaseActivity) || tvChildModelExit == null) {
            return;
        }
        GuideOverlay.addChildModelGuide((BaseActivity) getActivity(), tvChildModelExit,
                () -> LegacySpUtil.putBoolean("FIRST_GUIDE_EXIT_CHILD_MODEL", false));
    }

    /**
     * A y of 0 on screen is taken as not placed yet, so the guide waits 100ms once before showing.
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

    private void makesureTabColor() {
        // Uses the tab under the current page and does nothing if there is none. A black-gold
        // value of 1 switches on the dark variant. Before the view is created there is no page.
        if (viewPager == null) return;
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
     * The pending marker is cleared before asking, so a new request can be queued from inside
     * requestShowIfNeeded.
     */
    private void kongMeCoachMarkRequestTimeOut() {
        kongMeCoachMarkRequestRunnable = null;
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.requestShowIfNeeded();
        }
    }

    /**
     * Asks the coach mark to show on the next frame; calls made before then share one request.
     */
    private void requestKongMeCommunityCoachMark() {
        // Needs the root view and the coach mark case. A request already pending absorbs this one.
        if (rootView == null || kongMeCommunityCoachMarkUiCase == null || kongMeCoachMarkRequestRunnable != null) {
            return;
        }
        kongMeCoachMarkRequestRunnable = this::kongMeCoachMarkRequestTimeOut;
        rootView.post(kongMeCoachMarkRequestRunnable);
    }

    /**
     * Clears the stable flag and makes any pending stability check stale.
     */
    private void markKongMeCoachMarkTabUnstable() {
        isKongMeCoachMarkTabStable = false;
        // Raising the version turns any check already posted into a no-op.
        kongMeCoachMarkTabStableVersion++;
        if (rootView != null && kongMeCoachMarkTabStableRunnable != null) {
            rootView.removeCallbacks(kongMeCoachMarkTabStableRunnable);
        }
        kongMeCoachMarkTabStableRunnable = null;
    }

    /**
     * The tabs count as stable once KONG_ME_COACH_MARK_TAB_STABLE_DELAY_MS pass with no new change.
     */
    private void scheduleKongMeCoachMarkTabStableCheck() {
        markKongMeCoachMarkTabUnstable();
        if (rootView == null) {
            return;
        }
        // The check remembers the version it was scheduled under.
        final int version = kongMeCoachMarkTabStableVersion;
        kongMeCoachMarkTabStableRunnable = () -> onKongMeCoachMarkTabStableCheck(version);
        rootView.postDelayed(kongMeCoachMarkTabStableRunnable, KONG_ME_COACH_MARK_TAB_STABLE_DELAY_MS);
    }

    /**
     * Example: a check scheduled under version 4 runs after a drag has raised the version to 5, so
     * it returns. Only the latest check marks the strip stable and asks for the coach mark.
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
     * Puts the task button's SVGA animation on its last frame (100%) without playing it. It is
     * skipped once the context is destroyed.
     */
    private void runBtnTaskUiFirst() {
        if (SvgaImageCache.getInstance().isContextDestroyed(context)){
            return;
    }
        ivBtnLeft.stepToPercentage(1,false);
    }

    /**
     * Same step as runBtnTaskUiFirst, also skipped when the context is destroyed.
     */
    private void runBtnTaskUiSecond() {
        if (SvgaImageCache.getInstance().isContextDestroyed(context)){
            return;
        }
        ivBtnLeft.stepToPercentage(1,false);  }

    /**
     * 首页插屏广告：visibleState 为 true 时尝试展示，为 false 时关闭
     */
    private void loadAdWhenHomePageVisible(boolean visibleState) {
        // Only entrance type 0 has an interstitial controller to drive.
        if (homePopupInterstitialAdController == null) return;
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
     * The log's ext param is nine fields: the system tab uuid second, the virtual and actual tab
     * uuids last, and "-1" in every other slot. The event id is the button type from
     * getTopBtnType.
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
     * Logs a show for each function button of the top bar that is on screen.
     */
    private void logTopBar() {
        View[] buttons = {ivTopHistory, ivTopDownload, ivTopCantoneseSlang, ivTopFilter, ivTopLive, ivTopPublish};
        for (View button : buttons) {
            if (button != null && button.getVisibility() == View.VISIBLE) {
                logFunctionBtnShow(getTopBtnType(button));
            }
        }
    }

    /**
     * Same fields as logFunctionBtnClick, under the show event.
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

    /**
     * Same fields as logFunctionBtnClick. The event id is btnLeftFlag, or 6 while it is -1.
     */
    private void logMyTaskClick() {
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

        LogManager.logEvent(getContext(), mTabLogInfo.getLogCategory(), "my_task_click", eventId, extParam);
    }

    /**
     * Same fields and event id as logMyTaskClick, under the show event.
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


    /**
     * Passes the event's flag and timestamp to the search bar animation, once the search bar case
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterMainAnimEvent(TimedFlagEvent timedFlagEvent) {
        if (searchBarUiCase != null) {
            searchBarUiCase.animateSearchBar(timedFlagEvent.getFlag(),
                    timedFlagEvent.getTimestamp());
        }
    }

    /**
     * An idle pager schedules a fresh stability check. Any other state makes the strip unstable at
     * once.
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
     * Caches the current tab id as the page id: under "home_page" for tab type 0 and "mdd_page"
     * for type 1.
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

    /**
     * Youth mode swaps the search bar for the child title bar and may show the exit guide.
     * Otherwise the search box and left icon follow TabManager's settings. The black-gold VIP
     * entrance hides the search bar in both cases. While visible, the SVGA margin flag follows
     * whether the search bar is hidden.
     */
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

        if (isVipBlackGoldColor() && (isVipEntrance())) {
            ll_search.setVisibility(View.INVISIBLE);
        }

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
    public void LoginEvent(LoginEvent loginEvent) {
        if (viewModel != null) {
            viewModel.listTab(new ListSysTabParam());
        }
        if (mainFirstTabViewModel != null) {
            hasLogin = true;
        }
    }

    /**
     * Passes dialog visibility only to a current page that is a FragmentModule2.
     */
    public void changeDialogVisibleStatus(boolean isVisible, String hashCode) {
        BaseInnerTabFragment innerTab = getCurrentInnerTabFragment();
        if (innerTab == null) {
            return;
        }
        if (innerTab instanceof FragmentModule2) {
            ((FragmentModule2) innerTab).changeDialogVisibleStatus(isVisible, hashCode);
        }
    }

    /**
     * The change-area tips sit below the search bar and tab row. The result is -1 when either view
     * is missing.
     */
    public int computeChangeAreaTipsLayoutTopMargin() {
        if (ll_search != null && vTab != null) {
            return ll_search.getHeight() + vTab.getHeight();
        }
        return -1;
    }

    /**
     * Only the home entrance (type 0) fades its top area.
     */
    public void changeTopTitleViewAlpha(float alpha) {
        TabEntrance entrance = getTabEntrance();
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
        // Does nothing once detached or before the view exists.
        if (isDetached() || rootView == null) {
            return;
        }
        if (isShowBtnLeft || isShowVodTicket) {
            ivBtnLeft.setVisibility(isShowBtnLeft ? View.VISIBLE : View.GONE);
            ivVodTicketIcon.setVisibility(isShowVodTicket ? View.VISIBLE : View.GONE);
        } else {
            ivBtnLeft.setVisibility(View.GONE);
            ivVodTicketIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Only a WebFragment page may consume back; every other case reports it unhandled.
     */
    @Override
    public boolean onBackPressed() {

        if (viewPager == null || fragmentList == null || fragmentList.isEmpty())
            return false;

        if (fragmentList.get(viewPager.getCurrentItem()) instanceof WebFragment) {
            return ((WebFragment) fragmentList.get(viewPager.getCurrentItem())).onBackPressed();
        }

        return false;
    }

    /**
     * Low memory is passed on to every page.
     */
    @Override
    public void handleLowMemory() {
        super.handleLowMemory();
        if (fragmentList != null) {
            for (BaseFragment fragment : fragmentList) {
                fragment.handleLowMemory();
            }
        }
    }

    public void enableChangeAreaLayoutScroll(View fragmentRoot) {
        if (layoutListPage != null) {
            layoutListPage.enableChangeAreaLayoutScroll(fragmentRoot);
        }
    }

    /**
     * Only entrance type 0 gets an interstitial controller, and it receives the saved state.
     */
    public void createInterstitialAdController(Bundle savedInstanceState) {
        TabEntrance tabEntrance = getTabEntrance();
        if (tabEntrance == null || tabEntrance.getEntranceType() != 0) {
            return;
        }
        homePopupInterstitialAdController = new HomePopupInterstitialAdController(mActivity, this);
        homePopupInterstitialAdController.onCreate(savedInstanceState);
    }

    /**
     * The page on screen if it is an inner tab page, else null, including before the pages exist.
     */
    public @Nullable
    BaseInnerTabFragment getCurrentInnerTabFragment() {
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
     * Never null: falls back to the "tab_log_info" argument and then to a new info holding only
     * the entrance uuid.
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
        // Looks the tab up by system type, clears its dot, and stores its point status as 0.
        int redDotIndex = mTabManager.indexOfSysType(sysType);
        if (redDotIndex != -1) {
            mSlidingTabLayout.hideMsg(redDotIndex);
            markRedDotState(redDotIndex, false);
        }
        return redDotIndex;
    }

    /**
     * Forwards a page's nested scroll state to the scrolling header layout.
     */
    public void homeNestedScrollingCb(int nestedScrollState) {
        if (layoutListPage != null) {
            layoutListPage.homeNestedScrollingCb(nestedScrollState);
        }
    }

    /**
     * Without the layout, the header counts as expanded and not closed.
     */
    public boolean isHomeTopAnimExpand() {
        if (layoutListPage == null) {
            return true;
        }
        return layoutListPage.isHomeTopAnimExpand();
    }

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
     * Every entrance lookup keys off this uuid. It is "" without arguments and may be null if the
     * argument is missing.
     */
    public String getTabEntranceUuid() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("entranceUuid");
    }

    /**
     * True only outside youth mode, with the black-gold argument set, and when the tab on screen
     * has a black-gold value of 1.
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

        return tabModel.getIsBlackGoldColor() == 1;
    }

    /**
     * Entrance type 2 marks the VIP entrance. Youth mode never counts as VIP.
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
        // The resolver exists only after initView, so earlier calls read the tab's own colors.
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
        TabModel tabModel = viewPagerAdapter.getTabModel(viewPager.getCurrentItem());
        if (tabModel == null) {
            return false;
        }
        return TextUtils.equals(tabModel.getTabUuid(), defaultInitPageUuid);
    }

    /**
     * The host must be a MainHomeActivity; the cast fails for any other.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainHomeActivity) activity;
    }

    /**
     * The skin page comes from the host activity, null when detached or hosted elsewhere.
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

    /**
     * Every path, including the throttled early returns, ends with exactly one trackViewOnClick
     * for the instrumented click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Opens search with type 111, passing the search button's window position, its scroll tag
        // (0 when unset), the header height, and the multi-window state for the opening animation.
        if (v.getId() == R.id.search_layout) {
            if (!ClickThrottle.isClickAllowed(800)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int[] locationInWindow = new int[2];
            toSearchButton.getLocationInWindow(locationInWindow);
            int isScrollChange = toSearchButton.getTag(R.id.tag_data) != null ? (int) toSearchButton.getTag(R.id.tag_data) : 0;
            boolean isMagicWindow = searchBarUiCase != null && searchBarUiCase.getInMagicWindow();
            SearchActivity.startSearchActivityByKeywordAndType(getActivity(), getSearchInputText()
                    , 111, locationInWindow[1], locationInWindow[0], isScrollChange,
                    cl_top.getMeasuredHeight(), isMagicWindow);
            logTopBarItemClick("search_btn_click");
        } else if (v.getId() == R.id.to_search_button) {
            if (!ClickThrottle.isClickAllowed(800)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // When the search bar case opens a hot keyword itself, no search page is started.
            if (searchBarUiCase != null && searchBarUiCase.openHotKeyword()) {
                logTopBarItemClick("search_btn_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            int[] locationInWindow = new int[2];
            toSearchButton.getLocationInWindow(locationInWindow);
            int isScrollChange = toSearchButton.getTag(R.id.tag_data) != null ? (int) toSearchButton.getTag(R.id.tag_data) : 0;
            boolean isMagicWindow = searchBarUiCase != null && searchBarUiCase.getInMagicWindow();
            SearchActivity.startSearchActivityByKeywordAndType(getActivity(), getSearchInputText()
                    , 0, locationInWindow[1], locationInWindow[0], isScrollChange,
                    cl_top.getMeasuredHeight(), isMagicWindow);
            logTopBarItemClick("search_btn_click");
        } else if (v.getId() == R.id.view_filter) {
            // The filter popup needs tabs to list. Its animation is turned on only in gray mode.
            if (viewPagerAdapter == null || viewPagerAdapter.getTabModels() == null ||
                    viewPagerAdapter.getTabModels().isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            mFilterPopupWindow.setAnimateEnabled(mActivity.isGrayModelNow());

            mFilterPopupWindow.show(vFilterGroup, imgFilterArrow, 0
                    , viewPagerAdapter.getTabModels(), viewPager.getCurrentItem());
        } else if (v.getId() == R.id.img_tab_right_search_icon) {
            // The tab-row search icon opens an empty search.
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
     * The tab under the pager's current page, or the recorded tab before the pager exists.
     */
    public @Nullable TabModel getCurrentTabModel() {
        if (viewPager != null) {
            return mTabManager.getTabAt(viewPager.getCurrentItem());
        }
        return mCurrentTabModel;
    }

    /**
     * The coach mark host counts as visible only when all of these hold: added, activity alive,
     * this fragment current, visible to the user, this entrance on screen, and the root view
     * shown.
     */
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
     * Beyond the stability flag and an idle pager, the strip must not be scrolling to a clicked
     * tab, must have tab views and a width, and must have no layout pending.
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

    /**
     * Describes the anchor view for coach mark logs: shown, size and visible rectangle.
     */
    public String getKongMeCoachMarkAnchorDebugInfo(int currentIndex) {
        View anchorView = getKongMeCoachMarkTabView(currentIndex);
        if (anchorView == null) {
            return "anchor=null";
        }
        Rect visibleRect = new Rect();
        boolean hasVisibleRect = anchorView.getGlobalVisibleRect(visibleRect);
        return "shown=" + anchorView.isShown()
                + ", width=" + anchorView.getWidth()
                + ", height=" + anchorView.getHeight()
                + ", hasVisibleRect=" + hasVisibleRect
                + ", visibleRect=" + visibleRect;
    }

    /**
     * Describes every stability input for coach mark logs, with -1 for values of a missing strip.
     */
    public String getKongMeCoachMarkTabStableDebugInfo() {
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
     * Falls back to the recorded index when there is no pager.
     */
    public int getKongMeCoachMarkCurrentTabIndex() {
        return viewPager != null ? viewPager.getCurrentItem() : mCurrentIndex;
    }

    /**
     * Anchors the coach mark to the tab's title when it is shown, else to the whole tab cell. It
     * returns null for an index outside the strip.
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

    public List<TabModel> getKongMeCoachMarkTabModels() {
        return viewPagerAdapter == null ? null : viewPagerAdapter.getTabModels();
    }


    /**
     * The tips margin is posted because computeChangeAreaTipsLayoutTopMargin reads view heights,
     * which change only after the new configuration is laid out.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (topBgLinkPageChangeListener != null) {
            topBgLinkPageChangeListener.onConfigurationChanged();
        }
        if (rootView != null) {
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
        // Tabs are built inside initView's neighbours below, before the other view models and UI
        // cases exist. Steps in initTabsData that need them, such as the SVGA margin flag and the
        // coach mark request, are skipped on that first pass by their null checks.
        View rootView = inflater.inflate(R.layout.fragment_main_first_tab, null);
        initView(rootView);
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        viewModel.getTabInfoResults().observe(getViewLifecycleOwner(), tabInfoObserver);

        if (isFirstTabCreate) {
            //请求tab数据
            requestData();
        } else {
            // Returning false makes the idle handler run once.
            Looper.myQueue().addIdleHandler(() -> {
                FragmentMainFirstTab.this.onFragmentVisibleToUserChange(true, true);
                return false;
            });
        }
        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        // MainHomeViewModel is shared with the activity and the other entrance fragments. The
        // other view models belong to this fragment.
        mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);
        mainFirstTabViewModel = ViewModelProviders.of(this).get(MainFirstTabViewModel.class);
        mainFirstTabViewModel.getTopTabSave().observe(getViewLifecycleOwner(), saveTopTabObserver);
        mainFirstTabViewModel.getGetTopTab().observe(getViewLifecycleOwner(), getTopTabObserver);
        // The result of uploading a local top tab is not acted on.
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
        // Hot keywords load once here, and again on each visible change.
        searchBarUiCase.loadHotKeywords();
        createInterstitialAdController(savedInstanceState);
        return rootView;
    }

    /**
     * Skipped until the first page selection. After that, a restart resets the header and starts a
     * new page-stay interval for the tab on screen.
     */
    @Override
    public void onStart() {
        super.onStart();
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

    /**
     * A true second flag loads keywords on idle, updates the SVGA margin and tries the
     * interstitial. Visible to the user without it closes the interstitial. Both flags true sync
     * the top tab when logged in with the filter shown.
     */
    @Override
    public void onFragmentVisibleToUserChange(boolean isVisibleToUser, boolean isVisibleOrSwitch2Visible) {
        if (isVisibleOrSwitch2Visible) {
            Looper.myQueue().addIdleHandler(() -> {
                if (getContext() == null || searchBarUiCase == null) {
                    return false;
                }
                searchBarUiCase.loadHotKeywords();
                return false;
            });
            if (mainHomeViewModel!=null){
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
        if (isVisibleToUser && !isVisibleOrSwitch2Visible) {
            loadAdWhenHomePageVisible(false);
        }
        if (isVisibleToUser && isVisibleOrSwitch2Visible) {
            // The remote top tab is synced only with enough tabs for the filter to show.
            if (UserSession.isLoggedIn() && viewPager != null && viewPagerAdapter != null && viewPagerAdapter.getTabModels() != null && isTopbarSelectButtonShow) {
                if (viewPagerAdapter.getTabModels().get(0) != null) {
                    handleSyncTopTab();
                }
            }
        }
        // Keyword rotation and the coach mark follow visibility: both resume when visible, and
        // pause or dismiss otherwise.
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
                    kongMeCommunityCoachMarkUiCase.dismissAndConsume();
                }
            }
        }
        super.onFragmentVisibleToUserChange(isVisibleToUser, isVisibleOrSwitch2Visible);
    }

    @Override
    public void onStop() {
        // The header is reset on stop, as on start and resume.
        super.onStop();
        if (this.layoutListPage != null) {
            this.layoutListPage.postResetView();
        }
    }

    /**
     * Only the page on screen is told; the others keep their state. Hiding also dismisses the
     * coach mark.
     */
    @Override
    public void setFragmentVisible(boolean visiable) {
        super.setFragmentVisible(visiable);
        if (!visiable && kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.dismissAndConsume();
        }
        if (viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (!NumberUtils2.isValidIndex(currentItem, fragmentList)) {
            return;
        }
        final BaseFragment baseFragment = fragmentList.get(currentItem);
        if (baseFragment != null) {
            baseFragment.setFragmentVisible(visiable);
        }
    }

    /**
     * The bell badge shows only with a non-empty count while the bell itself is visible; the text
     * is set either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsgCountEvent(StringEvent event) {
        if (tvTopRemindNum == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getValue()) || ivTopRemind.getVisibility() != View.VISIBLE) {
            tvTopRemindNum.setVisibility(View.GONE);
        } else {
            tvTopRemindNum.setVisibility(View.VISIBLE);
        }
        showTopButtonRedPoint(FragmentMainFirstTab.this.tvTopRemindNum, event.getValue());
    }

    /**
     * Redraws the task button and drops the pending top tab sync.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        updateBtnTaskUI();
        hasLogin = false;
    }

    /**
     * As a sticky subscriber, it also gets a ReloadEvent posted before registration, during
     * register in onCreateView. The tips case does not exist yet at that point, so that delivery
     * is dropped by the null check.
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
        // Only a restored view rechecks the filter, since a fresh one does so in initTabsData.
        if (savedInstanceState != null) {
            checkFilterVisiable();
        }
    }

    /**
     * Runs in a fixed order. The runnables are cleared before the coach mark case is finished. The
     * pager drops its adapter and listeners before the pages are removed. commitNow removes them
     * at once, before the list is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
        }
        if (viewPagerAdapter != null) {
            viewPagerAdapter.removeFragment();
            viewPagerAdapter = null;
        }
        FragmentManager fm = getChildFragmentManager();
        // The child pages are removed only while their fragment manager is alive.
        if (!fm.isDestroyed() && fragmentList != null && !fragmentList.isEmpty()) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (BaseFragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            transaction.commitNow();
        }
        if (fragmentList != null) {
            fragmentList.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes the interstitial and keyword rotation. The coach mark stays only if the
        // popup rule allows it.
        loadAdWhenHomePageVisible(false);
        if (searchBarUiCase != null) {
            searchBarUiCase.pauseKeywordSwitch();
        }
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.dismissOrKeepForSensorsPopup();
        }
    }

    /**
     * Records the arguments for replay and decides whether this entrance is on screen. Each page
     * gets the current item as both from and to.
     */
    @Override
    public void onTabChange(boolean containerVisiable, int currentTab, int toTab, int mineIndex) {
        // For the home entrance, the activity learns whether this entrance is the selected main
        // tab.
        if (mActivity != null && rootView != null && getTabEntrance() != null && getTabEntrance().getEntranceType() == 0) {
            mActivity.changeMainTabVisibleFromFragment(getTabEntrance().getUuid(), toTab == mineIndex);
        }
        mLastOnTabChangeContainerVisiable = containerVisiable;
        mLastOnTabChangeCurrentTab = currentTab;
        mLastOnTabChangeToTab = toTab;
        mLastOnTabChangeMineIndex = mineIndex;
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
        // Only when this entrance is on screen: colors are reapplied, the role is checked, the
        // shows are logged after setup, the exit guide is checked, and the coach mark is asked
        // for.
        if (isCurrentTabVisiable) {
            makesureTabColor();
            checkRoleChange();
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
        // Uses the strip's current tab, not the pager's.
        if (mSlidingTabLayout == null || fragmentList == null) {
            return;
        }
        int currentTab = mSlidingTabLayout.getCurrentTab();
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
        // Only the page on screen drives the header.
        if (fragmentList == null || fragmentList.get(viewPager.getCurrentItem()) != fragment) {
            return;
        }
        if (scrollY != oldScrollY) {
            if (kongMeCommunityCoachMarkUiCase != null) {
                kongMeCommunityCoachMarkUiCase.dismissAndConsume();
            }
        }
        // The tab background fades linearly over the first 250px of scroll. Example: a scrollY of
        // 100 gives 0.6, and 300 gives 0 after clamping. The tab model keeps the alpha for its
        // next selection.
        float alpha = 1F - (1F * scrollY) / 250F;
        if (alpha < 0F) {
            alpha = 0F;
        }
        getCurrentTabModel().setCurrentAlpha(alpha);
        View clTabBg = mFindViewUtils.findView(R.id.cl_tab_bg);
        clTabBg.setAlpha(alpha);
        float minDy = 1F * scrollY;
        try {
            // The rate runs from 0 to 1 over 106dp of scroll. It is stored only while the banner
            // is immersive; otherwise 0 is stored.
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
            mLastScrollYRate = hasImmersiveBanner ? rate : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 神策弹窗可见性变化 */
    public void onSensorsPopupVisibleChangedForKongMe(boolean showing) {
        // Tells the coach mark whether the popup is showing, which it weighs when pausing.
        if (kongMeCommunityCoachMarkUiCase != null) {
            kongMeCommunityCoachMarkUiCase.setSensorsPopupShowing(showing);
        }
    }

    /**
     * Loads the new theme's settings into the resolver and resets the indicator. Colors are
     * reapplied on a posted runnable, once the theme change has passed through the views.
     */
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
        // Restores the current index, the search button, and the width of the right menu, which
        // may have been changed elsewhere.
        MddApplication.getApp().setLastTime();
        if (viewPager != null) {
            updateCurrentTabIndex(viewPager.getCurrentItem());
        }

        if (toSearchButton != null) {
            toSearchButton.setVisibility(View.VISIBLE);
        }
        if (layoutRightTopMenu != null) {
            ViewGroup.LayoutParams layoutParams = layoutRightTopMenu.getLayoutParams();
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

    /**
     * Resets the collapsing header and makes the child title bar fully opaque again.
     */
    public void resetTopViewStyle() {
        if (layoutListPage != null) {
            layoutListPage.postResetView();
        }
        if (childModelTitleBar != null) {
            childModelTitleBar.setAlpha(1F);
        }
    }

    /**
     * Switching a page allows red dots to be hidden on selection and refreshes the cached page id.
     */
    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
            canHideMsgRedPoint = true;
            updateMainHomeLogTabId();
        }
    }


	@Deprecated
	public void setHasImmersiveBanner(boolean hasImmersiveBanner, boolean needResetTabActionBarColor) {
		// Stores the transparency, refreshes the banner color and tab colors, and reapplies the
		// bar colors when asked. For a single non-black-gold tab, the spacer's top margin becomes
		// 13.5dp plus the top height with a banner, or just the top height without one.
		this.hasImmersiveBanner = hasImmersiveBanner;
		fetchBannerColor();
		mImageSlidingTabHelper.updateSelectedTabColors();
		if (needResetTabActionBarColor) {
			makesureTabColor();
		}
		if (viewPagerAdapter.getCount() == 1&&!isVipBlackGoldColor()) {//如果有banner需要沉浸式
			int topMargin = DisplayUtils.dpToPx(getContext(), hasImmersiveBanner ? 6 + 7.5f : 0) + getTopHeight();
			ViewStyleUtils.setTopMargin(vAnchor, topMargin);
			//把沉浸式去掉
			compatStatusBarHeight(0);
		}
	}

	/**
	 * Shows the dot of the tab with this uuid, as showRedDotByType does for a tab type.
	 */
	private void showRedDotByUuid(String uuid) {
		int tabIndex = mTabManager.indexOfTabUuid(uuid);
		if (tabIndex != -1) {
			mSlidingTabLayout.showDot(tabIndex);
			markRedDotState(tabIndex, true);
		}
	}

	/**
	 * Stores the dot state in the tab's point status (1 shown, 0 not).
	 */
	private void markRedDotState(int tabIndex, boolean show) {
		TabModel tabModel = mTabManager.getTabAt(tabIndex);
		if (tabModel != null) {
			tabModel.setPointStatus(show ? 1 : 0);
		}
	}

	/**
	 * Releases the tab strip held by setScrollToTabIndex, so that it centres the selected tab again.
	 */
	private void relieveSlidingTabLayout() {
		if (mSlidingTabLayout != null) {
			mSlidingTabLayout.setAllowScrollToTabCenter(true);
		}
	}

	/**
	 * Shows the dot of the first tab with that system type, stores point status 1, and returns its
	 * index or -1.
	 */
	public int showRedDotByType(int sysType) {
		int tabIndex = mTabManager.indexOfSysType(sysType);
		if (tabIndex != -1) {
			mSlidingTabLayout.showDot(tabIndex);
			markRedDotState(tabIndex, true);
		}
		return tabIndex;
	}

	/**
	 * 更新顶部按钮
	 **/
	public void updateTopBar() {
		int lastPosition = viewPager.getCurrentItem();
		if (viewPagerAdapter == null || viewPagerAdapter.getTabModels() == null) {
			return;
		}
		if (!NumberUtils2.isValidIndex(lastPosition, viewPagerAdapter.getTabModels())) {
			return;
		}
		TabModel tabModel = viewPagerAdapter.getTabModels().get(lastPosition);
		ListTabResultModel tabResultModel = tabModel.getDynamicTabInfo();
		// 重新配置顶部栏按钮
		if (sortTopBarUiCase != null){
			sortTopBarUiCase.updateTopBar(viewPager,getTopBtnByType(tabResultModel.getFuncEntrance01()), getTopBtnByType(tabResultModel.getFuncEntrance02()));
		}
		//打印图标的显示
		logTopBar();
	}

	/**
	 * An unfinished count shows as the badge text, e.g. 3 gives "3". With none left, "NEW" marks a
	 * new finished download; otherwise the badge empties and hides. The badge is only made visible
	 * while the download button is.
	 */
	private void updateDownloadNum(boolean newDownSuccess, int downingNum) {
		if(tvTopDownloadNum == null) {
			return;
		}
		if (downingNum > 0) {
			showTopButtonRedPoint(tvTopDownloadNum, downingNum + "");
			if (ivTopDownload.getVisibility() == View.VISIBLE) {
				tvTopDownloadNum.setVisibility(View.VISIBLE);
			}
		} else {
			if (newDownSuccess) {
				showTopButtonRedPoint(tvTopDownloadNum, "NEW");
				if (ivTopDownload.getVisibility() == View.VISIBLE) {
					tvTopDownloadNum.setVisibility(View.VISIBLE);
				}
			} else {
				showTopButtonRedPoint(tvTopDownloadNum, "");
				tvTopDownloadNum.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the download badge with the current count of unfinished downloads; later changes
	 * arrive through DownloadCountEvent.
	 */
	private void updateDownloadNum() {
		updateDownloadNum(false, DownloadManager.getInstance().getTaskCount());
	}

	/**
	 * Brings the task button up to date after the mission info or the login changed: once laid
	 * out, its animation is set on its last frame, the step runBtnTaskUiFirst does.
	 */
	private void updateBtnTaskUI() {
		if (ivBtnLeft == null) {
			return;
		}
		ivBtnLeft.post(this::runBtnTaskUiFirst);
	}

	/**
	 * Marks the tab at the pager index as the entrance's selected tab (TabModel.selectTab), the
	 * flag that the entrance's isSelectVipTab reads; every other tab of the entrance is cleared.
	 */
	private void saveChangeTabEntranceIndex(int index) {
		TabModel selected = mTabManager.getTabAt(index);
		TabEntrance entrance = getTabEntrance();
		if (selected == null || entrance == null || entrance.getSystemTabList() == null) {
			return;
		}
		for (TabModel tabModel : entrance.getSystemTabList()) {
			tabModel.setSelectTab(TextUtils.equals(tabModel.getTabUuid(), selected.getTabUuid()));
		}
	}

	/**
	 * After removeFragment() dropped the pages, the entrance's tabs are built again and the tab
	 * that was on screen is selected again when the new list still holds it.
	 */
	private void resetTabData(TabModel currentTabModel) {
		fetchTab();
		if (currentTabModel == null || viewPagerAdapter == null || viewPagerAdapter.getTabModels() == null) {
			return;
		}
		List<TabModel> tabModels = viewPagerAdapter.getTabModels();
		for (int i = 0; i < tabModels.size(); i++) {
			if (TextUtils.equals(tabModels.get(i).getTabUuid(), currentTabModel.getTabUuid())) {
				setCurrentItem(i);
				return;
			}
		}
	}

	/**
	 * The search icon in the tab row follows the list's scroll: isScrolled is false once the
	 * scroll state is reset, iconScale is the icon's share of its full 32dp size plus its 6dp
	 * margin (0 while it is hidden). The tab strip makes room for it.
	 */
	private void updateSearchIconState(boolean isScrolled, float iconScale) {
		int iconWidth = (int) (DisplayUtils.dpToPx(context, 38.0F) * iconScale);
		refreshTabLayoutForTabAnim(isScrolled, iconWidth);
	}

	/**
	 * The tab strip scrolls under its right padding (it does not clip to padding): while the
	 * search icon is shown beside it, that padding is the icon's width, so the last tab can be
	 * scrolled clear of it; otherwise there is none.
	 */
	private void refreshTabLayoutForTabAnim(boolean isSearchIconShow, int searchIconWidth) {
		if (mSlidingTabLayout == null) {
			return;
		}
		int paddingRight = isSearchIconShow ? Math.max(searchIconWidth, 0) : 0;
		if (mSlidingTabLayout.getPaddingRight() != paddingRight) {
			mSlidingTabLayout.setPadding(mSlidingTabLayout.getPaddingLeft(), mSlidingTabLayout.getPaddingTop(),
					paddingRight, mSlidingTabLayout.getPaddingBottom());
		}
	}

	private void checkIsShowRedDot() {
		MenuRedDotManager.getInstance().hasRedDot();
	}

	/**
	 * Tab uuid at a pager index, as TabManager gives it.
	 */
	private String getCurrentTabId(int index) {
		return mTabManager.getTabUuidAt(index);
	}

	/**
	 * The tabs count as loaded once the adapter has a page.
	 */
	private boolean isTabDataLoaded() {
		return viewPagerAdapter != null && viewPagerAdapter.getCount() > 0;
	}

	private boolean onSlidingTabTouch(View view, MotionEvent event) {
		mSlidingTabLayout.setAllawResetScrollToTabCenterWhenPageSelect(true);
		return false;
	}

	/**
	 * Scrolling the list collapses the search bar only on pages that support nested tab
	 * scrolling; the black-gold VIP entrance keeps it locked.
	 */
	private void updateEnableScrollByPageIndex(int position) {
		if (layoutListPage == null || fragmentList == null || position < 0 || position >= fragmentList.size()) {
			return;
		}
		if (isVipBlackGoldColor() && isVipEntrance()) {
			return;
		}
		BaseFragment fragment = fragmentList.get(position);
		layoutListPage.setEnableScroll(fragment instanceof BaseInnerTabFragment
				&& ((BaseInnerTabFragment) fragment).isSupportTabNestedScroll());
	}

	/**
	 * Runs once after initView, so the first page decides whether the list may collapse the
	 * header.
	 */
	private void onViewPagerSettled() {
		updateEnableScrollByPageIndex(viewPager.getCurrentItem());
	}

	private boolean onCreateViewTapRequest() {
		requestData();
		return false;
	}

	private static void onCreateViewResource(Resource resource) {

	}

	private boolean onFragmentVisibleUpdateBtnTask() {
		//更新
		updateBtnTaskUI();
		return  false;
	}

	private void onMemberTaskEventFirst(MemberTaskEvent event) {
		// Posted so the frame is set after the button is laid out.
		ivBtnLeft.post(()-> {
					runBtnTaskUiFirst();
		}
				);
	}

	private void onMemberTaskEventSecond(MemberTaskEvent event) {
		ivBtnLeft.post(()-> {
					runBtnTaskUiSecond();
		});
	}

	//上一次onTabChange中的参数，用于当错过tab改变时候，重新执行一次onTabChange
	private void makeSureTabChangeEvent() {
		onTabChange(mLastOnTabChangeContainerVisiable, mLastOnTabChangeCurrentTab, mLastOnTabChangeToTab, mLastOnTabChangeMineIndex);
	}

	/**
	 * Scales one header gradient image.
	 */
	private void zoomView(GradientImageView view, float scale) {
		view.setScale(scale);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void finishSearchEvent(FinishSearchEvent event) {
	}

	/**
	 * Index last recorded by updateCurrentTabIndex.
	 */
	public int getCurrentTabIndex() {
		return mCurrentIndex;
	}

	/**
	 * Root view on which the coach mark case posts its retries.
	 */
	public View getKongMeCoachMarkRetryHost() {

		return rootView;
	}

	/**
	 * Entrance for this uuid from TabManager; may be null.
	 */
	public TabEntrance getTabEntrance() {

		return TabManager.getEntranceByUuid(getTabEntranceUuid());
	}

	/**
	 * 0 picks the "home_page" page id in updateMainHomeLogTabId and is passed to TabManager.
	 */
	public int getTabType() {
		return 0;
	}

	public boolean getTopFilterButtonShow() {
		return isTopbarSelectButtonShow;
	}

	/**
	 * The task button view, for the coach mark and other callers.
	 */
	public ImageView getTopLeftImageView() {
		return ivBtnLeft;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void mainMenuIsOpen(BooleanEvent event) {
		// A main menu event only rechecks the menu red dot.
		checkIsShowRedDot();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfigInfoEvent(OpenEvent event) {
		// A config event asks for the coach mark once more.
		requestKongMeCommunityCoachMark();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

	}

	@Override
	public void onJump(TabJumpInfo jumpInfo) {
		// The jump info passed in is not read; jumpTab takes the pending jump from TabManager.
		jumpTab();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMemberMissionInfoUpdateEvent(MemberMissionInfoUpdateEvent event) {
		// Mission info changes redraw the task button.
		updateBtnTaskUI();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onModelChangeEvent(ModelChangeEvent event) {
		// A mode change rebuilds the top bar for youth mode or normal mode.
		updateModel();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshDownNumEvent(DownloadCountEvent event) {
		// The event carries the new download state for the badge.
		updateDownloadNum(event.getNewDownSuccess(),event.getDowningNum());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRoleChangeEvent(RoleChangeEvent event) {
		// A role change may fetch new info for the tab on screen.
		checkRoleChange();
	}

	/**
	 * Used by getCurrentTabModel only while there is no pager.
	 */
	public void setCurrentTabModel(TabModel currentTabModel) {
		mCurrentTabModel = currentTabModel;
	}

	public void updateCurrentTabIndex(int index) {
		mCurrentIndex = index;
	}

	/**
	 * Closes the current stay interval for the recorded index and starts a new one.
	 */
	public void updateLogPageStay() {
		logPageStay(getCurrentTabIndex());
	}

	/**
	 * Logs the whole seconds spent on the tab whose id pageStayTabId holds, then starts timing the
	 * tab at position.
	 */
	private void logPageStay(int position) {
		// Whole seconds since createTime. Example: 95,500ms later logs 95, for the tab id recorded
		// when the interval began.
		int stayDuration = (int) ((System.currentTimeMillis() - createTime) / 1000);
		String logParams = LogFormatter.joinObjects3(stayDuration, -1, -1);
		LogManager.addDefaultActionLog(getContext(), mLogCategory, "page_stay", logParams, pageStayTabId);
		createTime = System.currentTimeMillis();
		pageStayTabId = getCurrentTabId(position);
	}

	/**
	 * Logs the switch to the current top tab, with the tab left and its 1-based position.
	 */
	private void logTabClick(TabLogInfo lastTabLogInfo, int lastPosition) {
		TabLogInfo tabLogInfo = getCurrentTabLogInfo();
		if (tabLogInfo == null) {
			return;
		}
		String fromTab = lastTabLogInfo != null ? lastTabLogInfo.getActualTabUuid() : "-1";
		// Positions are 1-based: a last position of 0 is logged as "1", and the event id is the
		// current index plus 1.
		String extParam = LogFormatter.joinStrings9Padded("-1", tabLogInfo.getSysTabUuid(), String.valueOf(lastPosition + 1),
				fromTab, "-1", "-1", "-1", tabLogInfo.getVirtualTabUuid(), tabLogInfo.getActualTabUuid());
		LogManager.logEvent(getContext(), tabLogInfo.getLogCategory(), "tab_click", String.valueOf(getCurrentTabIndex() + 1), extParam);
	}

	/**
	 * The second pager listener. It blends colors while scrolling, tracks the last selection,
	 * widens the page cache after the first switch, and refreshes banner transparency at rest.
	 */
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * -1 until the first selection. initTabsData sets it to the starting page.
		 */
		public int lastSelectedPosition = -1;
		/**
		 * 是否正在用手滑动ViewPager
		 */
		public boolean isDragging;

		public PageChangeListener() {
		}

		/**
		 * Applies the page's banner transparency when the index is in range and the page is an
		 * inner tab page.
		 */
		public final void updateBannerForPage(int position, boolean needChange) {
			if (NumberUtils2.isValidIndex(position, fragmentList)) {
				BaseFragment currentFragment = fragmentList.get(position);
				if (currentFragment instanceof BaseInnerTabFragment) {
					BaseInnerTabFragment currentInnerFragment = (BaseInnerTabFragment) currentFragment;
					setHasImmersiveBanner(currentInnerFragment.isTransparent(), needChange);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_SETTLING) {
				isDragging = false;
			}
			else if (ViewPager.SCROLL_STATE_DRAGGING == state) {
				isDragging = true;
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				isDragging = false;
				// At rest the banner state is reapplied with a full color reset, after the partial
				// update made on selection.
				updateBannerForPage(viewPager.getCurrentItem(), true);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// All three use the same current/next pair from calculateCurrentTabAndNextTab.
			handlerBottomVipPageScrolled(position, positionOffset, positionOffsetPixels);
			handleTabIndicatorColorWhenPageScroller(position, positionOffset);
			handleTabColorWhenPageScroller(position, positionOffset);
		}

		@Override
		public void onPageSelected(int position) {
			// 切换过一次页面后，缓存全部tab页
			if(!isResumeMoreTabCache && viewPagerAdapter != null){
				// Only a move to a different page widens the cache. A first selection of the
				// starting page does not.
				if(lastSelectedPosition != -1 && lastSelectedPosition != position){
					isResumeMoreTabCache = true;
					viewPager.setOffscreenPageLimit(viewPagerAdapter.getCount());
				}
			}
			isDragging = false;
			TabModel newSelectTabModel = mTabManager.getTabAt(position);
			// 检查标签是否需要更新
			checkTabInfoUpdate(newSelectTabModel);
			//当前fragment，刷新标题样式
			changeCurrentFragmentRefreshHeaderStyle(position, newSelectTabModel);
			// The styling gets the new tab first and the tab left second, with isBanner true. With
			// no earlier selection, the tab left is null and the call does nothing.
			changeBottomVipThemeColor(0, newSelectTabModel,
					mTabManager.getTabAt(lastSelectedPosition), true);
			lastSelectedPosition = position;
			// The selected tab is recorded for getCurrentTabModel's fallback.
			mCurrentTabModel = newSelectTabModel;
			// No full recolor here; the idle state does it once scrolling stops.
			updateBannerForPage(position, false);
			// The activity hears of the selection only for the entrance on screen, and learns
			// whether it is the default tab.
			if (FragmentMainFirstTab.this.isCurrentTabEntrance() && mActivity != null) {
				mActivity.onChildFragmentPageSelected(getTabEntranceUuid(), isSelectDefaultTab());
			}
		}
	}


    // Accessors for the listeners and observers above, which reach this fragment's state through them.

    private static ArgbEvaluator getArgbEvaluator(FragmentMainFirstTab fragment) {
        return fragment.argbEvaluator;
    }

    private static boolean getCanHideMsgRedPoint(FragmentMainFirstTab fragment) {
        return fragment.canHideMsgRedPoint;
    }

    private static RelativeLayout getChildModelTitleBar(FragmentMainFirstTab fragment) {
        return fragment.childModelTitleBar;
    }

    private static TabColorResolver getFirstTabUiStyleController(FragmentMainFirstTab fragment) {
        return fragment.firstTabUiStyleController;
    }

    private static GradientImageView getGradient1(FragmentMainFirstTab fragment) {
        return fragment.gradient1;
    }

    private static GradientImageView getGradient2(FragmentMainFirstTab fragment) {
        return fragment.gradient2;
    }

    private static KongMeCommunityCoachMarkUiCase getKongMeCommunityCoachMarkUiCase(FragmentMainFirstTab fragment) {
        return fragment.kongMeCommunityCoachMarkUiCase;
    }

    private static int getLastPosition(FragmentMainFirstTab fragment) {
        return fragment.lastPosition;
    }

    private static TabLogInfo getLastTabLogInfo(FragmentMainFirstTab fragment) {
        return fragment.lastTabLogInfo;
    }

    private static HomeMainScrollRelativeLayout getLayoutListPage(FragmentMainFirstTab fragment) {
        return fragment.layoutListPage;
    }

    private static MainHomeActivity getMActivity(FragmentMainFirstTab fragment) {
        return fragment.mActivity;
    }

    private static FilterPopup getMFilterPopupWindow(FragmentMainFirstTab fragment) {
        return fragment.mFilterPopupWindow;
    }

    private static SlidingTabPagerBinder getMImageSlidingTabHelper(FragmentMainFirstTab fragment) {
        return fragment.mImageSlidingTabHelper;
    }

    private static PublishPopup getMPublishPopupWindow(FragmentMainFirstTab fragment) {
        return fragment.mPublishPopupWindow;
    }

    private static SlidingTabLayout getMSlidingTabLayout(FragmentMainFirstTab fragment) {
        return fragment.mSlidingTabLayout;
    }

    private static MainFirstTabViewModel getMainFirstTabViewModel(FragmentMainFirstTab fragment) {
        return fragment.mainFirstTabViewModel;
    }

    private static MainHomeViewModel getMainHomeViewModel(FragmentMainFirstTab fragment) {
        return fragment.mainHomeViewModel;
    }

    private static FirstTabFragmentSearchBarUiCase getSearchBarUiCase(FragmentMainFirstTab fragment) {
        return fragment.searchBarUiCase;
    }

    private static ImageView getSearchIcon(FragmentMainFirstTab fragment) {
        return fragment.imgTabRightSearchIcon;
    }

    private static String getSelectTabUuid(FragmentMainFirstTab fragment) {
        return fragment.selectTabUuid;
    }

    private static NoScrollViewPager2 getViewPager(FragmentMainFirstTab fragment) {
        return fragment.viewPager;
    }

    private static SysTabAdapter getViewPagerAdapter(FragmentMainFirstTab fragment) {
        return fragment.viewPagerAdapter;
    }

    private static boolean isCurrentTabVisiable(FragmentMainFirstTab fragment) {
        return fragment.isCurrentTabVisiable;
    }

    private static boolean isFirst(FragmentMainFirstTab fragment) {
        return fragment.isFirst;
    }

    private static void setIsFirst(FragmentMainFirstTab fragment, boolean value) {
        fragment.isFirst = value;
    }

    private static void setOneTabSave(FragmentMainFirstTab fragment, boolean value) {
        fragment.setOneTabSave = value;
    }

    private static void setSetOneTabSave(FragmentMainFirstTab fragment, boolean value) {
        fragment.setOneTabSave = value;
    }

    private static void setSelectTabUuid(FragmentMainFirstTab fragment, String value) {
        fragment.selectTabUuid = value;
    }

    private static void setPublishPopupWindow(FragmentMainFirstTab fragment, PublishPopup value) {
        fragment.mPublishPopupWindow = value;
    }

    /**
     * Static, so clearing it affects every instance.
     */
    private static void setHasLogin(boolean value) {
        hasLogin = value;
    }

    private static void callFetchBannerColor(FragmentMainFirstTab fragment) {
        fragment.fetchBannerColor();
    }

    private static void callFetchLastLogInfo(FragmentMainFirstTab fragment) {
        fragment.fetchLastLogInfo();
    }

    private static int callGetTopBtnType(FragmentMainFirstTab fragment, View view) {
        return fragment.getTopBtnType(view);
    }

    private static int callGetTopFilterType(FragmentMainFirstTab fragment) {
        return fragment.getTopFilterType();
    }

    private static void callHandlerTopTab(FragmentMainFirstTab fragment) {
        fragment.handlerTopTab();
    }

    private static void callLogMyTaskClick(FragmentMainFirstTab fragment) {
        fragment.logMyTaskClick();
    }

    private static void callUpdateKongMeCoachMarkViewPagerScrollState(FragmentMainFirstTab fragment, int scrollState) {
        fragment.updateKongMeCoachMarkViewPagerScrollState(scrollState);
    }

    private static String callGetBannerColor(FragmentMainFirstTab fragment, String bannerColor) {
        return fragment.getBannerColor(bannerColor);
    }

    private static void callInitInnerTabFragment(FragmentMainFirstTab fragment, BaseInnerTabFragment innerTab) {
        fragment.initInnerTabFragment(innerTab);
    }

    private static void callLogFunctionBtnClick(FragmentMainFirstTab fragment, int type) {
        fragment.logFunctionBtnClick(type);
    }

    private static void callLogPageStay(FragmentMainFirstTab fragment, int position) {
        fragment.logPageStay(position);
    }

    private static void callLogTopBarItemClick(FragmentMainFirstTab fragment, String action) {
        fragment.logTopBarItemClick(action);
    }

    private static void callMakesureTabColor(FragmentMainFirstTab fragment) {
        fragment.makesureTabColor();
    }

    private static void callMarkRedDotState(FragmentMainFirstTab fragment, int index, boolean show) {
        fragment.markRedDotState(index, show);
    }

    private static void callRelieveSlidingTabLayout(FragmentMainFirstTab fragment) {
        fragment.relieveSlidingTabLayout();
    }

    private static void callScheduleKongMeCoachMarkTabStableCheck(FragmentMainFirstTab fragment) {
        fragment.scheduleKongMeCoachMarkTabStableCheck();
    }

    private static void callShowRedDotByUuid(FragmentMainFirstTab fragment, String uuid) {
        fragment.showRedDotByUuid(uuid);
    }

    private static void callUpdateEnableScrollByPageIndex(FragmentMainFirstTab fragment, int position) {
        fragment.updateEnableScrollByPageIndex(position);
    }

    private static void callLogTabClick(FragmentMainFirstTab fragment, TabLogInfo tabLogInfo, int position) {
        fragment.logTabClick(tabLogInfo, position);
    }

    private static List<BaseFragment> getFragmentList(FragmentMainFirstTab fragment) {
        return fragment.fragmentList;
    }

    /**
     * The adapter has had a fragment replaced (setChange); the pager rebuilds that page.
     */
    private static void notifyTabFragmentChanged(FragmentMainFirstTab fragment) {
        fragment.viewPagerAdapter.notifyDataSetChanged();
    }

    private static void applyPullZoom(FragmentMainFirstTab fragment, GradientImageView gradient, float zoom) {
        fragment.zoomView(gradient, zoom);
    }

    /**
     * Tab info results are applied only while the fragment is added and its pager has an adapter.
     */
    private static boolean canUpdateTabInfo(FragmentMainFirstTab fragment) {
        return fragment.isAdded() && fragment.viewPagerAdapter != null;
    }
}

package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.common.BaseVideoScroller;
import app.common.MainHomeBannerController;
import common.TabHelper;
import app.common2.ListUtils;
import app.mine.InfoFlowAdLogController;
import app.module.log.ModuleLogReporter;
import app.ui.widgets.ReceiveExclusiveBenefitsUiCase;
import app.event2.FreeTimeFlagEvent;
import app.event2.LoadingStateEvent;
import app.event2.ScrollTopEvent;
import app.event2.UserEvent;
import ad.ui.MddPermissionResultCallback;
import permission.PermissionResultListener;
import callback.StaggeredEventListener;
import app.callback.TopicInfoFollowListener;
import skin.SkinProvider;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.adapter.StaggeredTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.TabLogInfo;
import com.veldato.maiduidui.uicase.WaterfallStreamModuleUiCase;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This inner tab fragment shows a module list and a set of staggered sub-tab fragments. It listens
 * for EventBus events on the main thread. It implements the permission, follow, staggered and
 * ad-config callbacks declared here.
 */
public class FragmentModule2 extends BaseInnerTabFragment
        implements
        MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, StaggeredEventListener,
        InfoFlowAdLogController.AdConfigProvider, SkinProvider {

    private Activity mActivity;
    /**
     * These keys link newInstance to whatever code reads the arguments back. Renaming one of them
     * breaks that link.
     */
    private static final String EXTRA_MODULE_TAB_UUID = "moduleTabUuid";
    private static final String REFRESH_LOG_CATEGORY = "logCategory";
    private static final String REFRESH_LOG_TAB_ID = "logTabID";
    private static final String EXTRA_IS_BLACK_GOLD_COLOR = "isBlackGoldColor";
    private static final String EXTRA_TAB_LOG_INFO = "tab_log_info";
    /**
     * This tag is per instance and is exposed through getLogTag for logging.
     */
    private final String TAG = FragmentModule2.class.getSimpleName();

    private String moduleTabUuid;
    private String sysTabUuid;
    private boolean isBlackGoldColor;
    private StateLayout stateLayout;
    private SmartRefreshLayout vRefreshLayout;
    private MddRefreshHeader vRefreshHeader;
    private RecyclerView vWaterfallStream;

    /**
     * This starts at 0 and is updated through setLastVisibleItemPosition.
     */
    private int mLastVisibleItemPosition = 0;
    private int startRow = 0;
    private boolean hasMoreModuleData;
    private boolean isLoadingModuleData;
    /**
     * This keeps the default category unless something else assigns it.
     */
    private String logCategory = "home_page";
    private long dataLastRefreshTime = 0;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private FragmentModuleViewModel viewModel;
    private FragmentModuleAdapter moduleAdapter;
    private TabHelper mTabHelper;
    /**
     * This holds the main module rows. It is final, so callers that hold the reference always see
     * the current contents.
     */
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>();
    private ModuleDataWrapper followScrollAnchorData;
    private BaseVideoScroller moduleListPlayUtil;
    private MultiBannerView.AutoRunInterceptor mTopBannerOnInterceptAutoRunListener;
    private MainHomeViewModel mainHomeViewModel;
    private VideoPlayViewModel mVideoViewModel;
    private WaterfallStreamModuleUiCase waterfallStreamModuleUiCase;
    private ModuleTopOnAdController topOnAdController;
    private CacheDataViewModel cacheDataViewModel;
    private ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase;
    private ModuleLogReporter fragmentModuleLog;
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private FragmentModuleVipSignController vipSignController;
    private MainHomeBannerController xadFloatUtil;
    private ConsecutiveScrollerLayout consecutiveScrollerLayout;
    private InfoFlowAdAutoShowController topOnAdShowController;
    private final Runnable saveItemShowLogRunnable;

    /**
     * This becomes true when a FreeTimeFlagEvent arrives. Nothing in this class sets it back to
     * false.
     */
    private boolean isChangeRecommendContent = false;

    private ViewPager2.OnPageChangeCallback xadCallback;

    // ====== 子模块配置 ======
    private SlidingTabLayout slidingTabLayout;
    private ConsecutiveViewPager viewPager;
    private View topSetView;

    private int slidingTabLayoutHeight;
    private int slidingTabLayoutHeightOffset;
    private int slidingTabLayoutSubHeight;
    /**
     * This stays 0 until set elsewhere, so the tab strip starts with no sticky offset.
     */
    private int slidingTabLayoutStickyOffset = 0;

    /**
     * These two animator flags are written from outside through the static setters.
     */
    private boolean mStartTopSetViewAnimator;
    private boolean mEndTopSetViewAnimator;

    private FrameLayout tabContainerLayout;
    private StaggeredTabAdapter staggeredTabAdapter;
    private ModuleDataWrapper staggeredModuleDataWrapper;

    /**
     * These tab models are the sub-tab data, alongside the fragment list below.
     */
    private final List<StaggeredTabModel> subTabModelList = new ArrayList<>();
    /**
     * Index 0 of this list is the sub-fragment that gets loaded first.
     */
    private final List<BaseFragment> subFragmentList = new ArrayList<>();

    private int lastModuleSeq;

    private int lastInfoFlowAdIncrement;

    private boolean isTopRecycleViewVisable;

    /**
     * Arguments are stored under the key constants declared above. Code that reads them back has
     * to use the same constants. The tab log info is put in as a Serializable.
     */
    public static FragmentModule2 newInstance(int position, String tabId, String logCategory,
                                              String refreshTabId, TabLogInfo model, boolean isBlackGoldColor) {
        FragmentModule2 fragment = new FragmentModule2();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MODULE_TAB_UUID, tabId);
        bundle.putString(REFRESH_LOG_CATEGORY, logCategory);
        bundle.putString(REFRESH_LOG_TAB_ID, refreshTabId);
        bundle.putBoolean(EXTRA_IS_BLACK_GOLD_COLOR, isBlackGoldColor);
        bundle.putSerializable(EXTRA_TAB_LOG_INFO, model);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void firstInitStaggeredData() {
        // The check runs when the 500 ms delay ends, not when it is posted, so the sub-tab is only
        // loaded if the top list's end item is visible at that moment. If it is not, the load is
        // skipped, and nothing here posts it again.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isTopEndItemShow() == false) {
                    // 顶部末尾项未显示，不执行
                    return;
                }

                // Only the first sub-fragment is loaded here. An empty list, or a first entry that
                // is neither staggered type, leaves every sub-tab unloaded.
                if (ListUtils.isValidIndex(0, subFragmentList)) {
                    Object object = subFragmentList.get(0);
                    if (object instanceof FragmentModuleStaggered) {
                        FragmentModuleStaggered fragmentModuleStaggered = (FragmentModuleStaggered) object;
                        // The visibility flag must be set before initData(true), so the
                        // sub-fragment sees it during its first load. The flag is read again here
                        // rather than reused from the check above.
                        fragmentModuleStaggered.setTopEndItemShow(isTopEndItemShow());
                        fragmentModuleStaggered.initData(true);
                    } else if (object instanceof FragmentModuleStaggeredOther) {
                        FragmentModuleStaggeredOther fragmentModuleStaggeredOther = (FragmentModuleStaggeredOther) object;
                        fragmentModuleStaggeredOther.setTopEndItemShow(isTopEndItemShow());
                        fragmentModuleStaggeredOther.initData(true);
                    }
                }
            }
        }, 500);
    }

    private void initCacheData() {
        // 读取缓存数据
        cacheDataViewModel.getModuleListCacheData(moduleTabUuid);
    }

    /**
     * Both null and "" fall back to defaultValue, because TextUtils.isEmpty treats them alike.
     */
    private String replaceEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * This returns the live backing list. Callers that change it change the fragment's module list
     * directly.
     */
    public List<ModuleDataWrapper> getModuleCategoryList() {
        return moduleCategoryList;
    }

    @Override
    public View getPullToRefreshBase() {
        // Fragment.getView() is null before the view is created and after it is destroyed. Callers
        // must not rely on this outside that window.
        return getView();
    }

    @Override
    public boolean isSupportTabNestedScroll() {
        return true;
    }

    /**
     * The view model is set from outside. Getters return null until this is called.
     */
    public void setViewModel(FragmentModuleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public FragmentModuleViewModel getViewModel() {
        return viewModel;
    }

    public void notifyDataSetChanged() {
        // moduleAdapter must already be assigned, or this throws NullPointerException. A full
        // notify also rebinds every visible row.
        moduleAdapter.notifyDataSetChanged();
    }

    /**
     * 记录 Tab 下标位置
     */
    private int lastStaggeredTabIndex;

    /**
     * This writes the same field as the static setStaggeredModuleData.
     */
    public void setStaggeredModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        this.staggeredModuleDataWrapper = moduleDataWrapper;
    }

    public ModuleDataWrapper getStaggeredModuleDataWrapper() {
        return staggeredModuleDataWrapper;
    }


    /**
     * EventBus calls this on the main thread, so refreshListState can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberInfoEvent(UserEvent event) {
        // 会员信息刷新回调，重新刷新列表状态
        refreshListState();
    }

    /**
     * The flag is only ever set to true in this class. The event's payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeRecommendContentSwitchEvent(FreeTimeFlagEvent freeTimeFlagEvent) {
        // 接收切换推荐内容开关的事件
        isChangeRecommendContent = true;
    }

    /**
     * Any loading state event resets the info flow ad state, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildModelTimeEvent(LoadingStateEvent loadingStateEvent) {
        infoFlowAdViewModel.reset();
    }

    /**
     * A scroll-to-top event triggers the same list state refresh as a member info change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipStatusEvent(ScrollTopEvent event) {
        refreshListState();
    }

    /**
     * The static accessors from here down give outside classes access to private state and private
     * methods. Each one takes the fragment instance. None of them checks it for null, so a null
     * argument throws NullPointerException.
     */
    public static String getModuleTabUuid(FragmentModule2 fragmentModule2) {
        return fragmentModule2.moduleTabUuid;
    }

    public static boolean isBlackGoldColor(FragmentModule2 fragmentModule2) {
        return fragmentModule2.isBlackGoldColor;
    }

    public static TabHelper getTabHelper(FragmentModule2 fragmentModule2) {
        return fragmentModule2.mTabHelper;
    }

    public static String getLogCategory2(FragmentModule2 fragmentModule2) {
        return fragmentModule2.logCategory;
    }

    public static String getSysTabUuid2(FragmentModule2 fragmentModule2) {
        return fragmentModule2.sysTabUuid;
    }

    public static int getLastModuleSeq(FragmentModule2 fragmentModule2) {
        return fragmentModule2.lastModuleSeq;
    }

    /**
     * This returns the live list, not a copy, and as a raw List it carries no element type.
     * Anything the caller adds or removes changes what this fragment holds.
     */
    public static List getModuleCategoryItems(FragmentModule2 fragmentModule2) {
        return fragmentModule2.moduleCategoryList;
    }

    public static RecyclerView getVWaterfallStream(FragmentModule2 fragmentModule2) {
        return fragmentModule2.vWaterfallStream;
    }

    public static WaterfallStreamModuleUiCase getWaterfallStreamModuleUiCase(FragmentModule2 fragmentModule2) {
        return fragmentModule2.waterfallStreamModuleUiCase;
    }

    public static StateLayout getStateLayout(FragmentModule2 fragmentModule2) {
        return fragmentModule2.stateLayout;
    }

    public static void setEndTopSetViewAnimator(FragmentModule2 fragmentModule2, boolean value) {
        fragmentModule2.mEndTopSetViewAnimator = value;
    }

    public static void setStartTopSetViewAnimator(FragmentModule2 fragmentModule2, boolean value) {
        fragmentModule2.mStartTopSetViewAnimator = value;
    }

    public static LinearLayoutManager getLinearLayoutManager(FragmentModule2 fragmentModule2) {
        return fragmentModule2.linearLayoutManager;
    }

    public static MddRefreshHeader getVRefreshHeader(FragmentModule2 fragmentModule2) {
        return fragmentModule2.vRefreshHeader;
    }

    public static String getLogTag(FragmentModule2 fragmentModule2) {
        return fragmentModule2.TAG;
    }

    public static ReceiveExclusiveBenefitsUiCase getReceiveExclusiveBenefitsUiCase(FragmentModule2 fragmentModule2) {
        return fragmentModule2.receiveExclusiveBenefitsUiCase;
    }

    public static void setHasMoreModuleData(FragmentModule2 fragmentModule2, boolean value) {
        fragmentModule2.hasMoreModuleData = value;
    }

    public static void setLoadingModuleData(FragmentModule2 fragmentModule2, boolean value) {
        fragmentModule2.isLoadingModuleData = value;
    }

    public static boolean isHasMoreModuleData(FragmentModule2 fragmentModule2) {
        return fragmentModule2.hasMoreModuleData;
    }

    public static boolean isLoadingModuleData(FragmentModule2 fragmentModule2) {
        return fragmentModule2.isLoadingModuleData;
    }

    public static Activity getHostActivity(FragmentModule2 fragmentModule2) {
        return fragmentModule2.mActivity;
    }

    public static VideoPlayViewModel getVideoViewModel(FragmentModule2 fragmentModule2) {
        return fragmentModule2.mVideoViewModel;
    }

    public static SlidingTabLayout getSlidingTabLayout(FragmentModule2 fragmentModule2) {
        return fragmentModule2.slidingTabLayout;
    }

    public static ConsecutiveViewPager getViewPager(FragmentModule2 fragmentModule2) {
        return fragmentModule2.viewPager;
    }

    public static StaggeredTabAdapter getStaggeredTabAdapter(FragmentModule2 fragmentModule2) {
        return fragmentModule2.staggeredTabAdapter;
    }

    public static int getSlidingTabLayoutHeightOffset(FragmentModule2 fragmentModule2) {
        return fragmentModule2.slidingTabLayoutHeightOffset;
    }

    public static int getSlidingTabLayoutHeight(FragmentModule2 fragmentModule2) {
        return fragmentModule2.slidingTabLayoutHeight;
    }

    public static View getTopSetView(FragmentModule2 fragmentModule2) {
        return fragmentModule2.topSetView;
    }

    public static FrameLayout getTabContainerLayout(FragmentModule2 fragmentModule2) {
        return fragmentModule2.tabContainerLayout;
    }

    public static int getSlidingTabLayoutSubHeight(FragmentModule2 fragmentModule2) {
        return fragmentModule2.slidingTabLayoutSubHeight;
    }

    public static int getSlidingTabLayoutStickyOffset(FragmentModule2 fragmentModule2) {
        return fragmentModule2.slidingTabLayoutStickyOffset;
    }

    public static int getLastStaggeredTabIndex(FragmentModule2 fragmentModule2) {
        return fragmentModule2.lastStaggeredTabIndex;
    }

    /**
     * This is the same live list that firstInitStaggeredData reads at index 0. Reordering it
     * changes which sub-tab gets the first load.
     */
    public static List getSubFragmentList(FragmentModule2 fragmentModule2) {
        return fragmentModule2.subFragmentList;
    }

    /**
     * This returns the live tab model list, so caller changes go straight into this fragment's
     * state.
     */
    public static List getSubTabModelList(FragmentModule2 fragmentModule2) {
        return fragmentModule2.subTabModelList;
    }

    public static int getLastVisibleItemPosition(FragmentModule2 fragmentModule2) {
        return fragmentModule2.mLastVisibleItemPosition;
    }

    public static RecyclerView getRecyclerView(FragmentModule2 fragmentModule2) {
        return fragmentModule2.recyclerView;
    }

    public static BaseVideoScroller getModuleListPlayUtil(FragmentModule2 fragmentModule2) {
        return fragmentModule2.moduleListPlayUtil;
    }

    public static FragmentModuleAdapter getModuleAdapter(FragmentModule2 fragmentModule2) {
        return fragmentModule2.moduleAdapter;
    }

    public static ModuleDataWrapper getStaggeredModuleData(FragmentModule2 fragmentModule2) {
        return fragmentModule2.staggeredModuleDataWrapper;
    }

    public static ModuleDataWrapper getFollowScrollAnchorData(FragmentModule2 fragmentModule2) {
        return fragmentModule2.followScrollAnchorData;
    }

    public static Runnable getSaveItemShowLogRunnable(FragmentModule2 fragmentModule2) {
        return fragmentModule2.saveItemShowLogRunnable;
    }

    public static MultiBannerView.AutoRunInterceptor getTopBannerListener(FragmentModule2 fragmentModule2) {
        return fragmentModule2.mTopBannerOnInterceptAutoRunListener;
    }

    public static FragmentModuleVipSignController getVipSignController(FragmentModule2 fragmentModule2) {
        return fragmentModule2.vipSignController;
    }

    public static ModuleLogReporter getFragmentModuleLog(FragmentModule2 fragmentModule2) {
        return fragmentModule2.fragmentModuleLog;
    }

    public static MainHomeViewModel getMainHomeViewModel(FragmentModule2 fragmentModule2) {
        return fragmentModule2.mainHomeViewModel;
    }

    public static ViewPager2.OnPageChangeCallback getXadCallback(FragmentModule2 fragmentModule2) {
        return fragmentModule2.xadCallback;
    }

    public static MainHomeBannerController getXadFloatUtil(FragmentModule2 fragmentModule2) {
        return fragmentModule2.xadFloatUtil;
    }

    public static ConsecutiveScrollerLayout getConsecutiveScrollerLayout(FragmentModule2 fragmentModule2) {
        return fragmentModule2.consecutiveScrollerLayout;
    }

    public static InfoFlowAdAutoShowController getTopOnAdShowController(FragmentModule2 fragmentModule2) {
        return fragmentModule2.topOnAdShowController;
    }

    public static ModuleTopOnAdController getTopOnAdController(FragmentModule2 fragmentModule2) {
        return fragmentModule2.topOnAdController;
    }

    public static SmartRefreshLayout getVRefreshLayout(FragmentModule2 fragmentModule2) {
        return fragmentModule2.vRefreshLayout;
    }

    public static void setDataLastRefreshTime(FragmentModule2 fragmentModule2, long value) {
        fragmentModule2.dataLastRefreshTime = value;
    }

    public static void setFollowScrollAnchorData(FragmentModule2 fragmentModule2, ModuleDataWrapper value) {
        fragmentModule2.followScrollAnchorData = value;
    }

    public static void setTopRecycleViewVisable(FragmentModule2 fragmentModule2, boolean value) {
        fragmentModule2.isTopRecycleViewVisable = value;
    }

    public static void setLastInfoFlowAdIncrement(FragmentModule2 fragmentModule2, int value) {
        fragmentModule2.lastInfoFlowAdIncrement = value;
    }

    public static void setLastModuleSeq(FragmentModule2 fragmentModule2, int value) {
        fragmentModule2.lastModuleSeq = value;
    }

    public static void setLastStaggeredTabIndex(FragmentModule2 fragmentModule2, int value) {
        fragmentModule2.lastStaggeredTabIndex = value;
    }

    public static void setLastVisibleItemPosition(FragmentModule2 fragmentModule2, int value) {
        fragmentModule2.mLastVisibleItemPosition = value;
    }

    /**
     * This writes the same field as setStaggeredModuleDataWrapper. Both setters must stay in step,
     * or the two paths will disagree about which module is the staggered one.
     */
    public static void setStaggeredModuleData(FragmentModule2 fragmentModule2, ModuleDataWrapper value) {
        fragmentModule2.staggeredModuleDataWrapper = value;
    }

    public static void setStartRow(FragmentModule2 fragmentModule2, int value) {
        fragmentModule2.startRow = value;
    }

    public static void setTopSetView(FragmentModule2 fragmentModule2, View value) {
        fragmentModule2.topSetView = value;
    }

    public static void accessHideAndShowTopTips(FragmentModule2 fragmentModule2, boolean show) {
        fragmentModule2.hideAndShowTopTips(show);
    }

    public static void accessInitCacheData(FragmentModule2 fragmentModule2) {
        fragmentModule2.initCacheData();
    }

    public static void accessInsertInfoFlowAdModule(FragmentModule2 fragmentModule2, List list) {
        fragmentModule2.insertInfoFlowAdModule(list);
    }

    public static boolean accessIsTopEndItemShow(FragmentModule2 fragmentModule2) {
        return fragmentModule2.isTopEndItemShow();
    }

    public static void accessLoadInfoFlowAdByPosition(FragmentModule2 fragmentModule2, int position, int count, List list) {
        fragmentModule2.loadInfoFlowAdByPosition(position, count, list);
    }

    public static void accessLoadModuleData(FragmentModule2 fragmentModule2, boolean refresh) {
        fragmentModule2.loadModuleData(refresh);
    }

    public static void accessPauseBannerVodAndResumeCover(FragmentModule2 fragmentModule2) {
        fragmentModule2.pauseBannerVodAndResumeCover();
    }

    public static void accessPreloadFirstInfoFlowAd(FragmentModule2 fragmentModule2, List list) {
        fragmentModule2.preloadFirstInfoFlowAd(list);
    }

    public static void accessReleaseAllInfoFlowAdModule(FragmentModule2 fragmentModule2) {
        fragmentModule2.releaseAllInfoFlowAdModule();
    }

    public static void accessSaveItemShowLog(FragmentModule2 fragmentModule2) {
        fragmentModule2.saveItemShowLog();
    }

    public static void accessSetEnableLoadMore(FragmentModule2 fragmentModule2, boolean enable) {
        fragmentModule2.setEnableLoadMore(enable);
    }

    public static void accessStartOrStopListItemAnim(FragmentModule2 fragmentModule2) {
        fragmentModule2.startOrStopListItemAnim();
    }

    public static void accessUpdateFollowStatus(FragmentModule2 fragmentModule2, String uuid, int status) {
        fragmentModule2.updateFollowStatus(uuid, status);
    }

    public static void accessHandleFollowSubjLog(FragmentModule2 fragmentModule2, int position, RemoteParam param) {
        fragmentModule2.handleFollowSubjLog(position, param);
    }

    public static void accessHandleStaggeredModuleLogic(FragmentModule2 fragmentModule2) {
        fragmentModule2.handleStaggeredModuleLogic();
    }

    public static void accessHandleViewMeasure(FragmentModule2 fragmentModule2) {
        fragmentModule2.handleViewMeasure();
    }

    public static void accessHandlerTopItem(FragmentModule2 fragmentModule2, boolean top) {
        fragmentModule2.handlerTopItem(top);
    }

}

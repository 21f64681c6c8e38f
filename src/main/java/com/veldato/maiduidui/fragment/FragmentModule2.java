/*
 * Loads the content modules of one tab page by page and shows them in a RecyclerView inside a
 * ConsecutiveScrollerLayout, with an optional waterfall section below: a tabbed ViewPager of
 * sub-fragments, or a single waterfall RecyclerView. loadModuleData sends a request through
 * FragmentModuleViewModel, and getTabListObserver receives the result: it drops empty modules,
 * sorts them, inserts ad entries at a configured interval, wraps them and appends them to
 * moduleCategoryList. That one list is shared with FragmentModuleAdapter and read or changed by
 * the observers, event handlers, ad controllers and logging helpers. Scroll events from the
 * scroller drive paging, impression logging, banner effects, item animations and ad loading.
 * Visibility changes (setFragmentVisible, onResume, onTabChange) decide when the first load runs,
 * when stale data is refreshed and when video plays or pauses. The view and lifecycle teardown
 * methods release ads, players, listeners and the EventBus registration.
 */
package com.veldato.maiduidui.fragment;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.widgets.ReceiveExclusiveBenefitsUiCase;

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
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.uicase.ReceiveRightsUiCase;
import com.veldato.maiduidui.uicase.WaterfallStreamModuleUiCase;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.ModuleNewVipCardInnerSignView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.VipModuleSignTaskView;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;
import com.veldato.maiduidui.viewcontroller.ModuleCollectionController;
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VipRightsViewModel;

import app.common.VideoScrollPlayer;
import app.common.BaseVideoScroller;
import app.common.WaterFlowTabHelper;
import app.common.MainHomeBannerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController;

import ad.ui.MddPermissionResultCallback;
import ad.reward.FeedListenerDispatcher;
import app.callback.PermissionResultListener;

import quicklogin.PostListBase;

import app.callback.ProgressListener;
import ad.reward.VideoListPageListener;
import app.callback.RecommendListener;
import app.callback.OnTopicFollowListener;

import app.skin3.SkinProvider;

import app.module.log.ModuleLogReporter;
import banner.MultiBannerCallback;
import rights.RightsActionListener;
import android.os.Looper;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.SingleRecommendSubModel;
import com.veldato.maiduidui.http.model.TaskItemModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.model.VodThemeSubModel;
import com.veldato.maiduidui.http.params.ModuleParam;
import com.veldato.maiduidui.http.params.SingleRecommendSubParam;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.http.params.TaskAwardParam;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.MddRemindPara;
import com.veldato.maiduidui.model.SubscribeModuleModel;
import com.veldato.maiduidui.util.UserSession;
import app.network.Resource;
import app.common.ModuleDataBuilder;
import app.common.OtherLiveManager;
import app.event.TaskEvent;
import app.event2.FollowTopicEvent;
import app.event2.ToggleEvent;
import app.login.LoginRouter;
import org.jetbrains.annotations.NotNull;
import app.image.placeholder.Toaster;
import app.util5.DateUtils2;
import app.common2.DebugLog;
import app.common2.JsonUtil;
import app.common.ListUtils;
import app.common2.PreferenceUtils;
import java.util.Iterator;
import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;
import ad.shortvideo.pendant.InfoFlowAdConfig;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.log.LogFormatter;
import app.util5.ClickThrottle;
import app.common2.DensityUtils;
import android.content.Context;
import android.view.ViewStub;
import androidx.appcompat.widget.AppCompatButton;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.HotContentModel;
import com.veldato.maiduidui.http.params.TopTabSaveParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.viewcontroller.InfoFlowAdLogController.AdConfigProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import ad.shortvideo.pendant.XadShowData;
import ad.model.AdRequestInfo;
import app.core.ActivityStack;
import playback.NetworkUtils;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.model.AppInfoModel;
import kotlin.Unit;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import androidx.appcompat.app.AppCompatActivity;
import com.veldato.maiduidui.common.view.marqueeTextView.Marquee2TextView;
import com.veldato.maiduidui.common.view.marqueeview.MarqueeView;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.skin.Skin;
import com.veldato.maiduidui.view.ModuleSmallIconView;
import com.veldato.maiduidui.view.SingleRecommendModuleView;
import com.veldato.maiduidui.view.TopFollowAnchorAnimView;
import com.veldato.maiduidui.view.VodBannerThemeView;
import com.veldato.maiduidui.view.VodRecommendModuleView;
import com.veldato.maiduidui.view.VodSimpleThemeView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.event2.AckEvent;
import app.event2.DismissEvent;
import app.event2.PauseEvent;
import app.event.ToggleEvent3;
import com.veldato.maiduidui.skin.SkinUtils;
import app.skin3.SkinBlock;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.common2.EventBusUtil;
import com.veldato.maiduidui.http.model.MissionInfo;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import app.event2.FreeTimeFlagEvent;
import app.event2.LoadingStateEvent;
import app.event2.ScrollTopEvent;
import app.event2.UserEvent;
import com.veldato.maiduidui.model.TabLogInfo;

/**
 * Registers itself in several roles: the adapter's module listener, the ad controllers' config
 * provider (findAdConfig), the skin provider for adapter views and MainHomeActivity's
 * permission-result callback. One instance answers all of these for as long as the page lives.
 */
public class FragmentModule2 extends BaseInnerTabFragment implements
        MddPermissionResultCallback, OnTopicFollowListener, PermissionResultListener, VideoListPageListener, InfoFlowAdLogController.AdConfigProvider, SkinProvider {

    /**
     * Log tag; the static getLogTag exposes it to the anonymous ad listeners.
     */
    private final String TAG = FragmentModule2.class.getSimpleName();
    private View rootView;
    //栏目数据源
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>(); // 从后台读取的数据
    /**
     * Set in onAttach. Used as the context for the adapter and layout manager, as the toast
     * context and as the key holder for the permission listener registration.
     */
    private Activity mActivity;
    private StateLayout stateLayout; // 全局布局
    private View topSetView; // 头部设置栏
    private SlidingTabLayout slidingTabLayout; // 栏目导航
    /**
     * The three sliding-tab sizes are set in initView to 71, 10 and 30 dp converted to pixels. The
     * scroll listener uses them to compute how far the waterfall tab bar has faded in.
     */
    private int slidingTabLayoutHeight; // 栏目导航高度
    private int slidingTabLayoutHeightOffset; // 栏目导航高度偏移量
    private int slidingTabLayoutSubHeight; // 吸附值
    /**
     * Extra sticky offset for the scroller. handleViewMeasure resets it to 0, and onFooterMoving
     * adds it to the footer offset so the sticky tab bar follows a pulled footer.
     */
    private int slidingTabLayoutStickyOffset = 0; //吸附偏移量
    private ConsecutiveScrollerLayout consecutiveScrollerLayout; // 滚动布局
    /**
     * Shown only when the waterfall has more than one tab; with a single tab,
     * handleStaggeredModuleLogic hides it and pads the ViewPager instead.
     */
    private FrameLayout tabContainerLayout; // 层叠广告布局
    /**
     * Holds one sub-fragment per waterfall tab. handleStaggeredModuleLogic sets its offscreen
     * limit to the tab count, so every tab page stays alive once built.
     */
    private ConsecutiveViewPager viewPager; // 滚动分页布局
    private SmartRefreshLayout vRefreshLayout;
    //栏目子界面
    private RecyclerView recyclerView;
    /**
     * Receives the subscribe requests built by the recommend and banner callbacks; its result
     * LiveData are observed in initView.
     */
    private VideoPlayViewModel mVideoViewModel;
    private ModuleTopOnAdController topOnAdController;
    private StaggeredTabAdapter staggeredTabAdapter;
    /**
     * The same list instance is passed to WaterFlowTabHelper and StaggeredTabAdapter in initView,
     * so it is only ever cleared and refilled in place, never reassigned.
     */
    private final List<StaggeredTabModel> subTabModelList = new ArrayList<>(); // 栏目二级栏目列表
    /**
     * Filled in handleStaggeredModuleLogic with one fragment per non-null tab model. Cleared
     * together with subTabModelList on pull-to-refresh and on a first-page response, then rebuilt
     * from the new data.
     */
    private final List<BaseFragment> subFragmentList = new ArrayList<>(); // 二级栏目Fragment列表
    private MainHomeViewModel mainHomeViewModel; // 首页ViewModel
    private FragmentModuleViewModel viewModel; // 栏目ViewModel
    private CacheDataViewModel cacheDataViewModel; // 缓存ViewModel
    private MemberPageViewModel mMemberPageViewModel;
    private ArticleInfoViewModel mArticleViewModel;
    private PostViewModel postViewModel;
    private ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase;
    private ReceiveRightsUiCase receiveRightsUiCase;
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private MyFollowViewModel myFollowViewModel;
    // 推荐流模块 All
    private RecyclerView vWaterfallStream; // 瀑布流
    /**
     * Stays null until handleStaggeredModuleLogic finds a waterfall module with tabs. While null,
     * the scroll listener pages the module list itself; once set, scroll events go to the
     * waterfall part instead and module-list paging stops.
     */
    private ModuleDataWrapper staggeredModuleDataWrapper; // 瀑布流的数据
    private WaterfallStreamModuleUiCase waterfallStreamModuleUiCase;
    private LinearLayoutManager linearLayoutManager; // 瀑布流LayoutManager
    /**
     * Colours and fades the waterfall tab bar; the scroll listener and onPageScrolled feed it
     * offsets.
     */
    private WaterFlowTabHelper mTabHelper;
    /**
     * One ViewPager2 callback shared by every top banner bound in onAdapterViewAttached; it
     * publishes swipe offsets and svga data to MainHomeViewModel.
     */
    private ViewPager2.OnPageChangeCallback xadCallback; // 层叠广告Callback
    private MainHomeBannerController xadFloatUtil; // 层叠广告动画
    /**
     * The last completely visible position seen by onScrolled2. When the value repeats, ad loading
     * is skipped, so small scrolls inside the same item range don't request ads again.
     */
    private int mLastVisibleItemPosition = 0;
    private FragmentModuleAdapter moduleAdapter;
    private ModuleDataWrapper loadMoreDataItem; // 流布局加载更多
    private View loadMoreDataView; // 流布局加载更多
    private LinearLayout vLoadMoreWaterfallStream; // 流布局加载更多
    // 自定义顶部刷新
    private MddRefreshHeader vRefreshHeader;
    // 视频音频自动播放
    private VideoScrollPlayer autoPlayUtil;
    private BaseVideoScroller moduleListPlayUtil;
    /**
     * The ad controller is set up once in insertInfoFlowAdModule, or again when the configured
     * position id changes. The saved position and mdd ids are what releaseAllInfoFlowAdModule and
     * destroyAllInfoFlowAdModule later pass to release ads under.
     */
    private boolean isLoadedModuleInfoFlowAd = false; // 是否已加载栏目信息流广告
    private String lastInfoFlowAdPosId = null; // 上一个广告位ID
    private String lastInfoFlowMddId = null; // 上一次广告请求发起时的已登账号
    /**
     * Defaults to "home_page" but is replaced in onCreateView with the category from the tab log
     * info, before initView hands it to the adapter and the ad config manager.
     */
    private String logCategory = "home_page";
    /**
     * Guards tryToLoadData so the first load runs once. onChangeTabViewRecycled clears it, so the
     * next time the page becomes visible it loads from scratch again.
     */
    private boolean isDataInited = false;
    /**
     * Epoch milliseconds of the last finished module request; stays 0 until the first response,
     * and while 0 the three-hour rule in backToRefreshData never fires.
     */
    private long dataLastRefreshTime = 0L;
    /**
     * Set by the login and logout events and consumed by the next backToRefreshData, which then
     * reloads the whole list.
     */
    private boolean isLoginOrLogoutHappen = false;
    private ModuleCollectionController moduleCollectionController;
    /**
     * Set by the recommend-switch event; the next backToRefreshData clears it and scrolls to top,
     * which starts a pull refresh.
     */
    private boolean isChangeRecommendContent = false;
    /**
     * Offset of the next page request. A successful response sets it to the request's startRow
     * plus its rows: a first page with startRow 0 and 10 rows makes the next request start at 10.
     */
    private int startRow = 0;
    private final int ROWS = 10;
    /**
     * Running module sequence across pages. buildModuleDataWrappers numbers each new page from
     * this value, and it is reset to 0 for a first page.
     */
    private int lastModuleSeq = 0;
    /**
     * Created in initView with the module RecyclerView and the list player; loads, releases and
     * destroys the info-flow ads of this page.
     */
    private InfoFlowAdAutoShowController topOnAdShowController = null;
    /**
     * How many countable modules have passed since the last ad entry, carried from one page to the
     * next so the ad interval continues across page boundaries. It is reset to 0 for a first page.
     */
    private int lastInfoFlowAdIncrement = 0;
    /**
     * Page id "module_" plus this instance's hashCode. It is built in initView and given to the ad
     * controller and to every generated ad config.
     */
    private String tagPageId = null;

    /**
     * Stops the top banner's auto-scroll while the fragment is hidden, is not visible to the user,
     * or while a BaseActivity host reports a touch in progress. Returns false (allow) otherwise.
     */
    private MultiBannerView.AutoRunInterceptor mTopBannerOnInterceptAutoRunListener = new MultiBannerView.AutoRunInterceptor() {
        @Override
        public boolean shouldInterceptAutoRun() {
            if (isHidden() || !isFragmentVisibleToUser()) {
                return true;
            }
            if (getActivity() instanceof BaseActivity) {
                return ((BaseActivity) getActivity()).isTouching();
            }
            return false;
        }
    };
    /**
     * These tab ids come from getTabLogInfo in onCreateView and fill fixed slots of every log line
     * built here and of the ad config manager.
     */
    private String sysTabUuid;
    private String virtualTabUuid;
    private String moduleTabUuid;
    private String actualTabUuid; //当前需要展现的 tab 的 uuid
    /**
     * Created in onCreateView before initView runs, because the adapter, sub-fragments and ui
     * cases built in initView all take this reporter.
     */
    private ModuleLogReporter fragmentModuleLog;
    private BaseLogReporter mContentPageLog;
    private PostListBase mContentPageController;
    private FeedListenerDispatcher mContentListenerAdapter;
    /**
     * Applies cached modules only while the in-memory list is empty, so cache data that arrives
     * after network data never replaces it.
     */
    public Observer moduleListCacheObserver = new Observer<List<ModuleDataWrapper>>() {
        @Override
        public void onChanged(@Nullable List<ModuleDataWrapper> moduleDataWrappers) {
            // With no cached data, state 0 is kept when modules are already shown and state 2 is
            // set when nothing is shown.
            if (moduleDataWrappers == null || moduleDataWrappers.size() == 0) {
                if (FragmentModule2.this.moduleCategoryList != null && !FragmentModule2.this.moduleCategoryList.isEmpty()) {
                    FragmentModule2.this.stateLayout.setState(0);
                } else {
                    FragmentModule2.this.stateLayout.setState(2);
                }
            } else {
                if (FragmentModule2.this.moduleCategoryList.size() == 0) {
                    FragmentModule2.this.stateLayout.setState(0);
                    FragmentModule2.this.moduleCategoryList.clear();
                    // Resets the reporter's shown-state before the new items are added, so their
                    // impressions are logged again.
                    FragmentModule2.this.fragmentModuleLog.resetShownState();
                    FragmentModule2.this.moduleCategoryList.addAll(moduleDataWrappers);
                    // Same post-processing order as a network first page: waterfall setup, then
                    // anchor row, then a full adapter refresh, then padding and tab bar reset.
                    handleStaggeredModuleLogic();
                    handlerTopItem(false);
                    FragmentModule2.this.moduleAdapter.notifyDataSetChanged();
                    handleViewMeasure();
                }
            }
        }
    };
    /**
     * Handles every status of the module list request. LOADING only marks loading; any other
     * status ends loading and updates the refresh bookkeeping. SUCCESS replaces the list (first
     * page) or appends to it (later page). ERROR falls back to cache when nothing is shown, and
     * toasts otherwise.
     */
    public Observer getTabListObserver = new Observer<Resource<List<ModuleCategoryModel>>>() {

        @Override
        public void onChanged(@Nullable final Resource<List<ModuleCategoryModel>> resource) {
            // The request param tells a first page from a later one; results without a
            // TabListModulesParam are ignored before any flag changes.
            String bizMsg = resource.message;
            Status status = resource.status;
            RemoteParam remoteParam = resource.param;
            TabListModulesParam param = null;
            if (remoteParam instanceof TabListModulesParam) {
                param = (TabListModulesParam) remoteParam;
            } else {
                return;
            }
            // Any finished request, successful or not, clears the loading flag, stamps the refresh
            // time, hides the refresh spinner and load-more footer and sets state 0.
            if (status != Status.LOADING) {
                isLoadingModuleData = false;
                dataLastRefreshTime = System.currentTimeMillis();
                // Stores the current formatted time under a per-tab key; backToRefreshData
                // compares it with a freshly formatted value to detect that a new day has started.
                PreferenceUtils.put("ModulesLastRefreshDate:" + FragmentModule2.this.moduleTabUuid, DateUtils2.formatNowWithPattern(1));
                if (FragmentModule2.this.vRefreshLayout != null) {
                    FragmentModule2.this.vRefreshLayout.finishRefresh(); //加载完数据收起刷新控件
                }
                // Paging turns the footer on before requesting and every response turns it off
                // here.
                setEnableLoadMore(false);//加载完关闭loadmore
                FragmentModule2.this.stateLayout.setState(0);
            } else {
                isLoadingModuleData = true;
            }
            // resource.data may be null on success; the list is then left as it was and only the
            // empty-state check below runs.
            if (status == Status.SUCCESS) {
                List<ModuleCategoryModel> categoryModels = resource.data;
                if (categoryModels != null) {
                    // startRow 0 means a fresh load (first open, pull-to-refresh or automatic
                    // reload) rather than the next page.
                    boolean isFirstTab = (param.getStartRow() == 0) ? true : false;
                    int resultSize = categoryModels.size();
                    // Example: a request with startRow 10 and rows 10 sets startRow to 20 for the
                    // next page, whatever number of modules actually came back.
                    FragmentModule2.this.startRow = param.getStartRow() + param.getRows();
                    if (isFirstTab) {
                        // Ads are released before the list is cleared, because
                        // releaseAllInfoFlowAdModule reads the request ids out of the current list
                        // entries.
                        releaseAllInfoFlowAdModule();
                        // Resets the ad interval carry-over and the module sequence so the new
                        // first page counts from zero.
                        lastInfoFlowAdIncrement = 0;
                        lastModuleSeq = 0;
                        FragmentModule2.this.moduleCategoryList.clear(); //清空
                        // Clearing the waterfall wrapper and the sub-tab lists lets
                        // handleStaggeredModuleLogic build the waterfall again from the new data.
                        FragmentModule2.this.staggeredModuleDataWrapper = null;
                        if (FragmentModule2.this.waterfallStreamModuleUiCase != null) {
                            FragmentModule2.this.waterfallStreamModuleUiCase.reset();
                        }
                        subTabModelList.clear();
                        subFragmentList.clear();
                        FragmentModule2.this.fragmentModuleLog.resetShownState();
                    }
                    // Drops modules that ModuleDataBuilder reports as empty, then writes the
                    // remaining ones back into the same list object so later steps work on the
                    // filtered list.
                    List<ModuleCategoryModel> newList = new ArrayList<>();
                    for (ModuleCategoryModel moduleCategoryModel : categoryModels) {
                        if (!ModuleDataBuilder.isModuleEmpty(moduleCategoryModel)) { //处理下空模块数据
                            newList.add(moduleCategoryModel);
                        }
                    }
                    categoryModels.clear();
                    categoryModels.addAll(newList);
                    // Sorting happens before ad insertion, so ad slots are counted in display
                    // order.
                    ModuleDataBuilder.sortModuleCategories(categoryModels);
                    // Inserts ad entries into categoryModels in place; they get wrapped and shown
                    // along with the real modules.
                    insertInfoFlowAdModule(categoryModels);

                    // Skin id 2 for the black-gold colour scheme, 1 otherwise; the same mapping is
                    // used by getSkin and findBlockSkin.
                    int skinId = FragmentModule2.this.isBlackGoldColor ? 2 : 1;
                    List<ModuleDataWrapper> moduleDataWrappers = ModuleDataBuilder.buildModuleDataWrappers(categoryModels, lastModuleSeq, skinId);
                    // Remembers where the new wrappers start and how many there are, for the range
                    // notify on later pages.
                    int startPositionBeforeAdd = FragmentModule2.this.moduleCategoryList.size();
                    int countToNotify = moduleDataWrappers.size();

                    // lastModuleSeq advances by the number of categories left after filtering and
                    // ad insertion. buildModuleDataWrappers numbers the next page from this value, so
                    // sequences keep rising across pages.
                    lastModuleSeq += categoryModels.size();
                    // Appends after the existing items; on a first page the list was cleared
                    // above, so this is the whole content.
                    FragmentModule2.this.moduleCategoryList.addAll(moduleDataWrappers);
                    // Lets the VIP sign controller mark its open animation on the modules now in
                    // the list.
                    FragmentModule2.this.vipSignController.applyShowOpenAnim(FragmentModule2.this.moduleCategoryList);

                    // Only a first page preloads its first ad; later pages load ads when they
                    // scroll into view.
                    if (isFirstTab) {
                        preloadFirstInfoFlowAd(FragmentModule2.this.moduleCategoryList);
                    }
                    handleStaggeredModuleLogic();
                    handlerTopItem(false);
                    // resultSize is the raw count from the server before filtering and ad
                    // insertion; only an empty page ends paging. A page with 10 modules that are
                    // all filtered out still sets hasMoreModuleData to true.
                    if (resultSize == 0) {
                        FragmentModule2.this.hasMoreModuleData = false;
                        // An end-of-list footer (type 30000) is added only when there is no
                        // waterfall below, the list is not empty and the RecyclerView can scroll
                        // in either direction.
                        if (FragmentModule2.this.staggeredModuleDataWrapper == null && !FragmentModule2.this.moduleCategoryList.isEmpty()) {
                            if (FragmentModule2.this.recyclerView != null && (FragmentModule2.this.recyclerView.canScrollVertically(1) || FragmentModule2.this.recyclerView.canScrollVertically(-1))) {
                                ModuleDataWrapper footerWrapper = new ModuleDataWrapper();
                                footerWrapper.setSkinUuid(skinId);
                                footerWrapper.setItemType(30000);
                                FragmentModule2.this.moduleCategoryList.add(footerWrapper);
                            }
                        }
                    } else {
                        FragmentModule2.this.hasMoreModuleData = true;
                    }
                    // The adapter reports the top banner size, and the ad controller uses it to
                    // place ads into the top banner module; the guess-you-like ad module is
                    // handled next.
                    int[] coverBannerResult = FragmentModule2.this.moduleAdapter.getBannerSize();
                    topOnAdController.handlerTopBannerFlowAdModule(coverBannerResult[0], coverBannerResult[1]);
                    topOnAdController.handlerGuessYouLikeFlowAdModule();
                    // Fixed size is enabled only when no waterfall tabs exist.
                    if (FragmentModule2.this.recyclerView != null && (subTabModelList == null || subTabModelList.isEmpty())) {
                        FragmentModule2.this.recyclerView.setHasFixedSize(true);
                    }
                    // A first page replaces everything, so the adapter's log map is cleared and a
                    // full refresh runs; a later page only inserts its new range.
                    if (isFirstTab) {
                        FragmentModule2.this.moduleAdapter.clearLogMap();
                        FragmentModule2.this.moduleAdapter.notifyDataSetChanged();
                    } else {
                        FragmentModule2.this.moduleAdapter.notifyItemRangeInserted(startPositionBeforeAdd, countToNotify);
                    }
                    // 主线程空闲时缓存模块列表
                    Looper.myQueue().addIdleHandler(() -> {
                        // Runs once when the main queue goes idle (the handler returns false), so
                        // serialising the whole list to JSON does not delay the frame that shows
                        // it. The key combines the stored usage area and the tab uuid.
                        PreferenceUtils.put(PreferenceUtils.get("APP_USING_AREA") + "ContentListModules:" + FragmentModule2.this.moduleTabUuid, JsonUtil.toJson4(FragmentModule2.this.moduleCategoryList));
                        return false;
                    });
                    // Runs after the adapter update so padding and tab bar are reset for the new
                    // content.
                    handleViewMeasure();
                    // Posted so the impression log reads visible positions after the RecyclerView
                    // has laid out the new items.
                    FragmentModule2.this.recyclerView.post(saveItemShowLogRunnable);
                    // A pending exclusive-benefits check runs only on a first page and only when
                    // the stored provide uuid is not -1. The uuid is then reset to -1 in every
                    // success case, so the check happens at most once.
                    final long exclusiveBenefitsModuleProvideUuid = FragmentModule2.this.mainHomeViewModel.getLastExclusiveBenefitsModuleProvideUuid();
                    if (isFirstTab && exclusiveBenefitsModuleProvideUuid != -1 && FragmentModule2.this.receiveExclusiveBenefitsUiCase != null) {
                        FragmentModule2.this.receiveExclusiveBenefitsUiCase.checkLastExclusiveBenefitsEligible();
                    }
                    FragmentModule2.this.mainHomeViewModel.setLastExclusiveBenefitsModuleProvideUuid(-1L);
                }
                // State 4 is set when neither modules nor a waterfall exist after a successful
                // response; state 0 is set otherwise.
                if (FragmentModule2.this.moduleCategoryList.isEmpty() && FragmentModule2.this.staggeredModuleDataWrapper == null) {
                    FragmentModule2.this.stateLayout.setState(4);
                } else {
                    FragmentModule2.this.stateLayout.setState(0);
                }
            } else if (status == Status.ERROR && FragmentModule2.this.moduleCategoryList.isEmpty()) {
                initCacheData();
            } else if (status == Status.ERROR) {
                toastShort(FragmentModule2.this.mActivity, bizMsg);
            }
        }
    };

    /**
     * Observes follow results from both FragmentModuleViewModel and PostViewModel. On success it
     * updates the local topic flags, broadcasts FollowTopicEvent and toasts only when the topic is
     * now followed. Expired tokens go to login.
     */
    public Observer followTopicObserver = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> resource) {
            if (resource.status == Status.SUCCESS) {
                FollowTopicModel followTopicModel = resource.data;
                if (followTopicModel == null) {
                    return;
                }
                updateFollowStatus(followTopicModel.getUuid(), followTopicModel.getIsFollow());
                FollowTopicEvent.post(followTopicModel);
                if (followTopicModel.getIsFollow() == 1) {
                    Toaster.showShortRes(getActivity(), R.string.follow_success_tips);
                }
            } else if (resource.status == Status.ERROR) {
                toastShort(getActivity(), resource.message);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
                toLoginActivity();
            }
            // Logs every finished follow request: state 1 for success and 0 for any other
            // non-loading status, including token expiry.
            if (resource.status == Status.SUCCESS) {
                handleFollowSubjLog(1, resource.param);
            } else if (resource.status != Status.LOADING) {
                handleFollowSubjLog(0, resource.param);
            }
        }
    };

    /**
     * Applies a headline (type 23) refresh to the module whose uuid matches the request. A
     * non-empty result replaces its headlines; an empty or null result removes the module from the
     * list.
     */
    private final Observer<Resource<List<HeadLineModel>>> getHeadLineModuleObserver = new Observer<Resource<List<HeadLineModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<HeadLineModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                List<HeadLineModel> models = listResource.data;
                RemoteParam remoteParam = listResource.param;
                // Without a ModuleParam the uuid is empty and no module matches, so only the final
                // adapter refresh runs.
                String moduleUuid = remoteParam instanceof ModuleParam ? ((ModuleParam) remoteParam).getModuleUuid() : "";
                if (FragmentModule2.this.moduleCategoryList == null) {
                    return;
                }
                // An Iterator is used because modules can be removed during the walk; removing
                // through the list inside a for-each loop would throw.
                Iterator<ModuleDataWrapper> iterator = FragmentModule2.this.moduleCategoryList.iterator();
                while (iterator.hasNext()) {
                    ModuleDataWrapper mModule = iterator.next();
                    if (mModule == null || mModule.getModuleType() != 23) continue;
                    if (!TextUtils.equals(moduleUuid, mModule.getUuid())) {
                        continue;
                    }
                    if (models != null && models.size() > 0) {
                        mModule.setHeadLineModels(models);
                    } else {
                        iterator.remove();
                    }
                }
                FragmentModule2.this.moduleAdapter.notifyDataSetChanged();
            }
        }
    };

    //判断背景色的值
    private boolean isBlackGoldColor;


    /**
     * Rebuilds the followed-live-anchor row (type 40000) from the follow list. LOADING is ignored.
     * A failure or an empty result removes the row through handlerTopItem.
     */
    private Observer<Resource<List<FollowLiveAnchorModel>>> followLiveAnchorObserver = new Observer<Resource<List<FollowLiveAnchorModel>>>() {
        @Override
        public void onChanged(Resource<List<FollowLiveAnchorModel>> listResource) {
            Status status = listResource.status;
            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS && listResource.data != null && !listResource.data.isEmpty()) {
                // Records the anchors in OtherLiveManager and shows the list that
                // filterClosedAnchors returns.
                OtherLiveManager.getInstance().setClosedAnchors(FollowLiveAnchorModel.changeModel(listResource.data));
                List<FollowLiveAnchorModel> removeModels = OtherLiveManager.getInstance().filterClosedAnchors(listResource.data);
                if (removeModels != null && !removeModels.isEmpty()) {
                    // Numbers the shown anchors from 1: the first anchor gets position 1, the
                    // second 2, and so on.
                    for (int i = 0; i < removeModels.size(); i++) {
                        FollowLiveAnchorModel followLiveAnchorModel = removeModels.get(i);
                        followLiveAnchorModel.setItemPosition(i + 1);
                    }
                    // When the anchor set equals the one already shown, it returns early without
                    // touching the list or the adapter, which avoids a full refresh of an
                    // unchanged row.
                    if (FragmentModule2.this.followScrollAnchorData != null) {
                        List<FollowLiveAnchorModel> oldData = FragmentModule2.this.followScrollAnchorData.getFollowLiveAnchorModels();
                        if (OtherLiveManager.getInstance().isSameAnchorSet(oldData, removeModels)) {
                            DebugLog.printLine(FragmentModule2.this.TAG, "数据相同，不进行替换");
                            return;
                        } else {
                            DebugLog.printLine(FragmentModule2.this.TAG, "新数据，需要刷新");
                        }
                    }
                    // A new wrapper of type 40000 is built each time; handlerTopItem removes every
                    // older 40000 entry before inserting this one.
                    FragmentModule2.this.followScrollAnchorData = new ModuleDataWrapper();
                    FragmentModule2.this.followScrollAnchorData.setFollowLiveAnchorModels(removeModels);
                    FragmentModule2.this.followScrollAnchorData.setItemType(40000);
                } else {
                    FragmentModule2.this.followScrollAnchorData = null;
                }
                // handlerTopItem is asked to notify the adapter itself because no other refresh
                // follows here.
                handlerTopItem(true);
                return;
            }
            FragmentModule2.this.followScrollAnchorData = null;
            handlerTopItem(true);
        }
    };


    /**
     * Same flow as the headline observer, for guess-you-like modules (type 24): matching modules
     * get the new dramas, or are removed when the result is empty.
     */
    private final Observer<Resource<List<GuessYouLikeDramaModel>>> getGuessVodListObserver = new Observer<Resource<List<GuessYouLikeDramaModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<GuessYouLikeDramaModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                List<GuessYouLikeDramaModel> models = listResource.data;
                RemoteParam remoteParam = listResource.param;
                String moduleUuid = remoteParam instanceof ModuleParam ? ((ModuleParam) remoteParam).getModuleUuid() : "";
                if (FragmentModule2.this.moduleCategoryList == null) {
                    return;
                }
                Iterator<ModuleDataWrapper> iterator = FragmentModule2.this.moduleCategoryList.iterator();
                while (iterator.hasNext()) {
                    ModuleDataWrapper mModule = iterator.next();
                    if (mModule == null || mModule.getModuleType() != 24) continue;
                    if (!TextUtils.equals(moduleUuid, mModule.getUuid())) {
                        continue;
                    }
                    if (models != null && models.size() > 0) {
                        mModule.setGuessYouLikeDramaModels(models);
                    } else {
                        iterator.remove();
                    }
                }
                FragmentModule2.this.moduleAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Guards module-list paging: set on LOADING and when the scroll listener starts a page
     * request, cleared when any request finishes.
     */
    private boolean isLoadingModuleData = false; //是否正在读接口
    /**
     * True after a page that returned at least one module, false after an empty page. The scroll
     * listener pages only while it is true.
     */
    private boolean hasMoreModuleData = false;//是这否支持下拉刷新加载更多，排除上面额外添加的数据
    /**
     * The anchor row wrapper that handlerTopItem inserts near the top; null means no anchor row.
     */
    private ModuleDataWrapper followScrollAnchorData;
    /**
     * True while the module list above the waterfall is on screen, or when there is no waterfall
     * content to cover it. startOrStopListItemAnim runs item animations only while it is true.
     */
    private boolean isTopRecycleViewVisable = true; //顶部recycleView 可见 并且需要刷新

    /**
     * Central scroll handler for the whole page. It works out whether the waterfall has reached
     * the top, forwards the scroll to the list player, banner float effect, tab fade and
     * impression logging, then either pages the module list or forwards the scroll to the active
     * waterfall part.
     */
    private ConsecutiveScrollerLayout.OnVerticalScrollChangeListener onScrollChangeListener = new ConsecutiveScrollerLayout.OnVerticalScrollChangeListener() {
        // 上一次是否已滑到吸顶位置
        private boolean lastTopState = false;

        @Override
        public void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
            // isTop is true once the scroll has reached the top of whichever waterfall container
            // is visible.
            boolean isTop;  //当前列表的top 相对于 当前滑动的距离 是否占用了整个屏幕的高度
            //处理主列表
            if (FragmentModule2.this.tabContainerLayout.getVisibility() == View.VISIBLE) {
                // Tabbed waterfall: reaching the ViewPager's top hides the module list, unless
                // there are no sub-fragments to show.
                isTop = scrollY >= FragmentModule2.this.viewPager.getTop();
                FragmentModule2.this.isTopRecycleViewVisable = !isTop;
                if (subFragmentList == null || subFragmentList.isEmpty()) {
                    FragmentModule2.this.isTopRecycleViewVisable = true;
                }
            } else if (FragmentModule2.this.vWaterfallStream.getVisibility() == View.VISIBLE) {
                // Single waterfall list: same rule, using the waterfall RecyclerView and its
                // items.
                isTop = scrollY >= FragmentModule2.this.vWaterfallStream.getTop();
                FragmentModule2.this.isTopRecycleViewVisable = !isTop;
                if (FragmentModule2.this.waterfallStreamModuleUiCase == null || FragmentModule2.this.waterfallStreamModuleUiCase.getItems().isEmpty()) {
                    FragmentModule2.this.isTopRecycleViewVisable = true;
                }
            } else {
                // Without any waterfall, the module list counts as always visible and the top is
                // never reached.
                FragmentModule2.this.isTopRecycleViewVisable = true;
                isTop = false;
            }
            // The module RecyclerView has nested scrolling turned off and the scroller moves it,
            // so scroll positions are forwarded by hand.
            FragmentModule2.this.onScrollChange(FragmentModule2.this.recyclerView, 0, scrollY, 0, oldScrollY);
            if (FragmentModule2.this.moduleListPlayUtil != null) {
                // dy is the difference between the new and old scroller positions, because the
                // RecyclerView reports no scrolling of its own.
                FragmentModule2.this.moduleListPlayUtil.onScrolled(FragmentModule2.this.recyclerView, 0, scrollY - oldScrollY);
                FragmentModule2.this.moduleListPlayUtil.onScrollStateChanged(FragmentModule2.this.recyclerView, scrollState);
            }
            // Item animations are switched only when the top state changes, not on every scroll
            // event.
            if (lastTopState != isTop) {
                lastTopState = isTop;
                startOrStopListItemAnim();  //如果状态改变，去改变列表item切换的状态
            }
            // Distance from the viewport top to the ViewPager's top; it shrinks as the user
            // scrolls toward the waterfall.
            int lastNewY = FragmentModule2.this.viewPager.getTop() - FragmentModule2.this.consecutiveScrollerLayout.getScrollY();
            if (!getModuleCategoryList().isEmpty()) {
                // The banner float effect follows the scroll only when the first list item is the
                // top banner (type 21).
                if (FragmentModule2.this.xadFloatUtil != null && getModuleCategoryList().get(0).getItemType() == 21) {
                    int deltaY = scrollY - oldScrollY; //计算当前滑动距离差
                    if (deltaY != 0) {
                        FragmentModule2.this.xadFloatUtil.onScrolled(deltaY, scrollState);
                    }
                    FragmentModule2.this.xadFloatUtil.onScrollStateChanged(scrollState);
                }
                // The top tips bar is asked to show once getScrollY() passes 1200 and to hide
                // below that.
                if (FragmentModule2.this.topSetView != null) {
                    hideAndShowTopTips(getScrollY() > 1200);
                }
            }
            if (lastNewY <= FragmentModule2.this.slidingTabLayoutHeight) {
                // Fade fraction of the tab bar. With density 3 the sizes are 213, 30 and 90 px:
                // lastNewY 213 gives (0 + 30) / 90 ≈ 0.33, and lastNewY 153 gives (60 + 30) / 90 =
                // 1.
                float positionOffset = (FragmentModule2.this.slidingTabLayoutHeight - lastNewY * 1.0f + FragmentModule2.this.slidingTabLayoutHeightOffset) / FragmentModule2.this.slidingTabLayoutSubHeight;
                // Clamped to 0..1, because lastNewY can pass far beyond the tab height in either
                // direction.
                if (positionOffset < 0) {
                    positionOffset = 0;
                }
                if (positionOffset > 1) {
                    positionOffset = 1;
                }
                //positionOffset == 1 表示组件已经完全消失，只剩下tab部分居顶部显示
                FragmentModule2.this.mTabHelper.updateTabAlpha(positionOffset);
            } else {
                // While the ViewPager is still further down than the tab bar height, the tab bar
                // stays fully unfaded.
                FragmentModule2.this.mTabHelper.updateTabAlpha(0f);
            }

            // Logs impressions on every scroll event; the reporter gets the exact visible range
            // each time.
            saveItemShowLog();
            //加载更多
            if (FragmentModule2.this.staggeredModuleDataWrapper == null) {
                // Paging only while no waterfall is present, more data is expected and the layout
                // manager exists.
                if (FragmentModule2.this.hasMoreModuleData && FragmentModule2.this.linearLayoutManager != null) {
                    int itemCount = FragmentModule2.this.moduleCategoryList.size();
                    int lastVisibleItemPosition = FragmentModule2.this.linearLayoutManager.findLastVisibleItemPosition();
                    DebugLog.i("lastVisibleItemPosition", "lastVisibleItemPosition = " + lastVisibleItemPosition);
                    if (!isLoadingModuleData) {
                        // Requests the next page when the last visible item is within three of the
                        // end. With 20 items, a last visible position of 17 triggers the load.
                        if (lastVisibleItemPosition >= itemCount - 3) {
                            // The flag is set before the request so further scroll events don't
                            // start a second request for the same page.
                            isLoadingModuleData = true;
                            setEnableLoadMore(true);
                            loadModuleData(true);
                        }
                    }
                }
            } else {
                // Type 30 is the tabbed waterfall: the scroll goes to the sub-fragment of the
                // selected tab, together with whether the module list's last item is visible.
                if (FragmentModule2.this.staggeredModuleDataWrapper.getItemType() == 30) {
                    if (FragmentModule2.this.slidingTabLayout != null) {
                        int tabIndex = FragmentModule2.this.slidingTabLayout.getCurrentTab();
                        if (ListUtils.isIndexInRange(tabIndex, subFragmentList)) {
                            Fragment fragment = subFragmentList.get(tabIndex);
                            if (fragment instanceof FragmentModuleStaggered) {
                                FragmentModuleStaggered fragmentModuleStaggered = (FragmentModuleStaggered) fragment;
                                fragmentModuleStaggered.setTopEndItemShow(isTopEndItemShow());
                                fragmentModuleStaggered.onScrollChange(view, scrollY, oldScrollY, scrollState);
                            } else if (fragment instanceof FragmentModuleStaggeredOther) {
                                FragmentModuleStaggeredOther fragmentModuleStaggeredOther = (FragmentModuleStaggeredOther) fragment;
                                fragmentModuleStaggeredOther.setTopEndItemShow(isTopEndItemShow());
                                fragmentModuleStaggeredOther.onScrollChange(view, scrollY, oldScrollY, scrollState);
                            }
                        }
                    }
                } else if (FragmentModule2.this.staggeredModuleDataWrapper.getItemType() == 39) {
                    if (FragmentModule2.this.waterfallStreamModuleUiCase != null) {
                        FragmentModule2.this.waterfallStreamModuleUiCase.onScrolled3(isTopEndItemShow(), scrollY, oldScrollY, scrollState);
                    }
                }
            }
            // Broadcasts a ToggleEvent with the scroll state value for state 1 or 0; other states
            // post nothing.
            if (scrollState == 1) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleEvent(1));
            } else if (scrollState == 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleEvent(0));
            }
        }
    };

    /**
     * Passes the refresh header's pull-zoom percent on to the listener that the base class holds,
     * when one is set.
     */
    private MddRefreshHeader.PullZoomListener onTouchPullZoomListener = new MddRefreshHeader.PullZoomListener() {
        @Override
        public void onZoom(float percent) {
            if (mOnTouchPullZoomListener != null) {
                mOnTouchPullZoomListener.onPullZoom(percent);
            }
        }
    };

    private ProgressListener onModuleStaggeredCallback = new ProgressListener() {
        @Override
        public void onProgress(int index, boolean autoCheck) {
        }
    };

    /**
     * Index of the previously selected waterfall tab, used to attribute the tab click log to the
     * tab the user left.
     */
    private int lastStaggeredTabIndex = 0;
    /**
     * Keeps tab colours in step with ViewPager swipes and loads each tab's data when it is
     * selected.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (FragmentModule2.this.mTabHelper != null) {
                FragmentModule2.this.mTabHelper.updateTabColors(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The selected sub-fragment initialises its data on selection; with the offscreen
            // limit equal to the tab count, fragments stay alive and only re-initialise here.
            if (ListUtils.isIndexInRange(position, subFragmentList)) {
                Fragment fragment = subFragmentList.get(position);
                if (fragment instanceof FragmentModuleStaggered) {
                    ((FragmentModuleStaggered) fragment).initData(true);
                } else if (fragment instanceof FragmentModuleStaggeredOther) {
                    FragmentModuleStaggeredOther moduleStaggeredOther = (FragmentModuleStaggeredOther) fragment;
                    moduleStaggeredOther.initData(true);
                    moduleStaggeredOther.isHasMoreData();
                }
            }
            StaggeredTabModel staggeredTabModel;
            // Uuid of the newly selected tab, or -1 when its index is out of range.
            long lastTabUuid = -1;
            if (ListUtils.isIndexInRange(position, subTabModelList)) {
                staggeredTabModel = subTabModelList.get(position);
                if (staggeredTabModel != null) {
                    lastTabUuid = staggeredTabModel.getWaterfallTabUuid();
                }
            }

            // The click log combines the new position and uuid with the type and uuid of the
            // previously selected tab.
            if (ListUtils.isIndexInRange(lastStaggeredTabIndex, subTabModelList)) {
                staggeredTabModel = subTabModelList.get(lastStaggeredTabIndex);
                if (staggeredTabModel != null && FragmentModule2.this.fragmentModuleLog != null) {
                    FragmentModule2.this.fragmentModuleLog.reportWaterfallTabClick(FragmentModule2.this.staggeredModuleDataWrapper, position, lastTabUuid, staggeredTabModel.getType(), staggeredTabModel.getWaterfallTabUuid());
                }
            }
            lastStaggeredTabIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Cache of waterfall sub-fragments by tab uuid. A reload with the same tab uuid re-initialises
     * the cached fragment instead of creating a new one. Entries are added here and never removed.
     */
    private final HashMap<Long, BaseFragment> fragmentHashMap = new HashMap<>();

    /**
     * Wraps saveItemShowLog so it can be posted to the RecyclerView after a layout pass.
     */
    private final Runnable saveItemShowLogRunnable = new Runnable() {
        @Override
        public void run() {
            saveItemShowLog();
        }
    };
    /**
     * Handles banner-theme and recommended-drama subscription results. A null result toasts and
     * logs a failure (0); a result goes to the collection controller chosen by the request tag's
     * type.
     */
    private Observer vodThemeSubObserver = new Observer<Resource<VodThemeSubModel>>() {
        @Override
        public void onChanged(Resource<VodThemeSubModel> resource) {
            if (resource.status == Status.LOADING) {
                return;
            }
            RemoteParam remoteParam = resource.param;
            if (remoteParam == null) return;
            // Assumes every result on this LiveData carries a VodThemeSubParam, as both request
            // paths in vodBannerThemeSubscribeCallBack build one.
            VodThemeSubParam param = (VodThemeSubParam) remoteParam;
            VodThemeSubModel data = resource.data;
            if (data == null) {
                toastShort(getActivity(), resource.message);
                if (FragmentModule2.this.fragmentModuleLog != null) {
                    FragmentModule2.this.fragmentModuleLog.reportVodCollect(param, param.tag, 0);
                }
                return;
            }
            // Requests without a tag end here; the failure log above still runs for them.
            if (param.tag == null) {
                return;
            }
            // The tag is the model that was tapped, so its type picks the handler that updates the
            // matching list entry.
            if (param.tag instanceof VodBannerThemeModel) {
                getModuleCollectionController().handlerVodThemeSubResult(data, param, FragmentModule2.this.moduleCategoryList, FragmentModule2.this.linearLayoutManager);
            } else if (param.tag instanceof RecommendDramaVodModel) {
                getModuleCollectionController().handlerRecommendVodSubResult(data, param, FragmentModule2.this.moduleCategoryList, FragmentModule2.this.linearLayoutManager);
            }
            // Posts the new state for this vod: 1 when subscribed, 2 when not.
            TaskEvent.postFailure(param.getVodUuid(), data.isSub() ? 1 : 2, null);
            //订阅后上报log
            if (!data.isSub()) return;
            if (FragmentModule2.this.fragmentModuleLog != null) {
                FragmentModule2.this.fragmentModuleLog.reportVodCollect(param, param.tag, 1);
            }
        }
    };

    /**
     * Handles single-recommend subscribe results. The tapped model is carried in the request tag,
     * updated from the result and then used to pick the event or collection handler.
     */
    private Observer<Resource<SingleRecommendSubModel>> singleRecommendSubObserver = new Observer<Resource<SingleRecommendSubModel>>() {
        @Override
        public void onChanged(Resource<SingleRecommendSubModel> resource) {
            if (resource.status == Status.LOADING) {
                return;
            }
            RemoteParam remoteParam = resource.param;
            if (remoteParam == null) return;
            SingleRecommendSubParam param = (SingleRecommendSubParam) remoteParam;
            Object tag = param.tag;
            if (tag == null) return;
            // The cast holds because onSingleRecommend is the only place here that builds a
            // SingleRecommendSubParam, and it always sets a SingleRecommendModel as tag.
            SingleRecommendModel model = (SingleRecommendModel) tag;
            SingleRecommendSubModel data = resource.data;
            if (data == null) {
                toastShort(getActivity(), resource.message);
                if (FragmentModule2.this.fragmentModuleLog != null) {
                    FragmentModule2.this.fragmentModuleLog.reportCollectClick(model, param.logModuleUid, param.moduleSeq, 0);
                }
                return;
            } else {
                // The model's flag is updated first, so refreshAllSubscribeStatus redraws with the
                // new state.
                model.setIsSub(data.isSub());
                getModuleCollectionController().refreshAllSubscribeStatus(FragmentModule2.this.moduleCategoryList, FragmentModule2.this.linearLayoutManager);
                if (data.isSub()) {
                    MddRemindPara mddRemindPara = MddRemindPara.create(model);
                    // A positive sub date means a date was chosen; the success and cancel handlers
                    // get this flag.
                    boolean isDateSelect = model.getSubDate() > 0;
                    // Subscribe status 0 goes to the event handler with the uuid as a string; any
                    // other value goes to the collection handler and also posts a TaskEvent.
                    if (model.getSubscribeStatus() == 0) {
                        getModuleCollectionController().handlerEventSuccess(String.valueOf(model.getSourceUuid()), mddRemindPara, isDateSelect);
                    } else {
                        getModuleCollectionController().handlerCollectionSuccess(model.getSourceUuid(), mddRemindPara, isDateSelect);
                        TaskEvent.postFailure(model.getSourceUuid(), data.isSub() ? 1 : 2, null);
                    }
                    if (FragmentModule2.this.fragmentModuleLog != null) {
                        FragmentModule2.this.fragmentModuleLog.reportCollectClick(model, param.logModuleUid, param.moduleSeq, 1);
                    }
                } else {
                    // For cancellation the test is status 1 for the collection path, so a status
                    // other than 0 or 1 takes the collection path on subscribe but the event path
                    // on cancel.
                    boolean isDateCancel = model.getSubDate() > 0;
                    if (model.getSubscribeStatus() == 1) {
                        getModuleCollectionController().handlerCollectionCancel(model.getSourceUuid(), isDateCancel);
                        TaskEvent.postFailure(model.getSourceUuid(), data.isSub() ? 1 : 2, null);
                    } else {
                        getModuleCollectionController().handlerEventCancel(String.valueOf(model.getSourceUuid()), isDateCancel);
                    }
                }
            }
        }
    };

    /**
     * Click handlers for the subscribe buttons of single-recommend, drama-recommend and
     * banner-theme modules. Each builds a request param tagged with the tapped model, so the
     * matching observer can find and update it.
     */
    private RecommendListener vodBannerThemeSubscribeCallBack = new RecommendListener() {


        @Override
        public void onSingleRecommend(ModuleDataWrapper wrapper, SingleRecommendModel model) {
            if (model == null || wrapper == null) {
                return;
            }
            // The click is logged before the login check, so clicks from logged-out users are
            // logged too.
            if (FragmentModule2.this.fragmentModuleLog != null) {
                FragmentModule2.this.fragmentModuleLog.reportSingleRecommendClick(wrapper);
            }
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            if (FragmentModule2.this.mVideoViewModel != null) {
                SingleRecommendSubParam subParam = new SingleRecommendSubParam();
                subParam.setModuleUuid(String.valueOf(model.getUuid()));
                // Action 1 subscribes when the model is not subscribed, and 2 cancels when it is.
                subParam.setActionType(!model.getIsSub() ? 1 : 2);
                subParam.tag = model;
                // Sequence and module uid travel with the request only so the observer can log the
                // result.
                subParam.moduleSeq = wrapper.getModuleItemPosition();
                subParam.logModuleUid = wrapper.getUuid();
                FragmentModule2.this.mVideoViewModel.singleRecommendSubParam(subParam);
            }
        }

        @Override
        public void onDramaRecommend(ModuleDataWrapper wrapper, RecommendDramaVodModel dramaModel) {
            if (dramaModel == null || wrapper == null) {
                return;
            }
            VodThemeSubParam subParam = new VodThemeSubParam(dramaModel.getModuleUuid(), dramaModel.getVodUuid(), !dramaModel.getIsSub() ? 1 : 2);
            subParam.tag = dramaModel;
            // The module position is stored on the drama model so the result handler can use it.
            dramaModel.setModuleItemPosition(wrapper.getModuleItemPosition());
            if (FragmentModule2.this.mVideoViewModel != null) {
                FragmentModule2.this.mVideoViewModel.vodThemeSubParam(subParam);
            }
        }

        @Override
        public void onBannerTheme(ModuleDataWrapper wrapper, VodBannerThemeModel vodBannerThemeModel, int position) {
            //Banner 专区订阅
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                if (FragmentModule2.this.fragmentModuleLog != null) {
                    FragmentModule2.this.fragmentModuleLog.reportSubscribeClick(wrapper, position);
                }
                return;
            }
            if (vodBannerThemeModel == null) return;
            VodBannerThemeItem vodBannerThemeItem = vodBannerThemeModel.getVodByIndex(position);
            if (vodBannerThemeItem == null) return;
            // A nonzero sub date in the past means the content is already out: the tap opens the
            // player for that vod instead of subscribing.
            if (System.currentTimeMillis() > vodBannerThemeItem.getSubDate() && vodBannerThemeItem.getSubDate() != 0) { //进入播放页面
                VideoPlayActivity.startIntent(context, vodBannerThemeItem.getVodUuid());
                return;
            }
            if (FragmentModule2.this.fragmentModuleLog != null) {
                FragmentModule2.this.fragmentModuleLog.reportSubscribeClick(wrapper, position);
            }
            VodThemeSubParam subParam = new VodThemeSubParam(vodBannerThemeModel.moduleUuid, vodBannerThemeItem.getVodUuid(), !vodBannerThemeItem.getIsSub() ? 1 : 2);
            subParam.tag = vodBannerThemeModel;  //为了在 返回的综合处理用
            if (FragmentModule2.this.mVideoViewModel != null) {
                FragmentModule2.this.mVideoViewModel.vodThemeSubParam(subParam);
            }
        }
    };

    /**
     * Subscribe handler for the multi-cover top banner. It needs a login, ignores banners whose
     * subscribe-up time has passed, and sends a SubscribeModuleParam tagged with the banner model.
     */
    private MultiBannerCallback multiBannerCallback = new MultiBannerCallback() {
        @Override
        public void onBannerShow(MultiBannerModel model, int position) {
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(context);
                return;
            }
            if (model == null) return;
            if (System.currentTimeMillis() > model.getSubscribeUpTime() && model.getSubscribeUpTime() != 0) {
                return;
            }
            if (FragmentModule2.this.mVideoViewModel != null) {
                // Swaps 0 and 1 between the model's subscribe type and the request value; any
                // other value passes through unchanged.
                int subType = model.getSubscribeType(); //0 表示取消订阅 1 表示订阅 目前跟 接口的类型正好是相反的
                if (subType == 0) {
                    subType = 1;
                } else if (subType == 1) {
                    subType = 0;
                }
                // The fourth argument is 2 when the model's subscribe status is nonzero and 1
                // otherwise.
                SubscribeModuleParam subscribeModuleParam = new SubscribeModuleParam(3, subType, model.getSubscribeValue(), model.getSubscribeStatus() != 0 ? 2 : 1, model.getModuleUuid());
                subscribeModuleParam.setTag(model);
                FragmentModule2.this.mVideoViewModel.subscribeModuleParam(subscribeModuleParam);
            }

        }
    };

    /**
     * Routes top-banner subscribe results to the collection controller, even when the data is
     * null. Only a successful first subscription, where the banner's subscribe type is 1, is
     * logged.
     */
    private Observer<Resource<SubscribeModuleModel>> subscribeModuleObserver = new Observer<Resource<SubscribeModuleModel>>() {
        @Override
        public void onChanged(Resource<SubscribeModuleModel> resource) {
            SubscribeModuleParam param = (SubscribeModuleParam) resource.param;
            if (resource.status == Status.SUCCESS && param != null) {
                SubscribeModuleModel data = resource.data;
                getModuleCollectionController().handlerTopBannerSubResult(data, param, FragmentModule2.this.moduleCategoryList, FragmentModule2.this.linearLayoutManager);
                if (data == null) return;
                if (!data.isSub()) return;
                if (FragmentModule2.this.fragmentModuleLog != null && param.getTag() != null) {
                    MultiBannerModel model = (MultiBannerModel) param.getTag();
                    if (model.getSubscribeType() == 1) { //第一次订阅 取消订阅不上报
                        FragmentModule2.this.fragmentModuleLog.logVodCollect(param, model);
                    }
                }
            } else if (resource.status == Status.ERROR) {
                toastShort(FragmentModule2.this.mActivity, resource.message);
            }
        }
    };
    /**
     * Wires and unwires top-banner (type 21) callbacks as banner rows enter and leave the window.
     * Recycled banner views therefore never keep callbacks from an earlier binding.
     */
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {

        private int getItemType(@NonNull View view) {
            // Item types are stored as a view tag by the adapter; views without the tag count as
            // -1 and are skipped.
            if (view.getTag(com.veldato.maiduidui.common.R.id.tag_item_type) == null) {
                return -1;
            }
            return (int) view.getTag(com.veldato.maiduidui.common.R.id.tag_item_type);
        }

        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (FragmentModule2.this.moduleAdapter == null) {
                return;
            }
            int itemType = getItemType(view);
            DebugLog.printLine(FragmentModule2.this.TAG, "onChildViewAttachedToWindow : " + itemType);
            if (itemType == 21) {
                MultiBannerView multiBannerView = view.findViewById(R.id.banner_view);
                if (multiBannerView == null) {
                    return;
                }
                multiBannerView.setVoiceBtnClickLog(FragmentModule2.this.moduleAdapter.voiceChangeLogCallBack);
                multiBannerView.setLogCallBack(FragmentModule2.this.moduleAdapter.multiBannerLogCallBack);
                multiBannerView.setMultiBannerCallback(FragmentModule2.this.moduleAdapter.multiBannerCallback);
                // After the adapter's log and subscribe callbacks are attached, setupBanner and
                // the auto-run interceptor are applied.
                setupBanner(multiBannerView);
                multiBannerView.setOnInterceptAutoRunListener(mTopBannerOnInterceptAutoRunListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (FragmentModule2.this.moduleAdapter == null) {
                return;
            }
            int itemType = getItemType(view);
            DebugLog.printLine(FragmentModule2.this.TAG, "onChildViewAttachedToWindow : " + itemType);
            if (itemType == 21) {
                MultiBannerView multiBannerView = view.findViewById(R.id.banner_view);
                if (multiBannerView == null) {
                    return;
                }
                // Detaching clears every callback set on attach and removes the base class's
                // page-change listener.
                multiBannerView.setVoiceBtnClickLog(null);
                multiBannerView.setLogCallBack(null);
                multiBannerView.setMultiBannerCallback(null);
                multiBannerView.removePageChangeCallback(getOriBannerOnPageChangeListener());
                multiBannerView.setOnInterceptAutoRunListener(null);
            }
        }
    };

    /**
     * True means no show (start) or hide (end) animation of the tips bar is running. Each flag is
     * cleared when its animation starts and restored when it ends, so scroll events don't restart
     * a running fade.
     */
    private boolean mStartTopSetViewAnimator = true;
    private boolean mEndTopSetViewAnimator = true;

    /**
     * The waterfall player may auto-pause when there is no module list player or when that player
     * reports position -1, meaning nothing in the module list is playing.
     */
    private BaseVideoScroller.StartPlayConfig waterfallAutoPauseListener = new BaseVideoScroller.StartPlayConfig() {
        @Override
        public boolean shouldAutoPause() {
            return FragmentModule2.this.moduleListPlayUtil == null || FragmentModule2.this.moduleListPlayUtil.getPlayingPosition() == -1;
        }
    };

    /**
     * The lambda passes its five arguments in order, so the fifth one arrives in
     * onReceiveRightsClick as the button text.
     */
    private final RightsActionListener rightsActionListener = (pageName, srcExtra, jumpInfo, resource, uuid) ->
            this.onReceiveRightsClick(pageName, srcExtra, jumpInfo, resource, uuid);
    /**
     * Forwards each exclusive-benefit action (claim, promotion jump, lottery draw, lottery result)
     * to receiveExclusiveBenefitsUiCase and does nothing when it has not been created.
     */
    private final ExclusiveBenefitsModuleView.BenefitActionListener exclusiveBenefitsModuleListener = new ExclusiveBenefitsModuleView.BenefitActionListener() {
        @Override
        public void onMissionClaim(@NotNull ModuleDataWrapper wrapper, @NotNull TaskItemModel model) {
            if (FragmentModule2.this.receiveExclusiveBenefitsUiCase == null) return;
            FragmentModule2.this.receiveExclusiveBenefitsUiCase.receiveSignInAward(wrapper, model);
        }

        @Override
        public void onPromotionJump(@NotNull ModuleDataWrapper wrapper, long uuid, @NotNull String type) {
            if (FragmentModule2.this.receiveExclusiveBenefitsUiCase == null) return;
            FragmentModule2.this.receiveExclusiveBenefitsUiCase.receivePromotionAward(wrapper, uuid, type);
        }

        @Override
        public void onLotteryDraw(@NotNull ModuleDataWrapper wrapper, long lotteryPoolUuid, @NotNull ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel model) {
            if (FragmentModule2.this.receiveExclusiveBenefitsUiCase == null) return;
            FragmentModule2.this.receiveExclusiveBenefitsUiCase.receiveLotteryAward(wrapper, lotteryPoolUuid, model);
        }

        @Override
        public void onLotteryResult(@NotNull LotteryAwardRecordModel model) {
            if (FragmentModule2.this.receiveExclusiveBenefitsUiCase == null) return;
            FragmentModule2.this.receiveExclusiveBenefitsUiCase.showLotteryAwardDialog(model);
        }
    };
    /**
     * VIP sign requests from the sign-task view carry module type 35, the same item type that
     * vipSignSuccess updates afterwards.
     */
    private final VipModuleSignTaskView.SignInCallback vipModuleSignInCallBack = new VipModuleSignTaskView.SignInCallback() {
        @Override
        public void onSignInRequested(long missionUuid) {
            TaskAwardParam param = new TaskAwardParam();
            param.setMissionUuid(missionUuid);
            param.setFromModuleType(35);
            FragmentModule2.this.vipSignController.submitVipSign(param);
        }
    };

    /**
     * Sign requests from the new VIP card carry module type 43, matching the type 43 entries that
     * vipSignSuccess updates.
     */
    private final ModuleNewVipCardInnerSignView.NewVipCardSignCallback newVipCardSignCallback = new ModuleNewVipCardInnerSignView.NewVipCardSignCallback() {

        @Override
        public void onSign(long missionUuid) {
            TaskAwardParam param = new TaskAwardParam();
            param.setMissionUuid(missionUuid);
            param.setFromModuleType(43);
            FragmentModule2.this.vipSignController.submitVipSign(param);
        }
    };
    // 权益vm
    private VipRightsViewModel vipRightsVM;
    // vip签到+新人领底薪
    private FragmentModuleVipSignController vipSignController;




    /**
     * 自动列表刷新日志
     */
    private void autoRefreshLog() {
        // Nine log fields: "-1" placeholders around the system, virtual and actual tab uuids.
        String pDiv = LogFormatter.joinStrings9Padded("-1", sysTabUuid, "-1", "-1", "-1", "-1", "-1", virtualTabUuid, actualTabUuid);
        LogManager.addDefaultActionLog(context, logCategory, "auto_fresh", "-1", pDiv);
    }

    /**
     * 是否自动刷新推荐列表
     */
    private void backToRefreshData(boolean isRloadCache) {
        //避免重复请求
        if (!ClickThrottle.isIntervalPassed(1000)) {
            // When ClickThrottle reports that 1000 ms have not passed, nothing happens; onResume
            // and setFragmentVisible can both call this method during a single return to the page.
            return;
        }
        // 0.变更推荐内容行为
        if (isChangeRecommendContent) {
            // Checked in priority order, and the first match ends the call. A recommend-switch
            // change scrolls to top, which starts a pull refresh and so a reload through the
            // refresh listener.
            isChangeRecommendContent = false;
            scrollToTop();
            return;
        }

        // 1.登录/登出行为 直接刷新
        if (isLoginOrLogoutHappen) {
            // A login or logout since the last check reloads the full list from the first page.
            isLoginOrLogoutHappen = false;
            loadModuleData(false);
            autoRefreshLog();
            return;
        }
        // 2.跨天
        if (!PreferenceUtils.getString("ModulesLastRefreshDate:" + moduleTabUuid, "").equals(DateUtils2.formatNowWithPattern(1))) {
            // A new day compared with the value saved when the last request finished also reloads
            // everything.
            loadModuleData(false);
            autoRefreshLog();
            return;
        }
        // 间隔了3小时，则刷新 单位秒
        if (dataLastRefreshTime > 0 && ((int) ((System.currentTimeMillis() - dataLastRefreshTime) / 1000)) > 3 * 3600) {
            // More than 3 hours (10800 s) since the last response also reloads. Example: a last
            // response at 09:00 and a check at 12:01 give 10860 s, so the list reloads.
            loadModuleData(false);
            autoRefreshLog();
        } else {
            // 自动刷新次级模块：头条(23)和猜你喜欢(24)
            handleModuleDataUpdate(isRloadCache);
        }
    }


    /**
     * 释放信息流广告、topBanner 及猜你喜欢中的广告资源
     */
    private void destroyAllInfoFlowAdModule() {
        // Destroys the ads of all three groups (list ads, top-banner ads, guess-you-like ads),
        // using request ids collected from the current list. Must run before the list is cleared,
        // as onDestroyView does.
        if (topOnAdController == null) {
            return;
        }
        //数据列表
        List<String> infoFlowAdRequestIdList = new ArrayList<>();
        // Null or empty ids become "", so the destroy calls always get a non-null id.
        String fatherMddId = replaceEmpty(lastInfoFlowMddId, "");
        String fatherPosId = replaceEmpty(lastInfoFlowAdPosId, "");
        List<String> infoFlowAdTopBannerTopOnIdList = new ArrayList<>();
        String fatherTopOnInfoFlowBannerMddId = replaceEmpty(topOnAdController.getLastTopBannerMddId(), "");
        String fatherTopOnInfoFlowBannerPosId = replaceEmpty(topOnAdController.getLastTopBannerAdPid(), "");
        List<String> infoFlowAdGuessTopOnIdList = new ArrayList<>();
        String fatherTopOnInfoFlowGuessYouLikeMddId = replaceEmpty(topOnAdController.getLastGuessMddId(), "");
        String fatherTopOnInfoFlowGuessYouLikePosId = replaceEmpty(topOnAdController.getLastGuessAdPidId(), "");
        // Collects request ids: type 50000 entries have one config each, type 21 and 24 modules
        // hold lists of ad models, and models without a config are skipped.
        for (ModuleDataWrapper model : moduleCategoryList) {
            //其他类型数据过滤 信息流广告 topBanner 猜你喜欢
            if (model.getItemType() == 50000) {
                InfoFlowAdConfig infoFlowAdData = model.getInfoFlowAdConfig();
                if (infoFlowAdData != null) {
                    infoFlowAdRequestIdList.add(infoFlowAdData.getSdRequestId());
                }
                //判断是否是topOnTopBannerAd数据集合
            } else if (model.getItemType() == 21) {
                List<MultiBannerModel> topOnBannerModelList = model.getTopAdBannerList();
                if (topOnBannerModelList == null || topOnBannerModelList.isEmpty()) {
                    continue;
                }
                for (MultiBannerModel topOnBannerModel : topOnBannerModelList) {
                    InfoFlowAdConfig adData = topOnBannerModel.getTopOnRequestConfig();
                    if (adData == null) {
                        continue;
                    }
                    infoFlowAdTopBannerTopOnIdList.add(adData.getSdRequestId());
                }
                //判断猜你喜欢 模块中 topOn数据集合
            } else if (model.getItemType() == 24) {
                List<GuessYouLikeDramaModel> guessYouLikeModelList = model.getGuessYouLikeDramaAds();
                if (guessYouLikeModelList == null || guessYouLikeModelList.isEmpty()) {
                    continue;
                }
                for (GuessYouLikeDramaModel guessYouLikeModel : guessYouLikeModelList) {
                    InfoFlowAdConfig adData = guessYouLikeModel.getTopOnRequestConfig();
                    if (adData == null) {
                        continue;
                    }
                    infoFlowAdGuessTopOnIdList.add(adData.getSdRequestId());
                }
            }
        }
        // The controller is given each group's position ids with its request ids, even when a list
        // is empty.
        topOnAdShowController.destroyInfoFlowAds(fatherMddId, fatherPosId, infoFlowAdRequestIdList, false);
        // 销毁topBanner广告数据
        topOnAdShowController.destroyInfoFlowAds(fatherTopOnInfoFlowBannerMddId, fatherTopOnInfoFlowBannerPosId, infoFlowAdTopBannerTopOnIdList, false);
        // 销毁猜你喜欢广告数据
        topOnAdShowController.destroyInfoFlowAds(fatherTopOnInfoFlowGuessYouLikeMddId, fatherTopOnInfoFlowGuessYouLikePosId, infoFlowAdGuessTopOnIdList, false);
        // 整个页面销毁才会释放所有模块资源
        if (getActivity() != null) {
            // sdk资源释放
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                // 销毁信息流资源
                topOnAdShowController.destroyAd(fatherMddId, fatherPosId);
                // 销毁topBanner资源
                topOnAdShowController.destroyAd(fatherTopOnInfoFlowBannerMddId, fatherTopOnInfoFlowBannerPosId);
                // 销毁猜你喜欢资源
                topOnAdShowController.destroyAd(fatherTopOnInfoFlowGuessYouLikeMddId, fatherTopOnInfoFlowGuessYouLikePosId);
            }
        }

    }


    /**
     * 解绑页面事件
     */
    private void detachedPermissionListener() {
        // Removes the listener registered in onAttach; both use this fragment's hashCode as the
        // key.
        if (mActivity != null && mActivity instanceof MainHomeActivity) {
            ((MainHomeActivity) mActivity).removePermissionListener(this.hashCode());
        }
    }


    /**
     * 生成信息流广告模块
     *
     * @param posId    广告位id
     * @param mddId    广告mddId
     * @param position 模块位置
     */
    private ModuleCategoryModel generateInfoFlowAdCategory(String posId, String mddId, int position) {
        // Builds a fake module of type 50000 that carries an ad config instead of content.
        ModuleCategoryModel categoryModel = new ModuleCategoryModel();
        categoryModel.setModuleType(50000);
        // The request id joins position id, mdd id, module position and current millis with
        // underscores: "p1", "m1" and position 4 give "p1_m1_4_" followed by the time. The fixed
        // string values fill the config's other slots.
        InfoFlowAdConfig adConfig = new InfoFlowAdConfig(posId, mddId, posId + "_" + mddId + "_" + position + "_" + System.currentTimeMillis(), tagPageId, false, "-1", "1", String.valueOf(position), "-1", 3, infoFlowAdViewModel.getModuleSensorsData());
        categoryModel.setInfoFlowAdConfig(adConfig);
        // The uuid is derived from the request id, so every ad entry has a distinct, non-empty
        // uuid.
        categoryModel.setUuid("this is info flow ad " + adConfig.getSdRequestId());
        return categoryModel;
    }


    /**
     * 信息流获取下一批数据滚动触发
     *
     * @param firstPosition        第一个可见的
     * @param lastPosition         最后一个可见的
     * @param currentPlatformModel 模块数据列表
     * @return 返回下一批数据对应配置
     */
    private List<InfoFlowAdConfig> getNextLoadInfoFlowAds(int firstPosition, int lastPosition, List<ModuleDataWrapper> currentPlatformModel) {
        // Picks the ad configs to load for a visible range: ad entries whose module sequence lies
        // between the first visible position and two past the last, and that have no cached ad
        // data yet.
        List<InfoFlowAdConfig> currentPlateformAds = new ArrayList<>();

        for (int i = 0; i < currentPlatformModel.size(); i++) {
            ModuleDataWrapper model = currentPlatformModel.get(i);
            if (model.getItemType() == 50000) {
                InfoFlowAdConfig data = model.getInfoFlowAdConfig();
                // Already requested ads are skipped, so scrolling back over an ad does not request
                // it again.
                boolean alreadyRequest = infoFlowAdViewModel.isExistCacheFlowAdData(data.getToponAdPosId(), data.getMddPlacementId(), data.getSdRequestId());
                //从第一个可见位置取到最后一个可见位置之后2条
                if (Integer.parseInt(data.getModuleSeq()) <= lastPosition + 2) {
                    if (Integer.parseInt(data.getModuleSeq()) >= firstPosition) {
                        if (!alreadyRequest)
                            currentPlateformAds.add(data);
                    }
                }
            }
        }

        return currentPlateformAds;
    }

    /**
     * 只要是关注或者取消关注，就注入日志
     *
     * @param lastState 关注状态
     * @param param     关注参数
     */
    private void handleFollowSubjLog(int lastState, RemoteParam param) {
        // Builds the follow log for a topic. The list position in the request param fills the
        // module fields, and "-1" is used when the position is invalid.
        int categoryPosition = -1;
        String moduleUuid = "-1";
        int originModuleItemPosition = -1;
        UuidParam followParam = null;
        if (param instanceof UuidParam) {
            followParam = (UuidParam) param;
        }
        // Requests that were not built with a UuidParam produce no log.
        if (followParam == null) {
            return;
        }
        if (ListUtils.isValidIndex(((UuidParam) param).getPosition(), moduleCategoryList)) {
            ModuleDataWrapper model = moduleCategoryList.get(followParam.getPosition());
            if (model != null) {
                categoryPosition = model.getItemPosition();
                moduleUuid = model.getUuid();
                originModuleItemPosition = model.getModuleItemPosition();
            }
        }
        // Value field: the topic uuid joined with the result state (1 success, 0 failure).
        String pValue = LogFormatter.joinObjects2(followParam.getUuid(), lastState);
        String pDiv = LogFormatter.joinStrings9Padded("-1", sysTabUuid, String.valueOf(categoryPosition), moduleUuid, String.valueOf(originModuleItemPosition), ActionCodes.CODE_DEFAULT, "-1", virtualTabUuid, actualTabUuid);

        //originFollow 为 1 时表示顶部专题的关注
        if (followParam.getOriginFollow() == 1)
            LogManager.addDefaultActionLog(context, logCategory, "c_subj_follow", pValue, pDiv);
        else
            LogManager.addDefaultActionLog(context, logCategory, "subj_follow", pValue, pDiv);
    }


    /**
     * 更新头条及猜你喜欢模块数据
     *
     * @param clearAll true时同时更新猜你喜欢数据
     */
    private void handleModuleDataUpdate(boolean clearAll) {
        // Refreshes headline (type 23) modules, and guess-you-like (type 24) modules too when
        // clearAll is true, for modules that report isNeedUpdateData. The results arrive in the
        // two observers above.
        if (viewModel == null) {
            return;
        }
        int itemPosition;
        int categoryListSize;
        ModuleDataWrapper model;
        for (itemPosition = 0, categoryListSize = moduleCategoryList.size(); itemPosition < categoryListSize; itemPosition++) {
            model = moduleCategoryList.get(itemPosition);
            if (model != null) {
                int itemType = model.getItemType();
                //1.更新头条数据
                if (itemType == 23) {
                    if (model.isNeedUpdateData()) {
                        // Each call observes a newly returned LiveData with the same observer and
                        // this fragment as owner.
                        viewModel.getHeadLineModule(new ModuleParam(model.getUuid())).observe(this, getHeadLineModuleObserver);
                    }
                }

                //2.更新猜你喜欢数据
                if (clearAll) {
                    if (itemType == 24) {
                        if (model.isNeedUpdateData()) {
                            // 每次刷新从最开始加载
                            ModuleParam param = new ModuleParam(model.getUuid(), 0, 20);
                            param.setCloseRecommendSwitch(PreferenceUtils.getBoolean("RECOMMEND_CONTENT_SWITCH", true) ? 0 : 1);
                            viewModel.getGuessVodList(param).observe(this, getGuessVodListObserver);
                        }
                    }
                }
            }
        }
    }


    /**
     * 处理瀑布流模块：水滴瀑布流模块交给 waterfallStreamModuleUiCase，
     * 其他瀑布流模块按 tab 建立子 Fragment 放入 viewPager
     */
    private void handleStaggeredModuleLogic() {
        // The waterfall wrapper comes from reorderModuleDataWrappers over the current list; null
        // means this list has no waterfall.
        ModuleDataWrapper moduleDataWrapper = ModuleDataBuilder.reorderModuleDataWrappers(moduleCategoryList);
        // Type 39 is the single waterfall list: it is bound to the ui case, the tab container and
        // ViewPager are hidden, and no sub-fragments are built.
        if (moduleDataWrapper != null && moduleDataWrapper.getItemType() == 39) {
            if (waterfallStreamModuleUiCase != null) {
                // Ad dedupe in the waterfall follows the same switch as list ads.
                waterfallStreamModuleUiCase.setDedupeAds(isEnableInfoFlowAd());
                waterfallStreamModuleUiCase.bindModule(moduleDataWrapper);
            }
            if (moduleAdapter != null) {
                moduleAdapter.setHasStaggeredModule(true);
            }
            tabContainerLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        // Tabs are built only when no waterfall is set up yet; after a first page clears
        // staggeredModuleDataWrapper, the next call builds them again.
        if (staggeredModuleDataWrapper == null && moduleDataWrapper != null) {
            List<StaggeredTabModel> waterfallModels = moduleDataWrapper.getStaggeredModels();
            if (waterfallModels != null && waterfallModels.size() > 0) {

                if (moduleAdapter != null) {
                    moduleAdapter.setHasStaggeredModule(true);
                }
                staggeredModuleDataWrapper = moduleDataWrapper;
                subTabModelList.addAll(waterfallModels);
                StaggeredTabModel staggeredTabModel;
                for (int i = 0; i < waterfallModels.size(); i++) {
                    staggeredTabModel = waterfallModels.get(i);
                    if (staggeredTabModel != null) {
                        int tmpType = staggeredTabModel.getType();
                        long waterUuid = staggeredTabModel.getWaterfallTabUuid();
                        BaseFragment fragment = null;

                        // Type 0 tabs use FragmentModuleStaggered; any other type uses
                        // FragmentModuleStaggeredOther. A cached fragment of the right class for
                        // the uuid is re-initialised with its new index; otherwise a new one is
                        // created.
                        if (tmpType == 0) {
                            FragmentModuleStaggered staggered = null;
                            if (fragmentHashMap.get(waterUuid) instanceof FragmentModuleStaggered) {
                                staggered = (FragmentModuleStaggered) fragmentHashMap.get(waterUuid);
                                if (staggered != null) {
                                    staggered.initBaseData(i);
                                }
                            }
                            if (staggered == null) {
                                staggered = FragmentModuleStaggered.create(i, tmpType, waterUuid);
                            }
                            // Every built tab starts with the top-end flag off; the scroll
                            // listener and firstInitStaggeredData set it later.
                            staggered.setTopEndItemShow(false);
                            staggered.setOnModuleStaggeredCallback(onModuleStaggeredCallback);
                            staggered.setFragmentModuleLog(fragmentModuleLog);
                            staggered.setModuleDataWrapper(staggeredModuleDataWrapper);
                            fragment = staggered;
                            subFragmentList.add(fragment);
                            fragmentHashMap.put(waterUuid, staggered);
                        } else {
                            FragmentModuleStaggeredOther other = null;
                            if (fragmentHashMap.get(waterUuid) instanceof FragmentModuleStaggeredOther) {
                                other = (FragmentModuleStaggeredOther) fragmentHashMap.get(waterUuid);
                                if (other != null) {
                                    other.initBaseData(i, tmpType, waterUuid);
                                }
                            }
                            if (other == null) {
                                other = FragmentModuleStaggeredOther.create(i, tmpType, waterUuid);
                            }
                            other.setTopEndItemShow(false);
                            other.setOnModuleStaggeredCallback(onModuleStaggeredCallback);
                            other.setFragmentModuleLog(fragmentModuleLog);
                            other.setModuleDataWrapper(staggeredModuleDataWrapper);
                            fragment = other;
                            subFragmentList.add(fragment);
                            fragmentHashMap.put(waterUuid, other);
                        }
                    }
                }

                viewPager.setVisibility(View.VISIBLE);
                // The adapter is told the lists changed before the offscreen limit is set from its
                // count, so the limit covers every tab.
                staggeredTabAdapter.setChange();
                viewPager.setOffscreenPageLimit(staggeredTabAdapter.getCount());
                slidingTabLayout.setViewPager(viewPager);
                // With more than one tab the tab bar is shown, and the ViewPager height is
                // adjusted once the tab layout has been measured.
                if (waterfallModels.size() > 1) {
                    tabContainerLayout.setVisibility(View.VISIBLE);
                    viewPager.setPadding(0, 0, 0, 0);
                    //按 tabLayout 的高度调整 viewPager
                    slidingTabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            int height = getSlidingTabLayout(FragmentModule2.this).getHeight();
                            // Posted so getHeight returns the measured value. Example: a 120 px
                            // tab layout with a 90 px sub height gives an adjust height of 30.
                            getViewPager(FragmentModule2.this).setAdjustHeight(height - FragmentModule2.this.getSlidingTabLayoutSubHeight(FragmentModule2.this));
                        }
                    });
                } else {
                    // With a single tab the bar is hidden, and a 7 dp top padding with no height
                    // adjustment is used instead.
                    tabContainerLayout.setVisibility(View.GONE);
                    viewPager.setPadding(0, DensityUtils.dp2px(getContext(), 7.0F), 0, 0);
                    viewPager.setAdjustHeight(0);
                }

                slidingTabLayout.setCurrentTab(0);
            }
        }

        // Without a waterfall both containers are hidden. Otherwise the first tab's data is loaded
        // after a delay.
        if (staggeredModuleDataWrapper == null) {
            tabContainerLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        } else {
            firstInitStaggeredData();
        }

    }


    /**
     * 处理View重新测量时，重置 FragmentModule2 Padding值
     */
    private void handleViewMeasure() {
        // Skipped while the view is gone or the list is empty, since the padding depends on shown
        // content.
        if (getView() == null || moduleCategoryList.isEmpty()) {
            return;
        }
        //重置view Padding
        getView().setPadding(0, getTotalTopPaddingByState(false), 0, 0);
        //重置tabbar
        onTabBarConfigEvent(false);
        //重置滚动值
        slidingTabLayoutStickyOffset = 0;
        consecutiveScrollerLayout.setStickyOffset(slidingTabLayoutStickyOffset);
    }

    /**
     * 顶部item处理
     */
    private void handlerTopItem(boolean needUpdateAdapter) {

        // Puts the anchor row at the top of the list. Every type 40000 entry is removed first,
        // then followScrollAnchorData is inserted at index 1 when the first item is the top banner
        // (type 21) and at index 0 otherwise.
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
            return;
        }

        List<ModuleDataWrapper> contentTopItema = new ArrayList<>();
        //判断数据是否为40000 类型再remove
        for (ModuleDataWrapper item : moduleCategoryList) {
            if (item.getItemType() == 40000) {
                contentTopItema.add(item);
            }
        }
        // Removing all 40000 entries first means repeated calls never show the anchor row twice.
        if (!contentTopItema.isEmpty())
            this.moduleCategoryList.removeAll(contentTopItema);

        //没有锚点数据不用往下走
        if (followScrollAnchorData == null) {
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
            return;
        }
        // Example: a list [banner, A, B] becomes [banner, anchor, A, B], and [A, B] becomes
        // [anchor, A, B].
        if (!moduleCategoryList.isEmpty() && moduleCategoryList.get(0) != null) {
            if (this.moduleCategoryList.get(0).getItemType() == 21) {
                this.moduleCategoryList.add(1, followScrollAnchorData);
            } else {
                this.moduleCategoryList.add(0, followScrollAnchorData);
            }
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
        } else {
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
        }
    }


    //topTips 是否显示&隐藏
    private void hideAndShowTopTips(boolean showTopTips) {
        // Fades the top tips bar in or out. A stored -1 hides it for good and drops the view
        // reference. Otherwise the bar reacts only when no time was stored, or the stored time is
        // more than six days old or in the future.
        if (topSetView == null) {
            return;
        }
        long timestamp = PreferenceUtils.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0L);
        if (timestamp == -1) {
            topSetView.setVisibility(View.GONE);
            topSetView = null;
            return;
        }
        // Example: a timestamp stored 3 days ago gives diff 3, so the bar stays as it is; 7 days
        // ago gives 7, so it may show again.
        int diff = DateUtils2.daysSince(timestamp);
        if (timestamp == 0 || diff < 0 || diff > 6) {
            if (showTopTips) {
                if (topSetView.getVisibility() != View.VISIBLE) {
                    // A fade starts only if no fade in that direction is running and the bar is
                    // not already in the target visibility.
                    if (mStartTopSetViewAnimator) {
                        topSetViewAnimator(true);
                    }
                }
            } else {
                if (topSetView.getVisibility() != View.GONE) {
                    if (mEndTopSetViewAnimator) {
                        topSetViewAnimator(false);
                    }
                }
            }
        }
    }


    /**
     * 初始化内容页
     */
    private void initContentPageController() {
        // Log source for the content-post controller. It maps a list position to the module's
        // sequence, uuid and item position, and answers "-1" or -1 for positions outside the list
        // or null entries.
        mContentPageLog = new BaseLogReporter() {
            @Override
            public Context getContext() {
                return FragmentModule2.this.getActivity();
            }

            @Override
            public String getTabId() {
                return FragmentModule2.getSysTabUuid2(FragmentModule2.this);
            }

            @Override
            public String getActualTabId() {
                return getTabLogInfo().getActualTabUuid();
            }

            @Override
            public String getVirtualTabId() {
                return getTabLogInfo().getVirtualTabUuid();
            }

            @Override
            public String getLogCategory() {
                return FragmentModule2.getLogCategory2(FragmentModule2.this);
            }

            @Override
            public String getModuleSeq(int position) {
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this) == null) {
                    return "-1";
                }
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return "-1";
                }
                ModuleDataWrapper moduleDataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (moduleDataWrapper == null) {
                    return "-1";
                }
                int moduleItemPosition = moduleDataWrapper.getModuleItemPosition();
                return String.valueOf(moduleItemPosition);
            }

            @Override
            public String getModuleId(int position) {
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this) == null) {
                    return "-1";
                }
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return "-1";
                }
                ModuleDataWrapper moduleDataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (moduleDataWrapper == null) {
                    return "-1";
                }

                return moduleDataWrapper.getUuid();
            }

            @Override
            public int getSeq(int position) {
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this) == null) {
                    return -1;
                }
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return -1;
                }
                ModuleDataWrapper moduleDataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (moduleDataWrapper == null) {
                    return -1;
                }
                return moduleDataWrapper.getItemPosition();
            }
        };
        // Post controller over the same module list. notifyItemChanged falls back to a full
        // refresh when the position is outside the adapter's range.
        mContentPageController = new PostListBase(getActivity(), this, mContentPageLog) {

            @Override
            public List getPostList() {
                return FragmentModule2.getModuleCategoryItems(FragmentModule2.this);
            }

            @Override
            public void notifyItemChanged(int position) {
                if (FragmentModule2.getModuleAdapter(FragmentModule2.this) != null) {
                    if (position >= 0 && position < FragmentModule2.getModuleAdapter(FragmentModule2.this).getItemCount()) {
                        FragmentModule2.getModuleAdapter(FragmentModule2.this).notifyItemChanged(position);
                    } else {
                        FragmentModule2.getModuleAdapter(FragmentModule2.this).notifyDataSetChanged();
                    }
                }
            }

            @Override
            public Object getPostItem(int position) {// position： item position
                // Returns the clickable payload of a list item: the article for content type 0,
                // the vod for type 1, otherwise the post model; null when none applies.
                if (position < 0 || position >= FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size()) {
                    return null;
                }
                ModuleDataWrapper data = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(position);
                if (data == null) {
                    return null;
                }
                HotContentModel hotContentModel = data.getHotContentModel();
                if (hotContentModel != null) {
                    int type = hotContentModel.getContentType();
                    if (type == 0) {
                        return hotContentModel.getArticleInfo();
                    } else if (type == 1) {
                        return hotContentModel.getVodInfo();
                    }
                } else if (data.getPostModel() != null) {
                    return data.getPostModel();
                }
                return null;
            }

        };

        // Post clicks keep the base handling and then open the auto-play page for the post;
        // returning true marks the click as handled.
        mContentListenerAdapter = new FeedListenerDispatcher(mContentPageLog) {

            @Override
            public boolean onPostClick(int position, PostModel postModel) {
                super.onPostClick(position, postModel);
                AutoVideoItem autoVideoItem = AutoVideoItem.parse(postModel);
                NewAutoPlayActivity.startPostAutoPlay(FragmentModule2.this.context, postModel.getUuid(), autoVideoItem);
                return true;
            }
        };
        // 设置权益响应
        mContentListenerAdapter.setOnRightsActionListener(rightsActionListener);
        mContentListenerAdapter.setOnExclusiveBenefitsModuleListener(exclusiveBenefitsModuleListener);
        // Must run after the view models and the adapter exist, which is why initView calls this
        // right after setting the adapter.
        mContentPageController.bindViewModels(mMemberPageViewModel, postViewModel, mVideoViewModel, mArticleViewModel);
        mContentPageController.attachListener(mContentListenerAdapter);
        moduleAdapter.setContentListenerAdapter(mContentListenerAdapter);
    }

    /**
     * Sets up the "set as top tab" tips bar when isNeedShowTopTips allows it for this tab. The
     * ViewStub is inflated only while it still has a parent, so a second call does not inflate it
     * twice.
     */
    private void initSetTopBar(View parentView) {
        long hideSetTopTime = PreferenceUtils.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0);
        if (isNeedShowTopTips(moduleTabUuid)) {
            ViewStub viewStub = parentView.findViewById(R.id.viewStubTopSet);
            if (viewStub.getParent() != null) {
                topSetView = viewStub.inflate();
                AppCompatButton btnShow = topSetView.findViewById(R.id.btnNotips);
                // The button label depends on whether a dismiss time was already stored (0 means
                // never dismissed).
                if (hideSetTopTime == 0) {
                    btnShow.setText("7天内不提示");
                } else {
                    btnShow.setText("不再提示");
                }
                btnShow.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // First dismissal stores the current time, which hides the bar for about a
                        // week through hideAndShowTopTips. A second dismissal stores -1, which
                        // hides it permanently.
                        long hideSetTopTime = PreferenceUtils.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0);
                        if (hideSetTopTime == 0) {
                            PreferenceUtils.putLong("TAB_SET_TOP_WITHIN_7_DAYS", System.currentTimeMillis());
                            LogManager.addDefaultActionLog(context, FragmentModule2.getLogCategory2(FragmentModule2.this), "top_tab_tips_click", "2", "-1");
                        } else {
                            PreferenceUtils.putLong("TAB_SET_TOP_WITHIN_7_DAYS", -1);
                            LogManager.addDefaultActionLog(context, FragmentModule2.getLogCategory2(FragmentModule2.this), "top_tab_tips_click", "3", "-1");
                        }
                        topSetView.setVisibility(View.GONE);
                        topSetView = null;
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                topSetView.findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // The settings button asks MainHomeViewModel to make this tab the top tab
                        // and stores -1, so the tips never return.
                        FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getSetTopBar().setValue(new TopTabSaveParam(FragmentModule2.getModuleTabUuid(FragmentModule2.this), getParentFragmentUuid()));
                        PreferenceUtils.putLong("TAB_SET_TOP_WITHIN_7_DAYS", -1);
                        LogManager.addDefaultActionLog(context, FragmentModule2.getLogCategory2(FragmentModule2.this), "top_tab_tips_click", "1", "-1");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            // The bar starts hidden; hideAndShowTopTips fades it in after enough scrolling.
            if (topSetView != null) {
                topSetView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds everything the page needs, in dependency order: view models and their observers, the
     * module RecyclerView and adapter, the content controller, the scroller and players, the
     * refresh layout, the waterfall, the ui cases, the tab pager, the ad controllers and the
     * banner effects.
     */
    private void initView(View view) {
        rootView = view;
        //构建模块ID
        tagPageId = String.valueOf("module_" + hashCode());
        // 获取viewModel
        viewModel = ViewModelProviders.of(this).get(FragmentModuleViewModel.class);
        // Most observers use the fragment as owner; the top-banner subscribe observer below uses
        // the view lifecycle owner.
        viewModel.getTabListResults().observe(this, getTabListObserver);
        viewModel.followTopicResult().observe(this, followTopicObserver);
        // 缓存
        cacheDataViewModel = ViewModelProviders.of(this).get(CacheDataViewModel.class);
        cacheDataViewModel.getModuleListCacheDataResult().observe(this, moduleListCacheObserver);
        // 会员详情页
        mMemberPageViewModel = ViewModelProviders.of(this).get(MemberPageViewModel.class);
        //视频
        mVideoViewModel = ViewModelProviders.of(this).get(VideoPlayViewModel.class);
        mArticleViewModel = ViewModelProviders.of(this).get(ArticleInfoViewModel.class);
        // 帖子
        postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        // The same follow observer serves both view models, so follows from posts and from modules
        // update the list alike.
        postViewModel.followTopicResult().observe(this, followTopicObserver);
        // 关注直播主播
        myFollowViewModel = ViewModelProviders.of(this).get(MyFollowViewModel.class);
        myFollowViewModel.followLiveAnchorObserver().observe(this, followLiveAnchorObserver);
        mVideoViewModel.vodThemeSubResult().observe(this, vodThemeSubObserver);
        mVideoViewModel.singleRecommendSubObserver().observe(this, singleRecommendSubObserver);
        mVideoViewModel.subscribeModuleObserver().observe(getViewLifecycleOwner(), subscribeModuleObserver);
        vipRightsVM = new ViewModelProvider(this).get(VipRightsViewModel.class);
        // Activity-scoped view models, shared with other fragments of the same activity; resetting
        // infoFlowAdViewModel affects them all.
        infoFlowAdViewModel = ViewModelProviders.of(requireActivity()).get(InfoFlowAdViewModel.class);
        mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);
        loadMoreDataView = view.findViewById(R.id.load_more_data_view);
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // Retry shows state 1 only when a network is available, but always starts a new
                // load.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    FragmentModule2.getStateLayout(FragmentModule2.this).setState(1);
                }
                FragmentModule2.this.loadModuleData(false);
            }
        });
        recyclerView = view.findViewById(R.id.recyclerview);
        // One RecycledViewPool per adapter class, kept in an activity-scoped view model, so module
        // pages of the same activity share view holders; onDestroyView detaches it again.
        RecyclerView.RecycledViewPool viewPool = ViewModelProviders.of(getActivity())
                .get(RecycleViewPoolViewModel.class).getViewPool(FragmentModuleAdapter.class.getName());
        recyclerView.setRecycledViewPool(viewPool);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Children return to the shared pool when the RecyclerView detaches, instead of staying
        // with this layout manager.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off because the ConsecutiveScrollerLayout scrolls the list; this is
        // why the page forwards scroll values by hand.
        recyclerView.setNestedScrollingEnabled(false);
        loadMoreDataItem = new ModuleDataWrapper();
        loadMoreDataItem.setItemType(20000);
        moduleAdapter = new FragmentModuleAdapter(mActivity, getChildFragmentManager(),
                moduleCategoryList, fragmentModuleLog) {

            @Override
            public boolean isPageDisplaying() {
                // Counts as displaying only when the fragment is visible, its activity is the top
                // of ActivityStack and the container is visible.
                boolean result = FragmentModule2.this.isFragmentVisible();
                boolean isTopActivity = FragmentModule2.this.getActivity() == ActivityStack.getInstance().getTop();
                return result && isTopActivity && FragmentModule2.this.isContainerVisiable;
            }
        };
        moduleAdapter.setVipModuleSignInCallBack(vipModuleSignInCallBack);
        moduleAdapter.setNewVipCardSignCallback(newVipCardSignCallback);
        moduleAdapter.setSignTaskLogListener(fragmentModuleLog.signTaskListener);
        moduleAdapter.setOnMemberInterestReceiveCallBack(fragmentModuleLog.interestReceiveListener);
        //多封面订阅，共用skin适配
        moduleAdapter.setSkinProvider(this);
        //绑定banner回调
        moduleAdapter.setOnAdapterViewListener(new FragmentModuleAdapter.OnAdapterViewListener() {
            @Override
            public void onAdapterViewAttached(MultiBannerView bannerView) {
                setupBanner(bannerView);
                //banner自动播放控制
                bannerView.setOnInterceptAutoRunListener(FragmentModule2.getTopBannerListener(FragmentModule2.this));
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) != null) {
                    FragmentModule2.getXadFloatUtil(FragmentModule2.this).setBannerView(bannerView);
                    if (FragmentModule2.getXadCallback(FragmentModule2.this) != null) {
                        bannerView.removePageChangeCallback(FragmentModule2.getXadCallback(FragmentModule2.this));
                        bannerView.addPageChangeCallback(FragmentModule2.getXadCallback(FragmentModule2.this));
                    }
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        moduleAdapter.setSubscribeCallBack(vodBannerThemeSubscribeCallBack);
        moduleAdapter.setOnFragmentModuleListener(this);

        moduleAdapter.setLogCategory(logCategory);
        moduleAdapter.setLogTabID(sysTabUuid);
        moduleAdapter.setTopBannerCallback(multiBannerCallback);
        recyclerView.setAdapter(moduleAdapter);
        initContentPageController();

        // Tab sizes in dp converted to pixels, used by the fade formula in the scroll listener.
        slidingTabLayoutHeight = DensityUtils.toPx(getContext(), 71.0F);
        slidingTabLayoutHeightOffset = DensityUtils.toPx(getContext(), 10.0F);
        slidingTabLayoutSubHeight = DensityUtils.toPx(getContext(), 30.0F);

        consecutiveScrollerLayout = view.findViewById(R.id.consecutive_scroller_layout);
        // Bottom padding equals getBottomSpaceHeight, keeping the last items clear of whatever
        // that space covers.
        consecutiveScrollerLayout.setPadding(consecutiveScrollerLayout.getPaddingLeft(),
                consecutiveScrollerLayout.getPaddingTop(),
                consecutiveScrollerLayout.getPaddingRight(), getBottomSpaceHeight());

        //自动播放
        moduleListPlayUtil = new BaseVideoScroller(recyclerView, moduleAdapter, linearLayoutManager);
        moduleListPlayUtil.setScrollContainer(consecutiveScrollerLayout);
        moduleListPlayUtil.setAdHideListener(new BaseVideoScroller.AdHideListener() {
            @Override
            public void onAdHide(List<String> ids) {
                // Compares each hidden id with the request id of every ad entry (type 50000) in
                // the list.
                if (ids == null) {
                    return;
                }

                List<InfoFlowAdConfig> adConfigList = new ArrayList<>();
                for (int i = 0; i < FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size(); i++) {
                    ModuleDataWrapper dataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(i);
                    if (dataWrapper.getItemType() == 50000) {
                        adConfigList.add(dataWrapper.getInfoFlowAdConfig());
                    }
                }
                if (adConfigList.isEmpty())
                    return;

                for (String id : ids) {
                    for (InfoFlowAdConfig config : adConfigList) {

                        if (config.getSdRequestId().equals(id)) {
                            // The ad's third-party info was recorded when it arrived; null makes the log use it.
                            FragmentModule2.getTopOnAdShowController(FragmentModule2.this).getAdConfigManager().onTopAdEvent(TopAdEventType.AD_PLAY, id, null);
                        }
                    }
                }

            }
        });
        moduleListPlayUtil.setScrollStopListener(new BaseVideoScroller.ScrollStopListener() {
            @Override
            public void onScrollStop() {
                FragmentModule2.this.startOrStopListItemAnim();
            }
        });
        // 滑动监听
        consecutiveScrollerLayout.setOnVerticalScrollChangeListener(onScrollChangeListener);

        // The refresh header stays invisible until it first moves in onHeaderMoving.
        vRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.vRefreshLayout);
        vRefreshHeader = (MddRefreshHeader) view.findViewById(R.id.vRefreshHeader);
        //默认不展示
        vRefreshHeader.setVisibility(View.INVISIBLE);
        changeRefreshHeaderStyle(isRefreshHeaderLightStyle);

        vRefreshHeader.setOnTouchPullZoomListener(onTouchPullZoomListener);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh clears every sub-fragment's data and empties the shared tab
                // lists in place. It then pauses visible banner video, resets the waterfall, tells
                // the tab adapter the lists changed and reloads the first page.
                for (BaseFragment fragment : (List<BaseFragment>) FragmentModule2.getSubFragmentList(FragmentModule2.this)) {
                    if (fragment != null) fragment.clearData();
                }
                FragmentModule2.getSubTabModelList(FragmentModule2.this).clear();
                FragmentModule2.getSubFragmentList(FragmentModule2.this).clear();
                FragmentModule2.accessPauseBannerVodAndResumeCover(FragmentModule2.this);
                if (FragmentModule2.getWaterfallStreamModuleUiCase(FragmentModule2.this) != null) {
                    FragmentModule2.getWaterfallStreamModuleUiCase(FragmentModule2.this).reset();
                }
                FragmentModule2.getStaggeredTabAdapter(FragmentModule2.this).setChange();
                FragmentModule2.this.loadModuleData(false);
            }
        });

        vRefreshLayout.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean mPercentDragging, float mPercent, int headerOffset, int mHeaderMeasuredHeight, int extendHeight) {
                // Header drag offset is published so other views can follow the pull.
                FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getXTranslationY().setValue((float) headerOffset);
                if (FragmentModule2.getVRefreshHeader(FragmentModule2.this).getVisibility() != View.VISIBLE) {
                    FragmentModule2.getVRefreshHeader(FragmentModule2.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset,
                          int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset,
                        footerHeight, extendHeight);
                // The sticky tab bar moves with the footer by the footer offset plus the stored
                // sticky offset.
                FragmentModule2.getConsecutiveScrollerLayout(FragmentModule2.this).setStickyOffset(offset + FragmentModule2.getSlidingTabLayoutStickyOffset(FragmentModule2.this));

            }

            @Override
            public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) != null) {
                    FragmentModule2.getXadFloatUtil(FragmentModule2.this).onRefreshStateChanged(oldState, newState);
                }
            }
        });

        // Refresh and load-more are blocked while the adapter needs to consume vertical scroll
        // itself.
        vRefreshLayout.setScrollBoundaryDecider(new com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return !FragmentModule2.getModuleAdapter(FragmentModule2.this).needConsumeVerticalScroll();
            }

            @Override
            public boolean canRefresh(View content) {
                return !FragmentModule2.getModuleAdapter(FragmentModule2.this).needConsumeVerticalScroll();
            }
        });

        vWaterfallStream = rootView.findViewById(R.id.vWaterfallStream);
        vLoadMoreWaterfallStream = rootView.findViewById(R.id.vLoadMoreWaterfallStream);
        // The waterfall ui case requires the host to be a BaseActivity; it gets its own
        // RecyclerView and load-more view from this layout.
        waterfallStreamModuleUiCase = new WaterfallStreamModuleUiCase((BaseActivity) getActivity(), this,
                vWaterfallStream, vLoadMoreWaterfallStream);
        waterfallStreamModuleUiCase.initRecyclerView();
        waterfallStreamModuleUiCase.setTrackParams(logCategory, sysTabUuid, virtualTabUuid, actualTabUuid);

        // Separate video player for the waterfall list. It auto-pauses according to
        // waterfallAutoPauseListener and shares the scroller container.
        autoPlayUtil = new VideoScrollPlayer(vWaterfallStream, vWaterfallStream.getAdapter(),
                vWaterfallStream.getLayoutManager());
        autoPlayUtil.setAutoPauseListener(waterfallAutoPauseListener);
        autoPlayUtil.setScrollContainer(consecutiveScrollerLayout);
        autoPlayUtil.setAdHideListener(new BaseVideoScroller.AdHideListener() {
            @Override
            public void onAdHide(List<String> ids) {

            }
        });
        autoPlayUtil.setScrollStopListener(new BaseVideoScroller.ScrollStopListener() {
            @Override
            public void onScrollStop() {
            }
        });
        // The waterfall's scroll events are forwarded to the same VideoScrollPlayer that drives
        // waterfall autoplay.
        waterfallStreamModuleUiCase.setScrollListener(autoPlayUtil);

        //领取会员权益相关的UI操作
        receiveRightsUiCase = new ReceiveRightsUiCase(requireContext(), this, vipRightsVM, this::showLoadingDialogAction,
                this::hideLoadingDialogAction, this::handleTokenExpiredAction, this::logRightsClickAction, this::logVipBuyShowAction, this::logVipBuyClickAction);
        //领取会员专享相关的UI操作
        receiveExclusiveBenefitsUiCase = new ReceiveExclusiveBenefitsUiCase(this, viewModel, mainHomeViewModel, fragmentModuleLog);

        // The tab helper and tab adapter get the shared subTabModelList and subFragmentList.
        tabContainerLayout = view.findViewById(R.id.tab_container_layout);
        slidingTabLayout = view.findViewById(R.id.sliding_tab_layout);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // WaterFlowTabHelper and StaggeredTabAdapter are handed the same subTabModelList instance that the
        // refresh listener clears.
        mTabHelper = new WaterFlowTabHelper(getContext(), slidingTabLayout, viewPager, subTabModelList);
        mTabHelper.setupTabLayout();

        staggeredTabAdapter = new StaggeredTabAdapter(getChildFragmentManager(), subTabModelList, subFragmentList);
        viewPager.setAdapter(staggeredTabAdapter);
        // Needs the RecyclerView, the list player and tagPageId, so it is created after them. Its
        // config manager takes the same log category and tab ids as the logs.
        topOnAdShowController = new InfoFlowAdAutoShowController(infoFlowAdViewModel, recyclerView, moduleListPlayUtil, this, tagPageId);
        topOnAdShowController.getAdConfigManager().setLogPageId(logCategory);
        topOnAdShowController.getAdConfigManager().setChannelId(sysTabUuid);
        topOnAdShowController.getAdConfigManager().setPositionId(virtualTabUuid);
        topOnAdShowController.getAdConfigManager().setSourceId(actualTabUuid);
        topOnAdShowController.setOnRecycleViewScrollListener(new InfoFlowAdAutoShowController.RecycleViewScrollListener() {
            @Override
            public void onAdClose(@Nullable String posKey, @Nullable String info) {
                // Removes the ad entry whose request id equals posKey, stopping at the first
                // match, so a closed ad leaves the list.
                if (posKey == null || posKey.isEmpty())
                    return;
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this).isEmpty())
                    return;

                for (int i = 0; i < FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size(); i++) {
                    ModuleDataWrapper dataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(i);
                    if (dataWrapper.getItemType() == 50000) {
                        InfoFlowAdConfig adConfigList = dataWrapper.getInfoFlowAdConfig();
                        if (adConfigList.getSdRequestId().equals(posKey)) {
                            DebugLog.printDebug(FragmentModule2.getLogTag(FragmentModule2.this), "移除对应的广告数据" + adConfigList.getSdRequestId());
                            FragmentModule2.getModuleCategoryItems(FragmentModule2.this).remove(dataWrapper);
                            FragmentModule2.getModuleAdapter(FragmentModule2.this).notifyDataSetChanged2();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScrolled2(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView == null)
                    return;

                if (recyclerView.getChildCount() <= 0)
                    return;

                try {
                    int firstVisibleItem = FragmentModule2.getLinearLayoutManager(FragmentModule2.this).findFirstVisibleItemPosition();
                    int lastVisibleItem = FragmentModule2.getLinearLayoutManager(FragmentModule2.this).findLastCompletelyVisibleItemPosition();
                    // -1 means no item is completely visible, so there is no range to load.
                    if (lastVisibleItem == -1)
                        return;

                    if (lastVisibleItem == FragmentModule2.getLastVisibleItemPosition(FragmentModule2.this))
                        return;

                    FragmentModule2.setLastVisibleItemPosition(FragmentModule2.this, lastVisibleItem);
                    DebugLog.printDebug(FragmentModule2.getLogTag(FragmentModule2.this), "moduleCategoryList firstVisible : LastVisible " + firstVisibleItem + ":" + FragmentModule2.getLastVisibleItemPosition(FragmentModule2.this));
                    FragmentModule2.accessLoadInfoFlowAdByPosition(FragmentModule2.this, firstVisibleItem, lastVisibleItem, FragmentModule2.getModuleCategoryItems(FragmentModule2.this));
                } catch (Exception e) {
                    DebugLog.printDebug(FragmentModule2.getLogTag(FragmentModule2.this), "moduleCategoryList i=" + e.toString());
                }
            }

            @Override
            public void onScrollStateChanged2(RecyclerView recyclerView, int newState) {

            }
        });

        topOnAdController = new ModuleTopOnAdController(infoFlowAdViewModel, topOnAdShowController, this);
        vipSignController = new FragmentModuleVipSignController(this);

        // Float effect for the top banner; the scroller is its anchor view.
        xadFloatUtil = new MainHomeBannerController(mainHomeViewModel, recyclerView, linearLayoutManager);
        xadFloatUtil.anchorView = consecutiveScrollerLayout;
        mainHomeViewModel.getXStartOrStopBanner().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Commands apply only while visible, with a view and a top banner as first item: 1
                // resumes, 0 starts video, any other value pauses.
                if (!isFragmentVisible())
                    return;

                if (getView() == null)
                    return;

                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this).isEmpty())
                    return;

                if (((ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(0)).getItemType() != 21) {
                    return;
                }

                try {
                    if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                        return;

                    if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                        return;

                    if (type.equals(1)) {
                        FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().resume();
                    } else if (type.equals(0)) {
                        FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().startVodPlay();
                    } else {
                        FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().pause();
                    }
                } catch (Exception ignored) {

                }


            }
        });

        mainHomeViewModel.getSvgaShowAndHideTitle().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True hides the banner title content and false shows it.
                if (!isFragmentVisible())
                    return;

                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;

                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;

                FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().setTitleContentVisible(!aBoolean);
            }
        });

        // Banner swipe tracking: the position at drag start and whether the banner was settling.
        // These decide the sign of the published offset and when svga data is published after a
        // swipe.
        xadCallback = new ViewPager2.OnPageChangeCallback() {
            // 拖动开始时的位置
            public int lastSettledPosition = 0;
            // 上个状态是否为2
            public boolean settling = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every callback does nothing while the fragment is hidden or no banner is bound.
                // This callback is shared by each banner bound in onAdapterViewAttached.
                if (!isFragmentVisible())
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;

                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().isEmpty())
                    return;

                // State 1 (dragging) records the start position; state 2 marks settling.
                if (state == 1) {
                    if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) != null && FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() != null) {
                        lastSettledPosition = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getCurrentItem();
                    }
                    settling = false;
                } else if (state == 2) {
                    settling = true;
                } else {//state=0时只有作2到0的回弹，不会作1到0的回弹，需要单独判断
                    // When a settle ends, svga data is published for the current item if it has an
                    // svga url and style type 0.
                    if (settling) {
                        int curPosition = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getCurrentItem();
                        String svgaUrl = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(curPosition).getSvgaUrl();
                        int styleType = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(curPosition).getStyleType();
                        if (!TextUtils.isEmpty(svgaUrl) && styleType == 0) {
                            XadShowData xadShowData = new XadShowData(svgaUrl, FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerOffset(), false, curPosition);
                            FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getSvgaIsShow().setValue(xadShowData);
                        }
                    }

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!isFragmentVisible())
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList() == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().isEmpty())
                    return;

                try {
                    String svgaUrl = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(position).getSvgaUrl();
                    TextUtils.isEmpty(svgaUrl);
                    if (positionOffset <= 1.0F) {
                        // Example with a drag starting at 2: position 2, offset 0.3 publishes 0.3;
                        // position 1, offset 0.7 publishes -(1 - 0.7) = -0.3.
                        if (lastSettledPosition == position) {//左对左
                            FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getXScrollXOffset().setValue(positionOffset);
                        } else {//左对右
                            FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getXScrollXOffset().setValue(-(1.0F - positionOffset));
                        }
                    }
                } catch (Exception e) {

                }


            }

            @Override
            public void onPageSelected(int position) {
                // Publishes svga data for the selected banner, or an empty url with offset -1 when
                // it has none or its style type is not 0.
                if (!isFragmentVisible())
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().isEmpty())
                    return;
                try {
                    String svgaUrl = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(position).getSvgaUrl();
                    int styleType = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(position).getStyleType();
                    if (!TextUtils.isEmpty(svgaUrl)&&(styleType == 0)) {
                        XadShowData xadShowData = new XadShowData(svgaUrl, FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerOffset(), false, position);
                        FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getSvgaIsShow().setValue(xadShowData);
                    } else {
                        XadShowData xadShowData = new XadShowData("", -1, false, position);
                        FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getSvgaIsShow().setValue(xadShowData);
                    }
                } catch (Exception ignored) {

                }
            }
        };
        // Runs last, after the views and view models it reads are set up.
        initSetTopBar(view);
    }


    /**
     * Inserts ad entries into one page of modules. Each countable module raises the running
     * interval, an existing ad entry resets it, and an ad goes in right after the module that
     * makes the interval equal the configured value.
     */
    private void insertInfoFlowAdModule(List<ModuleCategoryModel> moduleCategoryList) {
        DebugLog.printDebug(TAG, "handleInfoFlowAdModule invoke");
        // Ads need the switch on, complete ad config and a positive interval; otherwise the list
        // stays unchanged.
        if (!isEnableInfoFlowAd()) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule enableInfoFlowAd:false");
            return;
        }

        Integer adSource = infoFlowAdViewModel.getInfoFlowAdSource();
        String mddAdId = infoFlowAdViewModel.getInfoFlowMddId();
        String adPosId = infoFlowAdViewModel.getInfoFlowAdPid();
        Integer moduleAdMode = infoFlowAdViewModel.getModuleAdMode();
        // A missing ad mode defaults to 1.
        int adMode = moduleAdMode != null ? moduleAdMode : 1;
        int moduleShowInterval = infoFlowAdViewModel.getModuleShowInterval();

        if (mddAdId == null || adPosId == null || adSource == null || TextUtils.isEmpty(mddAdId) || TextUtils.isEmpty(adPosId) || moduleShowInterval <= 0) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule mddAdId is empty or adPosId is empty");
            return;
        }

        if (moduleCategoryList.isEmpty()) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule moduleCategoryList is empty");
            return;
        }

        // The ad controller is initialised on the first insertion and again when the position id
        // changes; the ids are saved for later release.
        if (!isLoadedModuleInfoFlowAd || !TextUtils.equals(lastInfoFlowAdPosId, adPosId)) {
            isLoadedModuleInfoFlowAd = true;
            //缓存原始广告位请求参数
            lastInfoFlowAdPosId = adPosId;
            lastInfoFlowMddId = mddAdId;

            topOnAdShowController.initAd(getActivity(), infoFlowAdViewModel.getInfoFlowMddUuid(), mddAdId, adPosId, true, adMode, adSource);
        }

        //信息流广告的 当前间隔（从上一个信息流广告或起始计算）
        int currentInterval = lastInfoFlowAdIncrement;
        DebugLog.printDebug(TAG, "handleInfoFlowAdModule 当前信息流广告的间隔已累计：" + currentInterval);

        // Example with interval 3, a carry of 0 and modules A to E: C brings the count to 3, so an
        // ad goes in after it. The loop then reaches that ad and resets to 0, D and E count 1 and
        // 2, and 2 is carried to the next page.
        for (int i = 0; i < moduleCategoryList.size(); i++) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule check data, i=" + i);
            ModuleCategoryModel current = moduleCategoryList.get(i);
            int moduleType = current.getModuleType();
            boolean needInsert = false;

            // Skipped modules neither count nor reset the interval.
            boolean needSkip = isSkipModuleCategory(current);
            if (needSkip) {
                DebugLog.printDebug(TAG, "handleInfoFlowAdModule current data 忽略");
            } else if (moduleType == 50000) {
                DebugLog.printDebug(TAG, "handleInfoFlowAdModule current data is 信息流广告，currentInterval重置为0");
                //遇到其他信息流广告，重置为0
                currentInterval = 0;
            } else {
                DebugLog.printDebug(TAG, "handleInfoFlowAdModule current data module type is " + moduleType);
                currentInterval++;
                DebugLog.printDebug(TAG, "handleInfoFlowAdModule current interval: " + currentInterval);
                //当信息流间隔达到广告位配置的间隔值，就需要展示信息流广告
                needInsert = currentInterval == moduleShowInterval;

                if (needInsert) {
                    DebugLog.printDebug(TAG, "handleInfoFlowAdModule 达到间隔数,需要插入广告Module currentInterval:" + currentInterval);
                }
            }

            if (needInsert) {
                int index = i + 1;
                ModuleCategoryModel infoFlowAdCategory = generateInfoFlowAdCategory(adPosId, mddAdId, index);
                if (index < moduleCategoryList.size()) {
                    DebugLog.printDebug(TAG, "handleInfoFlowAdModule insert info flow ad, index:" + index);
                    // The list grows during the loop, and the size is read again on each pass, so
                    // the new ad entry is visited on the next pass.
                    moduleCategoryList.add(index, infoFlowAdCategory);
                } else {
                    DebugLog.printDebug(TAG, "handleInfoFlowAdModule insert info flow ad in end");
                    moduleCategoryList.add(infoFlowAdCategory);
                }
            }
        }

        //最后，计数存起来
        lastInfoFlowAdIncrement = currentInterval;
    }

    /**
     * No ads in youth mode. Otherwise ads are on only when the parent is FragmentMainFirstTab with
     * entrance type 0.
     */
    private boolean isEnableInfoFlowAd() {
        if (UserSession.isYouthModeLoggedIn()) {
            return false;
        }
        boolean enableInfoFlowAd = false;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FragmentMainFirstTab) {
            TabEntrance entrance = ((FragmentMainFirstTab) parentFragment).getTabEntrance();
            enableInfoFlowAd = entrance != null && entrance.getEntranceType() == 0;
        }
        return enableInfoFlowAd;
    }

    /**
     * 是否在计算信息流广告间隔时跳过该模块：
     * uuid 为空、堆仔头条、瀑布流模块、新瀑布流模块、用户引导模块，或数据为空的模块
     *
     * @param categoryModel 数据模型
     * @return true 跳过，false 不跳过
     */
    private boolean isSkipModuleCategory(ModuleCategoryModel categoryModel) {
        // Modules that don't count toward the ad interval: empty uuid, the type 23, 30, 39 and 22
        // modules, or modules ModuleDataBuilder reports as empty.
        if (TextUtils.isEmpty(categoryModel.getUuid())) {
            DebugLog.printDebug(TAG, "isSkipModuleCategory uuid is empty");
            return true;
        }
        //堆仔头条
        if (categoryModel.getModuleType() == 23) {
            DebugLog.printDebug(TAG, "isSkipModuleCategory category type is 堆仔头条，跳过");
            return true;
        }
        //瀑布流模块
        if (categoryModel.getModuleType() == 30) {
            DebugLog.printDebug(TAG, "isSkipModuleCategory category type is 瀑布流模块，跳过");
            return true;
        }
        //新瀑布流模块
        if (categoryModel.getModuleType() == 39) {
            DebugLog.printDebug(TAG, "isSkipModuleCategory category type is 新瀑布流模块，跳过");
            return true;
        }
        //用户引导模块
        if (categoryModel.getModuleType() == 22) {
            DebugLog.printDebug(TAG, "isSkipModuleCategory category type is 用户引导模块，跳过");
            return true;
        }

        boolean isEmpty = ModuleDataBuilder.isModuleEmpty(categoryModel);
        return isEmpty;
    }

    /**
     * True when the list is empty or its last item is visible. Example: 12 items with last visible
     * position 11 give true, and 10 gives false.
     */
    private boolean isTopEndItemShow() {
        if (linearLayoutManager == null) {
            return false;
        }
        int total = moduleCategoryList != null ? moduleCategoryList.size() : 0;
        linearLayoutManager.findFirstVisibleItemPosition();
        int endVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        return total == 0 || endVisibleItemPosition >= (total - 1);
    }

    /**
     * Adapters from void methods to the Unit-returning functions that ReceiveRightsUiCase expects.
     */
    private Unit showLoadingDialogAction() {
        showLoadingDialog();
        return Unit.INSTANCE;
    }

    private Unit hideLoadingDialogAction() {
        hideLoadingDialog();
        return Unit.INSTANCE;
    }

    private Unit handleTokenExpiredAction() {
        handleTokenExpired();
        return Unit.INSTANCE;
    }

    /**
     * Log adapters that pass their arguments straight to the reporter; each returns Unit for the
     * Kotlin caller.
     */
    private Unit logRightsClickAction(String mddUuid, Integer moduleSeq, RightsModuleItemModel rightsItem, Integer onlyRead, Integer i) {
        fragmentModuleLog.reportRightsBannerClick(mddUuid, moduleSeq, rightsItem, onlyRead, i);
        return Unit.INSTANCE;
    }

    private Unit logVipBuyShowAction(String mddUuid, Integer onlyRead, Integer i) {
        fragmentModuleLog.reportVipBuyShow(mddUuid, onlyRead, i);
        return Unit.INSTANCE;
    }

    private Unit logVipBuyClickAction(String mddUuid, Integer onlyRead, Integer i) {
        fragmentModuleLog.reportVipBuyClick(mddUuid, onlyRead, i);
        return Unit.INSTANCE;
    }

    /**
     * Handles a rights button by its text. The login label opens login and logs; any text other
     * than the claim label is ignored; a claim needs a login, a uuid and an item before the ui
     * case requests it.
     */
    private void onReceiveRightsClick(String uuid, int moduleSequence, RightsModuleItemModel moduleItemModel, int btnStatus, String btnString) {
        //未登录去登陆
        if ("登录领取".equals(btnString)) {
            LoginRouter.showDefaultLoginDialog(requireContext());
            //登录领取上报
            if (fragmentModuleLog != null)
                fragmentModuleLog.reportRightsBannerClick(uuid, moduleSequence, moduleItemModel, btnStatus, 3);
            return;
        }
        if (!"立即领取".equals(btnString)) {
            return;
        }
        // Checks again for the claim label, since the label can be stale when the session ended.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(requireContext());
            //登录领取上报
            if (fragmentModuleLog != null)
                fragmentModuleLog.reportRightsBannerClick(uuid, moduleSequence, moduleItemModel, btnStatus, 3);
            return;
        }
        if (uuid == null || uuid.length() == 0 || moduleItemModel == null) {
            toastShort("参数异常");
            return;
        }
        String moduleUuid = null;
        // If reading the item uuid throws, moduleUuid stays null and the claim stops with a toast.
        try {
            Object moduleNameObj = moduleItemModel.getUuid();
            moduleUuid = moduleNameObj != null ? moduleNameObj.toString() : "";
        } catch (Exception unused) {
        }
        if (moduleUuid == null) {
            toastShort("参数异常");
            return;
        }
        //去领取
        ReceiveRightsUiCase caseExt = receiveRightsUiCase;
        if (caseExt != null)
            caseExt.requestReceiveRights(uuid, moduleSequence, moduleItemModel, btnStatus);
    }

    /**
     * Loads the ads chosen by getNextLoadInfoFlowAds at a width of screen width minus 28 dp; on a
     * 1080 px screen with density 3 that is 996 px.
     */
    private void loadInfoFlowAdByPosition(int start, int end, List<ModuleDataWrapper> moduleCategoryList) {
        if (moduleCategoryList.isEmpty()) {
            return;
        }

        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_HOME_MODULE_AD_GROUP_CONFIG", logCategory);

        List<InfoFlowAdConfig> nextLoadInfoFlowAds = getNextLoadInfoFlowAds(start, end, moduleCategoryList);
        if (nextLoadInfoFlowAds.size() == 0) {
            return;
        }
        int layoutWidth = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 28.0F);
        for (InfoFlowAdConfig adConfig : nextLoadInfoFlowAds) {
            topOnAdShowController.loadAd(adConfig, layoutWidth, 0);
            DebugLog.printDebug(TAG, "加载 moduleCategoryList i=" + adConfig.getModuleSeq() + " is 信息流广告");
        }
    }

    /**
     * 加载数据
     *
     * @param isLoadingMore 是否分页加载
     */
    private void loadModuleData(boolean isLoadingMore) {
        // A fresh load restarts at row 0 and reloads the followed anchors; paging reuses startRow.
        // Both request 10 modules and 10 waterfall rows.
        if (!isLoadingMore) {
            startRow = 0;
            loadFollowLiveAnchor();
        }
        TabListModulesParam param = new TabListModulesParam();
        param.setTabUuid(moduleTabUuid);
        param.setRows(10);
        param.setWaterfallRows(10);
        param.setStartRow(startRow);
        param.setCloseRecommendSwitch(
                PreferenceUtils.getBoolean("RECOMMEND_CONTENT_SWITCH", true) ? 0 : 1);
        // Asks the server for converted text when the app runs in the HK area.
        param.setTransformHKText(AppInfoModel.isHKArea(context));
        viewModel.getTabListEntity(param);
    }

    /**
     * Forwards uuid as tab id, an empty log category, tabName as refresh tab id, null tab log info
     * and the normal colour scheme.
     */
    public static FragmentModule2 newInstance(int moduleSequence, String uuid, String tabName, boolean hasMore) {
        return newInstance(moduleSequence, uuid, "", tabName, null, false);
    }

    /**
     * 暂停可见 banner 的视频
     */
    private void pauseBannerVodAndResumeCover() {
        // 1. 检查 recyclerView 和 linearLayoutManager 是否初始化
        if (recyclerView == null || linearLayoutManager == null) {
            return;
        }
        // 2. 检查数据列表是否有效
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            return;
        }
        // 3. 计算需要遍历的子项范围
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return;
        }
        // Walks every visible position from first to last and pauses the current item of each top
        // banner (type 21) holder found.
        int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;
        for (int i = 0; i <= itemCount; i++) {
            int index = firstVisibleItemPosition + i;
            // 4. 验证索引有效性
            if (!ListUtils.isValidIndex(index, moduleCategoryList)) {
                continue;
            }
            // 5. 获取 ViewHolder
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder == null) {
                continue;
            }
            // 6. 处理 banner 类型
            if (moduleCategoryList.get(index).getItemType() == 21) {
                MultiBannerView multiBannerView = (MultiBannerView) holder.getView(R.id.banner_view);
                if (multiBannerView != null) {
                    multiBannerView.pauseCurrentItem();
                }
            }
        }
    }

    /**
     * 预加载列表中的第一个信息流广告
     *
     * @param moduleCategoryList dataList
     */
    private void preloadFirstInfoFlowAd(List<ModuleDataWrapper> moduleCategoryList) {
        // Loads only the first ad entry of the list and returns; the other ads load when they
        // scroll into range.
        if (moduleCategoryList.isEmpty()) {
            return;
        }
        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_HOME_MODULE_AD_GROUP_CONFIG", logCategory);

        int layoutWidth = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 28.0F);
        for (int i = 0; i < moduleCategoryList.size(); i++) {
            ModuleDataWrapper wrapper = moduleCategoryList.get(i);
            if (wrapper.getItemType() == 50000) {
                InfoFlowAdConfig infoFlowAdConfig = wrapper.getInfoFlowAdConfig();
                topOnAdShowController.loadAd(infoFlowAdConfig, layoutWidth, 0);
                DebugLog.printDebug(TAG, "预加载 moduleCategoryList i=" + infoFlowAdConfig.getModuleSeq() + " is 信息流广告");
                return;
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshListState() {
        // Full adapter refresh, skipped when the fragment is detached or has no view; used by
        // login, logout and member events.
        if (!isAdded()) {
            return;
        }
        if (getView() == null) {
            return;
        }
        if (moduleAdapter != null) {
            moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 释放所有信息流广告
     */
    private void releaseAllInfoFlowAdModule() {
        // Releases the ads of the current list entries in three groups, skipping empty groups.
        // Must run before the list is cleared, since the ids are read from it.
        if (infoFlowAdViewModel == null || topOnAdController == null) {
            return;
        }
        //内容流广告
        List<String> mddInfoFlowAdIds = new ArrayList<>();
        String mddInfoFlowMddId = replaceEmpty(lastInfoFlowMddId, "");
        String mddInfoFlowAdId = replaceEmpty(lastInfoFlowAdPosId, "");
        //顶部banner
        List<String> mddTopBannerpIds = new ArrayList<>();
        String mddTopBannerMddId = replaceEmpty(topOnAdController.getLastTopBannerMddId(), "");
        String mddTopBannerPid = replaceEmpty(topOnAdController.getLastTopBannerAdPid(), "");
        //猜你喜欢剧集广告
        List<String> guessMddAdIds = new ArrayList<>();
        String guessMddId = replaceEmpty(topOnAdController.getLastGuessMddId(), "");
        String guessAdId = replaceEmpty(topOnAdController.getLastGuessAdPidId(), "");
        //遍历当前有关的信息流广告
        for (ModuleDataWrapper moduleData : moduleCategoryList) {
            if (moduleData.getItemType() == 50000) {
                InfoFlowAdConfig infoFlowAdConfig = moduleData.getInfoFlowAdConfig();
                if (infoFlowAdConfig != null) {
                    mddInfoFlowAdIds.add(infoFlowAdConfig.getSdRequestId());
                }
            } else if (moduleData.getItemType() == 21) {
                List<MultiBannerModel> topAdBannerList = moduleData.getTopAdBannerList();
                if (topAdBannerList != null && !topAdBannerList.isEmpty()) {
                    for (MultiBannerModel bannerModel : topAdBannerList) {
                        InfoFlowAdConfig topOnRequestConfig = bannerModel.getTopOnRequestConfig();
                        if (topOnRequestConfig == null) {
                            continue;
                        }
                        mddTopBannerpIds.add(topOnRequestConfig.getSdRequestId());
                    }
                }
            }
            //猜你喜欢剧集广告
            else if (moduleData.getItemType() == 24) {
                List<GuessYouLikeDramaModel> guessYouLikeDramaModels = moduleData.getGuessYouLikeDramaAds();
                if (guessYouLikeDramaModels != null && !guessYouLikeDramaModels.isEmpty()) {
                    for (GuessYouLikeDramaModel guessYouLikeDramaModel : guessYouLikeDramaModels) {
                        InfoFlowAdConfig topOnRequestConfig = guessYouLikeDramaModel.getTopOnRequestConfig();
                        if (topOnRequestConfig == null) {
                            continue;
                        }
                        guessMddAdIds.add(topOnRequestConfig.getSdRequestId());
                    }
                }
            }
        }
        //清除所有信息流广告
        if (!mddInfoFlowAdIds.isEmpty()) {
            topOnAdShowController.releaseAdsWithRequestIds(mddInfoFlowMddId, mddInfoFlowAdId, mddInfoFlowAdIds);
        }
        //清除所有顶部banner
        if (!mddTopBannerpIds.isEmpty()) {
            topOnAdShowController.releaseAdsWithRequestIds(mddTopBannerMddId, mddTopBannerPid, mddTopBannerpIds);
        }
        //清除所有猜你喜欢剧集广告
        if (!guessMddAdIds.isEmpty()) {
            topOnAdShowController.releaseAdsWithRequestIds(guessMddId, guessAdId, guessMddAdIds);
        }
    }


    /**
     * Logs impressions for the visible range, using the RecyclerView's on-screen rectangle so the
     * reporter can tell how much of each item shows.
     */
    private void saveItemShowLog() {
        LinearLayoutManager layoutManager = linearLayoutManager;
        if (layoutManager == null) return;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (firstPosition < 0 || lastPosition < 0) return;
        if (moduleCategoryList.size() <= 0) {
            return;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + recyclerView.getMeasuredWidth();
        rect.bottom = location[1] + recyclerView.getMeasuredHeight();
        fragmentModuleLog.logVisibleItems(rect, linearLayoutManager, moduleCategoryList, firstPosition, lastPosition);
    }

    /**
     * Shows or hides the load-more footer view; the scroll listener shows it before a page request
     * and every finished request hides it.
     */
    private void setEnableLoadMore(boolean isEnable) {
        if (isEnable) {
            loadMoreDataView.setVisibility(View.VISIBLE);
        } else {
            loadMoreDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs visible item animations with the page state. Holders get resume or pause, then each
     * item type starts or stops its own effect.
     */
    private void startOrStopListItemAnim() {
        if (recyclerView == null || linearLayoutManager == null || moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            return;
        }
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstPosition < 0 || lastPosition < 0) return;
        // Resume requires being on screen, resumed, with the module list not covered by the
        // waterfall and the fragment visible.
        boolean isNeedRefresh = isShowInScreen && isResumed() && isTopRecycleViewVisable && isFragmentVisible();
        int result = lastPosition - firstPosition;
        ModuleDataWrapper moduleDataWrapper;
        for (int i = 0; i <= result; i++) {
            int index = firstPosition + i;
            if (!ListUtils.isValidIndex(index, moduleCategoryList)) {
                continue;
            }
            final BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (baseHolder == null) continue;
            if (isNeedRefresh) {
                baseHolder.callPageResume();
            } else {
                baseHolder.callPagePause();
            }
            moduleDataWrapper = moduleCategoryList.get(index);
            if (moduleDataWrapper.getItemType() == 21) {//顶部banner置顶模块
                MultiBannerView bannerView = baseHolder.getView(R.id.banner_view);
                if (bannerView != null) {
                    // Top banners auto-scroll only while on screen, resumed and not covered; they
                    // ignore the fragment visibility flag.
                    if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                        bannerView.startAutoScroll();
                    } else {
                        bannerView.stopAutoScroll();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 26) {
                MarqueeView marqueeView = baseHolder.getView(R.id.marquee_view);
                if (marqueeView != null) {
                    // Marquees follow only on-screen and resumed state and keep running even when
                    // the waterfall covers the list.
                    marqueeView.setCanShowAnim(isShowInScreen && isResumed());
                    marqueeView.updateAnimState();
                }
                if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                    VodRecommendModuleView vodRecommendModuleView = baseHolder.getView(R.id.vod_recommend_view);
                    if (vodRecommendModuleView != null) {
                        vodRecommendModuleView.notifyAdapters();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 29) {
                SingleRecommendModuleView singleRecommendModuleView = baseHolder.getView(R.id.recommend_module_view);
                if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                    if (singleRecommendModuleView != null) {
                        singleRecommendModuleView.refreshButton();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 40000) {
                TopFollowAnchorAnimView topFollowAnchorAnimView = baseHolder.getView(R.id.top_follow_anchor_view);
                if (topFollowAnchorAnimView != null) {
                    topFollowAnchorAnimView.setAnimationEnabled(isShowInScreen && isResumed() && isTopRecycleViewVisable);
                }
            } else if (2703 == moduleDataWrapper.getItemType()) {//专题入口简版样式
                if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                    VodSimpleThemeView simpleThemeVodView = baseHolder.getView(R.id.simple_special_vod_view);
                    if (simpleThemeVodView != null) {
                        simpleThemeVodView.updateActionState();
                    }
                }
            } else if (2701 == moduleDataWrapper.getItemType()) {//专题入口banner样式
                // Banner-theme views always refresh their adapter, then resume or pause their
                // animation.
                VodBannerThemeView scrollThemeVodView = baseHolder.getView(R.id.scroll_special_vod_view);
                if (scrollThemeVodView != null) {
                    scrollThemeVodView.refreshAdapter();
                    if (isShowInScreen && isResumed() && isTopRecycleViewVisable) {
                        scrollThemeVodView.onResumeAnim();
                    } else {
                        scrollThemeVodView.onPauseAnim();
                    }
                }
            } else if (moduleDataWrapper.getItemType() == 10000) {
                MarqueeView marqueeView = baseHolder.getView(R.id.marquee_view);
                Marquee2TextView marquee2TextView = baseHolder.getView(R.id.tvSingleMarqueeView);
                if (marqueeView != null && marqueeView.getVisibility() == View.VISIBLE) {
                    marqueeView.setCanShowAnim(isShowInScreen && isResumed());
                    marqueeView.updateAnimState();
                }
                if (marquee2TextView != null && marquee2TextView.getVisibility() == View.VISIBLE) {
                    marquee2TextView.setStartOrCancel(isShowInScreen && isResumed());
                }
            } else if (moduleDataWrapper.getItemType() == 40) {
                ModuleSmallIconView moduleSmallIconView = baseHolder.getView(R.id.module_small_icon_view);
                if (moduleSmallIconView != null) {
                    moduleSmallIconView.setAnimationEnabled(isShowInScreen && isResumed() && isTopRecycleViewVisable);
                }
            }
        }
    }

    /**
     * Fades the tips bar to alpha 1 or 0 over 300 ms, cancelling any running fade first. The view
     * is captured at start, so a hide still finishes on that view even if topSetView is cleared
     * meanwhile.
     */
    private void topSetViewAnimator(final boolean isShowAnimator) {
        final float temp = isShowAnimator ? 1.0f : 0.0f;
        final View tipView = topSetView;
        topSetView.animate().cancel();
        topSetView.setAlpha(isShowAnimator ? 0.0f : 1.0f);
        topSetView.animate().alpha(temp).
                setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A show makes the bar visible when the fade starts and logs the show when it
                // ends; a hide sets it GONE when it ends.
                if (isShowAnimator) {
                    FragmentModule2.setStartTopSetViewAnimator(FragmentModule2.this, false);
                    FragmentModule2.getTopSetView(FragmentModule2.this).setVisibility(View.VISIBLE);
                } else {
                    FragmentModule2.setEndTopSetViewAnimator(FragmentModule2.this, false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShowAnimator) {
                    FragmentModule2.setStartTopSetViewAnimator(FragmentModule2.this, true);
                    LogManager.addDefaultActionLog(context, getLogCategory2(FragmentModule2.this), "top_tab_tips_show",
                            "-1", "-1");
                } else {
                    FragmentModule2.setEndTopSetViewAnimator(FragmentModule2.this, true);
                    tipView.setVisibility(View.GONE);
                }
            }
        }).start();
    }

    /**
     * First load of the page: needs visibility, a view and no earlier load; sets state 1 and
     * requests page one.
     */
    private void tryToLoadData() {
        if (isFragmentVisible() && getView() != null && !isDataInited) {
            isDataInited = true;
            stateLayout.setState(1);
            loadModuleData(false);
        }
    }

    /**
     * Sets the follow flag and follow animation on topic (6) and hot-topic (7) modules whose topic
     * uuid matches; the adapter refreshes only when one matched.
     */
    private void updateFollowStatus(String topicUuid, int isFollow) {
        if (TextUtils.isEmpty(topicUuid)) return;

        boolean hasData = false;
        for (int i = 0; i < moduleCategoryList.size(); i++) {
            ModuleDataWrapper data = moduleCategoryList.get(i);
            if (data == null) continue;
            if (data.getModuleType() == 6) {//话题
                TopicInfoModel topicInfoModel = data.getTopicInfoModel();
                if (topicInfoModel == null || !topicUuid.equals(topicInfoModel.getUuid())) continue;
                moduleCategoryList.get(i).getTopicInfoModel().setIsFollow(isFollow);
                moduleCategoryList.get(i).getTopicInfoModel().setShowFollowAnim(true);
                hasData = true;
            } else if (data.getModuleType() == 7) {//热门话题
                TopicInfoModel topicInfoModel = data.getHotTopicInfoModel();
                if (topicInfoModel == null || !topicUuid.equals(topicInfoModel.getUuid())) continue;
                moduleCategoryList.get(i).getHotTopicInfoModel().setIsFollow(isFollow);
                moduleCategoryList.get(i).getHotTopicInfoModel().setShowFollowAnim(true);
                hasData = true;
            }
        }
        if (hasData) {
            moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A login marks the next return for a reload, re-enables the VIP open animation and refreshes
     * the list. The live default tab also reloads its followed anchors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(AckEvent event) {//登录事件
        isLoginOrLogoutHappen = true;

        if (vipSignController != null) {
            FragmentModuleVipSignController.Companion.setShowOpenAnim(true);
            vipSignController.applyShowOpenAnim(moduleCategoryList);
        }

        refreshListState();

        // 登录后刷新关注主播数据源（仅在直播Tab展示关注主播）
        if (myFollowViewModel != null && UserSession.isLoggedIn() && isLiveDefaultTab(moduleTabUuid)) {
            myFollowViewModel.getFollowLiveAnchor();
        }
    }

    /**
     * A logout does the same marking and also removes the anchor row, since followed anchors
     * belong to the old session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(PauseEvent event) {//登出事件
        isLoginOrLogoutHappen = true;

        if (vipSignController != null) {
            FragmentModuleVipSignController.Companion.setShowOpenAnim(true);
            vipSignController.applyShowOpenAnim(moduleCategoryList);
        }

        if (moduleCategoryList != null && followScrollAnchorData != null) {
            moduleCategoryList.remove(followScrollAnchorData);
            followScrollAnchorData = null;
        }
        refreshListState();
    }

    /**
     * State 1 is ignored; any other state mutes every visible top banner (view type 21).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioActionEvent(ToggleEvent3 statusEvent) {
        if (statusEvent.getState() == 1) return;
        if (recyclerView == null || linearLayoutManager == null || moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            return;
        }
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstPosition < 0 || lastPosition < 0) return;
        final int result = lastPosition - firstPosition;
        for (int i = 0; i <= result; i++) {
            final BaseHolder baseHolder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(firstPosition + i);
            if (baseHolder != null) {
                if (baseHolder.getItemViewType() == 21) {
                    MultiBannerView carouselView = baseHolder.getView(R.id.banner_view);
                    if (carouselView != null) {
                        carouselView.setMuted();
                    }
                }
            }
        }
    }

    /**
     * Passes dialog visibility to the list player, which can use it to hold playback while a
     * dialog shows.
     */
    public void changeDialogVisibleStatus(boolean isDialogVisible, String tag) {
        if (moduleListPlayUtil != null) {
            moduleListPlayUtil.changeDialogVisibleStatus(isDialogVisible, tag);
        }
    }

    /**
     * The dark theme of the refresh header is turned off for the scroll-up style and on otherwise.
     */
    @Override
    public void changeRefreshHeaderStyle(boolean isScrollUp) {
        super.changeRefreshHeaderStyle(isScrollUp);
        if (vRefreshHeader != null) {
            if (isScrollUp) {
                vRefreshHeader.disableDarkTheme();
            } else {
                vRefreshHeader.enableDarkTheme();
            }
        }
    }

    /**
     * Finds an ad config by request id for the ad controllers. The search goes through banner ad
     * lists (21), guess-you-like ad lists (24) and ad entries (50000) in list order, returning the
     * first match or null.
     */
    @Nullable
    @Override
    public InfoFlowAdConfig findAdConfig(@NotNull String adRequestId) {
        if (TextUtils.isEmpty(adRequestId)) return null;
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) return null;
        InfoFlowAdConfig output = null;
        for (ModuleDataWrapper entity : moduleCategoryList) {
            if (entity.getItemType() == 21) {
                output = MultiBannerModel.findAdConfigByRequest(adRequestId, entity.getTopAdBannerList());
                if (output != null) {
                    return output;
                }
            } else if (entity.getItemType() == 24) {//猜你喜欢
                output = GuessYouLikeDramaModel.findAdConfigByRequest(adRequestId, entity.getGuessYouLikeDramaAds());
                if (output != null) {
                    return output;
                }
            } else if (entity.getItemType() == 50000) {
                InfoFlowAdConfig config = entity.getInfoFlowAdConfig();
                if (config != null && TextUtils.equals(config.getSdRequestId(), adRequestId)) {
                    return config;
                }
            }
        }
        return output;
    }

    /**
     * Looks up a skin block for the current scheme (2 black-gold, 1 otherwise) and casts it to the
     * caller's type unchecked.
     */
    @Override
    public <T extends SkinBlock> T findBlockSkin(int viewId) {
        int theme = isBlackGoldColor ? 2 : 1;

        SkinBlock skinBlock = SkinUtils.INSTANCE.findBlockSkin(theme, viewId);
        return skinBlock == null ? null : (T) skinBlock;
    }

    /**
     * Keeps topic flags in step with follows made anywhere; the follow observer posts this event
     * too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followEvent(FollowTopicEvent bean) {//关注事件
        String uuid = bean.getUuid();
        int isFollow = bean.getIsFollow();
        updateFollowStatus(uuid, isFollow);
    }

    /**
     * Returns the browse-mission stub, or null before the view is created.
     */
    @Override
    public ViewStub getFloatViewStub() {
        if (rootView == null) return null;
        return (ViewStub) rootView.findViewById(R.id.viewStubBrowseMission);
    }

    /**
     * Created on first use; it requires the host activity to be an AppCompatActivity.
     */
    public ModuleCollectionController getModuleCollectionController() {
        if (moduleCollectionController == null) {
            moduleCollectionController = new ModuleCollectionController(this, (AppCompatActivity) getActivity());
        }
        return moduleCollectionController;
    }

    @Nullable
    @Override
    public Skin getSkin() {
        int theme = isBlackGoldColor ? 2 : 1;
        return SkinUtils.INSTANCE.getSkin(theme);
    }

    /**
     * Closing the anchor row clears followScrollAnchorData and removes the first type 40000 entry.
     * An empty list returns before the adapter refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCloseFollowAnchorEvent(DismissEvent dismissEvent) {
        ModuleDataWrapper removeObj = null;
        followScrollAnchorData = null;
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) return;
        for (ModuleDataWrapper vodSubscribeRelateInfo : moduleCategoryList) {
            if (vodSubscribeRelateInfo.getItemType() == 40000) {
                removeObj = vodSubscribeRelateInfo;
                break;
            }
        }
        if (removeObj != null) {
            moduleCategoryList.remove(removeObj);
        }
        moduleAdapter.notifyDataSetChanged();
    }

    /**
     * Status 0 updates vod subscriptions and status 1 updates event subscriptions. Visible states
     * are redrawn only when the controller reports a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerVodSubscribeEvent(TaskEvent event) {//剧集订阅或取消订阅动作
        if (event.getStatus() == 0) {
            if (getModuleCollectionController().handlerVodSubscribeEvent(event, moduleCategoryList) && moduleAdapter != null) {
                getModuleCollectionController().refreshAllSubscribeStatus(moduleCategoryList, linearLayoutManager);
            }
        } else if (event.getStatus() == 1) {//活动
            if (getModuleCollectionController().handlerEventSubscribeEvent(event, moduleCategoryList) && moduleAdapter != null) {
                getModuleCollectionController().refreshAllSubscribeStatus(moduleCategoryList, linearLayoutManager);
            }
        }
    }


    /**
     * Visibility follows isShowing(); the follow-up work runs when the main queue is idle, and the
     * list player is told about the first initialisation.
     */
    @Override
    public void onTabChange(boolean isFirstInitialize,int tabUid, int lastIndex, int currentIndex) {
        super.onTabChange(isFirstInitialize,tabUid, lastIndex, currentIndex);
        // The page loads and plays while it is the selected tab of a showing container.
        setFragmentVisible(isShowing());

        Looper.myQueue().addIdleHandler(() -> onTabChangeIdle(tabUid, isFirstInitialize, lastIndex, currentIndex));

        if (isFirstInitialize) {
            if (moduleListPlayUtil != null) {
                moduleListPlayUtil.notifyTabChange("onTabChange");
            }
        }
    }

    /**
     * After a tab switch, the visible items' animations follow the new on-screen state, and a tab
     * that came on screen loads its followed live anchors. Runs once (returns false).
     */
    private boolean onTabChangeIdle(int tabUid, boolean isFirstInitialize, int lastIndex, int currentIndex) {
        startOrStopListItemAnim();
        if (isShowInScreen) {
            loadFollowLiveAnchor();
        }
        return false;
    }

    /**
     * 只有直播默认tab，才加载关注的直播主播
     */
    public void loadFollowLiveAnchor() {
        // Loads followed anchors only on the live default tab, with a view model, a login and no
        // call in the last 1000 ms under this throttle key.
        if (!isLiveDefaultTab(moduleTabUuid)) {
            return;
        }
        if (myFollowViewModel == null) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (!ClickThrottle.isAllowed("loadFollowLiveAnchor", 1000L)) {
            return;
        }
        myFollowViewModel.getFollowLiveAnchor();
    }

    /**
     * Frees a tab that went off screen: ads are released before the list is cleared, sub-fragments
     * and waterfall are reset, and isDataInited is cleared so the next show reloads.
     */
    @Override
    public void onChangeTabViewRecycled() {
        if (isShowInScreen) {
            return;
        }
        if (moduleAdapter != null && subFragmentList != null) {
            releaseAllInfoFlowAdModule();
            for (BaseFragment fragment : subFragmentList) {
                if (fragment != null) {
                    fragment.clearData();
                }
            }
            followScrollAnchorData = null;
            staggeredModuleDataWrapper = null;
            if (waterfallStreamModuleUiCase != null) {
                waterfallStreamModuleUiCase.reset();
            }
            moduleCategoryList.clear();
            moduleAdapter.notifyDataSetChanged2();
            isDataInited = false;
        }
    }

    /**
     * Reapplies density and then, 300 ms later, recomputes item sizes and redraws both lists for
     * the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DensityUtils.applyDensity(getActivity());
        DensityUtils.restoreDensity(getActivity());
        if (moduleAdapter != null) {
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moduleAdapter.refreshScreenSize();
                        moduleAdapter.refreshLayout(linearLayoutManager, recyclerView);
                        moduleAdapter.notifyDataSetChanged2();
                        if (waterfallStreamModuleUiCase != null) {
                            waterfallStreamModuleUiCase.refreshAdapter();
                        }
                    }
                }, 300L);
            }
        }
    }

    /**
     * Resumes both players and reloads the followed anchors.
     */
    @Override
    public void videoListPageShow() {
        if (moduleListPlayUtil != null) {
            moduleListPlayUtil.resume();
        }
        if (autoPlayUtil != null) {
            autoPlayUtil.resume();
        }
        loadFollowLiveAnchor();
    }

    /**
     * Pauses both players and stops item animations.
     */
    @Override
    public void videoListPageHide() {
        if (moduleListPlayUtil != null) {
            moduleListPlayUtil.pause();
        }
        if (autoPlayUtil != null) {
            autoPlayUtil.pause();
        }
        startOrStopListItemAnim();
    }

    /**
     * Players start playing when the page becomes visible. With data loaded, a visible page
     * refreshes stale data and resumes, and a hidden one pauses. tryToLoadData then covers the
     * first load, and the reporter logs only while visible.
     */
    @Override
    public void setFragmentVisible(boolean isFragmentVisible) {
        super.setFragmentVisible(isFragmentVisible);
        if (isFragmentVisible) {
            if (moduleListPlayUtil != null) {
                moduleListPlayUtil.play();
            }
            if (autoPlayUtil != null) {
                autoPlayUtil.play();
            }
        }
        if (getView() != null && isDataInited) {
            if (isFragmentVisible) {
                // true here refreshes guess-you-like modules as well as headlines.
                backToRefreshData(true);
                videoListPageShow();

                if (waterfallStreamModuleUiCase != null) {
                    waterfallStreamModuleUiCase.onFragmentVisible();
                }
            } else {
                videoListPageHide();
            }
        }
        tryToLoadData();
        if (fragmentModuleLog != null) {
            fragmentModuleLog.setEnabled(isFragmentVisible());
        }
    }

    /**
     * Registers for MainHomeActivity permission results under this fragment's hashCode;
     * detachedPermissionListener removes it.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
        if (mActivity != null && mActivity instanceof MainHomeActivity) {
            ((MainHomeActivity) mActivity).addPermissionListener(hashCode(), this);
        }
    }

    /**
     * EventBus registration spans onCreate to onDestroy, longer than the view, so handlers check
     * for null views and lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    /**
     * Inflates without a parent, reads the tab uuid and colour scheme from the arguments, then
     * sets up log ids and the reporter before initView. onCreate of the content controller comes
     * after initView, which creates it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_module2, null);
        // 记录栏目id
        if (getArguments() != null) {
            moduleTabUuid = getArguments().getString("moduleTabUuid");
            isBlackGoldColor = getArguments().getBoolean("isBlackGoldColor");
        }

        logCategory = getTabLogInfo().getLogCategory();
        sysTabUuid = getTabLogInfo().getSysTabUuid();
        virtualTabUuid = getTabLogInfo().getVirtualTabUuid();
        actualTabUuid = getTabLogInfo().getActualTabUuid();
        fragmentModuleLog = new ModuleLogReporter(getContext());
        fragmentModuleLog.setEnabled(isFragmentVisible());
        fragmentModuleLog.setCategory(logCategory);
        fragmentModuleLog.setTabId6(sysTabUuid);
        fragmentModuleLog.setVirtualTabId3(virtualTabUuid);
        fragmentModuleLog.setActualTabId3(actualTabUuid);
        initView(view);
        mContentPageController.onCreate(savedInstanceState);
        return view;
    }

    /**
     * Second chance for the first load, once the view and activity are ready.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryToLoadData();
    }

    /**
     * Sends a follow request with the topic's current follow state as originFollow and the list
     * position; handleFollowSubjLog later reads both.
     */
    @Override
    public void onTopicFollowBtnClick(int position, TopicInfoModel topicInfoModel) {
        if (!checkLogin()) {
            return;
        }
        if (topicInfoModel == null) {
            return;
        }
        UuidParam uuidParam = new UuidParam();
        uuidParam.setUuid(topicInfoModel.getUuid());
        uuidParam.setOriginFollow(topicInfoModel.getIsFollow());
        uuidParam.setPosition(position);
        viewModel.followTopicParam(uuidParam);
    }

    /**
     * Both permission paths forward to the collection controller only when it has been created.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (moduleCollectionController != null) {
            moduleCollectionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onMddRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        if (moduleCollectionController != null) {
            moduleCollectionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returning to a visible page refreshes stale data (headlines only) and resumes playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible() && getView() != null) {
            backToRefreshData(false);
            videoListPageShow();
        }
    }

    /**
     * Pausing stops playback and item animations and pauses the banner float effect.
     */
    @Override
    public void onPause() {
        super.onPause();
        videoListPageHide();

        if (xadFloatUtil != null) {
            xadFloatUtil.pause();
        }
    }

    /**
     * Stops any fling so the list doesn't keep scrolling while stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    /**
     * 去掉View的引用
     */
    @Override
    public void onDestroyView() {
        // Ads are destroyed before the list is cleared, because the destroy reads request ids from
        // the list; then adapter callbacks and the shared view pool are detached.
        if (recyclerView != null && moduleAdapter != null) {
            destroyAllInfoFlowAdModule();
            moduleAdapter.setSubscribeCallBack(null);
            moduleCategoryList.clear();
            moduleAdapter.notifyDataSetChanged();
            recyclerView.setRecycledViewPool(null);
            moduleAdapter.setOnAdapterViewListener(null);
            moduleAdapter.setOnFragmentModuleListener(null);
            moduleAdapter.setContentListenerAdapter(null);
            moduleAdapter.setNewVipCardSignCallback(null);
            moduleAdapter.clearVerticalScrollConsumeCallback();
        }
        // The waterfall ui case is reset, released and dropped; later calls find it null.
        if (waterfallStreamModuleUiCase != null) {
            waterfallStreamModuleUiCase.reset();
            waterfallStreamModuleUiCase.release();
            waterfallStreamModuleUiCase = null;
        }
        super.onDestroyView();
        mContentPageController.onDestroy();
        detachedPermissionListener();
        vodBannerThemeSubscribeCallBack = null;
    }

    /**
     * Undoes what outlives the view: EventBus, ad controller, players, banner float effect, the
     * scroller listener, VIP sign listeners and open dialogs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        mTopBannerOnInterceptAutoRunListener = null;
        onScrollChangeListener = null;

        mContentPageLog = null;

        if (topOnAdShowController != null) {
            topOnAdShowController.onDestroy();
        }

        if (moduleListPlayUtil != null) {
            moduleListPlayUtil.release();
        }

        if (autoPlayUtil != null) {
            autoPlayUtil.release();
        }

        if (xadFloatUtil != null) {
            xadCallback = null;
            xadFloatUtil.release();
            xadFloatUtil = null;
        }
        if (consecutiveScrollerLayout != null) {
            consecutiveScrollerLayout.setOnVerticalScrollChangeListener(null);
        }
        if (vipSignController != null) {
            vipSignController.clearListeners();
        }

        if (receiveExclusiveBenefitsUiCase != null) {
            receiveExclusiveBenefitsUiCase.dismissDialogs();
        }
        detachedPermissionListener();
    }

    /**
     * 重新加载数据
     */
    public void refreshRecyclerView(long delay) {
        // Delay 0 scrolls to top at once; otherwise the scroll is posted on the refresh layout
        // after the delay. Both reset the parent's top view style.
        if (delay == 0) {
            scrollToTop();
            //重置顶部view的状态值
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof FragmentMainFirstTab) {
                ((FragmentMainFirstTab) parentFragment).resetTopViewStyle();
            }
        } else {
            vRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToTop();
                    //重置顶部view的状态值
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof FragmentMainFirstTab) {
                        ((FragmentMainFirstTab) parentFragment).resetTopViewStyle();
                    }
                }
            }, delay);
        }
    }

    /**
     * Skipped while state 1 is shown. Otherwise it stops both lists, scrolls everything to the top
     * and starts an automatic refresh, whose listener reloads the first page.
     */
    @Override
    public void scrollToTop() {
        if (stateLayout != null && stateLayout.getState() == 1) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
        if (vWaterfallStream != null) {
            vWaterfallStream.stopScroll();
        }
        if (consecutiveScrollerLayout != null) {
            consecutiveScrollerLayout.scrollTo(0, 0);
        }
        if(linearLayoutManager!=null && !moduleCategoryList.isEmpty()){
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
        if(waterfallStreamModuleUiCase != null){
            waterfallStreamModuleUiCase.scrollToTop();
        }
        if (vRefreshLayout != null) {
            // No delay, a 300 ms animation, full drag rate, and animationOnly false, so the
            // refresh listener runs.
            vRefreshLayout.autoRefresh(0, 300, 1f, false);
        }
    }

    /**
     * Marks today as signed on the matching VIP module (type 35 or 43) and refreshes the list.
     * Then, at most once per 500 ms, it sets the dialog log listeners and shows either the mission
     * pop (last sign day with a pop) or the sign award dialog.
     */
    public void vipSignSuccess(TaskAwardResultModel taskAwardResultModel, int itemType) {
        if (taskAwardResultModel == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (moduleAdapter == null) {
            return;
        }
        ModuleDataWrapper targetModuleDataWrapper = null;
        TaskSignModel reachTaskModel = null;
        // Every module of the requested type is updated; the last one found supplies the target
        // and the reach task.
        for (ModuleDataWrapper moduleDataWrapper : moduleCategoryList) {
            if (itemType == 35
                    && moduleDataWrapper.getItemType() == 35) {
                if (moduleDataWrapper.getVipModuleSignTaskModel() == null) {
                    continue;
                }
                moduleDataWrapper.getVipModuleSignTaskModel().changeTodaySignStatus(true);
                moduleDataWrapper.getVipModuleSignTaskModel().setViewStatusOpen(false);
                reachTaskModel = moduleDataWrapper.getVipModuleSignTaskModel().getContinueSignInMission();
                targetModuleDataWrapper = moduleDataWrapper;
            } else if (itemType == 43
                    && moduleDataWrapper.getItemType() == 43) {
                if (moduleDataWrapper.getNewVipCardModuleModel() == null) {
                    continue;
                }
                moduleDataWrapper.getNewVipCardModuleModel().changeTodaySignStatus(true);
                MissionInfo missionInfo = moduleDataWrapper.getNewVipCardModuleModel().getMissionInfo();
                if (missionInfo != null) {
                    reachTaskModel = missionInfo.getContinueSignInMission();
                }
                targetModuleDataWrapper = moduleDataWrapper;
            }
        }


        moduleAdapter.notifyDataSetChanged2();

        if (!ClickThrottle.isAllowed("vipSignSuccess", 500L)) {
            return;
        }

        vipSignController.setClickCloseListener(new ModuleLogReporter.SignResultCallback(fragmentModuleLog, targetModuleDataWrapper, reachTaskModel));
        vipSignController.setClickRouteListener(new ModuleLogReporter.SignSuccessClickListener(fragmentModuleLog, targetModuleDataWrapper, reachTaskModel));

        // The list is already refreshed when no continuous-sign mission exists; only the dialog is
        // skipped.
        if (reachTaskModel == null) {
            return;
        }
        if (reachTaskModel.isSignLastDay() && reachTaskModel.getMissionPop() != null) {
            vipSignController.showMissionPop((BaseActivity) getActivity(), reachTaskModel.getMissionPop());
            fragmentModuleLog.onSignTipsShow(targetModuleDataWrapper, reachTaskModel, false);
        } else {
            vipSignController.showSignAwardDialog((BaseActivity) getActivity(), reachTaskModel, taskAwardResultModel);
            fragmentModuleLog.onSignTipsShow(targetModuleDataWrapper, reachTaskModel, true);
        }
    }

    /**
     * Argument keys. The tab uuid and colour keys match the literals read in onCreateView.
     */
    private static final String EXTRA_MODULE_TAB_UUID = "moduleTabUuid";
    private static final String REFRESH_LOG_CATEGORY = "logCategory";
    private static final String REFRESH_LOG_TAB_ID = "logTabID";
    private static final String EXTRA_IS_BLACK_GOLD_COLOR = "isBlackGoldColor";
    private static final String EXTRA_TAB_LOG_INFO = "tab_log_info";

    /**
     * Creates the page with its tab id, log category, refresh tab id, tab log info and colour
     * scheme stored as arguments.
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


    /**
     * After 500 ms, initialises the first waterfall tab's data, but only when the module list's
     * last item is visible by then; otherwise the scroll listener does it later.
     */
    private void firstInitStaggeredData() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isTopEndItemShow() == false) {
                    // 顶部末尾项未显示，不执行
                    return;
                }

                if (ListUtils.isValidIndex(0, subFragmentList)) {
                    Object object = subFragmentList.get(0);
                    if (object instanceof FragmentModuleStaggered) {
                        FragmentModuleStaggered fragmentModuleStaggered = (FragmentModuleStaggered) object;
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

    /**
     * Asks the cache view model for this tab's stored list; moduleListCacheObserver receives it.
     */
    private void initCacheData() {
        // 读取缓存数据
        cacheDataViewModel.getModuleListCacheData(moduleTabUuid);
    }

    /**
     * Maps null or empty to the given default.
     */
    private String replaceEmpty(String value, String defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Returns the live list shared with the adapter, not a copy.
     */
    public List<ModuleDataWrapper> getModuleCategoryList() {
        return moduleCategoryList;
    }

    /**
     * The fragment's root view serves as the pull-to-refresh base.
     */
    @Override
    public View getPullToRefreshBase() {
        return getView();
    }

    @Override
    public boolean isSupportTabNestedScroll() {
        return true;
    }

    /**
     * Replacing the view model does not move the observers registered in initView.
     */
    public void setViewModel(FragmentModuleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public FragmentModuleViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Full adapter refresh for outside callers.
     */
    public void notifyDataSetChanged() {
        moduleAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the waterfall wrapper directly; the scroll listener routes by its item type.
     */
    public void setStaggeredModuleDataWrapper(ModuleDataWrapper moduleDataWrapper) {
        this.staggeredModuleDataWrapper = moduleDataWrapper;
    }

    public ModuleDataWrapper getStaggeredModuleDataWrapper() {
        return staggeredModuleDataWrapper;
    }


    /**
     * Member info changes redraw the list so member-dependent items update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberInfoEvent(UserEvent event) {
        // 会员信息刷新回调，重新刷新列表状态
        refreshListState();
    }

    /**
     * Only sets a flag; the next backToRefreshData acts on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeRecommendContentSwitchEvent(FreeTimeFlagEvent freeTimeFlagEvent) {
        // 接收切换推荐内容开关的事件
        isChangeRecommendContent = true;
    }

    /**
     * Resets the activity-scoped ad view model, which affects every page that shares it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChildModelTimeEvent(LoadingStateEvent loadingStateEvent) {
        infoFlowAdViewModel.reset();
    }

    /**
     * Redraws the list when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipStatusEvent(ScrollTopEvent event) {
        refreshListState();
    }

    /**
     * Static accessors let the anonymous listeners and other classes read and write private state.
     * The setters change fields directly, without the side effects of the methods that normally
     * change them.
     */
    public static String getModuleTabUuid(FragmentModule2 fragmentModule2) {
        return fragmentModule2.moduleTabUuid;
    }

    public static boolean isBlackGoldColor(FragmentModule2 fragmentModule2) {
        return fragmentModule2.isBlackGoldColor;
    }

    public static WaterFlowTabHelper getTabHelper(FragmentModule2 fragmentModule2) {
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
     * Returns the live module list untyped; callers such as onAdClose remove entries from it
     * directly.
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

    /**
     * Writing the paging flags here changes whether the scroll listener requests the next page.
     */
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

    public static List getSubFragmentList(FragmentModule2 fragmentModule2) {
        return fragmentModule2.subFragmentList;
    }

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

    public static void setStaggeredModuleData(FragmentModule2 fragmentModule2, ModuleDataWrapper value) {
        fragmentModule2.staggeredModuleDataWrapper = value;
    }

    /**
     * Changes the offset of the next page request; a fresh load resets it to 0.
     */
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

    /**
     * The second int is used as the last visible position, not as a count.
     */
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

    /**
     * Releases ads read from the current list, so callers must invoke it before clearing the list.
     */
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

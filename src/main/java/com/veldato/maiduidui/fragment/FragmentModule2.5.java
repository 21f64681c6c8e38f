package com.veldato.maiduidui.fragment;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.widgets.ReceiveExclusiveBenefitsUiCase;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.adapter.StaggeredTabAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.uicase.ReceiveRightsUiCase;
import com.veldato.maiduidui.uicase.WaterfallStreamModuleUiCase;
import com.veldato.maiduidui.view.ModuleNewVipCardInnerSignView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.VipModuleSignTaskView;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController;
import com.veldato.maiduidui.viewmodel.ArticleInfoViewModel;
import com.veldato.maiduidui.viewmodel.CacheDataViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VipRightsViewModel;

import app.common.VideoScrollPlayer;
import app.common.BaseVideoScroller;
import app.common.MainHomeBannerController;
import common.TabHelper;

import java.util.ArrayList;
import java.util.List;

import app.common2.DebugLog;
import util.DensityUtils;

import app.mine.InfoFlowAdLogController;

import ad.ui.MddPermissionResultCallback;
import permission.PermissionResultListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import callback.FragmentModuleListener;
import app.callback.TopicInfoFollowListener;
import callback.VodBannerThemeSubscribeCallBack;

import ad.bean.InfoFlowAdConfig;
import ad.bean.XadShowData;
import ad.model.AdRequestInfo;

import app.banner.MultiBannerListener;
import app.module.log.ModuleLogReporter;
import app.core.ActivityStack;
import app.player.NetworkUtils;

import skin.SkinProvider;

public class FragmentModule2 extends BaseInnerTabFragment implements MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, FragmentModuleListener, InfoFlowAdLogController.AdConfigProvider, SkinProvider {
    private ModuleLogReporter fragmentModuleLog;
    private FragmentModuleViewModel viewModel;
    private CacheDataViewModel cacheDataViewModel;
    private VipRightsViewModel vipRightsVM;
    private MemberPageViewModel mMemberPageViewModel;
    private VideoPlayViewModel mVideoViewModel;
    private ArticleInfoViewModel mArticleViewModel;
    private PostViewModel postViewModel;
    private MyFollowViewModel myFollowViewModel;
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private MainHomeViewModel mainHomeViewModel;
    //领取会员权益相关
    private ReceiveRightsUiCase receiveRightsUiCase;
    //领取会员专享权益相关
    private ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase;

    private FrameLayout tabContainerLayout;
    private SlidingTabLayout slidingTabLayout;
    private ConsecutiveViewPager viewPager;
    private RecyclerView recyclerView;
    private ConsecutiveScrollerLayout consecutiveScrollerLayout;
    private StateLayout stateLayout;
    private FragmentModuleAdapter moduleAdapter;
    private View loadMoreDataView;
    private View rootView;
    private Activity mActivity;
    private LinearLayoutManager linearLayoutManager;
    private ModuleDataWrapper loadMoreDataItem;
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>();
    private final List<StaggeredTabModel> subTabModelList = new ArrayList<>();
    private final List<BaseFragment> subFragmentList = new ArrayList<>();
    private TabHelper mTabHelper;
    private StaggeredTabAdapter staggeredTabAdapter;
    private int slidingTabLayoutHeight, slidingTabLayoutHeightOffset, slidingTabLayoutSubHeight;
    private String actualTabUuid;
    private String virtualTabUuid;
    private String sysTabUuid;
    private String logCategory = "home_page";
    private ModuleTopOnAdController topOnAdController;
    private InfoFlowAdAutoShowController topOnAdShowController;

    private SmartRefreshLayout vRefreshLayout;

    // 瀑布流
    private RecyclerView vWaterfallStream;
    private LinearLayout vLoadMoreWaterfallStream;
    // 瀑布流管理
    private WaterfallStreamModuleUiCase waterfallStreamModuleUiCase;
    // 瀑布流自动播放
    private VideoScrollPlayer autoPlayUtil;

    private FragmentModuleVipSignController vipSignController;
    private MainHomeBannerController xadFloatUtil;
    private ViewPager2.OnPageChangeCallback xadCallback;
    private BaseVideoScroller moduleListPlayUtil;
    private String tagPageId;

    private MddRefreshHeader vRefreshHeader;

    public Observer moduleListCacheObserver;
    public Observer getTabListObserver;
    public Observer followTopicObserver;
    private Observer followLiveAnchorObserver;
    private ConsecutiveScrollerLayout.OnScrollChangeListener onScrollChangeListener;
    private MddRefreshHeader.OnTouchPullZoomListener onTouchPullZoomListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private Observer vodThemeSubObserver;
    private Observer singleRecommendSubObserver;
    private VodBannerThemeSubscribeCallBack vodBannerThemeSubscribeCallBack;
    private MultiBannerListener multiBannerCallback;
    private Observer subscribeModuleObserver;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener;
    private final VipModuleSignTaskView.SignInCallBack vipModuleSignInCallBack;
    private final ModuleNewVipCardInnerSignView.SignCallback newVipCardSignCallback;
    private BaseVideoScroller.AutoPauseListener waterfallAutoPauseListener;

    private void initView(View view) {
        rootView = view;
        //构建模块ID
        tagPageId = String.valueOf("module_" + hashCode());
        // 获取viewModel
        viewModel = ViewModelProviders.of(this).get(FragmentModuleViewModel.class);
        // These observers use the fragment itself as lifecycle owner, unlike
        // subscribeModuleObserver, which uses the view lifecycle. The observer fields must be set
        // before initView runs.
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
        // The same followTopicObserver also receives follow results from PostViewModel.
        postViewModel.followTopicResult().observe(this, followTopicObserver);
        // 关注直播主播
        myFollowViewModel = ViewModelProviders.of(this).get(MyFollowViewModel.class);
        myFollowViewModel.followLiveAnchorObserver().observe(this, followLiveAnchorObserver);
        mVideoViewModel.vodThemeSubResult().observe(this, vodThemeSubObserver);
        mVideoViewModel.singleRecommendSubObserver().observe(this, singleRecommendSubObserver);
        mVideoViewModel.subscribeModuleObserver().observe(getViewLifecycleOwner(), subscribeModuleObserver);
        vipRightsVM = new ViewModelProvider(this).get(VipRightsViewModel.class);
        // These two ViewModels are scoped to the activity and shared with other fragments in it.
        // The ones above belong to this fragment.
        infoFlowAdViewModel = ViewModelProviders.of(requireActivity()).get(InfoFlowAdViewModel.class);
        mainHomeViewModel = ViewModelProviders.of(requireActivity()).get(MainHomeViewModel.class);
        loadMoreDataView = view.findViewById(R.id.load_more_data_view);
        stateLayout = view.findViewById(R.id.state_layout);
        stateLayout.setCallBack(new StateLayout.StateCallback() {
            @Override
            public void onRetry() {
                // The state layout is switched only when a network is available. The reload below
                // runs either way.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    FragmentModule2.getStateLayout(FragmentModule2.this).setState(1);
                }
                FragmentModule2.loadModuleData(FragmentModule2.this, false);
            }
        });
        recyclerView = view.findViewById(R.id.recyclerview);
        RecyclerView.RecycledViewPool viewPool = ViewModelProviders.of(getActivity())
                .get(RecycleViewPoolViewModel.class).getViewPool(FragmentModuleAdapter.class.getName());
        recyclerView.setRecycledViewPool(viewPool);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Children are recycled into the pool when the list detaches from the window. The pool
        // above is keyed by the adapter class name and comes from an activity-scoped ViewModel, so
        // every FragmentModuleAdapter list in the same activity shares those holders.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off. The list sits inside consecutiveScrollerLayout, which the play
        // controllers below take as their scroll container.
        recyclerView.setNestedScrollingEnabled(false);
        loadMoreDataItem = new ModuleDataWrapper();
        loadMoreDataItem.setItemType(20000);
        moduleAdapter = new FragmentModuleAdapter(mActivity, getChildFragmentManager(),
                moduleCategoryList, fragmentModuleLog) {

            @Override
            public boolean isPageDisplaying() {
                // A page counts as displaying only when three things hold: the fragment is
                // visible, its activity is the top of ActivityStack, and the container is visible.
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
            public void onBannerBind(MultiBannerView bannerView) {
                setupBanner(bannerView);
                //banner自动播放控制
                bannerView.setOnInterceptAutoRunListener(FragmentModule2.getTopBannerListener(FragmentModule2.this));
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) != null) {
                    FragmentModule2.getXadFloatUtil(FragmentModule2.this).setBannerView(bannerView);
                    // Removing the callback before adding it again keeps one registration when the
                    // same banner is bound more than once. xadCallback is assigned only near the
                    // end of initView, so a bind that happens before then skips this step.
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

        // Tab heights and offset are converted to pixels once here, so later layout code works in
        // pixels.
        slidingTabLayoutHeight = DensityUtils.toPx(getContext(), 71.0F);
        slidingTabLayoutHeightOffset = DensityUtils.toPx(getContext(), 10.0F);
        slidingTabLayoutSubHeight = DensityUtils.toPx(getContext(), 30.0F);

        consecutiveScrollerLayout = view.findViewById(R.id.consecutive_scroller_layout);
        // Only the bottom padding is replaced, with getBottomSpaceHeight(). The other three sides
        // keep their current values.
        consecutiveScrollerLayout.setPadding(consecutiveScrollerLayout.getPaddingLeft(),
                consecutiveScrollerLayout.getPaddingTop(),
                consecutiveScrollerLayout.getPaddingRight(), getBottomSpaceHeight());

        //自动播放
        moduleListPlayUtil = new BaseVideoScroller(recyclerView, moduleAdapter, linearLayoutManager);
        moduleListPlayUtil.setScrollContainer(consecutiveScrollerLayout);
        moduleListPlayUtil.setAdHideListener(new BaseVideoScroller.AdHideListener() {
            @Override
            public void onAdHide(List<String> ids) {
                // A null id list is ignored.
                if (ids == null) {
                    return;
                }

                // Only items of type 50000 carry an InfoFlowAdConfig. Their configs are collected
                // first, and the method returns early when there are none.
                List<InfoFlowAdConfig> adConfigList = new ArrayList<>();
                for (int i = 0; i < FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size(); i++) {
                    ModuleDataWrapper dataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(i);
                    if (dataWrapper.getItemType() == 50000) {
                        adConfigList.add(dataWrapper.getInfoFlowAdConfig());
                    }
                }
                if (adConfigList.isEmpty())
                    return;

                // Each hidden id that equals an ad item's pos key logs one AD_PLAY event. Ids with
                // no match are ignored, and an id that appears twice in the list logs twice.
                for (String id : ids) {
                    for (InfoFlowAdConfig config : adConfigList) {

                        if (config.getPosKey().equals(id)) {
                            AdRequestInfo info = FragmentModule2.getTopOnAdShowController(FragmentModule2.this).buildRequestInfo(config);
                            FragmentModule2.getTopOnAdShowController(FragmentModule2.this).getLogController().onTopOnAdEvent(TopAdEventType.AD_PLAY, id, info, "");
                        }
                    }
                }

            }
        });
        moduleListPlayUtil.setScrollStopListener(new BaseVideoScroller.ScrollStopListener() {
            @Override
            public void onScrollStop() {
                // Item animations are started or stopped only when the list stops scrolling, not
                // on every scroll step.
                FragmentModule2.startOrStopListItemAnim(FragmentModule2.this);
            }
        });
        // 滑动监听
        consecutiveScrollerLayout.setOnVerticalScrollChangeListener(onScrollChangeListener);

        vRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.vRefreshLayout);
        vRefreshHeader = (MddRefreshHeader) view.findViewById(R.id.vRefreshHeader);
        //默认不展示
        vRefreshHeader.setVisibility(View.INVISIBLE);
        changeRefreshHeaderStyle(isRefreshHeaderLightStyle);

        vRefreshHeader.setOnTouchPullZoomListener(onTouchPullZoomListener);
        vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Sub-fragment data is cleared while the list still holds the fragments. The lists
                // are emptied next, and only then is the tab adapter told to change, so it sees
                // empty lists when the reload starts.
                for (BaseFragment fragment : (List<BaseFragment>) FragmentModule2.getSubFragmentList(FragmentModule2.this)) {
                    if (fragment != null) fragment.clearData();
                }
                FragmentModule2.getSubTabModelList(FragmentModule2.this).clear();
                FragmentModule2.getSubFragmentList(FragmentModule2.this).clear();
                FragmentModule2.invokePauseBannerVodAndResumeCover(FragmentModule2.this);
                if (FragmentModule2.getWaterfallStreamModuleUiCase(FragmentModule2.this) != null) {
                    FragmentModule2.getWaterfallStreamModuleUiCase(FragmentModule2.this).resetList();
                }
                FragmentModule2.getStaggeredTabAdapter(FragmentModule2.this).setChange();
                FragmentModule2.loadModuleData(FragmentModule2.this, false);
            }
        });

        vRefreshLayout.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean mPercentDragging, float mPercent, int headerOffset, int mHeaderMeasuredHeight, int extendHeight) {
                // The header offset is written to the activity-scoped MainHomeViewModel as an X
                // translation, so observers outside this fragment see it.
                FragmentModule2.getMainHomeViewModel(FragmentModule2.this).getXTranslationY().setValue((float) headerOffset);
                // The header starts out invisible and is shown on the first movement reported
                // here.
                if (FragmentModule2.getVRefreshHeader(FragmentModule2.this).getVisibility() != View.VISIBLE) {
                    FragmentModule2.getVRefreshHeader(FragmentModule2.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset,
                          int footerHeight, int extendHeight) {
                super.onFooterMoving(footer, isDragging, percent, offset,
                        footerHeight, extendHeight);
                // The sticky offset follows the footer. With a footer offset of 40 it becomes 40
                // plus the sliding tab's own sticky offset.
                FragmentModule2.getConsecutiveScrollerLayout(FragmentModule2.this).setStickyOffset(offset + FragmentModule2.getSlidingTabLayoutStickyOffset(FragmentModule2.this));

            }

            @Override
            public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) != null) {
                    FragmentModule2.getXadFloatUtil(FragmentModule2.this).onRefreshStateChanged(oldState, newState);
                }
            }
        });

        vRefreshLayout.setScrollBoundaryDecider(new com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                // Both scroll boundaries share one rule: the refresh layout may take the drag only
                // while the adapter does not need the vertical scroll itself.
                return !FragmentModule2.getModuleAdapter(FragmentModule2.this).needConsumeVerticalScroll();
            }

            @Override
            public boolean canRefresh(View content) {
                return !FragmentModule2.getModuleAdapter(FragmentModule2.this).needConsumeVerticalScroll();
            }
        });

        vWaterfallStream = rootView.findViewById(R.id.vWaterfallStream);
        vLoadMoreWaterfallStream = rootView.findViewById(R.id.vLoadMoreWaterfallStream);
        waterfallStreamModuleUiCase = new WaterfallStreamModuleUiCase((BaseActivity) getActivity(), this,
                vWaterfallStream, vLoadMoreWaterfallStream);
        waterfallStreamModuleUiCase.initRecyclerView();
        // The track params are copied with the uuids as they are at this moment. The order is
        // category, system tab, virtual tab, actual tab.
        waterfallStreamModuleUiCase.setTrackParams(logCategory, sysTabUuid, virtualTabUuid, actualTabUuid);

        // Reads the adapter and layout manager that initRecyclerView has just installed on
        // vWaterfallStream, so this must stay after that call.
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
        // Waterfall exposure is tracked through the same VideoScrollPlayer that drives waterfall
        // autoplay.
        waterfallStreamModuleUiCase.setExposureTracker(autoPlayUtil);

        //领取会员权益相关的UI操作
        receiveRightsUiCase = new ReceiveRightsUiCase(requireContext(), this, vipRightsVM, this::updateCouponData,
                this::refreshData, this::checkRealUser, this::commonShowMsg, this::getCouponInfo, this::exchangeEquity);
        //领取会员专享相关的UI操作
        receiveExclusiveBenefitsUiCase = new ReceiveExclusiveBenefitsUiCase(this, viewModel, mainHomeViewModel, fragmentModuleLog);

        tabContainerLayout = view.findViewById(R.id.tab_container_layout);
        slidingTabLayout = view.findViewById(R.id.sliding_tab_layout);
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // TabHelper and StaggeredTabAdapter are handed the same subTabModelList instance that the
        // refresh listener clears.
        mTabHelper = new TabHelper(getContext(), slidingTabLayout, viewPager, subTabModelList);
        mTabHelper.setup();

        staggeredTabAdapter = new StaggeredTabAdapter(getChildFragmentManager(), subTabModelList, subFragmentList);
        viewPager.setAdapter(staggeredTabAdapter);
        // This needs recyclerView, moduleListPlayUtil and tagPageId already set up above. The log
        // fields below take the uuids as they are now.
        topOnAdShowController = new InfoFlowAdAutoShowController(infoFlowAdViewModel, recyclerView, moduleListPlayUtil, this, tagPageId);
        topOnAdShowController.getLogController().setLogCategory(logCategory);
        topOnAdShowController.getLogController().setPageUuid(sysTabUuid);
        topOnAdShowController.getLogController().setTabUuid(virtualTabUuid);
        topOnAdShowController.getLogController().setActualTabUuid(actualTabUuid);
        topOnAdShowController.setOnRecycleViewScrollListener(new InfoFlowAdAutoShowController.OnRecycleViewScrollListener() {
            @Override
            public void onRemoveAdItem(@Nullable String posKey, @Nullable String info) {
                // A null or empty pos key, or an empty module list, removes nothing.
                if (posKey == null || posKey.isEmpty())
                    return;
                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this).isEmpty())
                    return;

                for (int i = 0; i < FragmentModule2.getModuleCategoryItems(FragmentModule2.this).size(); i++) {
                    ModuleDataWrapper dataWrapper = (ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(i);
                    if (dataWrapper.getItemType() == 50000) {
                        InfoFlowAdConfig adConfigList = dataWrapper.getInfoFlowAdConfig();
                        // Only the first item whose pos key matches is removed, then the loop
                        // stops. A removal never shifts the index under a running loop, and each
                        // call drops at most one entry.
                        if (adConfigList.getPosKey().equals(posKey)) {
                            DebugLog.printDebug(FragmentModule2.getLogTag(FragmentModule2.this), "移除对应的广告数据" + adConfigList.getPosKey());
                            FragmentModule2.getModuleCategoryItems(FragmentModule2.this).remove(dataWrapper);
                            FragmentModule2.getModuleAdapter(FragmentModule2.this).notifyDataSetChanged2();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView == null)
                    return;

                if (recyclerView.getChildCount() <= 0)
                    return;

                try {
                    int firstVisibleItem = FragmentModule2.getLinearLayoutManager(FragmentModule2.this).findFirstVisibleItemPosition();
                    int lastVisibleItem = FragmentModule2.getLinearLayoutManager(FragmentModule2.this).findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItem == -1)
                        return;

                    // The ad load runs only when the last completely visible position changes.
                    // Scroll events that leave it unchanged are ignored, and -1 means no item is
                    // fully visible.
                    if (lastVisibleItem == FragmentModule2.getLastVisibleItemPosition(FragmentModule2.this))
                        return;

                    FragmentModule2.setLastVisibleItemPosition(FragmentModule2.this, lastVisibleItem);
                    DebugLog.printDebug(FragmentModule2.getLogTag(FragmentModule2.this), "moduleCategoryList firstVisible : LastVisible " + firstVisibleItem + ":" + FragmentModule2.getLastVisibleItemPosition(FragmentModule2.this));
                    FragmentModule2.invokeLoadInfoFlowAdByPosition(FragmentModule2.this, firstVisibleItem, lastVisibleItem, FragmentModule2.getModuleCategoryItems(FragmentModule2.this));
                } catch (Exception e) {
                    DebugLog.printDebug(FragmentModule2.getLogTag(FragmentModule2.this), "moduleCategoryList i=" + e.toString());
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        topOnAdController = new ModuleTopOnAdController(infoFlowAdViewModel, topOnAdShowController, this);
        vipSignController = new FragmentModuleVipSignController(this);

        // The banner controller measures its position against consecutiveScrollerLayout, set here
        // as its anchor view.
        xadFloatUtil = new MainHomeBannerController(mainHomeViewModel, recyclerView, linearLayoutManager);
        xadFloatUtil.anchorView = consecutiveScrollerLayout;
        mainHomeViewModel.getXStartOrStopBanner().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Banner commands are ignored while the fragment is hidden or its view is gone.
                if (!isFragmentVisible())
                    return;

                if (getView() == null)
                    return;

                if (FragmentModule2.getModuleCategoryItems(FragmentModule2.this).isEmpty())
                    return;

                // The banner is only driven while the first module item has type 21. Otherwise
                // start, resume and pause requests are dropped.
                if (((ModuleDataWrapper) FragmentModule2.getModuleCategoryItems(FragmentModule2.this).get(0)).getItemType() != 21) {
                    return;
                }

                try {
                    if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                        return;

                    if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                        return;

                    // 1 resumes the banners, 0 starts playback, and any other value pauses them.
                    // Exceptions from the banner are swallowed.
                    if (type.equals(1)) {
                        FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().resumeBanners();
                    } else if (type.equals(0)) {
                        FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().startBannerPlayback();
                    } else {
                        FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().pauseBanners();
                    }
                } catch (Exception ignored) {

                }


            }
        });

        mainHomeViewModel.getSvgaShowAndHideTitle().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Title changes are ignored while the fragment is hidden or no banner view is
                // bound.
                if (!isFragmentVisible())
                    return;

                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;

                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;

                // The title content is hidden while the published value is true and shown while it
                // is false.
                FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().setTitleContentVisible(!aBoolean);
            }
        });

        xadCallback = new ViewPager2.OnPageChangeCallback() {
            // 拖动开始时的位置
            public int lastSettledPosition = 0;
            // 上个状态是否为2
            public boolean settling = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                // Every callback does nothing while the fragment is hidden or no banner is bound.
                // This callback is shared by each banner bound in onBannerBind.
                if (!isFragmentVisible())
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;

                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().isEmpty())
                    return;

                // ViewPager2 reports 1 while the user drags, 2 while the pager settles and 0 when
                // it is idle. The page is recorded when a drag starts. The settling flag lets the
                // idle branch tell a settle after a fling apart from a drag that ends with no
                // settle.
                if (state == 1) {
                    if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) != null && FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() != null) {
                        lastSettledPosition = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getCurrentItem();
                    }
                    settling = false;
                } else if (state == 2) {
                    settling = true;
                } else {//state=0时只有作2到0的回弹，不会作1到0的回弹，需要单独判断
                    // Svga data is published on idle only if the pager settled first. It needs a
                    // URL and style type 0 at the current item, so releasing a drag without
                    // settling publishes nothing.
                    if (settling) {
                        int curPosition = FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getCurrentItem();
                        // The item at the current position is read without a bounds check. The
                        // list was checked above only for being non-empty.
                        String svgaUrl = ((MultiBannerModel) FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(curPosition)).getSvgaUrl();
                        int styleType = ((MultiBannerModel) FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(curPosition)).getStyleType();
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
                    String svgaUrl = ((MultiBannerModel) FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(position)).getSvgaUrl();
                    TextUtils.isEmpty(svgaUrl);
                    // Publishes a signed horizontal offset for the banner. Dragging from page 3
                    // toward page 4 gives position 3 and offset 0.25, which is published as 0.25.
                    // Dragging from page 3 toward page 2 gives position 2 and offset 0.75, which
                    // is published as -(1 - 0.75) = -0.25.
                    if (positionOffset <= 1.0F) {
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
                if (!isFragmentVisible())
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this) == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView() == null)
                    return;
                if (FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().isEmpty())
                    return;
                try {
                    String svgaUrl = ((MultiBannerModel) FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(position)).getSvgaUrl();
                    int styleType = ((MultiBannerModel) FragmentModule2.getXadFloatUtil(FragmentModule2.this).getBannerView().getBannerList().get(position)).getStyleType();
                    // Each selection publishes an entry. It carries the svga data when the item
                    // has a URL and style type 0. Otherwise it is an entry with no URL and offset
                    // -1, so it replaces whatever the previous page published.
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
        initSetTopBar(view);
    }
}

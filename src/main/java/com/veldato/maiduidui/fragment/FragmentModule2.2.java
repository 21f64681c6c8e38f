package com.veldato.maiduidui.fragment;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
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
import com.veldato.maiduidui.http.model.StaggeredTabModel;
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
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.SubscribeModuleModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;
import com.veldato.maiduidui.view.ModuleNewVipCardInnerSignView;
import com.veldato.maiduidui.view.VipModuleSignTaskView;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

import app.api.Resource;
import app.banner.MultiBannerListener;
import app.callback.CheckChangeListener;
import callback.ModuleItemCallback;
import callback.PermissionResultListener;
import app.callback.RecommendListener;
import app.common.BaseVideoScroller;
import app.common.ModuleDataBuilder;
import app.common.OtherLiveManager;
import app.event2.ChatContentEvent;
import app.event2.FollowTopicEvent;
import app.event2.ToggleEvent;
import listener.ModuleActionListener;
import app.callback.TopicInfoFollowListener;
import login.LoginNavigator;
import app.mine.InfoFlowAdLogController;
import org.jetbrains.annotations.NotNull;
import rights.RightsClickListener;
import skin.SkinProvider;
import app.image.placeholder.Toaster;
import app.common2.DateUtils;
import app.common2.DebugLog;
import app.common2.JsonUtil;
import app.common2.ListUtils;
import app.common2.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FragmentModule2 extends BaseInnerTabFragment implements TopicInfoFollowListener, PermissionResultListener, ModuleActionListener, ModuleItemCallback, InfoFlowAdLogController.AdConfigProvider, SkinProvider {
    private final int ROWS = 10;
    private int lastModuleSeq = 0;
    private InfoFlowAdAutoShowController topOnAdShowController = null;
    private int lastInfoFlowAdIncrement = 0;
    private String tagPageId = null;

    private MultiBannerView.AutoRunInterceptor mTopBannerOnInterceptAutoRunListener = new MultiBannerView.AutoRunInterceptor() {
        @Override
        public boolean shouldInterceptAutoRun() {
            // Auto-scrolling is paused while the fragment is hidden or not visible, and while the
            // host activity reports a touch in progress.
            if (isHidden() || !isFragmentVisibleToUser()) {
                return true;
            }
            if (getActivity() instanceof BaseActivity) {
                return ((BaseActivity) getActivity()).isTouching();
            }
            return false;
        }
    };
    public Observer moduleListCacheObserver = new Observer<List<ModuleDataWrapper>>() {
        @Override
        public void onChanged(@Nullable List<ModuleDataWrapper> moduleDataWrappers) {
            // Cached modules are applied only while the list is still empty, so a late cache
            // result never overwrites rows that already came from the network. With no cached
            // data, state 0 is shown if rows exist and state 2 otherwise.
            if (moduleDataWrappers == null || moduleDataWrappers.size() == 0) {
                if (mModuleCategoryItems != null && !mModuleCategoryItems.isEmpty()) {
                    getStateLayout().setState(0);
                } else {
                    getStateLayout().setState(2);
                }
            } else {
                if (mModuleCategoryItems.size() == 0) {
                    getStateLayout().setState(0);
                    mModuleCategoryItems.clear();
                    getFragmentModuleLog().resetExposure();
                    mModuleCategoryItems.addAll(moduleDataWrappers);
                    handleStaggeredModuleLogic();
                    handlerTopItem(false);
                    adapter.notifyDataSetChanged();
                    handleViewMeasure();
                }
            }
        }
    };
    public Observer getTabListObserver = new Observer<Resource<List<ModuleCategoryModel>>>() {

        @Override
        public void onChanged(@Nullable final Resource<List<ModuleCategoryModel>> resource) {
            String bizMsg = resource.message;
            Status status = resource.status;
            RemoteParam remoteParam = resource.param;
            TabListModulesParam param = null;
            if (remoteParam instanceof TabListModulesParam) {
                param = (TabListModulesParam) remoteParam;
            } else {
                return;
            }
            // Any settled status (success, error or other) clears the loading flag, records the
            // refresh time, collapses the pull-to-refresh header and disables load more. Only
            // LOADING keeps the flag set.
            if (status != Status.LOADING) {
                isLoadingModuleData = false;
                dataLastRefreshTime = System.currentTimeMillis();
                PreferenceUtils.put("ModulesLastRefreshDate:" + getModuleTabUuid(), DateUtils.formatDate(1));
                if (getVRefreshLayout() != null) {
                    getVRefreshLayout().finishRefresh(); //加载完数据收起刷新控件
                }
                setEnableLoadMore(false);//加载完关闭loadmore
                getStateLayout().setState(0);
            } else {
                isLoadingModuleData = true;
            }
            if (status == Status.SUCCESS) {
                List<ModuleCategoryModel> categoryModels = resource.data;
                if (categoryModels != null) {
                    // startRow 0 means a refresh from the top. All accumulated state (ads,
                    // sequence counter, rows, staggered data, sub tabs, exposure log) is cleared
                    // before the new page is appended, so nothing from the previous load survives.
                    boolean isFirstTab = (param.getStartRow() == 0) ? true : false;
                    int resultSize = categoryModels.size();
                    // The next page starts where this one ended. A request with startRow 0 and
                    // rows 10 sets the next start to 10. This happens even when the page comes
                    // back empty.
                    setStartRow(param.getStartRow() + param.getRows());
                    if (isFirstTab) {
                        // Ad modules from the previous load are released and the ad counter is
                        // reset, so ads are placed again from scratch.
                        releaseAllInfoFlowAdModule();
                        lastInfoFlowAdIncrement = 0;
                        lastModuleSeq = 0;
                        mModuleCategoryItems.clear(); //清空
                        setStaggeredModuleData(null);
                        if (getWaterfallStreamModuleUiCase() != null) {
                            getWaterfallStreamModuleUiCase().reset();
                        }
                        subTabModelList.clear();
                        subFragmentList.clear();
                        getFragmentModuleLog().resetExposure();
                    }
                    List<ModuleCategoryModel> newList = new ArrayList<>();
                    // Empty modules are dropped before reordering and ad insertion. The filtered
                    // result is written back into the same list object, so the later calls all see
                    // the filtered data.
                    for (ModuleCategoryModel moduleCategoryModel : categoryModels) {
                        if (!ModuleDataBuilder.isModuleEmpty(moduleCategoryModel)) { //处理下空模块数据
                            newList.add(moduleCategoryModel);
                        }
                    }
                    categoryModels.clear();
                    categoryModels.addAll(newList);
                    ModuleDataBuilder.reorderCategories(categoryModels);
                    insertInfoFlowAdModule(categoryModels);

                    int skinId = isBlackGoldColor() ? 2 : 1;
                    List<ModuleDataWrapper> moduleDataWrappers = ModuleDataBuilder.buildModuleWrappers(categoryModels, lastModuleSeq, skinId);
                    // Capture the insert position and count before appending, so
                    // notifyItemRangeInserted covers only the new rows. For example, with 20 rows
                    // shown and 10 new wrappers, positions 20 to 29 are announced.
                    int startPositionBeforeAdd = mModuleCategoryItems.size();
                    int countToNotify = moduleDataWrappers.size();

                    // lastModuleSeq advances by the number of categories left after filtering and
                    // ad insertion. buildModuleWrappers numbers the next page from this value, so
                    // sequences keep rising across pages.
                    lastModuleSeq += categoryModels.size();
                    mModuleCategoryItems.addAll(moduleDataWrappers);
                    getVipSignController().setModuleList(mModuleCategoryItems);

                    // The first info-flow ad is preloaded only after a refresh from the top.
                    if (isFirstTab) {
                        preloadFirstInfoFlowAd(mModuleCategoryItems);
                    }
                    handleStaggeredModuleLogic();
                    handlerTopItem(false);
                    // An empty page ends paging. The end footer is added only when there is no
                    // staggered data and the list can scroll in either direction, that is, when
                    // the content is taller than the viewport.
                    if (resultSize == 0) {
                        setHasMoreModuleData(false);
                        if (getStaggeredModuleData() == null && !mModuleCategoryItems.isEmpty()) {
                            if (getRecyclerView() != null && (getRecyclerView().canScrollVertically(1) || getRecyclerView().canScrollVertically(-1))) {
                                ModuleDataWrapper footerWrapper = new ModuleDataWrapper();
                                footerWrapper.setSkinUuid(skinId);
                                footerWrapper.setItemType(30000);
                                mModuleCategoryItems.add(footerWrapper);
                            }
                        }
                    } else {
                        setHasMoreModuleData(true);
                    }
                    // The banner size is read after the new rows are added, so the top banner ad
                    // uses the current layout.
                    int[] coverBannerResult = adapter.getBannerSize();
                    topOnAdController.handlerTopBannerFlowAdModule(coverBannerResult[0], coverBannerResult[1]);
                    topOnAdController.handlerGuessYouLikeFlowAdModule();
                    // A fixed size is set only when there are no sub tabs.
                    if (getRecyclerView() != null && (subTabModelList == null || subTabModelList.isEmpty())) {
                        getRecyclerView().setHasFixedSize(true);
                    }
                    // A refresh from the top rebinds everything and clears the adapter's log map.
                    // A later page only inserts its range, so rows already on screen are not
                    // rebound.
                    if (isFirstTab) {
                        adapter.clearLogMap();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemRangeInserted(startPositionBeforeAdd, countToNotify);
                    }
                    // 主线程空闲时缓存模块列表
                    Looper.myQueue().addIdleHandler(() -> {
                        PreferenceUtils.put(PreferenceUtils.get("APP_USING_AREA") + "ContentListModules:" + getModuleTabUuid(), JsonUtil.toJson4(mModuleCategoryItems));
                        return false;
                    });
                    handleViewMeasure();
                    getRecyclerView().post(saveItemShowLogRunnable);
                    // A uuid of -1 means no exclusive-benefits refresh is pending. The value is
                    // reset to -1 after every non-null successful page, so the refresh fires at
                    // most once, and only on a first-page load.
                    final long exclusiveBenefitsModuleProvideUuid = getMainHomeViewModel().getLastExclusiveBenefitsModuleProvideUuid();
                    if (isFirstTab && exclusiveBenefitsModuleProvideUuid != -1 && getReceiveExclusiveBenefitsUiCase() != null) {
                        getReceiveExclusiveBenefitsUiCase().refresh();
                    }
                    getMainHomeViewModel().setLastExclusiveBenefitsModuleProvideUuid(-1L);
                }
                if (mModuleCategoryItems.isEmpty() && getStaggeredModuleData() == null) {
                    getStateLayout().setState(4);
                } else {
                    getStateLayout().setState(0);
                }
            } else if (status == Status.ERROR && mModuleCategoryItems.isEmpty()) {
                initCacheData();
            } else if (status == Status.ERROR) {
                toastShort(getHostActivity(), bizMsg);
            }
        }
    };

    private final Observer<Resource<List<HeadLineModel>>> getHeadLineModuleObserver = new Observer<Resource<List<HeadLineModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<HeadLineModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                List<HeadLineModel> models = listResource.data;
                RemoteParam remoteParam = listResource.param;
                String moduleUuid = remoteParam instanceof ModuleParam ? ((ModuleParam) remoteParam).getModuleUuid() : "";
                if (mModuleCategoryItems == null) {
                    return;
                }
                // The explicit Iterator lets matching modules be removed during the loop without a
                // ConcurrentModificationException. Only type 23 wrappers whose uuid equals the
                // request's module uuid are touched. An empty or null result removes the module
                // entirely.
                Iterator<ModuleDataWrapper> iterator = mModuleCategoryItems.iterator();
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
                // The whole set is notified because removals can shift positions of the following
                // rows.
                adapter.notifyDataSetChanged();
            }
        }
    };


    private final Observer<Resource<List<GuessYouLikeDramaModel>>> getGuessVodListObserver = new Observer<Resource<List<GuessYouLikeDramaModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<GuessYouLikeDramaModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                List<GuessYouLikeDramaModel> models = listResource.data;
                RemoteParam remoteParam = listResource.param;
                String moduleUuid = remoteParam instanceof ModuleParam ? ((ModuleParam) remoteParam).getModuleUuid() : "";
                if (mModuleCategoryItems == null) {
                    return;
                }
                // Same pattern as the headline observer, but for type 24 wrappers. An empty or
                // null result removes the matching module.
                Iterator<ModuleDataWrapper> iterator = mModuleCategoryItems.iterator();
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
                adapter.notifyDataSetChanged();
            }
        }
    };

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
            // Settled results are logged with 1 for success and 0 for any other non-loading
            // status. LOADING logs nothing.
            if (resource.status == Status.SUCCESS) {
                handleFollowSubjLog(1, resource.param);
            } else if (resource.status != Status.LOADING) {
                handleFollowSubjLog(0, resource.param);
            }
        }
    };


    private Observer<Resource<List<FollowLiveAnchorModel>>> followLiveAnchorObserver = new Observer<Resource<List<FollowLiveAnchorModel>>>() {
        @Override
        public void onChanged(Resource<List<FollowLiveAnchorModel>> listResource) {
            Status status = listResource.status;
            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS && listResource.data != null && !listResource.data.isEmpty()) {
                OtherLiveManager.getInstance().setSavedModels(FollowLiveAnchorModel.changeModel(listResource.data));
                List<FollowLiveAnchorModel> removeModels = OtherLiveManager.getInstance().removeClosedAnchors(listResource.data);
                if (removeModels != null && !removeModels.isEmpty()) {
                    // Positions are 1-based, so three anchors get positions 1, 2 and 3.
                    for (int i = 0; i < removeModels.size(); i++) {
                        FollowLiveAnchorModel followLiveAnchorModel = removeModels.get(i);
                        followLiveAnchorModel.setItemPosition(i + 1);
                    }
                    if (getFollowScrollAnchorData() != null) {
                        List<FollowLiveAnchorModel> oldData = getFollowScrollAnchorData().getFollowLiveAnchorModels();
                        // If the anchors match what is already shown, return before
                        // handlerTopItem, so the top row is not rebuilt.
                        if (OtherLiveManager.getInstance().isSameAnchors(oldData, removeModels)) {
                            DebugLog.printLine(getLogTag(), "数据相同，不进行替换");
                            return;
                        } else {
                            DebugLog.printLine(getLogTag(), "新数据，需要刷新");
                        }
                    }
                    setFollowScrollAnchorData(new ModuleDataWrapper());
                    getFollowScrollAnchorData().setFollowLiveAnchorModels(removeModels);
                    getFollowScrollAnchorData().setItemType(40000);
                } else {
                    setFollowScrollAnchorData(null);
                }
                handlerTopItem(true);
                return;
            }
            // A failed request or an empty list clears the anchor row and rebuilds the top items
            // without it.
            setFollowScrollAnchorData(null);
            handlerTopItem(true);
        }
    };

    private boolean isLoadingModuleData = false; //是否正在读接口
    private boolean hasMoreModuleData = false;//是这否支持下拉刷新加载更多，排除上面额外添加的数据
    private boolean isTopRecycleViewVisable = true; //顶部recycleView 可见 并且需要刷新

    private ConsecutiveScrollerLayout.ScrollChangeListener onScrollChangeListener = new ConsecutiveScrollerLayout.ScrollChangeListener() {
        // 上一次是否已滑到吸顶位置
        private boolean lastTopState = false;

        @Override
        public void onScrolled(View view, int scrollY, int oldScrollY, int scrollState) {
            boolean isTop;  //当前列表的top 相对于 当前滑动的距离 是否占用了整个屏幕的高度
            //处理主列表
            if (getTabContainerLayout().getVisibility() == View.VISIBLE) {
                isTop = scrollY >= getViewPager().getTop();
                setTopRecycleViewVisable(!isTop);
                if (subFragmentList == null || subFragmentList.isEmpty()) {
                    setTopRecycleViewVisable(true);
                }
            } else if (getVWaterfallStream().getVisibility() == View.VISIBLE) {
                isTop = scrollY >= getVWaterfallStream().getTop();
                setTopRecycleViewVisable(!isTop);
                if (getWaterfallStreamModuleUiCase() == null || getWaterfallStreamModuleUiCase().getTabs().isEmpty()) {
                    setTopRecycleViewVisable(true);
                }
            } else {
                setTopRecycleViewVisable(true);
                isTop = false;
            }
            FragmentModule2.this.onScrollChange(getRecyclerView(), 0, scrollY, 0, oldScrollY);
            if (getModuleListPlayUtil() != null) {
                getModuleListPlayUtil().onScrolled(getRecyclerView(), 0, scrollY - oldScrollY);
                getModuleListPlayUtil().onScrollStateChanged(getRecyclerView(), scrollState);
            }
            // Item animations are started or stopped only when the pinned state flips, not on
            // every scroll event.
            if (lastTopState != isTop) {
                lastTopState = isTop;
                startOrStopListItemAnim();  //如果状态改变，去改变列表item切换的状态
            }
            int lastNewY = getViewPager().getTop() - getConsecutiveScrollerLayout().getScrollY();
            if (!getModuleCategoryList().isEmpty()) {
                if (getXadFloatUtil() != null && ((ModuleDataWrapper) getModuleCategoryList().get(0)).getItemType() == 21) {
                    int deltaY = scrollY - oldScrollY; //计算当前滑动距离差
                    if (deltaY != 0) {
                        getXadFloatUtil().onScrolled(deltaY, scrollState);
                    }
                    getXadFloatUtil().onScrollStateChanged(scrollState);
                }
                if (getTopSetView() != null) {
                    // The top tips are shown or hidden depending on whether the scroll has passed
                    // 1200.
                    hideAndShowTopTips(getScrollY() > 1200);
                }
            }
            if (lastNewY <= getSlidingTabLayoutHeight()) {
                // The collapse progress is clamped to the range 0 to 1. For example, with a tab
                // height of 150, lastNewY of 100, an offset of 0 and a sub height of 100, the
                // progress is (150 - 100 + 0) / 100 = 0.5.
                float positionOffset = (getSlidingTabLayoutHeight() - lastNewY * 1.0f + getSlidingTabLayoutHeightOffset()) / getSlidingTabLayoutSubHeight();
                if (positionOffset < 0) {
                    positionOffset = 0;
                }
                if (positionOffset > 1) {
                    positionOffset = 1;
                }
                //positionOffset == 1 表示组件已经完全消失，只剩下tab部分居顶部显示
                getTabHelper().setCollapseProgress(positionOffset);
            } else {
                getTabHelper().setCollapseProgress(0f);
            }

            saveItemShowLog();
            //加载更多
            if (getStaggeredModuleData() == null) {
                // Paging of this list applies only when there is no staggered module. Otherwise,
                // scrolling is forwarded to the current staggered sub fragment or to the waterfall
                // stream.
                if (isHasMoreModuleData() && getLinearLayoutManager() != null) {
                    int itemCount = mModuleCategoryItems.size();
                    int lastVisibleItemPosition = getLinearLayoutManager().findLastVisibleItemPosition();
                    DebugLog.i("lastVisibleItemPosition", "lastVisibleItemPosition = " + lastVisibleItemPosition);
                    if (!isLoadingModuleData) {
                        // Loading starts when the last visible position is within three rows of
                        // the end. With 30 rows, this happens at position 27. The flag is set
                        // before the request so that the following scroll events do not start a
                        // second load.
                        if (lastVisibleItemPosition >= itemCount - 3) {
                            isLoadingModuleData = true;
                            setEnableLoadMore(true);
                            loadModuleData(true);
                        }
                    }
                }
            } else {
                if (getStaggeredModuleData().getItemType() == 30) {
                    if (getSlidingTabLayout() != null) {
                        int tabIndex = getSlidingTabLayout().getCurrentTab();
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
                } else if (getStaggeredModuleData().getItemType() == 39) {
                    if (getWaterfallStreamModuleUiCase() != null) {
                        getWaterfallStreamModuleUiCase().onScrollChange(isTopEndItemShow(), scrollY, oldScrollY, scrollState);
                    }
                }
            }
            // Only scroll states 1 and 0 post a ToggleEvent. Other states post nothing.
            if (scrollState == 1) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleEvent(1));
            } else if (scrollState == 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ToggleEvent(0));
            }
        }
    };

    private MddRefreshHeader.PullZoomListener onTouchPullZoomListener = new MddRefreshHeader.PullZoomListener() {
        @Override
        public void onPull(float percent) {
            if (mOnTouchPullZoomListener != null) {
                mOnTouchPullZoomListener.onPullZoom(percent);
            }
        }
    };

    private CheckChangeListener onModuleStaggeredCallback = new CheckChangeListener() {
        @Override
        public void onCheckChanged(int index, boolean autoCheck) {
        }
    };

    private int lastStaggeredTabIndex = 0;
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (getTabHelper() != null) {
                getTabHelper().onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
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
            long lastTabUuid = -1;
            if (ListUtils.isIndexInRange(position, subTabModelList)) {
                staggeredTabModel = subTabModelList.get(position);
                if (staggeredTabModel != null) {
                    lastTabUuid = staggeredTabModel.getWaterfallTabUuid();
                }
            }

            // The tab-switch log uses lastStaggeredTabIndex as the previous tab, so the index must
            // be updated only after logging. lastTabUuid stays -1 when the new position has no tab
            // model.
            if (ListUtils.isIndexInRange(lastStaggeredTabIndex, subTabModelList)) {
                staggeredTabModel = subTabModelList.get(lastStaggeredTabIndex);
                if (staggeredTabModel != null && getFragmentModuleLog() != null) {
                    getFragmentModuleLog().logStaggeredTabSwitch(getStaggeredModuleData(), position, lastTabUuid, staggeredTabModel.getType(), staggeredTabModel.getWaterfallTabUuid());
                }
            }
            lastStaggeredTabIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private final HashMap<Long, BaseFragment> fragmentHashMap = new HashMap<>();

    private final Runnable saveItemShowLogRunnable = new Runnable() {
        @Override
        public void run() {
            saveItemShowLog();
        }
    };
    private Observer vodThemeSubObserver = new Observer<Resource<VodThemeSubModel>>() {
        @Override
        public void onChanged(Resource<VodThemeSubModel> resource) {
            if (resource.status == Status.LOADING) {
                return;
            }
            RemoteParam remoteParam = resource.param;
            if (remoteParam == null) return;
            VodThemeSubParam param = (VodThemeSubParam) remoteParam;
            VodThemeSubModel data = resource.data;
            // A null result counts as a failure. The message is shown and the subscription is
            // logged with 0.
            if (data == null) {
                toastShort(getActivity(), resource.message);
                if (getFragmentModuleLog() != null) {
                    getFragmentModuleLog().logVodThemeSubscribe(param, param.tag, 0);
                }
                return;
            }
            if (param.tag == null) {
                return;
            }
            // The tag type chooses the handler: banner-theme results and recommended-drama results
            // update different rows.
            if (param.tag instanceof VodBannerThemeModel) {
                getModuleCollectionController().handlerVodThemeSubResult(data, param, mModuleCategoryItems, getLinearLayoutManager());
            } else if (param.tag instanceof RecommendDramaVodModel) {
                getModuleCollectionController().handlerRecommendVodSubResult(data, param, mModuleCategoryItems, getLinearLayoutManager());
            }
            ChatContentEvent.postWithKindZero(param.getVodUuid(), data.isSub() ? 1 : 2, null);
            //订阅后上报log
            if (!data.isSub()) return;
            if (getFragmentModuleLog() != null) {
                getFragmentModuleLog().logVodThemeSubscribe(param, param.tag, 1);
            }
        }
    };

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
            SingleRecommendModel model = (SingleRecommendModel) tag;
            SingleRecommendSubModel data = resource.data;
            if (data == null) {
                toastShort(getActivity(), resource.message);
                if (getFragmentModuleLog() != null) {
                    getFragmentModuleLog().logSingleRecommendSubscribe(model, param.logModuleUid, param.moduleSeq, 0);
                }
                return;
            } else {
                // The model is updated before all subscribe states are refreshed, so the refresh
                // reads the new value.
                model.setIsSub(data.isSub());
                getModuleCollectionController().refreshAllSubscribeStatus(mModuleCategoryItems, getLinearLayoutManager());
                if (data.isSub()) {
                    MddRemindPara mddRemindPara = MddRemindPara.create(model);
                    boolean isDateSelect = model.getSubDate() > 0;
                    // A subscribeStatus of 0 routes to the event handlers, which take the uuid as
                    // a string. Any other value routes to the collection handlers and also posts a
                    // chat-content event. A subDate above 0 marks a date-based reminder.
                    if (model.getSubscribeStatus() == 0) {
                        getModuleCollectionController().handlerEventSuccess(String.valueOf(model.getSourceUuid()), mddRemindPara, isDateSelect);
                    } else {
                        getModuleCollectionController().handlerCollectionSuccess(model.getSourceUuid(), mddRemindPara, isDateSelect);
                        ChatContentEvent.postWithKindZero(model.getSourceUuid(), data.isSub() ? 1 : 2, null);
                    }
                    if (getFragmentModuleLog() != null) {
                        getFragmentModuleLog().logSingleRecommendSubscribe(model, param.logModuleUid, param.moduleSeq, 1);
                    }
                } else {
                    boolean isDateCancel = model.getSubDate() > 0;
                    if (model.getSubscribeStatus() == 1) {
                        getModuleCollectionController().handlerCollectionCancel(model.getSourceUuid(), isDateCancel);
                        ChatContentEvent.postWithKindZero(model.getSourceUuid(), data.isSub() ? 1 : 2, null);
                    } else {
                        getModuleCollectionController().handlerEventCancel(String.valueOf(model.getSourceUuid()), isDateCancel);
                    }
                }
            }
        }
    };

    private RecommendListener vodBannerThemeSubscribeCallBack = new RecommendListener() {


        @Override
        public void onSingleRecommend(ModuleDataWrapper wrapper, SingleRecommendModel model) {
            if (model == null || wrapper == null) {
                return;
            }
            // The click is logged before the login check, so clicks from logged-out users are
            // recorded too.
            if (getFragmentModuleLog() != null) {
                getFragmentModuleLog().logSingleRecommendClick(wrapper);
            }
            if (!UserSession.isLoggedIn()) {
                LoginNavigator.navigateToLogin(context);
                return;
            }
            if (videoViewModel != null) {
                SingleRecommendSubParam subParam = new SingleRecommendSubParam();
                subParam.setModuleUuid(String.valueOf(model.getUuid()));
                // The action toggles: 1 subscribes an item that is not yet subscribed, and 2
                // cancels an existing subscription.
                subParam.setActionType(!model.getIsSub() ? 1 : 2);
                subParam.tag = model;
                subParam.moduleSeq = wrapper.getModuleItemPosition();
                subParam.logModuleUid = wrapper.getUuid();
                videoViewModel.singleRecommendSubParam(subParam);
            }
        }

        @Override
        public void onDramaRecommend(ModuleDataWrapper wrapper, RecommendDramaVodModel dramaModel) {
            if (dramaModel == null || wrapper == null) {
                return;
            }
            VodThemeSubParam subParam = new VodThemeSubParam(dramaModel.getModuleUuid(), dramaModel.getVodUuid(), !dramaModel.getIsSub() ? 1 : 2);
            subParam.tag = dramaModel;
            // The module position is stored on the model so the result handler can locate the row.
            dramaModel.setModuleItemPosition(wrapper.getModuleItemPosition());
            if (videoViewModel != null) {
                videoViewModel.vodThemeSubParam(subParam);
            }
        }

        @Override
        public void onBannerTheme(ModuleDataWrapper wrapper, VodBannerThemeModel vodBannerThemeModel, int position) {
            //Banner 专区订阅
            if (!UserSession.isLoggedIn()) {
                LoginNavigator.navigateToLogin(context);
                if (getFragmentModuleLog() != null) {
                    getFragmentModuleLog().logBannerThemeSubscribe(wrapper, position);
                }
                return;
            }
            if (vodBannerThemeModel == null) return;
            VodBannerThemeItem vodBannerThemeItem = vodBannerThemeModel.getVodByIndex(position);
            if (vodBannerThemeItem == null) return;
            // A nonzero subDate that has already passed opens playback instead of subscribing. A
            // subDate of 0 always goes on to the subscription request.
            if (System.currentTimeMillis() > vodBannerThemeItem.getSubDate() && vodBannerThemeItem.getSubDate() != 0) { //进入播放页面
                VideoPlayActivity.startIntent(context, vodBannerThemeItem.getVodUuid());
                return;
            }
            if (getFragmentModuleLog() != null) {
                getFragmentModuleLog().logBannerThemeSubscribe(wrapper, position);
            }
            VodThemeSubParam subParam = new VodThemeSubParam(vodBannerThemeModel.moduleUuid, vodBannerThemeItem.getVodUuid(), !vodBannerThemeItem.getIsSub() ? 1 : 2);
            subParam.tag = vodBannerThemeModel;  //为了在 返回的综合处理用
            if (videoViewModel != null) {
                videoViewModel.vodThemeSubParam(subParam);
            }
        }
    };

    private MultiBannerListener multiBannerCallback = new MultiBannerListener() {
        @Override
        public void onBannerShow(MultiBannerModel model, int position) {
            if (!UserSession.isLoggedIn()) {
                LoginNavigator.navigateToLogin(context);
                return;
            }
            if (model == null) return;
            // A nonzero subscribe-up time that has already passed makes the tap do nothing.
            if (System.currentTimeMillis() > model.getSubscribeUpTime() && model.getSubscribeUpTime() != 0) {
                return;
            }
            if (videoViewModel != null) {
                int subType = model.getSubscribeType(); //0 表示取消订阅 1 表示订阅 目前跟 接口的类型正好是相反的
                // 0 and 1 are swapped before sending. Any other value is passed through unchanged.
                if (subType == 0) {
                    subType = 1;
                } else if (subType == 1) {
                    subType = 0;
                }
                // The fourth argument is 2 when subscribeStatus is nonzero, and 1 otherwise.
                SubscribeModuleParam subscribeModuleParam = new SubscribeModuleParam(3, subType, model.getSubscribeValue(), model.getSubscribeStatus() != 0 ? 2 : 1, model.getModuleUuid());
                subscribeModuleParam.setTag(model);
                videoViewModel.subscribeModuleParam(subscribeModuleParam);
            }

        }
    };

    private Observer<Resource<SubscribeModuleModel>> subscribeModuleObserver = new Observer<Resource<SubscribeModuleModel>>() {
        @Override
        public void onChanged(Resource<SubscribeModuleModel> resource) {
            SubscribeModuleParam param = (SubscribeModuleParam) resource.param;
            if (resource.status == Status.SUCCESS && param != null) {
                SubscribeModuleModel data = resource.data;
                // The controller is called even when data is null. Logging happens only for a
                // subscription whose subscribe type is 1.
                getModuleCollectionController().handlerTopBannerSubResult(data, param, mModuleCategoryItems, getLinearLayoutManager());
                if (data == null) return;
                if (!data.isSub()) return;
                if (getFragmentModuleLog() != null && param.getTag() != null) {
                    MultiBannerModel model = (MultiBannerModel) param.getTag();
                    if (model.getSubscribeType() == 1) { //第一次订阅 取消订阅不上报
                        getFragmentModuleLog().logTopBannerSubscribe(param, model);
                    }
                }
            } else if (resource.status == Status.ERROR) {
                toastShort(getHostActivity(), resource.message);
            }
        }
    };
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {

        private int getItemType(@NonNull View view) {
            // Views without the item-type tag return -1, which matches no handled type.
            if (view.getTag(com.veldato.maiduidui.common.R.id.tag_item_type) == null) {
                return -1;
            }
            return (int) view.getTag(com.veldato.maiduidui.common.R.id.tag_item_type);
        }

        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (adapter == null) {
                return;
            }
            int itemType = getItemType(view);
            DebugLog.printLine(getLogTag(), "onChildViewAttachedToWindow : " + itemType);
            // Type 21 banner views are wired to the adapter's callbacks only while attached. The
            // detach branch clears the same callbacks, so a detached or recycled view stops
            // calling into this fragment.
            if (itemType == 21) {
                MultiBannerView multiBannerView = view.findViewById(R.id.banner_view);
                if (multiBannerView == null) {
                    return;
                }
                multiBannerView.setVoiceBtnClickLog(adapter.voiceChangeLogCallBack);
                multiBannerView.setLogCallBack(adapter.multiBannerLogCallBack);
                multiBannerView.setMultiBannerCallback(adapter.multiBannerCallback);
                setupBanner(multiBannerView);
                multiBannerView.setOnInterceptAutoRunListener(mTopBannerOnInterceptAutoRunListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (adapter == null) {
                return;
            }
            int itemType = getItemType(view);
            DebugLog.printLine(getLogTag(), "onChildViewAttachedToWindow : " + itemType);
            if (itemType == 21) {
                MultiBannerView multiBannerView = view.findViewById(R.id.banner_view);
                if (multiBannerView == null) {
                    return;
                }
                multiBannerView.setVoiceBtnClickLog(null);
                multiBannerView.setLogCallBack(null);
                multiBannerView.setMultiBannerCallback(null);
                multiBannerView.q0(getOriBannerOnPageChangeListener());
                multiBannerView.setOnInterceptAutoRunListener(null);
            }
        }
    };

    private final RightsClickListener rightsActionListener = (pageName, srcExtra, jumpInfo, resource, uuid) ->
            this.handleRightsAction(pageName, srcExtra, jumpInfo, resource, uuid);
    private final ExclusiveBenefitsModuleView.Listener exclusiveBenefitsModuleListener = new ExclusiveBenefitsModuleView.Listener() {
        @Override
        public void onMissionClaim(@NotNull ModuleDataWrapper wrapper, @NotNull TaskItemModel model) {
            if (getReceiveExclusiveBenefitsUiCase() == null) return;
            getReceiveExclusiveBenefitsUiCase().claimMission(wrapper, model);
        }

        @Override
        public void onPromotionClick(@NotNull ModuleDataWrapper wrapper, long uuid, @NotNull String type) {
            if (getReceiveExclusiveBenefitsUiCase() == null) return;
            getReceiveExclusiveBenefitsUiCase().onPromotionClick(wrapper, uuid, type);
        }

        @Override
        public void onLotteryDraw(@NotNull ModuleDataWrapper wrapper, long lotteryPoolUuid, @NotNull ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel model) {
            if (getReceiveExclusiveBenefitsUiCase() == null) return;
            getReceiveExclusiveBenefitsUiCase().drawLottery(wrapper, lotteryPoolUuid, model);
        }

        @Override
        public void onLotteryAwardShow(@NotNull LotteryAwardRecordModel model) {
            if (getReceiveExclusiveBenefitsUiCase() == null) return;
            getReceiveExclusiveBenefitsUiCase().showLotteryAward(model);
        }
    };
    private final VipModuleSignTaskView.SignInCallback vipModuleSignInCallBack = new VipModuleSignTaskView.SignInCallback() {
        @Override
        public void onMissionSignIn(long missionUuid) {
            TaskAwardParam param = new TaskAwardParam();
            param.setMissionUuid(missionUuid);
            // The source module type is sent with the award request. Here it is 35.
            param.setFromModuleType(35);
            getVipSignController().requestTaskAward(param);
        }
    };

    private final ModuleNewVipCardInnerSignView.NewVipCardSignCallback newVipCardSignCallback = new ModuleNewVipCardInnerSignView.NewVipCardSignCallback() {

        @Override
        public void onSign(long missionUuid) {
            TaskAwardParam param = new TaskAwardParam();
            param.setMissionUuid(missionUuid);
            // The source module type sent with the award request here is 43.
            param.setFromModuleType(43);
            getVipSignController().requestTaskAward(param);
        }
    };

    private boolean mStartTopSetViewAnimator = true;
    private boolean mEndTopSetViewAnimator = true;

    private BaseVideoScroller.StartPlayConfig waterfallAutoPauseListener = new BaseVideoScroller.StartPlayConfig() {
        @Override
        public boolean shouldAutoPause() {
            // Auto-pause applies when there is no play util or when nothing is playing (position
            // -1).
            return getModuleListPlayUtil() == null || getModuleListPlayUtil().getPlayingPosition() == -1;
        }
    };
}

package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.mine.InfoFlowAdLogController;
import app.ui.widgets.ReceiveExclusiveBenefitsUiCase;
import ad.ui.MddPermissionResultCallback;
import callback.PermissionResultListener;
import callback.VodBannerThemeSubscribeCallBack;
import app.common2.ClickThrottle;
import common.DensityUtils;
import app.common2.EventBusUtil;
import quicklogin.PostListBase;
import app.callback.RecommendListener;
import app.callback.TopicInfoFollowListener;
import app.module.log.ModuleLogReporter;
import skin.SkinProvider;
import app.common.BaseVideoScroller;
import app.common.MainHomeBannerController;
import app.common.VideoScrollPlayer;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.MissionInfo;
import com.veldato.maiduidui.http.model.TaskAwardResultModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.uicase.WaterfallStreamModuleUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.viewcontroller.FragmentModuleVipSignController;
import com.veldato.maiduidui.viewcontroller.ModuleCollectionController;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.MyFollowViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Inner tab page that lists home-page modules. Permission results reach it both through the
 * fragment callback and through MainHomeActivity's listener. It is registered on EventBus from
 * onCreate until onDestroy.
 */
public class FragmentModule2 extends BaseInnerTabFragment implements RecommendListener, MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, InfoFlowAdLogController.AdConfigProvider, SkinProvider {

    //该界面上，会出现多个模块，并且每个模块，都是首页上的一个栏目item,moduleCategoryList来同一管理这些item
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>();
    private final List<BaseFragment> subFragmentList = new ArrayList<>();
    private String logCategory = "home_page";//打点的分类
    private boolean isDataInited = false;
    private ReceiveExclusiveBenefitsUiCase receiveExclusiveBenefitsUiCase;//接收专享福利需执行的操作
    private ViewPager2.OnPageChangeCallback xadCallback;
    private PostListBase mContentPageController;
    @Nullable
    private MainHomeBannerController xadFloatUtil;
    private AbstractLogReporter mContentPageLog;
    private WaterfallStreamModuleUiCase waterfallStreamModuleUiCase;

    /**
     * 是否黑金色的图标
     */
    private boolean isBlackGoldColor;

    private String sysTabUuid;
    private String virtualTabUuid;
    private String actualTabUuid;
    private String moduleTabUuid;
    private VodBannerThemeSubscribeCallBack vodBannerThemeSubscribeCallBack;
    private SmartRefreshLayout vRefreshLayout;
    private RecyclerView vWaterfallStream;

    private ModuleLogReporter fragmentModuleLog;
    private StateLayout stateLayout;
    private ConsecutiveScrollerLayout consecutiveScrollerLayout;
    private FragmentModuleVipSignController vipSignController;

    private ConsecutiveScrollerLayout.ScrollChangeListener onScrollChangeListener;
    private MultiBannerView.AutoRunInterceptor mTopBannerOnInterceptAutoRunListener;

    private FragmentModuleViewModel viewModel;
    private MyFollowViewModel myFollowViewModel;

    private VideoScrollPlayer autoPlayUtil;
    private BaseVideoScroller moduleListPlayUtil;
    private ModuleDataWrapper followScrollAnchorData;
    private ModuleDataWrapper staggeredModuleDataWrapper;
    private LinearLayoutManager linearLayoutManager;
    private Activity mActivity;
    private FragmentModuleAdapter moduleAdapter;
    private ModuleCollectionController moduleCollectionController;
    private RecyclerView recyclerView;
    private InfoFlowAdAutoShowController topOnAdShowController;

    @Override
    public void onTabChange(boolean isFirstInitialize,int tabUid, int lastIndex, int currentIndex) {
        super.onTabChange(isFirstInitialize,tabUid, lastIndex, currentIndex);

        // The tab-change work is queued as an IdleHandler, so it runs only once this thread's
        // message queue goes idle, after the tab switch's own messages are handled. Per the
        // IdleHandler contract, onTabChangeIdle's boolean result decides whether it stays
        // registered and runs again on later idle passes.
        Looper.myQueue().addIdleHandler(() -> onTabChangeIdle(tabUid, isFirstInitialize, lastIndex, currentIndex));

        // Only the first initialization of the tab notifies the module list player.
        if (isFirstInitialize) {
            if (moduleListPlayUtil != null) {
                moduleListPlayUtil.notifyTabChange("onTabChange");
            }
        }
    }

    /**
     * 只有直播默认tab，才加载关注的直播主播
     */
    public void loadFollowLiveAnchor() {
        if (!isLiveDefaultTab(moduleTabUuid)) {
            return;
        }
        if (myFollowViewModel == null) {
            return;
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Calls under the same key within 1000 ms are dropped, so repeated show events fetch
        // followed anchors at most once a second.
        if (!ClickThrottle.isAllowed("loadFollowLiveAnchor", 1000L)) {
            return;
        }
        myFollowViewModel.getFollowLiveAnchor();
    }

    @Override
    public void onChangeTabViewRecycled() {
        // The tab on screen keeps its data. Only an off-screen tab drops its modules and
        // child-fragment data when its view is recycled.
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
                waterfallStreamModuleUiCase.resetList();
            }
            moduleCategoryList.clear();
            moduleAdapter.notifyDataSetChanged2();
            // With isDataInited false, setFragmentVisible skips the refresh and show path until
            // data is loaded again.
            isDataInited = false;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DensityUtils.applyDensity(getActivity());
        DensityUtils.restoreDensity(getActivity());
        if (moduleAdapter != null) {
            if (recyclerView != null) {
                // The layout refresh waits 300 ms after the configuration change. It is posted on
                // recyclerView, so it runs only while that view's handler is usable.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moduleAdapter.refreshScreenSize();
                        moduleAdapter.refreshLayout(linearLayoutManager, recyclerView);
                        moduleAdapter.notifyDataSetChanged2();
                        if (waterfallStreamModuleUiCase != null) {
                            waterfallStreamModuleUiCase.refreshStaggeredData();
                        }
                    }
                }, 300L);
            }
        }
    }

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

    @Override
    public void setFragmentVisible(boolean isFragmentVisible) {
        super.setFragmentVisible(isFragmentVisible);
        // Players are told to play as soon as the fragment turns visible, before the view and
        // loaded-data check below.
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
                backToRefreshData(true);
                videoListPageShow();

                if (waterfallStreamModuleUiCase != null) {
                    waterfallStreamModuleUiCase.onFragmentVisible();
                }
            } else {
                videoListPageHide();
            }
        }
        // Called on every visibility change, hidden as well as shown. It is also called from
        // onActivityCreated, which covers visibility arriving before the view exists.
        tryToLoadData();
        if (fragmentModuleLog != null) {
            fragmentModuleLog.setEnabled(isFragmentVisible());
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
        // Registered under hashCode(), and only when hosted by MainHomeActivity. That key is what
        // the listener is detached by.
        if (mActivity != null && mActivity instanceof MainHomeActivity) {
            ((MainHomeActivity) mActivity).addPermissionListener(hashCode(), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout_ attributes get no parent
        // LayoutParams.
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
        fragmentModuleLog.setPageName(logCategory);
        fragmentModuleLog.setTabId4(sysTabUuid);
        fragmentModuleLog.setVirtualTabId3(virtualTabUuid);
        fragmentModuleLog.setActualTabId3(actualTabUuid);
        initView(view);
        // mContentPageController is used without a null check, so it must already be set once
        // initView returns.
        mContentPageController.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryToLoadData();
    }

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

    @Override
    public void onResume() {
        super.onResume();
        // onResume refreshes with false, while becoming visible refreshes with true. Both paths
        // also resume the players.
        if (isFragmentVisible() && getView() != null) {
            backToRefreshData(false);
            videoListPageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Players pause on every onPause, whether or not the fragment is visible.
        videoListPageHide();

        if (xadFloatUtil != null) {
            xadFloatUtil.pause();
        }
    }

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
        // Teardown runs while the adapter and list still exist. Info-flow ads are destroyed first,
        // then the list is emptied and notifyDataSetChanged lets the adapter drop its bound views.
        // Only after that are the pool and callbacks detached.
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
        if (waterfallStreamModuleUiCase != null) {
            waterfallStreamModuleUiCase.resetList();
            waterfallStreamModuleUiCase.release();
            waterfallStreamModuleUiCase = null;
        }
        // super.onDestroyView runs after the adapter cleanup. mContentPageController is destroyed
        // here to match its onCreate in onCreateView.
        super.onDestroyView();
        mContentPageController.onDestroy();
        // The permission listener is also detached in onDestroy, so detaching must tolerate being
        // called twice.
        detachedPermissionListener();
        vodBannerThemeSubscribeCallBack = null;
    }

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

        // xadCallback is cleared only when xadFloatUtil exists.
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
        // A delay of 0 resets synchronously. Any other value posts the reset on vRefreshLayout,
        // which is not null-checked and must already exist.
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

    @Override
    public void scrollToTop() {
        // While stateLayout reports state 1, nothing is stopped or scrolled.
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
        // Positioning to item 0 is skipped on an empty list.
        if(linearLayoutManager!=null && !moduleCategoryList.isEmpty()){
            linearLayoutManager.scrollToPositionWithOffset(0,0);
        }
        if(waterfallStreamModuleUiCase != null){
            waterfallStreamModuleUiCase.scrollToTop();
        }
        if (vRefreshLayout != null) {
            // With SmartRefreshLayout, this starts a refresh with no delay, a 300 ms animation and
            // a drag rate of 1. Since animationOnly is false, the refresh listener fires, so
            // scrolling to top also reloads.
            vRefreshLayout.autoRefresh(0, 300, 1f, false);
        }
    }

    public void vipSignSuccess(TaskAwardResultModel taskAwardResultModel, int itemType) {
        // Acts only while resumed and after the adapter exists. itemType selects which module
        // type, 35 or 43, is marked as signed.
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
        // Every matching module is marked as signed. If several match, the last one becomes the
        // target. For type 43 with no MissionInfo, reachTaskModel keeps whatever an earlier match
        // set, or stays null.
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


        // The adapter is refreshed even when no module matched. Only the dialogs below are
        // throttled, so a second call within 500 ms still updates the sign status but shows
        // nothing.
        moduleAdapter.notifyDataSetChanged2();

        if (!ClickThrottle.isAllowed("vipSignSuccess", 500L)) {
            return;
        }

        // Both listeners are replaced even when reachTaskModel is null and no dialog follows, so
        // they may carry a null target or task.
        vipSignController.setClickCloseListener2(new ModuleLogReporter.SignCancelCallback(fragmentModuleLog, targetModuleDataWrapper, reachTaskModel));
        vipSignController.setClickRouteListener2(new ModuleLogReporter.SignClickCallback(fragmentModuleLog, targetModuleDataWrapper, reachTaskModel));

        if (reachTaskModel == null) {
            return;
        }
        // The last-day mission pop is reported with false and the award dialog with true.
        // getActivity() is cast to BaseActivity without a check.
        if (reachTaskModel.isSignLastDay() && reachTaskModel.getMissionPop() != null) {
            vipSignController.showMissionPop((BaseActivity) getActivity(), reachTaskModel.getMissionPop());
            fragmentModuleLog.reportSignShow(targetModuleDataWrapper, reachTaskModel, false);
        } else {
            vipSignController.showSignAwardDialog((BaseActivity) getActivity(), reachTaskModel, taskAwardResultModel);
            fragmentModuleLog.reportSignShow(targetModuleDataWrapper, reachTaskModel, true);
        }
    }

}

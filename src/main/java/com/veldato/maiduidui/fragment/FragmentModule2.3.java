package com.veldato.maiduidui.fragment;

import app.analytics.LogManager;
import app.analytics.LogPositionCodes;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.Observer;
import ad.bean.InfoFlowAdConfig;
import app.callback.CheckChangeListener;
import callback.OnModuleStaggeredCallback;
import app.callback.TopicInfoFollowListener;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.adapter.StaggeredTabAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveViewPager;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.StaggeredTabModel;
import com.veldato.maiduidui.http.params.ModuleParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.LogHelper;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.uicase.WaterfallStreamModuleUiCase;
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import app.common.ModuleDataBuilder;
import app.mine.InfoFlowAdLogController;
import ad.ui.MddPermissionResultCallback;
import permission.PermissionResultListener;
import app.module.log.ModuleLogReporter;
import skin.SkinProvider;
import app.common2.ClickThrottle;
import app.common2.DateUtils;
import utils.DensityUtils;
import app.common2.ListUtils;
import app.common2.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentModule2 extends BaseInnerTabFragment implements MddPermissionResultCallback, TopicInfoFollowListener, PermissionResultListener, CheckChangeListener, InfoFlowAdLogController.AdConfigProvider, SkinProvider {

    //-------- 布局 --------//
    private ConsecutiveScrollerLayout consecutiveScrollerLayout;
    private View topSetView;
    private SlidingTabLayout slidingTabLayout;
    private FrameLayout tabContainerLayout;
    private ConsecutiveViewPager viewPager;

    //-------- 成员变量 --------//
    private Activity mActivity;
    /**
     * These ids fill the pDiv fields of every action log sent from this fragment.
     */
    private String sysTabUuid;
    private String moduleTabUuid;
    private String tagPageId;
    private String virtualTabUuid;
    private String actualTabUuid;

    private ModuleDataWrapper followScrollAnchorData;
    private ModuleLogReporter fragmentModuleLog;
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private FragmentModuleAdapter moduleAdapter;
    private ModuleDataWrapper staggeredModuleDataWrapper;
    private StaggeredTabAdapter staggeredTabAdapter;
    private ModuleTopOnAdController topOnAdController;
    private FragmentModuleViewModel viewModel;
    private WaterfallStreamModuleUiCase waterfallStreamModuleUiCase;
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>();
    private int slidingTabLayoutStickyOffset = 0;
    private final List<StaggeredTabModel> subTabModelList = new ArrayList<>();
    private final List<BaseFragment> subFragmentList = new ArrayList<>();
    /**
     * Parent ids of the last info flow ad request, used in destroyAllInfoFlowAdModule to clear its
     * cache.
     */
    private String lastInfoFlowAdPosId = null;
    private String lastInfoFlowMddId = null;
    private String logCategory = "home_page";

    /**
     * 0 means no refresh time is recorded, and the 3-hour rule in backToRefreshData is skipped.
     */
    private long dataLastRefreshTime = 0;
    // 发生登陆行为/登出行为
    private boolean isLoginOrLogoutHappen = false;
    // 发生改变推荐内容行为
    private boolean isChangeRecommendContent = false;

    private InfoFlowAdAutoShowController topOnAdShowController;
    private final Observer getHeadLineModuleObserver;
    private final Observer getGuessVodListObserver;
    private OnModuleStaggeredCallback onModuleStaggeredCallback;
    /**
     * Keyed by waterfall tab uuid so tab fragments can be reused when tabs are rebuilt.
     */
    private final HashMap<Long, BaseFragment> fragmentHashMap;
    private boolean mStartTopSetViewAnimator;
    private boolean mEndTopSetViewAnimator;


    /**
     * 自动列表刷新日志
     */
    private void autoRefreshLog() {
        String pDiv = LogHelper.buildPDiv("-1", sysTabUuid, "-1", "-1", "-1", "-1", "-1", virtualTabUuid, actualTabUuid);
        LogManager.addDefaultActionLog(context, logCategory, "auto_fresh", "-1", pDiv);
    }

    /**
     * 是否自动刷新推荐列表
     */
    private void backToRefreshData(boolean isRloadCache) {
        //避免重复请求
        if (!ClickThrottle.isIntervalPassed(1000)) {
            // Calls within 1000 ms of the last passing call return here with both pending flags
            // untouched, so a login or content change is still handled on the next call that
            // passes.
            return;
        }
        // 0.变更推荐内容行为
        if (isChangeRecommendContent) {
            // Clearing the flag before returning makes a content change cost only a scroll to top.
            // A pending login flag is left for the following call.
            isChangeRecommendContent = false;
            scrollToTop();
            return;
        }

        // 1.登录/登出行为 直接刷新
        if (isLoginOrLogoutHappen) {
            isLoginOrLogoutHappen = false;
            loadModuleData(false);
            autoRefreshLog();
            return;
        }
        // 2.跨天
        if (!PreferenceUtils.getString("ModulesLastRefreshDate:" + moduleTabUuid, "").equals(DateUtils.getDateString(1))) {
            loadModuleData(false);
            autoRefreshLog();
            return;
        }
        // 间隔了3小时，则刷新 单位秒
        if (dataLastRefreshTime > 0 && ((int) ((System.currentTimeMillis() - dataLastRefreshTime) / 1000)) > 3 * 3600) {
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
        // Without topOnAdController nothing is cleared at all, including the info flow ad caches.
        if (topOnAdController == null) {
            return;
        }
        //数据列表
        List<String> infoFlowAdRequestIdList = new ArrayList<>();
        String fatherMddId = replaceEmpty(lastInfoFlowMddId, "");
        String fatherPosId = replaceEmpty(lastInfoFlowAdPosId, "");
        List<String> infoFlowAdTopBannerTopOnIdList = new ArrayList<>();
        String fatherTopOnInfoFlowBannerMddId = replaceEmpty(topOnAdController.getLastTopBannerMddId(), "");
        String fatherTopOnInfoFlowBannerPosId = replaceEmpty(topOnAdController.getLastTopBannerAdPid(), "");
        List<String> infoFlowAdGuessTopOnIdList = new ArrayList<>();
        String fatherTopOnInfoFlowGuessYouLikeMddId = replaceEmpty(topOnAdController.getLastGuessMddId(), "");
        String fatherTopOnInfoFlowGuessYouLikePosId = replaceEmpty(topOnAdController.getLastGuessAdPidId(), "");
        // Request ids are collected per kind so each clearAdCache call gets the ids that belong to
        // its own parent pos/mdd pair: 50000 for info flow items, 21 for top banner items, 24 for
        // guess-you-like items.
        for (ModuleDataWrapper model : moduleCategoryList) {
            //其他类型数据过滤 信息流广告 topBanner 猜你喜欢
            if (model.getItemType() == 50000) {
                InfoFlowAdConfig infoFlowAdData = model.getInfoFlowAdConfig();
                if (infoFlowAdData != null) {
                    infoFlowAdRequestIdList.add(infoFlowAdData.getSdRequestIdValue());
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
                    infoFlowAdTopBannerTopOnIdList.add(adData.getSdRequestIdValue());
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
                    infoFlowAdGuessTopOnIdList.add(adData.getSdRequestIdValue());
                }
            }
        }
        // Request caches are always cleared. SDK resources are destroyed only while the hosting
        // activity is finishing or destroyed.
        topOnAdShowController.clearAdCache(fatherPosId, fatherMddId, infoFlowAdRequestIdList);
        // 销毁topBanner广告数据
        topOnAdShowController.clearAdCache(fatherTopOnInfoFlowBannerPosId, fatherTopOnInfoFlowBannerMddId, infoFlowAdTopBannerTopOnIdList);
        // 销毁猜你喜欢广告数据
        topOnAdShowController.clearAdCache(fatherTopOnInfoFlowGuessYouLikePosId, fatherTopOnInfoFlowGuessYouLikeMddId, infoFlowAdGuessTopOnIdList);
        // 整个页面销毁才会释放所有模块资源
        if (getActivity() != null) {
            // sdk资源释放
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                // 销毁信息流资源
                topOnAdShowController.destroyAdResources(getActivity(), fatherPosId, fatherMddId);
                // 销毁topBanner资源
                topOnAdShowController.destroyAdResources(getActivity(), fatherTopOnInfoFlowBannerPosId, fatherTopOnInfoFlowBannerMddId);
                // 销毁猜你喜欢资源
                topOnAdShowController.destroyAdResources(getActivity(), fatherTopOnInfoFlowGuessYouLikePosId, fatherTopOnInfoFlowGuessYouLikeMddId);
            }
        }

    }


    /**
     * 解绑页面事件
     */
    private void detachedPermissionListener() {
        // The listener is removed by this.hashCode(), which must match the key used when it was
        // registered.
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
        ModuleCategoryModel categoryModel = new ModuleCategoryModel();
        categoryModel.setModuleType(50000);
        // The request id is posId_mddId_position_currentTimeMillis, e.g. "p_m_5_<millis>". The
        // position is also stored as the module sequence that getNextLoadInfoFlowAds parses back
        // to an int.
        InfoFlowAdConfig adConfig = new InfoFlowAdConfig(posId, mddId, posId + "_" + mddId + "_" + position + "_" + System.currentTimeMillis(), tagPageId, false, "-1", "1", String.valueOf(position), "-1", 3, infoFlowAdViewModel.getModuleSensorsData());
        categoryModel.setInfoFlowAdConfig(adConfig);
        // Building the uuid from the request id gives each generated ad module its own uuid.
        categoryModel.setUuid("this is info flow ad " + adConfig.getSdRequestIdValue());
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
        // A module is picked when its sequence lies in [firstPosition, lastPosition + 2] and it is
        // not yet requested. For example, first 3 and last 6 pick sequences 3 to 8. The sequence
        // is parsed with Integer.parseInt, so it must be numeric.
        List<InfoFlowAdConfig> currentPlateformAds = new ArrayList<>();

        for (int i = 0; i < currentPlatformModel.size(); i++) {
            ModuleDataWrapper model = currentPlatformModel.get(i);
            if (model.getItemType() == 50000) {
                InfoFlowAdConfig data = model.getInfoFlowAdConfig();
                boolean alreadyRequest = topOnAdShowController.isRequested(data);
                //从第一个可见位置取到最后一个可见位置之后2条
                if (Integer.parseInt(data.getModuleSequence()) <= lastPosition + 2) {
                    if (Integer.parseInt(data.getModuleSequence()) >= firstPosition) {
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
        int categoryPosition = -1;
        String moduleUuid = "-1";
        int originModuleItemPosition = -1;
        UuidParam followParam = null;
        // Params that are not UuidParam produce no log.
        if (param instanceof UuidParam) {
            followParam = (UuidParam) param;
        }
        if (followParam == null) {
            return;
        }
        // An out-of-range position keeps the "-1" defaults in the log instead of failing.
        if (ListUtils.isValidIndex(((UuidParam) param).getPosition(), moduleCategoryList)) {
            ModuleDataWrapper model = moduleCategoryList.get(followParam.getPosition());
            if (model != null) {
                categoryPosition = model.getItemPosition();
                moduleUuid = model.getUuid();
                originModuleItemPosition = model.getModuleItemPosition();
            }
        }
        String pValue = LogHelper.buildFollowPValue(followParam.getUuid(), lastState);
        String pDiv = LogHelper.buildPDiv("-1", sysTabUuid, String.valueOf(categoryPosition), moduleUuid, String.valueOf(originModuleItemPosition), LogPositionCodes.DEFAULT_CODE, "-1", virtualTabUuid, actualTabUuid);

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
        if (viewModel == null) {
            return;
        }
        int itemPosition;
        int categoryListSize;
        ModuleDataWrapper model;
        // Headline modules (23) are refreshed whenever they need it. Guess-you-like modules (24)
        // are refreshed only when clearAll is true.
        for (itemPosition = 0, categoryListSize = moduleCategoryList.size(); itemPosition < categoryListSize; itemPosition++) {
            model = moduleCategoryList.get(itemPosition);
            if (model != null) {
                int itemType = model.getItemType();
                //1.更新头条数据
                if (itemType == 23) {
                    if (model.isNeedUpdateData()) {
                        viewModel.getHeadLineModule(new ModuleParam(model.getUuid())).observe(this, getHeadLineModuleObserver);
                    }
                }

                //2.更新猜你喜欢数据
                if (clearAll) {
                    if (itemType == 24) {
                        if (model.isNeedUpdateData()) {
                            // 每次刷新从最开始加载
                            ModuleParam param = new ModuleParam(model.getUuid(), 0, 20);
                            // A stored switch of true, or no stored value, sends 0. false sends 1.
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
        // The tail wrapper decides the mode. Type 39 goes to waterfallStreamModuleUiCase, hides
        // the tab bar and pager, and returns without calling firstInitStaggeredData.
        ModuleDataWrapper moduleDataWrapper = ModuleDataBuilder.extractTailWrapper(moduleCategoryList);
        if (moduleDataWrapper != null && moduleDataWrapper.getItemType() == 39) {
            if (waterfallStreamModuleUiCase != null) {
                waterfallStreamModuleUiCase.setAdEnabled(isEnableInfoFlowAd());
                waterfallStreamModuleUiCase.bindData(moduleDataWrapper);
            }
            if (moduleAdapter != null) {
                moduleAdapter.setHasStaggeredModule(true);
            }
            tabContainerLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            return;
        }
        // Tab setup runs only while staggeredModuleDataWrapper is null. Once it is set, later
        // calls skip straight to firstInitStaggeredData with the tabs already built.
        if (staggeredModuleDataWrapper == null && moduleDataWrapper != null) {
            List<StaggeredTabModel> waterfallModels = moduleDataWrapper.getStaggeredModels();
            if (waterfallModels != null && waterfallModels.size() > 0) {

                if (moduleAdapter != null) {
                    moduleAdapter.setHasStaggeredModule(true);
                }
                staggeredModuleDataWrapper = moduleDataWrapper;
                subTabModelList.addAll(waterfallModels);
                StaggeredTabModel staggeredTabModel;
                // A null tab model gets no fragment, so subFragmentList can be shorter than
                // subTabModelList, which receives all models.
                for (int i = 0; i < waterfallModels.size(); i++) {
                    staggeredTabModel = waterfallModels.get(i);
                    if (staggeredTabModel != null) {
                        int tmpType = staggeredTabModel.getType();
                        long waterUuid = staggeredTabModel.getWaterfallTabUuid();
                        BaseFragment fragment = null;

                        if (tmpType == 0) {
                            FragmentModuleStaggered staggered = null;
                            // A fragment cached under the same waterfall tab uuid is reused only
                            // when its class matches the tab type. Otherwise a new one is created
                            // and replaces the map entry.
                            if (fragmentHashMap.get(waterUuid) instanceof FragmentModuleStaggered) {
                                staggered = (FragmentModuleStaggered) fragmentHashMap.get(waterUuid);
                                if (staggered != null) {
                                    staggered.initBaseData(i);
                                }
                            }
                            if (staggered == null) {
                                staggered = FragmentModuleStaggered.create(i, tmpType, waterUuid);
                            }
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
                staggeredTabAdapter.setChange();
                // An offscreen limit equal to the page count keeps every tab's fragment alive
                // while switching.
                viewPager.setOffscreenPageLimit(staggeredTabAdapter.getCount());
                slidingTabLayout.setViewPager(viewPager);
                // A tab bar is shown only for more than one tab. Its height is read in a posted
                // Runnable because it is known only after layout. A single tab gets a 7dp top
                // padding and no height adjustment instead.
                if (waterfallModels.size() > 1) {
                    tabContainerLayout.setVisibility(View.VISIBLE);
                    viewPager.setPadding(0, 0, 0, 0);
                    //按 tabLayout 的高度调整 viewPager
                    slidingTabLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            int height = getSlidingTabLayout(FragmentModule2.this).getHeight();
                            getViewPager(FragmentModule2.this).setAdjustHeight(height - FragmentModule2.this.getSlidingTabLayoutSubHeight(FragmentModule2.this));
                        }
                    });
                } else {
                    tabContainerLayout.setVisibility(View.GONE);
                    viewPager.setPadding(0, DensityUtils.dp2px(getContext(), 7.0F), 0, 0);
                    viewPager.setAdjustHeight(0);
                }

                // The first tab is always selected after setup.
                slidingTabLayout.setCurrentTab(0);
            }
        }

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
        // Nothing is reset before the view exists or while there are no modules.
        if (getView() == null || moduleCategoryList.isEmpty()) {
            return;
        }
        //重置view Padding
        getView().setPadding(0, getTotalTopPaddingByState(false), 0, 0);
        //重置tabbar
        onTabBarConfigEvent(false);
        //重置滚动值
        slidingTabLayoutStickyOffset = 0;
        // Resetting the offset to 0 lets sticky headers start at the top again after the padding
        // change.
        consecutiveScrollerLayout.setStickyOffset(slidingTabLayoutStickyOffset);
    }

    /**
     * 顶部item处理
     */
    private void handlerTopItem(boolean needUpdateAdapter) {

        // Even with no modules the adapter is still notified when asked, so a cleared list is
        // shown.
        if (moduleCategoryList == null || moduleCategoryList.isEmpty()) {
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
            return;
        }

        // Every type-40000 item is dropped on each call, even when no anchor is inserted
        // afterward.
        List<ModuleDataWrapper> contentTopItema = new ArrayList<>();
        //判断数据是否为40000 类型再remove
        for (ModuleDataWrapper item : moduleCategoryList) {
            if (item.getItemType() == 40000) {
                contentTopItema.add(item);
            }
        }
        if (!contentTopItema.isEmpty())
            this.moduleCategoryList.removeAll(contentTopItema);

        //没有锚点数据不用往下走
        if (followScrollAnchorData == null) {
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
            return;
        }
        if (!moduleCategoryList.isEmpty() && moduleCategoryList.get(0) != null) {
            // When the list starts with a top banner (type 21), the anchor goes right after it.
            // Otherwise it goes first.
            if (this.moduleCategoryList.get(0).getItemType() == 21) {
                this.moduleCategoryList.add(1, followScrollAnchorData);
            } else {
                this.moduleCategoryList.add(0, followScrollAnchorData);
            }
            // With needUpdateAdapter false the list changes without notifying the adapter, so the
            // caller must notify it.
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
        } else {
            if (needUpdateAdapter)
                moduleAdapter.notifyDataSetChanged();
        }
    }


    //topTips 是否显示&隐藏
    private void hideAndShowTopTips(boolean showTopTips) {
        if (topSetView == null) {
            return;
        }
        long timestamp = PreferenceUtils.getLong("TAB_SET_TOP_WITHIN_7_DAYS", 0L);
        // -1 hides the tips for good, and nulling topSetView makes every later call return at the
        // first check.
        if (timestamp == -1) {
            topSetView.setVisibility(View.GONE);
            topSetView = null;
            return;
        }
        int diff = DateUtils.getDaysFromNow(timestamp);
        // A stored time of 0 or a day difference outside 0..6 allows showing or hiding. For
        // example, a difference of 3 days changes nothing. The animation runs only when the
        // visibility actually differs and the matching animator flag is set.
        if (timestamp == 0 || diff < 0 || diff > 6) {
            if (showTopTips) {
                if (topSetView.getVisibility() != View.VISIBLE) {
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


}

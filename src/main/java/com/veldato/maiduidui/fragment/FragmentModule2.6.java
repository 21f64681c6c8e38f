package com.veldato.maiduidui.fragment;

import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.adapter.FragmentModuleAdapter;
import com.veldato.maiduidui.base.BaseInnerTabFragment;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerView;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.uicase.ReceiveRightsUiCase;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewcontroller.ModuleTopOnAdController;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import ad.bean.InfoFlowAdConfig;
import app.mine.InfoFlowAdLogController;
import callback.PermissionResultListener;
import app.callback.TopicInfoFollowListener;
import app.common2.DebugLog;
import common.DensityUtils;
import app.common2.ListUtils;
import app.common2.PreferenceUtils;
import login.LoginNavigator;
import app.common.ModuleDataBuilder;
import kotlin.Unit;
import permission.AdPermissionListener;
import ad.ui.MddPermissionResultCallback;
import app.module.log.ModuleLogReporter;
import skin.SkinProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for one tab's module list. It inserts info-flow ad modules after every configured
 * number of counted modules, loads those ads near the visible range, and releases ad requests by
 * slot.
 */
public class FragmentModule2 extends BaseInnerTabFragment
        implements MddPermissionResultCallback, TopicInfoFollowListener, AdPermissionListener,
        PermissionResultListener, InfoFlowAdLogController.AdConfigProvider, SkinProvider {
    private final String TAG = FragmentModule2.class.getSimpleName();

    private FragmentModuleViewModel viewModel;
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private FragmentModuleAdapter moduleAdapter;
    private final List<ModuleDataWrapper> moduleCategoryList = new ArrayList<>();
    private String moduleTabUuid;

    private boolean isLoadedModuleInfoFlowAd = false;
    private String lastInfoFlowAdPosId = null;
    private String lastInfoFlowMddId = null;

    private ModuleLogReporter fragmentModuleLog;
    private ReceiveRightsUiCase receiveRightsUiCase;
    private ModuleTopOnAdController topOnAdController;
    private InfoFlowAdAutoShowController topOnAdShowController;
    private String logCategory = "home_page";

    /**
     * Offset of the next page request. A full reload sets it back to 0 before building the
     * request.
     */
    private int startRow = 0;
    /** 当前信息流广告的间隔 */
    private int lastInfoFlowAdIncrement;

    /**
     * Inserts ad entries in place, so the caller's list grows. The running count starts from
     * lastInfoFlowAdIncrement and is saved back at the end, so spacing carries across pages. For
     * example, with interval 3 and a saved count of 2, the ad goes right after the first counted
     * module of the new page.
     */
    private void insertInfoFlowAdModule(List<ModuleCategoryModel> moduleCategoryList) {
        DebugLog.printDebug(TAG, "handleInfoFlowAdModule invoke");
        if (!isEnableInfoFlowAd()) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule enableInfoFlowAd:false");
            return;
        }

        Integer adSource = infoFlowAdViewModel.getInfoFlowAdSource();
        String mddAdId = infoFlowAdViewModel.getInfoFlowMddId();
        String adPosId = infoFlowAdViewModel.getInfoFlowAdPid();
        Integer moduleAdMode = infoFlowAdViewModel.getModuleAdMode();
        // A missing ad mode falls back to 1.
        int adMode = moduleAdMode != null ? moduleAdMode : 1;
        int moduleShowInterval = infoFlowAdViewModel.getModuleShowInterval();

        // Without ids, a source, or a positive interval, nothing can be placed. An interval of 0
        // or less is treated as disabled.
        if (mddAdId == null || adPosId == null || adSource == null || TextUtils.isEmpty(mddAdId) || TextUtils.isEmpty(adPosId) || moduleShowInterval <= 0) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule mddAdId is empty or adPosId is empty");
            return;
        }

        if (moduleCategoryList.isEmpty()) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule moduleCategoryList is empty");
            return;
        }

        // The ad is set up once, and set up again only when the ad position id changes. The ids
        // are cached here because release later uses these values, not the current config.
        if (!isLoadedModuleInfoFlowAd || !TextUtils.equals(lastInfoFlowAdPosId, adPosId)) {
            isLoadedModuleInfoFlowAd = true;
            //缓存原始广告位请求参数
            lastInfoFlowAdPosId = adPosId;
            lastInfoFlowMddId = mddAdId;

            topOnAdShowController.initInfoFlowAd(getActivity(), infoFlowAdViewModel.getInfoFlowMddUuid(), mddAdId, adPosId, true, adMode, adSource);
        }

        //信息流广告的 当前间隔（从上一个信息流广告或起始计算）
        int currentInterval = lastInfoFlowAdIncrement;
        DebugLog.printDebug(TAG, "handleInfoFlowAdModule 当前信息流广告的间隔已累计：" + currentInterval);

        for (int i = 0; i < moduleCategoryList.size(); i++) {
            DebugLog.printDebug(TAG, "handleInfoFlowAdModule check data, i=" + i);
            ModuleCategoryModel current = moduleCategoryList.get(i);
            int moduleType = current.getModuleType();
            boolean needInsert = false;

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
                ModuleCategoryModel infoFlowAdCategory = generateInfoFlowAdCategory(mddAdId, adPosId, index);
                // When the trigger is the last entry, the ad is appended. Either way the new entry
                // sits at i + 1 and is the next one this loop visits, because the list grew under
                // the running index.
                if (index < moduleCategoryList.size()) {
                    DebugLog.printDebug(TAG, "handleInfoFlowAdModule insert info flow ad, index:" + index);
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
     * Ads are shown only outside youth mode, and only when the parent is FragmentMainFirstTab with
     * an entrance of type 0. A missing entrance or any other parent disables them.
     */
    private boolean isEnableInfoFlowAd() {
        if (UserSession.isYouthModeActive()) {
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

        // Modules not skipped by type are still skipped when their data is empty.
        boolean isEmpty = ModuleDataBuilder.isModuleEmpty(categoryModel);
        return isEmpty;
    }

    /**
     * True when the list is empty or the last item is laid out. The -1 returned when nothing is
     * visible counts as not at the end unless the list is empty.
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

    private Unit logRightsClickAction(String mddUuid, Integer moduleSeq, RightsModuleItemModel rightsItem, Integer onlyRead, Integer i) {
        fragmentModuleLog.logRightsClick(mddUuid, moduleSeq, rightsItem, onlyRead, i);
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
     * The button text selects the branch. "登录领取" always opens login. Any text other than "立即领取"
     * does nothing.
     */
    private void onReceiveRightsClick(String uuid, int moduleSequence, RightsModuleItemModel moduleItemModel, int btnStatus, String btnString) {
        //未登录去登陆
        if ("登录领取".equals(btnString)) {
            LoginNavigator.startLogin(requireContext());
            //登录领取上报
            if (fragmentModuleLog != null)
                fragmentModuleLog.logRightsClick(uuid, moduleSequence, moduleItemModel, btnStatus, 3);
            return;
        }
        if (!"立即领取".equals(btnString)) {
            return;
        }
        // The text may show "立即领取" to a user who is now logged out. That case goes to login and
        // logs the same click code 3 as the login button.
        if (!UserSession.isLoggedIn()) {
            LoginNavigator.startLogin(requireContext());
            //登录领取上报
            if (fragmentModuleLog != null)
                fragmentModuleLog.logRightsClick(uuid, moduleSequence, moduleItemModel, btnStatus, 3);
            return;
        }
        if (uuid == null || uuid.length() == 0 || moduleItemModel == null) {
            toastShort("参数异常");
            return;
        }
        String moduleUuid = null;
        try {
            Object moduleNameObj = moduleItemModel.getUuid();
            moduleUuid = moduleNameObj != null ? moduleNameObj.toString() : "";
        } catch (Exception unused) {
        }
        // moduleUuid stays null only when getUuid() throws. A null uuid becomes "" and passes this
        // check.
        if (moduleUuid == null) {
            toastShort("参数异常");
            return;
        }
        //去领取
        ReceiveRightsUiCase caseExt = receiveRightsUiCase;
        // With no receive use case, the click is dropped silently.
        if (caseExt != null)
            caseExt.requestReceive(uuid, moduleSequence, moduleItemModel, btnStatus);
    }

    /**
     * Loads only the ads that getNextLoadInfoFlowAds selects for the start to end range. The
     * sensor group is uploaded before that selection, even when it returns nothing.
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
        // Ad width is the screen width minus 28dp. For example, a 1080px screen at density 3 gives
        // 1080 - 84 = 996px.
        int layoutWidth = DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(getActivity(), 28.0F);
        for (InfoFlowAdConfig adConfig : nextLoadInfoFlowAds) {
            topOnAdShowController.loadAd(adConfig, layoutWidth, 0);
            DebugLog.printDebug(TAG, "加载 moduleCategoryList i=" + adConfig.getModuleSequence() + " is 信息流广告");
        }
    }

    /**
     * 加载数据
     *
     * @param isLoadingMore 是否分页加载
     */
    private void loadModuleData(boolean isLoadingMore) {
        // A full reload restarts at row 0 and also reloads followed live anchors. Paging keeps the
        // current startRow.
        if (!isLoadingMore) {
            startRow = 0;
            loadFollowLiveAnchor();
        }
        TabListModulesParam param = new TabListModulesParam();
        param.setTabUuid(moduleTabUuid);
        // Ten modules and ten waterfall rows are requested per page.
        param.setRows(10);
        param.setWaterfallRows(10);
        param.setStartRow(startRow);
        param.setCloseRecommendSwitch(
                PreferenceUtils.getBoolean("RECOMMEND_CONTENT_SWITCH", true) ? 0 : 1);
        param.setTransformHKText(AppInfoModel.isHKArea(context));
        viewModel.getTabListEntity(param);
    }

    public static FragmentModule2 newInstance(int moduleSequence, String uuid, String tabName, boolean hasMore) {
        return newInstance(moduleSequence, "", uuid, tabName, null, hasMore);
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
        // The bounds are inclusive, hence <= below. A first position of 2 and a last of 5 gives
        // itemCount 3 and visits indices 2 to 5.
        int itemCount = lastVisibleItemPosition - firstVisibleItemPosition;
        for (int i = 0; i <= itemCount; i++) {
            int index = firstVisibleItemPosition + i;
            // 4. 验证索引有效性
            if (!ListUtils.isValidIndex(index, moduleCategoryList)) {
                continue;
            }
            // 5. 获取 ViewHolder
            BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(index);
            // Positions in range can still have no bound holder, for example during layout.
            if (holder == null) {
                continue;
            }
            // 6. 处理 banner 类型
            if (moduleCategoryList.get(index).getItemType() == 21) {
                MultiBannerView multiBannerView = (MultiBannerView) holder.getView(R.id.banner_view);
                if (multiBannerView != null) {
                    multiBannerView.stopAllPlayback();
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
                DebugLog.printDebug(TAG, "预加载 moduleCategoryList i=" + infoFlowAdConfig.getModuleSequence() + " is 信息流广告");
                return;
            }
        }
    }

    /**
     * 刷新数据
     */
    private void refreshListState() {
        // Prevents notifying the adapter after the fragment is detached or its view is destroyed.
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
        // topOnAdController supplies the cached banner and guess ids below, so the method stops
        // when it is missing.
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
                    mddInfoFlowAdIds.add(infoFlowAdConfig.getSdRequestIdValue());
                }
            } else if (moduleData.getItemType() == 21) {
                List<MultiBannerModel> topAdBannerList = moduleData.getTopAdBannerList();
                if (topAdBannerList != null && !topAdBannerList.isEmpty()) {
                    for (MultiBannerModel bannerModel : topAdBannerList) {
                        InfoFlowAdConfig topOnRequestConfig = bannerModel.getTopOnRequestConfig();
                        if (topOnRequestConfig == null) {
                            continue;
                        }
                        mddTopBannerpIds.add(topOnRequestConfig.getSdRequestIdValue());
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
                        guessMddAdIds.add(topOnRequestConfig.getSdRequestIdValue());
                    }
                }
            }
        }
        //清除所有信息流广告
        if (!mddInfoFlowAdIds.isEmpty()) {
            topOnAdShowController.releaseAds(mddInfoFlowMddId, mddInfoFlowAdId, mddInfoFlowAdIds);
        }
        //清除所有顶部banner
        if (!mddTopBannerpIds.isEmpty()) {
            topOnAdShowController.releaseAds(mddTopBannerMddId, mddTopBannerPid, mddTopBannerpIds);
        }
        //清除所有猜你喜欢剧集广告
        if (!guessMddAdIds.isEmpty()) {
            topOnAdShowController.releaseAds(guessMddId, guessAdId, guessMddAdIds);
        }
    }
}

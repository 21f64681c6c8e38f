/*
 * Coordinates the "mine" page watch-history list and the one info-flow ad slot placed inside it.
 * init wires the view models, the layout callbacks and the ad log controller. scheduleLoadHistory
 * then loads history when the main queue is idle. The result arrives through playHistoryObserver
 * and is merged by PlayHistoryManager into the layout. After each merge, tryLoadHistoryFlowAd
 * either rebuilds the ad processor when the placement ids change or generates a fresh request id,
 * which queues an idle-time ad load. Ad SDK events come back through infoFlowAdListener, are
 * filtered by sourceTag and forwarded to adCallback for logging. onDestroyView unregisters and
 * finishes everything.
 */
package com.veldato.maiduidui.viewcontroller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdListener;
import com.veldato.maiduidui.fragment.BaseFragmentMine;
import com.veldato.maiduidui.http.params.DefaultGetPlayHistoryParam;
import com.veldato.maiduidui.http.params.GetPlayHistoryParam;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.extenddata.VodExtendData;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.mineTab.MineHistoryLayout;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.PlayHistoryViewModel;

import ad.reward.ItemCallback;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.account.InfoFlowAdController;
import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.PlayHistoryManager;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 我的页面中观看历史布局逻辑集中处理，包括观看历史列表以及top on信息流广告
 *
 */
public class MineHistoryViewController implements InfoFlowAdLogController.AdConfigProvider, InfoFlowAdViewModel.ReceiveInfoFlowAdDataListener {

    /**
     * 期望连续展示广告的最小历史记录个数
     */
    public static final int MIN_HISTORY_SIZE = 2;

    /**
     * 观看历史中信息流广告的回调
     */
    public InfoFlowAdListener infoFlowAdListener = new InfoFlowAdListener() {
        // Logged before any source check, so every load start this listener receives is reported;
        // a null placement id becomes an empty string.
        @Override
        public void onStartLoadInfoFlow(@Nullable String toponPlacementId, @Nullable String requestId, @Nullable ThirdAdInfo adInfo) {

            adCallback.onTopAdEvent(TopAdEventType.AD_LOAD, toponPlacementId == null ? "" : toponPlacementId, adInfo, "");
        }

        @Override
        public void onLoadInfoFlowAdSuccess(@Nullable String toponPlacementId, @Nullable String originRequestId, boolean isCached, @Nullable ThirdAdInfo thirdAdInfo) {

            // Success is logged only for fresh loads, not cache hits, and before the source filter
            // below.
            if (!isCached) {
                adCallback.onTopAdEvent(TopAdEventType.AD_SUCCESS, toponPlacementId, thirdAdInfo, null);
            }

            // Events whose originRequestId differs from this controller's sourceTag belong to
            // another consumer of the same ad controller and stop here.
            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            // 目标广告，刷新列表
            if (!TextUtils.equals(adRequestId, toponPlacementId)) {
                return;
            }

            // The list is redrawn only when the id passed as toponPlacementId equals the latest
            // generated adRequestId, so results from older requests do not trigger a refresh.
            historyLayout.refreshList();
        }

        @Override
        public void onLoadInfoFlowAdFail(@Nullable String topOnPlacementId, @Nullable String originRequestId, @NonNull String errorMsg, @NonNull String infoCode, @Nullable ThirdAdInfo thirdAdInfo) {


            // Two specific info codes each log their own event type followed by AD_SUCCESS; any
            // other code logs AD_FAIL. A null placement id is logged as "-1" in every branch.
            if (TextUtils.equals(infoCode, "-112")) {
                if (topOnPlacementId == null) {
                    adCallback.onTopAdEvent(TopAdEventType.AD_BLACK_CLOSE, "-1", thirdAdInfo, errorMsg);
                    adCallback.onTopAdEvent(TopAdEventType.AD_SUCCESS, "-1", thirdAdInfo, null);
                } else {
                    adCallback.onTopAdEvent(TopAdEventType.AD_BLACK_CLOSE, topOnPlacementId, thirdAdInfo, errorMsg);
                    adCallback.onTopAdEvent(TopAdEventType.AD_SUCCESS, topOnPlacementId, thirdAdInfo, null);
                }

            } else if (TextUtils.equals(infoCode, "-116")) {
                if (topOnPlacementId == null) {
                    adCallback.onTopAdEvent(TopAdEventType.AD_MATERIAL_NOT_VALID, "-1", thirdAdInfo, errorMsg);
                    adCallback.onTopAdEvent(TopAdEventType.AD_SUCCESS, "-1", thirdAdInfo, null);
                } else {
                    adCallback.onTopAdEvent(TopAdEventType.AD_MATERIAL_NOT_VALID, topOnPlacementId, thirdAdInfo, errorMsg);
                    adCallback.onTopAdEvent(TopAdEventType.AD_SUCCESS, topOnPlacementId, thirdAdInfo, null);
                }
            } else {
                if (topOnPlacementId == null) {
                    adCallback.onTopAdEvent(TopAdEventType.AD_FAIL, "-1", thirdAdInfo, errorMsg);
                } else {
                    adCallback.onTopAdEvent(TopAdEventType.AD_FAIL, topOnPlacementId, thirdAdInfo, errorMsg);
                }
            }

            if (!isSameAdRequest(originRequestId)) {
                return;
            }
        }

        @Override
        public void onInfoFlowAdShowFail(@Nullable String toponPlacementId, @Nullable String originRequestId, @NonNull String errorMsg) {

            // Show failures are logged only for this controller's own requests, with no ad info
            // attached.
            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            adCallback.onTopAdEvent(TopAdEventType.SHOW_FAIL, toponPlacementId, null, errorMsg);
        }

        @Override
        public void onInfoFlowAdImpressed(@Nullable String toponPlacementId, @Nullable String originRequestId, @Nullable ThirdAdInfo thirdAdInfo) {
            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            adCallback.onTopAdEvent(TopAdEventType.IMPRESSED, toponPlacementId, thirdAdInfo, null);
        }

        @Override
        public void onClickInfoFlowAd(@Nullable String toponPlacementId, @Nullable String originRequestId, @Nullable ThirdAdInfo thirdAdInfo) {

            // Clicks from other sources are neither logged nor allowed to set skipNextLoad.
            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            // 点击广告以后，跳过下一次观看历史的合并刷新
            skipNextLoad = true;
            // mergeHistoryList consumes skipNextLoad and returns once without merging, so the list
            // is not rebuilt while the user is away on the ad.
            adCallback.onTopAdEvent(TopAdEventType.AD_CLICK, toponPlacementId, thirdAdInfo, null);
        }

        @Override
        public void onInfoFlowAdClose(@Nullable String toponPlacementId, @Nullable String originRequestId, @Nullable ThirdAdInfo thirdAdInfo) {
            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            // Close is honoured only for the ad item currently in the list, matched by its stored
            // request id; a stale close for a replaced item is ignored.
            if (topOnAdHistory == null) {
                return;
            }
            if (!TextUtils.equals(topOnAdHistory.getTopOnAdRequestId(), toponPlacementId)) {
                return;
            }

            adCallback.onTopAdEvent(TopAdEventType.CLOSE_BTN_CLICK, toponPlacementId, thirdAdInfo, null);

            // The ad row is removed by the layout after a delay rather than at once.
            historyLayout.removeAdAfterDelay();
        }

        @Override
        public void onInfoFlowAdVideoEnd(@Nullable String toponPlacementId, @Nullable String originRequestId, @Nullable ThirdAdInfo thirdAdInfo) {
            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            adCallback.onTopAdEvent(TopAdEventType.VIDEO_END, toponPlacementId, thirdAdInfo, null);
        }

        // Progress ticks are not logged.
        @Override
        public void onInfoFlowAdVideoProgress(@Nullable String toponPlacementId, @Nullable String originRequestId, int currentPosition) {
        }

        // Sent when video playback begins
        @Override
        public void onInfoFlowAdVideoStart(@Nullable String toponPlacementId, @Nullable String originRequestId, @Nullable ThirdAdInfo thirdAdInfo) {

            if (!isSameAdRequest(originRequestId)) {
                return;
            }
            adCallback.onTopAdEvent(TopAdEventType.VIDEO_START, toponPlacementId, thirdAdInfo, null);
        }

        /**
         * 接收到广告数据时调用，记录视频标识、时长以及广告信息。
         *
         * @param originRequestId 广告请求id
         * @param hasVideoType 是否有视频
         * @param videoDurationMillis 视频时长
         * @param thirdAdInfo 信息流对象
         */
        @Override
        public void receiveInfoFlowAd(@Nullable String originRequestId, @Nullable String originPageId,
            boolean hasVideoType, long videoDurationMillis, @Nullable ThirdAdInfo thirdAdInfo) {

            // Without a request id there is no key for the per-request video records, so nothing
            // is stored.
            if (TextUtils.isEmpty(originRequestId)) {
                return;
            }

            // Video ads have their flag and duration recorded under the request id, for example
            // 15000 ms stored as "15000". Non-video ads have any earlier values for that id
            // cleared, so a reused id never keeps stale video data.
            if (hasVideoType) {
                // 是视频
                adCallback.recordVideoAdFlag(originRequestId);
                adCallback.recordVideoAdDuration(originRequestId, String.valueOf(videoDurationMillis));
            } else {
                // 不是视频
                adCallback.removeVideoAdFlag(originRequestId);
                adCallback.removeVideoAdDuration(originRequestId);
            }

            // Ad info is recorded for both video and non-video ads.
            adCallback.recordThirdAdInfo(originRequestId, thirdAdInfo);
        }
    };
    public BaseActivity activity;
    public BaseFragmentMine fragment;
    public MineHistoryLayout historyLayout;
    public PlayHistoryViewModel playHistoryViewModel;
    public InfoFlowAdViewModel infoFlowAdViewModel;
    /**
     * Keys are event name plus vod uuid, such as "vod_show" followed by the uuid. They dedupe
     * exposure logging until clearExposedVods runs.
     */
    public Set<String> exposedVodUuids = new HashSet<>();
    /**
     * 当前历史列表中显示的广告
     */
    public PlayHistory topOnAdHistory = null;
    public final String TAG = MineHistoryViewController.class.getSimpleName();

    /**
     * mddId and adPosId hold the placement pair the ad processor was last built for.
     * tryLoadHistoryFlowAd compares them with the view model's values to decide whether to
     * rebuild.
     */
    public String mddId = null;
    public String adPosId = null;
    /**
     * Set once in init from this instance's hash code; it is passed as the source on each load and
     * used by isSameAdRequest to filter events.
     */
    public String sourceTag = null;
    /**
     * Regenerated by generateAdRequestId before every load; the ad item and the fallback config
     * carry the latest value.
     */
    public String adRequestId = null;
    /**
     * Set by an ad click and cleared by the next mergeHistoryList call, which it makes return
     * early.
     */
    public boolean skipNextLoad = false;

    /**
     * Receives all ad events for logging and asks this controller for configs through
     * findAdConfig.
     */
    public InfoFlowAdLogController adCallback = new InfoFlowAdLogController();

    /**
     * Pauses the video of the current ad item when the list page hides. Nothing happens when no ad
     * item exists or its request config is not an InfoFlowAdConfig.
     */
    public void onVideoListPageHide() {

        Logger2.d(TAG, "videoListPageHide");
        if (topOnAdHistory == null) {
            return;
        }

        InfoFlowAdController adController = infoFlowAdViewModel.getAdController();

        Object requestConfig = topOnAdHistory.getTopOnRequestConfig();

        // instanceof is false for null as well, so a missing config and a config of another type
        // both end in the early return below.
        if (!(requestConfig instanceof InfoFlowAdConfig)) {
            requestConfig = null;
        }

        InfoFlowAdConfig config = (InfoFlowAdConfig) requestConfig;

        if (config == null) {
            return;
        }

        // The pause targets the item's own placement and request ids, not the controller's current
        // fields, which may already point to a newer request.
        adController.pauseVideoAd(config.getToponAdPosId2(), config.getMddPlacementId2(), config.getSdRequestId2());
    }

    public void onVideoListPageShow() {
        Logger2.d(TAG, "videoListPageShow");
    }

    /**
     * 释放指定信息流广告数据
     * @see #destroyInfoFlowAd2(BaseInfoFlowAdData)
     */
    public void releaseAdData(BaseInfoFlowAdData data) {
        // Skips a null ad or a controller whose view model was never set up.
        if (data == null || null == infoFlowAdViewModel) {
            return;
        }
        // The view model takes a list of ids, so the single request id is wrapped; the current
        // placement pair is used, not values from the data object.
        List<String> adRequestIds = new ArrayList<>();
        adRequestIds.add(data.getRequestId());
        String mddPlacementId = mddId;
        String posId = adPosId;
        infoFlowAdViewModel.releaseInfoFlowAd(posId, mddPlacementId, adRequestIds);
    }

    /**
     * 销毁指定信息流广告数据
     */
    public void destroyInfoFlowAd2(BaseInfoFlowAdData data) {

        // Same shape as releaseAdData but calls destroyInfoFlowAd; onDestroyView uses this path
        // for the ad still in the layout.
        if (data == null || null == infoFlowAdViewModel) {
            return;
        }
        List<String> adRequestIds = new ArrayList<>();
        adRequestIds.add(data.getRequestId());
        String mddPlacementId = mddId;
        String posId = adPosId;
        infoFlowAdViewModel.destroyInfoFlowAd(posId, mddPlacementId, adRequestIds);
    }

    @Override
    public void onInfoFlowAdReleased(@NonNull List<String> requestIds) {

        if (adCallback == null) {
            return;
        }

        // Drops the per-request play time and play-end records for each released id, so the log
        // controller holds no entries for ads that are gone.
        for (String requestId : requestIds) {
            adCallback.removePlayTime(requestId);
            adCallback.removePlayTime(requestId);
            adCallback.removeVideoAdPlayEnd(requestId);
        }
    }

    @Override
    public void onInfoFlowAdPaused(@NonNull String msg, @Nullable ThirdAdInfo thirdAdInfo) {

        // The pause message is passed in the placement-id slot of the AD_PLAY event.
        if (adCallback != null) {
            adCallback.onTopAdEvent(TopAdEventType.AD_PLAY, msg, thirdAdInfo, "");
        }
    }

    @Override
    public void onInfoFlowAdDestroyed(@NonNull List<String> requestIds) {

        if (adCallback == null) {
            return;
        }

        // Same cleanup as for released ads.
        for (String requestId : requestIds) {
            adCallback.removePlayTime(requestId);
            adCallback.removePlayTime(requestId);
            adCallback.removeVideoAdPlayEnd(requestId);
        }
    }

    /**
     * 根据广告请求id，从历史记录中查询广告配置；列表中没有对应项时返回默认配置。
     *
     * @param requestId 广告请求id，在数据中表示sdRequestId
     * @see InfoFlowAdLogController.AdConfigProvider
     */
    @Override
    public @Nullable InfoFlowAdConfig findAdConfig(@NotNull String requestId) {

        // An empty id can never match, so null is returned without scanning.
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }

        List<PlayHistory> historyList = historyLayout.getList();

        // With an empty list the method returns null rather than the default config built below.
        if (historyList.isEmpty()) {
            return null;
        }

        for (PlayHistory history : historyList) {

            Object requestConfig = history.getTopOnRequestConfig();
            // Rows whose config is missing or of another type are skipped, which leaves only the
            // ad row as a candidate.
            if (!(requestConfig instanceof InfoFlowAdConfig)) {
                requestConfig = null;
            }

            InfoFlowAdConfig config = (InfoFlowAdConfig) requestConfig;
            if (config == null) {
                continue;
            }
            if (TextUtils.equals(config.getSdRequestId2(), requestId)) {
                return config;
            }
        }

        // No row matched, so a config is built from the current fields with the same arguments
        // createHistoryAdItem uses. A lookup for an id no longer in the list still gets the
        // current placement, source tag and sensor data.
        return new InfoFlowAdConfig(mddId, adPosId, adRequestId, sourceTag, false,
            "-1",
            String.valueOf(3),
            "-1",
            "-1",
            17,
            infoFlowAdViewModel.getHistorySensorsData());
    }

    public void init(BaseActivity activity, BaseFragmentMine fragment, View view) {

        // activity and fragment must be set before any load, since merging notifies the fragment
        // and the ad path uses the activity.
        this.activity = activity;
        this.fragment = fragment;

        // historyLayout is used without null checks in several methods, so this view must contain
        // mine_history_layout.
        historyLayout = (MineHistoryLayout) view.findViewById(R.id.mine_history_layout);
        // For example, a hash code of 12345 gives "history_12345", unique per live controller,
        // which keeps ad events of two controllers apart.
        sourceTag = String.valueOf("history_" + hashCode());

        // History results are scoped to the fragment and observed with its lifecycle. The ad view
        // model is scoped to the activity, so it is shared with other fragments of that activity.
        playHistoryViewModel = ViewModelProviders.of(fragment).get(PlayHistoryViewModel.class);
        playHistoryViewModel.getPlayHistoryResults().observe(fragment, playHistoryObserver);

        infoFlowAdViewModel = ViewModelProviders.of(fragment.requireActivity()).get(InfoFlowAdViewModel.class);
        infoFlowAdViewModel.addReceiveInfoFlowAdDataListener(this);

        // The log controller resolves configs by calling back into findAdConfig; onDestroyView
        // clears this link.
        adCallback.setAdConfigProvider(this);
        adCallback.setLogPageId("setting_page");

        // Layout callbacks hold this controller as owner and forward ad and item events to it.
        historyLayout.setMAdCb(new MineHistoryAdCallback(this));
        historyLayout.setMinePlayHistoryCb(new MineHistoryItemCallback(this));
    }

    public void scheduleLoadHistory() {

        // The idle handler returns false, so the history load runs once the first time the main
        // queue goes idle.
        Looper.myQueue().addIdleHandler(() -> loadHistoryOnIdle());
    }

    public final void loadPlayHistory() {
        // Logged-out users skip the request; the merge runs with no server list and a 10-row
        // limit.
        if (!UserSession.isLoggedIn()) {
            mergeHistoryList(null, 10);
            return;
        }

        if (playHistoryViewModel == null) {
            return;
        }

        // Always the first page: 10 rows from row 0, limited to vod types 0 and 7.
        final int startRow = 0;

        GetPlayHistoryParam param = new GetPlayHistoryParam();
        List<Integer> vodTypeList = new ArrayList<>();
        vodTypeList.add(0);
        vodTypeList.add(7);
        param.setVodTypeList(vodTypeList);
        param.setRows(10);
        param.setStartRow(startRow);

        // No result is returned here; it arrives later in playHistoryObserver.
        playHistoryViewModel.getPlayHistory(param);
    }

    public void refreshHistoryLayout() {
        if (null != historyLayout) {
            historyLayout.clearHistory();
        }
    }

    /**
     * Builds vod label, value and detail log data for one history item. "vod_show" is logged once
     * per uuid as exposure, and "vod_click" as click. Any other event name builds the data but
     * logs nothing.
     */
    public final void reportHistoryItemEvent(String eventName, int itemPosition, PlayHistory playHistory) {
        if (playHistory == null) {
            return;
        }

        VodExtendData vodExtendData = new VodExtendData();
        String vodUuid = playHistory.getVodUuid();
        int vodType = playHistory.getVodType();
        // The episode number goes through a string and parseIntSafe before it reaches the label.
        String vodMaxNum = String.valueOf(playHistory.getNum());
        vodExtendData.setVod_vip(playHistory.getIsVip());

        if (TextUtils.equals(eventName, "vod_show")) {
            // A repeated show of the same item, for example after a list refresh, is dropped.
            // Clicks are never deduped.
            if (exposedVodUuids.contains(eventName + vodUuid)) {
                return;
            }
            exposedVodUuids.add(eventName + vodUuid);
        }

        LogVodShowClickLabelData vodShowClickLabelData = new LogVodShowClickLabelData().setVodUuid(vodUuid)
            .setVodNum(NumberUtils2.parseIntSafe(vodMaxNum))
            .setTargetMediaId(vodUuid)
            .setSecondActionType(1)
            .setTargetType(LogVodShowClickLabelData.getRouterId(vodType))
            .setTargetId(vodUuid);
        LogValueJsonData logValueJsonData = LogFormatter.createLogValue(activity)
            .setSeq(itemPosition)
            .setStyle(ActionCodes.CODE_STATUS_20);

        LogDetailJsonData logDetailJsonData = LogFormatter.newLogDetail().append(vodExtendData);

        if (TextUtils.equals(eventName, "vod_show")) {
            LogManager.recordBaseLog("setting_page", "exposure",
                vodShowClickLabelData, logValueJsonData, logDetailJsonData);
            LogManager.recordTyped2("setting_page", eventName, vodShowClickLabelData, logValueJsonData, logDetailJsonData);
        } else if (TextUtils.equals(eventName, "vod_click")) {
            LogManager.recordBaseLog("setting_page", "click",
                vodShowClickLabelData, logValueJsonData, logDetailJsonData);
            LogManager.recordTyped2("setting_page", eventName, vodShowClickLabelData, logValueJsonData, logDetailJsonData);
        }
    }

    /**
     * 清除曝光埋点缓存项
     */
    public void clearExposedVods() {
        // Called when a merge leaves the list empty, so items shown again later are logged as new
        // exposures.
        exposedVodUuids.clear();
    }

    public void stopHistoryLayout() {
        if (null != historyLayout) {
            historyLayout.updateViewState();
        }
    }

    /**
     * 合并观看历史并刷新列表，点击广告后跳过一次
     */
    public final void mergeHistoryList(List<PlayHistory> list, final int rows) {
        // One merge is skipped after an ad click; the flag is cleared so the following merge runs.
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }

        PlayHistoryManager instance = PlayHistoryManager.getInstance();
        // The callback order matters: the layout gets the list first, because the ad check reads
        // its size. The fragment is notified last, after the ad load has been attempted.
        instance.mergeHistory(list, 0, rows, true, new ItemCallback<List<PlayHistory>>() {
            @Override
            public void accept(List<PlayHistory> initDatas) {
                // rows is passed through to the layout, 10 on both paths of loadPlayHistory.
                historyLayout.setHistoryList(initDatas, rows);
                if (historyLayout.getListSize() <= 0) {
                    clearExposedVods();
                }
                tryLoadHistoryFlowAd();
                fragment.afterMergeHistoryList();
            }
        });
    }

    /**
     * Returns true when an ad load was queued or a processor build was requested. It returns false
     * when the call is throttled, data is missing, the list is too short or the placement is
     * empty.
     */
    public final boolean tryLoadHistoryFlowAd() {

        // Calls under the same key within 1000 ms are dropped, so back-to-back merges trigger at
        // most one ad attempt.
        if (!ClickThrottle.isActionAllowed("handlerHistoryFlowAdModule", 1000L)) {
            return false;
        }
        if (infoFlowAdViewModel == null) {
            return false;
        }

        int realSize = historyLayout.getListSize();
        // At least MIN_HISTORY_SIZE rows are needed; with one history row, 2 > 1 and no ad is
        // requested.
        if (MIN_HISTORY_SIZE > realSize) {
            return false;
        }

        AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_MINE_HISTORY_AD_GROUP_CONFIG", "setting_page");

        final String realMddId = infoFlowAdViewModel.getHistoryMddId();
        final String realAdPosId = infoFlowAdViewModel.getHistoryAdPosIdAnd();
        Integer realAdSource = infoFlowAdViewModel.getHistoryAdSource();

        // Without an ad source no processor can be built.
        if (null == realAdSource) {
            return false;
        }

        // Same placement as last time: the processor already exists, so only a new request id is
        // made, which queues the load.
        if (TextUtils.equals(realMddId, mddId) && TextUtils.equals(realAdPosId, adPosId)) {
            if (TextUtils.isEmpty(mddId) || TextUtils.isEmpty(adPosId)) {
                return false;
            }
            generateAdRequestId();
        } else {
            // The placement changed: the listener is unregistered and the old processor finished
            // before the new pair is adopted. This runs only when an old pair was set.
            if (!TextUtils.isEmpty(mddId) && !TextUtils.isEmpty(adPosId)) {
                infoFlowAdViewModel.getAdController().unregisterListener(adPosId, mddId, infoFlowAdListener);
                infoFlowAdViewModel.getAdController().finish(activity, adPosId, mddId);
            }
            // The new values are stored even when empty, so a later call with the same empty
            // values takes the equal branch and returns false there.
            mddId = infoFlowAdViewModel.getHistoryMddId();
            adPosId = infoFlowAdViewModel.getHistoryAdPosIdAnd();
            if (TextUtils.isEmpty(mddId) || TextUtils.isEmpty(adPosId)) {
                return false;
            }

            // 未配置广告模式时默认为1
            int processorMode = infoFlowAdViewModel.getHistoryAdMode() == null
                    ? 1 : infoFlowAdViewModel.getHistoryAdMode().intValue();
            // The build is asynchronous; the listener is registered and the first load queued only
            // in onAdLoadComplete.
            infoFlowAdViewModel.getAdController().initAndBuildProcessor(
                    activity,
                    adPosId,
                    mddId,
                    realAdSource,
                    false,
                    new ProcessorExtConfig(
                            processorMode,
                            AbTestStrategy.INSTANCE.getTestGroupList(infoFlowAdViewModel.getHistoryMddUuid())
                    ),
                    () -> onAdLoadComplete(),
                    () -> getUnit()
            );
        }

        return true;
    }

    /**
     * Runs after the processor is ready. The listener is registered before generateAdRequestId
     * queues the load, so the load's events reach this controller.
     */
    private Unit onAdLoadComplete() {
        infoFlowAdViewModel.getAdController().registerListener(adPosId, mddId, infoFlowAdListener);
        this.generateAdRequestId();
        return Unit.INSTANCE;
    }

    /**
     * 页面销毁时移除监听、释放历史列表中的广告
     */
    public void onDestroyView() {
        // 移除观察
        if (infoFlowAdViewModel != null) {
            infoFlowAdViewModel.removeReceiveInfoFlowAdDataListener(this);
        }

        // An ad was set up only if both placement ids exist. The listener is unregistered first,
        // then the layout's ad is destroyed, then the processor is finished.
        if (!TextUtils.isEmpty(mddId) && !TextUtils.isEmpty(adPosId)) {
            infoFlowAdViewModel.getAdController().unregisterListener(adPosId, mddId, infoFlowAdListener);

            destroyInfoFlowAd2(historyLayout.getInfoFlowAdData());

            infoFlowAdViewModel.getAdController().finish(activity, adPosId, mddId);
        }

        if (null != playHistoryViewModel) {
            playHistoryViewModel.getPlayHistoryResults().removeObserver(playHistoryObserver);
        }

        // Clears per-request logging state and unlinks findAdConfig so the log controller no
        // longer calls into this controller.
        if (adCallback != null) {
            adCallback.clearPlayTimes();
            adCallback.resetVideoAdFlags();
            adCallback.setAdConfigProvider(null);
        }

        // The layout is destroyed last because the step above reads its ad data.
        historyLayout.onDestroy();
    }

    public void onPauseView() {

        // Pausing the page reapplies skin colours on the layout.
        if (null != historyLayout) {
            historyLayout.applySkinColor();
        }
    }

    public Observer<Resource<List<PlayHistory>>> playHistoryObserver = new Observer<Resource<List<PlayHistory>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<PlayHistory>> resource) {
            // LOADING updates are ignored; only final states act.
            Status status = resource.status;
            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS) {
                List<PlayHistory> results = resource.data;
                // The row count is read back from the request param carried by the resource, so
                // the merge uses the same limit the request asked for.
                DefaultGetPlayHistoryParam param = (DefaultGetPlayHistoryParam) resource.param;

                MineHistoryViewController.this.mergeHistoryList(results, param.getRows());
            } else if (status != Status.ERROR && status == Status.TOKEN_EXPIRED) {
                // An expired token is handed to the activity; other states do nothing.
                activity.handleTokenExpired();
            }
        }
    };

    /** 创建观看历史列表中的广告项 */
    public final PlayHistory createHistoryAdItem() {

        // Built with the same arguments as the fallback in findAdConfig, so a lookup before and
        // after the item exists yields matching values.
        InfoFlowAdConfig adConfig = new InfoFlowAdConfig(mddId, adPosId, adRequestId, sourceTag, false,
            "-1",
            String.valueOf(3),
            "-1",
            "-1",
            17,
            infoFlowAdViewModel.getHistorySensorsData());

        // Each call replaces the previous ad item. The item sits at index MIN_HISTORY_SIZE (2)
        // with seq 3 and carries the current adRequestId, which the close handler compares
        // against.
        topOnAdHistory = new PlayHistory();
        topOnAdHistory.setTopOnAd(true);
        topOnAdHistory.setTopOnAdIndex(MIN_HISTORY_SIZE);
        topOnAdHistory.setTopOnRequestConfig(adConfig);
        topOnAdHistory.setTopOnAdRequestId(adRequestId);
        topOnAdHistory.setSeq(3);

        return topOnAdHistory;
    }

    /**
     * 根据广告配置获取信息流广告数据
     *
     * @param config 信息流广告获取的相关广告参数
     */
    public final BaseInfoFlowAdData getAdDataByConfig(@Nullable InfoFlowAdConfig config) {

        // Missing config, missing request id or missing activity all yield null, so the layout
        // shows no ad.
        if (config == null) {
            return null;
        }

        if (TextUtils.isEmpty(config.getSdRequestId2())) {
            return null;
        }
        if (activity == null) {
            return null;
        }
        if (null == infoFlowAdViewModel) {
            // The activity-scoped view model is fetched again if absent, which needs the fragment
            // to still be attached.
            infoFlowAdViewModel = ViewModelProviders.of(fragment.requireActivity()).get(InfoFlowAdViewModel.class);
        }

        // The ad is looked up by the config's own request, page and placement ids rather than the
        // controller's current fields.
        return infoFlowAdViewModel.getAdDataByRequestId(
            config.getSdRequestId2(),
            config.getSdPageId2(),
            config.getToponAdPosId2(),
            config.getMddPlacementId2(),
            null,
            new InfoFlowAdCustomConfigInterface() {
                @Override
                public boolean enableShowDefaultBackgroundForVerticalAdImage() {
                    // A default background is enabled for vertical ad images, and no loading
                    // placeholder is given.
                    return true;
                }

                @Nullable
                @Override
                public Drawable getLoadingPlaceholderDrawable(@NotNull Context context) {
                    return null;
                }
            }
        );
    }

    /**
     * Adapter for the layout: each method forwards to the owning controller, so the layout never
     * touches view models directly.
     */
    public static class MineHistoryAdCallback implements MineHistoryLayout.AdCallback {

        public MineHistoryViewController owner;

        public MineHistoryAdCallback(MineHistoryViewController owner) {
            this.owner = owner;
        }

        @Nullable
        @Override
        public BaseInfoFlowAdData loadInfoFlowAd(InfoFlowAdConfig config) {
            return owner.getAdDataByConfig(config);
        }

        @Override
        @NotNull
        public PlayHistory getAdHistoryData() {
            return owner.createHistoryAdItem();
        }

        @Nullable
        @Override
        public PlayHistory getCurrentAdHistory() {
            return owner.topOnAdHistory;
        }

        @Override
        public void onAdClicked(@Nullable String sdRequestId) {
            // The clicked ad is removed from the controller under the current placement pair;
            // nothing happens if the view model is missing.
            InfoFlowAdViewModel viewModel = owner.infoFlowAdViewModel;
            if (viewModel != null) {
                InfoFlowAdController adController = viewModel.getAdController();
                MineHistoryViewController controller = owner;
                adController.removeFlowAd(controller.adPosId, controller.mddId, sdRequestId);
            }
        }

        @Override
        public void setInfoFlowAdData(@Nullable BaseInfoFlowAdData adData) {
            // Ad data handed back by the layout is released through the owner.
            owner.releaseAdData(adData);
        }
    }

    public static class MineHistoryItemCallback implements MineHistoryLayout.HistoryItemCallback {

        public MineHistoryViewController owner;

        public MineHistoryItemCallback(MineHistoryViewController owner) {
            this.owner = owner;
        }

        @Override
        public void onHistoryItemClicked(String eventName, int itemPosition, PlayHistory playHistory) {
            // Item show and click events go straight to the owner's logging, which handles dedupe.
            owner.reportHistoryItemEvent(eventName, itemPosition, playHistory);
        }
    }

    public final boolean isSameAdRequest(String requestId) {
        // Events tagged with this controller's sourceTag pass; events tagged by any other source
        // fail.
        return TextUtils.equals(this.sourceTag, requestId);
    }

    public final void generateAdRequestId() {

        // For mddId "m1" and adPosId "p1" this yields "m1-p1_history_" followed by the current
        // time in milliseconds, so each call gives a new id.
        adRequestId = mddId + "-" + adPosId + "_" + "history" + "_" + System.currentTimeMillis();
        // The actual load waits for the next idle moment on the main queue.
        Looper.myQueue().addIdleHandler(() -> loadInfoFlowAdOnIdle());
    }

    private boolean loadInfoFlowAdOnIdle() {

        // The sourceTag is passed as the source, so the listener's isSameAdRequest check later
        // matches these events. The ad height is 107 dp in pixels.
        infoFlowAdViewModel.loadInfoFlowAd(
            this.adRequestId,
            this.sourceTag,
            this.adPosId,
            this.mddId,
            DisplayUtils.dpToPx(activity, 107.0F),
            0
        );

        // Returning false removes the idle handler after one run.
        return false;
    }

    private boolean loadHistoryOnIdle() {
        // Runs once through the idle handler queued in scheduleLoadHistory.
        loadPlayHistory();
        return false;
    }

    /**
     * Supplies Kotlin's Unit for the second callback passed to initAndBuildProcessor.
     */
    public static Unit getUnit() {
        return Unit.INSTANCE;
    }
}

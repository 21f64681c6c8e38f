package app.module.log;

import android.content.Context;
import android.text.TextUtils;
import app.analytics.ContextProvider;
import app.analytics.LogManager;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.callback.BooleanCallback;
import app.common.DebugLog2;
import app.navigation.MddRouter;
import app.util5.NumberUtils2;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.ParentLogHelper;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.view.VipModuleInterestReceiveView;

import java.util.ArrayList;
import java.util.List;

// ============================================================
// Module Log Reporter — Banner, VOD, Subscribe, Rank, Theater
// ============================================================
public class ModuleLogReporter extends ContextProvider {

    public Context context;
    public String pageName;
    public String tabId;
    public String virtualTabId;
    public String actualTabId;
    /**
     * Keys of items already reported as shown. Banner keys from logBannerShow and uuids from
     * checkAndMarkShown share this list. Only resetShownState clears it.
     */
    public final List<String> exposedKeys = new ArrayList<>();
    /**
     * Key of the last banner that got past the repeat check in logBannerShow. resetShownState does
     * not reset it, so the same banner right after a reset is still skipped.
     */
    public String lastBannerKey = null;
    public boolean enabled;
    /**
     * Millisecond timestamp set by markSvgaStart and read by logSvgaPlay. It stays 0 until the
     * first mark.
     */
    public long lastEventTime = 0L;
    public final VipModuleInterestReceiveView.MemberInterestReceiveCallBack interestReceiveListener;

    /**
     * Bridges a BooleanCallback result to owner.onSignTipsCancel, keeping the wrapper and model
     * the callback was created for.
     */
    public static class SignTaskCallback implements BooleanCallback {
        public ModuleLogReporter owner;
        public ModuleDataWrapper wrapper;
        public TaskSignModel model;

        public SignTaskCallback(ModuleLogReporter owner, ModuleDataWrapper wrapper, TaskSignModel model) {
            this.owner = owner;
            this.wrapper = wrapper;
            this.model = model;
        }

        @Override
        public void onResult(boolean cancel) {
            owner.onSignTipsCancel(wrapper, model, cancel);
        }
    }

    /**
     * Reports a banner click to both log channels. Does nothing if the item or the wrapper is
     * null.
     */
    public void logBannerClick(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null) return;
        // The flag is set by logBannerShow, so a banner clicked before any show is logged as not
        // first shown.
        int uniqueId = (item.isFirstShowLog) ? 1 : 0;
        int seq = item.getItemPosition();
        String moduleId = item.getModuleUuid();
        int moduleSeq = item.getModuleItemPosition();
        String groupId = item.getExperimentalGroupUuid();
        // A null or empty experiment group is logged as "-1". The same fallback is used in
        // logBannerExposure.
        if (TextUtils.isEmpty(groupId)) groupId = "-1";
        RouteLogInfo route = MddRouter.buildLogInfoDetailed(item.getMddUrl(), item.getRedirectType(), item.getRedirectValue(), "");
        String bannerInfo = LogFormatter.joinObjects8(item.getUuid(), 4, route.getRouteId(), route.getLogValue(), uniqueId, item.getRequestLogId(), groupId, item.getDataSourceType());
        String posStr = buildLogParam(seq, moduleId, moduleSeq, item.getResourceId());
        LogFormatter.LogJsonBuilder b1 = LogFormatter.newLogJsonBuilder();
        b1.putText("title_1", item.getBigTitle());
        b1.putText("title_2", item.getSmallTitle());
        if (!TextUtils.isEmpty(item.getDoubleBannerPosition())) {
            b1.putText("banner_position", item.getDoubleBannerPosition());
        }
        if (!TextUtils.isEmpty(item.getExperimentalGroupName())) {
            b1.putText("experimental_group_name", item.getExperimentalGroupName());
        }
        LogManager.logEventWithExtra(getContext(), pageName, "banner_click", bannerInfo, posStr, b1.toString());
        ParentLogHelper.Companion.recordClickPosition(context, pageName, seq);
        LogBannerData baseData = LogBannerData.createDef(context, route)
                .setBannerId(String.valueOf(item.getUuid()))
                .setBannerType(4)
                .setIsFirstShow(uniqueId)
                .setIsUniqueId(item.getRequestLogId())
                .setExperimentalGroupId(groupId)
                .setExperimentalGroupName(item.getExperimentalGroupName())
                .setBannerPosition(item.getDoubleBannerPosition())
                .setResourcePosition(item.getDataSourceType());
        LogValueJsonData h = LogFormatter.createLogValue(context).setTabId(tabId);
        h.setSeq(seq).setModuleId(moduleId).setModuleSeq(moduleSeq).setVirtualTabId(virtualTabId).setActualTabId(actualTabId).setPositionId(item.getResourceId());
        LogDetailJsonData h2 = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageName, "click", baseData, h, h2);
    }

    /**
     * contentBean and itemModel are dereferenced without checks and must not be null. A null
     * detail gets a fresh one.
     */
    public final LogDetailJsonData appendTargetParams(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean contentBean, VodThemeListItemModel itemModel) {
        if (logDetailJsonData == null) {
            logDetailJsonData = LogFormatter.createLogDetail(context);
        }
        RouteLogInfo routeInfo;
        // Data type 2 always logs route id "1060" with the golden phrase uuid, or "-1" when that
        // uuid is null. Every other type takes the route from buildRouteInfo.
        if (contentBean.getDataType() == 2) {
            routeInfo = new RouteLogInfo();
            routeInfo.setRouteId("1060");
            Long uuid = itemModel.getGoldenPhrasesUuid();
            routeInfo.setLogValue(uuid != null ? String.valueOf(uuid) : "-1");
        } else {
            routeInfo = buildRouteInfo(itemModel);
        }
        return logDetailJsonData.putDataV1("target_type", routeInfo != null ? routeInfo.getRouteId() : "-1")
                .putDataV1("target_id", routeInfo != null ? routeInfo.getLogValue() : "-1");
    }

    /**
     * Skipped when the banner has no svga url, the same guard as markSvgaStart, so only banners
     * that were marked get a play event.
     */
    public void logSvgaPlay(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null || TextUtils.isEmpty(item.getSvgaUrl()))
            return;

        // Whole seconds since markSvgaStart, truncated. A start at 10000 ms and a play at 13500 ms
        // give 3. If markSvgaStart never ran, this counts from the epoch.
        long duration = (System.currentTimeMillis() - lastEventTime) / 1000L;
        int seq = item.getItemPosition();
        String moduleId = item.getModuleUuid();
        int moduleSeq = item.getModuleItemPosition();
        String positionId = "-1";
        buildLogParam(seq, moduleId, moduleSeq, positionId);
        String param = LogFormatter.joinObjects4(item.getUuid(), -1, -1, duration);
        LogManager.logEvent(getContext(), pageName, "svga_play", param, "-1");
    }

    /**
     * Only theater data types 0, 1 and 2 add the content fields. Any other type returns the detail
     * unchanged. contentBean must not be null.
     */
    public final LogDetailJsonData appendTheaterContent(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean contentBean) {
        if (logDetailJsonData == null) {
            logDetailJsonData = LogFormatter.createLogDetail(context);
        }
        if (contentBean.getDataType() == 0 || contentBean.getDataType() == 1 || contentBean.getDataType() == 2) {
            return logDetailJsonData.putObjV1("module_theater_content_uuid", contentBean.getUuid()).putObjV1("module_theater_content_name", contentBean.getName()).putIntV1("module_theater_data_type", contentBean.getDataType());
        }
        return logDetailJsonData;
    }

    /**
     * seq falls back to itemPosition when the model's own position is 0 or negative. For example,
     * a model position of 0 with itemPosition 5 logs seq 5.
     */
    public void logVodClick(int itemPosition, ModuleDataWrapper wrapper, VideoContentModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        int seq = (model.getItemPosition() <= 0) ? itemPosition : model.getItemPosition();
        String moduleId = wrapper.getUuid();
        int moduleSeq = wrapper.getModuleItemPosition();
        String mediaId = model.getUuid();
        String mediaInfo = LogFormatter.joinStrings7(mediaId, "-1", String.valueOf(model.getContainerUuid()), model.getSourceType(), String.valueOf(model.getContainerUuid()), "-1", "-1");
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(seq), moduleId, String.valueOf(moduleSeq), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "vod_click", mediaInfo, posStr, logInfo);
        // The parent bean is begun only when one exists for this context. The click is still
        // logged without it.
        MddParentLogCommonBean parentData = ParentLogHelper.Companion.getParentLogBean(context);
        if (parentData != null) {
            parentData.setParentCategory(pageName).setParentSeq(seq).setParentModuleId(moduleId).setParentActualTabId(actualTabId).begin();
        }
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, model.getUuid(), model.getVodType())
                .setPthiUuid(String.valueOf(model.getContainerUuid()))
                .setContextSourceId(model.getSourceType())
                .setContextCarrierId(String.valueOf(model.getContainerUuid()))
                .setCardBhvType("2");
        LogValueJsonData h = LogFormatter.createLogValue(context).setTabId(tabId);
        h.setSeq(seq).setModuleId(moduleId).setModuleSeq(moduleSeq).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData h2 = LogFormatter.createLogDetail(context).append(logInfo);
        LogManager.recordBaseLog(pageName, "click", labelData, h, h2);
    }

    /**
     * Records when the banner's svga starts, for the duration in logSvgaPlay. Banners without an
     * svga url leave the timestamp untouched.
     */
    public void markSvgaStart(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null || TextUtils.isEmpty(item.getSvgaUrl()))
            return;

        lastEventTime = System.currentTimeMillis();
    }


    /**
     * contentBean is handed to theaterDataType as is. A null detail gets a fresh one.
     */
    public final LogDetailJsonData appendTheaterDataType(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean contentBean) {
        if (logDetailJsonData == null) {
            logDetailJsonData = LogFormatter.createLogDetail(context);
        }
        return logDetailJsonData.putIntV1("module_theater_data_type", theaterDataType(contentBean));
    }

    /**
     * Reports a banner exposure once per distinct display. A key equal to the last reported one is
     * dropped, and a key seen earlier is logged as a repeat.
     */
    public void logBannerShow(ModuleDataWrapper wrapper, MultiBannerModel item) {
        if (item == null || wrapper == null) return;
        // A change in module, banner uuid or either title makes a new key. For example, module
        // "m1", banner 7 and titles "A" and "B" give "m1_7_A_B".
        String key = wrapper.getUuid() + "_" + item.getUuid() + "_" + item.getBigTitle() + "_" + item.getSmallTitle();
        // the same banner reported right before is not reported again
        if (TextUtils.equals(key, lastBannerKey)) {
            return;
        }
        lastBannerKey = key;
        DebugLog2.printToConsole("", "banner_show 打点uuid " + key);
        int isFirst;
        // The first-show flag is stored on the item so that logBannerClick can report the same
        // value later.
        if (exposedKeys.contains(key)) {
            item.isFirstShowLog = false;
            isFirst = 0;
        } else {
            item.isFirstShowLog = true;
            isFirst = 1;
        }
        // The key is appended even when it is already present, so the list can hold the same key
        // more than once.
        exposedKeys.add(key);
        int seq = item.getItemPosition();
        String moduleId = item.getModuleUuid();
        int moduleSeq = item.getModuleItemPosition();
        // A style 1 banner with exactly two related banners is logged as two exposures, at
        // positions "0" and "1", with the parent's first-show flag. No subscribe show is logged
        // for it.
        if (item.getStyleType() == 1 && item.getRelevance() != null && item.getRelevance().size() == 2) {
            List<MultiBannerModel> relates = item.getRelevance();
            MultiBannerModel m1 = relates.get(0);
            m1.isFirstShowLog = item.isFirstShowLog;
            MultiBannerModel m2 = relates.get(1);
            m2.isFirstShowLog = item.isFirstShowLog;
            logBannerExposure(m1, isFirst, seq, moduleId, moduleSeq, "0");
            logBannerExposure(m2, isFirst, seq, moduleId, moduleSeq, "1");
        } else {
            logBannerExposure(item, isFirst, seq, moduleId, moduleSeq, "");
            // Only single banners reach the subscribe show, which filters further by subscribe
            // type.
            logSubscribeBannerShow(item);
        }
    }

    /**
     * wrapper must not be null.
     */
    public LogValueJsonData createModuleValueData(ModuleDataWrapper wrapper) {
        return LogFormatter.createLogValue(getContext()).setTabId(getTabId()).setSeq(Integer.valueOf(wrapper.getItemPosition())).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(getVirtualTabId()).setActualTabId(getActualTabId());
    }

    /**
     * Unlike logVodClick, seq is always the passed itemPosition.
     */
    public void logVodShow(int itemPosition, ModuleDataWrapper wrapper, VideoContentModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        int seq = itemPosition;
        String moduleId = wrapper.getUuid();
        int moduleSeq = wrapper.getModuleItemPosition();
        String mediaId = model.getUuid();
        RouteLogInfo routeInfo = MddRouter.buildLogInfoWithIndex(model.getMddUrl(), null, null, model.getVodType(), model.getVodUuid());
        String mediaInfo = LogFormatter.joinStrings9(mediaId, "-1", String.valueOf(model.getContainerUuid()), model.getSourceType(), String.valueOf(model.getContainerUuid()), "-1", "-1", routeInfo.getRouteId(), routeInfo.getLogValue());
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(seq), moduleId, String.valueOf(moduleSeq), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "vod_show", mediaInfo, posStr, logInfo);
        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, model.getUuid(), routeInfo)
                .setCardBhvType("2")
                .setPthiUuid(String.valueOf(model.getContainerUuid()))
                .setContextSourceId(model.getSourceType())
                .setContextCarrierId(String.valueOf(model.getContainerUuid()));
        LogValueJsonData h = LogFormatter.createLogValue(context).setTabId(tabId);
        h.setSeq(seq).setModuleId(moduleId).setModuleSeq(moduleSeq).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData h2 = LogFormatter.createLogDetail(context).append(logInfo);
        LogManager.recordBaseLog(pageName, "exposure", labelData, h, h2);
    }

    public void logSubscribeBannerShow(MultiBannerModel item) {
        // Reported only for subscribe types 0 or 1, and only when isSubscribeUp is false. The &&
        // binds first, so isSubscribeUp alone can also stop it.
        if (item.getSubscribeType() != 0 && item.getSubscribeType() != 1 || isSubscribeUp(item)) {
            return;
        }
        int subType = item.getSubscribeType();
        String subInfo = LogFormatter.joinObjects4(item.getSubscribeValue(), subType, item.getSubscribeStatus(), 1);
        String posStr = buildLogParam(item.getItemPosition(), item.getModuleUuid(), item.getModuleItemPosition(), item.getResourceId());
        LogFormatter.LogJsonBuilder b = LogFormatter.newLogJsonBuilder();
        b.putText("subscribe_banner_id", item.getUuid() + "");
        LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_show", subInfo, posStr, b.toString());
    }

    /**
     * Returns true if the uuid was already marked, and marks it otherwise. A null or empty uuid is
     * never recorded and always returns false.
     */
    public boolean checkAndMarkShown(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            if (exposedKeys.contains(uuid)) return true;
            exposedKeys.add(uuid);
        }
        return false;
    }

    public void logSubscribeClick(ModuleDataWrapper wrapper, RecommendDramaVodModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        String subInfo = LogFormatter.joinObjects3(model.getUuid(), 1, 0);
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(model.getSeq()), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        // An already subscribed model means this click cancels. Only a new subscription is also
        // sent to the Sensors tracker, with scene 0.
        if (model.getIsSub()) {
            LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_cancel", subInfo, posStr, logInfo);
        } else {
            LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_click", subInfo, posStr, logInfo);
            SensorsTracker.trackWithProperties("subscribe_btn_click_sc", new SafeJsonObject()
                    .put("subscribe_id", model.getUuid())
                    .put("subscribe_type", 1)
                    .put("subscribe_scene", 0));
        }
    }

    /**
     * param and model are dereferenced without null checks.
     */
    public void logVodCollect(SubscribeModuleParam param, MultiBannerModel model) {
        String subInfo = LogFormatter.joinObjects3(param.getSubscribeId(), 1, 2);
        int seq = model.getItemPosition();
        String moduleId = model.getModuleUuid();
        int moduleSeq = model.getModuleItemPosition();
        String posStr = buildLogParam(seq, moduleId, moduleSeq, model.getResourceId());
        LogManager.logEvent(getContext(), pageName, "vod_collect", subInfo, posStr);
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 3)
                .putParam0("current_media_id", param.getSubscribeId())
                .putParam1("is_success", 1)
                .putParam2("vod_collect_type", "2");
        LogValueJsonData valueData = LogFormatter.createLogValue(context)
                .setTabId(tabId)
                .setSeq(Integer.valueOf(seq))
                .setModuleId(moduleId)
                .setModuleSeq(Integer.valueOf(moduleSeq))
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId)
                .setPositionId(model.getResourceId());
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageName, "favourite", label, valueData, detail);
    }

    /**
     * Forgets every shown key, so the next banner_show for any key is logged as a first show,
     * except a key equal to lastBannerKey.
     */
    public void resetShownState() {
        exposedKeys.clear();
        clearPendingId();
    }

    public void logRecommendSubscribeShow(int itemPosition, ModuleDataWrapper wrapper, RecommendDramaVodModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        String subInfo = LogFormatter.joinObjects4(model.getUuid(), 1, model.getIsSub() ? 1 : 0, 0);
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "subscribe_btn_show", subInfo, posStr, logInfo);
    }

    /**
     * A subscribe status of 0 means this click subscribes and is also tracked with scene 1. Any
     * other status logs a cancel.
     */
    public void logSubscribeButtonClick(MultiBannerModel item) {
        if (item == null) return;
        int subType = item.getSubscribeType();
        String subInfo = LogFormatter.joinObjects3(item.getSubscribeValue(), subType, 1);
        String posStr = buildLogParam(item.getItemPosition(), item.getModuleUuid(), item.getModuleItemPosition(), item.getResourceId());
        LogFormatter.LogJsonBuilder b = LogFormatter.newLogJsonBuilder();
        b.putText("subscribe_banner_id", item.getUuid() + "");
        String btnName;
        if (item.getSubscribeStatus() == 0) {
            btnName = "subscribe_btn_click";
            SensorsTracker.trackWithProperties("subscribe_btn_click_sc", new SafeJsonObject()
                    .put("subscribe_id", item.getSubscribeValue())
                    .put("subscribe_type", subType)
                    .put("subscribe_scene", 1));
        } else {
            btnName = "subscribe_btn_cancel";
        }
        LogManager.logEventWithExtra(getContext(), pageName, btnName, subInfo, posStr, b.toString());
    }

    /**
     * Route id comes from the vod type and the log value from the tag vod uuid. This never returns
     * null.
     */
    public final RouteLogInfo buildRouteInfo(VodThemeListItemModel item) {
        RouteLogInfo info = new RouteLogInfo();
        info.setRouteId(resolveTabCode(item.getVodType()));
        info.setLogValue(item.getTagVodUuid());
        return info;
    }

    public void logLiveClick(int itemPosition, ModuleDataWrapper wrapper, LiveInfoModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        String liveInfo = LogFormatter.joinObjects3(model.getLiveUuid(), model.getMemberUuid(), "-1");
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "live_click", liveInfo, posStr, logInfo);
    }

    /**
     * wrapper must not be null. seq is logged as "-1" because the entry belongs to the module, not
     * to an item.
     */
    public void logRankListEnter(ModuleDataWrapper wrapper) {
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, "-1", wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "more_rank_list_enter_click", "-1", posStr);
        MddParentLogCommonBean parent = ParentLogHelper.Companion.getParentLogBean(context);
        if (parent != null) {
            parent.setParentCategory(pageName).setParentActualTabId(actualTabId).setParentModuleId(wrapper.getUuid()).begin();
        }
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1);
        label.putParam0("rank_list_tab_id", "-1")
                .setCardBhvTypeToV2("1")
                .setSecondActionTypeToV2(20);
        LogValueJsonData logValueData = createModuleValueData(wrapper);
        reportAction("click", label, logValueData);
    }

    /**
     * position "0" or "1" marks half of a double banner. An empty position omits banner_position
     * from the text log but is still passed to setBannerPosition.
     */
    public final void logBannerExposure(MultiBannerModel item, int isFirstShow, int seq, String moduleId, int moduleSeq, String position) {
        RouteLogInfo route = MddRouter.buildLogInfoDetailed(item.getMddUrl(), item.getRedirectType(), item.getRedirectValue(), "");
        String posStr = buildLogParam(seq, moduleId, moduleSeq, item.getResourceId());
        String groupId = item.getExperimentalGroupUuid();
        if (TextUtils.isEmpty(groupId)) groupId = "-1";
        String bannerInfo = LogFormatter.joinObjects8(item.getUuid(), 4, route.getRouteId(), route.getLogValue(), isFirstShow, item.getRequestLogId(), groupId, item.getDataSourceType());
        LogFormatter.LogJsonBuilder b1 = LogFormatter.newLogJsonBuilder();
        b1.putText("title_1", item.getBigTitle());
        b1.putText("title_2", item.getSmallTitle());
        if (!TextUtils.isEmpty(position)) {
            b1.putText("banner_position", position);
        }
        if (!TextUtils.isEmpty(item.getExperimentalGroupName())) {
            b1.putText("experimental_group_name", item.getExperimentalGroupName());
        }
        LogManager.logEventWithExtra(getContext(), pageName, "banner_show", bannerInfo, posStr, b1.toString());
        LogBannerData baseData = LogBannerData.createDef(context, route)
                .setBannerId(String.valueOf(item.getUuid()))
                .setBannerType(4)
                .setIsFirstShow(isFirstShow)
                .setIsUniqueId(item.getRequestLogId())
                .setExperimentalGroupId(groupId)
                .setExperimentalGroupName(item.getExperimentalGroupName())
                .setBannerPosition(position)
                .setResourcePosition(item.getDataSourceType());
        LogValueJsonData h = LogFormatter.createLogValue(context);
        h.setSeq(seq)
                .setTabId(tabId)
                .setModuleId(moduleId)
                .setModuleSeq(moduleSeq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId)
                .setPositionId(item.getResourceId());
        // The same text fields sent with banner_show are carried into the base log detail.
        LogDetailJsonData h2 = LogFormatter.createLogDetail(context).append(b1);
        LogManager.recordBaseLog(pageName, "exposure", baseData, h, h2);
    }

    public void logLiveShow(int itemPosition, ModuleDataWrapper wrapper, LiveInfoModel model, String logInfo) {
        if (wrapper == null || model == null) return;
        String liveInfo = LogFormatter.joinObjects3(model.getLiveUuid(), model.getMemberUuid(), "-1");
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExtra(getContext(), pageName, "live_show", liveInfo, posStr, logInfo);
    }

    /**
     * wrapper must not be null.
     */
    public void logRankListShow(ModuleDataWrapper wrapper) {
        String posStr = LogFormatter.joinStrings9Padded("-1", tabId, "-1", wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "more_rank_list_enter_show", "-1", posStr);
    }

    /**
     * Ignores out-of-range positions and wrappers without a year VIP card model. wrapper itself
     * must not be null.
     */
    public void logYearVipCard(int position, List<YearVipAnimCardModuleModel.YearVipPageCardBean> list, ModuleDataWrapper wrapper, boolean isClick, boolean isFirstShow) {
        if (!NumberUtils2.isValidIndex(position, list)) return;
        YearVipAnimCardModuleModel model = wrapper.getYearVipCardModel();
        if (model == null) return;
        YearVipAnimCardModuleModel.YearVipPageCardBean bean = list.get(position);
        RouteLogInfo route = MddRouter.buildLogInfoDetailed(bean.getRouteUrl(), bean.getRedirectType(), bean.getRedirectValue(), "");
        LogBannerData baseData = LogBannerData.createDef(context, route)
                .setBannerId(String.valueOf(bean.getUuid()))
                .setBannerType(7)
                .setIsFirstShow(isFirstShow ? 1 : 0)
                .setResourcePosition(0);
        LogValueJsonData h = LogFormatter.createLogValue(context);
        // seq is 1-based here, so list position 0 is logged as seq 1.
        h.setSeq(position + 1)
                .setTabId(tabId)
                .setModuleId(model.getModuleUuid())
                .setModuleSeq(model.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData h2 = LogFormatter.createLogDetail(context);
        // Each event goes to both recordTyped2 and recordBaseLog with the same data.
        if (isClick) {
            LogManager.recordTyped2(pageName, "banner_click", baseData, h, h2);
            LogManager.recordBaseLog(pageName, "click", baseData, h, h2);
        } else {
            LogManager.recordTyped2(pageName, "banner_show", baseData, h, h2);
            LogManager.recordBaseLog(pageName, "exposure", baseData, h, h2);
        }
    }
}

package app.module.log;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.http.model.VipSignInMissionPopModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.view.RewardCardView;
import com.veldato.maiduidui.view.VipRightsModuleView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ActionCodes;
import app.analytics.LogManager;
import app.analytics.ContextProvider;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.callback.BooleanCallback;
import app.navigation.MddRouter;
import app.ui.item.ListUtils;

public class ModuleLogReporter extends ContextProvider {

    public String pageName;
    public String tabId;
    /**
     * Exposure keys already reported by this instance. Each kind of key has its own prefix.
     * Nothing in this class removes keys, so a key is reported at most once for the lifetime of
     * the reporter.
     */
    public final List<String> exposedKeys = new ArrayList<>();
    public long lastEventTime = 0L;
    public Context context;
    public String virtualTabId;
    public String actualTabId;

    /**
     * 签到结果回调，转交给 {@link ModuleLogReporter#handleSignResult}
     */
    public static class SignResultCallback implements BooleanCallback {
        public ModuleLogReporter reporter;
        public ModuleDataWrapper wrapper;
        public TaskSignModel taskSignModel;

        public SignResultCallback(ModuleLogReporter reporter, ModuleDataWrapper wrapper,
                                  TaskSignModel taskSignModel) {
            this.reporter = reporter;
            this.wrapper = wrapper;
            this.taskSignModel = taskSignModel;
        }

        @Override
        public void onResult(boolean success) {
            // Forwards the wrapper and sign model captured at construction together with the
            // result.
            reporter.handleSignResult(wrapper, taskSignModel, success);
        }
    }

    public void reportSubscribeClick(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        SingleRecommendModel singleRecommendModel = wrapper.getSingleRecommendModel();
        if (singleRecommendModel == null) {
            return;
        }
        // Only a button response of 0 is reported; any other response logs nothing.
        if (singleRecommendModel.getButtonResponse() != 0) {
            return;
        }
        String position = LogFormatter.joinStrings9Padded("-1", tabId,
                String.valueOf(wrapper.getItemPosition()), wrapper.getUuid(),
                String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId,
                actualTabId);
        String vlue = LogFormatter.joinObjects3(singleRecommendModel.getSourceUuid(),
                singleRecommendModel.getSubscribeStatus(), 0);
        // Cancelling a subscription writes only the plain event. The Sensors event is sent for new
        // subscriptions only.
        if (singleRecommendModel.getIsSub()) {
            LogManager.logEventWithValue(getContext(), pageName,
                    "subscribe_btn_cancel", vlue, position, "-1");
        } else {
            LogManager.logEventWithValue(getContext(), pageName,
                    "subscribe_btn_click", vlue, position, "-1");
            SensorsTracker.trackWithProperties(
                    "subscribe_btn_click_sc",
                    new SafeJsonObject()
                            .put("subscribe_id", singleRecommendModel.getSourceUuid())
                            .put("subscribe_type", singleRecommendModel.getSubscribeStatus())
                            .put("subscribe_scene", 0)
            );
        }
    }

    public void reportFollowUpClick(ModuleDataWrapper wrapper, FollowUpModuleModel moduleModel) {
        if (moduleModel == null) {
            return;
        }
        if (ListUtils.isEmpty(moduleModel.getLadderMissionList())) {
            return;
        }
        // Only the first ladder mission is logged, even when the list holds several.
        FollowUpModuleModel.LadderMissionModel ladderMissionModel =
                moduleModel.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel goldenPhrasesModel = moduleModel.getToDayGoldenPhrases();
        if (goldenPhrasesModel == null) {
            return;
        }
        // A missing golden phrase uuid is logged as -1 in both the act type report and the detail.
        long toDayGoldenPhrasesUuid = goldenPhrasesModel.getGoldenPhrasesUuid() == null ? -1 :
                goldenPhrasesModel.getGoldenPhrasesUuid();
        reportActType(wrapper, "1060", String.valueOf(toDayGoldenPhrasesUuid));
        LogLabelJsonData vipRightsLabel =
                LogLabelJsonData.create(2).
                        putParam0("mission_uuid", ladderMissionModel.getMissionUuid()).
                        putParam1("mission_type", ladderMissionModel.getType());
        LogValueJsonData vipRightsValue = LogFormatter.buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(-1)).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData vipRightsDetail = new LogDetailJsonData();
        // The detail always carries the activity pool uuid. Unlike the label, it does not depend
        // on the first ladder mission.
        vipRightsDetail.putLongV1("activity_pool_uuid", wrapper.getTorveTiaUuid());
        vipRightsDetail.putLongV1("golden_phrases_uuid",
                toDayGoldenPhrasesUuid);
        LogManager.recordTyped2(pageName, "sign_click", vipRightsLabel, vipRightsValue, vipRightsDetail);
    }

    public void reportGuessYouLikeClick(String eventName,
                                        int seq,
                                        ModuleDataWrapper moduleWrapper,
                                        GuessYouLikeDramaModel guessYouLikeModel) {
        if (moduleWrapper == null ||
                guessYouLikeModel == null ||
                guessYouLikeModel.getVodInfo() == null) {
            return;
        }
        VideoContentModel vodInfo = guessYouLikeModel.getVodInfo();
        // The item's own position replaces the caller's seq only when it is positive. A position
        // of 0 or below keeps the seq that was passed in.
        if (vodInfo.getItemPosition() > 0) {
            seq = vodInfo.getItemPosition();
        }
        ThirdRecommendModel recommendData = guessYouLikeModel.getRecommendData();
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(vodInfo.getMddUrl(), "", "", "");
        MddRouter.fillLogInfo(routeLogInfo, vodInfo.getVodType(), vodInfo.getUuid());
        LogVodShowClickLabelData vodLabel =
                LogVodShowClickLabelData.createDef(context, vodInfo.getUuid(), routeLogInfo)
                        .setPthiUuid(String.valueOf(vodInfo.getContainerUuid()))
                        .setContextSourceId(vodInfo.getSourceType())
                        .setContextCarrierId(String.valueOf(vodInfo.getContainerUuid()))
                        .setCardBhvType("0");
        if (recommendData != null) {
            vodLabel.setItemId(recommendData.getItemId());
        }
        LogValueJsonData vodValue = LogFormatter.buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq)).
                setModuleId(moduleWrapper.getUuid()).
                setModuleSeq(Integer.valueOf(moduleWrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData vodDetail =
                LogFormatter.createLogDetail(getContext());
        vodDetail.putDataV1("title_1", guessYouLikeModel.getVodInfo().
                getName());
        vodDetail.putDataV1("title_2",
                guessYouLikeModel.getVodInfo().getVodFreeDesc());
        if (recommendData != null) {
            // The recommend fields are filled only when recommend data is present. Without it,
            // only the two titles are sent.
            vodDetail.setScm(moduleWrapper.getScm())
                    .setRecommendFieldId(moduleWrapper.getRecommendFieldId())
                    .setVolcengineRequestId(recommendData.getRequestId())
                    .setVolcengineTransData(recommendData.getTransData())
                    .setItemId(recommendData.getItemId())
                    .putDataV1("item_id", recommendData.getItemId());
        }

        String labelEvent;
        // Only "vod_click" and "vod_show" map to a base-log event. Any other name still writes
        // both records, with "-1" as the base event.
        if (TextUtils.equals(eventName, "vod_click")) {
            labelEvent = "click";
        } else if (TextUtils.equals(eventName, "vod_show")) {
            labelEvent = "exposure";
        } else {
            labelEvent = "-1";
        }
        LogManager.recordBaseLog2(pageName, labelEvent, vodLabel, vodValue, vodDetail);
        LogManager.recordTyped2(pageName, eventName, vodLabel, vodValue, vodDetail);

        // The third-party recommend log starts on clicks only, after both records above are
        // written.
        if (TextUtils.equals(eventName, "vod_click")) {
            beginThirdRecommendLog(moduleWrapper, seq, recommendData);
        }
    }

    public void reportCollectClick(SingleRecommendModel recommendModel,
                                   String uuid,
                                   int moduleItemPosition, int result) {
        if (recommendModel == null) {
            return;
        }
        // Only a subscribe status of 1 is reported.
        if (recommendModel.getSubscribeStatus() != 1) {
            return;
        }
        String seriesUuid = recommendModel.getSourceUuid();
        // The seq is fixed at 1, matching the value object below.
        String position = LogFormatter.joinStrings9Padded("-1", tabId,
                String.valueOf(1), uuid, String.valueOf(moduleItemPosition), "-1", "-1", virtualTabId, actualTabId);
        String value =
                LogFormatter.joinObjects3(seriesUuid,
                        result, "2");
        LogManager.logEvent(context, pageName, "vod_collect",
                value, position);
        LogLabelJsonData vipRightsLabel =
                LogFormatter.createLogLabel(context, 3).
                        putParam0("current_media_id",
                                seriesUuid).
                        putParam1("is_success",
                                String.valueOf(result)).
                        putParam2("vod_collect_type",
                                "2");
        LogValueJsonData vipRightsValue = LogFormatter.buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(1)).
                setModuleId(uuid).
                setModuleSeq(Integer.valueOf(moduleItemPosition)).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData vipRightsDetail = LogFormatter.createLogDetail(context);

        LogManager.recordBaseLog2(pageName, "favourite", vipRightsLabel, vipRightsValue, vipRightsDetail);
    }

    public void reportAdInternalClick(ModuleDataWrapper moduleWrapper,
                                      String adId,
                                      String adInfo,
                                      Long experimentalGroupUuid,
                                      String missionUuid,
                                      int missionAwardType,
                                      boolean clickReturn) {
        // adId passes through String.valueOf, so a null adId is logged as the text "null".
        AdInternalLogBean clickLog =
                new AdInternalLogBean(String.valueOf(adId), -1,
                        -1, "-1", "-1", "-1",
                        12, "-1", adInfo);
        clickLog.setExperimentalGroupUuid(experimentalGroupUuid != null ?
                String.valueOf(experimentalGroupUuid) : "-1");
        clickLog.setTabId(tabId);
        // moduleWrapper is used without a null check, so callers must pass a non-null wrapper.
        clickLog.setModuleId(moduleWrapper.getUuid());
        clickLog.setModuleSeq(moduleWrapper.getModuleItemPosition());
        clickLog.setVirtualTabId(virtualTabId);
        clickLog.setActualTabId(actualTabId);
        clickLog.setTsVideo(true);
        JsonObject extensionJson = new JsonObject();
        // The click return flag is sent as 1 or 0. The mission type is always 3.
        extensionJson.addProperty("click_return", clickReturn ? 1 : 0);
        extensionJson.addProperty("mission_uuid", missionUuid);
        extensionJson.addProperty("mission_type", 3);
        extensionJson.addProperty("mission_award_type", missionAwardType);
        AdInternalLogReporter.INSTANCE.reportClickDetailed(context,
                pageName, clickLog, "-1",
                extensionJson.toString(),
                false);
        // Every internal ad click also reports an exclusive benefit click for the same module.
        reportExclusiveBenefitClick(moduleWrapper);
    }

    public void reportThemeMoreTab(boolean isShow,
                                   TheaterModuleModel.TheaterContentBean data,
                                   ModuleDataWrapper moduleWrapper) {
        if (data == null ||
                moduleWrapper == null) {
            return;
        }
        if (isShow) {
            // The key uses the module position rather than a seq, so each module records at most
            // one more-tab exposure per theme uuid.
            String vodCardKey = String.format("theater_theme_more_tab_%s_%s_%s",
                    moduleWrapper.getModuleItemPosition(), moduleWrapper.getUuid(), data.getDataUuid());
            // Only exposures are deduplicated. Clicks skip this block and are reported every time.
            if (exposedKeys.contains(vodCardKey)) {
                return;
            }
            exposedKeys.add(vodCardKey);
        }
        LogLabelJsonData labelData =
                LogFormatter.createLogLabel(context, 2).
                        setSecondActionTypeToV2(19).
                        setCardBhvTypeToV2("1").
                        putParam0("pthi_uuid",
                                data.getDataUuid() + "");
        LogValueJsonData valueData = LogFormatter.
                buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(-1)).
                setModuleId(moduleWrapper.getUuid()).
                setModuleSeq(Integer.valueOf(moduleWrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        if (isShow) {
            LogManager.recordTyped2(pageName, "more_vodtheme_enter_show", labelData,
                    valueData, detail);
            LogManager.recordBaseLog2(pageName, "exposure", labelData, valueData, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_theme_page_click", labelData,
                    valueData,
                    detail);
            LogManager.recordBaseLog2(pageName, "click", labelData, valueData, detail);
        }
    }

    /**
     * 剧场主题标签打点
     *
     * @param isShow  区分曝光、点击
     * @param seq     位置
     * @param data    数据
     * @param wrapper 数据包装对象
     */
    public void reportTheaterThemeTab(boolean isShow, int seq,
                                      TheaterModuleModel.TheaterContentBean data,
                                      ModuleDataWrapper wrapper) {

        if (data == null ||
                wrapper == null) {
            return;
        }

        if (isShow) {
            // The key uses the raw 0-based seq. The logged seq below is shifted by one.
            String vodCardKey = String.format("theater_theme_tab_%s_%s_%s", seq, wrapper.getUuid(),
                    data.getDataUuid());
            if (exposedKeys.contains(vodCardKey)) {
                return;
            }
            exposedKeys.add(vodCardKey);
        }

        LogLabelJsonData labelData =
                LogFormatter.createLogLabel(context, 4).
                        putParam0("pthi_uuid", data.getDataUuid() + "").
                        putParam1("advert_id", "-1").
                        putParam2("experimental_group_id", "-1").
                        putParam3("module_theater_data_type",
                                data.getDataType()).
                        setSecondActionTypeToV2(4).
                        setCardBhvTypeToV2("1");
        LogValueJsonData valueData = LogFormatter.buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq + 1)).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        if (isShow) {
            LogManager.recordTyped2(pageName, "vod_theme_show", labelData, valueData,
                    detail);
            LogManager.recordBaseLog2(pageName, "exposure", labelData, valueData, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_theme_click", labelData, valueData,
                    detail);
            LogManager.recordBaseLog2(pageName, "click", labelData, valueData, detail);
        }
    }

    public void reportModuleClick(ModuleDataWrapper moduleWrapper,
                                  VideoContentModel videoContentModel,
                                  RouteLogInfo routeLogInfo,
                                  int clickReturn) {
        if (moduleWrapper == null ||
                videoContentModel == null) {
            return;
        }
        LogLabelJsonData labelData =
                LogLabelJsonData.create(2);
        labelData.putParam0("module_uuid", moduleWrapper.getUuid());
        labelData.putParam1("module_type",
                48);
        // The seq and position id come from the clicked content. The module type is the same fixed
        // 48 that the module show uses.
        LogValueJsonData valueJsonData = createModuleValueData(moduleWrapper).
                setSeq(Integer.valueOf(videoContentModel.getItemPosition())).
                setPositionId(videoContentModel.getResourceId());
        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
        // A null route logs "-1" for both the target type and the target id.
        detailJsonData.putDataV1("target_type",
                routeLogInfo == null ? "-1" : routeLogInfo.getRouteId());
        detailJsonData.putDataV1("target_id",
                routeLogInfo == null ? "-1" : routeLogInfo.getLogValue());
        detailJsonData.putIntV1("vod_module_participation",
                videoContentModel.getParticipation());
        detailJsonData.putIntV1("click_return_type", clickReturn);
        LogManager.recordTyped2(pageName, "module_click",
                labelData, valueJsonData, detailJsonData);
    }

    /**
     * 模块曝光打点，每个模块只上报一次
     */
    public void reportModuleShow(ModuleDataWrapper moduleWrapper) {
        if (moduleWrapper == null) {
            return;
        }
        List<VideoContentModel> entryList = moduleWrapper.getPsVodModuleEntryList();
        // The reported check runs only when a first entry exists. A module with no entries, or
        // with a null first entry, is never checked or reported.
        if (entryList != null && !entryList.isEmpty() && entryList.get(0) != null) {
            if (isReported(moduleWrapper.getUuid())) {
                return;
            }
            VideoContentModel firstEntry = entryList.get(0);
            LogLabelJsonData labelData =
                    LogLabelJsonData.create(2);
            labelData.putParam0("module_uuid", moduleWrapper.getUuid());
            labelData.putParam1("module_type",
                    48);
            // The module's seq and position id come from its first entry only.
            LogValueJsonData valueJsonData = createModuleValueData(moduleWrapper).
                    setSeq(Integer.valueOf(firstEntry.getItemPosition())).
                    setPositionId(firstEntry.getResourceId());
            LogManager.recordTyped2(pageName, "module_show",
                    labelData, valueJsonData, LogFormatter.createLogDetail(context));
        }
    }

    /**
     * 剧集打点
     *
     * @param isShow 区分曝光、点击
     * @param seq    位置
     */
    public void reportVodShowClick(boolean isShow,
                                   VodThemeListItemModel data,
                                   int type, int seq,
                                   ModuleDataWrapper wrapper,
                                   TheaterModuleModel.TheaterContentBean contentBean
    ) {
        if (wrapper == null ||
                data == null ||
                contentBean == null) {
            return;
        }
        // Content with data type 2 produces no vod show or click at all, and no exposure key is
        // recorded for it.
        if (contentBean.getDataType() == 2) {
            return;
        }
        if (isShow) {
            // The type value is an int and so starts with a digit. Keys of the form
            // "theater_<type>_..." therefore cannot match the "theater_theme_..." keys used by the
            // theme tab methods.
            String vodCardKey = String.format("theater_%s_%s_%s_%s", type, seq, wrapper.getUuid(),
                    data.getTagVodUuid());
            if (exposedKeys.contains(vodCardKey)) {
                return;
            }
            exposedKeys.add(vodCardKey);
        }
        LogVodShowClickLabelData labelData =
                LogVodShowClickLabelData.createDef(context,
                                data.getTagVodUuid(),
                                data.getVodType()).
                        setCardBhvType("2").
                        setPthiUuid(String.valueOf(contentBean.getDataUuid()));
        LogValueJsonData valueJsonData = LogFormatter.
                buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq)).
                setRcmdId(data.getMetaData()).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setStyle(ActionCodes.CODE_STATUS_20).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        final LogDetailJsonData detail =
                addGoldenPhrasesParams(appendTheaterDataType(LogFormatter.createLogDetail(context),
                                contentBean), contentBean, data).
                        putObjV1("title_1", data.getName());
        if (isShow) {
            LogManager.recordTyped2(pageName, "vod_show", labelData, valueJsonData,
                    detail);
            LogManager.recordBaseLog2(pageName, "exposure", labelData,
                    valueJsonData, detail);
        } else {
            LogManager.recordTyped2(pageName, "vod_click", labelData,
                    valueJsonData,
                    detail);
            LogManager.recordBaseLog2(pageName, "click", labelData, valueJsonData,
                    detail);
        }
    }

    /**
     * 会员签到弹框打点
     */
    public void reportMissionPopShow(ModuleDataWrapper wrapper, TaskSignModel taskSignModel,
                                     String dotKey, boolean isConfirm) {
        if (wrapper == null) {
            return;
        }
        if (taskSignModel == null) {
            return;
        }
        // A mission pop is optional. Without one, the route lookup is skipped and every value
        // field keeps "-1".
        VipSignInMissionPopModel missionPopModel =
                taskSignModel.getMissionPop() == null ? null :
                        taskSignModel.getMissionPop();
        String action = "-1";
        String target = "-1";
        String contentId = "-1";
        if (missionPopModel != null) {
            RouteLogInfo routeLogInfo =
                    MddRouter.buildLogInfo(missionPopModel.getRouteUrl(),
                            missionPopModel.getRedirectType(), missionPopModel.getRedirectValue());
            if (routeLogInfo != null) {
                action = String.valueOf(routeLogInfo.getRouteId());
                target = String.valueOf(routeLogInfo.getLogValue());
            }
            // The mission uuid is logged only when a mission pop exists. Without a pop the content
            // id stays "-1".
            contentId = String.valueOf(taskSignModel.getMissionUuid());
        }
        // A confirm always logs "-1" for content, action and target. This holds even when a route
        // was resolved above.
        if (isConfirm) {
            action = "-1";
            target = "-1";
            contentId = "-1";
        }
        VipModuleSignTaskModel signTaskModel = wrapper.getVipModuleSignTaskModel();
        String sureOnTheCloud = null;
        int modulePos = -1;
        int seq = -1;
        // Either a sign task or a new vip card with mission info is enough to take the outer
        // wrapper's ids.
        if (signTaskModel != null ||
                (wrapper.getNewVipCardModuleModel() != null &&
                        wrapper.getNewVipCardModuleModel().getMissionInfo() != null)) {
            sureOnTheCloud = wrapper.getUuid();
            modulePos = wrapper.getModuleItemPosition();
            seq = wrapper.getItemPosition();
        }
        // This check runs after the one above, so when a sign data wrapper with a sign task is
        // present, its uuid, module position and item position override the outer wrapper's. If
        // neither branch matches, the module id stays null and both positions stay -1.
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            sureOnTheCloud = wrapper.getVipModuleSignDataWrapper().getUuid();
            modulePos = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            seq = wrapper.getVipModuleSignDataWrapper().getItemPosition();
        }
        String value =
                LogFormatter.joinObjects3(contentId, action, target);
        String position =
                LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(seq), sureOnTheCloud, String.valueOf(modulePos), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(context, pageName, dotKey, value, position);
    }

    /**
     * 会员权益条目曝光打点
     */
    public final void reportRightsItemShow(ModuleDataWrapper wrapper, int seq, RightsModuleItemModel itemModel) {
        // wrapper and itemModel must be non-null. A null uuid, user type or rights type is logged
        // as "-1" or -1, and the same values go into both the banner data and the detail.
        String bannerId = itemModel.getUuid() != null ? itemModel.getUuid().toString() : "-1";
        int rightsUserType = itemModel.getUserType() != null ? itemModel.getUserType() : -1;
        int rightsType = itemModel.getRightsType() != null ? itemModel.getRightsType() : -1;
        LogBannerData bannerData = LogBannerData.createDef(context, null).
                setBannerId(bannerId).
                setBannerType("9").
                setIsFirstShow(Integer.valueOf(1)).
                setIsUniqueId("-1").
                setExperimentalGroupId("-1").
                setExperimentalGroupName("").
                setResourcePosition(0);
        bannerData.putInt("rights_user_type", rightsUserType);
        bannerData.putInt("rights_type", rightsType);
        bannerData.putData("title", itemModel.getTitle());
        LogValueJsonData valueData = LogFormatter.buildLogValue(context).
                setTabId(tabId).
                setSeq(Integer.valueOf(seq)).
                setModuleId(wrapper.getUuid()).
                setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).
                setVirtualTabId(virtualTabId).
                setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        detail.putIntV1("rights_user_type", rightsUserType);
        detail.putIntV1("rights_type", rightsType);
        detail.putDataV1("title", itemModel.getTitle());
        LogManager.recordTyped2(pageName, "banner_show", bannerData, valueData, detail);
        LogManager.recordBaseLog2(pageName, "exposure", bannerData, valueData, detail);
    }

    /**
     * 检查权益条目是否进入可见区域，首次可见时上报曝光
     */
    public void checkRightsItemsExposure(ModuleDataWrapper wrapper, VipRightsModuleView moduleView,
                                         Rect visibleRect) {
        if (wrapper == null || wrapper.getRightsItems() == null || wrapper.getRightsItems().isEmpty()
                || moduleView == null || moduleView.getChildCount() == 0) {
            return;
        }
        String moduleUuid = wrapper.getUuid();
        List<RewardCardView> itemViews = moduleView.fetchRightsItemViewList();
        if (itemViews.isEmpty()) {
            return;
        }
        // A single rect and location array are reused for every item in the loop. Each pass
        // overwrites all of their fields before they are read.
        Rect itemRect = new Rect();
        int[] location = new int[2];
        for (int index = 0; index < itemViews.size(); index++) {
            RewardCardView itemView = itemViews.get(index);
            if (itemView != null && itemView.getVisibility() == View.VISIBLE && itemView.getItemData() != null) {
                itemView.getLocationOnScreen(location);
                itemRect.left = location[0];
                itemRect.top = location[1];
                // Measured size is used, so a view that has not been measured yet gives a
                // zero-height rect at its screen position.
                itemRect.right = location[0] + itemView.getMeasuredWidth();
                itemRect.bottom = location[1] + itemView.getMeasuredHeight();
                // The test is vertical only: an item counts as visible when its span overlaps the
                // visible rect at all, edges included. For example, an item at top 900 with
                // measured height 200 ends at 1100 and overlaps a rect from 0 to 1000. Horizontal
                // position is ignored. visibleRect must be non-null and in screen coordinates,
                // because it is compared against getLocationOnScreen values.
                if (itemRect.top <= visibleRect.bottom && itemRect.bottom >= visibleRect.top) {
                    RightsModuleItemModel itemData = itemView.getItemData();
                    // The key combines the module uuid and the item uuid. Every item with a null
                    // uuid in one module shares the key ending in "-1", so only the first such
                    // item is ever reported.
                    String itemKey = String.format("rights_module_item:%s-%s", moduleUuid,
                            itemData.getUuid() != null ? itemData.getUuid().toString() : "-1");
                    if (!exposedKeys.contains(itemKey)) {
                        exposedKeys.add(itemKey);
                        // The sequence is the 1-based index into the full view list. Items skipped
                        // as hidden or without data still take up an index, so the third view
                        // reports seq 3 even if the second was hidden.
                        reportRightsItemShow(wrapper, index + 1, itemView.getItemData());
                    }
                }
            }
        }
    }

    public void reportGuideClick(ModuleDataWrapper wrapper) {
        // Nothing is logged unless the wrapper holds a user guide model.
        if (wrapper != null && wrapper.getUserGuideModel() != null) {
            UserGuideModel userGuideModel = wrapper.getUserGuideModel();
            String value = LogFormatter.joinObjects3(userGuideModel.getGuidePlanUuid(),
                    userGuideModel.getRedirectType(), userGuideModel.getRedirectValue());
            String position = LogFormatter.joinStrings9Padded("-1", tabId,
                    String.valueOf(wrapper.getItemPosition()), wrapper.getUuid(),
                    String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId,
                    actualTabId);
            LogManager.logEvent(getContext(), pageName, "guideline_click", value, position);
        }
    }
}

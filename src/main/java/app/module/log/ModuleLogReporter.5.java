package app.module.log;

import android.content.Context;
import android.text.TextUtils;
import app.analytics.ContextProvider;
import analytics.LogManager;
import app.callback.BooleanCallback;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.navigation.MddRouter;
import app.util5.NumberUtils2;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SmallIconModuleModel;
import com.veldato.maiduidui.http.model.SpecialThemeModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VodBannerThemeItem;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.ParentLogHelper;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogSmallIconData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends module click and exposure events to two sinks: a legacy event built from logParam and
 * logParamInt strings via LogManager.logEvent, and a "dot" event built from label, value and
 * detail objects via LogManager.logDot. Event category strings are sent exactly as written, so
 * renaming one changes what is recorded.
 */
public class ModuleLogReporter extends ContextProvider {

    /**
     * Exposure keys already reported by this instance. Icons use wrapperUuid_iconUuid_title and
     * vods use themeUuid_vodUuid, both in this one list. Nothing in this class removes entries, so
     * a key is reported once for the life of the instance. contains() is a linear scan.
     */
    public final List<String> exposedKeys = new ArrayList<>();

    public long lastEventTime = 0L;

    public Context context;
    public String pageName;
    public String tabId;

    /**
     * 频道ID
     */
    public String virtualTabId;
    /**
     * 真实频道ID
     */
    public String actualTabId;


    /**
     * Passes the boolean result on to owner.onSignTipsCancel, along with the wrapper and model
     * captured at construction.
     */
    public static class SignTaskCallback implements BooleanCallback {

        public ModuleLogReporter owner;
        public TaskSignModel model;

        public ModuleDataWrapper wrapper;

        public SignTaskCallback(ModuleLogReporter owner, ModuleDataWrapper wrapper, TaskSignModel model) {
            this.owner = owner;
            this.wrapper = wrapper;
            this.model = model;
        }

        @Override
        public void onResult(boolean signSuccess) {
            owner.onSignTipsCancel(wrapper, model, signSuccess);
        }
    }

    /**
     * Reports a small icon click to both sinks and then calls logModuleClick for the wrapper. Does
     * nothing when the icon is null. This body is repeated in reportSmallIconExposure, so keep the
     * two in step.
     */
    public void reportSmallIconClick(SmallIconModuleModel selectedIcon, ModuleDataWrapper wrapper) {
        if (selectedIcon == null) {
            return;
        }
        // An empty option id becomes "-1" in the legacy string only. The dot's setAdvertId still
        // receives the raw getOptionId() value.
        String advertId = selectedIcon.getOptionId();
        if (TextUtils.isEmpty(advertId)) {
            advertId = "-1";
        }
        RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(selectedIcon.getRouteUrl(), selectedIcon.getRedirectType(), selectedIcon.getRedirectValue(), "");
        String groupName = selectedIcon.getExperimentalGroupName();
        // An empty group uuid becomes "-1", and that value goes to both sinks.
        String groupUuid = selectedIcon.getExperimentalGroupUuid();
        if (TextUtils.isEmpty(groupUuid)) {
            groupUuid = "-1";
        }

        String logParam = LogFormatter.joinObjects7(
            advertId,
            selectedIcon.getRequestLogId(),
            selectedIcon.getUuid(),
            logInfo.getRouteId(),
            logInfo.getLogValue(),
            groupUuid,
            selectedIcon.getDataSourceType()
        );

        // getItemPosition() is passed as setSeq and getModuleItemPosition() as setModuleSeq.
        // buildLogParam receives them in that same order.
        int moduleSeq = selectedIcon.getItemPosition();
        String moduleId = selectedIcon.getModuleUuid();
        int seq = selectedIcon.getModuleItemPosition();

        String logCategory = "module_little_icon_click";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, selectedIcon.getResourceId());
        LogFormatter.LogJsonBuilder logBuilder = LogFormatter.newLogJsonBuilder();
        // experimental_group_name is added to the extra JSON only when a group name exists.
        // Otherwise the extra is the builder's empty output.
        if (!TextUtils.isEmpty(groupName)) {
            logBuilder.putText("experimental_group_name", selectedIcon.getExperimentalGroupName());
        }
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, logBuilder.toString());

        // The target media id stays null unless the route id passes isVipTabCode. In that case it
        // takes the route's log value.
        String gUuid = null;
        if (isVipTabCode(logInfo.getRouteId())) {
            gUuid = logInfo.getLogValue();
        }
        // firstActionType is 0 only for data source type 1, and -1 for every other type.
        int firstActionType = -1;
        if (selectedIcon.getDataSourceType() == 1) {
            firstActionType = 0;
        }
        LogSmallIconData iconData = LogSmallIconData
            .createDef()
            .setTargetMediaId(gUuid)
            .setFirstActionType(firstActionType)
            .setAdvertId(selectedIcon.getOptionId())
            .setIsUniqueId(selectedIcon.getRequestLogId())
            .setIconId("" + selectedIcon.getUuid())
            .setTargetType(logInfo.getRouteId()).setTargetId(logInfo.getLogValue())
            .setExperimentalGroupId(groupUuid)
            .setResourcePosition("" + selectedIcon.getDataSourceType());

        LogValueJsonData logValueJsonData = LogFormatter.buildLogValue(context);
        logValueJsonData
            .setTabId(tabId)
            .setSeq(moduleSeq)
            .setModuleId(moduleId)
            .setModuleSeq(seq)
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId)
            .setPositionId(selectedIcon.getResourceId())
        ;

        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);
        LogManager.logDot(
            pageName, "click", iconData, logValueJsonData, logDetailJsonData
        );

        logModuleClick(wrapper);
    }

    /**
     * Reports a vod favourite result. Does nothing if param or origin is null. Only
     * VodBannerThemeModel and RecommendDramaVodModel supply positions. Any other origin type is
     * reported with seq -1, moduleSeq -1 and a null moduleId.
     */
    public void reportVodCollect(VodThemeSubParam param, Object origin, int collectSuccess) {
        if (param == null || origin == null) {
            return;
        }
        int moduleSeq = -1;
        String moduleId = null;
        int seq = -1;

        if (origin instanceof VodBannerThemeModel) {
            VodBannerThemeModel model = (VodBannerThemeModel) origin;
            moduleSeq = model.moduleSeq;
            moduleId = model.moduleUuid;
            // seq stays -1 when the vod uuid isn't in the banner's list.
            VodBannerThemeItem vodItem = model.getVodByUuid(param.getVodUuid());
            if (vodItem != null) {
                seq = vodItem.getItemPosition();
            }
        } else if (origin instanceof RecommendDramaVodModel) {
            RecommendDramaVodModel dramaVodModel = (RecommendDramaVodModel) origin;
            seq = dramaVodModel.getSeq();
            moduleId = dramaVodModel.getModuleUuid();
            moduleSeq = dramaVodModel.getModuleItemPosition();
        }

        // Nine-field layout used throughout this class: "-1", tabId, position, module id, module
        // position, "-1", "-1", virtualTabId, actualTabId. Here seq fills field 3 and moduleSeq
        // fills field 5.
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1", tabId, String.valueOf(seq), moduleId,
            String.valueOf(moduleSeq),
            "-1", "-1", virtualTabId, actualTabId
        );

        // "2" is the collect type. It is sent in both the legacy string and the vod_collect_type
        // label, so change both together.
        String logParam = LogFormatter.joinObjects3(param.getVodUuid(), collectSuccess, "2");
        LogManager.logEvent(context, pageName, "vod_collect", logParam, logParamInt);


        LogLabelJsonData labelData = LogFormatter.createLogLabel(context, 3)
            .putParam0("current_media_id", param.getVodUuid())
            .putParam1("is_success", String.valueOf(collectSuccess))
            .putParam2("vod_collect_type", "2");
        LogValueJsonData valueData = LogFormatter.buildLogValue(context)
            .setTabId(tabId)
            .setSeq(seq)
            .setModuleId(moduleId)
            .setModuleSeq(moduleSeq)
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId);
        LogManager.logDot(
            pageName,
            "favourite", labelData, valueData, LogFormatter.createLogDetail(context)
        );

    }

    /**
     * Legacy event only, with no dot. Skipped when the wrapper or its user guide model is null.
     */
    public void reportGuideClose(ModuleDataWrapper wrapper) {
        if (wrapper == null|| wrapper.getUserGuideModel() == null) {
            return;
        }
        UserGuideModel guideModel = wrapper.getUserGuideModel();
        String guideUuid = guideModel.getGuidePlanUuid();
        int redirectType = guideModel.getRedirectType();
        String redirectValue = guideModel.getRedirectValue();
        String logParam = LogFormatter.joinObjects3(guideUuid, redirectType, redirectValue);

        int moduleSeq = wrapper.getItemPosition();
        String moduleId = wrapper.getUuid();
        int seq = wrapper.getModuleItemPosition();

        // Unlike reportVodCollect, the wrapper's item position fills field 3 and its module item
        // position fills field 5.
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1", tabId, String.valueOf(moduleSeq), moduleId, String.valueOf(seq),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        LogManager.logEvent(getContext(), pageName, "guideline_close", logParam, logParamInt);
    }

    /**
     * Reports exposure once per icon key, to both sinks. Neither the wrapper nor its icon list is
     * null-checked. An icon whose title changes gets a new key and is reported again.
     */
    public void reportSmallIconExposure(ModuleDataWrapper wrapper) {
        List<SmallIconModuleModel> smallIconModuleModels = wrapper.getSmallIconModuleModels();
        for (SmallIconModuleModel selectedIcon : smallIconModuleModels) {
            // 已上报过曝光的图标不再重复上报
            String key = wrapper.getUuid() + "_" + selectedIcon.getUuid() + "_" + selectedIcon.getTitle();
            if (exposedKeys.contains(key)) {
                continue;
            }
            // The key is recorded before anything is sent. If reporting fails partway through,
            // that icon is not retried on a later call.
            exposedKeys.add(key);

            String advertId = selectedIcon.getOptionId();
            if (TextUtils.isEmpty(advertId)) {
                advertId = "-1";
            }

            RouteLogInfo logInfo = MddRouter.buildLogInfoDetailed(selectedIcon.getRouteUrl(), selectedIcon.getRedirectType(), selectedIcon.getRedirectValue(), "");
            String groupName = selectedIcon.getExperimentalGroupName();
            String groupUuid = selectedIcon.getExperimentalGroupUuid();
            if (TextUtils.isEmpty(groupUuid)) {
                groupUuid = "-1";
            }
            String logParam = LogFormatter.joinObjects7(
                advertId,
                selectedIcon.getRequestLogId(),
                selectedIcon.getUuid(),
                logInfo.getRouteId(),
                logInfo.getLogValue(),
                groupUuid,
                selectedIcon.getDataSourceType()
            );

            int moduleSeq = selectedIcon.getItemPosition();
            String moduleId = selectedIcon.getModuleUuid();
            int seq = selectedIcon.getModuleItemPosition();

            String logCategory = "module_little_icon_show";
            String logParamInt = buildLogParam(moduleSeq, moduleId, seq, selectedIcon.getResourceId());
            LogFormatter.LogJsonBuilder logBuilder = LogFormatter.newLogJsonBuilder();
            if (!TextUtils.isEmpty(groupName)) {
                logBuilder.putText("experimental_group_name", selectedIcon.getExperimentalGroupName());
            }
            LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt,
                logBuilder.toString());

            String gUuid = null;
            if (isVipTabCode(logInfo.getRouteId())) {
                gUuid = logInfo.getLogValue();
            }
            int firstActionType = -1;
            if (selectedIcon.getDataSourceType() == 1) {
                firstActionType = 0;
            }
            LogSmallIconData iconData = LogSmallIconData
                .createDef()
                .setTargetMediaId(gUuid)
                .setFirstActionType(firstActionType)
                .setAdvertId(selectedIcon.getOptionId())
                .setIsUniqueId(selectedIcon.getRequestLogId())
                .setIconId("" + selectedIcon.getUuid())
                .setTargetType(logInfo.getRouteId()).setTargetId(logInfo.getLogValue())
                .setExperimentalGroupId(groupUuid)
                .setResourcePosition("" + selectedIcon.getDataSourceType());

            LogValueJsonData logValueJsonData = LogFormatter.buildLogValue(context);
            logValueJsonData
                .setTabId(tabId)
                .setSeq(moduleSeq)
                .setModuleId(moduleId)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId)
                .setPositionId(selectedIcon.getResourceId());

            LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);

            LogManager.logDot(
                pageName, "exposure", iconData, logValueJsonData, logDetailJsonData
            );
        }
    }

    /**
     * Reports a banner vod click. Skipped when the wrapper or banner model is missing, or when
     * clickPosition is not a valid index into getVodList().
     */
    public void reportVodClick(ModuleDataWrapper wrapper, int clickPosition) {
        if (wrapper == null || wrapper.getVodBannerThemeModel() == null) {
            return;
        }

        VodBannerThemeModel model = wrapper.getVodBannerThemeModel();
        List<VodBannerThemeItem> themeItems = model.getVodList();
        if (!NumberUtils2.isValidIndex(clickPosition, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(clickPosition);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        // The theme uuid fills fields 3 and 5, and every other field except the vod uuid is -1.
        // reportVodExposure uses the same layout.
        String logParam = LogFormatter.joinObjects7(
            themeItem.getVodUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            -1
        );
        String logCategory = "vod_click";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");

        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);

        // When the helper returns a parent bean, it is filled with this page and module and
        // begin() is called, before the click dot is sent.
        MddParentLogCommonBean mddParentLogCommonBean = ParentLogHelper.INSTANCE.getParentLogBean(context);
        if (mddParentLogCommonBean != null) {
            mddParentLogCommonBean
                .setParentCategory(pageName)
                .setParentSeq(moduleSeq)
                .setParentModuleId(moduleId)
                .setParentActualTabId(actualTabId)
                .begin()
            ;
        }

        // Card behaviour type "2", with the theme uuid as both pthi uuid and context carrier id.
        // The exposure dot uses the same values.
        LogVodShowClickLabelData vodShowLabel = LogVodShowClickLabelData
            .createDef(context, themeItem.getVodUuid(), themeItem.getVodType())
            .setCardBhvType("2")
            .setPthiUuid(String.valueOf(model.getVodThemeUuid()))
            .setContextCarrierId(String.valueOf(model.getVodThemeUuid()))
            ;

        LogValueJsonData logValueJsonData = LogFormatter.buildLogValue(context);
        logValueJsonData
            .setTabId(tabId)
            .setSeq(Integer.valueOf(moduleSeq))
            .setModuleId(moduleId)
            .setModuleSeq(Integer.valueOf(seq))
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);

        LogManager.logDot(
            pageName,
            "click",
            vodShowLabel,
            logValueJsonData,
            logDetail
        );
    }

    /**
     * Legacy event only. index fills field 3 and the wrapper's module item position fills field 5.
     */
    public void reportHeadlineClick(int index, ModuleDataWrapper wrapper, HeadLineModel
        headLineModel) {
        if (wrapper == null || headLineModel == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects3(
            headLineModel.getUuid(),
            headLineModel.getRedirectValue(),
            headLineModel.getRedirectType()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "headline_click";
        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);
    }

    /**
     * Legacy event only. The special theme tab code is sent as the extra.
     */
    public void reportSpecialThemeClick(int index, ModuleDataWrapper wrapper, SpecialThemeModel
        model, String specialThemeTabCode) {
        if (wrapper == null || model == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects2(
            model.getUuid(),
            model.getDataSource()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "st_click";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt,
            specialThemeTabCode);
    }

    /**
     * Reports a banner vod exposure at most once per theme uuid and vod uuid pair. Skipped on a
     * missing model or an invalid index.
     */
    public void reportVodExposure(ModuleDataWrapper wrapper, int exposureIndex) {
        if (wrapper == null || wrapper.getVodBannerThemeModel() == null) {
            return;
        }
        VodBannerThemeModel model = wrapper.getVodBannerThemeModel();
        List<VodBannerThemeItem> themeItems = model.getVodList();
        if (!NumberUtils2.isValidIndex(exposureIndex, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(exposureIndex);

        // 已上报过曝光的剧集不再重复上报
        String exposureKey = model.getVodThemeUuid() + "_" + themeItem.getVodUuid();
        // A repeat exposure returns here, so reportSubscribeShow is also reached at most once per
        // key.
        if (exposedKeys.contains(exposureKey)) {
            return;
        }
        exposedKeys.add(exposureKey);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        String logParam = LogFormatter.joinObjects7(
            themeItem.getVodUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            model.getVodThemeUuid(),
            -1,
            -1
        );
        String logCategory = "vod_show";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");

        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);

        LogVodShowClickLabelData vodShowLabel = LogVodShowClickLabelData
            .createDef(context, themeItem.getVodUuid(), themeItem.getVodType())
            .setCardBhvType("2")
            .setPthiUuid(String.valueOf(model.getVodThemeUuid()))
            .setContextCarrierId(String.valueOf(model.getVodThemeUuid()))
            ;

        LogValueJsonData logValueJsonData = LogFormatter.buildLogValue(context);
        logValueJsonData
            .setTabId(tabId)
            .setSeq(Integer.valueOf(moduleSeq))
            .setModuleId(moduleId)
            .setModuleSeq(Integer.valueOf(seq))
            .setVirtualTabId(virtualTabId)
            .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);


        LogManager.logDot(
            pageName,
            "exposure",
            vodShowLabel,
            logValueJsonData,
            logDetail
        );

        // reportSubscribeShow sends nothing unless the theme type is 1.
        reportSubscribeShow(wrapper, exposureIndex);
    }

    public void reportHeadlineShow(int index, ModuleDataWrapper wrapper, HeadLineModel
        headLineModel) {
        if (wrapper == null || headLineModel == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects3(
            headLineModel.getUuid(),
            headLineModel.getRedirectValue(),
            headLineModel.getRedirectType()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        // The category is "headlines_show" while the click uses "headline_click". Both are sent as
        // written.
        String logCategory = "headlines_show";
        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);
    }

    public void reportSpecialThemeShow(int index, ModuleDataWrapper wrapper, SpecialThemeModel
        model, String specialThemeTabCode) {
        if (wrapper == null || model == null) {
            return;
        }
        String logParam = LogFormatter.joinObjects2(
            model.getUuid(),
            model.getDataSource()
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(index),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "st_show";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt,
            specialThemeTabCode);
    }

    /**
     * Legacy event only. The topic uuid is followed by three "-1" fields, and groupName is sent as
     * the extra.
     */
    public void reportTopicClick(int parentPosition, ModuleDataWrapper wrapper, TopicInfoModel model, String groupName) {
        if (wrapper == null || model == null) {
            return;
        }

        String logParam = LogFormatter.joinStrings42(
            model.getUuid(),
            "-1",
            "-1",
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId,actualTabId
        );

        String logCategory = "subj_click";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    /**
     * Subscribe button exposure, only for theme type 1 and a valid index. Fields: vod uuid, 1, 1
     * if already subscribed else 0, then 0. For example, a subscribed vod "v9" gives v9, 1, 1, 0.
     */
    public final void reportSubscribeShow(ModuleDataWrapper wrapper, int position) {
        if (wrapper ==null|| wrapper.getVodBannerThemeModel()==null) {
            return;
        }
        VodBannerThemeModel themeModel = wrapper.getVodBannerThemeModel();
        if (themeModel.getThemeType() != 1) {
            return;
        }
        List<VodBannerThemeItem> themeItems = themeModel.getVodList();
        if (!NumberUtils2.isValidIndex(position, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(position);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        String logParam = LogFormatter.joinObjects4(
            themeItem.getVodUuid(),
            1,
            themeItem.getIsSub() ? 1 : 0,
            0
        );

        String logCategory = "subscribe_btn_show";
        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");
        LogManager.logEvent(getContext(), pageName, logCategory, logParam, logParamInt);

    }

    /**
     * Subscribe button click, only for theme type 1 and a valid index. The event is chosen from
     * getIsSub() at call time: a subscribed item logs subscribe_btn_cancel, otherwise
     * subscribe_btn_click. Call this before the item's subscribed flag changes.
     */
    public void reportSubscribeClick(ModuleDataWrapper wrapper, int position) {
        if (wrapper ==null|| wrapper.getVodBannerThemeModel()==null) {
            return;
        }
        VodBannerThemeModel themeModel = wrapper.getVodBannerThemeModel();
        if (themeModel.getThemeType() != 1) {
            return;
        }
        List<VodBannerThemeItem> themeItems = themeModel.getVodList();
        if (!NumberUtils2.isValidIndex(position, themeItems)) {
            return;
        }
        VodBannerThemeItem themeItem = themeItems.get(position);

        int moduleSeq = themeItem.getItemPosition();
        String moduleId = themeItem.getModuleUuid();
        int seq = themeItem.getModuleItemPosition();

        String logParam = LogFormatter.joinObjects3(
            themeItem.getVodUuid(),
            1,
            0
        );

        String logParamInt = buildLogParam(moduleSeq, moduleId, seq, "-1");
        if (themeItem.getIsSub()) {
            LogManager.logEvent(getContext(), pageName, "subscribe_btn_cancel", logParam, logParamInt);
        } else {
            LogManager.logEvent(getContext(), pageName, "subscribe_btn_click", logParam, logParamInt);
            // Only a subscribe click, never a cancel, is also sent to SensorsTracker with type 1
            // and scene 0.
            SensorsTracker.trackWithProperties("subscribe_btn_click_sc", new SafeJsonObject()
                // 上报剧id
                .put("subscribe_id", themeItem.getVodUuid())
                .put("subscribe_type", 1)
                .put("subscribe_scene", 0));
        }
    }

    /**
     * Legacy event only. The live and member uuids are followed by "-1", and groupName is sent as
     * the extra.
     */
    public void reportLiveClick(int parentPosition, ModuleDataWrapper wrapper, LiveInfoModel liveInfo, String groupName) {
        if (wrapper == null || liveInfo == null) {
            return;
        }

        String logParam = LogFormatter.joinObjects3(
            liveInfo.getLiveUuid(),
            liveInfo.getMemberUuid(),
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "member_live_click";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    public void reportTopicShow(int parentPosition, ModuleDataWrapper wrapper, TopicInfoModel model, String groupName) {
        if (wrapper == null || model == null) {
            return;
        }

        String logParam = LogFormatter.joinStrings42(
            model.getUuid(),
            "-1",
            "-1",
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "subj_show";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }

    /**
     * No null checks. type is sent as the whole logParam, and seq, moduleUuid and position go to
     * buildLogParam with "-1" as the last argument.
     */
    public void reportVoiceClick(int type, int seq, String moduleUuid, int position) {
        String value1 = String.valueOf(type);
        LogManager.logEvent(getContext(), pageName, "voice_btn_click", value1, buildLogParam(seq, moduleUuid, position,"-1"));
    }

    /**
     * Module click dot, skipped if any argument is null. The label carries the module uuid and
     * type. Target params and theater content are both written into the same detail object before
     * it is sent.
     */
    public void reportModuleClick(ModuleDataWrapper wrapper, TheaterModuleModel.TheaterContentBean theaterContentBean, VodThemeListItemModel vodThemeListItemModel) {
        if (wrapper == null || theaterContentBean == null || vodThemeListItemModel == null) {
            return;
        }

        LogLabelJsonData labelJsonData = LogLabelJsonData.create(2);
        labelJsonData.putParam0("module_uuid", wrapper.getUuid());
        labelJsonData.putParam1("module_type", wrapper.getModuleType());
        LogValueJsonData valueJsonData = createModuleValueData(wrapper);

        LogDetailJsonData logDetailJsonData = LogFormatter.createLogDetail(context);

        appendTargetParams(logDetailJsonData, theaterContentBean, vodThemeListItemModel);

        appendTheaterContent(logDetailJsonData, theaterContentBean);

        LogManager.logModuleDot(
            pageName,
            "module_click",
            labelJsonData,
            valueJsonData,
            logDetailJsonData
        );
    }

    //transfer黄金短句数据转成日志上报数据
    public final LogDetailJsonData addGoldenPhrasesParams(LogDetailJsonData logDetailJsonData, TheaterModuleModel.TheaterContentBean theaterContentBean, VodThemeListItemModel vodThemeListItemModel) {
        // A null detail is replaced with a new one, so the caller always gets a detail object
        // back.
        LogDetailJsonData resultLogDetail = logDetailJsonData;
        if (resultLogDetail == null) {
            resultLogDetail = LogFormatter.createLogDetail(context);
        }
        // With null inputs, or a data type other than 2, the detail is returned without golden
        // phrase fields.
        if (theaterContentBean == null || vodThemeListItemModel == null) {
            return resultLogDetail;
        }
        if (theaterContentBean.getDataType() != 2) return resultLogDetail;
        TheaterModuleModel.GoldenPhrasesThemeData themeData = theaterContentBean.getGoldenPhrasesThemeData();
        // The theme name is sent as null when the bean has no golden phrases theme data.
        return resultLogDetail.putLongV1("golden_phrases_uuid", vodThemeListItemModel.getGoldenPhrasesUuid())
            .putObjV1("golden_phrases_theme", themeData != null ? themeData.getName() : null)
            .putObjV1("golden_phrases_text", vodThemeListItemModel.getTitle());
    }

    public void reportLiveShow(int parentPosition, ModuleDataWrapper wrapper, LiveInfoModel liveInfo, String groupName) {
        if (wrapper == null || liveInfo == null) {
            return;
        }

        String logParam = LogFormatter.joinObjects3(
            liveInfo.getLiveUuid(),
            liveInfo.getMemberUuid(),
            "-1"
        );
        String logParamInt = LogFormatter.joinStrings9Padded(
            "-1",
            tabId,
            String.valueOf(parentPosition),
            wrapper.getUuid(),
            String.valueOf(wrapper.getModuleItemPosition()),
            "-1",
            "-1",
            virtualTabId, actualTabId
        );

        String logCategory = "member_live_show";
        LogManager.logEventWithExtra(getContext(), pageName, logCategory, logParam, logParamInt, groupName);
    }
}

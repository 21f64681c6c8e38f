package app.module.log;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.ThirdRecommendModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.ParentLogHolder;
import com.veldato.maiduidui.log.model.dot.LogBaseJsonData;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogBannerData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.view.ExclusiveBenefitsModuleView;

import java.util.ArrayList;
import java.util.List;

import app.analytics.ContextProvider;
import app.analytics.LogManager;
import app.callback.BooleanCallback;
import app.navigation.MddRouter;
import app.ui.item.ListUtils;

/**
 * Builds and sends page and module logs. pageName, the tab ids and context must be set before any
 * report, because each report copies them as they are at call time. Some calls use the context
 * field, and others use getContext() from ContextProvider.
 */
public class ModuleLogReporter extends ContextProvider {
    public String pageName;
    public String tabId;
    public String virtualTabId;
    public String actualTabId;
    /**
     * This list is shared by every once-only report in this class, so keys from different methods
     * can collide. This class only adds to it.
     */
    public final List<String> exposedKeys = new ArrayList<>();
    public Context context;

    /**
     * topic的点击
     */
    public void reportTopicClick(int seq, ModuleDataWrapper dataWrapper, PostModel topic, String eventValue) {
        if (dataWrapper == null || topic == null) {
            return;
        }
        String eventTarget = LogFormatter.joinStringsSafe3(
                topic.getUuid(),
                topic.getContentFlag(),
                topic.getSourceType()
        );
        // The nine detail slots are: "-1", tab id, item seq, module uuid, module position, "-1",
        // "-1", virtual tab id, actual tab id. Other methods in this class keep this order.
        String eventDetail = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(seq),
                dataWrapper.getUuid(),
                String.valueOf(dataWrapper.getModuleItemPosition()),
                "-1",
                "-1",
                virtualTabId,
                actualTabId
        );
        LogManager.reportEventWithValue(
                getContext(),
                pageName,
                "topic_click",
                eventTarget,
                eventDetail,
                eventValue
        );
    }

    /**
     * 顶级日志开始
     *
     * @param dataWrapper 数据包装
     */
    @Deprecated
    public void beginParentLog(ModuleDataWrapper dataWrapper) {
        MddParentLogCommonBean bean = ParentLogHolder.INSTANCE.getParentLogBean(context);
        if (bean == null) {
            return;
        }
        // With no wrapper, the parent log begins without any parent fields being set here.
        if (dataWrapper == null) {
            bean.begin();
        } else {
            // The parent seq is the module position. beginParentLogAtSeq differs only in taking
            // the seq from the caller.
            bean.setParentCategory(pageName)
                    .setParentActualTabId(actualTabId)
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentSeq(dataWrapper.getModuleItemPosition())
                    .begin();
        }
    }

    /**
     * <pre>
     * 其他模块事件通用上报方法
     *
     * @param dataWrapper 模块数据包装
     * @param eventCode 暴露key，曝光日志做防重使用
     * @param eventName 事件名
     * @param eventTarget 事件目标
     * @param moduleType 模块类型
     * </pre>
     */
    public void reportEvent(ModuleDataWrapper dataWrapper, String eventCode, String eventName, String eventTarget, String moduleType) {
        // An empty or null eventCode skips the duplicate check, and the event is reported on every
        // call. The key is stored before reporting, so it counts as used even if reporting then
        // fails.
        if (!TextUtils.isEmpty(eventCode)) {
            if (exposedKeys.contains(eventCode)) {
                return;
            }
            exposedKeys.add(eventCode);
        }
        // Here the third slot holds moduleType rather than an item seq. dataWrapper must not be
        // null, because it is read without a check.
        String eventDetail = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                moduleType,
                dataWrapper.getUuid(),
                String.valueOf(dataWrapper.getModuleItemPosition()),
                "-1",
                "-1",
                virtualTabId,
                actualTabId
        );
        LogManager.reportEvent(
                getContext(),
                pageName,
                eventName,
                eventTarget,
                eventDetail
        );
    }

    /**
     * topic的展示
     */
    public void reportTopicShow(int seq, ModuleDataWrapper dataWrapper, PostModel topic, String eventValue) {
        if (dataWrapper == null || topic == null) {
            return;
        }
        // Show and click for a topic build identical target and detail strings, and differ only in
        // the event name.
        String eventTarget = LogFormatter.joinStringsSafe3(
                topic.getUuid(),
                topic.getContentFlag(),
                topic.getSourceType()
        );
        String eventDetail = LogFormatter.joinStrings9Padded(
                "-1",
                tabId,
                String.valueOf(seq),
                dataWrapper.getUuid(),
                String.valueOf(dataWrapper.getModuleItemPosition()),
                "-1",
                "-1",
                virtualTabId,
                actualTabId
        );
        LogManager.reportEventWithValue(
                getContext(),
                pageName,
                "topic_show",
                eventTarget,
                eventDetail,
                eventValue
        );
    }

    /**
     * 顶级日志开始，使用指定位置
     *
     * @param dataWrapper 数据包装
     * @param seq         位置
     */
    public void beginParentLogAtSeq(ModuleDataWrapper dataWrapper, int seq) {
        MddParentLogCommonBean bean = ParentLogHolder.INSTANCE.getParentLogBean(context);
        if (bean == null) {
            return;
        }
        if (dataWrapper == null) {
            bean.begin();
        } else {
            bean.setParentCategory(pageName)
                    .setParentActualTabId(actualTabId)
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentSeq(seq)
                    .begin();
        }
    }

    /**
     * 发送广告点击事件日志
     *
     * @param dataWrapper      模块数据封装
     * @param advertId         广告ID
     * @param advertPositionId 广告位ID
     * @param clickReturn  0，点击后不返回；1，点击后返回
     */
    public void reportAdClick(ModuleDataWrapper dataWrapper, String advertId, String advertPositionId, Long experimentalGroupId, boolean clickReturn) {
        // The log type is 14, the same as the promotion benefit show. A null experimental group id
        // is sent as "-1".
        AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(advertId), -1, -1, "-1", "-1", "-1", 14, "-1", advertPositionId);
        logBean.setExperimentalGroupUuid(experimentalGroupId != null ? String.valueOf(experimentalGroupId) : "-1");
        logBean.setTabId(tabId);
        logBean.setModuleId(dataWrapper.getUuid());
        logBean.setModuleSeq(dataWrapper.getModuleItemPosition());
        logBean.setVirtualTabId(virtualTabId);
        logBean.setActualTabId(actualTabId);
        logBean.setTsVideo(true);
        JsonObject jsonObject = new JsonObject();
        // Sends {"click_return":1} when clickReturn is true and {"click_return":0} otherwise.
        jsonObject.addProperty("click_return", clickReturn ? 1 : 0);
        AdInternalLogReporter.INSTANCE.reportClickDetailed(context, pageName, logBean, "-1", jsonObject.toString(), false);
        // This also sends a module_click for the exclusive benefit module. It sends nothing more
        // when the wrapper has no such model. dataWrapper must not be null.
        reportExclusiveBenefitClick(dataWrapper);
    }

    public void beginThirdRecommendLog(ModuleDataWrapper dataWrapper, int index, ThirdRecommendModel model) {
        MddParentLogCommonBean bean = ParentLogHolder.INSTANCE.getParentLogBean(context);
        if (bean == null) {
            return;
        }
        if (dataWrapper == null) {
            bean.begin();
        } else {
            bean.setParentCategory(pageName)
                    .setParentActualTabId(actualTabId)
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentSeq(index);
            // The recommend fields are set only when a model is given. The model's item id is used
            // as both the item id and the parent item id.
            if (model != null) {
                bean.setScm(dataWrapper.getScm());
                bean.setRecommendFieldId(dataWrapper.getRecommendFieldId());
                bean.setItemId(model.getItemId());
                bean.setParentItemId(model.getItemId());
                bean.setRequestId(model.getRequestId());
                bean.setTransData(model.getTransData());
            }
            bean.begin();
        }
    }


    /**
     * 事件日志上报
     *
     * @param logKey  曝光防重key
     * @param logCode 事件名
     * @param labelV1 标签
     * @param value   负载
     */
    public void logDataOnce(String logKey, String logCode, LogBaseJsonData labelV1, LogBaseJsonData value) {
        // As in reportEvent, an empty logKey means no dedup. A non-empty key suppresses every
        // later call with the same key for the life of this reporter.
        if (!TextUtils.isEmpty(logKey)) {
            if (exposedKeys.contains(logKey)) {
                return;
            }
            exposedKeys.add(logKey);
        }
        LogManager.logAction(pageName, logCode, labelV1, value, LogFormatter.createLogDetail(context));
    }

    /**
     * 单推荐数据日志上报
     *
     * @param dataWrapper 封装数据
     */
    public void reportSingleRecommendClick(ModuleDataWrapper dataWrapper) {
        // A wrapper without a single recommend model sends nothing, not even the parent log.
        if (dataWrapper == null || dataWrapper.getSingleRecommendModel() == null) {
            return;
        }
        SingleRecommendModel model = dataWrapper.getSingleRecommendModel();
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(model.getMddUrl(),
                model.getRedirectType(),
                model.getRedirectValue(),
                "");
        //发送日志
        String eventTarget = LogFormatter.joinObjects3(model.getUuid(), routeLogInfo.getLogValue(), routeLogInfo.getRouteId());
        // Unlike most reports here, the item seq slot holds the wrapper's item position.
        String eventDetail = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(dataWrapper.getItemPosition()), dataWrapper.getUuid(), String.valueOf(dataWrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "rcmd_module_click", eventTarget, eventDetail);

        // The parent log begins after the click event is sent and before the click action is sent.
        // Its parent seq is the item position, not the module position.
        MddParentLogCommonBean bean = ParentLogHolder.INSTANCE.getParentLogBean(context);
        if (bean != null) {
            bean.setParentCategory(pageName)
                    .setParentSeq(dataWrapper.getItemPosition())
                    .setParentModuleId(dataWrapper.getUuid())
                    .setParentActualTabId(actualTabId)
                    .begin();
        }

        // The three label params carry the content uuid, the route log value and the route id, the
        // same fields as eventTarget.
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 3)
                .setSecondActionTypeToV2(6)
                .putParam0("content_id", String.valueOf(model.getUuid()))
                .putParam1("target_id", routeLogInfo.getLogValue())
                .putParam2("target_type", routeLogInfo.getRouteId())
                .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeLogInfo));

        reportAction(
                "click",
                label,
                createModuleValueData(dataWrapper)
        );
    }

    /**
     * 上报特权模块的点击
     *
     * @param dataWrapper 封装数据
     */
    public void reportExclusiveBenefitClick(ModuleDataWrapper dataWrapper) {
        // dataWrapper must not be null. A wrapper without an exclusive benefit model sends
        // nothing.
        ExclusiveBenefitsModuleModel model = dataWrapper.getExclusiveBenefitsModuleModel();
        if (model == null) {
            return;
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("module_id", dataWrapper.getUuid())
                .putParam1("module_type", dataWrapper.getModuleType());

        // The item seq is fixed at -1, because the event refers to the whole module.
        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeModel = model.getActiveBenefitModule();
        ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionModel = model.getPromotionBenefitModule();
        int contentType;
        String targetId;
        // The content type depends on which benefits are present and on the gameplay type. With
        // both present, type 0 gives 2 and any other value gives 1. With the active benefit alone,
        // 0 gives 4 and others give 3. With the promotion benefit alone it is always 5. With
        // neither, or with a null gameplay type, it is -1. For example, with both present, provide
        // uuids 101 and 202 give the target id "101_202".
        if (activeModel != null && promotionModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 2 : 1;
            } else {
                contentType = -1;
            }
            targetId = activeModel.getProvideUuid() + "_" + promotionModel.getProvideUuid();
        } else if (activeModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 4 : 3;
            } else {
                contentType = -1;
            }
            targetId = String.valueOf(activeModel.getProvideUuid());
        } else if (promotionModel != null) {
            contentType = 5;
            targetId = String.valueOf(promotionModel.getProvideUuid());
        } else {
            contentType = -1;
            targetId = "-1";
        }
        detail.putDataV1("module_content_type", String.valueOf(contentType));
        detail.putDataV1("module_content_advert_id", targetId);

        LogManager.logEvent(
                pageName,
                "module_click",
                label,
                value,
                detail
        );
    }

    /**
     * 刷新按钮的点击事件
     *
     * @param dataWrapper dataWrapper
     */
    public void reportRefreshClick(ModuleDataWrapper dataWrapper) {
        // Both the target and the item seq are "-1". dataWrapper must not be null.
        String eventDetail = LogFormatter.joinStrings9Padded("-1", tabId, "-1", dataWrapper.getUuid(), String.valueOf(dataWrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "refresh_btn_click", "-1", eventDetail);
    }

    /********************************************************** ↑ 上报方法 ↑ ************************************************************************/

    /**
     * 上报特权模块的展示
     *
     * @param dataWrapper 封装数据
     */
    public final void reportExclusiveBenefitShow(ModuleDataWrapper dataWrapper, ExclusiveBenefitsModuleView view) {
        //防止上报两次
        if (exposedKeys.contains(dataWrapper.getUuid())) {
            return;
        }
        // The uuid is recorded before the model check, so a wrapper whose model is null still uses
        // up its key, and a later call for the same uuid returns at once. The key is bare, so it
        // shares exposedKeys with reportFollowUpShow and with any eventCode or logKey equal to the
        // same uuid.
        exposedKeys.add(dataWrapper.getUuid());

        ExclusiveBenefitsModuleModel model = dataWrapper.getExclusiveBenefitsModuleModel();
        if (model == null) {
            return;
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("module_id", dataWrapper.getUuid())
                .putParam1("module_type", dataWrapper.getModuleType());

        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        ExclusiveBenefitsModuleModel.ActiveBenefitModel activeModel = model.getActiveBenefitModule();
        ExclusiveBenefitsModuleModel.PromotionBenefitModel promotionModel = model.getPromotionBenefitModule();
        int contentType;
        String targetId;
        // This mapping must stay identical to the one in reportExclusiveBenefitClick, so that show
        // and click rows for the same module carry the same content type and target id.
        if (activeModel != null && promotionModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 2 : 1;
            } else {
                contentType = -1;
            }
            targetId = activeModel.getProvideUuid() + "_" + promotionModel.getProvideUuid();
        } else if (activeModel != null) {
            if (activeModel.getGameplayType() != null) {
                contentType = activeModel.getGameplayType() == 0 ? 4 : 3;
            } else {
                contentType = -1;
            }
            targetId = String.valueOf(activeModel.getProvideUuid());
        } else if (promotionModel != null) {
            contentType = 5;
            targetId = String.valueOf(promotionModel.getProvideUuid());
        } else {
            contentType = -1;
            targetId = "-1";
        }
        detail.putDataV1("module_content_type", String.valueOf(contentType));
        detail.putDataV1("module_content_advert_id", targetId);

        LogManager.logEvent(
                pageName,
                "module_show",
                label,
                value,
                detail
        );

        //  活动权益广告曝光
        if (activeModel != null) {
            // Gameplay type 0 reports the active benefit with log type 12, and any other value
            // with 13. The promotion benefit always uses 14, the same type reportAdClick sends.
            int logType = activeModel.getGameplayType() == 0 ? 12 : 13;
            AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(activeModel.getProvideUuid()), -1, -1, "-1", "-1", "-1", logType, "-1", String.valueOf(activeModel.getPositionUuid()));
            logBean.setExperimentalGroupUuid(activeModel.getExperimentalGroupUuid() != null ? String.valueOf(activeModel.getExperimentalGroupUuid()) : "-1");
            logBean.setTabId(tabId);
            logBean.setModuleId(dataWrapper.getUuid());
            logBean.setModuleSeq(dataWrapper.getModuleItemPosition());
            logBean.setVirtualTabId(virtualTabId);
            logBean.setActualTabId(actualTabId);
            logBean.setTsVideo(true);
            AdInternalLogReporter.INSTANCE.reportShow(context, pageName, logBean, "-1");
        }

        //  推广权益广告曝光
        if (promotionModel != null) {
            AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(promotionModel.getProvideUuid()), -1, -1, "-1", "-1", "-1", 14, "-1", String.valueOf(promotionModel.getPositionUuid()));
            logBean.setExperimentalGroupUuid(promotionModel.getExperimentalGroupUuid() != null ? String.valueOf(promotionModel.getExperimentalGroupUuid()) : "-1");
            logBean.setTabId(tabId);
            logBean.setModuleId(dataWrapper.getUuid());
            logBean.setModuleSeq(dataWrapper.getModuleItemPosition());
            logBean.setVirtualTabId(virtualTabId);
            logBean.setActualTabId(actualTabId);
            logBean.setTsVideo(true);
            AdInternalLogReporter.INSTANCE.reportShow(context, pageName, logBean, "-1");
        }
    }

    /**
     * 点击刷新按钮的展示事件
     *
     * @param dataWrapper dataWrapper
     */
    public void reportRefreshShow(ModuleDataWrapper dataWrapper) {
        // This uses the same detail layout as reportRefreshClick, so show and click rows line up.
        String eventDetail = LogFormatter.joinStrings9Padded("-1", tabId, "-1", dataWrapper.getUuid(), String.valueOf(dataWrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "refresh_btn_show", "-1", eventDetail);
    }

    public final void reportFollowUpClick(ModuleDataWrapper dataWrapper, String targetType, String targetId) {
        FollowUpModuleModel followUpModuleModel = dataWrapper.getFollowUpModuleModel();
        if (followUpModuleModel == null) {
            return;
        }
        // Nothing is sent when the mission list is empty or the golden phrases are missing. Only
        // the first ladder mission is logged. This click path has no dedup, unlike
        // reportFollowUpShow.
        if (ListUtils.isEmpty(followUpModuleModel.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel ladderMission = followUpModuleModel.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel toDayGoldenPhrases = followUpModuleModel.getToDayGoldenPhrases();
        if (toDayGoldenPhrases == null) {
            return;
        }
        LogLabelJsonData label = LogLabelJsonData.create(2);
        label.putParam0("module_uuid", dataWrapper.getUuid());
        label.putParam1("module_type", 47);
        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = new LogDetailJsonData();
        detail.putLongV1("mission_uuid", ladderMission.getMissionUuid());
        detail.putIntV1("mission_type", ladderMission.getType());
        detail.putLongV1("activity_pool_uuid", dataWrapper.getTorveTiaUuid());
        detail.putLongV1("golden_phrases_uuid", toDayGoldenPhrases.getGoldenPhrasesUuid());
        detail.putDataV1("target_type", targetType);
        detail.putDataV1("target_id", targetId);

        LogManager.logEvent(
                pageName,
                "module_click",
                label,
                value,
                detail
        );
    }

    /**
     * 签到提醒开关 点击日志上报
     *
     * @param dataWrapper dataWrapper
     * @param isOn 取消提醒
     */
    public void reportSignRemindClick(ModuleDataWrapper dataWrapper, boolean isOn) {
        // The switch value here is the inverse of isOn: true sends "0". reportSignRemindSetting
        // sends the value without inverting it.
        String switchValue = isOn ? "0" : "1";
        LogLabelJsonData label = LogLabelJsonData.create(1);
        label.putParam0("switch", switchValue);
        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = new LogDetailJsonData();
        LogManager.logEvent(pageName, "sign_remind_click", label, value, detail);
    }

    public final void reportFollowUpShow(ModuleDataWrapper dataWrapper) {
        //防止上报两次
        if (exposedKeys.contains(dataWrapper.getUuid())) {
            return;
        }
        // The key is consumed before the model checks, as in reportExclusiveBenefitShow, and
        // shares the same uuid namespace with it.
        exposedKeys.add(dataWrapper.getUuid());
        FollowUpModuleModel followUpModuleModel = dataWrapper.getFollowUpModuleModel();
        if (followUpModuleModel == null) {
            return;
        }
        if (ListUtils.isEmpty(followUpModuleModel.getLadderMissionList())) {
            return;
        }

        // This must send the same mission and phrase fields as reportFollowUpClick, without
        // target_type and target_id.
        FollowUpModuleModel.LadderMissionModel ladderMission = followUpModuleModel.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel toDayGoldenPhrases = followUpModuleModel.getToDayGoldenPhrases();
        if (toDayGoldenPhrases == null) {
            return;
        }

        LogLabelJsonData label = LogLabelJsonData.create(2);
        label.putParam0("module_uuid", dataWrapper.getUuid());
        label.putParam1("module_type", 47);

        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = new LogDetailJsonData();
        detail.putLongV1("mission_uuid", ladderMission.getMissionUuid());
        detail.putIntV1("mission_type", ladderMission.getType());
        detail.putLongV1("activity_pool_uuid", dataWrapper.getTorveTiaUuid());
        detail.putLongV1("golden_phrases_uuid", toDayGoldenPhrases.getGoldenPhrasesUuid());

        LogManager.logEvent(
                pageName,
                "module_show",
                label,
                value,
                detail
        );
    }

    public void reportSignRemindSetting(ModuleDataWrapper dataWrapper, boolean isOn) {
        String switchValue = isOn ? "1" : "0";
        LogLabelJsonData label = LogLabelJsonData.create(1);
        label.putParam0("switch", switchValue);
        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(-1)
                .setModuleId(dataWrapper.getUuid())
                .setModuleSeq(dataWrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detail = new LogDetailJsonData();
        LogManager.logEvent(pageName, "sign_remind_setting", label, value, detail);
    }

    public void reportVipBuyClick(String uuid, int seq, int itemPosition) {
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 7)
                .putParam3("tips_type", 23);
        // seq goes into the module seq and itemPosition into the item seq.
        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(itemPosition)
                .setModuleId(uuid)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        LogManager.logEvent(
                pageName,
                "vip_buy_btn_click",
                label,
                value,
                detail
        );
    }

    public void reportVipBuyShow(String uuid, int seq, int itemPosition) {
        LogLabelJsonData label = LogFormatter.createLogLabel(context, 7)
                .putParam3("tips_type", 23);

        // The field order matches reportVipBuyClick: itemPosition is the item seq, and seq is the
        // module seq.
        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(itemPosition)
                .setModuleId(uuid)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);

        LogManager.logEvent(
                pageName,
                "vip_buy_btn_show",
                label,
                value,
                detail
        );
    }

    /**
     * @param clickReturnType 点击返回类型
     */
    public void reportRightsBannerClick(String uuid, int seq, RightsModuleItemModel model, int itemPosition, int clickReturnType) {
        // A null uuid becomes "-1". A null user type or rights type becomes -1. The rights fields
        // go into both the banner label and the detail.
        String targetId = model.getUuid() != null ? model.getUuid().toString() : "-1";
        int rightsUserType = model.getUserType() != null ? model.getUserType() : -1;
        int rightsType = model.getRightsType() != null ? model.getRightsType() : -1;
        LogBannerData bannerData = LogBannerData.createDef(context, null)
                .setBannerId(targetId)
                .setBannerType("9")
                .setIsFirstShow(1)
                .setIsUniqueId("-1")
                .setExperimentalGroupId("-1")
                .setExperimentalGroupName("")
                .setResourcePosition(0);
        bannerData.putInt("rights_user_type", rightsUserType);
        bannerData.putInt("rights_type", rightsType);
        bannerData.putData("title", model.getTitle());
        bannerData.putInt("click_return_type", clickReturnType);

        LogValueJsonData value = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(itemPosition)
                .setModuleId(uuid)
                .setModuleSeq(seq)
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        detail.putIntV1("rights_user_type", rightsUserType);
        detail.putIntV1("rights_type", rightsType);
        detail.putDataV1("title", model.getTitle());
        detail.putIntV1("click_return_type", clickReturnType);

        // The same label, value and detail objects are sent twice, first as a banner_click event
        // and then as a generic click action. Any change to one payload changes both rows.
        LogManager.logEvent(
                pageName,
                "banner_click",
                bannerData,
                value,
                detail
        );
        LogManager.logAction(
                pageName,
                "click",
                bannerData,
                value,
                detail
        );
    }


    /**
     * Forwards the boolean result, together with the wrapper and item captured at construction, to
     * the reporter. The reporter must not be null when onResult runs.
     */
    public static class SignTaskCallback implements BooleanCallback {
        public ModuleLogReporter jumpLogReporter;
        public ModuleDataWrapper dataWrapper;
        public TaskSignModel item;

        public SignTaskCallback(ModuleLogReporter jumpLogReporter, ModuleDataWrapper dataWrapper, TaskSignModel item) {
            this.jumpLogReporter = jumpLogReporter;
            this.dataWrapper = dataWrapper;
            this.item = item;
        }

        @Override
        public void onResult(boolean value) {
            jumpLogReporter.onSignTipsCancel(dataWrapper, item, value);
        }
    }
}

package app.module.log;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.veldato.maiduidui.http.model.ServiceNoModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.VipInterestReceiveModuleModel;
import com.veldato.maiduidui.http.model.VipModuleSignConfigItem;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.VodItemModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.AdInternalLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.MddParentLogManager;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;
import com.veldato.maiduidui.view.VipModuleSignTaskView;

import app.analytics.ContextProvider;
import app.analytics.LogManager;
import app.callback.BooleanCallback;
import app.navigation.MddRouter;
import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:  模块日志</p>
 */
public class ModuleLogReporter extends ContextProvider {

    /**
     * Passed to the log builders and the parent-bean lookup. The reportEvent and logMonitor calls
     * use getContext() from the base class instead, so both must be usable.
     */
    public Context context;
    public String pageName;
    public String tabId;
    public String virtualTabId;
    public String actualTabId;
    /**
     * Keys of exposures already reported by this instance. A vod or rank-list banner exposure is
     * logged only the first time its key is seen, and nothing here ever removes a key, so a repeat
     * stays silent for the life of this reporter. Lookup is a linear scan of the list.
     */
    public final List<String> exposedKeys = new ArrayList<>();

    /**
     * Adapts a boolean result into owner.onSignTipsCancel, carrying the wrapper and task model
     * captured at creation. It keeps a strong reference to the owner until the callback itself is
     * released.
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
        public void onResult(boolean result) {
            owner.onSignTipsCancel(wrapper, model, result);
        }
    }

    
    public final void logVipBuyButtonClick(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        VipInterestReceiveModuleModel interestModel = wrapper.getVipInterestReceiveModuleModel();
        if (interestModel == null) {
            return;
        }
        String routeId = "-1";
        String routeParam = "-1";
        if (interestModel.getGuideInfo() != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(interestModel.getGuideInfo().getRouteUrl(), "-1", "-1");
            routeId = routeModel.getRouteId();
            routeParam = routeModel.getLogValue();
        }
        // The label has seven slots with 23 fixed in the fourth. Route id and value stay "-1" when
        // the module has no guide info.
        String label =  LogFormatter.joinObjects7(-1, -1, -1, 23, -1, routeId, routeParam);
        int moduleItemPosition = wrapper.getItemPosition();
        String moduleUuid = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        // The third slot is the item position and the fifth the module position; buildLogParam
        // produces the same ten-slot layout.
        String param = LogFormatter.joinStrings10("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId,
                actualTabId, "-1");
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_click", label, param);

    }

    /**
     * Same payload as the click variant; only the event name differs.
     */
    public final void logVipBuyButtonShow(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        VipInterestReceiveModuleModel model = wrapper.getVipInterestReceiveModuleModel();
        if (model == null) {
            return;
        }
        String routeId = "-1";
        String routeParam = "-1";
        if (model.getGuideInfo() != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(model.getGuideInfo().getRouteUrl(), "-1", "-1");
            routeId = routeModel.getRouteId();
            routeParam = routeModel.getLogValue();
        }
        String label =  LogFormatter.joinObjects7(-1, -1, -1, 23, -1, routeId, routeParam);

        int moduleItemPosition = wrapper.getItemPosition();
        String moduleUuid = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        String param = LogFormatter.joinStrings10("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId,
                actualTabId, "-1");
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_show", label, param);
    }

    /**
     * The wrapper must be non-null. The label is "uuid,moduleType", for example "abc,5".
     */
    public void logModuleClick(ModuleDataWrapper wrapper) {
        reportModuleAction(wrapper, "module_click", wrapper.getUuid() + "," + wrapper.getModuleType(), "-1");
    }

    /**
     * Skips null wrapper or item, but params must be non-null because its toString() is sent.
     * Clicks are not deduplicated the way exposures are.
     */
    public void logVodClick(int position, ModuleDataWrapper wrapper, VodItemModel itemModel, LogFormatter.LogJsonBuilder params) {
        if (wrapper != null && itemModel != null) {
            String saParam = LogFormatter.joinStrings7(itemModel.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
            String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", itemModel.getMetaData(), virtualTabId, actualTabId);
            LogManager.logMonitor(getContext(), pageName, "vod_click", saParam, saParam2, params.toString());

            // Stamps page, position, module and actual tab onto the shared parent bean before
            // begin(), when a bean exists.
            MddParentLogCommonBean mddParentLogCommonBean = MddParentLogManager.INSTANCE.getMddParentBean(context);
            if (mddParentLogCommonBean != null) {
                mddParentLogCommonBean.setParentCategory(pageName).setParentSeq(position).setParentModuleId(wrapper.getUuid()).setParentActualTabId(actualTabId).begin();
            }

            // Rank-list ids are copied into the label only when the caller put them into params.
            Object rankListTabId = params.getObject("rank_list_tab_id");
            Object rankListDetailSeq = params.getObject("rank_list_detail_seq");


            LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, itemModel.getUuid(), itemModel.getVodType())
                    .setCardBhvType("2");
            if (rankListTabId != null) {
                labelData.setRankListTabId(rankListTabId.toString());
            }
            if (rankListDetailSeq != null) {
                labelData.setRankListDetailSeq(rankListDetailSeq.toString());
            }


            LogValueJsonData valueParam = LogFormatter.buildLogValue(context)
                    .setTabId(tabId)
                    .setSeq(position)
                    .setModuleId(wrapper.getUuid())
                    .setModuleSeq(wrapper.getModuleItemPosition())
                    .setRcmdId(itemModel.getMetaData())
                    .setVirtualTabId(virtualTabId)
                    .setActualTabId(actualTabId);
            LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(params);
            LogManager.recordBaseLog(pageName, "click", labelData, valueParam, logDetail);
        }
    }

    /**
     * Unlike the click variant, this does no null checks: wrapper, itemModel and params must all
     * be non-null.
     */
    public void logVodShow(int position, ModuleDataWrapper wrapper, VodItemModel itemModel, String commType, LogFormatter.LogJsonBuilder params) {
        // The dedup key combines module uuid, position, commType, vod uuid and module position, so
        // one vod in one slot is exposed once per reporter.
        String exposure = wrapper.getUuid() + position + "fentaRa_" + commType + "_" + itemModel.getUuid() + "_" + wrapper.getModuleItemPosition();
        if (!TextUtils.isEmpty(exposure)) {
            if (exposedKeys.contains(exposure)) {
                return;
            }
            exposedKeys.add(exposure);
        }

        String saParam = LogFormatter.joinStrings7(itemModel.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
        String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", itemModel.getMetaData(), virtualTabId, actualTabId);
        LogManager.logMonitor(getContext(), pageName, "vod_show", saParam, saParam2, params.toString());

        Object rankListTabId = params.getObject("rank_list_tab_id");
        Object rankListDetailSeq = params.getObject("rank_list_detail_seq");

        LogVodShowClickLabelData labelData = LogVodShowClickLabelData.createDef(context, itemModel.getUuid(), itemModel.getVodType())
                .setCardBhvType("2");
        if (rankListTabId != null) {
            labelData.setRankListTabId(rankListTabId.toString());
        }
        if (rankListDetailSeq != null) {
            labelData.setRankListDetailSeq(rankListDetailSeq.toString());
        }

        LogValueJsonData valueParam = LogFormatter.buildLogValue(context)
                .setTabId(tabId).setSeq(position)
                .setModuleId(wrapper.getUuid())
                .setModuleSeq(wrapper.getModuleItemPosition())
                .setRcmdId(itemModel.getMetaData())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context).append(params);
        LogManager.recordBaseLog(pageName, "exposure", labelData, valueParam, logDetail);
    }


    /**
     * A null wrapper or model skips logging silently. The batch is sent as the last monitor field.
     */
    public void logServiceInfoClick(int position, ModuleDataWrapper wrapper, ServiceInfoModel model, String batch) {
        if (wrapper != null && model != null) {
            String saParam = LogFormatter.joinStrings3(model.getUuid(), model.getServiceType(), model.getSourceType());
            String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
            LogManager.logMonitor(getContext(), pageName, "mda_click", saParam, saParam2, batch);
        }
    }

    /**
     * Copies the three logged fields into a ServiceInfoModel so service numbers share the
     * service-info path, with batch "-1". A null wrapper is dropped further down.
     */
    public void logServiceNoClick(int position, ModuleDataWrapper wrapper, ServiceNoModel model) {
        if (model == null){
            return;
        }
        ServiceInfoModel tempModel = new ServiceInfoModel();
        tempModel.setUuid(model.getUuid());
        tempModel.setServiceType(model.getServiceType());
        tempModel.setSourceType(model.getSourceType());
        logServiceInfoClick(position, wrapper, tempModel, "-1");
    }

    public void logServiceInfoShow(int position, ModuleDataWrapper wrapper, ServiceInfoModel model, String batch) {
        if (wrapper != null && model != null) {
            String saParam = LogFormatter.joinStrings3(model.getUuid(), model.getServiceType(), model.getSourceType());
            String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(position), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
            LogManager.logMonitor(getContext(), pageName, "mda_show", saParam, saParam2, batch);
        }
    }

    public void logServiceNoShow(int position, ModuleDataWrapper wrapper, ServiceNoModel model) {
        if (model == null){
            return;
        }
        ServiceInfoModel tempModel = new ServiceInfoModel();
        tempModel.setUuid(model.getUuid());
        tempModel.setServiceType(model.getServiceType());
        tempModel.setSourceType(model.getSourceType());
        logServiceInfoShow(position, wrapper, tempModel, "-1");
    }

    /**
     * The wrapper must be non-null. A null moduleName is sent as the text "null", and a null
     * activityUuid as "-1".
     */
    public void logLotteryAwardClick(ModuleDataWrapper wrapper, String moduleName, String batch, Long activityUuid, LotteryAwardRecordModel awardRecordModel, boolean isFirstTry) {
        AdInternalLogBean logBean = new AdInternalLogBean(String.valueOf(moduleName), -1, -1, "-1", "-1", "-1",
                13, "-1", batch);
        logBean.setExperimentalGroupUuid(activityUuid != null ? String.valueOf(activityUuid) : "-1");
        logBean.setTabId(tabId);
        logBean.setModuleId(wrapper.getUuid());
        logBean.setModuleSeq(wrapper.getModuleItemPosition());
        logBean.setVirtualTabId(virtualTabId);
        logBean.setActualTabId(actualTabId);
        logBean.setTsVideo(true);
        JsonObject eventVariables = new JsonObject();
        // 1 when this is the first try, otherwise 0.
        eventVariables.addProperty("click_return", isFirstTry ? 1 : 0);
        if (awardRecordModel != null){
            eventVariables.addProperty("draw_prize_uuid", awardRecordModel.getPrizeUuid());
            eventVariables.addProperty("draw_prize_type", awardRecordModel.getPrizeType());
        }else {
            // Without an award record, both prize fields are the number -1, not strings.
            eventVariables.addProperty("draw_prize_uuid", -1);
            eventVariables.addProperty("draw_prize_type", -1);
        }
        AdInternalLogReporter.INSTANCE.reportClickDetailed(context, pageName, logBean, "-1", eventVariables.toString(), false);

        reportExclusiveBenefitClick(wrapper);
    }

    /**
     * Maps a data type of 2 to 2 and 1 to 1. Any other value, or a null bean, gives -1.
     */
    public final int theaterDataType(TheaterModuleModel.TheaterContentBean contentBean) {
        int type = -1;
        if (contentBean == null) {
            type = -1;
        } else if (((TheaterModuleModel.TheaterContentBean) contentBean).getDataType() == 2) {
            type = 2;
        } else if (((TheaterModuleModel.TheaterContentBean) contentBean).getDataType() == 1) {
            type = 1;
        } else {
            type = -1;
        }
        return type;
    }

    /**
     * Records a show or click event for the year VIP card. Matching routes also record a
     * buy-button event that shares the same value and detail data.
     */
    public void logYearVipCardEvent(ModuleDataWrapper wrapper, boolean isClick) {
        if (wrapper == null || wrapper.getYearVipCardModel() == null) {
            return;
        }
        YearVipAnimCardModuleModel yearVipCardModel = wrapper.getYearVipCardModel();
        // An empty string is passed as the last argument here, unlike the "-1" fallbacks used
        // elsewhere.
        RouteLogInfo routeModel = MddRouter.buildLogInfoDetailed(yearVipCardModel.getRouteUrl(), yearVipCardModel.getRedirectType(), yearVipCardModel.getRedirectValue(), "");
        LogLabelJsonData labelJsonData = LogLabelJsonData.create(3)
                .putParam0("PARAM_0", yearVipCardModel.getUuid())
                .putParam1("PARAM_1", routeModel.getRouteId())
                .putParam2("PARAM_2", routeModel.getLogValue());
        LogValueJsonData valueJsonData = LogFormatter.buildLogValue(context)
                .setTabId(tabId).setModuleId(yearVipCardModel.getModuleUuid())
                .setModuleSeq(yearVipCardModel.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);
        LogDetailJsonData detailJsonData = LogFormatter.createLogDetail(context);
        if (isClick){
            LogManager.recordDotLog(pageName, "vip_starlight_card_click", labelJsonData, valueJsonData, detailJsonData);
        }else {
            LogManager.recordDotLog(pageName, "vip_starlight_card_show", labelJsonData, valueJsonData, detailJsonData);
        }
        //购买按钮日志
        if (TextUtils.equals(routeModel.getRouteId(), "1019") ||
                TextUtils.equals(routeModel.getRouteId(), "1053") ||
                yearVipCardModel.getRedirectType() == 17){
            // Seven-slot label with 37 in the fourth slot and the route id and value in the last
            // two.
            LogLabelJsonData buyLabelJsonData = LogLabelJsonData.create(7)
                    .putParam0("PARAM_0", yearVipCardModel.getUuid())
                    .putParam1("PARAM_1", -1)
                    .putParam2("PARAM_2", -1)
                    .putParam3("PARAM_3", 37)
                    .putParam4("PARAM_4", -1)
                    .putParam5("PARAM_5", routeModel.getRouteId())
                    .putParam6("PARAM_6", routeModel.getLogValue());
            if (isClick){
                LogManager.recordDotLog(pageName, "vip_buy_btn_click", buyLabelJsonData, valueJsonData, detailJsonData);
            }else {
                LogManager.recordDotLog(pageName, "vip_buy_btn_show", buyLabelJsonData, valueJsonData, detailJsonData);
            }
        }

    }

    /**
     * Unlike the show variant, the wrapper is not null-checked here.
     */
    public void logSignBuyButtonClick(ModuleDataWrapper wrapper) {

        int modulePosition = -1;
        String moduleUuid = "-1";
        int moduleItemPosition = -1;
        VipModuleSignTaskModel model = null;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getItemPosition();
            modulePosition = wrapper.getModuleItemPosition();
            moduleUuid = wrapper.getUuid();
            model = wrapper.getVipModuleSignTaskModel();
        }
        int subTaskRedirectType = -1;
        String routeId = "-1";
        String logValue = "-1";
        // The config comes from the outer wrapper's own task model, which is null when that
        // wrapper has none. It is read before the nested-wrapper override below, so the route
        // fields never come from the nested wrapper.
        VipModuleSignConfigItem configItem = VipModuleSignTaskView.getCurrentSignConfig(model);
        if (configItem != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(configItem.getBtnRedirectRoute(), configItem.getBtnRedirectType(),
                    configItem.getBtnRedirectValue());
            if (routeModel != null) {
                // String.valueOf turns a null route id or log value into the text "null" rather
                // than keeping "-1".
                routeId = String.valueOf(routeModel.getRouteId());
                logValue = String.valueOf(routeModel.getLogValue());
            }
        }

        // subTaskRedirectType is never reassigned, so the first slot is always -1; 21 sits in the
        // fourth slot.
        String saParam = LogFormatter.joinObjects7(subTaskRedirectType, -1, -1, 21, -1, routeId, logValue);
        // A nested sign data wrapper that carries a task model overrides the positions and uuid
        // taken from the outer wrapper.
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_click", saParam, param);
    }

    public void logSignBuyButtonShow(ModuleDataWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        int moduleItemPosition = -1;
        int modulePosition = -1;
        // Starts as null, not "-1", so when neither wrapper carries a task model a null uuid
        // reaches the formatter.
        String moduleUuid = null;
        VipModuleSignTaskModel model = null;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getItemPosition();
            modulePosition = wrapper.getModuleItemPosition();
            moduleUuid = wrapper.getUuid();
            model = wrapper.getVipModuleSignTaskModel();
        }
        int subTaskRedirectType = -1;
        String routeId = "-1";
        String logValue = "-1";
        VipModuleSignConfigItem configItem = VipModuleSignTaskView.getCurrentSignConfig(model);
        if (configItem != null) {
            RouteLogInfo routeModel = MddRouter.buildLogInfo(configItem.getBtnRedirectRoute(), configItem.getBtnRedirectType(),
                    configItem.getBtnRedirectValue());
            if (routeModel != null) {
                routeId = String.valueOf(routeModel.getRouteId());
                logValue = String.valueOf(routeModel.getLogValue());
            }

        }

        String saParam = LogFormatter.joinObjects7(subTaskRedirectType, -1, -1, 21, -1, routeId, logValue);
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "vip_buy_btn_show", saParam, param);
    }

    /**
     * The wrapper must be non-null. Nested sign data takes precedence over the outer wrapper, as
     * in the buy-button methods.
     */
    public void logSignModuleClick(ModuleDataWrapper wrapper) {
        int modulePosition = -1;
        int moduleItemPosition = -1;
        String moduleUuid = null;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            modulePosition = wrapper.getModuleItemPosition();
            moduleItemPosition = wrapper.getItemPosition();
            moduleUuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        // Two-slot label of module uuid and 36. The uuid may be null when no task model is
        // present.
        String saParam = LogFormatter.joinObjects2(moduleUuid, 36);
        String saParam2 = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition),
                moduleUuid, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "module_click", saParam, saParam2);
    }

    public void logSignClick(ModuleDataWrapper wrapper) {

        int modulePosition = -1;
        int moduleItemPosition = -1;
        String moduleUuid = "-1";
        // Positions are also taken when the wrapper holds a new VIP card model instead of a sign
        // task model.
        if (wrapper.getVipModuleSignTaskModel() != null || wrapper.getNewVipCardModuleModel() != null) {
            modulePosition = wrapper.getModuleItemPosition();
            moduleItemPosition = wrapper.getItemPosition();
            moduleUuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null &&
                wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            modulePosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            moduleUuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition),
                moduleUuid, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "sign_click", "-1", param);
    }

    /**
     * The wrapper must be non-null. The dedup key is "moduleUuid_listUuid_index_banner", for
     * example "m1_L7_3_banner".
     */
    public void logRankListBannerShow(ModuleDataWrapper wrapper, String listUuid, String rankSquareIndex) {
        String exposure = wrapper.getUuid() + "_" + listUuid + "_" +
                rankSquareIndex + "_banner";
        if (!TextUtils.isEmpty(exposure)) {
            if (exposedKeys.contains(exposure)) {
                return;
            }
            exposedKeys.add(exposure);
        }

        String moduleId = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        // rankSquareIndex is passed as text in the position slot.
        String param = LogFormatter.joinStrings9Padded("-1", tabId, rankSquareIndex,
                moduleId, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "rank_list_banner_show", listUuid, param);
        // The same exposure is also recorded in the structured base log, after the event report.
        LogLabelJsonData labelDataJsonData = LogFormatter.buildLogLabel(context, 1)
                .putParam0("rank_list_tab_id", listUuid)
                .setCardBhvTypeToV2("1");
        labelDataJsonData.setSecondActionTypeToV2(21);

        LogValueJsonData valueParam = LogFormatter.buildLogValue(context)
                .setTabId(tabId)
                .setSeq(NumberUtils.parseIntWithFallback(rankSquareIndex, -1))
                .setModuleId(wrapper.getUuid())
                .setModuleSeq(wrapper.getModuleItemPosition())
                .setVirtualTabId(virtualTabId)
                .setActualTabId(actualTabId);

        LogDetailJsonData logDetail = LogFormatter.createLogDetail(context);
        LogManager.recordBaseLog(pageName, "exposure", labelDataJsonData, valueParam, logDetail);
    }

    /**
     * Clicks are not deduplicated. The wrapper must be non-null.
     */
    public void logRankListBannerClick(ModuleDataWrapper wrapper, String listUuid, String rankSquareIndex) {
        String moduleId = wrapper.getUuid();
        int modulePosition = wrapper.getModuleItemPosition();
        String param = LogFormatter.joinStrings9Padded("-1", tabId, rankSquareIndex,
                moduleId, String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.reportEvent(getContext(), pageName, "rank_list_banner_click", listUuid, param);

        MddParentLogCommonBean mddParentLogCommonBean = MddParentLogManager.INSTANCE.getMddParentBean(context);
        if (mddParentLogCommonBean != null) {
            // Unlike the vod click, no sequence is set on the parent bean.
            mddParentLogCommonBean.setParentCategory(pageName).setParentActualTabId(actualTabId).setParentModuleId(wrapper.getUuid()).begin();
        }

        reportAction(
                "click",
                LogFormatter.buildLogLabel(context, 1).putParam0("rank_list_tab_id", listUuid)
                        .setCardBhvTypeToV2("1").setSecondActionTypeToV2(21),
                createModuleValueData(wrapper)
        );
    }

    /**
     * Ten-slot param with "-1" in the first, sixth and seventh slots and the caller's extra value
     * in the last.
     */
    public final String buildLogParam(int itemPosition, String moduleUuid, int modulePosition, String extra) {
        return LogFormatter.joinStrings10("-1", tabId, String.valueOf(itemPosition), moduleUuid,
                String.valueOf(modulePosition), "-1", "-1", virtualTabId, actualTabId, extra);
    }

}

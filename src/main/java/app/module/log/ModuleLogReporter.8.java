package app.module.log;

import android.content.Context;
import android.text.TextUtils;
import app.analytics.ContextProvider;
import analytics.LogManager;
import app.callback.BooleanCallback;
import app.ui.item.ListUtils;
import itemlog.ItemEventLogger;
import app.navigation.MddRouter;
import app.util5.NumberUtils2;
import com.veldato.maiduidui.dialog.VipSignInSuccessDialog;
import com.veldato.maiduidui.http.model.FollowLiveAnchorModel;
import com.veldato.maiduidui.http.model.LiveInfoModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.VipModuleSignTaskModel;
import com.veldato.maiduidui.libs.repository.model.FollowUpModuleModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.ParentLogManager;
import com.veldato.maiduidui.log.model.dot.LogBaseJsonData;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.CollectionVodModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reporter for module-level exposure and click events on one page. Every event is stamped with
 * pageName, tabId, virtualTabId and actualTabId, so those must be set before reporting.
 * exposedKeys holds the exposure keys already sent. It is only added to here, so each key is
 * reported once for the life of the instance.
 */
public class ModuleLogReporter extends ContextProvider {

    public boolean enabled;

    public Context context;
    /**
     * 当前Category
     */
    public String pageName;

    /**
     * Tab ID
     */
    public String tabId;

    /**
     * 曝光event_id
     */
    public final List<String> exposedKeys = new ArrayList<>();

    /**
     * Cleared to null by clearPendingId.
     */
    public String lastBannerKey = null;

    /**
     * 虚拟TabId
     */
    public String virtualTabId;

    /**
     * 真实TabId
     */
    public String actualTabId;

    public void reportThemeShow(ModuleDataWrapper wrapper, String themeId, String seq) {
        // Sends through reportEvent with key uuid_themeId, then always sends a base exposure.
        // themeId must be non-null, since toString() is called on it below.
        reportEvent(wrapper, wrapper.getUuid() + "_" + themeId, "vod_theme_show", themeId + ",-1", seq);
        com.veldato.maiduidui.log.model.dot.LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
            .putParam0("pthi_uuid", themeId.toString())
            .setSecondActionTypeToV2(4)
            .putParam1("advert_id", "-1").setCardBhvTypeToV2("1");
        LogValueJsonData value = LogFormatter.buildLogValue(context).setTabId(tabId)
            .setSeq(seq).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogManager.recordBaseLog(pageName, "exposure", label, value, LogFormatter.createLogDetail(context));
    }


    public void reportModuleClick(ModuleDataWrapper wrapper) {
        String uuid = null;
        VipModuleSignTaskModel vipSignModel = wrapper.getVipModuleSignTaskModel();
        int moduleItemPosition = -1;
        int itemPosition = -1;
        // Positions default to -1 and uuid to null when neither sign-task model exists. The nested
        // sign wrapper is checked second, so it wins when both are present.
        if (vipSignModel != null) {
            moduleItemPosition = wrapper.getModuleItemPosition();
            itemPosition = wrapper.getItemPosition();
            uuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null && wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            itemPosition = wrapper.getVipModuleSignDataWrapper().getItemPosition();
            uuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String event_id = LogFormatter.joinObjects2(uuid, 35);
        // Nine-slot event_param in the order "-1", tab id, item position, module uuid, module
        // position, "-1", "-1", virtual tab id, actual tab id. The other joinStrings9Padded calls
        // in this class use the same order.
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), uuid, String.valueOf(moduleItemPosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "module_click", event_id, event_param);
    }

    public void reportThemeClick(ModuleDataWrapper wrapper, String themeId, String seq) {
        String event_id = "";
        reportEvent(wrapper, event_id, "vod_theme_click", themeId + ",-1", seq);

        // The common bean is filled with this click's category, seq, module and actual tab, then
        // begun. Nothing is done when the context has no bean. A seq that does not parse becomes
        // -1.
        MddParentLogCommonBean bean = ParentLogManager.Companion.getCommonBean(context);
        if (bean != null) {
            bean.setParentCategory(pageName).setParentSeq(NumberUtils2.parseIntWithFallback(seq, -1)).setParentModuleId(wrapper.getUuid()).setParentActualTabId(actualTabId).begin();
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 2)
                .putParam0("pthi_uuid", themeId).putParam1("advert_id", -1).setCardBhvTypeToV2("1")
                .setSecondActionTypeToV2(4);
        LogValueJsonData value = LogFormatter.buildLogValue(context).setTabId(tabId)
                .setSeq(Integer.valueOf(NumberUtils2.parseIntWithFallback(seq, -1))).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        // The click is logged with an empty event id.
        logDataOnce(event_id, "click", label, value);
    }

    /**
     * 瀑布流 tab 点击
     */
    public void reportWaterfallTabClick(ModuleDataWrapper wrapper, int pageIndex, long jumpDataId, int tabType, long tabId) {
        if (wrapper == null) {
            return;
        }

        // 扩展字段结构
        // {
        //  "waterfall_tab_type": int,
        //  "waterfall_tab_id": long
        // }
        String ext_info = LogFormatter.newLogJsonBuilder()
                .putInt("waterfall_tab_type", tabType)
                .putLong("waterfall_tab_id", tabId)
                .toString();
        // pageIndex is zero-based, so the first tab is sent as "1". this.tabId is the page tab
        // field; the long tabId parameter goes only into ext_info.
        String event_param = LogFormatter.joinStrings9Padded("-1", this.tabId, String.valueOf(pageIndex + 1), wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEventWithExt(getContext(), pageName, "waterfall_tab_click", String.valueOf(jumpDataId), event_param, ext_info);
    }

    public void reportModuleIconClick(ModuleDataWrapper wrapper, String typeId, String dataId, String route) {
        reportModuleAction(wrapper, "module_icon_click", typeId, dataId);
        // The route is resolved once and feeds the target id, target type and target media fields
        // of the label.
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfo(route, "", "");

        MddParentLogCommonBean bean = ParentLogManager.Companion.getCommonBean(context);
        if (bean != null) {
            // Here dataId, not a separate seq, is parsed into the parent seq, falling back to -1.
            bean.setParentCategory(pageName).setParentSeq(NumberUtils2.parseIntWithFallback(dataId, -1)).setParentActualTabId(actualTabId).setParentModuleId(wrapper.getUuid()).begin();
        }

        reportAction("click",
                LogFormatter.createLogLabel(context, 3)
                        .putParam0("icon_id", typeId)
                        .putParam1("target_id", routeLogInfo.getLogValue())
                        .putParam2("target_type", routeLogInfo.getRouteId())
                        .setSecondActionTypeToV2(12)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeLogInfo)),
                createModuleValueData(wrapper).setSeq(dataId));
    }

    /**
     * 关注Item气泡取消
     */
    public void reportLiveTipsCancel(ModuleDataWrapper wrapper, FollowLiveAnchorModel item) {
        if(wrapper == null || item == null){
            return;
        }
        int itemPosition = item.getItemPosition();
        item.getModuleUuid();
        item.getModuleItemPosition();
        // The event id is the live uuid plus the member uuid. Only the item position is variable
        // in the param; the rest are "-1".
        String event_id = LogFormatter.joinObjects2(item.getLiveUuid(), item.getMemberUuid());
        LogManager.logEvent(getContext(), pageName, "openlive_tips_cancel",
                event_id, buildLogParam(itemPosition, "-1", -1, "-1"));
    }

    /**
     * Exact string match against three codes. TextUtils.equals returns false for null.
     */
    public final boolean isVipTabCode(String tabCode) {
        return TextUtils.equals(tabCode, "1020") || TextUtils.equals(tabCode, "1004") ||
            TextUtils.equals(tabCode, "1050");
    }

    public void reportModuleIconShow(ModuleDataWrapper wrapper, String typeId, String dataId, String seq) {
        // When checkAndMarkShown returns true for uuid_typeId, neither event is sent.
        if (checkAndMarkShown(wrapper.getUuid() + "_" + typeId)) {
            return;
        }
        reportModuleAction(wrapper, "module_icon_show", typeId, seq);
        RouteLogInfo routeLogInfo = MddRouter.buildLogInfoDetailed(dataId, "", "", "");
        reportAction("exposure",
                LogFormatter.createLogLabel(context, 3)
                        .setTargetMediaIdToV2(LogFormatter.resolveRouteLog("", routeLogInfo))
                        .setSecondActionTypeToV2(12)
                        .putParam0("icon_id", typeId)
                        .putParam1("target_id", routeLogInfo.getLogValue())
                        .putParam2("target_type", routeLogInfo.getRouteId()),
                createModuleValueData(wrapper).setSeq(seq));
    }

    /**
     * 关注Item气泡点击
     */
    public void reportLiveTipsClick(ModuleDataWrapper wrapper, FollowLiveAnchorModel item) {
        if(wrapper == null || item == null){
            return;
        }
        int itemPosition = item.getItemPosition();
        item.getModuleUuid();
        item.getModuleItemPosition();
        String event_id = LogFormatter.joinObjects2(item.getLiveUuid(), item.getMemberUuid());
        LogManager.logEvent(getContext(), pageName, "openlive_tips_click",
                event_id, buildLogParam(itemPosition, "-1", -1, "-1"));
    }

    /**
     * 签到任务详情入口点击
     */
    public void reportSignDetailClick(ModuleDataWrapper wrapper, FollowUpModuleModel model) {
        // Returns silently on a null model, an empty ladder list or a null golden phrase. Only the
        // first ladder mission is reported. wrapper is not checked, so it must be non-null.
        if (model == null) {
            return;
        }
        if (ListUtils.isEmpty(model.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel currentLadderMission = model.getLadderMissionList().get(0);
        if (model.getToDayGoldenPhrases() == null) {
            return;
        }

        reportFollowUpClick(wrapper, "1059", String.valueOf(wrapper.getTorveTiaUuid()));

        String event_key = "go_sign_detail_page_click";
        LogLabelJsonData label = LogLabelJsonData.create(3);
        label.putParam0("mission_uuid", currentLadderMission.getMissionUuid());
        label.putParam1("mission_type", currentLadderMission.getType());
        label.putParam2("activity_pool_uuid", wrapper.getTorveTiaUuid());

        LogValueJsonData value = LogFormatter.buildLogValue(context).setTabId(tabId)
                .setSeq(-1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = new LogDetailJsonData();

        LogManager.recordTyped2(pageName, event_key, label, value, detail);
    }

    /**
     * The event id carries the virtual and actual tab ids passed in, which shadow the fields. The
     * event param carries this reporter's own fields.
     */
    public void reportVipBuyClick(String moduleId, int moduleItemPosition, int itemPosition, int dataUuid, String virtualTabId, String actualTabId) {
        String event_id = LogFormatter.joinObjects7(-1, -1, -1, dataUuid, -1, virtualTabId, actualTabId);
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), moduleId, String.valueOf(moduleItemPosition), "-1", "-1", this.virtualTabId, this.actualTabId);
        LogManager.logEvent(context, pageName, "vip_buy_btn_click", event_id, event_param);
    }

    /**
     * 关注Item气泡曝光
     */
    public void reportLiveTipsShow(ModuleDataWrapper wrapper, FollowLiveAnchorModel item) {
        if(wrapper == null || item == null){
            return;
        }
        // Deduplicated per live uuid only. The same live is reported once per reporter whatever
        // its member or position.
        String key = "follow_live_" + item.getLiveUuid();
        if (exposedKeys.contains(key)) {
            return;
        }
        exposedKeys.add(key);
        int itemPosition = item.getItemPosition();
        item.getModuleUuid();
        item.getModuleItemPosition();
        String event_id = LogFormatter.joinObjects2(item.getLiveUuid(), item.getMemberUuid());
        LogManager.logEvent(getContext(), pageName, "openlive_tips_show",
                event_id, buildLogParam(itemPosition, "-1", -1, "-1"));
    }

    /**
     * 金句奖励领取点击
     */
    public void reportPrizeClick(ModuleDataWrapper wrapper, FollowUpModuleModel model) {
        if (model == null) {
            return;
        }
        if (ListUtils.isEmpty(model.getLadderMissionList())) {
            return;
        }
        FollowUpModuleModel.LadderMissionModel currentLadderMission = model.getLadderMissionList().get(0);
        FollowUpModuleModel.ToDayGoldenPhrasesModel goldenPhrases = model.getToDayGoldenPhrases();
        if (goldenPhrases == null) {
            return;
        }
        // Joins the ladder uuids whose mission status is 2 with "_". Entries with no ladder info
        // or a null status are skipped. For example, uuids 11, 12, 13 with statuses 2, 1, 2 give
        // "11_13".
        StringBuilder ladderMissionIds = new StringBuilder();
        for (FollowUpModuleModel.LadderMissionModel it : model.getLadderMissionList()) {
            if (it.getLadderInfo() == null) {
                continue;
            }
            if (it.getLadderInfo().getMissionStatus() == null) {
                continue;
            }
            if (it.getLadderInfo().getMissionStatus() == 2) {
                ladderMissionIds.append(it.getLadderInfo().getLadderUuid()).append("_");
            }
        }
        // With no match the field holds "-1". Otherwise the trailing "_" left by the loop is
        // dropped.
        if (ladderMissionIds.length() == 0) {
            ladderMissionIds.append("-1");
        } else {
            ladderMissionIds.deleteCharAt(ladderMissionIds.length() - 1);
        }

        // A null golden-phrase uuid is sent as "-1".
        reportFollowUpClick(wrapper, "1060", String.valueOf((goldenPhrases.getGoldenPhrasesUuid() != null) ? goldenPhrases.getGoldenPhrasesUuid().longValue() : -1L));

        String event_key = "get_prize_click";
        LogLabelJsonData label = LogLabelJsonData.create(3);
        label.putParam0("mission_uuid", currentLadderMission.getMissionUuid());
        label.putParam1("mission_type", currentLadderMission.getType());
        label.putParam2("ladder_mission_uuid", ladderMissionIds.toString());

        LogValueJsonData value = LogFormatter.buildLogValue(context).setTabId(tabId)
                .setSeq(-1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = new LogDetailJsonData();

        LogManager.recordTyped2(pageName, event_key, label, value, detail);
    }

    /**
     * Same layout as reportVipBuyClick. Here the event id carries the passed tab ids and the event
     * param carries the fields.
     */
    public void reportVipBuyShow(String moduleId, int moduleItemPosition, int itemPosition, int dataUuid, String virtualTabId, String actualTabId) {
        String event_id = LogFormatter.joinObjects7(-1, -1, -1, dataUuid, -1, virtualTabId, actualTabId);
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(itemPosition), moduleId, String.valueOf(moduleItemPosition), "-1", "-1", this.virtualTabId, this.actualTabId);
        LogManager.logEvent(context, pageName, "vip_buy_btn_show", event_id, event_param);
    }

    /**
     * 展开收起点击上报
     *
     * @param wrapper 数据包裹
     * @param isOpen  展开为true
     */
    public void reportPageToggle(ModuleDataWrapper wrapper, boolean isOpen) {
        // The event id is always "-1". Only the sign-task fields feed the param, and without a
        // sign model the uuid stays "-1" and the position -1.
        String event_key = isOpen ? "page_open_click" : "page_close_click";

        String uuid = "-1";
        int moduleItemPosition = -1;
        if (wrapper.getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getModuleItemPosition();
            uuid = wrapper.getUuid();
        }
        if (wrapper.getVipModuleSignDataWrapper() != null && wrapper.getVipModuleSignDataWrapper().getVipModuleSignTaskModel() != null) {
            moduleItemPosition = wrapper.getVipModuleSignDataWrapper().getModuleItemPosition();
            uuid = wrapper.getVipModuleSignDataWrapper().getUuid();
        }
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, String.valueOf(moduleItemPosition), uuid, String.valueOf(moduleItemPosition), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, event_key, "-1", event_param);
    }

    public void reportModuleShow2(ModuleDataWrapper wrapper) {
        // The event id is the module uuid, and the type id is "uuid,moduleType" with seq "-1".
        reportEvent(wrapper, wrapper.getUuid(), "module_show", wrapper.getUuid() + "," + wrapper.getModuleType(), "-1");
    }

//  剧场榜单
    public void reportMoreRankEnter(boolean isShow, TheaterModuleModel.TheaterContentBean model, ModuleDataWrapper wrapper) {
        if (model == null || wrapper == null) {
            return;
        }
        // Only exposures are deduplicated, keyed by module position, module uuid and data uuid.
        // Clicks are always sent.
        if (isShow) {
            String key = String.format("theater_rank_more_tab_%s_%s_%s", wrapper.getModuleItemPosition(), wrapper.getUuid(), model.getDataUuid());
            if (exposedKeys.contains(key)) {
                return;
            }
            exposedKeys.add(key);
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(20)
                .setCardBhvTypeToV2("1")
                .putParam0("tab_id", model.getDataUuid() + "");
        LogValueJsonData value = LogFormatter.buildLogValue(context).setTabId(tabId)
                .setSeq(-1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context);
        // Each call writes two records, a typed event and a base exposure or click, built from the
        // same label, value and detail.
        if (isShow) {
            // 大字段曝光
            LogManager.recordTyped2(pageName, "more_rank_list_enter_show", label, value, detail);
            // 基础hands曝光
            LogManager.recordBaseLog(pageName, "exposure", label, value, detail);
        } else {
            // 大字段点击
            LogManager.recordTyped2(pageName, "more_rank_list_enter_click", label, value, detail);
            // 基础hands点击
            LogManager.recordBaseLog(pageName, "click", label, value, detail);
        }
    }

    /**
     * 主题banner点击
     */
    public void reportThemeBannerClick(ModuleDataWrapper wrapper, CollectionVodModuleBean model, String position) {
        // position is written as the item-position slot as given. It is parsed for the seqs below,
        // with -1 on failure.
        String event_param = LogFormatter.joinStrings9Padded("-1", tabId, position, wrapper.getUuid(), String.valueOf(wrapper.getModuleItemPosition()), "-1", "-1", virtualTabId, actualTabId);
        LogManager.logEvent(getContext(), pageName, "vod_theme_banner_click",
                String.format("%s,%s", model.getVodThemeUuid(), "-1"), event_param);

        MddParentLogCommonBean bean = ParentLogManager.Companion.getCommonBean(context);
        if (bean != null) {
            bean.setParentCategory(pageName).setParentSeq(NumberUtils2.parseIntWithFallback(position, -1)).setParentModuleId(wrapper.getUuid()).setParentActualTabId(actualTabId).begin();
        }

        reportAction("click",
                LogFormatter.createLogLabel(context, 1).putParam0("pthi_uuid", String.valueOf(model.getVodThemeUuid()))
                        .setCardBhvTypeToV2("1").setSecondActionTypeToV2(5),
                LogFormatter.buildLogValue(context).setTabId(tabId)
                        .setSeq(Integer.valueOf(NumberUtils2.parseIntWithFallback(position, -1))).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId));
    }


    /**
     * 剧场 - 榜单 - 榜单tab - 点击
     */
    public void reportRankTabClick(ModuleDataWrapper wrapper, String tabId, String seq) {
        // The tabId parameter shadows the page field and is sent as the rank tab id.
        reportModuleAction(wrapper, "rank_list_tab_click", tabId, seq);
        reportAction("click",
            LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(11).putParam0("rank_list_tab_id", tabId).setCardBhvTypeToV2("1"),
            createModuleValueData(wrapper).setSeq(seq));
    }

    /**
     * 剧场 - 榜单 - 榜单tab - 曝光/点击
     */
    public void reportRankTab(boolean isShow, int position, TheaterModuleModel.TheaterContentBean model, ModuleDataWrapper wrapper) {
        if (model == null || wrapper == null) {
            return;
        }
        if (isShow) {
            // The key uses the zero-based position, so the same tab at another position counts as
            // a new exposure.
            String key = String.format("theater_rank_tab_%s_%s_%s", position, wrapper.getUuid(), model.getDataUuid());
            if (exposedKeys.contains(key)) {
                return;
            }
            exposedKeys.add(key);
        }

        LogLabelJsonData label = LogFormatter.createLogLabel(context, 1)
            .putParam0("rank_list_tab_id", model.getDataUuid())
            .setSecondActionTypeToV2(11)
            .setCardBhvTypeToV2("1");
        // tabId here is the page field. position + 1 makes seq one-based, so position 0 is sent as
        // 1.
        LogValueJsonData value = LogFormatter.buildLogValue(context).setTabId(tabId)
            .setSeq(position + 1).setModuleId(wrapper.getUuid()).setModuleSeq(Integer.valueOf(wrapper.getModuleItemPosition())).setVirtualTabId(virtualTabId).setActualTabId(actualTabId);
        LogDetailJsonData detail = LogFormatter.createLogDetail(context)
            .putObjV1("rank_list_tab_name", model.getName());
        if (isShow) {
            // 大字段曝光
            LogManager.recordTyped2(pageName, "rank_list_tab_show", label, value, detail);
            // 基础hands曝光
            LogManager.recordBaseLog(pageName, "exposure", label, value, detail);
        } else {
            // 大字段点击
            LogManager.recordTyped2(pageName, "rank_list_tab_click", label, value, detail);
            // 基础hands点击
            LogManager.recordBaseLog(pageName, "click", label, value, detail);
        }
    }

    public void clearPendingId() {
        // Resets the pending banner key to null so the next banner is not treated as already
        // pending.
        lastBannerKey = null;
    }

    public void reportModuleAction(ModuleDataWrapper wrapper, String event_key, String typeId, String dataId) {
        // Module actions are sent with an empty event id, typeId as type and dataId as seq.
        reportEvent(wrapper, "", event_key, typeId, dataId);
    }

    /**
     * 上报 actions 数据
     */
    public void reportAction(final String actionId,
                             final LogBaseJsonData label,
                             final LogBaseJsonData value) {
        // Actions are logged with an empty event id.
        logDataOnce("", actionId, label, value);
    }

    //============================ Setter =============================

    public void setActualTabId3(String actualTabId) {
        this.actualTabId = actualTabId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCategory(String pageName) {
        this.pageName = pageName;
    }

    public void setTabId6(String tabId) {
        this.tabId = tabId;
    }

    public void setVirtualTabId3(String virtualTabId) {
        this.virtualTabId = virtualTabId;
    }

    public void reportItemEvent(ModuleDataWrapper dataWrapper, String param0, String logname) {
        ItemEventLogger.INSTANCE.reportItemEvent(this, dataWrapper, param0, logname);
    }

    /**
     * Reported as sign_success_tips_cancel with the VIP flag from the caller.
     */
    public void onSignTipsCancel(ModuleDataWrapper wrapper, TaskSignModel item, boolean isVip) {
        reportMissionPopShow(wrapper, item, "sign_success_tips_cancel", isVip);
    }

    public void reportItemEventSwapped(ModuleDataWrapper dataWrapper, String param0, String logname, String param2) {
        ItemEventLogger.INSTANCE.reportItemEventSwapped(this, dataWrapper, param0, param2, logname);
    }

    /**
     * Reported as sign_success_tips_click.
     */
    public void onSignTipsClick(ModuleDataWrapper wrapper, TaskSignModel item, boolean isVip) {
        reportMissionPopShow(wrapper, item, "sign_success_tips_click", isVip);
    }

    public void reportItemEventExtra(ModuleDataWrapper dataWrapper, String param0, String logname, String param2) {
        ItemEventLogger.INSTANCE.reportItemEventExtra(this, dataWrapper, param0, logname, param2);
    }

    public void reportItemEventBasic(ModuleDataWrapper dataWrapper, String param0, String logname) {
        ItemEventLogger.INSTANCE.reportItemEventBasic(this, dataWrapper, param0, logname);
    }

    /**
     * Reported as sign_success_tips_show.
     */
    public void onSignTipsShow(ModuleDataWrapper wrapper, TaskSignModel item, boolean isVip) {
        reportMissionPopShow(wrapper, item, "sign_success_tips_show", isVip);
    }

    public void reportItemEventDetail(ModuleDataWrapper dataWrapper, String param0, String logname, String param2) {
        ItemEventLogger.INSTANCE.reportItemEventDetail(this, dataWrapper, param0, logname, param2);
    }

    public void reportItemEventTyped(ModuleDataWrapper dataWrapper, String logname, String param0, String param1) {
        ItemEventLogger.INSTANCE.reportItemEventTyped(this, dataWrapper, logname, param0, param1);
    }

    public void reportItemEventCompact(ModuleDataWrapper dataWrapper, String param0, String logname) {
        ItemEventLogger.INSTANCE.reportItemEventCompact(this, dataWrapper, param0, logname);
    }

    public void reportItemEventPlain(ModuleDataWrapper dataWrapper, String param0, String logname) {
        ItemEventLogger.INSTANCE.reportItemEventPlain(this, dataWrapper, param0, logname);
    }

    public void reportLiveShow(int seq, ModuleDataWrapper dataWrapper, LiveInfoModel item) {
        reportLiveClick(seq, dataWrapper, item, "-1");
    }

    public void reportLiveClick(int seq, ModuleDataWrapper dataWrapper, LiveInfoModel item) {
        reportLiveShow(seq, dataWrapper, item, "-1");
    }

    public void reportVideoShow(int seq, ModuleDataWrapper dataWrapper, VideoContentModel item) {
        logVodShow(seq, dataWrapper, item, "-1");
    }

    public void reportVideoClick(int seq, ModuleDataWrapper dataWrapper, VideoContentModel item) {
        logVodClick(seq, dataWrapper, item, "-1");
    }

    @Override
    public Context getContext() {
        // Uses the context set on this reporter when present, else the provider's own.
        return context == null ? super.getContext() : context;
    }

    // ========= accessors =====================

    public String getActualTabId() {
        return actualTabId;
    }

    public String getCategory() {
        return pageName;
    }

    public String getTabId() {
        return tabId;
    }

    public final String resolveTabCode(int tabId) {
        // Tab 6 maps to "1050", one of the codes isVipTabCode accepts. Every other value is
        // resolved by the router.
        if (tabId == 6) {
            return "1050";
        }
        return MddRouter.mapRouteId(tabId);
    }

    public List<String> getSeenKeys() {
        // This is the live list, not a copy. Adding or removing keys through it changes which
        // exposures are skipped later.
        return exposedKeys;
    }

    public String getVirtualTabId() {
        return virtualTabId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // ========= utils =====================

    public final boolean isSubscribeUp(MultiBannerModel item) {
        // True only when a subscribe time is set (non-zero) and already in the past. Zero always
        // gives false.
        boolean alreadyScheduled = System.currentTimeMillis() > item.getSubscribeUpTime() && item.getSubscribeUpTime() != 0L;
        return alreadyScheduled;
    }

    /**
     * Turns the sign-success dialog's route click into a tips-click event for the wrapper and
     * model captured at creation.
     */
    public static class SignSuccessClickListener implements VipSignInSuccessDialog.ClickRouteListener {

        public ModuleLogReporter presenter;

        public ModuleDataWrapper wrapper;
        public TaskSignModel model;

        public SignSuccessClickListener(ModuleLogReporter presenter, ModuleDataWrapper wrapper, TaskSignModel model) {
            this.presenter = presenter;
            this.wrapper = wrapper;
            this.model = model;
        }

        @Override
        public void onRouteClick(boolean isVip) {
            presenter.onSignTipsClick(wrapper, model, isVip);
        }
    }

    /**
     * Turns the boolean result into a tips-cancel event, passing the result through as the VIP
     * flag.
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
        public void onResult(boolean isVip) {
            owner.onSignTipsCancel(wrapper, model, isVip);
        }
    }
}

/*
 * Builds and records analytics events for the items of one waterfall feed module: exposures,
 * clicks, rank and theme cards, and per-ad show counters. Callers first run bind and the tab and
 * category setters, because every record copies the shared fields (module id, module position, tab
 * ids, category, recommend field id, zeroBased). logItemExposure and logItemClick then pick a
 * specific log method from the item's style type or item type. Each of those methods assembles a
 * label, value and detail object through LogFormatter and hands the same objects to LogManager
 * twice, once as a typed event and once as a base log. For advert items, exposure also queues a
 * database update of day and hour show counts on IoExecutor, and logVodShow sends a separate
 * internal ad report.
 */
package com.veldato.maiduidui.log;

import android.content.Context;

import com.veldato.maiduidui.db.entity.AdBrandLimitBean;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.dot.LogValueJsonData;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;

import app.db.AppDatabaseHolder;

import app.common.WaterfallAdvertOperate;
import app.analytics.ActionCodes;
import app.analytics.ContextProvider;
import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import kotlin.text.StringsKt;
import app.util5.DateUtils2;
import app.util5.IoExecutor;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends ContextProvider so that getContext can prefer the host context given to bind. Each
 * instance carries the fields of the module last bound to it, and the exposure dedupe set lives on
 * the instance, so two modules sharing one instance would also share their exposed positions.
 */
public final class WaterfallStreamLog extends ContextProvider {

    @NotNull
    public static final String TAG = "WaterfallStreamLog";

    @NotNull
    public static final Companion Companion = new Companion();

    @Nullable
    public Context hostContext;

    /**
     * Taken from ModuleDataWrapper.getModuleItemPosition. It is written as the module seq of most
     * records. The vod records of rank and theme clicks use the caller's moduleSeq instead.
     */
    public int modulePosition;

    @NotNull
    public String moduleId = "";

    @NotNull
    public String recommendFieldId = "-1";

    /**
     * When true, positions are logged as given. When false, one is added so that the first item
     * logs seq 1 instead of 0. Example: position 4 logs seq 4 with zeroBased true and seq 5 with
     * it false.
     */
    public boolean zeroBased;

    @NotNull
    public final Set<Integer> exposedPositions = new LinkedHashSet<>();

    @NotNull
    public String category = "";

    @NotNull
    public String tabId = "-1";

    @NotNull
    public String virtualTabId = "-1";

    @NotNull
    public String actualTabId = "-1";

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Counts one show of the ad identified by uuid in the ad brand limit table. A first show inserts a record
     * with day and hour counts of 1. For an existing record, the counts restart when the last show
     * falls in another day or hour, and then both go up by one.
     */
    public static final void recordAdShow(String uuid) {
        // reportAdShow passes the advert placement key as uuid, so counts from that path are kept
        // per placement key rather than per feed item.
        AdBrandLimitBean adBrandLimitBean = AppDatabaseHolder.getAdBrandLimitDao().getByUuid(uuid);
        // A single timestamp serves updateTime, lastShowTime and both the same-day and same-hour
        // checks. The checks and the stored values therefore always agree on the moment of this
        // show.
        long currentTimeMillis = System.currentTimeMillis();
        // A first show inserts and returns at once, so the reset and increment steps below never
        // run on a fresh record.
        if (adBrandLimitBean == null) {
            AdBrandLimitBean adBrandLimitBean2 = new AdBrandLimitBean();
            adBrandLimitBean2.setUuid(uuid);
            adBrandLimitBean2.setUpdateTime(currentTimeMillis);
            adBrandLimitBean2.setDayTime(1);
            adBrandLimitBean2.setHourTime(1);
            adBrandLimitBean2.setLastShowTime(currentTimeMillis);
            AppDatabaseHolder.getAdBrandLimitDao().insert(adBrandLimitBean2);
            return;
        }
        // Example: last show at 23:50 one day and now 00:10 the next. The day differs, so both
        // counts drop to 0 and end at 1 after the increments below. The hour count is cleared here
        // as well, so a new day always starts a new hour count whatever isSameHour decides.
        if (!DateUtils2.isSameDay(currentTimeMillis, adBrandLimitBean.getLastShowTime())) {
            adBrandLimitBean.setDayTime(0);
            adBrandLimitBean.setHourTime(0);
        }
        // Same day but another hour. Example: last show at 10:59 and now 11:01 with dayTime 5 and
        // hourTime 3. hourTime resets to 0 while dayTime stays 5, so the record ends with 6 and 1.
        if (!DateUtils2.isSameHour(currentTimeMillis, adBrandLimitBean.getLastShowTime())) {
            adBrandLimitBean.setHourTime(0);
        }
        adBrandLimitBean.setUpdateTime(currentTimeMillis);
        // The increments come after the resets, so a reset count ends at 1 for the current show
        // rather than 0.
        adBrandLimitBean.setDayTime(adBrandLimitBean.getDayTime() + 1);
        adBrandLimitBean.setHourTime(adBrandLimitBean.getHourTime() + 1);
        adBrandLimitBean.setLastShowTime(currentTimeMillis);
        // The record came from getByUuid, so it is updated in place rather than inserted again.
        AppDatabaseHolder.getAdBrandLimitDao().update(adBrandLimitBean);
    }

    /**
     * logItemExposure calls this for items with entry source type 3 and advert data. The database
     * work runs as a task on IoExecutor rather than inline.
     */
    public final void reportAdShow(WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertData) {
        // The key is built on the calling thread before queuing, so the task captures only the key
        // string and not the advert model.
        String buildAdvertPlacementKey = WaterfallAdvertOperate.instance.buildAdvertPlacementKey(advertData);
        // An exception thrown while handing the task to the executor is caught and dropped, so the
        // show simply goes uncounted and exposure logging carries on. Exceptions raised later
        // inside recordAdShow happen within the task and are not caught here.
        try {
            IoExecutor.getInstance().execute(() -> recordAdShow(buildAdvertPlacementKey));
        } catch (Exception unused) {
        }
    }

    /**
     * Must run before any logging, since every record reads the fields set here. A null wrapper
     * returns before any assignment, so the context, zeroBased and all ids from an earlier bind
     * stay in place.
     */
    public final void bind(@Nullable Context context, boolean zeroBased, @Nullable ModuleDataWrapper moduleDataWrapper) {
        if (moduleDataWrapper == null) {
            return;
        }
        String recommendFieldId = moduleDataWrapper.getRecommendFieldId();
        if (recommendFieldId == null) {
            // A missing recommend field id becomes an empty string, replacing the "-1" default.
            recommendFieldId = "";
        }
        this.recommendFieldId = recommendFieldId;
        this.modulePosition = moduleDataWrapper.getModuleItemPosition();
        this.hostContext = context;
        this.zeroBased = zeroBased;
        String uuid = moduleDataWrapper.getUuid();
        // The wrapper uuid is stored as returned, with no substitution of the kind applied to
        // recommendFieldId above.
        this.moduleId = uuid;
    }

    /**
     * Entry point for clicks. itemType selects the specific log (-10004, -10003, 0 to 3), and any
     * other type logs nothing but still fills the parent bean. Afterwards the parent log bean for
     * hostContext is filled with this module's ids, the computed parent seq and the item's
     * recommend data, then begun.
     */
    public final void logItemClick(int itemType, int position, @NotNull WaterfallStreamItemModel itemModel, @Nullable RouteLogInfo routeLogInfo, int moduleSeq) {
        // Default parent seq follows zeroBased: position 2 gives 2 when zeroBased is true and 3
        // otherwise.
        int parentSeq = this.zeroBased ? position : position + 1;
        switch (itemType) {
            case -10004:
                // Theme and rank clicks pass the raw position as the index of the vod inside the
                // card, and moduleSeq goes through separately. The parent seq is forced to
                // position + 1 whatever zeroBased says.
                logThemeClick(hostContext, position, itemModel, moduleSeq);
                parentSeq = position + 1;
                break;
            case -10003:
                logRankClick(hostContext, position, itemModel, moduleSeq);
                parentSeq = position + 1;
                break;
            case 0:
            case 1:
                // logVodShow gets the raw position because it applies the zeroBased offset itself.
                // Passing parentSeq here would add one twice.
                logVodShow(hostContext, position, itemModel, "click", routeLogInfo);
                break;
            case 2:
                // logRankEntry and logVodThemePage use their seq as given, so they receive the
                // already offset parentSeq.
                logRankEntry(hostContext, parentSeq, itemModel, "click");
                break;
            case 3:
                logVodThemePage(hostContext, parentSeq, itemModel, "click");
                break;
            default:
                break;
        }
        MddParentLogCommonBean parentLogBean = LogManager.INSTANCE.getParentLogBean(this.hostContext);
        // Without a parent bean for this context the click records above still stand, but no
        // parent data is set.
        if (parentLogBean != null) {
            String moduleUuid = itemModel.getModuleUuid();
            // A blank or null item module uuid falls back to the bound moduleId, the same rule
            // every log method in this class applies.
            parentLogBean.setParentModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid());
            parentLogBean.setParentSeq(parentSeq);
            parentLogBean.setParentCategory(this.category);
            parentLogBean.setParentActualTabId(this.actualTabId);
            parentLogBean.setScm(itemModel.getScm());
            parentLogBean.setRecommendFieldId(this.recommendFieldId);
            WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
            // itemId and parentItemId both receive the recommend item id, and both are null when
            // the item carries no recommend data.
            parentLogBean.setItemId(recommendData != null ? recommendData.getItemId() : null);
            WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
            parentLogBean.setParentItemId(recommendData2 != null ? recommendData2.getItemId() : null);
            WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
            parentLogBean.setRequestId(recommendData3 != null ? recommendData3.getRequestId() : null);
            WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
            parentLogBean.setTransData(recommendData4 != null ? recommendData4.getTransData() : null);
            // begin runs only after every field has been set, so it sees the complete parent data.
            parentLogBean.begin();
        }
    }

    /**
     * Entry point for exposures: each position is logged at most once until clearExposed. The
     * position is stored before dispatching, so it counts as exposed even when the style type
     * matches no case.
     */
    public final void logItemExposure(int position, @NotNull WaterfallStreamItemModel itemModel) {
        int seq;
        if (this.exposedPositions.contains(Integer.valueOf(position))) {
            return;
        }
        this.exposedPositions.add(Integer.valueOf(position));
        // Offset example: position 0 gives seq 0 when zeroBased is true and seq 1 otherwise. seq
        // is used by the rank and theme branches only.
        if (this.zeroBased) {
            seq = position;
        } else {
            seq = position + 1;
        }
        RouteLogInfo routeLogInfo = null;
        // Style types 0 and 1 go to logVodShow with a route log info built from the item's mdd
        // url. Types 2 and 3 log an entry record followed by up to four per-vod records. Any other
        // style logs nothing here.
        switch (itemModel.getStyleType()) {
            case 0:
            case 1:
                routeLogInfo = MddRouter.buildLogInfo(itemModel.getMddUrl(), null, null);
                // Like the click path, logVodShow receives the raw position because it adds the
                // offset itself.
                logVodShow(this.hostContext, position, itemModel, "exposure", routeLogInfo);
                break;
            case 2:
                logRankEntry(this.hostContext, seq, itemModel, "exposure");
                // The seq passed here becomes the module seq of each per-vod record, whose own seq
                // runs 1 to 4.
                logRankVodShow(this.hostContext, seq, itemModel);
                break;
            case 3:
                logVodThemePage(this.hostContext, seq, itemModel, "exposure");
                logThemeVodShow(this.hostContext, seq, itemModel);
                break;
        }
        Integer entrySourceType = itemModel.getEntrySourceType();
        // The ad show count is independent of the style type. Any item with entry source type 3
        // and advert data is counted, once per newly exposed position. A missing entry source
        // compares as -1 and is skipped.
        if ((entrySourceType != null ? entrySourceType.intValue() : -1) == 3 && itemModel.getAdvertData() != null) {
            reportAdShow(itemModel.getAdvertData());
        }
    }

    /**
     * Logs one vod show or click. It records a typed event (vod_click for "click", vod_show for
     * any other action) and a base log under the action itself. For advert items it then sends an
     * internal ad report. seq arrives as the raw position.
     */
    public final void logVodShow(Context context, int seq, WaterfallStreamItemModel itemModel, String action, RouteLogInfo routeLogInfo) {
        int advertId;
        WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertData;
        Integer advertUuid;
        // The offset is applied here, so callers must not add it themselves.
        if (!this.zeroBased) {
            seq++;
        }
        String moduleUuid = itemModel.getModuleUuid();
        String resolvedModuleId = (moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid();
        Integer entrySourceType = itemModel.getEntrySourceType();
        // An advert id is read only for entry source type 3. Every other item, and any ad item
        // lacking advert data or an advert uuid, logs -1.
        WaterfallStreamItemModel advertItem = (entrySourceType != null && entrySourceType.intValue() == 3) ? itemModel : null;
        if (advertItem == null || (advertData = advertItem.getAdvertData()) == null || (advertUuid = advertData.getAdvertUuid()) == null) {
            advertId = -1;
        } else {
            advertId = advertUuid.intValue();
        }
        WaterfallStreamItemModel.VodInfoModel vodInfoVo = itemModel.getVodInfoVo();
        String vodUuid = vodInfoVo != null ? vodInfoVo.getUuid() : null;
        // Null vod info or a null uuid gives an empty vod uuid.
        LogVodShowClickLabelData createDef = LogVodShowClickLabelData.createDef(context, vodUuid == null ? "" : vodUuid, routeLogInfo);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
        LogVodShowClickLabelData withItemId = createDef.setItemId(recommendData != null ? recommendData.getItemId() : null);
        Integer labelSourceType = itemModel.getEntrySourceType();
        LogVodShowClickLabelData labelData = withItemId.setEntrySourceType(toLogEntrySourceType(labelSourceType != null ? labelSourceType.intValue() : -1)).setAdvertUuid(advertId);
        WaterfallStreamItemModel.VodInfoModel vodInfoVo2 = itemModel.getVodInfoVo();
        int vodNum = vodInfoVo2 != null ? vodInfoVo2.getNum() : 0;
        // The vod number is added only when positive, so missing vod info, read as 0, leaves it
        // off the label.
        if (vodNum > 0) {
            labelData.setVodNum(vodNum);
        }
        // The value object carries the bound module position as module seq and the offset position
        // as seq. Example: module position 2, position 0, zeroBased false gives module seq 2 and
        // seq 1.
        LogValueJsonData seqValue = LogFormatter.createLogValue(context).setModuleId(resolvedModuleId).setModuleSeq(Integer.valueOf(this.modulePosition)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(seq));
        String rcmdId = itemModel.getRcmdId();
        LogValueJsonData valueData = seqValue.setRcmdId(rcmdId == null ? "" : rcmdId).setStyle(ActionCodes.STYLE_WATERFALL);
        LogDetailJsonData detailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId = detailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
        LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
        String itemId = recommendData4 != null ? recommendData4.getItemId() : null;
        // The detail defaults a missing item id to "", while the label's setItemId above receives
        // the id as it is, possibly null.
        LogDetailJsonData detailWithItem = volcengineTransData.setItemId(itemId != null ? itemId : "");
        Integer detailSourceType = itemModel.getEntrySourceType();
        LogDetailJsonData detailData = detailWithItem.setEntrySourceType(toLogEntrySourceType(detailSourceType != null ? detailSourceType.intValue() : -1)).setAdvertUuid(advertId);
        // The typed event is written first, then the base log under the raw action string. Both
        // share the same three objects.
        LogManager.recordTyped2(this.category, "click".equals(action) ? "vod_click" : "vod_show", labelData, valueData, detailData);
        LogManager.recordBaseLog(this.category, action, labelData, valueData, detailData);
        Integer adSourceType = itemModel.getEntrySourceType();
        // The internal ad report runs only for entry source type 3. A null context or missing
        // advert data ends the method here, after the two general records have already been
        // written.
        if (adSourceType != null && adSourceType.intValue() == 3) {
            if (context == null) {
                return;
            }
            WaterfallStreamItemModel.WaterfallStreamItemAdvertModel itemAdvert = itemModel.getAdvertData();
            if (itemAdvert == null) {
                return;
            }
            String routeId = routeLogInfo != null ? routeLogInfo.getRouteId() : null;
            String logValue = routeLogInfo != null ? routeLogInfo.getLogValue() : null;
            String requestId = itemAdvert.getRequestId();
            // A blank request id and a missing position uuid are both sent as "-1".
            String adRequestId = (requestId == null || StringsKt.isBlank(requestId)) ? "-1" : requestId;
            Integer positionUuid = itemAdvert.getPositionUuid();
            String positionId = positionUuid != null ? positionUuid.toString() : "-1";
            // The first argument is the same advert id written into the label and detail above.
            AdInternalLogBean adInternalLogBean = new AdInternalLogBean(String.valueOf(advertId), Integer.valueOf(0), Integer.valueOf(0), routeId, logValue, adRequestId, Integer.valueOf(10), "-1", positionId);
            adInternalLogBean.setShowStyle(1);
            adInternalLogBean.setSeq(seq);
            adInternalLogBean.setModuleId(resolvedModuleId);
            adInternalLogBean.setAutoSkip("0");
            // Only "click" reports a click. "exposure" and any other action are reported as a
            // show.
            if ("click".equals(action)) {
                AdInternalLogReporter.INSTANCE.reportClick(context, this.category, adInternalLogBean, null);
            } else {
                AdInternalLogReporter.INSTANCE.reportShow(context, this.category, adInternalLogBean, null);
            }
        }
    }

    // Default-argument bridge: mask bit 0x8 set means the action was omitted and defaults to "exposure".
    public static void logVodShowDefault(WaterfallStreamLog waterfallStreamLog, Context context, int seq, WaterfallStreamItemModel itemModel, String action, RouteLogInfo routeLogInfo, int mask, Object marker) {
        // Only bit 0x8 of the mask is read. Without it, the given action passes through unchanged.
        waterfallStreamLog.logVodShow(context, seq, itemModel, (mask & 8) != 0 ? "exposure" : action, routeLogInfo);
    }

    /**
     * Logs the rank entry card itself: more_rank_list_enter_click for "click", rank_list_tab_show
     * otherwise, plus the base log under the action. seq is used exactly as passed.
     */
    public final void logRankEntry(Context context, int seq, WaterfallStreamItemModel itemModel, String action) {
        int secondActionType;
        // Second action type 20 for a click, 11 for every other action. logRankClick reuses 11 for
        // its tab record.
        if ("click".equals(action)) {
            secondActionType = 20;
        } else {
            secondActionType = 11;
        }
        // The rank list tab id is the item's source uuid turned into a string.
        LogLabelJsonData putParam0 = LogFormatter.createLogLabel(context, 1).putParam0("rank_list_tab_id", "" + itemModel.getSourceUuid());
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
        String itemId = recommendData != null ? recommendData.getItemId() : null;
        if (itemId == null) {
            itemId = "";
        }
        // The label's item id defaults to "" when the item has no recommend data or no id.
        LogLabelJsonData secondActionTypeToV2 = putParam0.setItemIdToV2(itemId).setCardBhvTypeToV2("1").setSecondActionTypeToV2(secondActionType);
        String moduleUuid = itemModel.getModuleUuid();
        // Module id, module position and tab ids follow the same rules as in logVodShow, but no
        // style is set on this value object.
        LogValueJsonData seqValue = LogFormatter.createLogValue(context).setModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(this.modulePosition)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(seq));
        LogDetailJsonData detailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId = detailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
        LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
        String detailItemId = recommendData4 != null ? recommendData4.getItemId() : null;
        LogDetailJsonData detailData = volcengineTransData.setItemId(detailItemId != null ? detailItemId : "");
        if ("click".equals(action)) {
            LogManager.recordTyped2(this.category, "more_rank_list_enter_click", secondActionTypeToV2, seqValue, detailData);
        } else {
            LogManager.recordTyped2(this.category, "rank_list_tab_show", secondActionTypeToV2, seqValue, detailData);
        }
        // The base log is written under the raw action string after the typed event.
        LogManager.recordBaseLog(this.category, action, secondActionTypeToV2, seqValue, detailData);
    }

    // Default-argument bridge: mask bit 0x8 set means the action was omitted and defaults to "exposure".
    public static void logRankEntryDefault(WaterfallStreamLog waterfallStreamLog, Context context, int seq, WaterfallStreamItemModel itemModel, String action, int mask, Object marker) {
        waterfallStreamLog.logRankEntry(context, seq, itemModel, (mask & 8) != 0 ? "exposure" : action);
    }

    /**
     * Logs a click on one vod inside a rank card as two pairs of records: vod_click for the vod,
     * then rank_list_tab_click for the card. vodIndex is the vod's index in rankData, and
     * moduleSeq is the card's position in the feed.
     */
    public final void logRankClick(Context context, int vodIndex, WaterfallStreamItemModel itemModel, int moduleSeq) {
        int advertId;
        WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertData;
        Integer advertUuid;
        // The vod seq is always one-based (index 0 gives seq 1), independent of zeroBased. Only
        // moduleSeq receives the offset below.
        int seq = vodIndex + 1;
        if (!this.zeroBased) {
            moduleSeq++;
        }
        Integer entrySourceType = itemModel.getEntrySourceType();
        WaterfallStreamItemModel advertItem = (entrySourceType != null && entrySourceType.intValue() == 3) ? itemModel : null;
        if (advertItem == null || (advertData = advertItem.getAdvertData()) == null || (advertUuid = advertData.getAdvertUuid()) == null) {
            advertId = -1;
        } else {
            advertId = advertUuid.intValue();
        }
        List<WaterfallStreamItemModel.VodModel> rankData = itemModel.getRankData();
        WaterfallStreamItemModel.VodModel vodModel;
        String vodUuid;
        // get throws IndexOutOfBoundsException when vodIndex lies outside rankData, so callers
        // must pass an index within the list. A null list just yields an empty uuid.
        if (rankData != null && (vodModel = rankData.get(vodIndex)) != null) {
            vodUuid = vodModel.getUuid();
        } else {
            vodUuid = null;
        }
        if (vodUuid == null) {
            vodUuid = "";
        }
        List<WaterfallStreamItemModel.VodModel> rankData2 = itemModel.getRankData();
        WaterfallStreamItemModel.VodModel vodModel2;
        int vodType;
        // The list is read a second time for the vod type, with -1 when the list or entry is
        // missing.
        if (rankData2 != null && (vodModel2 = rankData2.get(vodIndex)) != null) {
            vodType = vodModel2.getVodType();
        } else {
            vodType = -1;
        }
        LogVodShowClickLabelData rankListTabId = LogVodShowClickLabelData.createDef(context, vodUuid, vodType).setRankListTabId(String.valueOf(itemModel.getSourceUuid()));
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
        LogVodShowClickLabelData withItemId = rankListTabId.setItemId(recommendData != null ? recommendData.getItemId() : null);
        Integer labelSourceType = itemModel.getEntrySourceType();
        // The vod label carries card behaviour type "2", while the card records in this class use
        // "1".
        LogLabelJsonData vodLabel = withItemId.setEntrySourceType(toLogEntrySourceType(labelSourceType != null ? labelSourceType.intValue() : -1)).setCardBhvTypeToV2("2");
        String moduleUuid = itemModel.getModuleUuid();
        // Example: zeroBased false, moduleSeq 3, vodIndex 0 gives module seq 4 and seq 1 in this
        // vod record.
        LogValueJsonData vodValue = LogFormatter.createLogValue(context).setModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(moduleSeq)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(seq)).setStyle(ActionCodes.STYLE_WATERFALL);
        LogDetailJsonData vodDetailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId = vodDetailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
        LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
        String itemId = recommendData4 != null ? recommendData4.getItemId() : null;
        // rank_list_detail_seq carries the offset moduleSeq, 4 in the example above.
        LogDetailJsonData rankDetail = volcengineTransData.setItemId(itemId == null ? "" : itemId).putDataV1("rank_list_tab_id", String.valueOf(itemModel.getSourceUuid())).putDataV1("rank_list_detail_seq", String.valueOf(moduleSeq));
        Integer detailSourceType = itemModel.getEntrySourceType();
        LogDetailJsonData vodDetail = rankDetail.setEntrySourceType(toLogEntrySourceType(detailSourceType != null ? detailSourceType.intValue() : -1)).setAdvertUuid(advertId);
        LogManager.recordTyped2(this.category, "vod_click", vodLabel, vodValue, vodDetail);
        LogManager.recordBaseLog(this.category, "click", vodLabel, vodValue, vodDetail);
        // The tab record uses second action type 11 and card behaviour type "1", the same label
        // values logRankEntry writes for a non-click.
        LogLabelJsonData tabLabelBase = LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(11).putParam0("rank_list_tab_id", "" + itemModel.getSourceUuid()).setCardBhvTypeToV2("1");
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData5 = itemModel.getRecommendData();
        LogLabelJsonData tabLabel = tabLabelBase.setItemIdToV2(recommendData5 != null ? recommendData5.getItemId() : null);
        // In the tab record the roles swap: seq is the offset moduleSeq, while module seq is the
        // bound modulePosition. Continuing the example, seq is 4.
        LogValueJsonData tabValueBase = LogFormatter.createLogValue(context).setSeq(Integer.valueOf(moduleSeq));
        String moduleUuid2 = itemModel.getModuleUuid();
        LogValueJsonData tabValue = tabValueBase.setModuleId((moduleUuid2 == null || StringsKt.isBlank(moduleUuid2)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(this.modulePosition)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId);
        LogDetailJsonData tabDetailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData6 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId2 = tabDetailBase.setVolcengineRequestId(recommendData6 != null ? recommendData6.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData7 = itemModel.getRecommendData();
        LogDetailJsonData volcengineTransData2 = volcengineRequestId2.setVolcengineTransData(recommendData7 != null ? recommendData7.getTransData() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData8 = itemModel.getRecommendData();
        String tabItemId = recommendData8 != null ? recommendData8.getItemId() : null;
        LogDetailJsonData tabDetail = volcengineTransData2.setItemId(tabItemId != null ? tabItemId : "").putDataV1("rank_list_tab_id", String.valueOf(itemModel.getSourceUuid())).putDataV1("rank_list_detail_seq", String.valueOf(moduleSeq));
        LogManager.recordTyped2(this.category, "rank_list_tab_click", tabLabel, tabValue, tabDetail);
        // Both pairs use the fixed action "click" for their base logs.
        LogManager.recordBaseLog(this.category, "click", tabLabel, tabValue, tabDetail);
    }

    /**
     * Same two-pair pattern as logRankClick, for a vod inside a theme card: vod_click, then
     * vod_theme_click. vodIndex indexes the theme's vod list.
     */
    public final void logThemeClick(Context context, int vodIndex, WaterfallStreamItemModel itemModel, int moduleSeq) {
        int advertId;
        WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertData;
        Integer advertUuid;
        int seq = vodIndex + 1;
        // As in logRankClick, moduleSeq is offset here while the vod seq stays vodIndex + 1.
        if (!this.zeroBased) {
            moduleSeq++;
        }
        Integer entrySourceType = itemModel.getEntrySourceType();
        WaterfallStreamItemModel advertItem = (entrySourceType != null && entrySourceType.intValue() == 3) ? itemModel : null;
        if (advertItem == null || (advertData = advertItem.getAdvertData()) == null || (advertUuid = advertData.getAdvertUuid()) == null) {
            advertId = -1;
        } else {
            advertId = advertUuid.intValue();
        }
        WaterfallStreamItemModel.VodThemeModel vodThemeData = itemModel.getVodThemeData();
        List<WaterfallStreamItemModel.VodModel> vodList;
        WaterfallStreamItemModel.VodModel vodModel;
        String vodUuid;
        // A null theme or vod list gives an empty uuid. An index outside the list throws
        // IndexOutOfBoundsException from get.
        if (vodThemeData != null && (vodList = vodThemeData.getVodList()) != null && (vodModel = vodList.get(vodIndex)) != null) {
            vodUuid = vodModel.getVodUuid();
        } else {
            vodUuid = null;
        }
        if (vodUuid == null) {
            vodUuid = "";
        }
        WaterfallStreamItemModel.VodThemeModel vodThemeData2 = itemModel.getVodThemeData();
        List<WaterfallStreamItemModel.VodModel> vodList2;
        WaterfallStreamItemModel.VodModel vodModel2;
        int vodType;
        // The vod type comes from a second lookup of the same entry, with -1 when it is missing.
        if (vodThemeData2 != null && (vodList2 = vodThemeData2.getVodList()) != null && (vodModel2 = vodList2.get(vodIndex)) != null) {
            vodType = vodModel2.getVodType();
        } else {
            vodType = -1;
        }
        LogVodShowClickLabelData createDef = LogVodShowClickLabelData.createDef(context, vodUuid, vodType);
        String pthiUuid = String.valueOf(itemModel.getSourceUuid());
        // The theme is identified in the label by its source uuid under pthi uuid.
        LogVodShowClickLabelData withPthiUuid = createDef.setPthiUuid(pthiUuid == null ? "" : pthiUuid);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
        LogVodShowClickLabelData withItemId = withPthiUuid.setItemId(recommendData != null ? recommendData.getItemId() : null);
        Integer labelSourceType = itemModel.getEntrySourceType();
        LogLabelJsonData vodLabel = withItemId.setEntrySourceType(toLogEntrySourceType(labelSourceType != null ? labelSourceType.intValue() : -1)).setCardBhvTypeToV2("2");
        String moduleUuid = itemModel.getModuleUuid();
        // Example: zeroBased true, moduleSeq 2, vodIndex 1 gives module seq 2 and seq 2 in this
        // vod record.
        LogValueJsonData vodValue = LogFormatter.createLogValue(context).setModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(moduleSeq)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(seq)).setStyle(ActionCodes.STYLE_WATERFALL);
        LogDetailJsonData vodDetailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId = vodDetailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
        LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
        String itemId = recommendData4 != null ? recommendData4.getItemId() : null;
        LogDetailJsonData detailWithItem = volcengineTransData.setItemId(itemId == null ? "" : itemId);
        Integer detailSourceType = itemModel.getEntrySourceType();
        LogDetailJsonData vodDetail = detailWithItem.setEntrySourceType(toLogEntrySourceType(detailSourceType != null ? detailSourceType.intValue() : -1)).setAdvertUuid(advertId);
        LogManager.recordTyped2(this.category, "vod_click", vodLabel, vodValue, vodDetail);
        LogManager.recordBaseLog(this.category, "click", vodLabel, vodValue, vodDetail);
        // The theme label uses label kind 2, second action 4, advert_id "-1" and card behaviour
        // type "1", the same values logVodThemePage writes for a non-click.
        LogLabelJsonData themeLabelBase = LogFormatter.createLogLabel(context, 2).setSecondActionTypeToV2(4).putParam0("pthi_uuid", "" + itemModel.getSourceUuid()).putParam1("advert_id", "-1").setCardBhvTypeToV2("1");
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData5 = itemModel.getRecommendData();
        LogLabelJsonData themeLabel = themeLabelBase.setItemIdToV2(recommendData5 != null ? recommendData5.getItemId() : null);
        // As in the rank tab record, seq here is the offset moduleSeq and module seq is the bound
        // modulePosition.
        LogValueJsonData themeValueBase = LogFormatter.createLogValue(context).setSeq(Integer.valueOf(moduleSeq));
        String moduleUuid2 = itemModel.getModuleUuid();
        LogValueJsonData themeValue = themeValueBase.setModuleId((moduleUuid2 == null || StringsKt.isBlank(moduleUuid2)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(this.modulePosition)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId);
        LogDetailJsonData themeDetailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData6 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId2 = themeDetailBase.setVolcengineRequestId(recommendData6 != null ? recommendData6.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData7 = itemModel.getRecommendData();
        LogDetailJsonData volcengineTransData2 = volcengineRequestId2.setVolcengineTransData(recommendData7 != null ? recommendData7.getTransData() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData8 = itemModel.getRecommendData();
        String themeItemId = recommendData8 != null ? recommendData8.getItemId() : null;
        LogDetailJsonData themeDetail = volcengineTransData2.setItemId(themeItemId != null ? themeItemId : "");
        // Typed event, then base log under "click", mirroring the vod pair above.
        LogManager.recordTyped2(this.category, "vod_theme_click", themeLabel, themeValue, themeDetail);
        LogManager.recordBaseLog(this.category, "click", themeLabel, themeValue, themeDetail);
    }

    /**
     * Logs the theme card itself: vod_theme_page_click for "click", vod_theme_show otherwise, plus
     * the base log under the action. seq is used as passed.
     */
    public final void logVodThemePage(Context context, int seq, WaterfallStreamItemModel itemModel, String action) {
        int secondActionType;
        // Second action type 19 for a click, 4 for every other action.
        if ("click".equals(action)) {
            secondActionType = 19;
        } else {
            secondActionType = 4;
        }
        LogLabelJsonData secondActionTypeToV2 = LogFormatter.createLogLabel(context, 2).putParam0("pthi_uuid", "" + itemModel.getSourceUuid()).putParam1("advert_id", "-1").setCardBhvTypeToV2("1").setSecondActionTypeToV2(secondActionType);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
        String itemId = recommendData != null ? recommendData.getItemId() : null;
        if (itemId == null) {
            itemId = "";
        }
        // The label's item id defaults to "" when the item has no recommend data or no id.
        LogLabelJsonData itemIdToV2 = secondActionTypeToV2.setItemIdToV2(itemId);
        String moduleUuid = itemModel.getModuleUuid();
        LogValueJsonData seqValue = LogFormatter.createLogValue(context).setModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(this.modulePosition)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(seq));
        LogDetailJsonData detailBase = LogFormatter.createLogDetail(context);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
        LogDetailJsonData volcengineRequestId = detailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
        // Scm and recommend field id are set after the request data here, but they are the same
        // fields the other methods set first.
        LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
        String detailItemId = recommendData4 != null ? recommendData4.getItemId() : null;
        LogDetailJsonData detailData = volcengineTransData.setItemId(detailItemId != null ? detailItemId : "");
        if ("click".equals(action)) {
            LogManager.recordTyped2(this.category, "vod_theme_page_click", itemIdToV2, seqValue, detailData);
        } else {
            LogManager.recordTyped2(this.category, "vod_theme_show", itemIdToV2, seqValue, detailData);
        }
        // The base log is written under the raw action after the typed event.
        LogManager.recordBaseLog(this.category, action, itemIdToV2, seqValue, detailData);
    }

    // Default-argument bridge: mask bit 0x8 set means the action was omitted and defaults to "exposure".
    public static void logVodThemePageDefault(WaterfallStreamLog waterfallStreamLog, Context context, int seq, WaterfallStreamItemModel itemModel, String action, int mask, Object marker) {
        waterfallStreamLog.logVodThemePage(context, seq, itemModel, (mask & 8) != 0 ? "exposure" : action);
    }

    /**
     * Writes a vod_show plus an "exposure" base log for each of the first four rank entries.
     * moduleSeq is the card's offset seq from logItemExposure. A null rank list logs nothing.
     */
    public final void logRankVodShow(Context context, int moduleSeq, WaterfallStreamItemModel itemModel) {
        List<WaterfallStreamItemModel.VodModel> rankData = itemModel.getRankData();
        if (rankData != null) {
            int index = 0;
            for (WaterfallStreamItemModel.VodModel vodModel : rankData) {
                int nextIndex = index + 1;
                // index turns negative only after integer wrap-around, in which case
                // throwIndexOverflow raises instead of logging with a bad index.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // only the first four entries of the rank list are reported
                if (index <= 3) {
                    // Example: six entries log seq 1 to 4. The loop still walks entries 5 and 6
                    // without logging them.
                    int advertId;
                    WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertData;
                    Integer advertUuid;
                    Integer entrySourceType = itemModel.getEntrySourceType();
                    // The advert id depends only on the card item, so every entry of one card logs
                    // the same value.
                    WaterfallStreamItemModel advertItem = (entrySourceType != null && entrySourceType.intValue() == 3) ? itemModel : null;
                    if (advertItem == null || (advertData = advertItem.getAdvertData()) == null || (advertUuid = advertData.getAdvertUuid()) == null) {
                        advertId = -1;
                    } else {
                        advertId = advertUuid.intValue();
                    }
                    // Rank entries take their uuid from getUuid, while theme entries use
                    // getVodUuid.
                    String vodUuid = vodModel.getUuid();
                    if (vodUuid == null) {
                        vodUuid = "";
                    }
                    LogVodShowClickLabelData rankListTabId = LogVodShowClickLabelData.createDef(context, vodUuid, vodModel.getVodType()).setRankListTabId(String.valueOf(itemModel.getSourceUuid()));
                    WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
                    LogVodShowClickLabelData withItemId = rankListTabId.setItemId(recommendData != null ? recommendData.getItemId() : null);
                    Integer labelSourceType = itemModel.getEntrySourceType();
                    LogLabelJsonData cardBhvTypeToV2 = withItemId.setEntrySourceType(toLogEntrySourceType(labelSourceType != null ? labelSourceType.intValue() : -1)).setCardBhvTypeToV2("2");
                    String moduleUuid = itemModel.getModuleUuid();
                    // seq is the entry's one-based index, and module seq is the card's seq, so
                    // entry 0 of a card at seq 3 logs module seq 3 and seq 1.
                    LogValueJsonData styleValue = LogFormatter.createLogValue(context).setModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(moduleSeq)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(nextIndex)).setStyle(ActionCodes.STYLE_WATERFALL);
                    LogDetailJsonData detailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
                    WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
                    LogDetailJsonData volcengineRequestId = detailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
                    WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
                    LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null);
                    WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
                    String itemId = recommendData4 != null ? recommendData4.getItemId() : null;
                    // rank_list_detail_seq repeats the card's seq, matching logRankClick.
                    LogDetailJsonData rankDetail = volcengineTransData.setItemId(itemId != null ? itemId : "").putDataV1("rank_list_tab_id", String.valueOf(itemModel.getSourceUuid())).putDataV1("rank_list_detail_seq", String.valueOf(moduleSeq));
                    Integer detailSourceType = itemModel.getEntrySourceType();
                    LogDetailJsonData advertUuid2 = rankDetail.setEntrySourceType(toLogEntrySourceType(detailSourceType != null ? detailSourceType.intValue() : -1)).setAdvertUuid(advertId);
                    // A card with four or more entries writes eight records here, besides the two
                    // from logRankEntry.
                    LogManager.recordTyped2(this.category, "vod_show", cardBhvTypeToV2, styleValue, advertUuid2);
                    LogManager.recordBaseLog(this.category, "exposure", cardBhvTypeToV2, styleValue, advertUuid2);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Same per-vod exposure as logRankVodShow, for the first four vods of a theme card. Unlike the
     * rank records, the details add no rank list fields. A null theme or vod list logs nothing.
     */
    public final void logThemeVodShow(Context context, int moduleSeq, WaterfallStreamItemModel itemModel) {
        WaterfallStreamItemModel.VodThemeModel vodThemeData = itemModel.getVodThemeData();
        if (vodThemeData != null) {
            List<WaterfallStreamItemModel.VodModel> vodList = vodThemeData.getVodList();
            if (vodList != null) {
                int index = 0;
                for (WaterfallStreamItemModel.VodModel vodModel : vodList) {
                    int nextIndex = index + 1;
                    // Negative only after integer wrap-around, which throwIndexOverflow turns into
                    // an exception.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    // only the first four entries of the theme are reported
                    if (index <= 3) {
                        int advertId;
                        WaterfallStreamItemModel.WaterfallStreamItemAdvertModel advertData;
                        Integer advertUuid;
                        Integer entrySourceType = itemModel.getEntrySourceType();
                        WaterfallStreamItemModel advertItem = (entrySourceType != null && entrySourceType.intValue() == 3) ? itemModel : null;
                        if (advertItem == null || (advertData = advertItem.getAdvertData()) == null || (advertUuid = advertData.getAdvertUuid()) == null) {
                            advertId = -1;
                        } else {
                            advertId = advertUuid.intValue();
                        }
                        // Theme entries take their uuid from getVodUuid, and a null uuid becomes
                        // "".
                        String vodUuid = vodModel.getVodUuid();
                        if (vodUuid == null) {
                            vodUuid = "";
                        }
                        // The theme's source uuid goes into the label as pthi uuid, one per entry.
                        LogVodShowClickLabelData vodSeq = LogVodShowClickLabelData.createDef(context, vodUuid, vodModel.getVodType()).setPthiUuid(String.valueOf(itemModel.getSourceUuid()));
                        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData = itemModel.getRecommendData();
                        LogVodShowClickLabelData withItemId = vodSeq.setItemId(recommendData != null ? recommendData.getItemId() : null);
                        Integer labelSourceType = itemModel.getEntrySourceType();
                        LogLabelJsonData cardBhvTypeToV2 = withItemId.setEntrySourceType(toLogEntrySourceType(labelSourceType != null ? labelSourceType.intValue() : -1)).setCardBhvTypeToV2("2");
                        String moduleUuid = itemModel.getModuleUuid();
                        // Example: a theme card at seq 5 logs its second vod with module seq 5 and
                        // seq 2.
                        LogValueJsonData styleValue = LogFormatter.createLogValue(context).setModuleId((moduleUuid == null || StringsKt.isBlank(moduleUuid)) ? this.moduleId : itemModel.getModuleUuid()).setModuleSeq(Integer.valueOf(moduleSeq)).setActualTabId(this.actualTabId).setVirtualTabId(this.virtualTabId).setTabId(this.tabId).setSeq(Integer.valueOf(nextIndex)).setStyle(ActionCodes.STYLE_WATERFALL);
                        LogDetailJsonData detailBase = LogFormatter.createLogDetail(context).setScm(itemModel.getScm()).setRecommendFieldId(this.recommendFieldId);
                        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData2 = itemModel.getRecommendData();
                        LogDetailJsonData volcengineRequestId = detailBase.setVolcengineRequestId(recommendData2 != null ? recommendData2.getRequestId() : null);
                        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData3 = itemModel.getRecommendData();
                        LogDetailJsonData volcengineTransData = volcengineRequestId.setVolcengineTransData(recommendData3 != null ? recommendData3.getTransData() : null);
                        WaterfallStreamItemModel.WaterfallStreamRecommendModel recommendData4 = itemModel.getRecommendData();
                        String itemId = recommendData4 != null ? recommendData4.getItemId() : null;
                        LogDetailJsonData detailWithItem = volcengineTransData.setItemId(itemId != null ? itemId : "");
                        Integer detailSourceType = itemModel.getEntrySourceType();
                        LogDetailJsonData advertUuid2 = detailWithItem.setEntrySourceType(toLogEntrySourceType(detailSourceType != null ? detailSourceType.intValue() : -1)).setAdvertUuid(advertId);
                        // Typed vod_show and base "exposure", one pair for each reported entry.
                        LogManager.recordTyped2(this.category, "vod_show", cardBhvTypeToV2, styleValue, advertUuid2);
                        LogManager.recordBaseLog(this.category, "exposure", cardBhvTypeToV2, styleValue, advertUuid2);
                    }
                    index = nextIndex;
                }
            }
        }
    }

    // Maps the item's entry source type to the value reported in the logs.
    public final int toLogEntrySourceType(int sourceType) {
        // Callers pass -1 for a missing entry source, which falls to the default and returns -1.
        // Values 0, 1, 2 become 1, 2, 4, and 3 stays 3. Any value above 3 also returns -1.
        switch (sourceType) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            default:
                return -1;
        }
    }

    public final void setHostContext(@Nullable Context context) {
        // Replaces only the context. bind sets it too, so a later bind overwrites this value.
        this.hostContext = context;
    }

    public final void setModuleId2(@NotNull String str) {
        // Overrides the module id from bind until the next bind with a non-null wrapper.
        this.moduleId = str;
    }

    public final void setModulePosition(int i) {
        // Overrides the module seq written by most records until the next bind.
        this.modulePosition = i;
    }

    public final void setRecommendFieldId2(@NotNull String str) {
        // Overrides the recommend field id from bind, which otherwise holds "" or the wrapper's
        // value.
        this.recommendFieldId = str;
    }

    public final void setTabId3(@NotNull String str) {
        // Applied to the value objects built after this call. Records already written keep the old
        // tab id.
        this.tabId = str;
    }

    public final void setVirtualTabId2(@NotNull String str) {
        // Applied to the value objects built after this call. Records already written keep the old
        // virtual tab id.
        this.virtualTabId = str;
    }

    @NotNull
    public final String getActualTabId() {
        return this.actualTabId;
    }

    @NotNull
    public final String getCategory() {
        return this.category;
    }

    @Nullable
    public final Context getHostContext() {
        return this.hostContext;
    }

    @NotNull
    public final String getModuleId() {
        return this.moduleId;
    }

    public final int getModulePosition() {
        return this.modulePosition;
    }

    @Override
    @NotNull
    public Context getContext() {
        // Prefers the host context from bind or setHostContext and falls back to the superclass
        // context while it is null.
        Context context = this.hostContext;
        if (context == null) {
            context = super.getContext();
        }
        return context;
    }

    @NotNull
    public final String getRecommendFieldId() {
        return this.recommendFieldId;
    }

    @NotNull
    public final String getTabId() {
        return this.tabId;
    }

    @NotNull
    public final String getVirtualTabId() {
        return this.virtualTabId;
    }

    public final void clearExposed() {
        // Empties the dedupe set so that the next logItemExposure for each position logs again
        // and, for ad items, counts another show.
        this.exposedPositions.clear();
    }

    public final void setActualTabId2(@NotNull String str) {
        // Also read by logItemClick, which copies it into the parent log bean as the parent actual
        // tab id.
        this.actualTabId = str;
    }

    public final void setCategory(@NotNull String str) {
        // Applies to every record written after this call, including the internal ad reports.
        this.category = str;
    }
}

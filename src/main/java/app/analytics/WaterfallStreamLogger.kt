/*
 * Records analytics for cards in a waterfall stream: vod cards, rank list cards and vod theme
 * cards, for both exposures and clicks. bindModule stores the module state: context, module uuid,
 * module position and how positions become seqs. Every log call reads that state together with the
 * tab ids and parentCategory, which are set from outside, so all of these should be set before
 * logging. logExposure skips positions it has already logged and then picks per-type helpers by
 * styleType, while logClick picks helpers by styleType and then starts a parent page log bean.
 * Each helper builds a label, value and detail object and sends them through LogManager.logEvent
 * and LogManager.logAction; ad-sourced cards also update per-ad show counters in AdBrandCache.
 */
package app.analytics

import android.content.Context

import com.veldato.maiduidui.db.entity.AdBrandLimitBean
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel
import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.PageLogHelper
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.bean.AdInternalLogBean

import app.common.WaterfallAdvertLogic
import app.util5.DateUtils2
import app.common2.ThreadPoolManager

import cache.AdBrandCache

import app.navigation.MddRouter
import com.veldato.maiduidui.log.LogManager

/**
 * Logger for waterfall stream cards
 *
 * Logs: vod_click, vod_show, vod_theme_click, vod_theme_show, vod_theme_page_click,
 *       rank_list_tab_click, rank_list_tab_show, more_rank_list_enter_click
 * Exposure is logged once per position until the positions are cleared
 */
class WaterfallStreamLogger : ContextProvider() {

    /**
     * Returns the context bound by bindModule when one is set, otherwise the one from the
     * ContextProvider superclass.
     */
    override fun getContext(): Context {
        return logContext ?: super.getContext()
    }

    /**
     * Set only by bindModule. Every log helper receives this value as its context argument, so it
     * is null until bindModule runs with a non-null context.
     */
    var logContext: Context? = null
    /**
     * Positions already logged by logExposure. A position stays here, and its exposure is skipped,
     * until clearExposedPositions runs. A list that reloads different cards into the same
     * positions must clear this first, or those cards go unlogged.
     */
    private val exposedPositions = mutableSetOf<Int>()

    /**
     * Fallback module id, used whenever a model's own moduleUuid is null, empty or blank.
     */
    var moduleUuid = ""
    /**
     * Sent as the module seq on most events exactly as bindModule stored it, with no zero-based
     * shifting.
     */
    var moduleItemPosition = 0
    /**
     * Stays "-1" until bindModule runs; bindModule stores "" when the wrapper has no value.
     */
    var recommendFieldId = "-1"

    // When false, positions are shifted by one to get the seq
    private var isZeroBasedSeq = false

    // Parent category of the current page
    var parentCategory = ""

    /**
     * Builds the advert key on the calling thread and runs the cache update on the
     * ThreadPoolManager pool. Any exception thrown while submitting is swallowed, so a failed
     * submit drops only this one count.
     */
    fun reportAdShow(model: WaterfallStreamItemModel.WaterfallStreamItemAdvertModel?) {
        val advertKey = WaterfallAdvertLogic.buildAdvertKey(model)
        try {
            ThreadPoolManager.getInstance().execute { updateAdBrandLimit(advertKey) }
        } catch (e: Exception) {}
    }

    companion object {
        const val LOG_TAG = "WaterfallStreamLog"

        /**
         * Keeps per-ad show counters for the current day and hour. Example: last show today at
         * 08:40, now 09:15, day count 3, hour count 2: the hour count resets, so the day count
         * becomes 4 and the hour count 1. If the last show was yesterday, both counts reset and
         * become 1.
         */
        @JvmStatic
        private fun updateAdBrandLimit(uuid: String) {
            val bean = AdBrandCache.getInstance().findByKey(uuid)
            val ts = System.currentTimeMillis()
            // The first show for a key creates the row with both counters at 1 and no reset
            // checks.
            if (bean == null) {
                AdBrandCache.getInstance().insert(AdBrandLimitBean().apply {
                    setUuid(uuid); setUpdateTime(ts); setDayTime(1); setHourTime(1); setLastShowTime(ts)
                })
            } else {
                // A new day clears both counters; the hour check below covers the case of the same
                // day with a new hour.
                if (!DateUtils2.isSameDay(ts, bean.getLastShowTime())) { bean.setDayTime(0); bean.setHourTime(0) }
                if (!DateUtils2.isSameHour(ts, bean.getLastShowTime())) bean.setHourTime(0)
                bean.setUpdateTime(ts); bean.setDayTime(bean.getDayTime() + 1)
                bean.setHourTime(bean.getHourTime() + 1); bean.setLastShowTime(ts)
                AdBrandCache.getInstance().update(bean)
            }
        }
    }

    /**
     * These three tab ids stay "-1" unless assigned from outside, because nothing in this class
     * sets them, and every value object carries them.
     */
    var tabId = "-1"

    var virtualTabId = "-1"

    var actualTabId = "-1"

    /** 映射 EntrySourceType */
    fun mapEntrySourceType(old: Int): Int = when (old) {
        // Callers turn a null entry source into -1 with an elvis, and every value outside 0 to 3
        // yields -1. For example, 2 maps to 4 while 3 maps to itself.
        0 -> 1
        1 -> 2
        2 -> 4
        3 -> 3
        else -> -1
    }

    /**
     * Bind module data and context for logging
     */
    fun bindModule(context: Context?, isFromZero: Boolean, modelBean: ModuleDataWrapper?) {
        // A null wrapper leaves all earlier state unchanged, including the previous context.
        if (modelBean == null) {
            return
        }

        (modelBean.recommendFieldId ?: "").let { recommendFieldId = it }
        moduleItemPosition = modelBean.moduleItemPosition
        this.logContext = context
        // Decides how later calls turn a position into a seq: false means position 0 is logged as
        // seq 1.
        isZeroBasedSeq = isFromZero
        moduleUuid = modelBean.uuid
        // parentCategory is set externally
    }

    /**
     * Log click event for a card item
     * @param styleType Card type: 0/1=vod, 2=rank list, 3=vod theme, -10003=rank item, -10004=vod theme item
     * @param position Position in list
     * @param model WaterfallStreamItemModel to log
     */
    fun logClick(styleType: Int, position: Int, model: WaterfallStreamItemModel, mddRouteLogInfo: RouteLogInfo?, seq: Int) {
        // For vod styles 0 and 1 the raw position is passed, because logVodItem shifts it itself;
        // theme and rank cards get the already shifted value.
        var outerSeq = if (isZeroBasedSeq) position else position + 1
        when (styleType) {
            1 -> logVodItem(logContext, position, model, "click", mddRouteLogInfo)
            3 -> logVodThemePage(logContext, outerSeq, model, "click")
            2 -> logRankListTab(logContext, outerSeq, model, "click")
            0 -> logVodItem(logContext, position, model, "click", mddRouteLogInfo)
            -10003 -> {
                // For inner rank and theme item clicks, the parent seq is position plus one
                // whatever isZeroBasedSeq is, while the seq argument carries the card's own seq
                // for the helper to shift. An unknown styleType logs nothing here but still starts
                // the parent bean below.
                outerSeq = position + 1
                logRankItemClick(logContext, position, model, seq)
            }
            -10004 -> {
                outerSeq = position + 1
                logVodThemeItemClick(logContext, position, model, seq)
            }
        }

        // Fill and begin the parent log bean (using outer seq)
        val bean = PageLogHelper.resetPageLogWithBlockInfo(logContext)
        bean?.apply {
            // Falls back to the bound moduleUuid when the model's id is null, empty or blank.
            this.setParentModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) this@WaterfallStreamLogger.moduleUuid else model.moduleUuid)
            this.setParentSeq(outerSeq)
            this.setParentCategory(this@WaterfallStreamLogger.parentCategory)
            this.setParentActualTabId(this@WaterfallStreamLogger.actualTabId)
            this.setScm(model.scm)
            this.setRecommendFieldId(this@WaterfallStreamLogger.recommendFieldId)
            this.setItemId(model.recommendData?.itemId)
            this.parentItemId = model.recommendData?.itemId
            this.setRequestId(model.recommendData?.requestId)
            this.setTransData(model.recommendData?.transData)
            // begin runs only after every parent field has been set.
            this.begin()
        }
    }

    /**
     * Log exposure event for a card item
     * @param position Position in list
     * @param model WaterfallStreamItemModel to log
     */
    fun logExposure(position: Int, model: WaterfallStreamItemModel) {
        // Checked before any logging, so a card that is bound again at the same position, for
        // example while scrolling, logs its exposure once.
        if (exposedPositions.contains(position)) {
            return
        }
        exposedPositions.add(position)

        // Example: with isZeroBasedSeq false, position 4 logs seq 5.
        val seq = if (isZeroBasedSeq) position else position + 1
        when (model.styleType) {
            // Vod cards build route log info from the card's mdd url and pass the raw position;
            // logVodItem computes the seq.
            1 -> logVodItem(logContext, position, model, mddRouteLogInfo = MddRouter.buildLogInfo(model.mddUrl, null, null))
            3 -> {
                // Theme and rank cards log the card itself and then its leading entries, both with
                // the shifted seq.
                logVodThemePage(logContext, seq, model)
                logVodThemeItemShow(logContext, seq, model)
            }
            2 -> {
                logRankListTab(logContext, seq, model)
                logRankListShow(logContext, seq, model)
            }
            0 -> logVodItem(logContext, position, model, mddRouteLogInfo = MddRouter.buildLogInfo(model.mddUrl, null, null))
        }
        // Elvis binds tighter than ==, so this reads (entrySourceType ?: -1) == 3. An ad-sourced
        // card that has advert data bumps the brand show counters, whatever its style.
        if (model.entrySourceType ?: -1 == 3 && model.advertData != null) {
            reportAdShow(model.advertData)
        }
    }

    /**
     * Call this whenever positions stop matching the cards already exposed, such as on a reload.
     */
    fun clearExposedPositions() {
        exposedPositions.clear()
    }

    fun logRankItemClick(context: Context?, position: Int, model: WaterfallStreamItemModel, seq: Int) {
        // inner is the clicked entry's one-based place in the rank, and iSeq is the card's seq
        // shifted like other seqs. Example: position 2, seq 0 and isZeroBasedSeq false give inner
        // 3 and iSeq 1.
        val inner = position + 1; val iSeq = if (isZeroBasedSeq) seq else seq + 1
        // The advert uuid is read only for ad-sourced cards; other cards, and ads without a uuid,
        // log -1.
        val itemId = if (model.entrySourceType ?: -1 == 3) model else null; val adId = itemId?.advertData?.advertUuid ?: -1
        // Reads the rank entry at the clicked position; a null rank list yields an empty uuid and
        // vodType -1.
        val r = LogVodShowClickLabelData.createDef(context, model.rankData?.get(position)?.uuid ?: "", model.rankData?.get(position)?.vodType ?: -1).setRankListTabId(model.sourceUuid.toString()).setItemId(model.recommendData?.itemId).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setCardBhvTypeToV2("2")
        val r2 = LogFormatter.createLogValue(context).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(iSeq).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(inner).setStyle(ActionCodes.CODE_STATUS_20)
        val r3 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "").putDataV1("rank_list_tab_id", model.sourceUuid.toString()).putDataV1("rank_list_detail_seq", iSeq.toString()).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setAdvertUuid(adId)
        // The first pair logs the clicked entry as vod_click, with the card seq as module seq and
        // the entry's place as seq.
        LogManager.logEvent(parentCategory, "vod_click", r, r2, r3); LogManager.logAction(parentCategory, "click", r, r2, r3)

        // The second pair logs the same click as rank_list_tab_click on the card, now with iSeq as
        // seq and moduleItemPosition as module seq.
        val r4 = LogFormatter.createLogLabel(context, 1).setSecondActionTypeToV2(11).putParam0("rank_list_tab_id", "${model.sourceUuid}").setCardBhvTypeToV2("1").setItemIdToV2(model.recommendData?.itemId)
        val r5 = LogFormatter.createLogValue(context).setSeq(iSeq).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(moduleItemPosition).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId)
        val r6 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "").putDataV1("rank_list_tab_id", model.sourceUuid.toString()).putDataV1("rank_list_detail_seq", iSeq.toString())
        LogManager.logEvent(parentCategory, "rank_list_tab_click", r4, r5, r6); LogManager.logAction(parentCategory, "click", r4, r5, r6)
    }

    /**
     * position is the card seq, already shifted by the caller; it is logged both as module seq and
     * as rank_list_detail_seq.
     */
    fun logRankListShow(context: Context?, position: Int, model: WaterfallStreamItemModel) {
        // Indices 0 to 3 pass, so at most the first four entries are logged, each with seq equal
        // to index plus one. A null rank list logs nothing.
        model.rankData?.forEachIndexed { index, item -> if (index <= 3) {
            val inner = index + 1
            val itemId2 = if (model.entrySourceType ?: -1 == 3) model else null; val adId2 = itemId2?.advertData?.advertUuid ?: -1
            val r = LogVodShowClickLabelData.createDef(context, item.uuid ?: "", item.vodType).setRankListTabId(model.sourceUuid.toString()).setItemId(model.recommendData?.itemId).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setCardBhvTypeToV2("2")
            val r2 = LogFormatter.createLogValue(context).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(position).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(inner).setStyle(ActionCodes.CODE_STATUS_20)
            val r3 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "").putDataV1("rank_list_tab_id", model.sourceUuid.toString()).putDataV1("rank_list_detail_seq", position.toString()).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setAdvertUuid(adId2)
            LogManager.logEvent(parentCategory, "vod_show", r, r2, r3); LogManager.logAction(parentCategory, "exposure", r, r2, r3)
        } }
    }

    /**
     * position is logged as the seq unchanged, so callers pass an already shifted seq. Only
     * "click" selects action type 20 and more_rank_list_enter_click; any other name logs
     * rank_list_tab_show, while logAction always gets eventName as passed.
     */
    fun logRankListTab(context: Context?, position: Int, model: WaterfallStreamItemModel, eventName: String = "exposure") {
        val act = if (eventName == "click") 20 else 11
        val r = LogFormatter.createLogLabel(context, 1).putParam0("rank_list_tab_id", "${model.sourceUuid}").setItemIdToV2(model.recommendData?.itemId ?: "").setCardBhvTypeToV2("1").setSecondActionTypeToV2(act)
        val r2 = LogFormatter.createLogValue(context).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(moduleItemPosition).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(position)
        val r3 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "")
        if (eventName == "click") LogManager.logEvent(parentCategory, "more_rank_list_enter_click", r, r2, r3) else LogManager.logEvent(parentCategory, "rank_list_tab_show", r, r2, r3)
        LogManager.logAction(parentCategory, eventName, r, r2, r3)
    }

    /**
     * Follows logRankItemClick for theme cards. The entry is read from the theme's vod list at
     * position and keyed by pthi_uuid.
     */
    fun logVodThemeItemClick(context: Context?, position: Int, model: WaterfallStreamItemModel, seq: Int) {
        val inner = position + 1; val iSeq = if (isZeroBasedSeq) seq else seq + 1
        val itemId = if (model.entrySourceType ?: -1 == 3) model else null; val adId = itemId?.advertData?.advertUuid ?: -1
        val r = LogVodShowClickLabelData.createDef(context, model.vodThemeData?.vodList?.get(position)?.vodUuid ?: "", model.vodThemeData?.vodList?.get(position)?.vodType ?: -1).setPthiUuid(model.sourceUuid.toString()).setItemId(model.recommendData?.itemId).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setCardBhvTypeToV2("2")
        val r2 = LogFormatter.createLogValue(context).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(iSeq).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(inner).setStyle(ActionCodes.CODE_STATUS_20)
        val r3 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "").setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setAdvertUuid(adId)
        LogManager.logEvent(parentCategory, "vod_click", r, r2, r3); LogManager.logAction(parentCategory, "click", r, r2, r3)

        // The card-level pair logs vod_theme_click with label type 2, second action type 4 and a
        // fixed advert_id of "-1".
        val r4 = LogFormatter.createLogLabel(context, 2).setSecondActionTypeToV2(4).putParam0("pthi_uuid", "${model.sourceUuid}").putParam1("advert_id", "-1").setCardBhvTypeToV2("1").setItemIdToV2(model.recommendData?.itemId)
        val r5 = LogFormatter.createLogValue(context).setSeq(iSeq).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(moduleItemPosition).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId)
        val r6 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "")
        LogManager.logEvent(parentCategory, "vod_theme_click", r4, r5, r6); LogManager.logAction(parentCategory, "click", r4, r5, r6)
    }

    /**
     * Like logRankListShow, this logs at most the first four entries with the card seq as module
     * seq, but the detail carries no rank_list fields.
     */
    fun logVodThemeItemShow(context: Context?, position: Int, model: WaterfallStreamItemModel) {
        model.vodThemeData?.vodList?.forEachIndexed { index, item -> if (index <= 3) {
            val inner = index + 1
            val itemId3 = if (model.entrySourceType ?: -1 == 3) model else null; val adId3 = itemId3?.advertData?.advertUuid ?: -1
            val r = LogVodShowClickLabelData.createDef(context, item.vodUuid ?: "", item.vodType).setPthiUuid(model.sourceUuid.toString()).setItemId(model.recommendData?.itemId).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setCardBhvTypeToV2("2")
            val r2 = LogFormatter.createLogValue(context).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(position).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(inner).setStyle(ActionCodes.CODE_STATUS_20)
            val r3 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "").setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setAdvertUuid(adId3)
            LogManager.logEvent(parentCategory, "vod_show", r, r2, r3); LogManager.logAction(parentCategory, "exposure", r, r2, r3)
        } }
    }

    /**
     * Unlike the theme and rank helpers, this takes the raw position and shifts it here.
     */
    fun logVodItem(context: Context?, position: Int, model: WaterfallStreamItemModel, eventName: String = "exposure", mddRouteLogInfo: RouteLogInfo?) {
        val seq = if (isZeroBasedSeq) position else position + 1
        val mId = if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid
        val itemId4 = if (model.entrySourceType ?: -1 == 3) model else null; val adId4 = itemId4?.advertData?.advertUuid ?: -1
        val r = LogVodShowClickLabelData.createDef(context, model.vodInfoVo?.uuid ?: "", mddRouteLogInfo).setItemId(model.recommendData?.itemId).setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setAdvertUuid(adId4)
        // The vod count is added only when positive, so a missing vodInfoVo or a zero count leaves
        // it unset.
        val num = model.vodInfoVo?.num ?: 0; if (num > 0) r.setVodNum(num)
        val r2 = LogFormatter.createLogValue(context).setModuleId(mId).setModuleSeq(moduleItemPosition).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(seq).setStyle(ActionCodes.CODE_STATUS_20)
        val r3 = LogFormatter.createLogDetail(context).setScm(model.scm).setRecommendFieldId(recommendFieldId).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setItemId(model.recommendData?.itemId ?: "").setEntrySourceType(mapEntrySourceType(model.entrySourceType ?: -1)).setAdvertUuid(adId4)
        // Only "click" maps to vod_click; any other name, including the default "exposure", logs
        // vod_show.
        LogManager.logEvent(parentCategory, if (eventName == "click") "vod_click" else "vod_show", r, r2, r3)
        LogManager.logAction(parentCategory, eventName, r, r2, r3)
        // The extra internal ad report runs only for ad-sourced cards. A null context or missing
        // advert data returns here, after the regular events have already been sent.
        if (model.entrySourceType != null) { val et = model.entrySourceType!!; if (et == 3) { val ctx = context ?: return; val ad = model.advertData ?: return
            val aaId = adId4.toString(); val mddId = mddRouteLogInfo?.routeId; val mddLabel = mddRouteLogInfo?.logValue
            // A missing or blank request id and a missing position uuid are each sent as "-1".
            val reqId = ad.requestId?.takeUnless { it.isBlank() } ?: "-1"; val spaId = ad.positionUuid?.toString() ?: "-1"
            val adInternalLog = AdInternalLogBean(aaId, 0, 0, mddId, mddLabel, reqId, 10, "-1", spaId)
            adInternalLog.showStyle = 1; adInternalLog.seq = seq; adInternalLog.moduleId = mId; adInternalLog.autoSkip = "0"
            // A click goes to the click report; any other event name goes to the show report.
            if (eventName == "click") AdInternalLogReporter.reportClickSimple(ctx, parentCategory, adInternalLog, null)
            else AdInternalLogReporter.reportShow(ctx, parentCategory, adInternalLog, null)
        } }
    }

    /**
     * position is logged as the seq unchanged. "click" selects action type 19 and
     * vod_theme_page_click; any other name selects 4 and vod_theme_show.
     */
    fun logVodThemePage(context: Context?, position: Int, model: WaterfallStreamItemModel, eventName: String = "exposure") {
        val act = if (eventName == "click") 19 else 4
        val r = LogFormatter.createLogLabel(context, 2).putParam0("pthi_uuid", "${model.sourceUuid}").putParam1("advert_id", "-1").setCardBhvTypeToV2("1").setSecondActionTypeToV2(act).setItemIdToV2(model.recommendData?.itemId ?: "")
        val r2 = LogFormatter.createLogValue(context).setModuleId(if (model.moduleUuid.isNullOrEmpty() || model.moduleUuid.isNullOrBlank()) moduleUuid else model.moduleUuid).setModuleSeq(moduleItemPosition).setActualTabId(actualTabId).setVirtualTabId(virtualTabId).setTabId(tabId).setSeq(position)
        val r3 = LogFormatter.createLogDetail(context).setVolcengineRequestId(model.recommendData?.requestId).setVolcengineTransData(model.recommendData?.transData).setScm(model.scm).setRecommendFieldId(recommendFieldId).setItemId(model.recommendData?.itemId ?: "")
        if (eventName == "click") LogManager.logEvent(parentCategory, "vod_theme_page_click", r, r2, r3) else LogManager.logEvent(parentCategory, "vod_theme_show", r, r2, r3)
        LogManager.logAction(parentCategory, eventName, r, r2, r3)
    }

}

/*
 * Builds and sends video analytics events for one list, either a theme list (type 0) or a rank tab
 * (type 1), identified by a single uuid. logClick and logShow turn an item and its zero-based
 * position into label, value and detail records. Each event is then sent twice through LogManager:
 * once as a named label log and once as a generic click or exposure base log. Exposure is
 * deduplicated per position in shownSeqs, which keeps its entries across calls until
 * clearShownSeqs runs.
 */
package app.analytics

import android.content.Context
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel
import com.veldato.maiduidui.libs.repository.model.VodItemModel
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.PageLogHelper
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData
import com.veldato.maiduidui.log.LogManager

/**
 * 影片埋点上报工具类
 * 
 * 通过 type 参数区分排行榜和专辑主题场景：
 * - type=0: 专辑主题日志埋点（theme）
 * - type=1: 排行榜日志埋点（rank）
 */
class VodLogReporter(
    private val mContext: Context,
    private val type: Int,
    private val uuid: String,
    private val parentSeq: Int,
    private val parentModuleId: String,
    private val category: String
) : ContextProvider() {

    override fun getContext(): Context = mContext

    /**
     * Raw zero-based positions already reported by logShow; add returns false for a position
     * already present, and that is what stops a repeat exposure.
     */
    private val shownSeqs = linkedSetOf<Int>()

    // ==================== 公共方法 ====================

    /**
     * 点击日志上报
     */
    fun logClick(
        mod: VodItemModel?,
        data: VodThemeListItemModel?,
        seq: Int
    ) {
        // Logged positions are one-based: the item at index 0 is reported with seq 1, both in the
        // page tag data and in the value log.
        val mSeq = seq + 1

        // Skipped entirely when no tag data is found for the context; begin() runs only after the
        // parent fields are set.
        PageLogHelper.getTagLogData(context)?.apply {
            setParentModuleId(this@VodLogReporter.parentModuleId)
            setParentSeq(mSeq)
            setParentCategory(this@VodLogReporter.category)
            begin()
        }

        val labelLog: LogLabelJsonData?
        val detailJsonData: LogDetailJsonData?
        when (type) {
            // Theme items take their uuid and type from data and ignore mod, so a null data gives
            // a null vod uuid and type -1. The rank branch reads mod instead and also writes uuid
            // into the detail as rank_list_tab_id.
            0 -> {
                labelLog = LogVodShowClickLabelData.createDef(
                    context, data?.vodUuid, data?.vodType ?: -1
                ).setPthiUuid(uuid)
                    .setCardBhvTypeToV2("2")
                detailJsonData = LogFormatter.createLogDetail(context)
            }

            1 -> {
                labelLog = LogVodShowClickLabelData.createDef(
                    context, mod?.uuid, mod?.vodType ?: -1
                ).setRankListTabId(uuid)
                    .setCardBhvTypeToV2("2")
                detailJsonData = LogFormatter.createLogDetail(context).putDataV1("rank_list_tab_id", uuid)
            }

            else -> {
                // Any other type still sends both events, with null label and detail records.
                labelLog = null
                detailJsonData = null
            }
        }
        val valueLog = LogFormatter.createLogValue(context).setSeq(mSeq).setStyle(ActionCodes.CODE_STATUS_20)

        LogManager.addLabelLog2(category, "vod_click", labelLog, valueLog, detailJsonData)
        LogManager.addBaseLog(category, "click", labelLog, valueLog, detailJsonData)
    }

    /**
     * 曝光日志上报
     */
    fun logShow(
        mod: VodItemModel?,
        data: VodThemeListItemModel?,
        seq: Int
    ) {
        val mSeq = seq + 1
        // Deduplication uses the raw seq, not mSeq, and returns before any record is built;
        // calling logShow(.., 3) twice sends one exposure with seq 4.
        if (!shownSeqs.add(seq)) return

        val labelLog: LogLabelJsonData?
        val detailJsonData: LogDetailJsonData?
        when (type) {
            0 -> {
                labelLog = LogVodShowClickLabelData.createDef(
                    context, data?.vodUuid, data?.vodType ?: -1
                ).setPthiUuid(uuid)
                    .setCardBhvTypeToV2("2")
                detailJsonData = LogFormatter.createLogDetail(context)
            }

            1 -> {
                labelLog = LogVodShowClickLabelData.createDef(
                    context, mod?.uuid, mod?.vodType ?: -1
                )
                    .setRankListTabId(uuid)
                    .setCardBhvTypeToV2("2")
                detailJsonData = LogFormatter.createLogDetail(context).putDataV1("rank_list_tab_id", uuid)
            }

            else -> {
                labelLog = null
                detailJsonData = null
            }
        }
        val valueLog = LogFormatter.createLogValue(context).setSeq(mSeq).setStyle(ActionCodes.CODE_STATUS_20)

        LogManager.addLabelLog2(category, "vod_show", labelLog, valueLog, detailJsonData)
        // Exposure is reported once per position. Positions already shown are skipped until
        // clearShownSeqs() is called.
        LogManager.addBaseLog(category, "exposure", labelLog, valueLog, detailJsonData)
    }

    // ==================== Rank-only 方法 ====================

    /**
     * 排行榜tab的曝光日志上报
     */
    fun logRankListShow() {
        // Sent on every call with no deduplication, unlike logShow.
        val labelLog = LogFormatter.createLogLabel(context, 1).putParam0("rank_list_tab_id", uuid)
            .setSecondActionTypeToV2(11)
            .setCardBhvTypeToV2("1")
        val valueLog = LogFormatter.createLogValue(context)
        val detailJsonData = LogFormatter.createLogDetail(context)

        LogManager.addLabelLog2(category, "rank_list_tab_show", labelLog, valueLog, detailJsonData)
        LogManager.addBaseLog(category, "exposure", labelLog, valueLog, detailJsonData)
    }

    // ==================== Theme-only 方法 ====================

    /**
     * theme script show log
     */
    fun logThemeShow() {
        // Sent on every call like logRankListShow; advert_id is always -1.
        val labelLog = LogFormatter.createLogLabel(context, 2).putParam0("pthi_uuid", uuid ?: "")
            .putParam1("advert_id", "-1")
            .setSecondActionTypeToV2(4)
            .setCardBhvTypeToV2("1")
        val valueLog = LogFormatter.createLogValue(context)
        val detailJsonData = LogFormatter.createLogDetail(context)

        LogManager.addLabelLog2(category, "vod_theme_show", labelLog, valueLog, detailJsonData)
        LogManager.addBaseLog(category, "exposure", labelLog, valueLog, detailJsonData)
    }

    /**
     * 清空已上报曝光记录
     */
    fun clearShownSeqs() {
        shownSeqs.clear()
    }
}

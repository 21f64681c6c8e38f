/*
 * Sends internal ad events (click, close, logo close, play and show) to LogManager. Each report
 * method flattens AdInternalLogBean fields into a positional param string and a ten-slot detail
 * string through LogFormatter, builds an extra JSON of optional fields, and calls
 * LogManager.addLog with the event name. Show always builds a second, labelled log; click does so
 * only when isOldReport is true. That labelled log carries numbered params, two action types, a
 * target media id resolved from a RouteLogInfo and the timing values, and goes out through
 * addBaseLog. The object keeps no state between calls, and isGifOrSvga is a standalone URL check.
 */
package app.analytics

import android.content.Context
import android.text.TextUtils
import app.playback.AdTimer
import com.veldato.maiduidui.libs.router.model.RouteLogInfo
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.model.bean.AdInternalLogBean
import org.json.JSONObject
import java.util.Locale
import kotlin.math.abs

/**
 * 广告内部相关日志上报类
 * 
 * 功能说明：
 * - 上报广告相关的日志数据（点击、关闭、Logo 关闭、播放、显示）
 * - 参数构建统一由 LogFormatter 处理
 * 
 * 应用场景：广告点击、关闭、播放、显示等场景
 * 
 */
object AdInternalLogReporter {

    const val TAG = "AdInternalLog"

    /**
     * 简化版点击上报（只需传入 timeJson）
     *
     * @param context 上下文
     * @param logicCategory 业务类别
     * @param adInternalLogBean 广告日志数据模型
     * @param timeJson 播放进度时间信息（JSON 格式，可选）
     */
    fun reportClickSimple(
        context: Context,
        logicCategory: String,
        adInternalLogBean: AdInternalLogBean,
        timeJson: String? = "-1"
    ) {
        // Passes "-1" for switchExpandFieldJson, so no extension fields are copied. It passes true
        // for isOldReport, so the labelled "click" log is sent as well.
        reportClick(context, logicCategory, adInternalLogBean, timeJson, "-1", true)
    }

    /**
     * 点击上报-使用 AdInternalLogBean
     *
     * 功能说明：
     * - 用于上报广告点击事件
     * - 自动解析 timeJson 提取播放进度字段
     *
     * @param context 上下文
     * @param logicCategory 业务类别
     * @param adInternalLogBean 广告日志数据模型
     * @param timeJson 播放进度时间信息（JSON 格式，可选，如：{"ad_internal_start_time":1234}）
     * @param switchExpandFieldJson 扩展字段（JSON 格式，可选）
     * @param isOldReport 是否需要上报旧版本标签（true=上报，false=不上报）
     */
    fun reportClick(
        context: Context,
        logicCategory: String,
        adInternalLogBean: AdInternalLogBean,
        timeJson: String? = "-1",
        switchExpandFieldJson: String? = "-1",
        isOldReport: Boolean = true,
    ) {
        // 将showStyle映射为renderType
        val renderType = when (adInternalLogBean.showStyle) {
            // Maps showStyle to renderType: 0 becomes 2, 1 stays 1, 2 becomes 3, and any other
            // value becomes -1. For example, showStyle 2 puts 3 in the ninth param slot and "3" in
            // label param8. The same mapping is repeated in reportClose, reportLogoClose and
            // reportShow, and all four must change together.
            0 -> 2
            1 -> 1
            2 -> 3
            else -> -1  // 未知类型
        }
        // The param string is positional, so these 15 values must keep this order, with renderType
        // ninth and autoSkip last. Close sends 14 values without autoSkip, logo close sends 12
        // without the episode fields, and show sends 13 without showTime and autoSkip.
        val param = LogFormatter.joinObjects15(
            adInternalLogBean.uuid,
            adInternalLogBean.adType,
            adInternalLogBean.promotionType,
            adInternalLogBean.skipType,
            adInternalLogBean.skipParam,
            adInternalLogBean.requestId,
            adInternalLogBean.internalAdType,
            adInternalLogBean.videoUUid,
            renderType,
            adInternalLogBean.dropTag,
            adInternalLogBean.showTime,
            adInternalLogBean.episodeNum,
            adInternalLogBean.episodeUuid,
            adInternalLogBean.experimentalGroupUuid,
            adInternalLogBean.autoSkip
        )
        // TS 视频使用 "-1"，GIF 使用 "61"，其他使用 "62"
        val type = when {
            // isTsVideo is checked first, so a TS video also flagged as GIF still gets "-1". isGif
            // is compared with true, so a null isGif falls through to "62".
            adInternalLogBean.isTsVideo -> "-1"
            adInternalLogBean.isGif == true -> "61"  // GIF
            else -> "62"
        }
        // Detail layout: slots one and seven are fixed "-1", slot six is the style type and slot
        // ten is resourceId. seq and moduleSeq are turned into strings because this joiner takes
        // only strings.
        val detail = LogFormatter.joinStrings10(
            "-1",
            adInternalLogBean.tabId,
            adInternalLogBean.seq.toString(),
            adInternalLogBean.moduleId,
            adInternalLogBean.moduleSeq.toString(),
            type,
            "-1",
            adInternalLogBean.virtualTabId,
            adInternalLogBean.actualTabId,
            adInternalLogBean.resourceId
        )
        
        // 使用 putValue 添加扩展字段（统一处理 JSON 字符串解析）
        val logParams = LogFormatter.newLogJsonBuilder()
        
        // 处理扩展字段（switchExpandFieldJson）
        if (switchExpandFieldJson != null && switchExpandFieldJson != "-1") {
            // Malformed switchExpandFieldJson is skipped, and the logs below are still sent.
            try {
                // Parsing happens inside the try, so malformed JSON only drops the extension
                // fields, and the click log is still sent.
                val dataMap = JSONObject(switchExpandFieldJson)
                val dataKeySet = dataMap.keys()
                while (dataKeySet.hasNext()) {
                    // Each key is copied with its raw value through putValue. If an exception is
                    // thrown partway through, the keys already copied stay in logParams. These
                    // keys are added before the timing fields and experimental_group_name.
                    val next = dataKeySet.next() as String
                    logParams.putValue(next, dataMap[next])
                }
            } catch (e: Exception) {
                // JSON 解析失败，忽略扩展字段
            }
        }
        
        // 处理 timeJson 字段，如果有数据则添加到 extra
        var adInternalStartTime = -1
        // These defaults of -1 survive when timeJson is null, is "-1", is malformed or lacks a
        // key. They are declared outside the try because the labelled log below reads them too.
        var adInternalEndTime = -1
        var adinternalShowTime = -1
        if (timeJson != null && timeJson != "-1") {
            // 尝试从 timeJson 中提取关键字段（使用 try-catch 处理异常）
            try {
                val dataMap = JSONObject(timeJson)
                if (dataMap.has("ad_internal_start_time")) {
                    // getInt throws when a value cannot be read as an int. The fields parsed
                    // before it keep their values, and the rest stay -1. For
                    // {"ad_internal_start_time":5,"ad_internal_end_time":"x"}, start is 5 and both
                    // end and show are -1.
                    adInternalStartTime = dataMap.getInt("ad_internal_start_time")
                    logParams.putInt("ad_internal_start_time", adInternalStartTime)
                } else {
                    adInternalStartTime = -1
                }
                if (dataMap.has("ad_internal_end_time")) {
                    adInternalEndTime = dataMap.getInt("ad_internal_end_time")
                    logParams.putInt("ad_internal_end_time", adInternalEndTime)
                } else {
                    adInternalEndTime = -1
                }
                if (dataMap.has("ad_internal_show_time")) {
                    adinternalShowTime = dataMap.getInt("ad_internal_show_time")
                    // In a click report, the value read from ad_internal_show_time is written
                    // under ad_internal_click_time, both here and in the labelled log.
                    logParams.putInt("ad_internal_click_time", adinternalShowTime)
                } else {
                    adinternalShowTime = -1
                }
            } catch (e: Exception) {
                // JSON 解析失败，保留已解析的值
            }
        }
        
        // 添加实验组名称（如果存在）
        if (!TextUtils.isEmpty(adInternalLogBean.experimentalGroupName)) {
            // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty group name
            // reaches the extra JSON.
            logParams.putString("experimental_group_name", adInternalLogBean.experimentalGroupName)
        }
        
        // The "ad_internal_click" log is sent whatever isOldReport holds, and it goes out before
        // any labelled log.
        LogManager.addLog(
            context,
            logicCategory,
            "ad_internal_click",
            param,
            detail,
            logParams.toString()
        )
        
        // 新版本标签上报
        if (isOldReport) {
            // 1. 创建标签日志（CLICK类型 = 15）
            val laberLog = LogFormatter.createLogLabel(context, 15)
            // Label params 0 to 14 follow the same order as the param string. renderType, adType
            // and promotionType are passed as strings.
            laberLog.putParam0("advert_id", adInternalLogBean.uuid)
            laberLog.putParam1("advert_type", adInternalLogBean.adType.toString())
            laberLog.putParam2("advert_spread_type", adInternalLogBean.promotionType.toString())
            laberLog.putParam3("target_type", adInternalLogBean.skipType)
            laberLog.putParam4("target_id", adInternalLogBean.skipParam)
            laberLog.putParam5("is_unique_id", adInternalLogBean.requestId)
            laberLog.putParam6("ad_internal_type", adInternalLogBean.internalAdType)
            laberLog.putParam7("current_media_id", adInternalLogBean.videoUUid)
            laberLog.putParam8("ad_internal_show_type", renderType.toString())
            laberLog.putParam9("ad_internal_tag_id", adInternalLogBean.dropTag)
            laberLog.putParam10("show_duration", adInternalLogBean.showTime)
            laberLog.putParam11("vod_num", adInternalLogBean.episodeNum)
            laberLog.putParam12("vod_saction_uuid", adInternalLogBean.episodeUuid)
            laberLog.putParam13("experimental_group_id", adInternalLogBean.experimentalGroupUuid)
            laberLog.putParam14("is_auto_skip", adInternalLogBean.autoSkip)
            
            // dataExt 扩展字段：实验组名称
            laberLog.putData("experimental_group_name", adInternalLogBean.experimentalGroupName)
            
            // 第一层级操作类型和第二层级操作类型
            laberLog.setFirstActionTypeToV2(0)
            // Show uses the same two action type values as click: first 0, second 17.
            laberLog.setSecondActionTypeToV2(17)
            // 目标媒资ID
            val videoUUid = adInternalLogBean.videoUUid
            val routeLogInfo = RouteLogInfo()
            routeLogInfo.routeId = adInternalLogBean.skipType
            routeLogInfo.logValue = adInternalLogBean.skipParam
            // The route fields come from the bean's skipType (as routeId) and skipParam (as
            // logValue). LogFormatter resolves them together with videoUUid into the id passed to
            // setTargetMediaIdToV2.
            val targetMediaId = LogFormatter.resolveRouteLog(videoUUid, routeLogInfo)
            laberLog.setTargetMediaIdToV2(targetMediaId)
            
            // 上报标签日志
            // actionType = "click"
            // extraLogs 中添加开始时间、结束时间、点击时间
            val extraLogs = laberLog
                .putInt("ad_internal_start_time", adInternalStartTime)
                .putInt("ad_internal_end_time", adInternalEndTime)
                .putInt("ad_internal_click_time", adinternalShowTime)
            
            // extraLogs is the chain of putInt calls on laberLog, so it carries the three timing
            // ints, each -1 when it was not parsed. The log value adds seq, moduleId, the style
            // type and resourceId as the position id.
            LogManager.addBaseLog(
                logicCategory,
                "click",
                extraLogs,
                LogFormatter.createLogValue(context)
                    .setSeq(adInternalLogBean.seq)
                    .setModuleId(adInternalLogBean.moduleId)
                    .setStyle(type)
                    .setPositionId(adInternalLogBean.resourceId),
                LogFormatter.createLogDetail(context)
            )
        }
    }

    /**
     * 关闭上报-使用 AdInternalLogBean
     *
     * 功能说明：用于上报广告关闭事件，可从 bean 中提取必要字段
     *
     * @param context 上下文
     * @param logicCategory 业务类别
     * @param adInternalLogBean 广告日志数据模型
     */
    fun reportClose(
        context: Context,
        logicCategory: String,
        adInternalLogBean: AdInternalLogBean
    ) {
        // 将showStyle映射为renderType
        val renderType = when (adInternalLogBean.showStyle) {
            // Same showStyle to renderType mapping as in reportClick.
            0 -> 2
            1 -> 1
            2 -> 3
            else -> -1  // 未知类型
        }
        // Same order as the click params, but without autoSkip, so experimentalGroupUuid is the
        // fourteenth and last value.
        val param = LogFormatter.joinObjects14(
            adInternalLogBean.uuid,
            adInternalLogBean.adType,
            adInternalLogBean.promotionType,
            adInternalLogBean.skipType,
            adInternalLogBean.skipParam,
            adInternalLogBean.requestId,
            adInternalLogBean.internalAdType,
            adInternalLogBean.videoUUid,
            renderType,
            adInternalLogBean.dropTag,
            adInternalLogBean.showTime,
            adInternalLogBean.episodeNum,
            adInternalLogBean.episodeUuid,
            adInternalLogBean.experimentalGroupUuid
        )
        // Close sends no tab, module or style data. Nine detail slots are "-1" and only slot ten
        // carries resourceId.
        val str = "-1"
        val detail = LogFormatter.joinObjects10(
            str,
            str,
            str,
            str,
            str,
            str,
            str,
            str,
            str,
            adInternalLogBean.resourceId
        )
        
        // 添加实验组名称（如果存在）
        val logParams = LogFormatter.newLogJsonBuilder()
        // The extra JSON holds at most experimental_group_name. Close reads no timing data and
        // builds no labelled log.
        if (!TextUtils.isEmpty(adInternalLogBean.experimentalGroupName)) {
            logParams.putString("experimental_group_name", adInternalLogBean.experimentalGroupName)
        }
        
        // The "ad_internal_close" log is the only output of reportClose.
        LogManager.addLog(
            context,
            logicCategory,
            "ad_internal_close",
            param,
            detail,
            logParams.toString()
        )
    }

    /**
     * Logo 关闭上报-使用 AdInternalLogBean
     *
     * 功能说明：用于上报广告 Logo 关闭事件，可从 bean 中提取必要字段
     *
     * @param context 上下文
     * @param logicCategory 业务类别
     * @param adInternalLogBean 广告日志数据模型
     */
    fun reportLogoClose(
        context: Context,
        logicCategory: String,
        adInternalLogBean: AdInternalLogBean
    ) {
        // 将showStyle映射为renderType
        val renderType = when (adInternalLogBean.showStyle) {
            // Same showStyle to renderType mapping as in reportClick.
            0 -> 2
            1 -> 1
            2 -> 3
            else -> -1  // 未知类型
        }
        // Twelve values: the click order without showTime's neighbours episodeNum and episodeUuid
        // and without autoSkip, so showTime is eleventh and experimentalGroupUuid twelfth.
        val param = LogFormatter.joinObjects12(
            adInternalLogBean.uuid,
            adInternalLogBean.adType,
            adInternalLogBean.promotionType,
            adInternalLogBean.skipType,
            adInternalLogBean.skipParam,
            adInternalLogBean.requestId,
            adInternalLogBean.internalAdType,
            adInternalLogBean.videoUUid,
            renderType,
            adInternalLogBean.dropTag,
            adInternalLogBean.showTime,
            adInternalLogBean.experimentalGroupUuid
        )
        val str = "-1"
        // TS 视频使用 "-1"，GIF 使用 "61"，其他使用 "62"
        val type = when {
            // Same style choice as in reportClick: TS first, then a GIF flag that is exactly true,
            // otherwise "62".
            adInternalLogBean.isTsVideo -> str  // "-1"
            adInternalLogBean.isGif == true -> "61"  // GIF
            else -> "62"
        }
        // Only slot six (style) and slot ten (resourceId) carry data. The other eight slots are
        // "-1".
        val detail = LogFormatter.joinObjects10(
            str,
            str,
            str,
            str,
            str,
            type,  // 使用根据资源类型确定的 style
            str,  // posId
            str,
            str,
            adInternalLogBean.resourceId
        )
        
        // 添加实验组名称（如果存在）
        val logParams = LogFormatter.newLogJsonBuilder()
        // As in close, the extra JSON holds at most a non-empty experimental_group_name.
        if (!TextUtils.isEmpty(adInternalLogBean.experimentalGroupName)) {
            logParams.putString("experimental_group_name", adInternalLogBean.experimentalGroupName)
        }
        
        // @Point ad_internal_logo_close : ad_internal_logo_close
        LogManager.addLog(
            context,
            logicCategory,
            "ad_internal_logo_close",
            param,
            detail,
            logParams.toString()
        )
    }

    /**
     * 播放事件上报-根据字段情况判断（使用 AdTimer）
     *
     * 功能说明：用于上报广告播放事件
     * 只有 elapsedSeconds 大于0时才会执行
     *
     * @param context 上下文
     * @param logicCategory 业务类别
     * @param adInternalLogBean 广告日志数据模型（使用 videoUUid 字段作为 mediaId）
     * @param cpSeconds 当前插播时间（秒，int）
     * @param cpProgressSeconds 未经变速的进度（秒，int）
     * @param curProgressSeconds 内部广告播放 Seek 进度（秒，int）
     * @param adPlaybackStats 播放统计信息
     * @param timeJson 播放进度时间信息（JSON 格式，可选）
     */
    fun reportPlay(
        context: Context,
        logicCategory: String,
        adInternalLogBean: AdInternalLogBean,
        cpSeconds: Int,
        cpProgressSeconds: Int,
        curProgressSeconds: Int,
        adPlaybackStats: AdTimer?,
        timeJson: String? = "-1"
    ) {
        // A null AdTimer sends nothing.
        if (adPlaybackStats == null) return
        val elapsedSeconds = adPlaybackStats.elapsedSeconds
        // Zero or negative elapsed seconds also send nothing, so every play log has a positive
        // elapsedSeconds.
        if (elapsedSeconds <= 0) {
            return
        }
        // 毫秒转换为秒
        val totalWatchTime = adPlaybackStats.totalWatchMs / 1000
        // Both AdTimer values are in milliseconds and are divided by 1000 so they compare with the
        // second-based arguments below.
        val progressSeconds = adPlaybackStats.lastPosition / 1000
        // 根据现有字段计算 playMode：正常播放 playMode = 1
        val playMode = if (abs((progressSeconds - cpSeconds)) < 1 && abs(curProgressSeconds - cpProgressSeconds) <= 2) {
            1
        } else {
            0
        }
        // The order is positional: seven bean fields, then cpSeconds, cpProgressSeconds,
        // elapsedSeconds, totalWatchTime, playMode and progressSeconds last.
        val playParams = LogFormatter.joinObjects13(
            adInternalLogBean.uuid,
            adInternalLogBean.adType,
            adInternalLogBean.promotionType,
            adInternalLogBean.requestId,
            adInternalLogBean.videoUUid,
            adInternalLogBean.episodeNum,
            adInternalLogBean.episodeUuid,
            cpSeconds,
            cpProgressSeconds,
            elapsedSeconds,
            totalWatchTime,
            playMode,
            progressSeconds
        )


        val str1 = "-1"
        // TS 视频使用 "-1"，GIF 使用 "61"，其他使用 "62"
        val type = when {
            // Same style choice as the other reports, used in detail slot six.
            adInternalLogBean.isTsVideo -> str1  // "-1"
            adInternalLogBean.isGif == true -> "61"  // GIF
            else -> "62"
        }
        // Same detail layout as logo close: only the style and resourceId slots carry data.
        val detail = LogFormatter.joinObjects10(
            str1,
            str1,
            str1,
            str1,
            str1,
            type,  // 使用根据资源类型确定的 style
            str1,
            str1,
            str1,
            adInternalLogBean.resourceId
        )
        
        // Unlike click and show, timeJson is passed through unparsed as the extra, even when it is
        // null or "-1".
        LogManager.addLog(
            context,
            logicCategory,
            "ad_internal_play",
            playParams,
            detail,
            timeJson
        )
    }

    /**
     * 显示上报-使用 AdInternalLogBean
     *
     * 功能说明：用于上报广告显示事件，可从 bean 中提取必要字段
     *
     * @param context 上下文
     * @param logicCategory 业务类别
     * @param adInternalLogBean 广告日志数据模型
     * @param timeJson 播放进度时间信息（JSON 格式，可选）
     */
    fun reportShow(
        context: Context,
        logicCategory: String,
        adInternalLogBean: AdInternalLogBean,
        timeJson: String? = "-1"
    ) {
        // 将showStyle映射为renderType
        val renderType = when (adInternalLogBean.showStyle) {
            // Same showStyle to renderType mapping as in reportClick.
            0 -> 2
            1 -> 1
            2 -> 3
            else -> -1  // 未知类型
        }
        // Thirteen values: the click order without showTime and autoSkip, so episodeNum moves up
        // to the eleventh slot.
        val param = LogFormatter.joinObjects13(
            adInternalLogBean.uuid,
            adInternalLogBean.adType,
            adInternalLogBean.promotionType,
            adInternalLogBean.skipType,
            adInternalLogBean.skipParam,
            adInternalLogBean.requestId,
            adInternalLogBean.internalAdType,
            adInternalLogBean.videoUUid,
            renderType,
            adInternalLogBean.dropTag,
            adInternalLogBean.episodeNum,
            adInternalLogBean.episodeUuid,
            adInternalLogBean.experimentalGroupUuid
        )
        // TS 视频使用 "-1"，GIF 使用 "61"，其他使用 "62"
        val type = when {
            adInternalLogBean.isTsVideo -> "-1"
            adInternalLogBean.isGif == true -> "61"  // GIF
            else -> "62"
        }
        // Same ten-slot detail layout as reportClick, with tab, module and sequence data filled
        // in.
        val detail = LogFormatter.joinStrings10(
            "-1",
            adInternalLogBean.tabId,
            adInternalLogBean.seq.toString(),
            adInternalLogBean.moduleId,
            adInternalLogBean.moduleSeq.toString(),
            type,
            "-1",
            adInternalLogBean.virtualTabId,
            adInternalLogBean.actualTabId,
            adInternalLogBean.resourceId
        )
        
        // 处理logParams参数（用于 logParam 字段，统一处理 JSON 字符串解析）
        val logParams = LogFormatter.newLogJsonBuilder()
        
        // 处理 timeJson 字段，如果有数据则添加到 extra
        var adInternalStartTime = -1
        // These defaults work as in reportClick, except that the show time keeps its own key
        // ad_internal_show_time in both outputs.
        var adInternalEndTime = -1
        var adinternalShowTime = -1
        if (timeJson != null && timeJson != "-1") {
            // 尝试从 timeJson 中提取关键字段（使用 try-catch 处理异常）
            try {
                val dataMap = JSONObject(timeJson)
                if (dataMap.has("ad_internal_start_time")) {
                    adInternalStartTime = dataMap.getInt("ad_internal_start_time")
                    logParams.putInt("ad_internal_start_time", adInternalStartTime)
                } else {
                    adInternalStartTime = -1
                }
                if (dataMap.has("ad_internal_end_time")) {
                    adInternalEndTime = dataMap.getInt("ad_internal_end_time")
                    logParams.putInt("ad_internal_end_time", adInternalEndTime)
                } else {
                    adInternalEndTime = -1
                }
                if (dataMap.has("ad_internal_show_time")) {
                    adinternalShowTime = dataMap.getInt("ad_internal_show_time")
                    // A failed getInt leaves the later fields at -1, while the earlier fields
                    // already written to logParams stay.
                    logParams.putInt("ad_internal_show_time", adinternalShowTime)
                } else {
                    adinternalShowTime = -1
                }
            } catch (e: Exception) {
                // JSON 解析失败，保留已解析的值
            }
        }
        
        // 添加实验组名称（如果存在）
        if (!TextUtils.isEmpty(adInternalLogBean.experimentalGroupName)) {
            logParams.putString("experimental_group_name", adInternalLogBean.experimentalGroupName)
        }
        
        // The "ad_internal_show" log is sent before the labelled log.
        LogManager.addLog(
            context,
            logicCategory,
            "ad_internal_show",
            param,
            detail,
            logParams.toString()
        )


        // 新版本标签上报
        // 1. 创建标签日志（EXPOSE类型 = 13）
        val laberLog = LogFormatter.createLogLabel(context, 13)
        // Show builds the labelled log on every call, with no flag to turn it off. Because
        // show_duration is absent, vod_num moves to param10 and the two fields after it move up by
        // one slot compared with click.
        laberLog.putParam0("advert_id", adInternalLogBean.uuid)
        laberLog.putParam1("advert_type", adInternalLogBean.adType.toString())
        laberLog.putParam2("advert_spread_type", adInternalLogBean.promotionType.toString())
        laberLog.putParam3("target_type", adInternalLogBean.skipType)
        laberLog.putParam4("target_id", adInternalLogBean.skipParam)
        laberLog.putParam5("is_unique_id", adInternalLogBean.requestId)
        laberLog.putParam6("ad_internal_type", adInternalLogBean.internalAdType)
        laberLog.putParam7("current_media_id", adInternalLogBean.videoUUid)
        laberLog.putParam8("ad_internal_show_type", renderType.toString())
        laberLog.putParam9("ad_internal_tag_id", adInternalLogBean.dropTag)
        laberLog.putParam10("vod_num", adInternalLogBean.episodeNum)
        laberLog.putParam11("vod_saction_uuid", adInternalLogBean.episodeUuid)
        laberLog.putParam12("experimental_group_id", adInternalLogBean.experimentalGroupUuid)
        
        // dataExt 扩展字段：实验组名称
        laberLog.putData("experimental_group_name", adInternalLogBean.experimentalGroupName)
        
        // 第一层级操作类型和第二层级操作类型
        laberLog.setFirstActionTypeToV2(0)
        // The action types and the target media id are resolved exactly as in reportClick.
        laberLog.setSecondActionTypeToV2(17)
        // 目标媒资ID
        val videoUUid = adInternalLogBean.videoUUid
        val routeLogInfo = RouteLogInfo()
        routeLogInfo.routeId = adInternalLogBean.skipType
        routeLogInfo.logValue = adInternalLogBean.skipParam
        val targetMediaId = LogFormatter.resolveRouteLog(videoUUid, routeLogInfo)
        laberLog.setTargetMediaIdToV2(targetMediaId)
        
        // 上报标签日志
        // actionType = "exposure"
        // extraLogs 中添加开始时间、结束时间、显示时间
        val extraLogs = laberLog
            .putInt("ad_internal_start_time", adInternalStartTime)
            .putInt("ad_internal_end_time", adInternalEndTime)
            .putInt("ad_internal_show_time", adinternalShowTime)
        
        // The action is sent as "exposure". The timing ints default to -1 when timeJson gave none.
        LogManager.addBaseLog(
            logicCategory,
            "exposure",
            extraLogs,
            LogFormatter.createLogValue(context)
                .setSeq(adInternalLogBean.seq)
                .setModuleId(adInternalLogBean.moduleId)
                .setStyle(type)
                .setPositionId(adInternalLogBean.resourceId),
            LogFormatter.createLogDetail(context)
        )
    }

    /**
     * 判断 URL 是否为 GIF 或 SVGA 格式
     *
     * @param url 资源 URL
     * @return true 表示是 GIF 或 SVGA，false 表示不是
     */
    fun isGifOrSvga(url: String?): Boolean {
        // A null URL gives false. Otherwise the URL is lowercased with Locale.ROOT, so the result
        // does not depend on the device language. A match anywhere in the string counts:
        // "banner.GIF?v=1" gives true.
        return url?.let { imageUrl ->
            val lowercaseUrl = imageUrl.lowercase(Locale.ROOT)
            lowercaseUrl.contains(".gif") || lowercaseUrl.contains(".svga")
        } ?: false
    }

}

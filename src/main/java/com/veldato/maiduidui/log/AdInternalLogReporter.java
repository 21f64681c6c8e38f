/*
 * Builds and sends the log records for in-stream ad events: show, click, close, logo close and
 * play. Each public report method reads one AdInternalLogBean and turns its fields into a details
 * string and a labels string through LogFormatter. It maps showStyle and the GIF kind to report
 * codes, collects extra fields in a logValue JSON, and sends the result with
 * LogManager.reportEvent. Show and click also send a second action log (exposure or click) through
 * LogManager.reportActionEvent, which carries named params and a resolved target media id. The
 * class keeps no mutable state, so calls are independent and may come in any order; reportClick
 * only forwards to reportClickDetailed.
 */
package com.veldato.maiduidui.log;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.playback.AdTimer;

import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.bean.AdInternalLogBean;

import java.util.Iterator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频内广告日志上报统一工具类
 * 统一 ad_internal_* 事件的 details、labels 与 logValue 拼装。
 */
public final class AdInternalLogReporter {

    @NotNull
    public static final String TAG = "AdInternalLog";

    /**
     * Shared instance for callers. The class has no instance fields, so every method builds its
     * output from its arguments alone.
     */
    @NotNull
    public static final AdInternalLogReporter INSTANCE = new AdInternalLogReporter();

    /**
     * 上报频内广告"曝光"事件（ad_internal_show），并上报 exposure 行为日志。
     *
     * details 依次为：广告 uuid、广告类型、推广类型、跳转页面类型、跳转页面参数、投放标识、
     * 频内广告类型、视频 uuid、展示方式、广告位标签 id、当前集数、剧集 uuid、实验组 id。
     *
     * labels 依次为：-1、tabId、seq、moduleId、moduleSeq、GIF 类型、-1、虚拟 tabId、实际 tabId、坑位 id。
     *
     * GIF 类型：ts 视频为 -1，gif 为 61，否则为 62。
     *
     * @param context 上下文
     * @param category 日志分类
     * @param adInternalLogBean 频内广告日志数据
     * @param timesJson 时间 JSON 字符串（可空或 -1）
     */
    public void reportShow(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean adInternalLogBean, @Nullable String timesJson) {
        // The request id is sent as the delivery mark: slot 6 of the details and the is_unique_id
        // param of the action log.
        String isUniqueId = adInternalLogBean.getRequestId();
        String currentVideoId = adInternalLogBean.getVideoUUid();
        Integer currentEpisodeNum = adInternalLogBean.getEpisodeNum();
        // uuid 对应广告 uuid
        String uuid = adInternalLogBean.getUuid();
        Integer style = adInternalLogBean.getShowStyle();
        // The -1 default stays when showStyle is null or lies outside 0..2. For example, style 5
        // or null is reported as -1, while style 0 is reported as 2.
        int adInternalShowType = -1;
        // showStyle 0/1/2 分别上报为 2/1/3
        if (style != null && style == 0) {
            adInternalShowType = 2;
        }else if (style != null && style == 1) {
            adInternalShowType = 1;
        }else if (style != null && style == 2) {
            adInternalShowType = 3;
        }
        String tagId = adInternalLogBean.getDropTag();
        // These text forms go only into the action-log params; the details join below receives the
        // raw getter values instead.
        String advertType = String.valueOf(adInternalLogBean.getAdType());
        String advertSpreadType = String.valueOf(adInternalLogBean.getPromotionType());
        String targetType = adInternalLogBean.getSkipType();
        String targetId = adInternalLogBean.getSkipParam();
        Integer internalAdType = adInternalLogBean.getInternalAdType();
        String advertId = adInternalLogBean.getUuid();
        String modulePosition = adInternalLogBean.getResourceId();

        // The tab, seq and module fields fill label slots 2 to 5, 8 and 9. Seq and moduleSeq are
        // turned into text by String.valueOf.
        String tab_id = adInternalLogBean.getTabId();
        String seq = String.valueOf(adInternalLogBean.getSeq());
        String module_id = adInternalLogBean.getModuleId();
        String module_seq = String.valueOf(adInternalLogBean.getModuleSeq());
        String virtual_tab_id = adInternalLogBean.getVirtualTabId();
        String actual_tab_id = adInternalLogBean.getActualTabId();

        String gifType;
        Boolean isGif = adInternalLogBean.isGif();
        // The ts check comes first, so a ts video whose isGif is true still reports -1. A null
        // isGif counts as not GIF and gives 62.
        if ((adInternalLogBean.isTsVideo())   // ts 视频为 -1
        ) {
            gifType = "-1";
        } else if (isGif != null && isGif) {
            gifType = "61";
        } else {
            gifType = "62";
        }

        // The thirteen values are joined in a fixed order. Slot 9 holds the mapped show type, not
        // the raw showStyle; for example, style 2 is sent as 3.
        String detailColumn = LogFormatter.joinObjects13(uuid, adInternalLogBean.getAdType(), adInternalLogBean.getPromotionType(), targetType, targetId, isUniqueId,
                                                            internalAdType, currentVideoId, adInternalShowType, tagId, currentEpisodeNum, adInternalLogBean.getEpisodeUuid(), adInternalLogBean.getExperimentalGroupUuid());
        // Label slots 1 and 7 are always the constant -1, and slot 10 carries the resource id as
        // the position id.
        String labelsColumn = LogFormatter.joinStrings10("-1", tab_id, seq, module_id, module_seq, gifType, "-1", virtual_tab_id, actual_tab_id, modulePosition);
        LogFormatter.LogJsonBuilder logValue = LogFormatter.newLogJsonBuilder();
        // These -1 defaults are kept so that the action log below always has all three time
        // fields, even when timesJson is absent or cannot be parsed.
        int startTime = -1;
        int endTime = -1;
        int adInternalShowTime2 = -1;
        // A null, empty or "-1" timesJson skips parsing completely, and logValue then gets no time
        // keys.
        if ((!TextUtils.isEmpty(timesJson)) && (!"-1".equals(timesJson))) {
            // Each key is read on its own and may be missing. getInt throws on a non-numeric
            // value, and anything read before the failure stays. For example,
            // {"ad_internal_start_time":5,"ad_internal_end_time":"x"} leaves start 5 in logValue
            // while end and show stay -1.
            try {
                JSONObject timesObj = new JSONObject(timesJson);
                if (timesObj.has("ad_internal_start_time")) {
                    startTime = timesObj.getInt("ad_internal_start_time");
                    logValue.putInt("ad_internal_start_time", startTime);
                }
                if (timesObj.has("ad_internal_end_time")) {
                    endTime = timesObj.getInt("ad_internal_end_time");
                    logValue.putInt("ad_internal_end_time", endTime);
                }
                if (timesObj.has("ad_internal_show_time")) {
                    adInternalShowTime2 = timesObj.getInt("ad_internal_show_time");
                    logValue.putInt("ad_internal_show_time", adInternalShowTime2);
                }
            } catch (Exception e) {
                // 时间 JSON 无法解析时，未读到的时间保持 -1
            }
        }
        // The name is added to logValue only when it is non-empty. The action log's putData below
        // receives it whatever its value.
        if (!TextUtils.isEmpty(adInternalLogBean.getExperimentalGroupName())) {
            logValue.putText("experimental_group_name", adInternalLogBean.getExperimentalGroupName());
        }
        // The ad_internal_show record is sent first and does not depend on whether the exposure
        // action log below succeeds.
        LogManager.reportEvent(context, category, "ad_internal_show", detailColumn, labelsColumn, logValue.toString());

        // The exposure params repeat the details values in the same order, except that the type
        // fields and the show type are passed as text.
        LogLabelJsonData putParam = LogFormatter.createLogLabel(context,13)
                .putParam0("advert_id", advertId) // 广告标识
                .putParam1("advert_type", advertType) // 广告类型
                .putParam2("advert_spread_type", advertSpreadType) // 广告推广类型
                .putParam3("target_type", targetType) // 跳转页面类型
                .putParam4("target_id", targetId) // 跳转页面参数
                .putParam5("is_unique_id", isUniqueId) // 投放标识
                .putParam6("ad_internal_type", internalAdType) // 频内广告类型
                .putParam7("current_media_id", currentVideoId) // 当前剧 uuid
                .putParam8("ad_internal_show_type", String.valueOf(adInternalShowType)) // 广告样式
                .putParam9("ad_internal_tag_id", tagId) // 广告位标签id
                .putParam10("vod_num", currentEpisodeNum) // 当前集数
                .putParam11("vod_saction_uuid", adInternalLogBean.getEpisodeUuid()) // 当前剧标识
                .putParam12("experimental_group_id", adInternalLogBean.getExperimentalGroupUuid()) // 实验组id
                .putData("experimental_group_name", adInternalLogBean.getExperimentalGroupName())
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(17);
        // The skip type and skip param are wrapped as a route, so that resolveRouteLog can work
        // out the target media id from that route together with the current video uuid.
        RouteLogInfo routeLogInfo = new RouteLogInfo();
        routeLogInfo.setRouteId(adInternalLogBean.getSkipType());
        routeLogInfo.setLogValue(adInternalLogBean.getSkipParam());
        String currentTargetMediaId = LogFormatter.resolveRouteLog(adInternalLogBean.getVideoUUid(), routeLogInfo); // 最终跳转目标剧标识
        // Here the three times are always written, with -1 standing in for any that are absent.
        // logValue, by contrast, only holds the keys actually found.
        putParam.setTargetMediaIdToV2(currentTargetMediaId)
                .putInt("ad_internal_start_time",startTime)
                .putInt("ad_internal_end_time",endTime)
                .putInt("ad_internal_show_time",adInternalShowTime2);
        // The exposure action log reuses the GIF kind as the style and the resource id as the
        // position id, matching label slots 6 and 10.
        LogManager.reportActionEvent(category, "exposure", putParam, LogFormatter.createLogValue(context)
                        .setSeq(adInternalLogBean.getSeq())
                        .setModuleId(module_id)
                        .setStyle(gifType)
                        .setPositionId(adInternalLogBean.getResourceId()),
                LogFormatter.createLogDetail(context));
    }

    /**
     * 上报频内广告"点击"事件（ad_internal_click），values 固定为 -1，并上报 click 行为日志。
     *
     * @param context 上下文
     * @param category 日志分类
     * @param adInternalLogBean 频内广告日志数据
     * @param timesJson 时间 JSON 字符串（可空或 -1）
     */
    public void reportClick(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean adInternalLogBean, @Nullable String timesJson) {
        // Passing "-1" as values means no custom values are sent, and true means the click action
        // log is sent as well.
        reportClickDetailed(context, category, adInternalLogBean, timesJson, "-1", true);
    }

    /**
     * 上报频内广告点击事件（ad_internal_click）。
     *
     * details 依次为：广告 uuid、广告类型、推广类型、跳转页面类型、跳转页面参数、投放标识、
     * 频内广告类型、视频 uuid、展示方式、广告位标签 id、展示时长、当前集数、剧集 uuid、实验组 id、是否自动跳转。
     *
     * labels 依次为：-1、tabId、seq、moduleId、moduleSeq、GIF 类型、-1、虚拟 tabId、实际 tabId、坑位 id。
     *
     * @param context 上下文
     * @param category 日志分类
     * @param adInternalLogBean 频内广告日志数据
     * @param timesJson 时间 JSON 字符串（可空或 -1）
     * @param valuesJson 自定义 values JSON 字符串（可空或 -1），其字段全部写入 logValue
     * @param reportDetail 是否同时上报 click 行为日志
     */
    public void reportClickDetailed(@NotNull Context context,
                                    @NotNull String category,
                                    @NotNull AdInternalLogBean adInternalLogBean,
                                    @Nullable String timesJson,
                                    @Nullable String valuesJson,
                                    boolean reportDetail) {
        // These fields match reportShow's, plus autoSkip, which becomes the last details slot and
        // the is_auto_skip param.
        String isUniqueId = adInternalLogBean.getRequestId();
        Integer internalAdType = adInternalLogBean.getInternalAdType();
        String advertType = String.valueOf(adInternalLogBean.getAdType());
        String advertSpreadType = String.valueOf(adInternalLogBean.getPromotionType());
        String targetType = adInternalLogBean.getSkipType();
        String currentVideoId = adInternalLogBean.getVideoUUid();
        String targetId = adInternalLogBean.getSkipParam();
        String advertUuid = adInternalLogBean.getUuid();
        String modulePosition = adInternalLogBean.getResourceId();
        String autoSkip = adInternalLogBean.getAutoSkip();

        Integer style = adInternalLogBean.getShowStyle();
        int adInternalShowType = -1;
        // showStyle 0/1/2 分别上报为 2/1/3
        if (style != null && style == 0) {
            adInternalShowType = 2;
        }else if (style != null && style == 1) {
            adInternalShowType = 1;
        }else if (style != null && style == 2) {
            adInternalShowType = 3;
        }
        String advertTagId = adInternalLogBean.getDropTag();
        // The fifteen values follow reportShow's order, with showTime inserted at slot 11 and
        // autoSkip appended at slot 15.
        String details = LogFormatter.joinObjects15(advertUuid, adInternalLogBean.getAdType(), adInternalLogBean.getPromotionType(), targetType, targetId, isUniqueId,
                                                                internalAdType, currentVideoId, adInternalShowType, advertTagId, adInternalLogBean.getShowTime(), adInternalLogBean.getEpisodeNum(), adInternalLogBean.getEpisodeUuid(), adInternalLogBean.getExperimentalGroupUuid(), autoSkip);

        String gifType;
        Boolean isGif = adInternalLogBean.isGif();
        if ((adInternalLogBean.isTsVideo())   // ts 视频为 -1
        ) {
            gifType = "-1";
        } else if (isGif != null && isGif) {
            gifType = "61";
        } else {
            gifType = "62";
        }

        String tab_id = adInternalLogBean.getTabId();
        String seq = String.valueOf(adInternalLogBean.getSeq());
        String module_id = adInternalLogBean.getModuleId();
        String module_seq = String.valueOf(adInternalLogBean.getModuleSeq());
        String virtual_tab_id = adInternalLogBean.getVirtualTabId();
        String actual_tab_id = adInternalLogBean.getActualTabId();

        String labels = LogFormatter.joinStrings10("-1", tab_id, seq, module_id, module_seq, gifType, "-1",
                virtual_tab_id, actual_tab_id, modulePosition);
        LogFormatter.LogJsonBuilder logValue = LogFormatter.newLogJsonBuilder();
        // Only null and "-1" skip this block, so an empty string still reaches the parser. On a
        // parse error the exception leaves the method before anything is reported.
        if (valuesJson != null && (!"-1".equals(valuesJson))) {
            // values JSON 无法解析时异常原样抛给调用方
            try {
                JSONObject valuesObj = new JSONObject(valuesJson);
                // Every key is copied with its parsed value object, so the value types in
                // valuesJson carry over into logValue.
                Iterator<String> keys = valuesObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = valuesObj.get(key);
                    logValue.putValue(key, value);
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        }
        // The time fields are added after the custom values, and a parse failure here only leaves
        // the defaults as they are.
        int startTime = -1;
        int endTime = -1;
        int adInternalShowTime2 = -1;
        if ((!TextUtils.isEmpty(timesJson)) && (!"-1".equals(timesJson))) {
            try {
                JSONObject timesObj = new JSONObject(timesJson);
                if (timesObj.has("ad_internal_start_time")) {
                    startTime = timesObj.getInt("ad_internal_start_time");
                    logValue.putInt("ad_internal_start_time", startTime);
                }
                if (timesObj.has("ad_internal_end_time")) {
                    endTime = timesObj.getInt("ad_internal_end_time");
                    logValue.putInt("ad_internal_end_time", endTime);
                }
                if (timesObj.has("ad_internal_show_time")) {
                    adInternalShowTime2 = timesObj.getInt("ad_internal_show_time");
                    // The show time is written under the ad_internal_click_time key, both here and
                    // in the action log below.
                    logValue.putInt("ad_internal_click_time", adInternalShowTime2);
                }
            } catch (Exception e) {
                // 时间 JSON 无法解析时，未读到的时间保持 -1
            }
        }
        if (!TextUtils.isEmpty(adInternalLogBean.getExperimentalGroupName())) {
            logValue.putText("experimental_group_name", adInternalLogBean.getExperimentalGroupName());
        }
        LogManager.reportEvent(context, category, "ad_internal_click", details, labels, logValue.toString());

        // When reportDetail is false, only ad_internal_click is sent and the click action log is
        // skipped.
        if (!reportDetail) {
            return;
        }

        // The fifteen click params follow the details order; show_duration and is_auto_skip are
        // the only ones reportShow lacks.
        LogLabelJsonData putParam = LogFormatter.createLogLabel(context,15)
                .putParam0("advert_id", advertUuid) // 广告标识
                .putParam1("advert_type", advertType) // 广告类型
                .putParam2("advert_spread_type", advertSpreadType) // 广告推广类型
                .putParam3("target_type", targetType) // 跳转页面类型
                .putParam4("target_id", targetId) // 跳转页面参数
                .putParam5("is_unique_id", isUniqueId) // 投放标识
                .putParam6("ad_internal_type", internalAdType) // 频内广告类型
                .putParam7("current_media_id", currentVideoId) // 当前剧 uuid
                .putParam8("ad_internal_show_type", String.valueOf(adInternalShowType)) // 广告样式
                .putParam9("ad_internal_tag_id", advertTagId) // 广告位标签id
                .putParam10("show_duration",adInternalLogBean.getShowTime())
                .putParam11("vod_num", adInternalLogBean.getEpisodeNum()) // 当前集数
                .putParam12("vod_saction_uuid", adInternalLogBean.getEpisodeUuid()) // 当前剧标识
                .putParam13("experimental_group_id", adInternalLogBean.getExperimentalGroupUuid()) // 实验组id
                .putParam14("is_auto_skip", adInternalLogBean.getAutoSkip()) // 是否自动跳转
                .putData("experimental_group_name", adInternalLogBean.getExperimentalGroupName())
                .setFirstActionTypeToV2(0)
                .setSecondActionTypeToV2(17);
        RouteLogInfo routeLogInfo = new RouteLogInfo();
        routeLogInfo.setRouteId(adInternalLogBean.getSkipType());
        routeLogInfo.setLogValue(adInternalLogBean.getSkipParam());
        String currentTargetMediaId = LogFormatter.resolveRouteLog(adInternalLogBean.getVideoUUid(), routeLogInfo); // 最终跳转目标剧标识
        // As in reportShow, the missing times go into the action log as -1.
        putParam.setTargetMediaIdToV2(currentTargetMediaId)
                .putInt("ad_internal_start_time",startTime)
                .putInt("ad_internal_end_time",endTime)
                .putInt("ad_internal_click_time",adInternalShowTime2);
        // The click action log uses the same seq, module, style and position fields as the
        // exposure log in reportShow.
        LogManager.reportActionEvent(category, "click", putParam, LogFormatter.createLogValue(context)
                        .setSeq(adInternalLogBean.getSeq())
                        .setModuleId(module_id)
                        .setStyle(gifType)
                        .setPositionId(adInternalLogBean.getResourceId()),
                LogFormatter.createLogDetail(context));
    }

    /**
     * 上报频内广告关闭事件（ad_internal_close）
     *
     * details 依次为：广告 uuid、广告类型、推广类型、跳转页面类型、跳转页面参数、投放标识、
     * 频内广告类型、视频 uuid、展示方式、广告位标签 id、展示时长、当前集数、剧集 uuid、实验组 id。
     *
     * labels 除最后一项坑位 id 外均为 -1。
     *
     * @param context 上下文
     * @param category 日志分类
     * @param adInternalLogBean 频内广告日志数据
     */
    public void reportClose(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean adInternalLogBean) {
        // Close reads no times and sends no action log, so only the ad_internal_close record is
        // produced.
        String advertUuid = adInternalLogBean.getUuid();
        String targetType = adInternalLogBean.getSkipType();
        String targetId = adInternalLogBean.getSkipParam();
        String isUniqueId = adInternalLogBean.getRequestId();
        Integer internalAdType = adInternalLogBean.getInternalAdType();
        String currentVideoId = adInternalLogBean.getVideoUUid();
        String advertTagId = adInternalLogBean.getDropTag();
        Integer style = adInternalLogBean.getShowStyle();
        int adInternalShowType = -1;
        // showStyle 0/1/2 分别上报为 2/1/3
        if (style != null && style == 0) {
            adInternalShowType = 2;
        }else if (style != null && style == 1) {
            adInternalShowType = 1;
        }else if (style != null && style == 2) {
            adInternalShowType = 3;
        }
        // These fourteen values match the click details without autoSkip, so showTime stays at
        // slot 11.
        String details = LogFormatter.joinObjects14(advertUuid, adInternalLogBean.getAdType(), adInternalLogBean.getPromotionType(), targetType, targetId, isUniqueId,
                                                                internalAdType, currentVideoId, adInternalShowType, advertTagId, adInternalLogBean.getShowTime(), adInternalLogBean.getEpisodeNum(), adInternalLogBean.getEpisodeUuid(), adInternalLogBean.getExperimentalGroupUuid());

        String modulePosition = adInternalLogBean.getResourceId();
        // The GIF kind is not computed for close, so label slot 6 is -1 here, unlike logo close
        // and play.
        String labels = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", "-1", modulePosition);
        LogFormatter.LogJsonBuilder logValue = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(adInternalLogBean.getExperimentalGroupName())) {
            logValue.putText("experimental_group_name", adInternalLogBean.getExperimentalGroupName());
        }
        LogManager.reportEvent(context, category, "ad_internal_close", details, labels, logValue.toString());
    }

    /**
     * 上报频内 logo 关闭事件（ad_internal_logo_close）
     *
     * details 依次为：广告 uuid、广告类型、推广类型、跳转页面类型、跳转页面参数、投放标识、
     * 频内广告类型、视频 uuid、展示方式、广告位标签 id、展示时长、实验组 id。
     *
     * labels 除 GIF 类型与坑位 id 外均为 -1。
     *
     * @param context 上下文
     * @param category 日志分类
     * @param adInternalLogBean 频内广告日志数据
     */
    public void reportLogoClose(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean adInternalLogBean) {
        // Logo close details leave out the episode number and episode uuid, giving twelve values
        // that end with the experiment group id.
        String advertUuid = adInternalLogBean.getUuid();
        String targetType = adInternalLogBean.getSkipType();
        String targetId = adInternalLogBean.getSkipParam();
        String isUniqueId = adInternalLogBean.getRequestId();
        Integer internalAdType = adInternalLogBean.getInternalAdType();
        String currentVideoId = adInternalLogBean.getVideoUUid();
        Integer style = adInternalLogBean.getShowStyle();
        int adInternalShowType = -1;
        // showStyle 0/1/2 分别上报为 2/1/3
        if (style != null && style == 0) {
            adInternalShowType = 2;
        }else if (style != null && style == 1) {
            adInternalShowType = 1;
        }else if (style != null && style == 2) {
            adInternalShowType = 3;
        }
        String advertTagId = adInternalLogBean.getDropTag();
        String details = LogFormatter.joinObjects12(advertUuid, adInternalLogBean.getAdType(), adInternalLogBean.getPromotionType(), targetType, targetId, isUniqueId,
                                                                internalAdType, currentVideoId, adInternalShowType, advertTagId, adInternalLogBean.getShowTime(), adInternalLogBean.getExperimentalGroupUuid());

        String gifType;
        Boolean isGif = adInternalLogBean.isGif();
        if (adInternalLogBean.isTsVideo()) {
            gifType = "-1";
        } else if (isGif != null && isGif) {
            gifType = "61";
        } else {
            gifType = "62";
        }

        String modulePosition = adInternalLogBean.getResourceId();
        // Only the GIF kind in slot 6 and the resource id in slot 10 carry data; every other label
        // slot is -1.
        String labels = LogFormatter.joinStrings10("-1", "-1", "-1", "-1", "-1", gifType, "-1", "-1", "-1", modulePosition);
        LogFormatter.LogJsonBuilder logValue = LogFormatter.newLogJsonBuilder();
        if (!TextUtils.isEmpty(adInternalLogBean.getExperimentalGroupName())) {
            logValue.putText("experimental_group_name", adInternalLogBean.getExperimentalGroupName());
        }
        LogManager.reportEvent(context, category, "ad_internal_logo_close", details, labels, logValue.toString());
    }

    /**
     * 上报频内广告播放事件（ad_internal_play）；计时器为空或已播放时长不大于 0 时不上报。
     *
     * details 依次为：广告 uuid、广告类型、推广类型、投放标识、视频 uuid、当前集数、剧集 uuid、
     * startPlayTime、playPercent、已播放时长、视频时长（秒）、是否有效播放、当前播放位置（秒）。
     *
     * labels 除 GIF 类型与坑位 id 外均为 -1。
     *
     * @param context 上下文
     * @param category 日志分类
     * @param adInternalLogBean 频内广告日志数据
     * @param startPlayTime 广告开始播放时间（秒）
     * @param playPercent 与 lastVideoSeekPos 比较的位置值
     * @param lastVideoSeekPos 与 playPercent 比较的位置值
     * @param adTimer 广告播放计时器
     * @param valuesJson 原样作为 logValue 上报
     */
    public void reportPlay(@NotNull Context context, @NotNull String category, @NotNull AdInternalLogBean adInternalLogBean,
                           int startPlayTime, int playPercent, int lastVideoSeekPos,
                           @Nullable AdTimer adTimer,
                           @Nullable String valuesJson) {
        // With no timer there is nothing to measure, so no record is sent.
        if (adTimer == null) {
            return;
        }
        long playDuration = adTimer.getElapsedSeconds();
        // A zero or negative elapsed time returns early, so play events are only sent after at
        // least one elapsed second.
        if (playDuration <= 0) {
            return;
        }
        // Integer division truncates to whole seconds. For example, 12999 ms becomes 12.
        long videoDuration = adTimer.getTotalWatchMs() / 1000;
        long playTimeStamp = adTimer.getPosition() / 1000;
        // 播放位置与起始时间相差不到 1 秒，且两个位置值相差不超过 2 时记为有效播放
        int validPlay = 0;
        // timeDiff is a whole number, so "< 1" only holds when the truncated position equals
        // startPlayTime. For example, position 12345 ms gives 12; with startPlayTime 12 and
        // positions 50 and 48, both checks pass and validPlay is 1, while startPlayTime 11 gives
        // 0.
        long timeDiff = Math.abs(playTimeStamp - startPlayTime);
        int shelfPosDiff = Math.abs(lastVideoSeekPos - playPercent);
        if (timeDiff < 1 && shelfPosDiff <= 2) {
            validPlay = 1;
        }
        String isUniqueId = adInternalLogBean.getRequestId();
        String advertUuid = adInternalLogBean.getUuid();
        String currentVideoId = adInternalLogBean.getVideoUUid();
        Integer currentEpisodeNum = adInternalLogBean.getEpisodeNum();
        String modulePosition = adInternalLogBean.getResourceId();
        // The order is ad uuid, ad type, promotion type, request id, video uuid, episode number,
        // episode uuid, start time, playPercent, elapsed seconds, video seconds, valid flag and
        // current position in seconds.
        String details = LogFormatter.joinObjects13(advertUuid, adInternalLogBean.getAdType(), adInternalLogBean.getPromotionType(),
                                                                isUniqueId, currentVideoId, currentEpisodeNum, adInternalLogBean.getEpisodeUuid(), startPlayTime, playPercent, playDuration,
                                                                videoDuration, validPlay, playTimeStamp);
        // Play labels never use the bean's tab or module fields; these slots are always -1.
        String tab_id = "-1";
        String seq = "-1";
        String module_id = "-1";
        String module_seq = "-1";
        String virtual_tab_id = "-1";
        String actual_tab_id = "-1";

        String gifType;
        Boolean isGif = adInternalLogBean.isGif();
        if (adInternalLogBean.isTsVideo()) {
            gifType = "-1";
        } else if (isGif != null && isGif) {
            gifType = "61";
        } else {
            gifType = "62";
        }
        String labels = LogFormatter.joinStrings10(tab_id, "-1", seq, module_id, module_seq, gifType, "-1",
                virtual_tab_id, actual_tab_id, modulePosition);
        // valuesJson is passed on unparsed as the logValue, and no experiment group name is added
        // to it.
        String value = valuesJson;
        LogManager.reportEvent(context, category, "ad_internal_play", details, labels, value);
    }

    /**
     * 判断一个链接地址是否属于 GIF / SVGA 资源。
     */
    public boolean isGifOrSvga(@Nullable String url) {
        // A null url counts as not GIF or SVGA.
        if (url == null) {
            return false;
        }

        // Locale.ROOT makes the lower-casing independent of the device locale, so "A.GIF" matches.
        String lowercaseUrl = url.toLowerCase(Locale.ROOT);
        // The test matches the extension text anywhere in the url, not only at its end. For
        // example, "x.gif.png" and "y.svga?v=1" both return true.
        return lowercaseUrl.contains(".gif")
                || lowercaseUrl.contains(".svga");
    }

    /**
     * 不经包装地抛出受检异常。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object is rethrown
        // unchanged. At the call site T is inferred as RuntimeException, so no throws clause is
        // needed. The RuntimeException return type lets callers write "throw sneakyThrow(e)" to
        // end the path.
        throw (T) thrown;
    }
}

/*
 * Describes one video playback tracking event: content identity, play mode and timing, episode
 * details, player and CDN data, and payment or unlock state, all serialized by Gson under each
 * @SerializedName key. Twenty-two fields carry @MddLogFormatParam indices 0 to 21, each index used
 * once and in an order unlike their declaration; the rest have only a JSON key. createDef links
 * the parent page log from a Context, and callers then chain setters that each return this. Most
 * setters filter through checkValue, but setAdPlayDurationActual, setQuitContentType and
 * setVodSactionProperties store the value as passed. mergeRecommendField can back-fill itemId from
 * the parent page's item_id.
 */
package com.veldato.maiduidui.log.model.dot.app;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.log.annotation.MddLogFormatParam;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

/**
 * 视频播放
 *
 */
public class LogVodPlayData extends LogLabelJsonData {

    /**
     * 内容ID
     */
    @MddLogFormatParam(index = 0,name = "内容ID")
    @SerializedName("current_media_id")
    private String currentMediaId;

    /**
     * 内容类型
     */
    @MddLogFormatParam(index = 1,name = "内容类型")
    @SerializedName("content_type")
    private String contentType;

    /**
     * 播放方式
     */
    @MddLogFormatParam(index = 2,name = "播放方式")
    @SerializedName("play_type")
    private String playType;

    /**
     * 播放时长
     */
    @MddLogFormatParam(index = 3,name = "播放时长")
    @SerializedName("play_duration")
    private Long playDuration;

    /**
     * 集数
     */
    @MddLogFormatParam(index = 4,name = "集数")
    @SerializedName("vod_num")
    private Integer vodNum;

    /**
     * 内容来源ID
     *
     */
    @MddLogFormatParam(index = 5,name = "内容来源ID")
    @SerializedName("context_source_id")
    private String contextSourceId;

    /**
     * Has a JSON key, vod_vip, but no format index.
     */
    @SerializedName("vod_vip")
    private Integer vodVip;

    /**
     * 用户播放该视频的权益类型
     */
    @MddLogFormatParam(index = 12,name = "用户播放该视频的权益类型")
    @SerializedName("play_vip_type")
    private Integer playVipType;

    /**
     * 当前分集的uuid
     */
    @MddLogFormatParam(index = 15,name = "分集uuid")
    @SerializedName("vod_saction_uuid")
    private String vodSactionUuid;

    /**
     * 分集是否正片
     */
    @MddLogFormatParam(index = 16,name = "分集是否正片")
    @SerializedName("vod_saction_is_positive")
    private Integer vodSactionIsPositive;

    /**
     * 当前集是否限免
     */
    @MddLogFormatParam(index = 17,name = "当前集是否限免")
    @SerializedName("vod_saction_is_free")
    private Integer vodSactionIsFree;


    /**
     * 播放器类型
     */
    @MddLogFormatParam(index = 13,name = "播放器类型")
    @SerializedName("player_type")
    private Integer playerType;


    /**
     * 进度条时间 单位为秒
     */
    @MddLogFormatParam(index = 14,name = "进度条时间(秒)")
    @SerializedName("player_time")
    private Integer playerTime;

    /**
     * 进入时播放时间点，单位秒
     */
    @MddLogFormatParam(index = 8,name = "进入时播放时间点，单位秒")
    @SerializedName("play_start_time")
    private Integer playStartTime;

    /**
     * 最大播放时间点，单位秒
     */
    @MddLogFormatParam(index = 9,name = "最大播放时间点，单位秒")
    @SerializedName("play_max_time")
    private Integer playMaxTime;

    /**
     * 实际播放时长
     */
    @MddLogFormatParam(index = 7,name = "实际播放时长")
    @SerializedName("play_duration_actual")
    private Integer playRealDuration;

    /**
     * 播放清晰度
     */
    @MddLogFormatParam(index = 6,name = "播放清晰度")
    @SerializedName("play_bitrate")
    private String playBitrate;

    /**
     * cdn类型
     */
    @MddLogFormatParam(index = 11,name = "cdn类型")
    @SerializedName("cdn_type")
    private Integer cdnType;

    /**
     * pcdn类型
     */
    @MddLogFormatParam(index = 10,name = "pcdn类型")
    @SerializedName("pcdn_type")
    private Integer pcdnType;

    /**
     * This field and the others up to startPlayType have only a JSON key and no format index.
     */
    @SerializedName("vod_cache")
    private Integer vodCache;

    @SerializedName("vod_saction_name")
    private String vodSactionName;

    @SerializedName("vod_view")
    private Integer vodView;

    @SerializedName("vod_saction_tab_name")
    private String vodSactionTabName;

    @SerializedName("source_page_vod_uuid")
    private String sourcePageVodUuid;

    @SerializedName("start_play_type")
    private Integer startPlayType;

    /**
     * 当前播放内容是否解锁
     */
    @SerializedName("is_unlock_status")
    private Integer isUnlockStatus;

    /**
     * 商品ID
     */
    @SerializedName("item_id")
    private String itemId;


    /**
     * paidViewingTypes also has only a JSON key, with no format index.
     */
    @SerializedName("paid_viewing_types")
    private Integer paidViewingTypes;


    /**
     * 退出时内容类型
     */
    @MddLogFormatParam(index = 18,name = "退出时内容类型")
    @SerializedName("quit_content_type")
    private Integer quitContentType;

    /**
     * 当前分集性质
     */
    @MddLogFormatParam(index = 20,name = "当前分集性质")
    @SerializedName("vod_saction_properties")
    private Integer vodSactionProperties;

    /**
     *视频码率
     */
    @MddLogFormatParam(index = 21,name = "视频码率")
    @SerializedName("bitrate")
    private Long bitrateSize;


    /**
     * 广告实际播放时长，进度条时间（秒）
     * */
    @MddLogFormatParam(index = 19,name = "广告实际播放时长，进度条时间（秒）")
    @SerializedName("ad_play_duration_actual")
    private Long adPlayDurationActual;

    /**
     * Sets no action types, unlike the banner and icon factories. It only fetches the parent page
     * bean from the context, and wrapperParentLog ignores that bean when it is null.
     */
    public static LogVodPlayData createDef(Context context) {
        LogVodPlayData self = new LogVodPlayData();
        self.wrapperParentLog(LogManager.Companion.getParentLogBean(context));
        return self;
    }

    @Override
    public void mergeRecommendField(String source, String target) {
        // Skips the back-fill when isWithOutPageItemId says this source and target pair needs no
        // page item id.
        if (isWithOutPageItemId(source, target)) {
            return;
        }
        // Keeps any itemId already set. Only an empty one, as judged by isEmptyValueStr, takes
        // pageParentItemId.
        if (isEmptyValueStr(itemId)) {
            setItemId(pageParentItemId);
        }
    }

    /**
     * Reads only item_id from the parent bean, for mergeRecommendField to use later, and does not
     * call the superclass version.
     */
    @Override
    public LogVodPlayData wrapperParentLog(MddParentLogCommonBean parentLogCommon) {
        if (parentLogCommon != null) {
            initPageParentItemId(parentLogCommon.getStr("item_id"));
        }
        return this;
    }

    /**
     * Stores the argument as passed, without the checkValue filter that most other setters apply.
     */
    public LogVodPlayData setAdPlayDurationActual(Long adPlayDurationActual) {
        this.adPlayDurationActual = adPlayDurationActual;
        return this;
    }

    /**
     * The value is serialized under the key bitrate, not one built from the field name, and it
     * fills format index 21.
     */
    public LogVodPlayData setBitrateSize(Long bitrateSize) {
        this.bitrateSize = checkValue(bitrateSize);
        return this;
    }

    public LogVodPlayData setCdnType(Integer cdnType) {
        this.cdnType = checkValue(cdnType);
        return this;
    }

    public LogVodPlayData setContentType(String contentType) {
        this.contentType = checkValue(contentType);
        return this;
    }

    public LogVodPlayData setContextSourceId(String contextSourceId) {
        this.contextSourceId = checkValue(contextSourceId);
        return this;
    }

    public LogVodPlayData setCurrentMediaId(String currentMediaId) {
        this.currentMediaId = checkValue(currentMediaId);
        return this;
    }

    public LogVodPlayData setIsUnlockStatus(Integer isUnlockStatus) {
        this.isUnlockStatus = checkValue(isUnlockStatus);
        return this;
    }

    public LogVodPlayData setItemId(String itemId) {
        this.itemId = checkValue(itemId);
        return this;
    }

    /**
     * Sends the generic item-id entry point to this class's itemId, so mergeRecommendField then
     * treats the id as already set.
     */
    @Override
    public LogLabelJsonData setItemIdToV2(String itemId) {
        return setItemId(itemId);
    }

    public LogVodPlayData setPaidViewingTypes(Integer paidViewingTypes) {
        this.paidViewingTypes = checkValue(paidViewingTypes);
        return this;
    }

    public LogVodPlayData setPcdnType(Integer pcdnType) {
        this.pcdnType = checkValue(pcdnType);
        return this;
    }

    public LogVodPlayData setPlayBitrate(String playBitrate) {
        this.playBitrate = checkValue(playBitrate);
        return this;
    }

    /**
     * playDuration is a Long, while the playback position fields below are Integer.
     */
    public LogVodPlayData setPlayDuration(Long playDuration) {
        this.playDuration = checkValue(playDuration);
        return this;
    }

    public LogVodPlayData setPlayMaxTime(Integer playMaxTime) {
        this.playMaxTime = checkValue(playMaxTime);
        return this;
    }

    /**
     * The Java name differs from the JSON key play_duration_actual, so search by that key when
     * matching server fields.
     */
    public LogVodPlayData setPlayRealDuration(Integer playRealDuration) {
        this.playRealDuration = checkValue(playRealDuration);
        return this;
    }

    public LogVodPlayData setPlayStartTime(Integer playStartTime) {
        this.playStartTime = checkValue(playStartTime);
        return this;
    }

    public LogVodPlayData setPlayType(String playType) {
        this.playType = checkValue(playType);
        return this;
    }

    public LogVodPlayData setPlayVipType(Integer playVipType) {
        this.playVipType = checkValue(playVipType);
        return this;
    }

    public LogVodPlayData setPlayerTime(Integer playerTime) {
        this.playerTime = checkValue(playerTime);
        return this;
    }

    public LogVodPlayData setPlayerType(Integer playerType) {
        this.playerType = checkValue(playerType);
        return this;
    }

    /**
     * Like setAdPlayDurationActual, this assigns without checkValue, so even null is stored as
     * given.
     */
    public LogVodPlayData setQuitContentType(Integer quitContentType) {
        this.quitContentType = quitContentType;
        return this;
    }

    public LogVodPlayData setSourcePageVodUuid(String sourcePageVodUuid) {
        this.sourcePageVodUuid = checkValue(sourcePageVodUuid);
        return this;
    }

    /**
     * startPlayType has only a JSON key, so it appears in the JSON but takes no format index.
     */
    public LogVodPlayData setStartPlayType(Integer startPlayType) {
        this.startPlayType = checkValue(startPlayType);
        return this;
    }

    public LogVodPlayData setVodCache(Integer vodCache) {
        this.vodCache = checkValue(vodCache);
        return this;
    }

    public LogVodPlayData setVodNum(Integer vodNum) {
        this.vodNum = checkValue(vodNum);
        return this;
    }

    public LogVodPlayData setVodSactionIsFree(Integer vodSactionIsFree) {
        this.vodSactionIsFree = checkValue(vodSactionIsFree);
        return this;
    }

    public LogVodPlayData setVodSactionIsPositive(Integer vodSactionIsPositive) {
        this.vodSactionIsPositive = checkValue(vodSactionIsPositive);
        return this;
    }

    public LogVodPlayData setVodSactionName(String vodSactionName) {
        this.vodSactionName = checkValue(vodSactionName);
        return this;
    }

    /**
     * Assigns without checkValue, the same as setQuitContentType, even though this field has
     * format index 20.
     */
    public LogVodPlayData setVodSactionProperties(Integer vodSactionProperties) {
        this.vodSactionProperties = vodSactionProperties;
        return this;
    }

    public LogVodPlayData setVodSactionTabName(String vodSactionTabName) {
        this.vodSactionTabName = checkValue(vodSactionTabName);
        return this;
    }

    /**
     * The JSON key vod_saction_uuid keeps the field's own spelling.
     */
    public LogVodPlayData setVodSactionUuid(String vodSactionUuid) {
        this.vodSactionUuid = checkValue(vodSactionUuid);
        return this;
    }

    public LogVodPlayData setVodView(Integer vodView) {
        this.vodView = checkValue(vodView);
        return this;
    }

    /**
     * vodVip, like vodView and vodCache, is set here but has no format index.
     */
    public LogVodPlayData setVodVip(Integer vodVip) {
        this.vodVip = checkValue(vodVip);
        return this;
    }
}

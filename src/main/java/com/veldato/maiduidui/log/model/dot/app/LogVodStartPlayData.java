/*
 * Builds the payload of a VOD start-play log event. createDef attaches the page-level parent bean,
 * callers chain setters that return this, and getters read the stored values back. Most setters
 * pass the value through checkValue, but setIsUnlockStatus and setPaidViewingTypes store it as
 * given. wrapperParentLog takes the page "item_id", and mergeRecommendField copies it into itemId
 * only while itemId is empty, so an explicit setItemId takes priority over it.
 */
package com.veldato.maiduidui.log.model.dot.app;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.annotation.MddLogFormatParam;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

/**
 * 点播起播日志
 */
public class LogVodStartPlayData extends LogLabelJsonData {
    /**
     * Only the parent bean is attached here; every payload field starts null until a setter fills
     * it.
     */
    public static LogVodStartPlayData createDef(Context context){
        LogVodStartPlayData logData = new LogVodStartPlayData();
        logData.wrapperParentLog(LogManager.Companion.buildCommonBean(context));
        return logData;
    }

    /**
     * 当前视频id
     */
    @MddLogFormatParam(index = 0,name ="当前视频id" )
    @SerializedName("current_media_id")
    private String currentMediaId;

    /**
     * 集数
     */
    @MddLogFormatParam(index = 1,name ="集数" )
    @SerializedName("vod_num")
    private Integer vodNum;

    /**
     * 播放清晰度
     */
    @MddLogFormatParam(index = 2,name ="播放清晰度" )
    @SerializedName("play_bitrate")
    private String playBitrate;

    /**
     * 	分集uuid
     */
    @MddLogFormatParam(index = 3,name ="分集uuid" )
    @SerializedName("vod_saction_uuid")
    private String vodSactionUuid;


    /**
     * 	播放类型
     */
    @MddLogFormatParam(index = 4,name ="播放方式" )
    @SerializedName("play_type")
    private Integer playType;


    /**
     * 	始播类型
     */
    @SerializedName("start_play_type")
    private Integer startPlayType;

    /**
     * 	0:非正片 1：正片
     */
    @SerializedName("vod_saction_is_positive")
    private Integer videoType;

    /**
     * 	分集tab名称
     */
    @SerializedName("vod_saction_tab_name")
    private String vodSactionTabName;

    /**
     * 	来源页面的点播uuid
     */
    @SerializedName("source_page_vod_uuid")
    private String sourcePageVodUuid;

    /**
     * 	付费观看类型
     */
    @SerializedName("paid_viewing_types")
    private Integer paidViewingTypes;

    /**
     * 	解锁状态
     */
    @SerializedName("is_unlock_status")
    private Integer isUnlockStatus;

    /**
     * 操作属性
     */
    @SerializedName("item_id")
    private String itemId;

    /**
     * 视频被观看次数(单位：次)
     */
    @SerializedName("vod_view")
    private Integer vodView;

    /**
     * Does nothing when the inherited isWithOutPageItemId check says so; otherwise it falls back
     * to the page's item ID.
     */
    @Override
    public void mergeRecommendField(String key, String cliKey) {
        if(isWithOutPageItemId(key, cliKey))
            return;
        // An item ID set earlier is kept, and only an empty one is replaced by pageParentItemId.
        if(isEmptyValueStr(itemId))
            setItemId(pageParentItemId);
    }

    /**
     * A null bean is ignored and only its "item_id" entry is used; the return type is narrowed so
     * chains keep this class.
     */
    @Override
    public LogVodStartPlayData wrapperParentLog(MddParentLogCommonBean commonBean){
        if(commonBean!=null){
            initPageParentItemId(commonBean.getStr("item_id"));
        }
        return this;
    }

    public LogVodStartPlayData setCurrentMediaId(String currentMediaId) {
        this.currentMediaId = checkValue(currentMediaId);
        return this;
    }

    /**
     * Stored without checkValue, unlike most setters in this class.
     */
    public LogVodStartPlayData setIsUnlockStatus(Integer isUnlockStatus) {
        this.isUnlockStatus = isUnlockStatus;
        return this;
    }

    public LogVodStartPlayData setItemId(String itemId) {
        this.itemId = checkValue(itemId);
        return this;
    }

    /**
     * Also stored without checkValue.
     */
    public LogVodStartPlayData setPaidViewingTypes(Integer paidViewingTypes) {
        this.paidViewingTypes = paidViewingTypes;
        return this;
    }

    public LogVodStartPlayData setPlayBitrate(String playBitrate) {
        this.playBitrate = checkValue(playBitrate);
        return this;
    }

    public LogVodStartPlayData setPlayType(Integer playType) {
        this.playType = checkValue(playType);
        return this;
    }

    public LogVodStartPlayData setSourcePageVodUuid(String sourcePageVodUuid) {
        this.sourcePageVodUuid = checkValue(sourcePageVodUuid);
        return this;
    }

    public LogVodStartPlayData setStartPlayType(Integer startPlayType) {
        this.startPlayType = checkValue(startPlayType);
        return this;
    }

    /**
     * Written under the key vod_saction_is_positive, where 0 means not the main feature and 1
     * means the main feature, as the field's own comment says.
     */
    public LogVodStartPlayData setVideoType(Integer videoType) {
        this.videoType = checkValue(videoType);
        return this;
    }

    public LogVodStartPlayData setVodNum(Integer vodNum) {
        this.vodNum = checkValue(vodNum);
        return this;
    }

    public LogVodStartPlayData setVodSactionTabName(String vodSactionTabName) {
        this.vodSactionTabName = checkValue(vodSactionTabName);
        return this;
    }

    public LogVodStartPlayData setVodSactionUuid(String vodSactionUuid) {
        this.vodSactionUuid = checkValue(vodSactionUuid);
        return this;
    }

    public LogVodStartPlayData setVodView(Integer vodView) {
        this.vodView = checkValue(vodView);
        return this;
    }

    public String getCurrentMediaId() {
        return currentMediaId;
    }

    public Integer getIsUnlockStatus() {
        return isUnlockStatus;
    }

    public String getItemId() {
        return itemId;
    }

    public Integer getPaidViewingTypes() {
        return paidViewingTypes;
    }

    public String getPlayBitrate() {
        return playBitrate;
    }

    public Integer getStartPlayType() {
        return startPlayType;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public Integer getVodNum() {
        return vodNum;
    }

    public String getVodSactionUuid() {
        return vodSactionUuid;
    }

    public Integer getVodView() {
        return vodView;
    }

    /**
     * The v2 item-ID hook goes through setItemId, so it gets the same checkValue as a direct call.
     */
    @Override
    public LogLabelJsonData setItemIdToV2(String itemId) {
        return setItemId(itemId);
    }
}

/*
 * Carries the values recorded for one internal ad logging event. Nine identifying values are
 * passed to the constructor and kept in final fields with no setters. Every other field is mutable
 * context filled in afterwards through setters. The constructor gives most of that context a
 * sentinel value instead of null, so an unfilled field reads as -1 or "-1".
 */
package com.veldato.maiduidui.model.bean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <br> ClassName:   AdInternalLogBean
 * <br> Description: 描述关于广告内部需要打点的bean
 */
public final class AdInternalLogBean {
    /**
     * Final fields, fixed by the constructor and possibly null; only the fields from showStyle
     * down can change after construction.
     */
    @Nullable
    private final String uuid;

    @Nullable
    private final Integer adType ;

    @Nullable
    private final Integer promotionType;

    @Nullable
    private final String skipType;

    @Nullable
    private final String skipParam;

    /**
     * 请求的id
     */
    @Nullable
    private final String requestId;

    /**
     * 描述内部的广告类型
     */
    @Nullable
    private final Integer internalAdType;

    /**
     * 视频id
     */
    @Nullable
    private final String videoUUid;

    /**
     * 描述推广资源id
     */
    @Nullable
    private final String resourceId;

    /**
     * Mutable from here on; the constructor sets the starting values.
     */
    @Nullable
    private Integer showStyle;

    /**
     * 描述掉落的标签
     */
    @Nullable
    private String dropTag;

    /**
     * 描述是否是gif
     */
    @Nullable
    private Boolean isGif;

    /**
     * 描述曝光时长
     */
    @Nullable
    private Long showTime;

    /**
     * 描述开始时间
     */
    private long startShowTime;

    /**
     * 描述视频的集数
     */
    @Nullable
    private Integer episodeNum;

    /**
     * 描述剧集的唯一id
     */
    @Nullable
    private String episodeUuid;

    /**
     * 描述实验组唯一uuid
     */
    @Nullable
    private String experimentalGroupUuid;

    /**
     * 描述实验组名字
     */
    @Nullable
    private String experimentalGroupName;

    /**
     * 描述是否是自动跳出广告
     */
    @Nullable
    private String autoSkip;

    /**
     * 描述是否是TS
     */
    private boolean isTsVideo;

    @Nullable
    private Integer seq;
    /**
     * Non-null from construction because the constructor assigns "-1"; the same holds for tabId,
     * virtualTabId and actualTabId.
     */
    @NotNull
    private String moduleId;

    @NotNull
    private String tabId;

    @Nullable
    private Integer moduleSeq;
    @NotNull
    private String virtualTabId;

    @NotNull
    private String actualTabId;


    public AdInternalLogBean(
            @Nullable
            String uuid,
            @Nullable
            Integer adType,
            @Nullable
            Integer promotionType,
            @Nullable
            String skipType,
            @Nullable
            String skipParam,
            @Nullable
            String requestId,
            @Nullable
            Integer internalAdType,
            @Nullable
            String videoUUid,
            @Nullable
            String resourceId) {
        this.uuid = uuid;
        this.adType = adType;
        this.promotionType = promotionType;
        this.skipType = skipType;
        this.skipParam = skipParam;
        this.requestId = requestId;
        this.internalAdType = internalAdType;
        this.videoUUid = videoUUid;
        this.resourceId = resourceId;
        // Sentinel defaults: numeric fields start at -1 (showTime and startShowTime at -1L),
        // string fields at "-1", and isGif at FALSE. autoSkip, episodeUuid and
        // experimentalGroupName are not assigned and stay null, and isTsVideo stays false.
        this.showStyle = -1;
        this.dropTag = "-1";
        this.isGif = Boolean.FALSE;
        this.showTime = -1L;
        this.startShowTime = -1L;
        this.episodeNum = -1;
        this.experimentalGroupUuid = "-1";
        this.seq = -1;
        this.moduleId = "-1";
        this.tabId = "-1";
        this.moduleSeq = -1;
        this.virtualTabId = "-1";
        this.actualTabId = "-1";
    }

    @NotNull
    public final String getActualTabId() {
        return actualTabId;
    }

    @Nullable
    public final Integer getAdType() {
        return adType;
    }

    @Nullable
    public final String getAutoSkip() {
        return autoSkip;
    }

    @Nullable
    public final String getDropTag() {
        return dropTag;
    }

    @Nullable
    public final Integer getEpisodeNum() {
        return episodeNum;
    }

    @Nullable
    public final String getEpisodeUuid() {
        return episodeUuid;
    }

    @Nullable
    public final String getExperimentalGroupName() {
        return experimentalGroupName;
    }

    @Nullable
    public final String getExperimentalGroupUuid() {
        return experimentalGroupUuid;
    }

    @Nullable
    public final Integer getInternalAdType() {
        return internalAdType;
    }

    @NotNull
    public final String getModuleId() {
        return moduleId;
    }

    @Nullable
    public final Integer getModuleSeq() {
        return moduleSeq;
    }

    @Nullable
    public final Integer getPromotionType() {
        return promotionType;
    }

    @Nullable
    public final String getRequestId() {
        return requestId;
    }

    @Nullable
    public final String getResourceId() {
        return resourceId;
    }

    @Nullable
    public final Integer getSeq() {
        return seq;
    }

    @Nullable
    public final Integer getShowStyle() {
        return showStyle;
    }

    /**
     * Reads -1L until setShowTime is called; nothing in this class computes it from startShowTime.
     */
    @Nullable
    public final Long getShowTime() {
        return showTime;
    }

    @Nullable
    public final String getSkipParam() {
        return skipParam;
    }

    @Nullable
    public final String getSkipType() {
        return skipType;
    }

    /**
     * Primitive long, so it can never be null; -1 marks "not yet set".
     */
    public final long getStartShowTime() {
        return startShowTime;
    }

    @NotNull
    public final String getTabId() {
        return tabId;
    }

    @Nullable
    public final String getUuid() {
        return uuid;
    }

    @Nullable
    public final String getVideoUUid() {
        return videoUUid;
    }

    @NotNull
    public final String getVirtualTabId() {
        return virtualTabId;
    }

    /**
     * Boxed, so it can be null after setGif(null). Callers that unbox it must check first.
     */
    @Nullable
    public final Boolean isGif() {
        return isGif;
    }

    /**
     * Plain boolean with no constructor default, so it is false until setTsVideo(true).
     */
    public final boolean isTsVideo() {
        return isTsVideo;
    }

    public final void setActualTabId(@NotNull String s) {
        actualTabId = s;
    }

    public final void setAutoSkip(@Nullable String s) {
        autoSkip = s;
    }

    public final void setDropTag(@Nullable String s) {
        dropTag = s;
    }

    public final void setEpisodeNum(@Nullable Integer num) {
        episodeNum = num;
    }

    public final void setEpisodeUuid(@Nullable String s) {
        episodeUuid = s;
    }

    public final void setExperimentalGroupName(@Nullable String s) {
        experimentalGroupName = s;
    }

    public final void setExperimentalGroupUuid(@Nullable String s) {
        experimentalGroupUuid = s;
    }

    public final void setGif(@Nullable Boolean flag) {
        isGif = flag;
    }

    public final void setModuleId(@NotNull String s) {
        moduleId = s;
    }

    public final void setModuleSeq(@Nullable Integer num) {
        moduleSeq = num;
    }

    public final void setSeq(@Nullable Integer num) {
        seq = num;
    }

    public final void setShowStyle(@Nullable Integer num) {
        showStyle = num;
    }

    public final void setShowTime(@Nullable Long lon) {
        showTime = lon;
    }

    /**
     * Stores the value as given. showTime is not updated from it, so a caller must set it
     * separately.
     */
    public final void setStartShowTime(long timeMill) {
        startShowTime = timeMill;
    }

    public final void setTabId(@NotNull String s) {
        tabId = s;
    }

    public final void setTsVideo(boolean flag) {
        isTsVideo = flag;
    }

    public final void setVirtualTabId(@NotNull String s) {
        virtualTabId = s;
    }
}

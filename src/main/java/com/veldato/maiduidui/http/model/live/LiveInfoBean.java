/*
 * Serializable description of one live room: ids, cover, type, pull and push stream URLs, a share
 * link, several int flags, a start time and a status. Most fields have plain setters, but liveUuid
 * and chatroomId have only getters. isLivePlaying is the one derived value and reads only status.
 */
package com.veldato.maiduidui.http.model.live;

import java.io.Serializable;

public class LiveInfoBean implements Serializable {

    /**
     * liveType is a plain int and setLiveType accepts any value; nothing here restricts it to
     * these two constants.
     */
    public static final int LIVE_SHOW = 0;
    public static final int LIVE_ARTIST = 1;

    /**
     * 直播间uuid
     */
    private int liveUuid = -1;

    private String chatroomId;

    private String coverImage;

    /**
     * 直播类型：LIVE_SHOW | LIVE_ARTIST
     */
    private int liveType;

    private String multiStreamButtonText;

    private String onlineGroupId;

    private int openMultiStream;

    private String pullFlvUrl;

    private String pullHlsUrl;

    private String pullRtmpUrl;

    /**
     * 推流url
     */
    private String pushUrl;

    private int sendGiftForbid;

    private String shareRedirectUrl;

    private int showType;

    /**
     * 开始直播时间戳
     */
    private long startTimestamp;

    /**
     * 直播状态
     */
    private int status;

    /**
     * 流id
     */
    private String streamId;


    /**
     * There is no setter for chatroomId, so it stays null unless it is filled some other way than
     * through the setters.
     */
    public String getChatroomId() {
        return chatroomId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getLiveType() {
        return liveType;
    }

    /**
     * Returns -1, the field's initial value, until it is assigned; there is no setter for it.
     */
    public int getLiveUuid() {
        return liveUuid;
    }

    public String getMultiStreamButtonText() {
        return multiStreamButtonText;
    }

    public String getOnlineGroupId() {
        return onlineGroupId;
    }

    /**
     * openMultiStream and sendGiftForbid are raw ints; this class gives their values no meaning.
     */
    public int getOpenMultiStream() {
        return openMultiStream;
    }

    /**
     * The FLV, HLS and RTMP pull URLs are stored separately, and none falls back to another when
     * it is empty.
     */
    public String getPullFlvUrl() {
        return pullFlvUrl;
    }

    public String getPullHlsUrl() {
        return pullHlsUrl;
    }

    public String getPullRtmpUrl() {
        return pullRtmpUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getSendGiftForbid() {
        return sendGiftForbid;
    }

    public String getShareRedirectUrl() {
        return shareRedirectUrl;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * Returned exactly as stored, with no unit conversion in this class.
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    public int getStatus() {
        return status;
    }

    // 状态 2 和 5 视为直播中
    public boolean isLivePlaying() {
        // Any other status, including the initial 0 before setStatus runs, returns false;
        // getStatus exposes the raw value when finer states matter.
        return status == 2 || status == 5;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setMultiStreamButtonText(String multiStreamButtonText) {
        this.multiStreamButtonText = multiStreamButtonText;
    }

    public void setOnlineGroupId(String onlineGroupId) {
        this.onlineGroupId = onlineGroupId;
    }

    public void setOpenMultiStream(int openMultiStream) {
        this.openMultiStream = openMultiStream;
    }

    public void setPullFlvUrl(String pullFlvUrl) {
        this.pullFlvUrl = pullFlvUrl;
    }

    public void setPullHlsUrl(String pullHlsUrl) {
        this.pullHlsUrl = pullHlsUrl;
    }

    public void setPullRtmpUrl(String pullRtmpUrl) {
        this.pullRtmpUrl = pullRtmpUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setSendGiftForbid(int sendGiftForbid) {
        this.sendGiftForbid = sendGiftForbid;
    }

    public void setShareRedirectUrl(String shareRedirectUrl) {
        this.shareRedirectUrl = shareRedirectUrl;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * Changing status immediately changes the result of isLivePlaying, since nothing is cached.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}

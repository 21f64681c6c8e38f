/*
 * A plain holder for a stream to pull: its stream id and the RTMP URL to play it from. It has no
 * logic.
 */
package com.veldato.maiduidui.libs.im.model.linkmic;

public class PullStream {
    private String pullRtmpUrl;
    private String streamId;

    public String getPullRtmpUrl() {
        return this.pullRtmpUrl;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public void setPullRtmpUrl(String pullRtmpUrl) {
        this.pullRtmpUrl = pullRtmpUrl;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}

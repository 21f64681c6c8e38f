/*
 * A plain holder for a stream to publish: its stream id and the URL to push it to. It has no
 * logic.
 */
package com.veldato.maiduidui.libs.im.model.linkmic;

public class PushStream {
    private String pushUrl;
    private String streamId;

    public String getPushUrl() {
        return this.pushUrl;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}

/*
 * Holds a live id and the text content for the shout request, with no base class; the constructor
 * comes before the fields it fills, and setters can change both afterwards.
 */
package com.veldato.maiduidui.http.params;

/**
 * 贵族喊话
 */

public class SendNobleSpeakShoutParam {

    public SendNobleSpeakShoutParam(long liveUuid, String content) {
        this.liveUuid = liveUuid;
        this.content = content;
    }

    /**
     * liveUuid : liveUuid
     * content : content
     */

    private long liveUuid;
    private String content;

    public String getContent() {
        return content;
    }

    public long getLiveUuid() {
        return liveUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveUuid(long liveUuid) {
        this.liveUuid = liveUuid;
    }
}

/*
 * Holds a notice's text, the int live id it targets and an int isTop flag, all set together by the
 * only constructor.
 */
package com.veldato.maiduidui.http.params;

public class LiveSendNoticeParam {
    private String content;
    private int liveUuid;
    private int isTop;

    public LiveSendNoticeParam(int liveUuid, String content, int isTop) {
        this.liveUuid = liveUuid;
        this.content = content;
        this.isTop = isTop;
    }

    public String getContent() {
        return content;
    }

    public int getLiveUuid() {
        return liveUuid;
    }

    /**
     * Returns the raw int flag, not a boolean, despite the is-prefix; setTop writes the same
     * field.
     */
    public int isTop() {
        return isTop;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLiveUuid(int liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setTop(int top) {
        isTop = top;
    }
}

/*
 * Comment like request that pairs an int commentUuid with a video UUID string. Both fields are
 * filled by setters and start as 0 and null.
 */
package com.veldato.maiduidui.http.params;

public class LikeCommentParamTemp {
    private int commentUuid;
    private String vodUuid;

    public int getCommentUuid() {
        return this.commentUuid;
    }

    public String getVodUuid() {
        return this.vodUuid;
    }

    public void setCommentUuid(int commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}

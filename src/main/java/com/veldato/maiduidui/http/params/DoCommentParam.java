/*
 * Holds a comment type, an int commentUuid, the text and a vodUuid, all set through setters.
 * commentUuid is an int here, unlike the String commentUuid in DeleteCommentParam, so an unset
 * value reads as 0 rather than null.
 */
package com.veldato.maiduidui.http.params;

public class DoCommentParam {
    private int commentType;
    private int commentUuid;
    private String content;
    private String vodUuid;

    public int getCommentType() {
        return commentType;
    }

    public int getCommentUuid() {
        return commentUuid;
    }

    public String getContent() {
        return content;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentUuid(int commentUuid) {
        this.commentUuid = commentUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}

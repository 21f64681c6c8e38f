/*
 * Pairs a comment uuid with an accusation type for reporting a comment. Both are plain fields that
 * hold null and 0 until set.
 */
package com.veldato.maiduidui.http.params;

public class CommentReportParam {

    private int accusationType;
    private String commentUuid;

    public int getAccusationType() {
        return accusationType;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public void setAccusationType(int accusationType) {
        this.accusationType = accusationType;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }
}

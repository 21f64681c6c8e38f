/*
 * Holds one comment uuid on top of BaseParam. The no-argument constructor leaves it null so a
 * setter can fill it.
 */
package com.veldato.maiduidui.http.params;

public class DeleteCommentParam extends BaseParam {
    private String commentUuid;

    public DeleteCommentParam() {
    }

    public DeleteCommentParam(String commentUuid) {
        this.commentUuid = commentUuid;
    }

    public String getCommentUuid() {
        return commentUuid;
    }

    public void setCommentUuid(String commentUuid) {
        this.commentUuid = commentUuid;
    }
}

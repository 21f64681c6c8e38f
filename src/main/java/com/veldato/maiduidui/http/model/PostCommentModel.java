/*
 * Pairs a CommentModel with a boolean result flag.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.CommentModel;

public class PostCommentModel {

    private CommentModel comment;
    private boolean result;

    /**
     * Returns null instead of throwing when comment is null; otherwise it returns the comment's
     * own uuid.
     */
    public String getUuid() {
        return comment == null ? null : comment.getUuid();
    }

    public CommentModel getComment() {
        return comment;
    }

    public boolean isResult() {
        return result;
    }

    public void setComment(CommentModel comment) {
        this.comment = comment;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

/*
 * Holds the outcome of a comment deletion: the comment id string, the related CommentModel and a
 * result string, each read and written through a plain getter and setter with no checks or
 * defaults.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.CommentModel;

public class DeleteCommentResult
{
    private String commentUuid;
    private CommentModel postComment;
    private String result;

    public String getCommentUuid()
    {
        return commentUuid;
    }

    public CommentModel getPostComment()
    {
        return postComment;
    }

    public String getResult()
    {
        return result;
    }

    public void setCommentUuid(String commentUuid)
    {
        this.commentUuid = commentUuid;
    }

    public void setPostComment(CommentModel postComment)
    {
        this.postComment = postComment;
    }

    public void setResult(String result)
    {
        this.result = result;
    }
}

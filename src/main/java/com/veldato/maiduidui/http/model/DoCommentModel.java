/*
 * Carries a comment count as a long and a comment id as an int, each read and written through
 * plain accessors with no validation.
 */
package com.veldato.maiduidui.http.model;

public class DoCommentModel
{
    private long commentNum;
    private int commentUuid;

    public long getCommentNum()
    {
        return commentNum;
    }

    public int getCommentUuid()
    {
        return commentUuid;
    }

    public void setCommentNum(long commentNum)
    {
        this.commentNum = commentNum;
    }

    public void setCommentUuid(int commentUuid)
    {
        this.commentUuid = commentUuid;
    }
}

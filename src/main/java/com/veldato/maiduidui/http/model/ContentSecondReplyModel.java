/*
 * Holds a sort-type code and a list of CommentModel entries. Both fields are stored and returned
 * as given, so the list stays null until it is set or filled from data.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.CommentModel;

import java.util.List;

public class ContentSecondReplyModel {
    private int sortType;
    private List<CommentModel> postCommentList;

    public List<CommentModel> getPostCommentList() {
        return postCommentList;
    }

    public int getSortType() {
        return sortType;
    }

    public void setPostCommentList(List<CommentModel> postCommentList) {
        this.postCommentList = postCommentList;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}

/*
 * Holds a list of CommentModel entries and the sort mode to show them in.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.libs.repository.model.CommentModel;

import java.util.List;

public class PostReplyModel {

    /**
     * An int, so it is 0 until set, which is neither of the two listed modes.
     */
    private int sortType; // 列表显示方式 , 1 顺序 , 2 倒序
    private List<CommentModel> postCommentList;

    /**
     * 列表显示方式 , 1 顺序 , 2 倒序
     */
    public int getSortType() {
        return sortType;
    }

    public List<CommentModel> getPostCommentList() {
        return postCommentList;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setPostCommentList(List<CommentModel> postCommentList) {
        this.postCommentList = postCommentList;
    }
}

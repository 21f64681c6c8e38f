/*
 * Holds a sort-type code and a list of PostModel entries; the list carries the @TransformHKParam
 * marker, which is acted on elsewhere. Both fields are stored and returned as given, so the list
 * is null until it is set.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class ContentFirstReplyModel {
    private int sortType;
    @TransformHKParam
    private List<PostModel> postInfoList;

    public List<PostModel> getPostInfoList() {
        return postInfoList;
    }

    public int getSortType() {
        return sortType;
    }

    public void setPostInfoList(List<PostModel> postInfoList) {
        this.postInfoList = postInfoList;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
}

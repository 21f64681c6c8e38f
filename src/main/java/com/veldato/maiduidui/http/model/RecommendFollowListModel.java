/*
 * Wraps a list of RecommendFollowItemModel together with a position string, which each item also
 * carries. Both values are only stored and returned unchanged, including null.
 */
package com.veldato.maiduidui.http.model;

import java.util.List;

public class RecommendFollowListModel {
    private List<RecommendFollowItemModel> followList;
    private String position;

    public List<RecommendFollowItemModel> getFollowList() {
        return followList;
    }

    public String getPosition() {
        return position;
    }

    public void setFollowList(List<RecommendFollowItemModel> followList) {
        this.followList = followList;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

/*
 * Carries one set of posts for a reviews tab: an int tab id, the post list and a total count. Only
 * postInfoList carries the TransformHKParam annotation.
 */
package com.veldato.maiduidui.http.model;

import com.veldato.maiduidui.common.hk.TransformHKParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;

import java.util.List;

public class ReviewsTabContentModel {
    private int reviewsTabUuid;
    @TransformHKParam
    private List<PostModel> postInfoList;
    private int totalCount;

    /**
     * Returns the stored list directly, or null if it was never set.
     */
    public List<PostModel> getPostInfoList() {
        return postInfoList;
    }

    public int getReviewsTabUuid() {
        return reviewsTabUuid;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPostInfoList(List<PostModel> postInfoList) {
        this.postInfoList = postInfoList;
    }

    public void setReviewsTabUuid(int reviewsTabUuid) {
        this.reviewsTabUuid = reviewsTabUuid;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

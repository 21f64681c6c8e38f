/*
 * Abstract base for content items. It holds logging extra data, a recommendation reason and
 * like-request bookkeeping, and requires each subclass to expose its like count and like state.
 */
package com.veldato.maiduidui.libs.repository.model;

public abstract class BaseContentModel {
    private String logExtendData;
    private RecommendReason recommendReason;

    /**
     * likeStartTime starts at 0 and isLikeLoad at false; this class only stores them.
     */
    private long likeStartTime = 0;

    private boolean isLikeLoad = false;

    public long getLikeStartTime() {
        return likeStartTime;
    }

    public void setLikeStartTime(long likeStartTime) {
        this.likeStartTime = likeStartTime;
    }

    public boolean isLikeLoad() {
        return isLikeLoad;
    }

    public void setLikeLoad(boolean likeLoad) {
        isLikeLoad = likeLoad;
    }

    public abstract int getLikeNum();

    public abstract void setLikeNum(int likeNum);

    /**
     * Like state is an int here; ArticleModel returns 1 or 0.
     */
    public abstract int getIsLike();

    public abstract void setIsLike(int isLike);

    public String getLogExtendData() {
        return logExtendData;
    }

    public void setLogExtendData(String logExtendData) {
        this.logExtendData = logExtendData;
    }

    public RecommendReason getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(RecommendReason recommendReason) {
        this.recommendReason = recommendReason;
    }
}

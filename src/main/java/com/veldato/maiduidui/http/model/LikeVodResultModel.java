/*
 * Carries the result of a video like: the video id, a like status flag and two like counts, with a
 * null id read back as empty text.
 */
package com.veldato.maiduidui.http.model;

public class LikeVodResultModel {


    /**
     * vodUuid : 32c725c82a514379a86b357564587297
     * likeNum : 0
     * likeStatus : true
     * serviceLikeNum : 1194
     */

    private String vodUuid;
    private int likeNum;
    private boolean likeStatus;
    private int serviceLikeNum;

    public String getVodUuid() {
        // Replaces a null id with an empty string and stores it, so callers never get null.
        if (vodUuid == null) {
            vodUuid = "";
        }
        return vodUuid;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getServiceLikeNum() {
        return serviceLikeNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setServiceLikeNum(int serviceLikeNum) {
        this.serviceLikeNum = serviceLikeNum;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}

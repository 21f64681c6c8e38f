/*
 * Holds the result of liking or disliking a danmaku: a result type, points, and the updated like
 * and dislike counts, all ints with no setters.
 */
package com.veldato.maiduidui.http.model;

/**
 * 弹幕点赞 / 点踩的结果
 */
public class ReportDanmuModel {

    /**
     * Its int codes are not given names here, so compare them against what the server documents.
     */
    private int resultType;
    private int point;
    private int likeNum;
    private int unLikeNum;

    public int getResultType() {
        return resultType;
    }

    public int getPoint() {
        return point;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getUnLikeNum() {
        return unLikeNum;
    }
}

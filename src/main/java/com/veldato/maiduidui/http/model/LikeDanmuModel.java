/*
 * Holds the result of liking a danmu: like and unlike counts, a point value and a result type
 * code, all ints that default to 0.
 */
package com.veldato.maiduidui.http.model;

public class LikeDanmuModel {
    /**
     * likeNum : 0
     * point : 0
     * resultType : 0
     * unLikeNum : 0
     */

    private int likeNum;
    private int point;
    /**
     * Stored raw with no mapping in this class; each value passes through the setter unchanged.
     */
    private int resultType;
    private int unLikeNum;

    public int getLikeNum() {
        return likeNum;
    }

    public int getPoint() {
        return point;
    }

    public int getResultType() {
        return resultType;
    }

    public int getUnLikeNum() {
        return unLikeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setUnLikeNum(int unLikeNum) {
        this.unLikeNum = unLikeNum;
    }
}

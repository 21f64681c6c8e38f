/*
 * A plain mutable holder for one image entry: a full image URL, a smaller image URL and an integer
 * sort value, each stored and returned unchanged by its setter and getter.
 */
package com.veldato.maiduidui.model;

public class UploadImageModel {
    //图片
    private String imgUrl;
    //排序
    private int imgSort;
    //缩略图
    private String smallUrl;

    public int getImgSort() {
        return imgSort;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    @Override
    public String toString() {
        // Lists imgSort before imgUrl, not in field order, and prints an unset URL as 'null' in
        // quotes.
        return "UploadImageModel{" +
                "imgSort=" + imgSort +
                ", imgUrl='" + imgUrl + '\'' +
                ", smallUrl='" + smallUrl + '\'' +
                '}';
    }
}

/*
 * Holds an image's uuid, its access URL and an int imgSort. The accessors store and return values
 * unchanged, and imgSort defaults to 0 when it is never set.
 */
package com.veldato.maiduidui.http.model;

public class UploadImageResultModel {

    private String accessUrl;
    private int imgSort;
    private String imgUuid;

    public String getAccessUrl() {
        return accessUrl;
    }

    public int getImgSort() {
        return imgSort;
    }

    public String getImgUuid() {
        return imgUuid;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public void setImgUuid(String imgUuid) {
        this.imgUuid = imgUuid;
    }

}

/*
 * Holds the result of a setting call as three strings, uuid, status and isShow, and toString
 * prints all three.
 */
package com.veldato.maiduidui.http.model;

public class PointSettingResultModel {
    // 1代表置顶  0代表取消置顶
    private String isShow = "0";
    private String status;
    private String uuid;

    public String getIsShow() {
        return isShow;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "PointSettingResultModel{" +
                "uuid='" + uuid + '\'' +
                ", status='" + status + '\'' +
                ", isShow='" + isShow + '\'' +
                '}';
    }
}

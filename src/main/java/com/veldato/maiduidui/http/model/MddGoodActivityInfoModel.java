/*
 * Plain holder for an activity's name and identifier. Unlike the long uuid fields in sibling
 * models, uuid here is a String.
 */
package com.veldato.maiduidui.http.model;

public class MddGoodActivityInfoModel {

    private String activityName;
    private String uuid;

    public String getActivityName() {
        return activityName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


}

/*
 * Holds ad seat uuids that a task redirect may carry. Each is read from the JSON key given by
 * @SerializedName rather than from the field name, so renaming a field keeps the mapping but
 * editing an annotation changes which key is read. getAdxdataAdSeatUuid returns the
 * msAdxdataAdSeatUuid field.
 */
package com.veldato.maiduidui.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * @Title: TaskRedirectExtra
 * @Package com.veldato.maiduidui.http.model
 */
public class TaskRedirectExtra {
    /**
     * 广告位uuid
     */
    @SerializedName("androidAdxdataAdSeatUuid")
    private String msAdxdataAdSeatUuid;

    @SerializedName("androidTobidAdSeatUuid")
    private String tobidAdSeatUuid;

    @SerializedName("androidToponAdSeatUuid")
    private String ubimaxAdSeatUuid;

    public String getAdxdataAdSeatUuid() {
        return msAdxdataAdSeatUuid;
    }

    public String getTobidAdSeatUuid() {
        return tobidAdSeatUuid;
    }

    public void setTobidAdSeatUuid(String tobidAdSeatUuid) {
        this.tobidAdSeatUuid = tobidAdSeatUuid;
    }

    public void setUbimaxAdSeatUuid(String ubimaxAdSeatUuid) {
        this.ubimaxAdSeatUuid = ubimaxAdSeatUuid;
    }
}

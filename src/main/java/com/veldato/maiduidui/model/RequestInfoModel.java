/*
 * Holds a single request IP string that starts empty and is set without checks.
 */
package com.veldato.maiduidui.model;

public class RequestInfoModel {
    private String requestIp = "";

    public String getRequestIp() {
        return this.requestIp;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }
}

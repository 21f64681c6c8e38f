/*
 * Holds a service id and a showMessage flag; showMessage starts at 1 and changes only through the
 * two-argument constructor or its setter.
 */
package com.veldato.maiduidui.http.params;

public class LiveFollowServiceParam {
    private String serviceId;

    /**
     * Defaults to 1, so the one-argument constructor keeps it at 1.
     */
    private int showMessage = 1;

    public String getServiceId() {
        return serviceId;
    }

    public int getShowMessage() {
        return showMessage;
    }

    public LiveFollowServiceParam(String serviceId) {
        this.serviceId = serviceId;
    }

    public LiveFollowServiceParam(String serviceId, int showMessage) {
        this.serviceId = serviceId;
        this.showMessage = showMessage;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setShowMessage(int showMessage) {
        this.showMessage = showMessage;
    }
}

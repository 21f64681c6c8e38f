/*
 * Adds an int hideServiceInfo value, 0 unless set, to the BaseParam fields its subclasses inherit.
 */
package com.veldato.maiduidui.http.params;

public class BaseSerialVideoParam extends BaseParam {

    private int hideServiceInfo = 0;

    public int getHideServiceInfo() {
        return hideServiceInfo;
    }

    public void setHideServiceInfo(int hideServiceInfo) {
        this.hideServiceInfo = hideServiceInfo;
    }
}

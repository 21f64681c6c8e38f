/*
 * Fixes an int day and a boolean isHandleDetail at construction. Only the flag has a getter, and
 * neither field has a setter.
 */
package com.veldato.maiduidui.http.params;

public class DramaTrailerParam extends BaseParam {

    private int day;
    private boolean isHandleDetail;

    public DramaTrailerParam(int day, boolean isHandleDetail) {
        this.day = day;
        this.isHandleDetail = isHandleDetail;
    }

    public boolean isHandleDetail() {
        return isHandleDetail;
    }
}

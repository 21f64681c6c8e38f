/*
 * Names a service for a service info request, with a page flag and, through one constructor, the
 * inherited transform-text switch.
 */
package com.veldato.maiduidui.http.params;

public class GetServiceInfoParam extends BaseParam {
    private String serviceUuid;

    /**
     * Leaves serviceUuid null and isServicePage at 0.
     */
    public GetServiceInfoParam() {

    }

    public GetServiceInfoParam(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public GetServiceInfoParam(String serviceUuid, int isServicePage) {
        this.serviceUuid = serviceUuid;
        this.isServicePage = isServicePage;
    }

    /**
     * Passes the text flag to setTransformHKText, which comes from BaseParam.
     */
    public GetServiceInfoParam(String serviceUuid, int isServicePage, boolean isTransformHKText) {
        this.serviceUuid = serviceUuid;
        this.isServicePage = isServicePage;
        setTransformHKText(isTransformHKText);
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public int getIsServicePage() {
        return isServicePage;
    }

    public void setIsServicePage(int isServicePage) {
        this.isServicePage = isServicePage;
    }

    /**
     * Field initializers run before any constructor body, even when declared below them, so the
     * constructors' assignments overwrite this 0.
     */
    private int isServicePage = 0;
}

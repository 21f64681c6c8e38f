/*
 * Holds the one module id for a plus-V list request, set by the constructor or its setter.
 */
package com.veldato.maiduidui.http.params;

public class GetPeoplePlusVListParam extends BaseParam {
    public GetPeoplePlusVListParam(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    private String serviceUuid;
}

/*
 * Wraps the UUID of a single service for a request, with no BaseParam base and no other fields.
 */
package com.veldato.maiduidui.http.params;

public class ServiceUuidParam {
    private String serviceUuid;

    public ServiceUuidParam(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}

package com.veldato.maiduidui.http.params;

/**
 * Request keyed by a service (anchor) id, e.g. its contribution ranking.
 */
public class ServiceIdParam extends BaseParam {
    private String serviceId;

    public ServiceIdParam(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}

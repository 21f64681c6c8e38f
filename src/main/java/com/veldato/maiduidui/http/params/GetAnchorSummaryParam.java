package com.veldato.maiduidui.http.params;

/**
 * Asks for an anchor's summary by the anchor's service id.
 */
public class GetAnchorSummaryParam extends BaseParam {
    private String serviceId;

    public GetAnchorSummaryParam(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}

/*
 * Holds a service id and an accusation type, both strings, given together to the constructor and
 * changeable later through setters; it has no base class and no no-arg constructor.
 */
package com.veldato.maiduidui.http.params;

public class ServiceAccusationParam {

    /**
     * serviceUuid : serviceUuid
     * accusationType : accusationType
     */

    private String serviceUuid;
    private String accusationType;

    /**
     * Argument order is serviceUuid then accusationType; both are strings, so swapping them still
     * compiles.
     */
    public ServiceAccusationParam(String serviceUuid, String accusationType) {
        this.serviceUuid = serviceUuid;
        this.accusationType = accusationType;
    }

    public String getAccusationType() {
        return accusationType;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setAccusationType(String accusationType) {
        this.accusationType = accusationType;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}

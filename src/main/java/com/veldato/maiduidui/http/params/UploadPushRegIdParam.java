/*
 * Carries a push registration for upload: a client id, the device OS version, a supplier code and
 * a registration id. The OS version is taken from the Android build when the object is created,
 * and either constructor gets it. The supplier defaults to 0, so only other suppliers need
 * setSupplier.
 */
package com.veldato.maiduidui.http.params;

import android.os.Build;

public class UploadPushRegIdParam {
    private String clientId;
    /**
     * Read from Build.VERSION.RELEASE once per instance, at construction; setOsVersion can
     * overwrite it.
     */
    private String osVersion = Build.VERSION.RELEASE;
    /**
     * 推送sdk供应商：0 个推     1 极光 2百度      3腾讯信鸽
     */
    private int supplier = 0;
    //type = 0为个推必填
    private String registrationId;

    /**
     * Leaves clientId and registrationId null; osVersion and supplier still get their initial
     * values.
     */
    public UploadPushRegIdParam(){}

    public UploadPushRegIdParam(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }
}

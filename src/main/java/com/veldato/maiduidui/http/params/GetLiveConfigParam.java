/*
 * Sends the SDK version string when asking for the live configuration. It does not extend
 * BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class GetLiveConfigParam {

    private String sdkVersion;

    public GetLiveConfigParam(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}

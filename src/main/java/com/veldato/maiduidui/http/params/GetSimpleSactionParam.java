/*
 * Holds one id for a simple lookup; the field is public, so it can be written directly as well as
 * through the setter.
 */
package com.veldato.maiduidui.http.params;

public class GetSimpleSactionParam {
    public GetSimpleSactionParam(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    /**
     * services uuid
     */
    public String sactionUuid;

    public String getSactionUuid() {
        return sactionUuid;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }
}

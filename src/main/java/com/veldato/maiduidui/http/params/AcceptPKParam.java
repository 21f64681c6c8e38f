/*
 * Request parameters holding one long pkUuid, required by the only constructor and changeable
 * later through its setter.
 */
package com.veldato.maiduidui.http.params;

public class AcceptPKParam extends BaseParam {
    private long pkUuid;

    public AcceptPKParam(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    public long getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}

/*
 * Request parameters holding one long pkUuid, set by the only constructor and changeable through
 * its setter.
 */
package com.veldato.maiduidui.http.params;

public class CancelPKParam extends BaseParam {
    private long pkUuid;

    public CancelPKParam(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    public long getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}

/*
 * Declines a PK challenge identified by pkUuid, which the only constructor requires.
 */
package com.veldato.maiduidui.http.params;

/**
 * 拒绝PK
 */
public class RejectPKParam extends BaseParam {

    private long pkUuid;

    public RejectPKParam(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    public long getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}

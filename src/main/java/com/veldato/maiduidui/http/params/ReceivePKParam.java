/*
 * Accepts a PK challenge identified by its numeric pkUuid, which the only constructor requires.
 */
package com.veldato.maiduidui.http.params;

/**
 * 接受PK参数
 */
public class ReceivePKParam extends BaseParam {
    private long pkUuid;

    public ReceivePKParam(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    public long getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}

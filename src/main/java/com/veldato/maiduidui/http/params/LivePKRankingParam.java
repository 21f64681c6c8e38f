/*
 * Adds a single long pkUuid, which defaults to 0, on top of BaseParam.
 */
package com.veldato.maiduidui.http.params;

public class LivePKRankingParam extends BaseParam {
    private long pkUuid;

    public long getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}

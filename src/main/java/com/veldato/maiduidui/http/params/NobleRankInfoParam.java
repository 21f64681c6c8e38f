/*
 * Holds one long nobleRankUuid on top of BaseParam; it reads 0 until set.
 */
package com.veldato.maiduidui.http.params;

public class NobleRankInfoParam extends BaseParam{
    private long nobleRankUuid;

    public long getNobleRankUuid() {
        return nobleRankUuid;
    }

    public void setNobleRankUuid(long nobleRankUuid) {
        this.nobleRankUuid = nobleRankUuid;
    }
}

/*
 * Looks up one PK by its numeric id, held as a long and given through the constructor.
 */
package com.veldato.maiduidui.http.params;

public class GetPKInfoByUUIDParam extends BaseParam {
    public GetPKInfoByUUIDParam(long pkUuid) {
        this.pkUuid = pkUuid;
    }

    /**
     * pk uuid
     */
    private long pkUuid;

    public long getPkUuid() {
        return pkUuid;
    }

    public void setPkUuid(long pkUuid) {
        this.pkUuid = pkUuid;
    }
}

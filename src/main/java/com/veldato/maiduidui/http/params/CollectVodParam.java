/*
 * Holds the fields for a collect action on a video: a uuid, a batch flag, an operation type and a
 * video type.
 */
package com.veldato.maiduidui.http.params;

public class CollectVodParam extends BaseParam {

    private int isBatch = 0;
    private String uuid;
    /**
     * Both start at -1 instead of the int default 0, so a value left unset reads -1, not 0.
     */
    private int operationType = -1;
    private int vodType = -1;

    public int getIsBatch() {
        return isBatch;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVodType() {
        return vodType;
    }

    public void setIsBatch(int isBatch) {
        this.isBatch = isBatch;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}

/*
 * Records a not-interested entry: the item's dataUuid plus contentType and reasonType codes, all
 * filled through setters.
 */
package com.veldato.maiduidui.http.params;

public class UninterestedParam extends BaseParam {
    /**
     * Both codes are ints that stay 0 when never set, so an omitted type or reason reads as 0.
     */
    private int contentType;
    private String dataUuid;
    private int reasonType;

    public int getContentType() {
        return this.contentType;
    }

    public String getDataUuid() {
        return this.dataUuid;
    }

    public int getReasonType() {
        return this.reasonType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDataUuid(String dataUuid) {
        this.dataUuid = dataUuid;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }
}

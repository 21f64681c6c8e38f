/*
 * Plain holder for a toast message with its source type, accept-button flag and comma-separated
 * data uuids, which can be turned into a log form.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

public class ToastInfo {
    private String text;
    private int sourceType;
    private int showAcceptButton;
    private String dataUuids;

    /**
     * Null or empty uuids give "-1"; otherwise commas become underscores, e.g. "a1,b2" becomes
     * "a1_b2".
     */
    public String getLogUuids() {
        if (TextUtils.isEmpty(dataUuids)) {
            return "-1";
        }
        return dataUuids.replace(",", "_");
    }

    public String getDataUuids() {
        return dataUuids;
    }

    public int getShowAcceptButton() {
        return showAcceptButton;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getText() {
        return text;
    }

    public void setDataUuids(String dataUuids) {
        this.dataUuids = dataUuids;
    }

    public void setShowAcceptButton(int showAcceptButton) {
        this.showAcceptButton = showAcceptButton;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setText(String text) {
        this.text = text;
    }
}

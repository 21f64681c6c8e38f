/*
 * Holds the interest tag ids as one String, not a list, so a caller must join several ids itself.
 * The isFrist field is 0 until set.
 */
package com.veldato.maiduidui.http.params;

public class UpdateInterestTagParam {
    private String interestTagUuids;
    private int isFrist;

    public String getInterestTagUuids() {
        return this.interestTagUuids;
    }

    public int getIsFrist() {
        return this.isFrist;
    }

    public void setInterestTagUuids(String interestTagUuids) {
        this.interestTagUuids = interestTagUuids;
    }

    public void setIsFrist(int isFrist) {
        this.isFrist = isFrist;
    }
}

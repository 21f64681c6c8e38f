/*
 * Carries the gift code returned for a live gift action.
 */
package com.veldato.maiduidui.http.model;

public class GiveLiveGiftModel {

    /**
     * giftCode : string
     */

    private String giftCode;

    public String getGiftCode() {
        // A null code is replaced with an empty string and stored, so this getter never returns
        // null.
        if (this.giftCode == null) {
            this.giftCode = "";
        }
        return this.giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

}

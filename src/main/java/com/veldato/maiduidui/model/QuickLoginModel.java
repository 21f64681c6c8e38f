/*
 * Holds a login result code and token and exposes two checks, each comparing resultCode with its
 * own fixed code string.
 */
package com.veldato.maiduidui.model;

import android.text.TextUtils;

public final class QuickLoginModel {
    private String resultCode;
    private String token;

    public String getResultCode() {
        return this.resultCode;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isPageClose() {
        // TextUtils.equals accepts null, so a null resultCode makes this and isSucceed return
        // false instead of throwing.
        return TextUtils.equals(this.resultCode, "200020");
    }

    public boolean isSucceed() {
        return TextUtils.equals(this.resultCode, "103000");
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}

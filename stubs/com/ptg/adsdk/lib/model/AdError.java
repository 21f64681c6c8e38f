// Stand-in for the fanwei ad SDK's error (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.model;

public class AdError {
    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}

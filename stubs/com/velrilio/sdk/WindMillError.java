// Stand-in for the mediation SDK's error (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk;

public class WindMillError {
    /** What the stand-in answers to every ad request: no ad is available. */
    public static final WindMillError ERROR_NO_AD = new WindMillError(204, "no ad");

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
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
        return "WindMillError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}

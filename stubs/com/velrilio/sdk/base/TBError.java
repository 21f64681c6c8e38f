// Stand-in for the mediation SDK's adapter error codes (com.velrilio.sdk, not served by any registry).
package com.velrilio.sdk.base;

public class TBError {
    public static final TBError ERROR_ADN_INIT = new TBError(600001, "adn init error");
    public static final TBError ERROR_ADN_LOAD = new TBError(600002, "adn load error");
    public static final TBError ERROR_ADN_NOT_READY = new TBError(600003, "adn ad not ready");
    public static final TBError ERROR_ADN_SHOW = new TBError(600004, "adn show error");

    private final int errorCode;
    private String message;
    private int internalCode;
    private String internalMsg;

    public TBError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** A copy to add detail to; the shared constants stay as they are. */
    public TBError copy() {
        TBError copy = new TBError(errorCode, message);
        copy.internalCode = internalCode;
        copy.internalMsg = internalMsg;
        return copy;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The internal code as text; empty while none is set. */
    public String getExtraErrorCode() {
        return internalCode == 0 ? "" : String.valueOf(internalCode);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getInternalCode() {
        return internalCode;
    }

    public void setInternalCode(int internalCode) {
        this.internalCode = internalCode;
    }

    public void setInternalMsg(String internalMsg) {
        this.internalMsg = internalMsg;
    }

    @Override
    public String toString() {
        return "TBError{errorCode=" + errorCode + ", internalCode=" + internalCode + ", message='" + message
                + "', internalMsg='" + internalMsg + "'}";
    }
}

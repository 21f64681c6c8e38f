package casterror;

import com.veldato.maiduidui.viewcontroller.cast.CastErrorCategory;

/**
 * A cast error as CastController hands it to its listener: category, code, message and the
 * cause, when there is one.
 */
public class CastControlError {
    private final CastErrorCategory errorType;
    private final String errorCode;
    private final String message;
    private final Throwable detail;

    public CastControlError(CastErrorCategory errorType, String errorCode, String message) {
        this(errorType, errorCode, message, null);
    }

    public CastControlError(CastErrorCategory errorType, String errorCode, String message,
            Throwable detail) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
        this.detail = detail;
    }

    public CastErrorCategory getErrorType() {
        return errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getDetail() {
        return detail;
    }
}

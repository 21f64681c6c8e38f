/*
 * Holds one cast-session error as an immutable value whose four final fields are set once by the
 * constructors and read back through getters. CastEventHandler.onError receives it, and
 * DiscoveryEvent extends it with a source and a phase.
 */
package cast;

import com.android.cast.dlna.dmc.session.CastErrorCategory;

/**
 * An error of a cast session: its category, code, message and the cause, when there is one.
 */
public class ControlEvent {
    private final CastErrorCategory category;
    private final String errorCode;
    private final String errorMessage;
    private final Throwable errorCause;

    /**
     * Use this form for errors with no underlying exception. It passes a null cause to the full
     * constructor, so getErrorCause returns null.
     */
    public ControlEvent(CastErrorCategory category, String errorCode, String errorMessage) {
        this(category, errorCode, errorMessage, null);
    }

    public ControlEvent(CastErrorCategory category, String errorCode, String errorMessage,
            Throwable errorCause) {
        this.category = category;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorCause = errorCause;
    }

    public CastErrorCategory getCategory() {
        return category;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Throwable getErrorCause() {
        return errorCause;
    }
}

package casterror;

import com.veldato.maiduidui.viewcontroller.cast.CastErrorCategory;

/**
 * A discovery error as CastController hands it to its listener, with the name and key of the
 * device it came from.
 */
public class CastDiscoveryError extends CastControlError {
    private final String source;
    private final String phase;

    public CastDiscoveryError(CastErrorCategory errorType, String errorCode, String message,
            String source, String phase) {
        this(errorType, errorCode, message, source, phase, null);
    }

    public CastDiscoveryError(CastErrorCategory errorType, String errorCode, String message,
            String source, String phase, Throwable detail) {
        super(errorType, errorCode, message, detail);
        this.source = source;
        this.phase = phase;
    }

    public String getSource() {
        return source;
    }

    public String getPhase() {
        return phase;
    }
}

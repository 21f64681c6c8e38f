package cast;

import com.android.cast.dlna.dmc.session.CastErrorCategory;

/**
 * A discovery error, with the name and key of the device it came from ("unknown" when none).
 */
public class DiscoveryEvent extends ControlEvent {
    private final String source;
    private final String phase;

    public DiscoveryEvent(CastErrorCategory category, String errorCode, String errorMessage,
            String source, String phase) {
        this(category, errorCode, errorMessage, source, phase, null);
    }

    public DiscoveryEvent(CastErrorCategory category, String errorCode, String errorMessage,
            String source, String phase, Throwable errorCause) {
        super(category, errorCode, errorMessage, errorCause);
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

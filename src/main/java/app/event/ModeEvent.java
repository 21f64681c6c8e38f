/*
 * Immutable mode value, with MODE_ON and MODE_OFF naming 1 and 0; it has no post helper, so
 * callers post it themselves.
 */
package app.event;

public final class ModeEvent {
    public final int mode;
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 0;

    public ModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}

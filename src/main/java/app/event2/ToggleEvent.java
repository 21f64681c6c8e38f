/*
 * Immutable event carrying one state: 0 for disabled or 1 for enabled, per its constants.
 */
package app.event2;

public final class ToggleEvent {

    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;

    public final int state;

    public ToggleEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}

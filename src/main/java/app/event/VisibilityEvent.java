/*
 * Holds one enabled flag, set by the constructor and changeable later through setEnabled.
 */
package app.event;

public class VisibilityEvent {

    public boolean enabled;

    public VisibilityEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

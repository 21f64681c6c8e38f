/*
 * Event carrying one enabled flag, exposed as a field and through a getter.
 */
package app.event2;

public class EnabledEvent {

    public boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}

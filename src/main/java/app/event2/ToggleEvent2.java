/*
 * Wraps one enabled flag. Both static helpers post it sticky on the default EventBus, so the
 * latest value stays cached for subscribers that register later.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class ToggleEvent2 {

    public boolean enabled;

    public ToggleEvent2() {
        // The no-argument form starts disabled.
        enabled = false;
    }

    public ToggleEvent2(boolean enabled) {
        this.enabled = enabled;
    }

    public static void postEnabled() {
        EventBus.getDefault().postSticky(new ToggleEvent2(true));
    }

    public static void postState(boolean state) {
        EventBus.getDefault().postSticky(new ToggleEvent2(state));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Carries one enabled flag that defaults to false. Both posting helpers use postSticky, so the
 * default EventBus keeps the latest instance for subscribers that register later; postEnabled is
 * the same as post(true).
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class StickyFlagEvent {

    public boolean enabled = false;

    public StickyFlagEvent() {

    }

    public StickyFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static void postEnabled() {
        EventBus.getDefault().postSticky(new StickyFlagEvent(true));
    }

    public static void post(boolean enabled) {
        EventBus.getDefault().postSticky(new StickyFlagEvent(enabled));
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Wraps one active flag for EventBus subscribers. Both static helpers post it sticky, so the
 * latest value stays cached for subscribers that register later.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class ActiveEvent {
    public boolean active;

    public ActiveEvent() {
        // The no-argument form starts inactive.
        active = false;
    }

    public ActiveEvent(boolean active) {
        this.active = active;
    }

    public static void postActive() {
        EventBus.getDefault().postSticky(new ActiveEvent(true));
    }

    public static void postActiveState(boolean active) {
        EventBus.getDefault().postSticky(new ActiveEvent(active));
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

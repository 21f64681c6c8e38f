/*
 * Carries a payment flag. postEnabled posts it sticky on the default EventBus, so subscribers that
 * register afterwards still receive the latest one.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted (sticky) when a payment succeeded.
 */
public class PaySuccessEvent {

    public boolean enabled = false;

    public PaySuccessEvent() {
    }

    public PaySuccessEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public static void postEnabled() {
        EventBus.getDefault().postSticky(new PaySuccessEvent(true));
    }

    public boolean getEnabled() {
        return enabled;
    }
}

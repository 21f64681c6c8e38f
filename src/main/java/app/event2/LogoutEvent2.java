/*
 * A final class with no fields; post sends a new instance non-sticky on the default EventBus.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public final class LogoutEvent2 {

    public static void post() {
        EventBus.getDefault().post(new LogoutEvent2());
    }
}

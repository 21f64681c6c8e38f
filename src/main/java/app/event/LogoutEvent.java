/*
 * Fieldless signal; post sends a fresh instance to the default EventBus on every call.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class LogoutEvent {


    public static void post() {

        LogoutEvent event = new LogoutEvent();
        EventBus.getDefault().post(event);

    }
}

/*
 * Final fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public final class ExitEvent {


    public static void post() {
        ExitEvent event = new ExitEvent();
        EventBus.getDefault().post(event);
    }
}

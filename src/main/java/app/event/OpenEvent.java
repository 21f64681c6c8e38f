/*
 * Fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class OpenEvent {
    public static void post(){
        OpenEvent event = new OpenEvent();
        EventBus.getDefault().post(event);
    }
}

/*
 * Fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ResetEvent {
    public static void post(){
        ResetEvent event = new ResetEvent();
        EventBus.getDefault().post(event);
    }
}

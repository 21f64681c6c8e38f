/*
 * Fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class StartEvent {

    public static void post(){
        StartEvent event = new StartEvent();
        EventBus.getDefault().post(event);
    }

}

/*
 * Fieldless signal; post sends a fresh instance to the default EventBus on every call.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ClearEvent {
    public static void post(){
        ClearEvent clearHomeEvent = new ClearEvent();
        EventBus.getDefault().post(clearHomeEvent);
    }

}

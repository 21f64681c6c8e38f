/*
 * Fieldless signal; post sends a fresh instance to the default EventBus on every call.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class RefreshListEvent {


    public static void post(){
        RefreshListEvent event = new RefreshListEvent();
        EventBus.getDefault().post(event);
    }
}

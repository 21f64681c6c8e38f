/*
 * Fieldless signal; post sends a new instance to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class SyncEvent {
    public static void post() {
        SyncEvent syncEvent = new SyncEvent();
        EventBus.getDefault().post(syncEvent);
    }

}

/*
 * Fieldless signal; post sends a fresh instance to the default EventBus on every call.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ClearCacheEvent {

    public static void post() {
        ClearCacheEvent event = new ClearCacheEvent();
        EventBus.getDefault().post(event);
    }

}

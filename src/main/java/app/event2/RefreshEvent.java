/*
 * Posts a new instance with no fields, non-sticky, on the default EventBus as a signal.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class RefreshEvent {




    public static void post() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}

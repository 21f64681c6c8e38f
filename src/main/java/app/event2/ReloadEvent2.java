/*
 * Posts a new instance with no fields, non-sticky, on the default EventBus as a signal.
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class ReloadEvent2 {




    public static void post() {
        EventBus.getDefault().post(new ReloadEvent2());
    }
}

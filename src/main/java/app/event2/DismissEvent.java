/*
 * Empty event whose post helper sends a fresh instance.
 */
package app.event2;

import app.bus.EventDispatcher;

public class DismissEvent {

    public static void post() {
        EventDispatcher.getDefault().post(new DismissEvent());
    }
}

/*
 * Empty event whose post helper sends a fresh instance.
 */
package app.event2;

import app.bus.EventDispatcher;

public class LogoutEvent {

    public static void post() {
        EventDispatcher.getDefault().post(new LogoutEvent());
    }
}

/*
 * Empty event sent through postSticky rather than post.
 */
package app.event2;

import app.bus.EventDispatcher;

public class ReloadEvent {

    public static void post() {
        EventDispatcher.getDefault().postSticky(new ReloadEvent());
    }
}

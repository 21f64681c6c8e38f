package app.event;

import vy.c_2;

public class ClearCacheEvent {

    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post() {
        ClearCacheEvent event = new ClearCacheEvent();
        c_2.f().o(event);
    }

}

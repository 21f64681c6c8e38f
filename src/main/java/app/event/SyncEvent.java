package app.event;

import vy.c_2;

public class SyncEvent {
    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post() {
        SyncEvent syncEvent = new SyncEvent();
        c_2.f().o(syncEvent);
    }

}

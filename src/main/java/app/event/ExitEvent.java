package app.event;

import vy.c_2;

public final class ExitEvent {


    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post() {
        ExitEvent event = new ExitEvent();
        c_2.f().o(event);
    }
}

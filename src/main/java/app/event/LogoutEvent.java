package app.event;

import vy.c_2;

public class LogoutEvent {


    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post() {

        LogoutEvent event = new LogoutEvent();
        c_2.f().o(event);

    }
}

package app.event;

import vy.c_2;

public class ResetEvent {
    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post(){
        ResetEvent event = new ResetEvent();
        c_2.f().o(event);
    }
}

package app.event;

import vy.c_2;

public class RefreshListEvent {


    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post(){
        RefreshListEvent event = new RefreshListEvent();
        c_2.f().o(event);
    }
}

package app.event;

import vy.c_2;

public class StartEvent {

    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post(){
        StartEvent event = new StartEvent();
        c_2.f().o(event);
    }

}

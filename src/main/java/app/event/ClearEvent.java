package app.event;

import vy.c_2;

public class ClearEvent {
    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post(){
        ClearEvent clearHomeEvent = new ClearEvent();
        c_2.f().o(clearHomeEvent);
    }

}

package app.event;

import vy.c_2;

public class RefreshAllEvent {
    /**
     * Builds a new instance with no fields on every call and hands it to c_2.f().o.
     */
    public static void post() {
        RefreshAllEvent event = new RefreshAllEvent();
        c_2.f().o(event);
    }
}

package app.event;

import vy.c_2;

public class SignalEvent {
    /**
     * Has no payload, and each call posts a fresh instance.
     */
    public static void post() {
        c_2.f().o(new SignalEvent());
    }
}

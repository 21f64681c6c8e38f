package app.event;

import vy.c_2;

public class SettingsEvent {

    /**
     * Carries no payload. A new instance is dispatched on every call.
     */
    public static void post() {
        SettingsEvent event = new SettingsEvent();
        c_2.f().o(event);
    }
}

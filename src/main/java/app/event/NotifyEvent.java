package app.event;

import vy.c_2;

/**
 * Carries no data. Each post sends a new instance.
 */
public class NotifyEvent {
    public static void post() {
        c_2.f().o(new NotifyEvent());
    }
}

package app.event2;

import ex.c_2;

/**
 * Final and field-less; post builds a new instance on every call.
 */
public final class LogoutEvent2 {

    public static void post() {
        c_2.f().o(new LogoutEvent2());
    }
}

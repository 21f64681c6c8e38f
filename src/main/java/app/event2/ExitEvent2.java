package app.event2;

import ex.c_2;

/**
 * Carries no data; post builds a new instance on every call.
 */
public class ExitEvent2 {




    public static void post() {
        c_2.f().o(new ExitEvent2());
    }
}

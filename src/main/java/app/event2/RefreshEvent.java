package app.event2;

import ex.c_2;

/**
 * Carries no data; each post call creates its own instance.
 */
public class RefreshEvent {




    public static void post() {
        c_2.f().o(new RefreshEvent());
    }
}

package app.event2;

import ex.c_2;

public class ScrollTopEvent {




    /**
     * Carries no data; post builds a new instance on every call.
     */
    public static void post() {
        c_2.f().o(new ScrollTopEvent());
    }
}

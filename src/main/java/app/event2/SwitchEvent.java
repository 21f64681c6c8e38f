package app.event2;

import ex.c_2;

public class SwitchEvent {

    public boolean on;

    public SwitchEvent(boolean on) {
        this.on = on;
    }

    /**
     * Each call wraps the given flag in a new instance.
     */
    public static void post(boolean on) {
        c_2.f().o(new SwitchEvent(on));
    }

    public boolean isOn() {
        return on;
    }
}

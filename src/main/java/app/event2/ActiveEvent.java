package app.event2;

import ex.c_2;

public class ActiveEvent {
    public boolean active;

    public ActiveEvent() {
        active = false;
    }

    public ActiveEvent(boolean active) {
        this.active = active;
    }

    /**
     * Uses r rather than o, like ToggleEvent2; this matches postActiveState(true).
     */
    public static void postActive() {
        c_2.f().r(new ActiveEvent(true));
    }

    public static void postActiveState(boolean active) {
        c_2.f().r(new ActiveEvent(active));
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

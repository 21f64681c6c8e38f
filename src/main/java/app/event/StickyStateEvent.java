package app.event;

import vy.c_2;

public class StickyStateEvent {

    public boolean enabled = false;

    public StickyStateEvent() {

    }

    public StickyStateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Same as post(true).
     */
    public static void postEnabled() {
        c_2.f().r(new StickyStateEvent(true));
    }

    public static void post(boolean enabled) {
        // Uses r rather than o, unlike most events here.
        c_2.f().r(new StickyStateEvent(enabled));
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

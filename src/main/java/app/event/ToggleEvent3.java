/*
 * Event carrying an integer state; postOn and postOff post new instances with ON (1) or OFF (0) on
 * the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ToggleEvent3 {
    public static final int ON = 1;
    public static final int OFF = 0;
    public int state;

    public ToggleEvent3(int state) {
        this.state = state;
    }

    public static void postOn() {
        EventBus.getDefault().post(new ToggleEvent3(ON));
    }

    public static void postOff() {
        EventBus.getDefault().post(new ToggleEvent3(OFF));
    }

    public int getState() {
        return this.state;
    }
}

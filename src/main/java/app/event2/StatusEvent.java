/*
 * Carries an int status to EventBus subscribers. postOn sends a new non-sticky event with STATE_ON
 * (1), and postOff sends one with STATE_OFF (0).
 */
package app.event2;

import org.greenrobot.eventbus.EventBus;

public class StatusEvent {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;


    public int status;

    /**
     * Any int is accepted here, not just the two constants.
     */
    public StatusEvent(int status) {
        this.status = status;
    }

    public static void postOn() {
        EventBus.getDefault().post(new StatusEvent(STATE_ON));
    }
    public static void postOff() {
        EventBus.getDefault().post(new StatusEvent(STATE_OFF));
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Tracks a three-valued mode (off, on, auto) both as a process-wide volatile static and per event.
 * updateMode and reset write the static mode before posting a matching event, so getMode already
 * reflects the change at post time. The static starts at MODE_AUTO.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ModeEvent2 {

    public boolean enabled;

    public int state;

    public static final int MODE_OFF = 0;

    public static final int MODE_ON = 1;

    public static final int MODE_AUTO = 2;

    public static volatile int mode = MODE_AUTO;

    /**
     * The boolean form never produces MODE_OFF: true maps to MODE_ON and false maps to MODE_AUTO.
     */
    public ModeEvent2(boolean enabled) {
        this.enabled = enabled;
        state = enabled ? MODE_ON : MODE_AUTO;
    }


    public static void updateMode(boolean enabled) {
        mode = enabled ? MODE_ON : MODE_AUTO;
        EventBus.getDefault().post(new ModeEvent2(enabled));
    }

    public static void reset() {
        mode = MODE_OFF;
        EventBus.getDefault().post(new ModeEvent2(MODE_OFF));
    }

    /**
     * enabled is true only for MODE_ON; MODE_AUTO and MODE_OFF both give false.
     */
    public ModeEvent2(int state) {
        this.state = state;
        this.enabled = state == MODE_ON;
    }

    public static int getMode() {
        return mode;
    }

    public int getState() {
        return state;
    }

    public boolean isAuto() {
        return state == MODE_AUTO;
    }

    public boolean isOff() {
        return state == MODE_OFF;
    }

    public boolean getEnabled() {
        return enabled;
    }
}

/*
 * Event carrying a boolean flag and the wall-clock milliseconds at which it was constructed;
 * postFlag creates one and posts it on the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class TimedFlagEvent {
    public boolean flag;
    public long timestamp = 0L;

    public TimedFlagEvent(boolean flag) {
        this.flag = flag;
        timestamp = System.currentTimeMillis();
    }

    public static void postFlag(boolean flag) {
        EventBus.getDefault().post(new TimedFlagEvent(flag));
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean getFlag() {
        return flag;
    }
}

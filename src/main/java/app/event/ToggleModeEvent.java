/*
 * Carries an action code, ACTION_SHOW (0) or ACTION_HIDE (1); postShow and postHide each send a
 * new instance with the matching code to the default EventBus.
 */
package app.event;

import org.greenrobot.eventbus.EventBus;

public class ToggleModeEvent {

    public static final int ACTION_SHOW = 0;

    public static final int ACTION_HIDE = 1;

    public int action;

    public static void postShow() {
        EventBus.getDefault().post(new ToggleModeEvent(ACTION_SHOW));
    }

    public static void postHide() {
        EventBus.getDefault().post(new ToggleModeEvent(ACTION_HIDE));
    }

    public ToggleModeEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}

/*
 * Posts a mode over the default EventBus, 1 from postShow and 0 from postHide. A receiver calls
 * apply to adjust an Activity's orientation through DisplayUtils, and calls isShowing to test
 * whether that activity already matches the mode.
 */
package app.event;

import android.app.Activity;

import app.util5.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

public final class FloatWindowEvent {
    public final int mode;

    public static void postShow() {
        EventBus.getDefault().post(new FloatWindowEvent(1));
    }

    public static void postHide() {
        EventBus.getDefault().post(new FloatWindowEvent(0));
    }

    public FloatWindowEvent(int mode) {
        this.mode = mode;
    }

    public void apply(Activity activity) {
        // Mode 1 switches to auto orientation only when the activity is not portrait, mode 0 only
        // when it is portrait, and any other mode does nothing.
        if (mode == 1) {
            if (!DisplayUtils.isPortrait(activity)) DisplayUtils.setAutoOrientation(activity);
        } else if (mode == 0) if (DisplayUtils.isPortrait(activity)) DisplayUtils.setAutoOrientation(activity);
    }

    public boolean isShowing(Activity activity) {
        if (mode == 1) return DisplayUtils.isPortrait(activity);
        // Any mode other than 0 or 1 reports false.
        if (mode == 0) return !DisplayUtils.isPortrait(activity);
        return false;
    }

    public int getMode() {
        return mode;
    }
}

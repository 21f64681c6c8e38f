/*
 * Carries a requested on/off mode over the event bus and lets a receiver apply or check it against
 * an activity's DensityUtils state. Mode 1 means applied and 0 means not applied.
 */
package app.event2;

import android.app.Activity;

import app.bus.EventDispatcher;
import app.common2.DensityUtils;

public final class ActivityStateEvent {

    public final int mode;

    public ActivityStateEvent(int mode) {
        this.mode = mode;
    }

    /**
     * Toggles only when the current state differs from the mode, so repeat calls change nothing.
     * Any other mode leaves the activity as it is.
     */
    public void applyMode(Activity activity) {
        if (mode == 1) {
            if (!DensityUtils.isApplied(activity)) {
                DensityUtils.toggle(activity);
            }
        } else if (mode == 0) {
            if (DensityUtils.isApplied(activity)) {
                DensityUtils.toggle(activity);
            }
        }
    }

    /**
     * Returns false for any mode other than 0 or 1.
     */
    public boolean isModeSatisfied(Activity activity) {
        if (mode == 1) {
            return DensityUtils.isApplied(activity);
        }
        if (mode == 0) {
            return !DensityUtils.isApplied(activity);
        }
        return false;
    }

    public static void postClose() {
        EventDispatcher.getDefault().post(new ActivityStateEvent(0));
    }

    public static void postOpen() {
        EventDispatcher.getDefault().post(new ActivityStateEvent(1));
    }

    public int getMode() {
        return mode;
    }
}

package badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Launcher icon badge (the unread count on the app icon). setup names the launcher activity the
 * count belongs to; a count goes to the launcher as the badge broadcast that launchers listen for,
 * and a notification carries its count in Notification.number, which launchers read for the
 * notification dot.
 */
public final class BadgeUtils {

    private static final String TAG = "BadgeUtils";
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private static boolean debug;
    private static Class<?> launcherClass;

    private BadgeUtils() {
    }

    /**
     * @param debug         logs each badge update when true
     * @param launcherClass the activity whose icon carries the badge
     */
    public static void setup(boolean debug, Class<?> launcherClass) {
        BadgeUtils.debug = debug;
        BadgeUtils.launcherClass = launcherClass;
    }

    /**
     * Sets the icon's count; 0 or less clears it. Returns false when the broadcast can't be sent.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        if (context == null) {
            return false;
        }
        int count = Math.max(badgeCount, 0);
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        ComponentName component = launcherComponent(context);
        if (component != null) {
            intent.putExtra("badge_count_class_name", component.getClassName());
        }
        try {
            context.sendBroadcast(intent);
        } catch (RuntimeException e) {
            if (debug) {
                Log.w(TAG, "badge broadcast failed", e);
            }
            return false;
        }
        if (debug) {
            Log.d(TAG, "badge count " + count + " for " + component);
        }
        return true;
    }

    /**
     * The notification carries the count (posting it is the caller's job); the icon count is set
     * as well.
     */
    public static boolean applyNotification(Context context, Notification notification, int badgeCount) {
        if (notification != null) {
            notification.number = Math.max(badgeCount, 0);
        }
        return applyCount(context, badgeCount);
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }

    private static ComponentName launcherComponent(Context context) {
        if (launcherClass != null) {
            return new ComponentName(context, launcherClass);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null ? launch.getComponent() : null;
    }
}

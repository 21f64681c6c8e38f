package app.common;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.service.BadgeIntentService;

import badge.BadgeUtils;

/**
 * 角标管理工具
 */
public class BadgeUtil {

    /**
     * 更新角标数字
     */
    public static void updateBadgeCount(Context context, int num) {
        if (context == null) {
            return;
        }
        // Xiaomi devices get the count through BadgeIntentService's work queue. All other devices
        // call BadgeUtils directly after configuring it.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            BadgeIntentService.enqueueWork(context, num);
        } else {
            BadgeUtils.setup(false, WelcomeActivity.class);
            BadgeUtils.applyCount(context, num);
        }
    }

    /**
     * A null context does nothing. The application context, not the caller's, is passed to
     * BadgeUtils with the notification.
     */
    public static void updateBadgeWithNotification(Context context, Notification notification, int num) {
        if (context == null) {
            return;
        }
        BadgeUtils.setup(false, WelcomeActivity.class);
        BadgeUtils.applyNotification(context.getApplicationContext(), notification, num);
    }

    /**
     * 角标消失
     */
    public static void clearBadge(Context context) {
        if (context == null) {
            return;
        }
        BadgeUtils.setup(false, WelcomeActivity.class);
        BadgeUtils.removeCount(context);
    }

}

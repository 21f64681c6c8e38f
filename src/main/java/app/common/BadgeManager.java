/*
 * Updates the launcher icon badge and returns early whenever the context is null. When
 * Build.MANUFACTURER matches the literal below, setBadgeCount hands the number to
 * BadgeIntentService as queued work. Otherwise, and on every notification or clear call,
 * BadgeUtils is set up with WelcomeActivity before each operation.
 */
package app.common;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.service.BadgeIntentService;

import badge.BadgeUtils;

/**
 * 应用角标管理类
 * 封装角标操作，小米设备单独处理
 */
public class BadgeManager {

    /**
     * 设置应用角标数量
     * 小米设备使用专用服务，其他设备使用 BadgeUtils
     *
     * @param context 上下文
     * @param badgeNumber 角标数量
     */
    public static void setBadgeCount(Context context, int badgeNumber) {
        if (context == null) {
            return;
        }

        // Calling equalsIgnoreCase on the literal keeps a null MANUFACTURER from throwing, and the
        // match ignores case.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            // 小米专用角标
            BadgeIntentService.enqueueWork(context, badgeNumber);
        } else {
            // 其他厂商
            BadgeUtils.setup(false, WelcomeActivity.class);
            BadgeUtils.applyCount(context, badgeNumber);
        }
    }

    /**
     * 使用指定通知设置角标
     *
     * @param context 上下文
     * @param notification 通知对象
     * @param badgeNumber 角标数量
     */
    public static void setBadgeNotification(Context context, Notification notification, int badgeNumber) {
        if (context == null) {
            return;
        }

        // Unlike setBadgeCount, this path has no manufacturer branch, and it passes the
        // application context rather than the caller's.
        BadgeUtils.setup(false, WelcomeActivity.class);
        BadgeUtils.applyNotification(context.getApplicationContext(), notification, badgeNumber);
    }

    /**
     * 清除应用角标
     *
     * @param context 上下文
     */
    public static void clearBadge(Context context) {
        if (context == null) {
            return;
        }

        // Clearing always goes through BadgeUtils, including on devices whose counts are sent to
        // BadgeIntentService.
        BadgeUtils.setup(false, WelcomeActivity.class);
        BadgeUtils.removeCount(context);
    }
}

/*
 * Static helpers for live-room and feed screens. They check notification permission, background
 * state and orientation, and format counts into short units such as 万, 亿, k and w. They also
 * compare dotted version strings, label times as today or tomorrow, and build device-id JSON.
 * getCompressLevel picks a compression level from foreground state, free heap and SDK level. The
 * three memory fields are shared static snapshots that updateMemoryStats refreshes, and
 * getCompressLevel refreshes them before reading them. The collection-notice time is persisted
 * through LegacySpUtil under one key, written by saveCollectionNoticeTime and read by
 * shouldShowCollectionNotice.
 */
package app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.MddApplication;

import app.analytics.DeviceInfoUtil;
import com.veldato.maiduidui.log.LogManager;
import app.util5.DateUtils2;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.NumberUtils2;
import app.util5.ResourceHelper;
import app.util6.BackStackManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveUtils {
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int THREE_HOURS_SECONDS = 10800;

    /**
     * Heap figures in whole megabytes, truncated by integer division, so 10.9 MB is stored as 10.
     * They only change when updateMemoryStats runs.
     */
    public static int totalMemoryMb;
    public static int maxMemoryMb;
    public static int freeMemoryMb;

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        boolean enabled = manager.areNotificationsEnabled();

        // From Android O on, notifications can be allowed for the app while this channel is
        // blocked. A channel at IMPORTANCE_NONE therefore counts as disabled. If the channel does
        // not exist yet, the app-level flag decides.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel("mdd_notification_channel");
            if (channel != null) {
                return channel.getImportance() > NotificationManager.IMPORTANCE_NONE;
            }
        }

        return enabled;
    }

    /**
     * Both thresholds are strict, so 10_000 prints as plain 10000. 123_456 becomes 12.3456,
     * rounded half-up to one decimal as 12.3, followed by the ten-thousand unit string. The
     * division is done in float.
     */
    public static String formatCountCnUnit(long count) {
        if (count > 100_000_000) {
            return NumberUtils2.formatOneDecimalHalfUp(1f * count / 100_000_000) + MddApplication.app.getString(R.string.num_unit_hundred_million);
        } else if (count > 10_000) {
            return NumberUtils2.formatOneDecimalHalfUp(1f * count / 10_000) + MddApplication.app.getString(R.string.num_unit_ten_thousand);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Same threshold as formatCountCnUnit, but it uses formatOneDecimalDown instead of the half-up
     * variant and appends a literal w.
     */
    public static String formatCountWShort(long count) {
        if (count > 10_000) {
            return NumberUtils2.formatOneDecimalDown(1f * count / 10_000) + "w";
        } else {
            return String.valueOf(count);
        }
    }

    public static boolean shouldShowCollectionNotice(Context context) {
        // A stored value of 0, or nothing stored, means the notice was never recorded, so it
        // should show.
        long timeMillis = LegacySpUtil.getLong("OPEN_COLLECTION_NOTIFICATIONS", 0L);
        if (timeMillis <= 0) {
            return true;
        }
        // 超过 7 天
        return Math.abs(timeMillis - System.currentTimeMillis()) > 7L * 24 * 3600 * MILLIS_PER_SECOND;
    }

    public static void saveCollectionNoticeTime(long timeMillis) {
        LegacySpUtil.putLong("OPEN_COLLECTION_NOTIFICATIONS", timeMillis);
    }

    /**
     * Returns a signed difference, not just -1, 0 or 1, so callers should test only its sign. It
     * returns 0 when either string is empty.
     */
    public static int compareVersions(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return 0;
        }
        // Splitting on runs of non-alphanumeric characters makes "1.2-beta" and "1_2_beta" both
        // become [1, 2, beta].
        String[] split1 = v1.split("[^a-zA-Z0-9]+");
        String[] split2 = v2.split("[^a-zA-Z0-9]+");
        int min = Math.min(split1.length, split2.length);
        // The loop runs to min inclusive so that running out of segments is caught. Comparing
        // "1.2" with "1.2.1" reaches i == 2 == split1.length and returns -1.
        for (int i = 0; i <= min; i++) {
            if (i == split1.length) {
                return i == split2.length ? 0 : -1;
            }
            if (i == split2.length) {
                return 1;
            }
            // Both start at MAX_VALUE, so a segment that fails to parse ranks above any numeric
            // one. For 5 against beta, 5 - MAX_VALUE is negative.
            int t1, t2 = t1 = Integer.MAX_VALUE;
            try {
                t1 = Integer.parseInt(split1[i]);
            } catch (Exception ignore) {
            }
            try {
                t2 = Integer.parseInt(split2[i]);
            } catch (Exception ignore) {
            }
            if (t1 != t2) {
                return t1 - t2;
            }
            // Reached when the numbers are equal or both segments are non-numeric. "01" and "1"
            // both parse to 1, and the string comparison then ranks "1.01" below "1.1".
            int comp = split1[i].compareTo(split2[i]);
            if (comp != 0) {
                return comp;
            }
        }
        return 0;
    }
    /**
     * Produces a JSON object with three keys: the Android device id and the oaid and device id
     * held by LogManager.
     */
    public static String buildDeviceParams() {
        Map<String, String> map = new HashMap<>();
        map.put("androidId", DeviceInfoUtil.getDeviceId(MddApplication.getApp()));
        map.put("oaid", LogManager.oaid);
        map.put("mdd_devid_android", LogManager.deviceId);
        return JsonUtils2.toJson4(map);
    }

    /**
     * Counts up to 99,999 print in full. Larger counts are divided by 10,000 and rounded half-up,
     * so 123_456 gives 12.3 followed by w.
     */
    public static String formatCountCompact(long count) {
        if (count < 100000) {
            return String.valueOf(count);
        } else {
            float reduce = 1f * count / 10_000;
            return NumberUtils2.formatOneDecimalHalfUp(reduce) + "w";
        }
    }

    /**
     * 0 to 99 print as they are, 100 to 999 collapse to 99+, and 1000 to 9999 become one-decimal
     * k, so 2_350 gives 2.4k. Anything from 10000 up is capped at 10k+.
     */
    public static String formatBadgeCount(int count) {
        if (count > 99) {
            if (count < 1000) {
                return "99+";
            } else if (count < 10000) {
                return NumberUtils2.formatOneDecimalHalfUp(1.0 * count / 1000) + "k";
            } else {
                return "10k+";
            }
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * A non-positive time returns defVal. Otherwise the target's calendar date is compared with
     * today's: the same day gives 今天 HH:mm. A target whose day start equals today's start plus
     * 86,400,000 ms gives 明天 HH:mm. Every other date gives MM-dd HH:mm, with no year.
     */
    public static String formatTimeLabel(long timeMillis, String defVal) {
        if (timeMillis <= 0) {
            return defVal;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH) + 1;
            int curDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTimeInMillis(timeMillis);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // 24 * 3600 * 1000 = 86,400,000 still fits in an int, so this int product does not
            // overflow before it is added to the long.
            long next = DateUtils2.dateToMillis(curYear, curMonth, curDayOfMonth) + 24 * 3600 * 1000;
            long aft = DateUtils2.dateToMillis(year, month, dayOfMonth);

            if (curYear == year && curMonth == month && curDayOfMonth == dayOfMonth) {
                return "今天 " + DateUtils2.formatWith(timeMillis, new SimpleDateFormat("HH:mm"));
            } else if (aft == next) {
                return "明天 " + DateUtils2.formatWith(timeMillis, new SimpleDateFormat("HH:mm"));
            } else {
                return DateUtils2.formatWith(timeMillis, new SimpleDateFormat("MM-dd HH:mm"));
            }
        }
    }

    public static boolean isLandscape(Activity activity) {
        if (activity == null) {
            return false;
        }
        Configuration config = activity.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Opens the app's notification settings page, adding package and uid extras under both the
     * provider keys and the app_package and app_uid keys. If starting that screen throws, it falls
     * back to the app details page. An exception thrown by that fallback is not caught.
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        }
    }

    public static int TEN_THOUSAND = 10000;

    /** 本应用进程的 importance 为 400（后台）时返回 true */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            // Only the process named exactly like the package is checked. If it is not listed, the
            // method returns false.
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                return appProcess.importance == 400;
            }
        }

        return false;
    }

    public static String formatCountWanPlus(long count) {
        // 9990_000 is 9,990,000; anything above it shows the fixed cap. Negative counts print 0.
        if (count > 9990_000) {
            return "999万+";
        } else if (count > 10_000) {
            // 56_780 becomes 5.678, rounded half-up to 5.7, followed by the ten-thousand unit
            // string from ResourceHelper.
            return NumberUtils2.formatOneDecimalHalfUp(1.0 * count / 10_000) + ResourceHelper.getString2(R.string.num_unit_ten_thousand);
        } else {
            return String.valueOf(Math.max(0, count));
        }
    }

    /**
     * Unlike formatCountCnUnit, exactly 10_000 already takes the unit branch.
     */
    public static String formatCountWan(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return NumberUtils2.formatOneDecimalHalfUp(count / 10000f) + ResourceHelper.getString2(R.string.num_unit_ten_thousand);
        }
    }

    /**
     * Below 1000 the count prints plain, and 1000 to 9999 become one-decimal k, so 2_500 gives
     * 2.5k. Only values above 100_000 reach 10w+, because smaller ones were handled by the earlier
     * branches. 10_000 to 100_000 inclusive become one-decimal w.
     */
    public static String formatIntShort(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 10000) {
            return NumberUtils2.formatOneDecimalHalfUp(count/ 1000f) + "k";
        } else if (count < 10_000 || count > 100_000) {
            return "10w+";
        } else {
            return NumberUtils2.formatOneDecimalHalfUp(count / 10_000f) + "w";
        }
    }

    /**
     * 10_000 to 100_000 inclusive show one-decimal w, counts above 100_000 show 10w+, and counts
     * below 10_000 print plain.
     */
    public static String formatCountCapped(long count) {
        if (count > 100_000) {
            return "10w+";
        } else if (count >= 10_000) {
            return NumberUtils2.formatOneDecimalHalfUp(1.0 * count / 10_000) + "w";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatCountDefault(long count) {
        return formatCountWan(count);
    }

    /**
     * These are Runtime heap figures for this process, not device RAM. freeMemory is the free part
     * of the heap allocated so far, so it can be small even when maxMemory is large.
     */
    public static void updateMemoryStats() {
        maxMemoryMb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
        totalMemoryMb = (int) (Runtime.getRuntime().totalMemory() / 1024 / 1024);
        freeMemoryMb = (int) (Runtime.getRuntime().freeMemory() / 1024 / 1024);
    }

    /**
     * Returns 2 whenever the app is flagged as in the background or the top activity is not a
     * LiveRoomActivity; a null top activity passes through. It also returns 2 when free heap is at
     * most 10 MB. With the flag set, free heap under 20 MB gives 2. With the flag unset, free heap
     * above 20 MB gives 1. Every other case falls to the SDK check: below O gives 4, below P gives
     * 2, otherwise 1. For example, flag set, 25 MB free and API 27 gives 2.
     */
    public static int getCompressLevel(boolean isLiveRoomCompressSVGA) {
        // 对内存耗费情况进行处理
        if (MddApplication.isRunInBackground) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "app退到后台，进行压缩:");
            return 2;
        }
        Activity topActivity = BackStackManager.getInstance().getTopActivity();

        if (topActivity != null && !(topActivity instanceof LiveRoomActivity)) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "app退到后台，进行压缩:");
            return 2;
        }
        updateMemoryStats();

        if (freeMemoryMb <= 1) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "内存过小，进行压缩:"+freeMemoryMb);
            return 2;
        } else if (freeMemoryMb <= 5) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "内存过小，进行压缩:"+freeMemoryMb);
            return 2;
        } else if (freeMemoryMb <= 10) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "内存过小，进行压缩:"+freeMemoryMb);
            return 2;
        } else if (isLiveRoomCompressSVGA) {
            if (freeMemoryMb < 20) {
                return 2;
            }
        } else if (freeMemoryMb > 20) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "可用内存足够就不进行压缩:"+freeMemoryMb);
            return 1;
        }

        // 手机版本压缩处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "手机版本过低进行压缩 26 : "+freeMemoryMb);
            return 4;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "手机版本过低进行压缩 58 : "+freeMemoryMb);
            return 2;
        } else {
            DebugLog2.printToConsole("isLiveRoomCompressSVGA", "不进行压缩处理 默认 ："+freeMemoryMb);
            return 1;
        }
    }

    public static void doNothing() {
    }

    /**
     * Always returns true, so any caller that gates on it always proceeds.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    /**
     * A null activity counts as destroyed, so callers can skip UI work with a single check.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}

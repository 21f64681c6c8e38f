/*
 * Static helpers that turn counts into short display strings with ten-thousand or hundred-million
 * units or k/w suffixes, compare version strings, build relative date text, check notification
 * permission and open its settings, serialize device ids to JSON, and pick an SVGA compression
 * level. The three memory fields are shared state. refreshMemoryInfo writes them and
 * decideSvgaCompressLevel reads them, so it refreshes them before reading. The
 * collection-notification prompt time is written to preferences by saveCollectionNotificationTime
 * and read back by shouldPromptCollectionNotification under the same key. Decimal text comes from
 * ListUtils and unit words from string resources.
 */
package app.common;

import app.analytics.DeviceInfoUtil;
import com.veldato.maiduidui.log.LogManager;
import app.util5.DateUtils2;
import app.common2.JsonUtil;
import app.common.ListUtils;
import app.common2.PreferenceUtils;
import app.common2.ResourceUtils;
import app.core.ActivityStack;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AppUtil {

    public static final int THOUSAND = 1000;
    public static final int THREE_HOURS_SECONDS = 10800;

    /**
     * Heap figures in MiB from the last refreshMemoryInfo call; they stay 0 until that method
     * first runs.
     */
    public static int maxMemoryMb;
    public static int totalMemoryMb;
    public static int freeMemoryMb;

    /**
     * Equals 10000, but unlike the constants above it is not final.
     */
    public static int TEN_THOUSAND = 100 * 100;

    public static void refreshMemoryInfo() {
        // Integer division by 1024*1024 converts bytes to whole MiB, truncating; 268435456 bytes
        // gives 256. freeMemory is the unused part of the currently allocated heap (totalMemory),
        // not of maxMemory.
        maxMemoryMb = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
        totalMemoryMb = (int) (Runtime.getRuntime().totalMemory() / (1024 * 1024));
        freeMemoryMb = (int) (Runtime.getRuntime().freeMemory() / (1024 * 1024));
    }

    /**
     * 格式化大数
     */
    public static String formatLargeCount(long num) {
        // Both thresholds are strict, so exactly 100000000 uses the ten-thousand unit and exactly
        // 10000 is shown raw. For example, 123456789 becomes 1.2345679f, which goes to
        // formatOneDecimal before the hundred-million unit string.
        if (num > 10000 * 10000) {//亿
            int b = 10000 * 10000;
            return ListUtils.formatOneDecimal(num * 1.0f / b) + MddApplication.app.getString(R.string.num_unit_hundred_million);
        } else if (num > 10000) {//万
            // 25000 gives 2.5f here before the ten-thousand unit string is appended.
            return ListUtils.formatOneDecimal(num * 1.0f / 10000) + MddApplication.app.getString(R.string.num_unit_ten_thousand);
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 是否需要提示开启收藏通知
     *
     * @return true：弹窗提示，false：不弹窗
     */
    public static boolean shouldPromptCollectionNotification(Context context) {
        // The key is shared with saveCollectionNotificationTime. The default of 0 means no prompt
        // has been recorded, so the user is prompted.
        final long lastPromptTime = PreferenceUtils.getLong("OPEN_COLLECTION_NOTIFICATIONS", 0L);
        if (lastPromptTime <= 0) {
            return true;
        } else {
            // 从上次提示开始 7 天后再提示
            long duration = Math.abs(lastPromptTime - System.currentTimeMillis());
            return duration > (60 * 60 * 1000L * 24 * 7);
        }
    }

    public static void saveCollectionNotificationTime(long time) {
        PreferenceUtils.putLong("OPEN_COLLECTION_NOTIFICATIONS", time);
    }

    public static void reset() {
    }

    /**
     * 比较版本号，v1 > v2 返回正数，v1 = v2 返回 0，v1 < v2 返回负数
     * @param v1 example: 1.2.1
     * @param v2 example:1.1.2
     * @return 正数 or 零 or 负数
     */
    public static int compareVersionStrings(String v1, String v2) {
        // An empty string on either side makes the two versions compare as equal.
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return 0;
        }
        //把字符串切片
        String[] v1s = v1.split("[^a-zA-Z0-9]+");
        String[] v2s = v2.split("[^a-zA-Z0-9]+");

        //把最短的序列长度作为遍历上限
        int n = Math.min(v1s.length, v2s.length);
        //遍历
        for (int i = 0; i <= n; i++) {
            if (i == v1s.length) { // 到了v1的末尾也没发现更大的
                return i != v2s.length ? -1 : 0; // v2还有余位，则说明v2大；否则版本号相同
            } else if (i == v2s.length) {
                return 1;
            }
            // A segment that does not parse as an int counts as Integer.MAX_VALUE, so it ranks
            // above every numeric segment. "1.10" against "1.9" returns 10-9=1.
            int value = Integer.MAX_VALUE;
            int value1;
            try {
                value1 = Integer.parseInt(v1s[i]);
            } catch (Exception e) {
                value1 = value;
            }
            int value2;
            try {
                value2 = Integer.parseInt(v2s[i]);
            } catch (Exception e) {
                value2 = value;
            }
            if (value1 != value2) {
                return value1 - value2;
            } else {
                // Segments with equal numeric value but different text fall back to String order.
                // "01" against "1" both parse to 1, and the result is negative because '0' is less
                // than '1'.
                int compare = v1s[i].compareTo(v2s[i]);
                if (compare != 0) {
                    return compare;
                }
            }
        }
        return 0;
    }

    /**
     * Three ids are collected: the Android id from DeviceInfoUtil and two ids held in static
     * fields on LogManager. JsonUtil.toJson4 serializes them.
     */
    public static String getDeviceIdsJson(){
        Map map = new HashMap<>();
        map.put("androidId", DeviceInfoUtil.getDeviceId(MddApplication.getApp()));
        map.put("oaid", LogManager.oaid);
        map.put("mdd_devid_android", LogManager.deviceId);
        return JsonUtil.toJson4(map);
    }

    public static boolean isFeatureEnabled() {
        // The method always returns true.
        return true;
    }

    /**
     * 简化版：万字显示
     * 规则：<100000 直接显示；>=100000 显示为 "x.xw" 或 "xw"
     */
    public static String formatCountWanSimple(long count) {
        // 99999 is shown as is. 123456 becomes 12.3456f, which is passed to formatOneDecimal with
        // "w" appended.
        if (count < 100000) {
            return String.valueOf(count);
        }
        float wan = count / 10000.0f;
        return ListUtils.formatOneDecimal(wan) + "w";
    }

    /**
     * 格式化badge红点消息数量
     */
    public static String formatBadgeCount(int count) {
        // Counts up to 99, including negative ones, are shown raw. Counts from 100 to 999 show
        // "99+". Counts from 1000 to 9999 are divided by 1000, so 2500 becomes 2.5 with "k".
        // Counts of 10000 or more show "10k+".
        if (count <= 99) {
            return String.valueOf(count);
        } else if (count < 1000) {
            return "99+";
        } else if (count < 10000) {
            return ListUtils.formatOneDecimal(count * 1.0 / 1000) + "k";
        } else {
            return "10k+";
        }
    }

    /**
     * 友好的相对日期显示
     * @param serverTime  毫秒时间戳
     * @param type        时间戳无效时返回的文本
     */
    public static String formatRelativeDate(long serverTime, String type){
        // Zero or negative timestamps return the caller's fallback text unchanged.
        if(serverTime <= 0){
            return type;
        }
        String time;
        // One Calendar is reused. It is first set to now to read today's date and then overwritten
        // with serverTime.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int current_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added before the month goes to
        // DateUtils2.dateToMillis.
        int current_month = calendar.get(Calendar.MONTH) + 1;
        int current_day = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(serverTime);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        long current_day_timestamp = DateUtils2.dateToMillis(current_year, current_month, current_day);
        // Tomorrow's day value is today's value plus 86400000 ms. The "明天" branch needs an exact
        // match with the day value of serverTime. Yesterday and dates in other years fall to the
        // "MM-dd HH:mm" format, which has no year.
        long next_day_timestamp = current_day_timestamp + 24 * 60 * 60 * 1000;

        long this_day_timestamp = DateUtils2.dateToMillis(year, month, day);
        if (current_year == year && current_month == month &&current_day == day) {
            time = "今天 " + DateUtils2.formatWith(serverTime, new SimpleDateFormat("HH:mm"));
        } else if(this_day_timestamp == next_day_timestamp){
            time = "明天 " + DateUtils2.formatWith(serverTime, new SimpleDateFormat("HH:mm"));
        }else {
            time = DateUtils2.formatWith(serverTime, new SimpleDateFormat("MM-dd HH:mm"));
        }
        return time;
    }

    /**
     * 是否沉浸式状态栏：页面画在透明状态栏之下（4.4 起支持），标题栏要加上状态栏高度
     */
    public static boolean isImmersiveEnabled() {
        // KITKAT is API 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 判断是否是横屏
     */
    public static boolean isLandscape(Activity activity) {
        // A null activity counts as not landscape.
        if (activity != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            return orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
        return false;
    }

    /**
     * 格式化观看数量
     * 1、大于1000万，则展示为999万+
     * 2、大于1万且不超过1000万，则展示为X万
     * 3、不超过1万，则展示原始值
     */
    public static String formatViewCount(long count) {
        String num;
        // Counts above 10000000 are capped at the fixed text "999万+". From 10001 up to 10000000
        // the count is divided by 10000, so 35000 gives 3.5 plus the unit from ResourceUtils.
        // Exactly 10000 is shown raw.
        if (count > 10000 * 1000) {//1000万以上的，则展示成999万+的格式
            num = "999万+";
        } else if (count > 10000) {//1万以上
            double counti = count * 1.0 / 10000;
            num = ListUtils.formatOneDecimal(counti)
                    + ResourceUtils.getString2(R.string.num_unit_ten_thousand);
        } else {
            num = String.valueOf(count);
        }

        return num;
    }

    public static String formatCountTenThousand(long count) {
        String num;
        // This threshold is inclusive, unlike in formatViewCount, so 10000 gives 1.0f plus the
        // unit.
        if (count >= 10000) {
            // 1w以上
            num = ListUtils.formatOneDecimal(count / 10000f) + ResourceUtils.getString2(R.string.num_unit_ten_thousand);
        } else {
            // 1w以内
            num = String.valueOf(count);
        }
        return num;
    }

    public static String formatCountWanAlt(long count) {
        // Delegates unchanged to formatCountTenThousand.
        return formatCountTenThousand(count);
    }

    public static String formatIntCount(int count) {
        String num;
        // Below 1000 the count is raw. From 1000 to 9999 it uses k, so 4200 gives 4.2. By the
        // third test count is already at least 10000, so "10w+" applies only above 100000. Counts
        // from 10000 to 100000 reach the last branch, where 56000 gives 5.6 with "w".
        if (count < 1000) {
            num = String.valueOf(count);
        } else if (count < 10000) {
            num = ListUtils.formatOneDecimal(count / 1000f) + "k";
        } else if (count < 10000 || count > 100000) {
            num = "10w+";
        } else {
            num = ListUtils.formatOneDecimal(count / 10000f) + "w";
        }

        return num;
    }

    public static String formatCountWShort(long count) {
        String num;
        // Counts above 10000 use formatShortDecimal rather than formatOneDecimal. Exactly 10000
        // stays raw.
        if (count > 10000) {
            float counti = count * 1.0f / 10000;
            num = ListUtils.formatShortDecimal(counti) + "w";
        } else {
            num = String.valueOf(count);
        }

        return num;
    }

    public static String formatCountCapped(long count) {
        String num;
        // Counts above 100000 are capped at "10w+". From 10000 to 100000 inclusive they are
        // divided by 10000, so 100000 gives 10.0 with "w".
        if (count > 100000) {
            num = "10w+";
        } else if (count >= 10000) {
            double counti = count * 1.0 / 10000;
            num = ListUtils.formatOneDecimal(counti) + "w";
        } else {
            num = String.valueOf(count);
        }

        return num;
    }

    /**
     * 当前页面是否已销毁
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, so callers skip UI work on it.
        if (activity == null) {
            return true;
        }

        return activity.isDestroyed();
    }

    /**
     * 是否需要进行svga压缩
     */
    public static int decideSvgaCompressLevel(boolean isLiveRoom) {
        // Returns 2 or 4 to ask for compression and 1 for none. The rules are checked in order:
        // app in background, a top activity that is not the live room, then free heap, then OS
        // version. When the top activity exists and is not LiveRoomActivity, the method returns
        // before isLiveRoom is read.
        if (MddApplication.isRunInBackground){
            Logger.trace("isLiveRoomCompressSVGA", "app退到后台，进行压缩:");
            return 2;
        }
        Activity activity = ActivityStack.getInstance().getTop();
        if (activity != null && !(activity instanceof LiveRoomActivity)) {
            Logger.trace("isLiveRoomCompressSVGA", "app退到后台，进行压缩:");
            return 2;
        }
        // The memory fields are snapshots, so they are refreshed here before the thresholds below
        // read them.
        refreshMemoryInfo();
        // Any free heap of 10 MiB or less leads to 2. This test and the next two differ only in
        // their log text.
        if (freeMemoryMb <= 1){
            Logger.trace("isLiveRoomCompressSVGA", "内存过小，进行压缩:" + freeMemoryMb);
            return 2;
        }
        if (freeMemoryMb <= 5) {
            Logger.trace("isLiveRoomCompressSVGA", "内存过小，进行压缩:" + freeMemoryMb);
            return 2;
        }
        if (freeMemoryMb <= 10) {
            Logger.trace("isLiveRoomCompressSVGA", "内存过小，进行压缩:" + freeMemoryMb);
            return 2;
        }
        // In the live room, less than 20 MiB free gives 2. Elsewhere, more than 20 MiB free gives
        // 1. Exactly 20 MiB falls through to the version checks in both cases, so on API 27 the
        // result is 2.
        if (isLiveRoom) {
            if (freeMemoryMb < 20) {
                return 2;
            }
        } else {
            if (freeMemoryMb > 20) {
                Logger.trace("isLiveRoomCompressSVGA", "可用内存足够就不进行压缩:" + freeMemoryMb);
                return 1;
            }
        }
        // Below O (API 26) the result is 4. On API 26 and 27 it is 2. From P (API 28) on it is 1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.trace("isLiveRoomCompressSVGA", "手机版本过低进行压缩 26 : " + freeMemoryMb);
            return 4;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger.trace("isLiveRoomCompressSVGA", "手机版本过低进行压缩 58 : " + freeMemoryMb);
            return 2;
        } else {
            Logger.trace("isLiveRoomCompressSVGA", "不进行压缩处理 默认 ：" + freeMemoryMb);
            return 1;
        }
    }

    /**
     * 判断是否允许使用通知
     */
    public static boolean isNotificationEnabled(Context context) {
        boolean isEnabled;
        // The app-wide switch is checked first. On O and later, an existing channel with this id
        // overrides the result with its importance, and IMPORTANCE_NONE counts as blocked. If the
        // channel does not exist, the app-wide result stands.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        isEnabled = notificationManager.areNotificationsEnabled();
        if (isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel("mdd_notification_channel");
            if (channel != null){
                if (channel.getImportance() > NotificationManager.IMPORTANCE_NONE){
                    isEnabled = true;
                }else{
                    isEnabled = false;
                }
            }
        }

        return isEnabled;
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            // The first attempt opens the app's notification settings, with package and uid passed
            // under two sets of extra keys. Any exception, such as no activity handling this
            // action, falls back to the app details screen.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);

            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();

            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The URI has the form "package:" followed by this app's package name, which the
            // details screen needs to know which app to show.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * 判断app是否处于后台
     */
    public static boolean isAppInBackground(Context context) {
        // The method finds the process whose name equals the package name. Only importance exactly
        // IMPORTANCE_BACKGROUND counts as background, and no matching process gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName()) )
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        }
        return false;
    }

}

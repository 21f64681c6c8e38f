/*
 * Builds log lines and hands them to a LogSender. The format helpers join values with commas,
 * appendDeviceInfo adds a run of tab-separated device and app fields, and the two report methods
 * do both steps on the sender's executor before passing a LogInfo to the sender. The sender sits
 * in the public static field dispatcher, shared by all callers. Each task takes its executor from
 * that field at submission but reads the field again through getDispatcher() when it runs.
 * reportTimedAsync records are typed 1 and go to insert; reportDetailAsync records are typed 2 and
 * go to enqueue.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.config12.ConfigKeys;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;
import com.veldato.maiduidui.db.entity.LogInfo;

public class LogHelper {

    public static final String TAG = "MddLogApi";
    public static LogSender dispatcher = new DefaultLogDispatcher();

    /**
     * Joins seven values with commas. String.format renders a null Object as "null", but the last
     * value falls back to "-1" when null or empty, so ("a","b","c","d","e","f","") gives
     * "a,b,c,d,e,f,-1".
     */
    public static String formatLogWithDefault(Object obj1, Object obj2, Object obj3, Object obj4,
                                              Object obj5, Object obj6, String obj7) {
        return String.format("%s,%s,%s,%s,%s,%s,%s", obj1, obj2, obj3, obj4, obj5, obj6,
                TextUtils.isEmpty(obj7) ? "-1" : obj7);
    }

    public static String formatFour(Object obj1, Object obj2, Object obj3, Object obj4) {
        return String.format("%s,%s,%s,%s", obj1, obj2, obj3, obj4);
    }

    public static String formatFive(Object obj1, Object obj2, Object obj3, Object obj4,
                                    Object obj5) {
        return String.format("%s,%s,%s,%s,%s", obj1, obj2, obj3, obj4, obj5);
    }

    public static String formatSix(Object obj1, Object obj2, Object obj3, Object obj4, Object obj5,
                                   Object obj6) {
        return String.format("%s,%s,%s,%s,%s,%s", obj1, obj2, obj3, obj4, obj5, obj6);
    }

    public static String formatSeven(Object obj1, Object obj2, Object obj3, Object obj4,
                                     Object obj5, Object obj6, Object obj7) {
        return String.format("%s,%s,%s,%s,%s,%s,%s", obj1, obj2, obj3, obj4, obj5, obj6, obj7);
    }

    /**
     * The seventh field is always "-1", because that literal is passed through
     * formatLogWithDefault.
     */
    public static String formatSixWithDefault(Object obj1, Object obj2, Object obj3, Object obj4,
                                              Object obj5, Object obj6) {
        return formatLogWithDefault(obj1, obj2, obj3, obj4, obj5, obj6, "-1");
    }

    /**
     * Like the other fixed-count helpers, this adds no defaults, so a null argument appears as the
     * text "null".
     */
    public static String formatTwo(Object obj1, Object obj2) {
        return String.format("%s,%s", obj1, obj2);
    }

    public static String formatThree(Object obj1, Object obj2, Object obj3) {
        return String.format("%s,%s,%s", obj1, obj2, obj3);
    }

    /**
     * Appends the tab-separated device and app fields to the given log line.
     */
    public static StringBuffer appendDeviceInfo(StringBuffer log, Context context) {
        // Any exception stops appending and is swallowed. The returned buffer keeps the fields
        // added so far, so splitting it on tabs can yield fewer columns than the full list.
        try {
            log.append("\t").append(context.getPackageName()); // 1
            log.append("\t").append(DeviceInfo.getDeviceId(context)); // 2
            // Empty fields here and at position 21 still emit their tab, so every later field
            // keeps its column index.
            log.append("\t").append(""); // 3
            log.append("\t").append(DeviceInfo.getModel()); // 4
            log.append("\t").append(DeviceInfo.getImei(context)); // 5
            log.append("\t").append(DeviceInfo.getAndroidIdFor(context)); // 6
            log.append("\t").append(DeviceInfo.getPlaceholderImei(context)); // 7
            log.append("\t").append(DeviceInfo.getSdkVersionCode()); // 8
            log.append("\t").append(DeviceInfo.getSdkVersion()); // 9
            log.append("\t").append(LegacySpUtil.getStringOrDefault(ConfigKeys.appChannelKey, "-1")); // 10
            log.append("\t").append(Build.VERSION.RELEASE); // 11
            log.append("\t").append(Build.VERSION.CODENAME); // 12
            log.append("\t").append(DeviceInfo.getCachedLanguage(context)); // 13
            log.append("\t").append(LegacySpUtil.getStringOrDefault(ConfigKeys.ipKey, "-1")); // 14
            log.append("\t").append(DeviceInfo.getCountry2(context)); // 15
            log.append("\t").append(DeviceInfo.getMccMnc(context)); // 16
            // Elements 0 and 1 are joined with '*', so {1080, 1920} becomes "1080*1920". An array
            // shorter than two throws, which ends the field list at this point.
            int[] widthAndHeight = DeviceInfo.getScreenSize(context.getResources());
            log.append("\t").append(widthAndHeight[0] + "*" + widthAndHeight[1]); // 17
            log.append("\t").append(DeviceInfo.getNetworkType(context)); // 18
            log.append("\t").append("Android"); // 19
            log.append("\t").append(System.currentTimeMillis()); // 20
            log.append("\t").append(""); // 21
            log.append("\t").append(LegacySpUtil.getStringOrDefault(ConfigKeys.cityKey, "-1")); // 22
            log.append("\t").append("1"); // 23
            // The Android id repeats position 6. The next field joins the device id, a fresh
            // currentTimeMillis reading and "android", so its time can differ from the one at
            // position 20.
            log.append("\t").append(DeviceInfo.getAndroidIdFor(context));
            log.append("\t").append(DeviceInfo.getDeviceId(context) + System.currentTimeMillis() + "android");
            log.append("\t").append(LegacySpUtil.getStringOrDefault("UUID", "-1"));
            log.append("\t").append("-1");
            log.append("\t").append("-1");
        } catch (Exception e) {
        }
        return log;
    }

    public static LogSender getDispatcher() {
        return dispatcher;
    }

    /**
     * Builds the line on the executor, not on the caller's thread. The four values are tab-joined
     * ahead of the device fields; a null String is appended as "null". The record gets type 2 and
     * goes through enqueue.
     */
    public static void reportDetailAsync(final Context context, final String first,
                                         final String second, final String third,
                                         final String fourth) {
        dispatcher.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer().append(first).append("\t").append(second)
                        .append("\t").append(third).append("\t").append(fourth);
                StringBuffer logSb = appendDeviceInfo(sb, context);
                LogInfo logInfo = new LogInfo();
                logInfo.setType(2);
                logInfo.setLog(logSb.toString());
                // getDispatcher() is read when the task runs, so a dispatcher swapped in after
                // submission receives this record, even though the earlier dispatcher's executor
                // ran the task.
                getDispatcher().enqueue(logInfo);
            }
        });
    }

    /**
     * Same flow as reportDetailAsync, except the third value becomes "-1" when null or empty and
     * the duration is appended as a decimal long. For example, ("a","b","",250) starts the line
     * with a, b, -1 and 250 separated by tabs. The record gets type 1 and goes through insert.
     */
    public static void reportTimedAsync(final Context context, final String first,
                                        final String second, final String third,
                                        final long duration) {
        dispatcher.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                StringBuffer sb = new StringBuffer().append(first).append("\t").append(second)
                        .append("\t").append(TextUtils.isEmpty(third) ? "-1" : third).append("\t")
                        .append(duration);
                StringBuffer logSb = appendDeviceInfo(sb, context);
                LogInfo logInfo = new LogInfo();
                logInfo.setType(1);
                logInfo.setLog(logSb.toString());
                getDispatcher().insert(logInfo);
            }
        });
    }
}

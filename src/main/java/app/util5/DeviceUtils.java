/*
 * Static device helpers with no shared state. They start a phone call or the dialer, read free
 * space on the data partition and the battery level, resolve a process name from the
 * running-process list or from the proc file system, and format byte counts.
 * getAvailableStorageText chains getAvailableStorage into formatFileSize, and
 * getCurrentProcessName looks up this process's pid through getProcessName.
 */
package app.util5;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    public static void callPhone(Context ctx, String phone) {
        if (ctx == null) {
            return;
        }

        // ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE
        // permission. No new-task flag is added, so ctx must be able to start activities on its
        // own, such as an Activity.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        ctx.startActivity(intent);
    }

    public static void dialPhone(Context ctx, String phone) {
        if (ctx == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        ctx.startActivity(intent);
    }

    public static void fixOppoFinalizerWatchdog() {
        try {
            // Runs only for the checked brand with release 6.0.1: it reflectively reads the
            // watchdog daemon's INSTANCE and calls the stop method declared on its superclass. Any
            // reflection failure is swallowed, and the daemon is left running.
            if ("oppo".equalsIgnoreCase(Build.BRAND) && "6.0.1".equalsIgnoreCase(Build.VERSION.RELEASE)) {
                Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method waitingStop = clazz.getSuperclass().getDeclaredMethod("stop");
                waitingStop.setAccessible(true);
                Field watchDogFiled = clazz.getDeclaredField("INSTANCE");
                watchDogFiled.setAccessible(true);
                Object watchDog = watchDogFiled.get(null);
                waitingStop.invoke(watchDog);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取数据目录可用的存储空间
     *
     * @return dataSize b
     */
    public static long getAvailableStorage() {
        StatFs stats = null;
        try {
            stats = new StatFs(Environment.getDataDirectory().getPath());
        } catch (Exception e) {
            //ignored
        }
        // If StatFs cannot be built for the data directory, the result is 0 rather than an error.
        if (stats == null) {
            return 0;
        }

        return stats.getAvailableBytes();
    }


    public static int getBatteryCapacity(Context ctx) {
        if (ctx == null) {
            return 0;
        }

        BatteryManager batteryManager = (BatteryManager) ctx.getSystemService(Context.BATTERY_SERVICE);
        // The property is the charge level as a percentage.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }


    /**
     * 使用 pid 找到进程名称
     */
    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        String line = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                // cmdline separates arguments with NUL chars and has no newline, so readLine
                // returns the whole file. trim strips the trailing NULs but not the ones between
                // arguments, and an unreadable or empty file yields null.
                line = line.trim();
            }
        } catch (Throwable throwable) {
            //ignore me
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                    reader = null;
                } catch (IOException e) {
                    // ignore me
                }
            }
        }
        return line;
    }

    public static String getProcessName(Context ctx, int pid) {
        ActivityManager mgr = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = mgr.getRunningAppProcesses();
        if (procInfos == null)
        {
            return null;
        }
        for (final ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static String formatFileSize(float size) {
        int unit = 0;
        String[] units = new String[]{
                "B", "K", "M", "G", "T"
        };

        // Divides by 1024 only while the size is strictly above 1024 and a larger unit remains.
        // For example, 1536 gives 1.5K, 1024 stays 1024.0B, and anything past the T range stays in
        // T.
        while (size > 1024 && unit < units.length - 1) {
            unit++;
            size = size / 1024;
        }
        return String.format(Locale.getDefault(), "%.1f%s", size, units[unit]);
    }

    public static String getAvailableStorageText() {
        long availableStorage = getAvailableStorage();
        // The long byte count is widened to float, so very large values lose precision before
        // formatting.
        String text = formatFileSize(availableStorage);
        return text;
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = getProcessName(context, pid);
        return processName;
    }


}

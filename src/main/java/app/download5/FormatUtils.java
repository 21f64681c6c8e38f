/*
 * Turns byte counts and byte rates into short human-readable strings with K, M, G or T units, and
 * works out a speed from bytes and elapsed time. The decimal patterns are cached by pattern string
 * and reused.
 */
package app.download5;

import app.util5.DateUtils2;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import app.common2.DebugLog;

/**
 * 大小、速度和时间的格式化工具
 */
public class FormatUtils {
    public static final String TAG = "e";
    public static final int KB = 1024;
    public static final int MB = 1024 * KB;
    /**
     * MB * KB is computed in int as 1073741824, which still fits, and is then widened to long. TB
     * is computed in long.
     */
    public static final long GB = MB * KB;
    public static final long TB = GB * KB;
    public static final int bufferSize = 8 * KB;
    /**
     * 字符串转换单位
     *
     * @param s 需要转换的值
     */
    public static String formatSizeString(String s) {
        // Returns "0B" for null or unparsable input, while formatBytes uses "0K" for zero.
        String str = "0B";
        if (s == null) {
            return "0B";
        }
        try {
            str = formatBytes(Double.parseDouble(s));
        } catch (Exception e) {
            DebugLog.logTag(TAG, "formatSize Exception." + e.toString());
        }
        return str;
    }
    /**
     * 字节转换单位
     */
    public static String formatBytes(double bytes) {
        String str = "";
        try {
            if (bytes <= 0) {
                str = "0K";
            } else if (bytes < KB) {
                // Inside this branch bytes / KB is always below 1, so any value from 1 to 1023
                // bytes gives "1K". For example, 500 gives "1K".
                str = (bytes / KB <= 1) ? "1K" : (int) bytes / KB + "K";
            } else if (bytes < MB) {
                // Example: 1536 bytes gives 1536 / 1024 = 1.5, which is formatted as "1.5K".
                str = formatWithPattern(bytes / KB, "#0.0") + "K";
            } else if (bytes < GB) {
                str = formatWithPattern(bytes / MB, "#0.0") + "M";
            } else if (bytes < TB) {
                str = formatWithPattern(bytes / GB, "#0.0") + "G";
            } else {
                str = formatWithPattern(bytes / TB, "#0.00") + "T";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * 格式化字节速度 例：500k/s
     */
    public static String formatSpeed(float speed) {
        if (speed <= 0) {
            return "0K/S";
        } else if (speed < KB) {
            // Below 1024, the rate is shown in bytes with no decimals, for example "500 B/S". From
            // 2048 upward it switches to K, giving "2.00 K/S".
            return String.format("%.0f B/S", speed);
        } else if (speed < KB * KB) {
            return String.format("%.2f K/S", speed / KB);
        } else if (speed < 1024 * 1024 * 1024) {
            return String.format("%.2f M/S", speed / (KB * KB));
        } else {
            return String.format("%.2f G/S", speed / (1024 * 1024 * 1024));
        }
    }

    public static Map<String, DecimalFormat> formatCache = new HashMap<String, DecimalFormat>();

    /**
     * 按格式保留小数
     */
    public static String formatWithPattern(double d, String pattern) {
        // Each pattern is built as a DecimalFormat once and then reused from the map on later
        // calls.
        DecimalFormat df = formatCache.get(pattern);
        if (df == null) {
            df = new DecimalFormat(pattern);
            formatCache.put(pattern, df);
        }
        return df.format(d);
    }
    /**
     * 转换时间format
     */
    public static String formatTime(long t) {
        return DateUtils2.formatDuration(t);
    }

    public static String formatBytesLong(long bytes) {
        return formatBytes(bytes);
    }

    public static String formatSpeedFromBytes(long totalBytes, long elapsedMillis) {
        if (totalBytes <= 0 || elapsedMillis <= 0) {
            return "0K/S";
        }
        return formatSpeed(computeSpeed(totalBytes, elapsedMillis));
    }


    public static float computeSpeed(long totalBytes, long elapsedMillis) {
        if (totalBytes <= 0 || elapsedMillis <= 0) {
            return 0;
        }
        // Converts milliseconds to seconds before dividing. Example: 5,000,000 bytes over 2000 ms
        // gives 2,500,000 B/s, which formatSpeed shows as "2.38 M/S".
        return totalBytes / (elapsedMillis / 1000f);
    }
}

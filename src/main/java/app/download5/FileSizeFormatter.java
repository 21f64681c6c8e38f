/*
 * Turns byte counts into short readable sizes and speeds using binary units, where 1 K is 1024
 * bytes. formatSize, formatLongBytes and format all go through formatBytes. formatTransferSpeed
 * turns bytes and milliseconds into bytes per second with computeSpeed, then formats the result
 * with formatSpeedValue.
 */
package app.download5;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import app.common.LiveUtils;
import app.util5.Logger2;

public class FileSizeFormatter {
    public static final int KB = 1024;
    public static final int MB = KB * KB;
    public static final long GB = MB * 1024L;
    public static final long TB = GB * 1024L;
    public static final int bufferSize = 8192;
    public static final String TAG = "e";
    /**
     * Filled lazily by formatWithPattern, one DecimalFormat per pattern string.
     */
    public static Map<String, DecimalFormat> formatCache = new HashMap<>();

    /**
     * String形式的字节数格式化为带单位的大小
     */
    public static String formatSize(String sizeText) {
        // Null text returns "0B", and unparsable text is logged and also returns "0B". Zero or
        // negative numbers come back from formatBytes as "0K".
        String returnSize = "0B";
        // 转化为kb，mb，gb单位
        try {
            if(sizeText == null) {
                return "0B";
            }
            returnSize = formatBytes(Double.parseDouble(sizeText));
        } catch (Exception ex) {
            Logger2.i(TAG, "formatSize Exception." + ex.toString());
        }
        return returnSize;
    }

    /**
     * 转换文件大小为带单位的字符串
     */
    public static String formatBytes(double bytes) {
        String formatSize = "";
        try {
            // Any positive value below 1024 bytes gives "1K", because bytes / KB is then below 1.
            if (bytes <= 0) {
                formatSize = "0K";
            } else if (bytes < KB) {
                double k = bytes / KB;
                if (k <= 1) {
                    formatSize = "1K";
                } else {
                    int size = (int) bytes / KB;
                    formatSize += size + "K";
                }
            } else if (bytes < MB) {
                double kb = bytes / KB;
                // For example, 1536 bytes gives 1.5 and "1.5K", and 5242880 bytes in the next
                // branch gives "5.0M".
                formatSize = formatWithPattern(kb, "#0.0") + "K";
            } else if (bytes < GB) {
                double mb = bytes / MB;
                formatSize = formatWithPattern(mb, "#0.0") + "M";
            } else if (bytes < TB) {
                double gb = bytes / GB;
                formatSize = formatWithPattern(gb, "#0.0") + "G";
            } else {
                double tb = bytes / TB;
                // Only terabytes get two decimals; for example, 1.5 TB formats as "1.50T".
                formatSize = formatWithPattern(tb, "#0.00") + "T";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return formatSize;
    }

    /**
     * 速度格式化
     *
     * @param bytes 字节数
     */
    public static String formatSpeedValue(float bytes) {
        String formatSpeed = "";
        // Below 1024 the value prints as whole bytes, while larger values get two decimals; for
        // example, 2048 gives "2.00 K/S".
        if (bytes <= 0) {
            formatSpeed = "0K/S";
        } else if (bytes < KB) {
            formatSpeed = String.format("%.0f B/S", bytes);
        } else if (bytes < MB) {
            formatSpeed = String.format("%.2f K/S", bytes / KB);
        } else if (bytes < GB) {
            formatSpeed = String.format("%.2f M/S", bytes / MB);
        } else {
            formatSpeed = String.format("%.2f G/S", bytes / GB);
        }
        return formatSpeed;
    }

    public static String formatWithPattern(final double value, final String pattern) {
        NumberFormat format = formatCache.get(pattern);
        if (format == null) {
            DecimalFormat created = new DecimalFormat(pattern);
            formatCache.put(pattern, created);
            format = created;
        }

        return format.format(value);
    }

    public static String formatTime(long number) {
        return LiveUtils.formatCountWan(number);
    }

    public static String formatLongBytes(final long bytes) {
        return formatBytes(bytes);
    }

    public static String formatTransferSpeed(long bytes, long elapse) {
        if (bytes > 0 && elapse > 0) {
            float v = computeSpeed(bytes, elapse);
            return formatSpeedValue(v);
        }
        return "0K/S";
    }

    /**
     * elapse is in milliseconds. For example, 3000 bytes over 1500 ms gives 2000 bytes per second,
     * and non-positive inputs give 0.
     */
    public static float computeSpeed(long bytes, long elapse) {
        if (bytes > 0 && elapse > 0) {
            float es = elapse / 1000.0F;
            return bytes / es;
        }
        return 0;
    }

    public static String format(long bytes) {
        return formatBytes(bytes);
    }

    /**
     * Whole megabytes, rounded down.
     */
    public static int toMegabytes(long bytes) {
        // Integer division truncates, so 1572864 bytes gives 1.
        return (int) (bytes / MB);
    }

    public static long sizeInMb(long bytes) {
        return bytes / MB;
    }

    public static double toKilobytes(long bytes) {
        return bytes / (double) KB;
    }
}

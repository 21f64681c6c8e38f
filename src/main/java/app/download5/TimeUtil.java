/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package app.download5;

/**
 * 时间相关工具
 *
 */
public class TimeUtil {

    public static long now() {
        return System.currentTimeMillis();
    }
}

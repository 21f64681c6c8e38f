/*
 * Gives callers the current wall-clock time in milliseconds through one method.
 */
package app.download5;

public class TimeUtils {
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

}

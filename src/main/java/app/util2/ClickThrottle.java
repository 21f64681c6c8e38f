/*
 * Static time gates that drop repeated actions. There is one shared timestamp for clicks, one for
 * actions and one for marks, plus a key-to-time map for independent named gates. All state is
 * static, so every caller shares the same windows.
 */
package app.util2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickThrottle {

    public static final int DEFAULT_INTERVAL = 500;
    public static long lastClickTime;
    public static long lastActionTime;
    public static long lastMarkTime;

    public static final Map<String, Long> timestamps = new HashMap<>();

    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // The comparison is strictly greater, so a click exactly 500 ms after the last accepted
        // one is refused. Refused clicks leave the timestamp unchanged, so the window counts from
        // the last accepted click.
        if (now - lastClickTime > DEFAULT_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isClickAllowed(int width) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > width) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static void removeKey(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        timestamps.remove(string);
    }

    public static Long getKeyTime(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        Long value = timestamps.get(string);
        return value;
    }

    /**
     * With -1 stored, the next isClickAllowed passes, since any current time minus -1 exceeds the
     * interval.
     */
    public static void resetClickTime() {
        lastClickTime = -1;
    }


    public static boolean isPageClickAllowed() {
        return isKeyAllowed("canPageClick", 1000);
    }

    /**
     * An empty key is always allowed and never recorded; a new key is recorded and allowed. With
     * width 1000 and a stored time of 10000, a call at 10800 is refused, and one at 11001 is
     * allowed and restamped. Math.abs also lets a future time set by putKeyTime block calls until
     * they are more than width away from it.
     */
    public static boolean isKeyAllowed(String string, long width) {
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        Long currentTime = System.currentTimeMillis();
        Long time = timestamps.get(string);
        if (time == null) {
            timestamps.put(string, currentTime);
            return true;
        }
        if (Math.abs(currentTime - time) > width) {
            timestamps.put(string, currentTime);
            return true;
        }
        return false;
    }

    public static void putKeyTime(String key, long time) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        timestamps.put(key, time);
    }

    public static void clearAll() {
        if (timestamps != null) {
            timestamps.clear();
        }
    }


    /**
     * True when the last markTime is less than 500 ms away in either direction; before any mark
     * the stored time is 0, so the result is false.
     */
    public static boolean isMarkedRecently() {
        long currentTime = System.currentTimeMillis();
        long diff = Math.abs(lastMarkTime - currentTime);
        return diff < DEFAULT_INTERVAL;
    }

    public static void markTime() {
        lastMarkTime = System.currentTimeMillis();
    }

    public static boolean isActionAllowed(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastActionTime > interval) {
            lastActionTime = now;
            return true;
        }
        return false;
    }
}

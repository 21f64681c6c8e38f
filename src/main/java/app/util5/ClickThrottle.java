/*
 * Rate-limits repeated user actions by comparing the current wall-clock time with timestamps kept
 * in static fields, so every caller in the process shares the same state. Plain clicks and
 * interval clicks share lastClickTime, long clicks use their own lastLongClickTime, and keyed
 * actions each keep an entry in timestampsByKey. A check that passes records the current time,
 * while a refused check leaves the stored time alone, so the window counts from the last accepted
 * action. markActionTime and isRecentAction form a separate pair: one call stamps the time and the
 * other asks whether that stamp is under 500 ms away.
 */
package app.util5;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickThrottle {
    /**
     * Time of the last accepted plain or interval click; it starts at 0, so the first check
     * passes.
     */
    public static long lastClickTime;
    public static final int MIN_CLICK_INTERVAL = 500;
    public static long lastLongClickTime;
    public static long lastActionTime;
    public static final Map<String, Long> timestampsByKey = new HashMap<>();

    /**
     * Passes only when strictly more than 500 ms have gone by: with the last accepted click at t,
     * a call at t+500 is refused and one at t+501 is accepted and becomes the new reference.
     */
    public static boolean isFastClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    public static boolean isClickAllowed(int intervalMillis) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * An empty or null key is always allowed and never stored. The first call for a key records it
     * and passes; later calls pass when the absolute gap exceeds the interval, so a clock set back
     * by more than the interval also passes.
     */
    public static boolean isActionAllowed(String key, long intervalMillis) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        Long now = System.currentTimeMillis();
        Long previous = timestampsByKey.get(key);
        if (previous == null) {
            timestampsByKey.put(key, now);
            return true;
        }
        if (Math.abs(now - previous) > intervalMillis) {
            timestampsByKey.put(key, now);
            return true;
        }
        return false;
    }

    public static void clearTimestamps() {
        if (timestampsByKey != null) {
            timestampsByKey.clear();
        }
    }

    public static void removeTimestamp(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        timestampsByKey.remove(key);
    }

    /**
     * Returns null both for an empty key and for a key that was never stored or has been removed.
     */
    public static Long getTimestamp(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return timestampsByKey.get(key);
    }

    public static boolean isLongClickAllowed(int intervalMillis) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLongClickTime > intervalMillis) {
            lastLongClickTime = currentTime;
            return true;
        }
        return false;
    }


    /**
     * Seeds or overwrites a key's time, so the next isActionAllowed for that key measures its
     * window from this value.
     */
    public static void putTimestamp(String key, long timestamp) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        timestampsByKey.put(key, timestamp);
    }

    /**
     * Uses one fixed key, so all page clicks share a single 1000 ms window that is independent of
     * lastClickTime.
     */
    public static boolean isPageClickAllowed() {
        return isActionAllowed("canPageClick", 1000);
    }

    public static void resetClickTime() {
        // With -1 stored, the difference on the next plain or interval check is the current time
        // plus one, so that check passes.
        lastClickTime = -1;
    }

    /**
     * Measures the gap in both directions, so a stamp under 500 ms in the future also counts;
     * before any markActionTime call the stored 0 makes this false.
     */
    public static boolean isRecentAction() {
        long now = System.currentTimeMillis();
        return Math.abs(lastActionTime - now) < 500;
    }

    public static void markActionTime() {
        lastActionTime = System.currentTimeMillis();
    }

    // The same checks under the names the callers use.

    public static boolean isAllowed() {
        return isFastClickAllowed();
    }

    public static boolean isAllowed(int intervalMillis) {
        return isClickAllowed(intervalMillis);
    }

    public static boolean isAllowed(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean canClick() {
        return isFastClickAllowed();
    }

    public static boolean canClick(int intervalMillis) {
        return isClickAllowed(intervalMillis);
    }

    public static boolean canClick(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean isClickAllowed() {
        return isFastClickAllowed();
    }

    public static boolean isClickAllowed(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean isIntervalPassed(int intervalMillis) {
        return isClickAllowed(intervalMillis);
    }

    public static boolean isAvailable() {
        return isFastClickAllowed();
    }

    public static boolean check(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean allow(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean tryAcquire(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean canRun(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean canTrigger(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static boolean canExecute(String key, long intervalMillis) {
        return isActionAllowed(key, intervalMillis);
    }

    public static void clear(String key) {
        removeTimestamp(key);
    }

    /** True within 500 ms of the last long click mark. */
    public static boolean isLongClickConsumed() {
        return isRecentAction();
    }

    /**
     * Writes the same field that isRecentAction reads, so long-click marks and action marks
     * overwrite each other.
     */
    public static void markLongClick() {
        markActionTime();
    }
}

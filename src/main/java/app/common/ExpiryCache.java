/*
 * Tracks per-key countdowns. put starts or restarts one CountdownHelper per key. Each tick writes
 * the tick's value into expiryTimes and passes the key to that key's registered callback. The
 * three maps share keys: getRemainingText reads expiryTimes, and clear stops every timer before
 * emptying all three maps.
 */
package app.common;

import java.util.HashMap;

import ad.ui.StringCallback;
import app.util5.DateUtils2;

public class ExpiryCache {

    public static ExpiryCache instance;

    public HashMap<String, Long> expiryTimes = new HashMap();
    public HashMap<String, CountdownHelper> timers = new HashMap();
    public HashMap<String, StringCallback> callbacks = new HashMap();

    public static ExpiryCache getInstance() {
        if (instance == null) instance = new ExpiryCache();
        return instance;
    }

    /**
     * A second put for the same key reuses the existing timer and restarts it with the new value.
     * A null callback leaves any earlier callback for that key in place.
     */
    public void put(final String key, final long expiryTime, StringCallback callback) {

        CountdownHelper timer = timers.get(key);
        if (timer == null) {
            timer = new CountdownHelper() {
                @Override
                public void onTick(long delayMillis) {
                    expiryTimes.put(key, delayMillis);
                    // The callback is looked up at each tick, so a callback registered later by
                    // another put takes effect.
                    StringCallback callback = callbacks.get(key);
                    if (callback != null) callback.onResult(key);
                }
            };
            timer.start(expiryTime);
            expiryTimes.put(key, expiryTime);
            timers.put(key, timer);
        } else {
            timer.start(expiryTime);
            expiryTimes.put(key, expiryTime);
        }

        if (callback != null) callbacks.put(key, callback);
    }

    public void putUntilDate(String key, String date, StringCallback callback) {
        long expiryTime = DateUtils2.parseDateTime(date);
        long delayMillis = expiryTime - System.currentTimeMillis();
        // A date already passed gives a delay of zero or less, and the method returns without
        // touching any existing entry for the key.
        if (delayMillis <= 0) return;
        put(key, delayMillis, callback);
    }

    public void clear() {
        for (CountdownHelper timer : timers.values()) {
            if (timer == null) continue;
            // Stopped first; once timers is cleared they can no longer be reached.
            timer.stop();
        }
        timers.clear();
        callbacks.clear();
        expiryTimes.clear();
    }

    public String getRemainingText(String key) {
        Long date = expiryTimes.get(key);
        if (date == null) return "";
        long days = DateUtils2.toDays(date);
        // Three or more days yields the day count with a fixed suffix; shorter values are
        // formatted by formatElapsed.
        if (days >= 3) {
            return days + "天后" + "结束";
        }
        return DateUtils2.formatElapsed(date);
    }
}

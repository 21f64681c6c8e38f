/*
 * Keeps named countdowns and formats their remaining time. Each key maps to one CountdownHelper,
 * the last remaining milliseconds and an optional callback, all in a singleton created on first
 * getInstance.
 */
package app.common;

import ad.reward.StringCallback;

import app.util5.DateUtils2;

import java.util.HashMap;

public class CountdownManager {

    public static CountdownManager instance;

    public static CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    public HashMap<String, Long> expireTimes = new HashMap<>();
    public HashMap<String, CountdownHelper> timers = new HashMap<>();
    public HashMap<String, StringCallback> callbacks = new HashMap<>();

    public void startCountdown(final String key, long time, StringCallback callback) {
        // An existing timer for the key is restarted instead of being duplicated.
        CountdownHelper timer = timers.get(key);
        if (timer == null) {
            CountdownHelper helper = new CountdownHelper() {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick stores the remaining time and passes the key to its callback,
                    // which can then call getRemainingText(key).
                    expireTimes.put(key, millisUntilFinished);
                    StringCallback cb = callbacks.get(key);
                    if (cb != null) {
                        cb.accept(key);
                    }
                }
            };
            helper.start(time);
            expireTimes.put(key, time);
            timers.put(key, helper);
        } else {
            timer.start(time);
            expireTimes.put(key, time);
        }
        // A null callback keeps any callback already registered for the key.
        if (callback != null) {
            this.callbacks.put(key, callback);
        }
    }

    public void startCountdownUntil(String key, String date, StringCallback callback) {
        // A target date already past gives zero or less, and no countdown starts.
        long time = DateUtils2.parseDateTime(date) - System.currentTimeMillis();
        if (time <= 0) {
            return;
        }
        startCountdown(key, time, callback);
    }

    /**
     * Stops every timer and forgets all keys, so later ticks find no callback.
     */
    public void cancelAll() {
        for (CountdownHelper item : timers.values()) {
            if (item == null) {
                continue;
            }
            item.stop();
        }
        timers.clear();
        callbacks.clear();
        expireTimes.clear();
    }

    public String getRemainingText(String key) {
        Long expire = expireTimes.get(key);
        if (expire == null) {
            return "";
        }
        long days = DateUtils2.toDays(expire);
        // Three or more days show the day count with a suffix; shorter spans use
        // DateUtils2.formatElapsed.
        if (days >= 3) {
            return days + "天后结束";
        } else {
            return DateUtils2.formatElapsed(expire);
        }
    }
}

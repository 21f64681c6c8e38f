/*
 * Runs one countdown per string id, kept in three maps under the same key: the end time, a
 * CountdownHelper timer and a callback. startCountdown creates or restarts the timer for an id.
 * Each tick looks up the id's current callback and passes it the id, so the listener can call
 * getCountdownText(id) for display text. cancelAll stops every timer and empties all three maps.
 * One shared instance is created lazily by getInstance.
 */
package app.common;

import ad.reward.StringCallback;

import android.content.Context;

import app.util5.DateUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;

import java.util.HashMap;

/**
 * 倒计时管理者
 */
public class CountdownManager2 {

    /**
     * Creates the shared instance on first use and returns the same one afterwards.
     */
    public static CountdownManager2 getInstance() {
        if (instance == null) {
            instance = new CountdownManager2();
        }
        return instance;
    }

    /**
     * 每个id对应的结束时间
     */
    public HashMap<String, Long> endTimes = new HashMap<>();

    /**
     * 每个id对应的倒计时工具
     */
    public HashMap<String, CountdownHelper> timers = new HashMap<>();

    /**
     * 每个id对应的倒计时回调
     */
    public HashMap<String, StringCallback> callbacks = new HashMap<>();

    /**
     * 启动指定id的倒计时
     *
     * @param endTime  倒计时结束的时间（UNIX毫秒）
     * @param callback 倒计时回调，调用更新显示剩余时间的方法
     */
    public void startCountdown(String id, long endTime, StringCallback callback) {
        // An existing timer for the id is restarted with the new remaining time instead of being
        // replaced, so its tick code stays the same.
        CountdownHelper countdownHelper = timers.get(id);
        if (countdownHelper == null) {
            countdownHelper = new CountdownHelper() {
                @Override
                public void onTick(long millisLeft) {
                    // The callback is fetched on every tick rather than captured, so a later
                    // startCountdown with a new callback redirects an already running timer.
                    StringCallback callback = callbacks.get(id);
                    if (callback != null) {
                        callback.accept(id);
                    }
                }
            };

            // Remaining time is measured from now; for example, an end time 90,000 ms ahead starts
            // the helper with 90000.
            long timeLeft = endTime - System.currentTimeMillis();
            countdownHelper.start(timeLeft);

            endTimes.put(id, endTime);
            timers.put(id, countdownHelper);
        } else {
            long timeLeft = endTime - System.currentTimeMillis();
            countdownHelper.start(timeLeft);

            endTimes.put(id, endTime);
        }

        // A null callback keeps whatever callback was stored earlier for this id.
        if (callback != null) {
            callbacks.put(id, callback);
        }
    }

    public void startCountdownFromTime(String id, String endTime, StringCallback callback) {
        // A parse result of zero or less is treated as unusable, and no countdown starts.
        long time = DateUtils2.parseDateTime(endTime);
        if (time <= 0) {
            return;
        }
        startCountdown(id, time, callback);
    }

    public void cancelAll() {
        for (CountdownHelper ch : timers.values()) {
            if (ch == null) {
                continue;
            }
            ch.stop();
        }
        timers.clear();

        callbacks.clear();

        endTimes.clear();
    }

    /**
     * 获取指定id的剩余倒计时
     *
     * @return 剩余倒计时的文本
     */
    public String getCountdownText(String id) {
        // Ids that were never started, or were cleared by cancelAll, give an empty string.
        Long endTime = endTimes.get(id);
        if (endTime == null) {
            return "";
        }

        Context context = MddApplication.app;

        long remainMillis = endTime - System.currentTimeMillis();
        // Once the end time has passed, the text shows zeroed hours, minutes and seconds instead
        // of a negative value.
        if (remainMillis <= 0) {
            return context.getString(R.string.home_user_guide_countdown_hms, "00:00:00");
        }

        long days = DateUtils2.toDays(remainMillis);
        // When DateUtils2.toDays reports three or more days, only the day count is shown; below
        // that, the remainder goes through formatElapsed into the hours-minutes-seconds text.
        if (days >= 3) {
            return context.getString(R.string.home_user_guide_countdown_days, String.valueOf(days));
        } else {
            return context.getString(R.string.home_user_guide_countdown_hms, DateUtils2.formatElapsed(remainMillis));
        }
    }

    /**
     * Shared instance, assigned by getInstance on first call.
     */
    public static CountdownManager2 instance;
}

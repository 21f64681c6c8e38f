/*
 * Counts down once per second on a Handler made by the constructing thread, through one runnable
 * that reports, decrements and re-posts itself.
 */
package app.common;

import android.os.Handler;

public class CountdownHelper {

    public long remainingMillis; // 剩余时间，单位毫秒
    public final long intervalMillis; // 每次更新的时间间隔，单位毫秒

    public Handler handler;
    public Runnable tickRunnable;

    public CountdownHelper() {
        this.intervalMillis = 1000; // 默认每隔1秒更新一次
        this.handler = new Handler();
        this.tickRunnable = new Runnable() {
            @Override
            public void run() {
                // start(3000) reports 3000, 2000, 1000 and 0. start(2500) reports 2500, 1500, 500
                // and then -500, since re-posting only happens while the value is above 0.
                onTick(remainingMillis);
                if (remainingMillis > 0) {
                    remainingMillis -= intervalMillis;
                    handler.postDelayed(this, intervalMillis);
                }
            }
        };
    }

    public void start(long millisInFuture) {
        if (millisInFuture < 0) {
            return;
        }
        this.remainingMillis = millisInFuture;
        // Removing first keeps a restart from running two chains at once.
        handler.removeCallbacks(tickRunnable);
        handler.post(tickRunnable);
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void onTick(long millisUntilFinished) {
    }

}

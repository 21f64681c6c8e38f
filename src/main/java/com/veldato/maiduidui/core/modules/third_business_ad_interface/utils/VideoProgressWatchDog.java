/*
 * Checks a video's progress at a fixed interval on the main thread and reports when playback
 * stalls or reaches the end. After an observer is registered and a watch time in seconds is set,
 * startWatchDog schedules a check. Each check reads progress and duration from the observer: 0 or
 * unchanged progress is reported as an error, progress equal to duration as finished, and anything
 * else is stored before the next check is scheduled. Stopping or unregistering drops pending
 * checks.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoProgressWatchDog {

    @NotNull
    private final Handler watchHandler = new Handler(Looper.getMainLooper());
    private long timeOut;
    /**
     * Last progress seen, used to spot a stall; unregistering resets it to 0.
     */
    private int currentProgress;
    @Nullable
    private OnWatchObserver onWatchObserver;
    @NotNull
    private final Runnable watchRunnable = () -> VideoProgressWatchDog.this.judgeWatchDog();

    private final void judgeWatchDog() {
        // Clears pending posts so only one check is ever queued.
        watchHandler.removeCallbacksAndMessages(null);
        Integer progress = onWatchObserver != null ? onWatchObserver.watchProgress() : null;
        Integer duration = onWatchObserver != null ? onWatchObserver.watchDuration() : null;
        // Example with a 5 s timeout: progress 12 and then 12 again is reported as an error. After
        // an error or finish, no further check is scheduled, and with no observer the watch just
        // stops.
        if (progress == null || progress == 0 || progress == currentProgress) {
            if (onWatchObserver != null) {
                OnWatchObserver observer = onWatchObserver;
                observer.dogFindProgressError();
            }
        } else if (Objects.equals(progress, duration)) {
            //播放完成
            if (onWatchObserver != null) {
                OnWatchObserver observer = onWatchObserver;
                observer.dogFindProgressFinish();
            }
        } else {
            currentProgress = progress != null ? progress : 0;
            //未出错未播完 继续监测
            long delayTime = timeOut;
            watchHandler.postDelayed(watchRunnable, delayTime);
        }
    }

    public final void startWatchDog() {
        // A timeout of zero, meaning setWatchTime was never called, does nothing.
        if (timeOut == 0L) {
            return;
        }
        watchHandler.removeCallbacks(watchRunnable);
        watchHandler.postDelayed(watchRunnable, timeOut);
    }

    public final void unRegisterOnWatchObserver() {
        watchHandler.removeCallbacksAndMessages(null);
        onWatchObserver = null;
        currentProgress = 0;
    }

    public final void registerOnWatchObserver(@NotNull OnWatchObserver onWatchHandle) {
        onWatchObserver = onWatchHandle;
    }

    /**
     * In seconds, as setWatchTime takes it.
     */
    public final int getWatchTime() {
        return (int) (timeOut / 1000);
    }

    public final void setWatchTime(int timeDelay) {
        // Seconds to milliseconds, so 5 becomes 5000.
        timeOut = timeDelay * 1000;
    }

    public final void stopWatchDog() {
        watchHandler.removeCallbacksAndMessages(null);
    }

    public interface OnWatchObserver {
        int watchProgress();
        int watchDuration();
        void dogFindProgressError();
        void dogFindProgressFinish();
    }
}

/*
 * Reports an ad request timeout on the main thread unless the watchdog is stopped in time.
 * startRequestWatchDog posts a delayed runnable to a main-looper Handler; when the runnable runs,
 * it calls the observer's dogFindRequestTimeOut. stopWatchDog cancels anything still pending. The
 * timeout is set in whole seconds but stored in milliseconds.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.utils;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestAdWatchDog {

    /**
     * In milliseconds; the default is 5 seconds.
     */
    private long requestTimeOut = 5000;
    @Nullable
    private OnRequestWatchObserver onRequestWatchObserver;

    @NotNull
    private final Handler watchHandler = new Handler(Looper.getMainLooper());
    @NotNull
    private final Runnable watchRunnable = () -> {
        // The observer is read when the timer fires, so whichever observer is set at that moment
        // is the one notified, even if it changed after start.
        OnRequestWatchObserver onRequestWatchObserver = RequestAdWatchDog.this.onRequestWatchObserver;
        if (onRequestWatchObserver != null) {
            onRequestWatchObserver.dogFindRequestTimeOut();
        }
    };

    @Nullable
    public final OnRequestWatchObserver getOnRequestWatchObserver() {
        return this.onRequestWatchObserver;
    }

    /**
     * In seconds, as setWatchTime takes it.
     */
    public final int getWatchTime() {
        // Converts back to seconds with truncation; for example, the default 5000 ms gives 5.
        return (int) (this.requestTimeOut / 1000);
    }

    public final void setOnRequestWatchObserver(@Nullable OnRequestWatchObserver onRequestWatchObserver) {
        this.onRequestWatchObserver = onRequestWatchObserver;
    }

    public final void setWatchTime(int requestTimeOut) {
        this.requestTimeOut = requestTimeOut * 1000;
    }

    public final void startRequestWatchDog() {
        // A zero timeout makes start do nothing, leaving any earlier pending post in place.
        if (requestTimeOut == 0) {
            return;
        }
        // Removing the runnable first means a repeated start restarts the countdown instead of
        // scheduling a second timeout.
        watchHandler.removeCallbacks(watchRunnable);
        watchHandler.postDelayed(watchRunnable, requestTimeOut);

    }

    public final void stopWatchDog() {
        // Clears every callback and message on this private handler, which only ever carries the
        // watchdog's own runnable.
        watchHandler.removeCallbacksAndMessages(null);
    }

    public interface OnRequestWatchObserver {
        void dogFindRequestTimeOut();
    }
}

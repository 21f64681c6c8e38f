/*
 * Helpers for callbacks: toRunnable defers a callback call with a fixed result, and notifyCallback
 * calls a callback only when it is not null.
 */
package app.async;

import androidx.annotation.Nullable;

import org.chromium.base.Callback;

public final class CallbackUtils<T extends Object> {

    public static Runnable toRunnable(Callback callback, Object result) {
        return () -> callback.onResult(result);
    }

    public static <T> void notifyCallback(@Nullable Callback<T> callback, @Nullable T result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}

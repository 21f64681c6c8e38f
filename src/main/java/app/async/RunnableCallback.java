/*
 * Callback that passes its stored Runnable and the received result to Promise.d; bind wraps that
 * call in a Runnable that runs later with the same result.
 */
package app.async;

import androidx.annotation.Nullable;

import org.chromium.base.Callback;
import org.chromium.base.Promise;

public final class RunnableCallback implements Callback {

    public final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Runnable bind(@Nullable Object object) {
        return CallbackUtils.toRunnable(this, object);
    }

    @Override
    public final void onResult(@Nullable Object result) {
        Promise.d(runnable, result);
    }
}

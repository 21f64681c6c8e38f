/*
 * Callback that passes its stored async function, its promise and the received result to
 * Promise.c; bind wraps that same call in a Runnable through CallbackUtils.toRunnable so it can
 * run later.
 */
package app.async;

import androidx.annotation.Nullable;

import org.chromium.base.Callback;
import org.chromium.base.Promise;

public final class AsyncChainCallback implements Callback {

    public final Promise.AsyncFunction asyncFunction;
    public final Promise promise;

    public AsyncChainCallback(Promise.AsyncFunction asyncFunction, Promise promise) {
        this.asyncFunction = asyncFunction;
        this.promise = promise;
    }

    @Override
    public Runnable bind(@Nullable Object object) {
        return CallbackUtils.toRunnable(this, object);
    }

    @Override
    public final void onResult(@Nullable Object result) {
        Promise.c(asyncFunction, promise, result);
    }
}

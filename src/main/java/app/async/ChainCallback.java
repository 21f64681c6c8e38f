/*
 * Callback that passes its promise, its function and the received result to Promise.a when
 * invoked; bind defers that same call by wrapping it in a Runnable.
 */
package app.async;

import androidx.annotation.Nullable;

import java.util.function.Function;

import org.chromium.base.Callback;
import org.chromium.base.Promise;

public final class ChainCallback implements Callback {

    public final Promise promise;
    public final Function function;

    public ChainCallback(Promise promise, Function function) {
        this.promise = promise;
        this.function = function;
    }

    @Override
    public Runnable bind(@Nullable Object object) {
        return CallbackUtils.toRunnable(this, object);
    }

    @Override
    public final void onResult(@Nullable Object result) {
        Promise.a(promise, function, result);
    }
}

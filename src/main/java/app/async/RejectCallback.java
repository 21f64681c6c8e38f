/*
 * Callback that rejects its stored promise with the received result cast to Exception; a non-null
 * result of another type throws ClassCastException before reject runs.
 */
package app.async;

import androidx.annotation.Nullable;

import org.chromium.base.Callback;
import org.chromium.base.Promise;

public final class RejectCallback implements Callback {

    public final Promise promise;

    public RejectCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public Runnable bind(@Nullable Object object) {
        return CallbackUtils.toRunnable(this, object);
    }

    @Override
    public final void onResult(@Nullable Object result) {
        promise.reject((Exception) result);
    }
}

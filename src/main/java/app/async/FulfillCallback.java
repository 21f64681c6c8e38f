/*
 * Callback that fulfills its stored promise with whatever result it receives, either directly in
 * onResult or later through the Runnable that bind returns.
 */
package app.async;

import androidx.annotation.Nullable;

import org.chromium.base.Callback;
import org.chromium.base.Promise;

public final class FulfillCallback implements Callback {

    public final Promise promise;

    public FulfillCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public Runnable bind(@Nullable Object object) {
        return CallbackUtils.toRunnable(this, object);
    }

    @Override
    public final void onResult(@Nullable Object result) {
        promise.fulfill(result);
    }
}

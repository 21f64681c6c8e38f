/*
 * Stateless callback that casts each result to Exception and passes it to Promise.b; a non-null
 * result of another type throws ClassCastException.
 */
package app.async;

import androidx.annotation.Nullable;

import org.chromium.base.Callback;
import org.chromium.base.Promise;

public final class ExceptionCallback implements Callback {

    @Override
    public Runnable bind(@Nullable Object object) {
        return CallbackUtils.toRunnable(this, object);
    }

    @Override
    public final void onResult(@Nullable Object result) {
        Promise.b((Exception) result);
    }
}

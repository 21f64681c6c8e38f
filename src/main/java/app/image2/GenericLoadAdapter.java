/*
 * Adapter for any resource type whose failure and success callbacks both return false unless a
 * subclass overrides them.
 */
package app.image2;

import androidx.annotation.Nullable;

public abstract class GenericLoadAdapter<T> implements LoadListener<T> {
    @Override
    public boolean onLoadFailed(@Nullable Exception e) {
        return false;
    }

    @Override
    public boolean onLoadSuccess(T resource) {
        return false;
    }
}

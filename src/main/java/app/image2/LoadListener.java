/*
 * Two callbacks that report how a load ended, each returning a boolean to its caller.
 */
package app.image2;

import androidx.annotation.Nullable;

public interface LoadListener<T> {
    boolean onLoadFailed(@Nullable Exception e);
    boolean onLoadSuccess(T resource);
}

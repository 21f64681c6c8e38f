/*
 * Callbacks an image load destination receives: the finished resource, placeholders on start,
 * clear and placeholder, and start, stop and destroy events.
 */
package app.image2;

import androidx.annotation.Nullable;

public interface ImageTarget<T> {

    void onResourceReady(T resource);

    void onLoadStarted(@Nullable T placeholder);

    void onLoadCleared(@Nullable T placeholder);

    void onPlaceholder(@Nullable T placeholder);

    void onDestroy();

    void onStart();

    void onStop();
}

package callback;

import androidx.annotation.Nullable;

/**
 * Follows one image request of ImageLoader through its target's life: start, placeholder,
 * result or failure, clearing, and the lifecycle of the page that holds it.
 */
public interface LifecycleCallback<T> {
    void onLoadStarted(@Nullable T placeholder);

    void onResourceReady(T resource);

    void onLoadFailed(@Nullable T errorResource);

    void onLoadCleared(@Nullable T placeholder);

    void onStart();

    void onStop();

    void onDestroy();
}

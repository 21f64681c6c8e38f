/*
 * Gives image requests a do-nothing base for all seven LifecycleCallback events, so a subclass
 * passed to ImageLoader overrides only the events it handles.
 */
package callback;

import androidx.annotation.Nullable;

/**
 * A LifecycleCallback that ignores every event; callers override only those they need.
 */
public class SimpleCallback<T> implements LifecycleCallback<T> {
    /**
     * Placeholder and error arguments may be null, as the interface marks them, so an override
     * must check before using them.
     */
    @Override
    public void onLoadStarted(@Nullable T placeholder) {
    }

    @Override
    public void onResourceReady(T resource) {
    }

    @Override
    public void onLoadFailed(@Nullable T errorResource) {
    }

    @Override
    public void onLoadCleared(@Nullable T placeholder) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}

/*
 * Implements every ImageTarget callback as an empty body, so subclasses override only the ones
 * they need. The class is not abstract, so it can also be created directly and used as a target
 * that ignores every event.
 */
package app.image2;

import androidx.annotation.Nullable;

public class ImageTargetAdapter<T>  implements ImageTarget<T> {

    @Override
    public void onResourceReady(T resource) {

    }

    @Override
    public void onLoadStarted(@Nullable T placeholder) {

    }

    @Override
    public void onLoadCleared(@Nullable T placeholder) {

    }

    @Override
    public void onPlaceholder(@Nullable T placeholder) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}

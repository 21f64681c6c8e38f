package callback;

/**
 * Receives the image that an asynchronous ImageLoader request produced; it is called only on
 * success.
 */
public interface BitmapCallback<T> {
    void onLoaded(T resource);
}

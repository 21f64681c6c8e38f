/*
 * Declares start, success and failure hooks that implementers receive.
 */
package app.skin2;

public interface LoadCallback {
    void onFailed();

    void onStart();

    void onSuccess();
}

/*
 * Receives either a loaded String result or the Throwable that ended loading.
 */
package app.view;

public interface StringLoadCallback {
    void onError(Throwable error);

    void onSuccess(String result);
}

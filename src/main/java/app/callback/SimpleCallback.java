/*
 * Reports whether an operation failed or succeeded.
 */
package app.callback;

public interface SimpleCallback {
    void onFailure();
    void onSuccess();
}

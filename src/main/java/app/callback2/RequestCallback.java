/*
 * Completes a request with either an error status code and message or a success result string.
 */
package app.callback2;

public interface RequestCallback {
    void onError(int statusCode, String msg);

    void onSuccess(String result);
}

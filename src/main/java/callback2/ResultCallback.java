/*
 * Receives an asynchronous outcome: data on success, or an error code and message.
 */
package callback2;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(int code, String msg);
}

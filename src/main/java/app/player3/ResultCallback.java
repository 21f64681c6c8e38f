/*
 * Reports success with a message string, or failure with an int code and an error string.
 */
package app.player3;

public interface ResultCallback {

    void onSuccess(String message);

    void onError(int code, String error);

}

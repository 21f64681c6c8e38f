/*
 * Declares a three-part result callback: a start notice, a success notice, and an error that
 * carries an int code and a message.
 */
package app.player3;

public interface ActionCallback {
    void onStart();
    void onSuccess();
    void onError(int code, String message);
}

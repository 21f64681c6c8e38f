/*
 * Reports success with no data, or failure with an int code and an error string.
 */
package app.player3;

public interface SimpleCallback {

    void onSuccess();

    void onError(int code, String error);

}

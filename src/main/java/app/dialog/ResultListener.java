/*
 * Callback receiving an integer result code together with a text description.
 */
package app.dialog;

public interface ResultListener {
    void onResult(int resultCode, String desc);
}

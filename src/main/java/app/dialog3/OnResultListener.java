/*
 * Callback that delivers a string result, tagged with the request code it answers.
 */
package app.dialog3;

public interface OnResultListener {
    void onResult(int requestCode, String result);
}

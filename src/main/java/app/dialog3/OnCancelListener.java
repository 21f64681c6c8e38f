/*
 * Single-method callback, invoked with no arguments when an action is cancelled.
 */
package app.dialog3;

public interface OnCancelListener {
    void onCancel();
}

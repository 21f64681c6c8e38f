/*
 * Single-method callback, invoked with no arguments when the user confirms.
 */
package app.dialog3;

public interface OnConfirmListener {
    void onConfirm();
}

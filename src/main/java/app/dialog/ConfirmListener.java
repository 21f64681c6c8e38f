/*
 * Single-method callback with no arguments and no result.
 */
package app.dialog;

public interface ConfirmListener {
    void onConfirm();
}

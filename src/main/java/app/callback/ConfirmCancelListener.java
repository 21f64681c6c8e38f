/*
 * Receives a choice between confirming and cancelling, one method for each.
 */
package app.callback;

public interface ConfirmCancelListener {
    void onConfirm();
    void onCancel();
}

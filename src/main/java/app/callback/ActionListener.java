/*
 * Two-method callback, one for a cancel and one for a confirm.
 */
package app.callback;

public interface ActionListener {
    void onCancel();

    void onConfirm();
}

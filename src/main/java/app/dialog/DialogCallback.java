/*
 * Callback set of four void notifications plus onBackPressed, whose boolean result goes back to
 * the caller.
 */
package app.dialog;

public interface DialogCallback {
    void onEnter();

    void onExit();

    // 返回操作
    boolean onBackPressed();

    void onShow();

    void onDismiss();
}

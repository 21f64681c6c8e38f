/*
 * Four void hooks bracket the show and dismiss phases, and onBackPressed hands a boolean back to
 * its caller.
 */
package app.dialog3;

/**
 * 定义Dialog生命周期回调接口
 */
public interface DialogCallback {

    void onPreShow();

    void onShow();

    void onPreDismiss();

    void onDismiss();

    boolean onBackPressed();
}

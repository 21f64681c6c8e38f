/*
 * Declares a two-way callback for a confirm or cancel choice.
 */
package ui.dialog2;

public interface ConfirmCallback {
    /**
     * 确认回调接口。
     */
    void confirm();

    /**
     * 取消回调接口。
     */
    void cancel();
}

/*
 * Declares a two-method callback through which a dialog reports a cancel or a confirm action.
 */
package app.dialog;

public interface DialogActionCallback {

    void cancel();

    void confirm();

}

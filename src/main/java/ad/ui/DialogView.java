package ad.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * A dialog with a title and separate negative and positive buttons, each with its own text and
 * click listener.
 */
public interface DialogView {

    void setCancelable(boolean cancelable);

    void setNegativeListener(View.OnClickListener listener);

    void setNegativeText(String btn);

    void setPositiveListener(View.OnClickListener listener);

    void setPositiveText(String btn);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);

    void setTitle(String content);

    boolean isShowing();

    void dismiss();

    void show();

    /**
     * Whether the dialog is up; by default the same as isShowing.
     */
    default boolean isDialogShowing() {
        return isShowing();
    }

    /**
     * By default the same as setCancelable.
     */
    default void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Shows or hides the close button; a dialog without one ignores this.
     */
    default void setCloseVisible(boolean visible) {
    }

    /**
     * The state of the dialog's checkbox; a dialog without one reports false.
     */
    default boolean isChecked() {
        return false;
    }
}

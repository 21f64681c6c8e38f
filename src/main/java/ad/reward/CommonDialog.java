package ad.reward;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog abstraction: callers set title, messages, OK/No click handlers and cancelability without
 * a concrete dialog class.
 */
public interface CommonDialog {
    public void setTitle(String title);

    public void setMessage(String message);

    public void setSubMessage(String subMessage);

    public void setOK(View.OnClickListener onClickListener);

    public void setNo(View.OnClickListener onClickListener);

    public void show();

    public void dismiss();

    public boolean isShowing();

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);

    public void setCancelable(boolean bCancelable);

    /**
     * Whether the pay page opened from this dialog shows only year-card goods.
     */
    public boolean getPaySource();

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
}

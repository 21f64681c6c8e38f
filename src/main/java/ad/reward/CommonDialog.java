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
}

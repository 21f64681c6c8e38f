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
}

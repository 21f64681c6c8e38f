/*
 * Turns the closing of a QR payment dialog into a final result. It stops the manager's polling
 * task, then reports success if the manager recorded a payment and cancel otherwise, passing the
 * pay type it was built with.
 */
package app.pay;

import android.content.DialogInterface;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import org.jetbrains.annotations.Nullable;

public final class QrCodeDismissListener implements BaseCenterDialog.OnDialogListener {
    @Override
    public void onDismiss(@Nullable DialogInterface dialog) {
        // Removing the poll task first means no refresh runs after the dialog is gone, whichever
        // result is reported.
        this.activity.removeUiTask(QrCodePayManager.getPollTask(this.manager));
        if (QrCodePayManager.isPaid(this.manager)) {
            PayResultListener listener = this.manager.getPayResultListener();
            if (listener != null) {
                listener.onPaySuccess(this.payType);
            }
        } else {
            PayResultListener listener = this.manager.getPayResultListener();
            if (listener != null) {
                listener.onPayCancel(this.payType);
            }
        }

    }

    /**
     * Showing and show errors need no handling; only dismissal matters.
     */
    @Override
    public void onShow(@Nullable DialogInterface dialog) {

    }

    @Override
    public void onShowError(@Nullable Exception e) {

    }

    public QrCodeDismissListener(BaseActivity activity, QrCodePayManager manager, int payType) {
        this.activity = activity;
        this.manager = manager;
        this.payType = payType;
    }

    public final BaseActivity activity;
    public final QrCodePayManager manager;
    public final int payType;
}

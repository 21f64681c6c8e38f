package app.callback;

import android.content.DialogInterface;

import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

/**
 * No-op OnDialogListener: override only the callbacks you need. Errors passed to onShowError are
 * ignored.
 */
public class EmptyDialogListener implements BaseBottomDialog.OnDialogListener {
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onShowError(Exception e) {

    }
}

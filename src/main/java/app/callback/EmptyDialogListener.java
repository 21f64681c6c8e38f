package app.callback;

import android.content.DialogInterface;

import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

/**
 * No-op DialogListener: override only the callbacks you need. Errors passed to onError are
 * ignored.
 */
public class EmptyDialogListener implements BaseBottomDialog.DialogListener {
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onError(Exception e) {

    }
}

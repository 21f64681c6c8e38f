/*
 * No-op BaseBottomDialog.OnDialogListener: show and dismiss are ignored, and so is any exception
 * passed to onShowError.
 */
package app.callback;

import android.content.DialogInterface;

import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

public class EmptyBottomDialogListener implements BaseBottomDialog.OnDialogListener {
    @Override
    public void onDismiss(DialogInterface diaInterface) {
    }

    @Override
    public void onShow(DialogInterface diaInterface) {
    }

    @Override
    public void onShowError(Exception exception) {
    }
}

/*
 * Shows a bottom update dialog for a non-null UpdateApkModel and tracks how many such dialogs are
 * open. Each show call increments the count, and the shared dialogListener decrements it on
 * dismiss or show error. When a dismiss brings the count to zero, the stored dialog reference is
 * cleared and the current DismissListener is notified. Network changes go only to the most
 * recently shown dialog.
 */
package app.ui.home;

import android.content.DialogInterface;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.dialog.MddBottomUpdateDialog;
import com.veldato.maiduidui.http.model.UpdateApkModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateDialogController {
    @Nullable
    public UpdateDialogController.DismissListener listener;
    @NotNull
    public final MainHomeActivity activity;
    @Nullable
    public MddBottomUpdateDialog dialog;
    /**
     * Worked example: two show calls raise the count to 2. The first dismiss brings it to 1 and
     * returns early. The second dismiss brings it to 0, clears dialog and calls the listener.
     */
    private int openDialogs;
    @NotNull
    public final BaseBottomDialog.OnDialogListener dialogListener = (BaseBottomDialog.OnDialogListener)(new BaseBottomDialog.OnDialogListener() {
        @Override
        public void onShow(@Nullable DialogInterface dialog) {
        }

        @Override
        public void onDismiss(@Nullable DialogInterface dialog) {
            // The count is decremented before the comparison, so the dismiss that reaches zero is
            // the one that notifies.
            if (--UpdateDialogController.this.openDialogs > 0) {
                return;
            }
            // Clearing the reference makes notifyNetworkChange do nothing until the next show.
            UpdateDialogController.this.dialog = (MddBottomUpdateDialog)null;
            UpdateDialogController.DismissListener dismissListener = UpdateDialogController.this.listener;
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }

        }

        @Override
        public void onShowError(@Nullable Exception e) {
            // A dialog that failed to show is never dismissed, so it no longer counts as open.
            UpdateDialogController.this.openDialogs--;
        }
    });

    /**
     * A null model is ignored entirely: the listener is not replaced and the count is unchanged.
     */
    public final void show(@Nullable UpdateApkModel model, @Nullable UpdateDialogController.DismissListener listener) {
        if (model != null) {
            // Each call replaces the listener, so only the one passed last is notified when the
            // count reaches zero.
            this.listener = listener;
            // The count goes up before the dialog is shown, so a dismiss or show error raised
            // during show is balanced against this increment.
            this.openDialogs++;
            MddBottomUpdateDialog updateDialog = new MddBottomUpdateDialog();
            updateDialog.setOnDialogListener(this.dialogListener);
            updateDialog.setUpdateApkModel(model);
            updateDialog.show(this.activity.getSupportFragmentManager());
            // Holds only the latest dialog, even if earlier ones are still open.
            this.dialog = updateDialog;
        }

    }

    @Nullable
    public final UpdateDialogController.DismissListener getListener() {
        return this.listener;
    }

    @Nullable
    public final MddBottomUpdateDialog getDialog() {
        return this.dialog;
    }

    /**
     * Only the dialog from the most recent show is told about the change.
     */
    public final void notifyNetworkChange() {
        MddBottomUpdateDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.networkChange();
        }

    }

    public final void setListener(@Nullable UpdateDialogController.DismissListener listener) {
        this.listener = listener;
    }

    public final void setDialog(@Nullable MddBottomUpdateDialog dialog) {
        this.dialog = dialog;
    }

    public UpdateDialogController(@NotNull MainHomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public interface DismissListener {
        void onDismiss();
    }
}

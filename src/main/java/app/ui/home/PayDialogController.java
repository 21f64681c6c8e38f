/*
 * Wraps a single pay dialog created in the constructor, forwards listener setup to it and shows it
 * with the current pay good through the activity's fragment manager. The listener setters can run
 * before the dialog is first shown, since they all target the same instance.
 */
package app.ui.home;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.dialog.ShortDramaPayDialog;
import com.veldato.maiduidui.http.model.PayTicketGoodModel;

import app.util5.ClickThrottle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayDialogController {
    @Nullable
    public final BaseActivity activity;

    @Nullable
    public ShortDramaPayDialog payDialog;

    @Nullable
    public PayTicketGoodModel payGood;

    public PayDialogController(@Nullable BaseActivity activity) {
        this.activity = activity;
        payDialog = ShortDramaPayDialog.Companion.create();
    }

    public void showPayDialog() {
        // Calls that the throttle rejects for the 1000 window are dropped.
        if (!ClickThrottle.canClick(1000)) {
            return;
        }

        // Showing is skipped while the dialog is already added, so repeated calls never show it
        // twice. payGood is read at this point, so it must be set first.
        if (payDialog != null && !payDialog.isAdded()) {
            if (payDialog != null) {
                // A null activity passes a null fragment manager.
                payDialog.show((activity != null) ? activity.getSupportFragmentManager() : null, payGood);
            }
        }
    }

    public void dismissPayDialog() {
        if (payDialog != null) {
            payDialog.dismissAllowingStateLoss();
        }
    }

    public void setOnDialogListener(@NotNull BaseBottomDialog.OnDialogListener onDialogListener) {
        if (payDialog != null) {
            payDialog.setOnDialogListener(onDialogListener);
        }
    }

    public void setOnShortDramaPayClickListener(@Nullable ShortDramaPayDialog.OnViewClickListener onViewClickListener) {
        if (payDialog != null) {
            payDialog.setOnViewClickListener(onViewClickListener);
        }
    }

    public void setPayDialogAnimProgress(@Nullable ShortDramaPayDialog.OnUpdateListener onUpdateListener) {
        if (payDialog != null) {
            payDialog.setOnUpdateListener(onUpdateListener);
        }
    }

    @Nullable
    public PayTicketGoodModel getPayGood() {
        return payGood;
    }
    public void setPayGood(@Nullable PayTicketGoodModel payTicketGoodModel) {
        payGood = payTicketGoodModel;
    }
}

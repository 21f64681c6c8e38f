/*
 * Builds one non-cancelable loading dialog in the constructor and then reuses it. show updates the
 * tip text and, when set, the dim amount before showing, while dismiss and setCancelable act on
 * that same instance. Repeated show or dismiss calls do nothing when the dialog is already in that
 * state, and showDefault is show with no new text.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;

import app.dialog.LoadingDialog;

public class LoadingDialogWrapper extends LoadingDialog {

    public Dialog loadingDialog;
    public TextView tipTextView;
    public String message;
    public int dimAmount = -1;

    public LoadingDialogWrapper(Context context) {
        super(context);
        // message must be assigned before createDialog, which copies it into the tip view.
        // Because only createDialog reads message, setDefaultTip has no effect on the visible
        // text.
        message = context.getString(R.string.mdd_loadig);
        loadingDialog = createDialog();

    }

    @Override
    public Dialog createDialog() {
        // Inflated with a null parent, so the layout's own root size is dropped; the MATCH_PARENT
        // params passed to setContentView below set the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_loading, null);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        tipTextView.setText(message);
        Dialog loadingDialog = new Dialog(context, R.style.LoadingTheme);
        // Back press and outside touches cannot close it until setCancelable(true) is called.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    @Override
    public void dismiss() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (null != loadingDialog) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void setTipText(String text) {
        if (null != tipTextView) {
            tipTextView.setText(text);
        }
    }

    @Override
    public void show(String loadMsg) {
        // A null or empty message keeps the current text, which is how showDefault shows the last
        // text set.
        if (null != tipTextView && !TextUtils.isEmpty(loadMsg)) {
            tipTextView.setText(loadMsg);
        }
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            // -1 keeps the theme's dim amount
            if (dimAmount != -1) {
                loadingDialog.getWindow().getAttributes().dimAmount = dimAmount;
            }
            loadingDialog.show();
        }
    }

    @Override
    public void setDefaultTip(String message) {
        this.message = message;
    }

    @Override
    public void setDimAmount(int amount) {
        // Only read by later show calls; setting -1 again does not undo a value already written
        // into the window.
        this.dimAmount = amount;
    }

    @Override
    public void showDefault() {
        show(null);
    }
}

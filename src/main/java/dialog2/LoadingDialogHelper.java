/*
 * Implements the LoadingDialog methods on a plain Dialog built from a loading layout, passing
 * dismiss, cancelable and text calls on to it. The constructor sets tipText to the default loading
 * string before createDialog inflates the view, so the first text shown is that default. show and
 * showWithTip set the text, apply an optional dim value, and show the dialog only if it is not
 * already showing.
 */
package dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.maiduidui.R;

import ui.dialog2.LoadingDialog;

public class LoadingDialogHelper extends LoadingDialog {

    public Dialog dialog2;
    public TextView tipTextView;
    public String tipText;
    /**
     * -1 means no dim override; any other value is written to the window on the next show.
     */
    public int dimAmount2 = -1;

    public LoadingDialogHelper(Context context) {
        super(context);
        tipText = context.getString(R.string.mdd_loadig);
        // Must come after tipText is set, because createDialog copies tipText into the text view.
        dialog2 = createDialog();
    }

    @Override
    public Dialog createDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_live_loading, null);

        tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText(tipText);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.LoadingTheme);
        // The back key cannot cancel it until setCancelable(true) is called.
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局

        return loadingDialog;
    }

    @Override
    public void dismiss() {
        // Does nothing if the dialog is not showing.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (dialog2 != null) {
            dialog2.setCancelable(cancelable);
        }
    }

    @Override
    public void setTipText(String tip) {
        if (tipTextView != null) {
            tipTextView.setText(tip);
        }
    }

    @Override
    public void showWithTip(String tip) {
        // A null or empty tip keeps the current text, which is how show() reuses the last text.
        if (tipTextView != null && !TextUtils.isEmpty(tip)) {
            tipTextView.setText(tip);
        }
        if (dialog2 != null && !dialog2.isShowing()) {
            if (dimAmount2 != -1) {
                dialog2.getWindow().getAttributes().dimAmount = dimAmount2;
            }
            dialog2.show();
        }
    }

    @Override
    public void setTip(String text) {
        // Updates only the field; the text view already exists, so the visible text changes only
        // through setTipText or showWithTip.
        tipText = text;
    }

    @Override
    public void setDimAmount(int dimAmount) {
        dimAmount2 = dimAmount;
    }

    @Override
    public void show() {
        showWithTip(null);
    }
}

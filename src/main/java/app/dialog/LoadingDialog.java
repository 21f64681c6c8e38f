/*
 * Wraps a full-screen loading dialog that cannot be cancelled and plays an SVGA animation above a
 * rounded tip label. The constructor builds the dialog once. show and showDefault restart the
 * animation from the asset cache, update the label and display the dialog. dismiss hides the
 * dialog and clears the animation view. Callers can change the tip text, cancelability and dim
 * before showing it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.common.R;

import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

public class LoadingDialog {

    public Context context;
    public Dialog dialog;
    public TextView tipView;
    public SVGAImageView loadingView;
    public String tipText;

    /**
     * Stays -1 unless set, and show then leaves the theme's window dim as it is; any other value
     * is written to the window's dimAmount before display.
     */
    public int dimAmount = -1;

    public LoadingDialog(Context context) {
        this.context = context;
        // tipText must be set before createDialog runs, because createDialog copies it into the
        // label.
        tipText = context.getString(R.string.mdd_loading1);
        this.dialog = createDialog();
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

        loadingView = view.findViewById(R.id.loading_imageview);
        tipView = view.findViewById(R.id.tipTextView);
        tipView.setText(tipText);
        // An ARGB colour of alpha 0x99 over black, passed as both colour arguments so the label's
        // rounded background is a single translucent dark shade.
        int bkColor = Color.parseColor("#99000000");
        DrawableUtils.applyBackground(tipView, DrawableUtils.strokedRoundedColored(tipView.getContext(), bkColor, bkColor, 1.0f, 30.0f));

        Dialog dialog = new Dialog(context, R.style.LoadingTheme);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout.LayoutParams param =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(view, param);
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (loadingView != null) {
            // Sets the svg_stop_paly tag to true and drops the drawable; show sets the tag back to
            // false before reloading.
            loadingView.setTag(R.id.svg_stop_paly, true);
            loadingView.D(true);
            loadingView.m();
            loadingView.setImageDrawable(null);
        }
    }

    public void setCancelable(boolean enabled) {
        if (dialog != null) {
            dialog.setCancelable(enabled);
        }
    }

    public void setTipText(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    /**
     * Changes only the stored text that showDefault uses; the visible label keeps its text until
     * the next show.
     */
    public void setDefaultTip(String msg) {
        this.tipText = msg;
    }

    public void setDimAmount(int dim) {
        this.dimAmount = dim;
    }

    public void showDefault() {
        show(tipText);
    }

    public void show(String msg) {
        // The view is reset and the asset reloaded through SvgaImageCache on every call, even when
        // the dialog is already showing.
        if (loadingView != null) {
            loadingView.D(true);
            loadingView.m();
            loadingView.setImageDrawable(null);
            loadingView.setTag(R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaSimple(context, loadingView, "app_loading.svga");
        }

        // A null or empty message keeps whatever text the label already shows.
        if (tipView != null && !TextUtils.isEmpty(msg)) {
            tipView.setText(msg);
        }
        if (dialog != null && !dialog.isShowing()) {
            if (dimAmount != -1) {
                dialog.getWindow().getAttributes().dimAmount = dimAmount;
            }
            dialog.show();
        }
    }
}

/*
 * Shows a full-screen loading overlay: the constructor builds an inner Dialog that holds an SVGA
 * animation view and a tip label. show restarts the animation, updates the tip only when given
 * non-empty text, and opens the inner dialog if it is not already open. dismiss closes it and
 * clears the animation view. showDefault reuses tipText3, which setDefaultTip can replace.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

/**
 * 文件描述：加载圈
 */
public class LoadingDialog extends app.dialog.LoadingDialog {

    /**
     * -1 means "not set", which keeps the theme's dim. Any other value is written into the
     * window's dim amount before showing.
     */
    public int dimAmount=-1;
    public Dialog loadingDialog;
    public SVGAImageView loadingImageView;
    public TextView tipTextView;
    /**
     * 默认展示的文案
     */
    public String tipText3;

    public LoadingDialog(Context context) {
        super(context);
        // Must be assigned before createDialog, which writes tipText3 into the new tip view.
        tipText3 =context.getString(R.string.mdd_loadig);
        loadingDialog = createDialog();
    }

    @Override
    public Dialog createDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mdd_loading, null);
        loadingImageView = view.findViewById(com.veldato.maiduidui.common.R.id.loading_imageview);
        tipTextView=view.findViewById(com.veldato.maiduidui.common.R.id.tipTextView);
        tipTextView.setText(tipText3);

        final Dialog loadingDialog = new Dialog(context, com.veldato.maiduidui.common.R.style.LoadingTheme);
        // The back key does not close the loading dialog; setCancelable below can change this.
        loadingDialog.setCancelable(false);
        //点击屏幕不dismiss dialog
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    @Override
    public void dismiss() {
        // Only a showing dialog is dismissed, so calling this repeatedly is harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (loadingImageView != null){
            // The stop tag is set true here and reset to false in show before the animation is
            // loaded again.
            loadingImageView.setTag(com.veldato.maiduidui.common.R.id.svg_stop_paly, true);
            loadingImageView.D(true);
            loadingImageView.m();
            loadingImageView.setImageDrawable(null);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (loadingDialog != null) {
            loadingDialog.setCancelable(cancelable);
        }
    }

    @Override
    public void setTipText(String text) {
        if (tipTextView != null) {
            tipTextView.setText(text);
        }
    }

    @Override
    public void show(String text) {
        // Clears any previous animation and drawable before loading "short_vod_loading.svga"
        // again, so each show starts from a fresh load.
        if (loadingImageView != null) {
            loadingImageView.D(true);
            loadingImageView.m();
            loadingImageView.setImageDrawable(null);
            loadingImageView.setTag(com.veldato.maiduidui.common.R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaNoCallback(context, loadingImageView, "short_vod_loading.svga", true);
        }

        // A null or empty text keeps the current tip.
        if(tipTextView!=null && !TextUtils.isEmpty(text)){
            tipTextView.setText(text);
        }
        // If the dialog is already showing, only the animation and text are refreshed.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            if(dimAmount!=-1){
                // The int is stored in a float field: setDimAmount(0) gives no dimming and 1 gives
                // full dimming.
                loadingDialog.getWindow().getAttributes().dimAmount=dimAmount;
            }
            loadingDialog.show();
        }
    }

    @Override
    public void setDefaultTip(String tip) {
        // Affects only later showDefault calls; the visible tip is not changed.
        this.tipText3=tip;
    }

    @Override
    public void setDimAmount(int dimAmount) {
        this.dimAmount=dimAmount;
    }

    @Override
    public void showDefault() {
        show(tipText3);
    }
}

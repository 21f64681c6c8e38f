/*
 * Shows a modal loading dialog with an SVGA animation and a tip text. The constructor reads the
 * default tip string and builds the dialog once through createDialog. showWithTip restarts the
 * animation and shows the dialog, and dismiss hides the dialog and stops the animation. The dialog
 * cannot be cancelled by the back key or by an outside touch unless setCancelable changes that.
 */
package ui.dialog2;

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

import app.common2.DrawableUtil;
import app.util5.SvgaImageCache;

/**
 * 对话框组件 - 加载.
 */
public class LoadingDialog {
    /** 变暗程度. */
    public int dimAmount = -1;
    /** 对话框. */
    public Dialog dialog;

    /** 动画View. */
    public SVGAImageView svgaView;

    /** 提示View. */
    public TextView tipView;

    /** 提示信息. */
    public String tip;

    /** 上下文对象. */
    public Context context;

    /** 构造函数. */
    public LoadingDialog(Context context) {
        this.context = context;
        // createDialog reads the tip field, so tip is assigned first.
        tip = context.getString(R.string.mdd_loading1);

        dialog = createDialog();
    }

    /**
     * 创建对话框
     */
    public Dialog createDialog() {
        // Inflated without a parent; setContentView below supplies match-parent layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        svgaView = (SVGAImageView)rootView.findViewById(R.id.loading_imageview);
        tipView = (TextView)rootView.findViewById(R.id.tipTextView);
        // The tip field is read only here, so calling setTip after construction does not change
        // the shown text; setTipText does.
        tipView.setText(tip);

        // 提示背景
        int solidColor = Color.parseColor("#99000000");
        // Gives the tip a rounded background that uses one color for both fill and stroke.
        DrawableUtil.setBackground(tipView,
                DrawableUtil.createStrokedRoundedSolidColors(tipView.getContext(), solidColor, solidColor, 1.0F, 30.0F));


        Dialog loadingDialog = new Dialog(context, R.style.LoadingTheme);
        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(rootView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        return loadingDialog;
    }

    /**
     * 关闭弹出框
     */
    public void dismiss() {
        // Dismisses only when the dialog is showing; the animation view is reset in either case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (svgaView != null) {
            // The tag is set to true here, and showWithTip sets it back to false before loading
            // again.
            svgaView.setTag(R.id.svg_stop_paly, true);
            svgaView.D(true);
            svgaView.m();
            svgaView.setImageDrawable(null);
        }
    }

    /**
     * 设置是否允许“返回键”取消.
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * 设置提示字符串内容
     */
    public void setTipText(String msg) {
        if (tipView != null) {
            tipView.setText(msg);
        }
    }

    /**
     * 显示弹出框
     *
     * @param msg 加载提示信息
     */
    public void showWithTip(String msg) {
        if (svgaView != null) {
            // Clears the previous drawable and reloads app_loading.svga through the shared cache
            // on every show.
            svgaView.D(true);
            svgaView.m();
            svgaView.setImageDrawable(null);
            svgaView.setTag(R.id.svg_stop_paly, false);
            SvgaImageCache.getInstance().loadSvgaSimple(context, svgaView, "app_loading.svga");
        }
        // A null or empty msg keeps the current tip text, which is how show() keeps the default
        // tip.
        if (tipView != null && !TextUtils.isEmpty(msg)) {
            tipView.setText(msg);
        }
        if (dialog != null && !dialog.isShowing()) {
            // A dimAmount of -1 means unset and leaves the theme's dim. The value is applied only
            // when the dialog is not already showing.
            if (dimAmount != -1) {
                dialog.getWindow().getAttributes().dimAmount = dimAmount;
            }
            dialog.show();
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * 设置变暗程度。
     * @param dimAmount 变暗程度。
     */
    public void setDimAmount(int dimAmount) {
        this.dimAmount = dimAmount;
    }

    /**
     * 显示弹出框
     */
    public void show() {
        showWithTip(null);
    }
}

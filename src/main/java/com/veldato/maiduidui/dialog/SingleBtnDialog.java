/*
 * Shows a centered message dialog with one action button and a grey-tinted close icon. The setters
 * store the message, button text and button listener. bindView applies them when the view is
 * built, and setters called after that also update the live views. An empty or null message closes
 * the dialog instead of showing it.
 */
package com.veldato.maiduidui.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

/**
 * 单个按钮弹窗
 */
public class SingleBtnDialog extends BaseCenterDialog {
    private String msg;
    private String btnText;
    private View.OnClickListener btnListener;

    private ImageView ivClose;
    private TextView tvMsg;
    private TextView tvBtn;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_single_btn;
    }

    /**
     * Dismisses at once when msg is empty, before any view lookup, so setMsg has to be called
     * before the dialog is shown for it to appear.
     */
    @Override
    public void bindView(View v) {
        if (TextUtils.isEmpty(msg)) {
            dismiss();
            return;
        }
        ivClose = v.findViewById(R.id.iv_close);
        ivClose.setColorFilter(Color.parseColor("#979797"));
        tvMsg = v.findViewById(R.id.tv_msg);
        tvBtn = v.findViewById(R.id.tv_btn);

        tvMsg.setText(msg);
        tvBtn.setText(btnText);
        tvBtn.setOnClickListener(btnListener);
        ivClose.setOnClickListener(v1 -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
    }

    public void setBtnListener(View.OnClickListener btnListener) {
        this.btnListener = btnListener;
        if (tvBtn != null) {
            tvBtn.setOnClickListener(btnListener);
        }
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        if (tvBtn != null) {
            tvBtn.setText(btnText);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

    /**
     * Appends this instance's hashCode() to the base tag, so each instance gets its own tag.
     */
    @Override
    public String getFragmentTag() {
        return super.getFragmentTag() + hashCode();
    }

    @Override
    public boolean isSupportSkin() {
        return true;
    }
}

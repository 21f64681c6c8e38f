/*
 * Centered confirm dialog with a message and two buttons whose texts and click listeners come from
 * the caller. Each setter stores its value for bindView and also pushes it to the view when the
 * view is already bound, so setters work both before and after the dialog is shown. The dialog
 * adds no dismiss logic of its own, so the listeners decide what each button does.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

public class DoubleBtnDialog extends BaseCenterDialog {
    private String msg;
    private String okText;
    private String cancelText;
    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvMsg;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_double_btn;
    }

    @Override
    public void bindView(View v) {
        tvMsg = v.findViewById(R.id.tv_msg);
        tvCancel = v.findViewById(R.id.tv_cancel);
        tvOk = v.findViewById(R.id.tv_ok);

        tvMsg.setText(msg);
        tvCancel.setText(cancelText);
        tvOk.setText(okText);

        // A null listener is passed straight through, which leaves that button with no click
        // handling.
        tvCancel.setOnClickListener(cancelListener);
        tvOk.setOnClickListener(okListener);
    }


    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;

        // tvCancel is null until bindView runs, so before binding only the field is updated and
        // bindView applies it later.
        if (tvCancel != null) {
            tvCancel.setOnClickListener(cancelListener);
        }
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;

        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;

        if (tvOk != null) {
            tvOk.setOnClickListener(okListener);
        }

    }

    public void setOkText(String okText) {
        this.okText = okText;

        if (tvOk != null) {
            tvOk.setText(okText);
        }
    }

    @Override
    public String getFragmentTag() {
        // Appends this instance's hash code to the base tag. For example, a base tag "Dlg" and
        // hash 1234 give "Dlg1234", so separate instances normally get different tags.
        return super.getFragmentTag() + hashCode();
    }
}

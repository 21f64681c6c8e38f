/*
 * Warns that a phone number is already bound to another account, and names that account in the
 * hint text. The Confirm and Cancel views forward to an optional Listener and then dismiss.
 * Tablets get their own layout. onStart fixes the window at 290dp wide with height wrapping the
 * content. setUserName and setListener return this for chaining. The name must be set before
 * bindView, because the hint is formatted only there.
 */
package com.veldato.maiduidui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.model.AppInfoModel;

import app.util5.DisplayUtils;

/**
 * 手机号被占用的弹框
 */
public class PhoneBindingWarnDialog extends BaseCenterDialog implements View.OnClickListener {

    private TextView mHintView;
    private View mConfirmView;
    private View mCancelView;
    private @Nullable
    Listener mListener;
    private String mUserName;

    @Override
    public int getLayoutRes() {
        // The tablet check picks the layout resource. Both layouts are expected to hold the same
        // three view ids used in bindView.
        if (AppInfoModel.isPad()) {
            return R.layout.dialog_tablet_binding_phone_warn;
        }
        return R.layout.dialog_phone_binding_warn;
    }

    @Override
    public Drawable getWindowBg() {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void bindView(View v) {
        mHintView = v.findViewById(R.id.tv_phone_binding_warn_hint);
        mConfirmView = v.findViewById(R.id.btn_phone_binding_warn_confirm);
        mCancelView = v.findViewById(R.id.tv_phone_binding_warn_cancel);

        mConfirmView.setOnClickListener(this);
        mCancelView.setOnClickListener(this);

        // The name is inserted once at bind time. A later setUserName does not update the text,
        // and a null name prints as "null" through String.format.
        mHintView.setText(String.format("该手机号已绑定 %s 账号", mUserName));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are matched by view identity. Each button calls its listener method if a listener
        // is set, then dismisses.
        if (v == mConfirmView) {
            if (mListener != null) {
                mListener.onConfirm();
            }
            dismiss();
        } else if (v == mCancelView) {
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                // The width is converted from 290dp for this context. The window's null checks
                // skip sizing when the dialog or window is absent.
                int w = DisplayUtils.dpToPxCompat(getContext(), 290.0F);
                window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }


    }

    public PhoneBindingWarnDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public PhoneBindingWarnDialog setUserName(String userName) {
        mUserName = userName;
        return this;
    }

    public interface Listener {
        void onConfirm();
        void onCancel();
    }
}

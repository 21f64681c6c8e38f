/*
 * Bottom confirmation dialog with a message, a cancel button and a confirm button whose label can
 * be changed. Text given to setMsg and setOkText is stored in fields and also pushed to the views
 * if they already exist, so it works whether it is set before or after bindView. Each button calls
 * the matching PKInviteCallback method when one is set and otherwise just dismisses the dialog.
 */
package com.veldato.maiduidui.dialog.live;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;

import app.util5.DrawableUtils;

public class UnlinkMicInvitePKDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView tvMsg;
    private TextView tvCancel;
    private TextView tvSure;
    private String msg;
    private String okText;
    private PKInviteCallback mCallback;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_unlink_mic_invite_pk;
    }

    @Override
    public void bindView(View view) {
        tvMsg = view.findViewById(R.id.tv_msg);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure = view.findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // The corner radii are passed as plain 10s with no dp conversion in this method, and fill
        // and stroke share one dark colour.
        DrawableUtils.applyBackground(view.findViewById(R.id.container), DrawableUtils.strokedSolidRadii(getContext(), Color.parseColor("#090D15"),
                Color.parseColor("#090D15"), 0,
                new float[]{10, 10,
                        10, 10,
                        0, 0, 0, 0
                }));
        // The null checks keep the layout's default text when no setter ran before the views were
        // bound.
        if (msg != null) {
            tvMsg.setText(msg);
        }
        if (okText != null) {
            tvSure.setText(okText);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // A set callback replaces the default dismiss, so the callback has to close the dialog
        // itself if it should go away.
        if (v.getId() == R.id.tv_cancel) {
            if (mCallback != null) {
                mCallback.onCancel();
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.tv_sure) {
            if (mCallback != null) {
                mCallback.onConfirm();
            } else {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        // tvMsg is null until bindView runs. In that case the stored field carries the text into
        // bindView instead.
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

    public void setOkText(String okText) {
        this.okText = okText;
        if (tvSure != null) {
            tvSure.setText(okText);
        }
    }

    public void setCallback(PKInviteCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface PKInviteCallback{
        void onCancel();
        void onConfirm();
    }
}

/*
 * Handles the confirm button of the root-device warning dialog. It either hides the pay panel or
 * ends the hosting activity, and records the click for analytics.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.base.BaseActivity;

public class MissConfirmClickListener implements View.OnClickListener {
    public final PayViewCallback payViewCallback;

    public MissConfirmClickListener(PayViewCallback payViewCallback) {
        this.payViewCallback = payViewCallback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // For view types 0 and 2 (isPageTypeDrama), the panel hides and the dialog closes.
        // Otherwise the activity finishes, which is skipped if release already cleared it.
        if (VipPayView.isDramaOrVipScene(payViewCallback.view)) {
            payViewCallback.view.hidePayView();
            PayViewCallback.getRootWarnDialog(payViewCallback).dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        BaseActivity activity = payViewCallback.view.activity;
        if (activity != null) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Click handler for the confirm button of the pay error dialog: it dismisses that dialog, then
 * reports the click to the Sensors Data auto-track helper.
 */
package com.veldato.maiduidui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ErrorDialogOkListener implements View.OnClickListener {
    private final PayStateListener payStateListener;

    public ErrorDialogOkListener(PayStateListener payStateListener) {
        this.payStateListener = payStateListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is non-null here because this listener is only created after
        // setRefreshing(true) has built it.
        PayStateListener.getErrorDialog(payStateListener).dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

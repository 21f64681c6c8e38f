/*
 * Handles the confirm button of the dialog that PayPageListener shows for rooted devices. On a
 * drama-type page it hides the pay view and dismisses that dialog; otherwise it finishes the
 * hosting activity.
 */
package com.veldato.maiduidui.view;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CloseClickListener implements View.OnClickListener {
    public final PayPageListener pageListener;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The drama branch returns early, so it never finishes the activity.
        if (pageListener.payView.isPageTypeDrama()) {
            pageListener.payView.hidePayView();
            pageListener.rootDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (pageListener.payView.activity != null) {
            pageListener.payView.activity.finish();
        }
        // Both paths report the click to analytics before leaving.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public CloseClickListener(PayPageListener pageListener) {
        this.pageListener = pageListener;
    }
}

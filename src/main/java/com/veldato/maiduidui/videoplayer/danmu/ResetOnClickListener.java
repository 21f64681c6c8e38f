/*
 * Click handler that dismisses the owning danmu operate view, then reports the click to Sensors
 * Data auto-tracking.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ResetOnClickListener implements View.OnClickListener {

    private final DanmuOperateView owner;

    public ResetOnClickListener(DanmuOperateView owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.dismiss();
        // Tracking is reached only if dismiss returns without throwing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

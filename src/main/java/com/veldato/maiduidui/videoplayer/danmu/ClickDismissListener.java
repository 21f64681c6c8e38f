/*
 * Click listener that closes the owning danmu operate panel and then records the click with the
 * auto-track helper.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClickDismissListener implements View.OnClickListener {
    /**
     * This is the panel to close. It is set once at construction and never replaced.
     */
    private final DanmuOperateView owner;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        owner.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ClickDismissListener(DanmuOperateView danmuOperateView) {
        this.owner = danmuOperateView;
    }
}

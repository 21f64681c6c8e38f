/*
 * Forwards a tap on the hot-area overlay to the owning fragment's clickAD, using the ids, ad
 * content and log bundle captured by HotAreaRunnable, then records the click for analytics.
 */
package com.cmic.promopush;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

final class HotAreaClickListener implements View.OnClickListener {
    public HotAreaClickListener(HotAreaRunnable runnable) {
        this.runnable = runnable;
    }

    private final HotAreaRunnable runnable;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        runnable.fragment.clickAD(runnable.appId, runnable.pushId, runnable.content, runnable.bundle);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

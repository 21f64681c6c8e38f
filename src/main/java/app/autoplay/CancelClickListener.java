/*
 * Handles the cancel button of the VIP tips dialog held by a DanmuListener. It dismisses that
 * dialog, logs a cancel event against the controller's view activity, and then reports the click
 * to the Sensors auto-track helper.
 */
package app.autoplay;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;

public class CancelClickListener implements View.OnClickListener {
    /**
     * The listener whose dialog this button closes; the constructor sets it once.
     */
    public final DanmuListener listener;

    public CancelClickListener(DanmuListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        DanmuListener.getDialog(listener).dismiss();
        LogManager.logEvent(DanmuController.getViewActivity(listener.controller), "video_seq_play_page", "dm_buy_vip_tips_cancel", "-1", LogFormatter.emptyLogRecord());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

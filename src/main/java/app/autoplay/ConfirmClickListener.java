/*
 * Handles the confirm button of the VIP tips dialog. It dismisses the dialog and asks the video
 * view to open its VIP page. It then calls onProgressSeek(16), which marks a member-info refresh
 * as pending, starts VipPayActivity and logs the buy click.
 */
package app.autoplay;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ConfirmClickListener implements View.OnClickListener {
    public final DanmuListener listener;

    public ConfirmClickListener(DanmuListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        DanmuListener.getDialog(listener).dismiss();
        listener.controller.autoVideoPlayUtil.getOrCreateVideoView(DanmuController.getViewActivity(listener.controller)).openVipPage();
        listener.onProgressSeek(16);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

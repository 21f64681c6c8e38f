/*
 * Click handler that asks the hosting live room activity's definition controller to switch to a
 * lower bitrate, then reports the click to the analytics tracker.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.activity.LiveRoomActivity;

public class DowngradeDefinitionClickListener implements View.OnClickListener {
    private final FragmentLiveNotice notice;

    public DowngradeDefinitionClickListener(FragmentLiveNotice notice) {
        this.notice = notice;
    }

    /**
     * Only works while the fragment is attached to a LiveRoomActivity, because getActivity() is
     * cast to it without a check.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        ((LiveRoomActivity) notice.getActivity()).getClientDefController().switchToLowerBitrate();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

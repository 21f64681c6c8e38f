/*
 * Click handler that swaps the log list and a text view: a shown list is hidden and the text view
 * revealed, otherwise the reverse.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ListToggleClickListener implements View.OnClickListener {
    private final FragmentLiveNotice notice;
    private final ListView listView;
    private final TextView textView;

    public ListToggleClickListener(FragmentLiveNotice notice, ListView listView, TextView textView) {
        this.notice = notice;
        this.listView = listView;
        this.textView = textView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // isShown is also false when an ancestor is hidden or the list is detached, so in those
        // cases a click makes the list visible.
        if (listView.isShown()) {
            listView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Click handler that swaps visibility between a filter text view and the log list, so one is shown
 * while the other is gone.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FilterToggleClickListener implements View.OnClickListener {
    private final FragmentLiveNotice notice;
    private final TextView filterView;
    private final ListView listView;

    public FilterToggleClickListener(FragmentLiveNotice notice, TextView filterView, ListView listView) {
        this.notice = notice;
        this.filterView = filterView;
        this.listView = listView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        filterView.setVisibility(filterView.isShown() ? View.GONE : View.VISIBLE);
        // isShown is read after the change above, so the list takes the opposite state; isShown
        // also needs every ancestor visible, so under a hidden parent the list is set visible.
        listView.setVisibility(filterView.isShown() ? View.VISIBLE : View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

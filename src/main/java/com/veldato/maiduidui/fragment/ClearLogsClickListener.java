/*
 * Click handler for the debug log panel that empties the full log list and its filtered copy, then
 * tells the shared adapter to redraw.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;
import android.widget.ArrayAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ClearLogsClickListener implements View.OnClickListener {

    private final FragmentLiveNotice notice;
    private final List<String> logs;
    private final List<String> filteredLogs;
    private final ArrayAdapter<String> adapter;

    public ClearLogsClickListener(FragmentLiveNotice notice, List<String> logs, List<String> filteredLogs, ArrayAdapter<String> adapter) {
        this.notice = notice;
        this.logs = logs;
        this.filteredLogs = filteredLogs;
        this.adapter = adapter;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both lists are emptied because every filter pass rebuilds filteredLogs by copying logs;
        // leaving logs intact would bring the cleared entries back on the next pass.
        logs.clear();
        filteredLogs.clear();
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

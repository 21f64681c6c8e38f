/*
 * Item click handler for the log list that opens an AlertDialog showing the tapped entry formatted
 * by JsonUtils2.formatJson, then reports the click to the analytics tracker.
 */
package com.veldato.maiduidui.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.util5.JsonUtils2;

public class ItemClickDialogListener implements AdapterView.OnItemClickListener {
    private final FragmentLiveNotice notice;
    private final List<String> filteredLogs;

    public ItemClickDialogListener(FragmentLiveNotice notice, List<String> filteredLogs) {
        this.notice = notice;
        this.filteredLogs = filteredLogs;
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(notice.getActivity());
        // position indexes filteredLogs, so the list view must display that same list; if they
        // diverge, a tap can show the wrong entry or fall outside the list.
        builder.setMessage(JsonUtils2.formatJson(filteredLogs.get(position)));
        builder.create().show();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}

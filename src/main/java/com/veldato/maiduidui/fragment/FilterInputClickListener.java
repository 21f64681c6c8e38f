/*
 * Click handler for the debug log filter box. The first click creates an EditText, appends it to
 * the given layout, and wires it so that each edit re-filters the logs into filteredLogs and
 * refreshes the adapter. Later clicks only toggle that box between visible and gone. The box is
 * stored on the fragment, so its presence there decides which branch runs, and the fragment's
 * filter reads its text.
 */
package com.veldato.maiduidui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FilterInputClickListener implements View.OnClickListener {
    private final FragmentLiveNotice notice;
    private final LinearLayout layout;
    private final List<String> logs;
    private final List<String> filteredLogs;
    private final ArrayAdapter<String> adapter;

    public FilterInputClickListener(FragmentLiveNotice notice, LinearLayout layout, List<String> logs, List<String> filteredLogs, ArrayAdapter<String> adapter) {
        this.notice = notice;
        this.layout = layout;
        this.logs = logs;
        this.filteredLogs = filteredLogs;
        this.adapter = adapter;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Null means no box has been created yet; the fragment holds the only reference, so
        // creation happens once per fragment instance.
        if (notice.getEditFilter() == null) {
            notice.setEditFilter(new EditText(notice.getContext()));
            // Full width and one wrapped line of height, appended after the layout's existing
            // children.
            layout.addView(notice.getEditFilter(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            notice.getEditFilter().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every text change and rebuilds filteredLogs from the full list
                    // with the new keyword; the adapter must be notified afterwards or the list
                    // keeps showing the old rows.
                    notice.applyFilter(logs, filteredLogs);
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // Hiding keeps the typed keyword and the current filtered result; only visibility
            // changes, so showing the box again restores the same state.
            if (notice.getEditFilter().getVisibility() == View.VISIBLE) {
                notice.getEditFilter().setVisibility(View.GONE);
            } else {
                notice.getEditFilter().setVisibility(View.VISIBLE);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

/*
 * Lists every ad record held in the static AdTrackingLogger.eventMap. The MediaInfo2 lists of all
 * video IDs are flattened into one list shown in a RecyclerView. The data is copied once in
 * onCreate, so this list does not pick up later additions to the map. The top bar's right text
 * clears both the shared map and the local list, refreshes the adapter and closes the screen.
 */
package com.veldato.maiduidui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.AdRecordAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.log.AdTrackingLogger;

import ad.shortvideo.pendant.MediaInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AdRecordListActivity extends BaseActivity {
    /**
     * Handed to the adapter by reference, so clearing it in place and notifying the adapter
     * updates the displayed list.
     */
    private final List<MediaInfo2> allRecords = new ArrayList<>();

    private void initData() {
        Set<String> videoIds = AdTrackingLogger.eventMap.keySet();
        // Records are grouped by video ID in key-set order; null lists are skipped.
        for (String videoId : videoIds) {
            List<MediaInfo2> mediaInfo2List = AdTrackingLogger.eventMap.get(videoId);
            if (mediaInfo2List != null) {
                allRecords.addAll(mediaInfo2List);
            }
        }

    }

    private void initView() {
        setContentView(R.layout.activity_ad_record_list);
        initCommonTopBarView();
        setTopBarTitle("广告记录");

        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(2, 2, Color.parseColor("#909399")));
        AdRecordAdapter adapter = new AdRecordAdapter(allRecords);
        recyclerView.setAdapter(adapter);
        TextView tv_clear_records = findViewById(R.id.topbar_right_textview);

        tv_clear_records.setText("清除记录");
        tv_clear_records.setOnClickListener(v -> {
            Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
            // Clearing the shared map removes the records for every later reader of the map, not
            // just this screen.
            AdTrackingLogger.eventMap.clear();
            allRecords.clear();
            adapter.notifyDataSetChanged();
            finish();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data is gathered before the view is built, so the adapter starts with the full list and
        // needs no notify.
        initData();
        initView();
    }
}

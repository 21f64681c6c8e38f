/*
 * Lists five fixed report reasons for one danmu and turns a tap into a numeric report code.
 * DanmuReportView creates it, passes itself in, then supplies the DanmuModel being reported and
 * the DanmuListener. A tap first hides that view, then maps the reason's position to a code and
 * hands the code and model to the listener's onDanmuAt.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import app.callback2.DanmuListener;

public class DanmuReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by setDanmuModel and read only when a reason is tapped, so the listener gets whichever
     * model was set last.
     */
    private DanmuModel danmuModel;

    /**
     * Order matters: each index is mapped to a report code in the click handler below.
     */
    private String[] reportArray = {"敏感色情", "引战谩骂", "剧透", "广告", "其他"};

    private DanmuReportView danmuReportView;

    private DanmuListener onDanmuViewListener;

    public DanmuReportListAdapter(DanmuReportView danmuReportView) {
        this.danmuReportView = danmuReportView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DanmuReportItemViewHolder danmuReportItemViewHolder = (DanmuReportItemViewHolder) holder;
        String reportName = reportArray[position];
        if (TextUtils.isEmpty(reportName)) return;
        danmuReportItemViewHolder.nameView.setText(reportName);
        danmuReportItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (danmuReportView != null) {
                    danmuReportView.hide();
                }
                // Codes are not the array indices. For example, tapping 剧透 at position 2 sends 6,
                // and 其他 at position 4 sends 3; any other position falls back to 1.
                int reportCode = 1;
                switch (position) {
                    case 0://敏感色情
                        reportCode = 1;
                        break;
                    case 1://引战谩骂
                        reportCode = 5;
                        break;
                    case 2://剧透
                        reportCode = 6;
                        break;
                    case 3://广告
                        reportCode = 7;
                        break;
                    case 4://其他
                        reportCode = 3;
                        break;
                    default:
                        reportCode = 1;
                        break;
                }

                // With no listener set, the panel still hides but nothing is reported.
                if (onDanmuViewListener != null) {
                    onDanmuViewListener.onDanmuAt(reportCode, danmuModel);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dataView = LayoutInflater.from(parent.getContext()).inflate(R.layout.danmu_report_reason_item, parent, false);
        return new DanmuReportItemViewHolder(dataView);
    }

    @Override
    public int getItemCount() {
        return reportArray != null ? reportArray.length : 0;
    }

    public void setDanmuModel(DanmuModel danmuModel) {
        this.danmuModel = danmuModel;
    }

    public void setOnDanmuViewListener(DanmuListener onDanmuViewListener) {
        this.onDanmuViewListener = onDanmuViewListener;
    }
}

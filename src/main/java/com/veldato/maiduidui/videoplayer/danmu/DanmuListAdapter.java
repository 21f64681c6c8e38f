/*
 * Shows a list of DanmuModel entries in a RecyclerView. Each row gives the entry's time, formatted
 * by TimeFormatter.formatClock, and its content text. The adapter reads straight from the list
 * passed to its constructor.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.TimeFormatter;

import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import java.util.List;

@Deprecated
public class DanmuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DanmuModel> danmuModelList;

    public DanmuListAdapter(List<DanmuModel> danmuModelList) {
        this.danmuModelList = danmuModelList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DanmuListItemViewHolder.
        DanmuListItemViewHolder danmuListItemViewHolder = (DanmuListItemViewHolder) holder;
        DanmuModel danmuModel = danmuModelList.get(position);
        // Null entries in the list are skipped rather than bound.
        if (danmuModel == null)
            return;
        danmuListItemViewHolder.timeView.setText(TimeFormatter.formatClock(danmuModel.getTimes()));
        danmuListItemViewHolder.textView.setText(danmuModel.getContent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.danmu_list_item, parent, false);
        return new DanmuListItemViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return danmuModelList != null ? danmuModelList.size() : 0;
    }
}

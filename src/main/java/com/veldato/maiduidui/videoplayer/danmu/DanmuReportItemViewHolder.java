/*
 * Holds the single TextView that shows one report reason in the danmu report grid, found once when
 * the holder is created.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.videoplayer.R;

public class DanmuReportItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public DanmuReportItemViewHolder(final View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.report_item_view);
    }
}

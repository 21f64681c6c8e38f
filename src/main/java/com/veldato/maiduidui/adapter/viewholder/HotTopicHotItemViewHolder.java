/*
 * Holds a hot-topic row, caching the topic name TextView found once at construction so binding
 * only needs to set its text.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class HotTopicHotItemViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;

    public HotTopicHotItemViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.topic_name_view);
    }

}

/*
 * Holder for a video list row that caches no child views, so any lookups happen elsewhere.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoListItemViewHolder extends RecyclerView.ViewHolder {

    public VideoListItemViewHolder(View itemView) {
        super(itemView);

    }
}

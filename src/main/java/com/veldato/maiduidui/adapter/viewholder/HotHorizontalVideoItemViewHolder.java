/*
 * Holds one horizontal video item, caching its RecommendEpisodeView found by id at construction so
 * the adapter can bind episode data without repeated lookups.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.RecommendEpisodeView;

public class HotHorizontalVideoItemViewHolder extends RecyclerView.ViewHolder {
    public RecommendEpisodeView vodItem;

    public HotHorizontalVideoItemViewHolder(View itemView) {
        super(itemView);
        vodItem = (RecommendEpisodeView) itemView.findViewById(R.id.vod_item);
    }
}

/*
 * Holds one entry in a video's episode list, caching the TextView that shows the episode number,
 * found once at construction.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class VideoEpisodeItemViewHolder extends RecyclerView.ViewHolder {
    public TextView numberView;

    public VideoEpisodeItemViewHolder(View itemView) {
        super(itemView);

        numberView = (TextView) itemView.findViewById(R.id.episode_number_view);
    }

}

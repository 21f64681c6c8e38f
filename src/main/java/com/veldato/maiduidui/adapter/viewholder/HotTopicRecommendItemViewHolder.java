/*
 * Caches the views of one recommended-topic row: cover image, name, introduction, follow button
 * and bottom divider, each found once by id when the holder is built. Binding code fills them for
 * each item instead of searching the row on every bind.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.FollowButton;

public class HotTopicRecommendItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView nameView;
    public TextView introView;
    public com.veldato.maiduidui.view.FollowButton followButton;
    /**
     * Held as a plain View, since only its visibility or appearance is available to change.
     */
    public View bottomLineView;

    public HotTopicRecommendItemViewHolder(View itemView) {
        super(itemView);

        imageView = (ImageView) itemView.findViewById(R.id.topic_imageview);
        nameView = (TextView) itemView.findViewById(R.id.topic_name_view);
        introView = (TextView) itemView.findViewById(R.id.topic_intro_view);
        followButton = (com.veldato.maiduidui.view.FollowButton) itemView.findViewById(R.id.topic_follow_button);
        bottomLineView = itemView.findViewById(R.id.bottom_line_view);
    }

}

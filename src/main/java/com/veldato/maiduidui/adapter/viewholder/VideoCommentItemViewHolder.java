/*
 * Caches the views of one video comment row: commenter avatar, nickname, posting time, like and
 * comment counts, and comment text. Each is found by id once in the constructor, so binding only
 * sets content.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class VideoCommentItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView headerView;
    public TextView nameView;
    public TextView timeView;
    public TextView likeSumView;
    public TextView commentSumView;
    public TextView contentView;

    public VideoCommentItemViewHolder(View itemView) {
        super(itemView);

        // The avatar is a plain ImageView here, not the VIP circle view used by the contact
        // holders.
        headerView = (ImageView) itemView.findViewById(R.id.comment_header_view);
        nameView = (TextView) itemView.findViewById(R.id.nickname_view);
        timeView = (TextView) itemView.findViewById(R.id.comment_time_view);
        likeSumView = (TextView) itemView.findViewById(R.id.like_sum_view);
        commentSumView = (TextView) itemView.findViewById(R.id.comment_sum_view);
        contentView = (TextView) itemView.findViewById(R.id.content_view);
    }

}

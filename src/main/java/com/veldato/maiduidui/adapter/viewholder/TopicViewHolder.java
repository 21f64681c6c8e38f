/*
 * Caches the views of one topic card: cover picture, delete control, topic name, discussion and
 * follower counts, and the root layout. All are found by id once at construction, so binding and
 * click wiring reuse them without searching the layout again.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public class TopicViewHolder extends RecyclerView.ViewHolder {

    public RatioImageView ivPhoto;                  // 话题配图
    public LinearLayout llDelTopic;                 // 删除话题
    public TextView tvTopicName;
    public TextView tvDiscussNum;                   // 讨论数量
    public TextView tvAttentionNum;                 // 关注数量
    /**
     * The card's root layout, exposed so binding code can act on the whole card at once.
     */
    public ConstraintLayout mClRoot;

    public TopicViewHolder(View itemView) {
        super(itemView);

        ivPhoto = (RatioImageView) itemView.findViewById(R.id.iv_photo);
        llDelTopic = (LinearLayout) itemView.findViewById(R.id.ll_del_topic);
        tvTopicName = (TextView) itemView.findViewById(R.id.tv_topic_name);
        tvDiscussNum = (TextView) itemView.findViewById(R.id.tv_discuss_num);
        tvAttentionNum = (TextView) itemView.findViewById(R.id.tv_attention_num);
        mClRoot = (ConstraintLayout) itemView.findViewById(R.id.cl_root);
    }
}

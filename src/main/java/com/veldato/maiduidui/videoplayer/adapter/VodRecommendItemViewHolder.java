/*
 * Holder that looks up the cover image and name views once, when the item view is created, so
 * binding can reuse them. A missing id leaves the matching field null.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.videoplayer.R;

public class VodRecommendItemViewHolder extends RecyclerView.ViewHolder {
    public RatioImageView coverImageView; // 封面图片
    public TextView nameView; // 影视剧名称

    public VodRecommendItemViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.vod_name_view);
        coverImageView = (RatioImageView) itemView.findViewById(R.id.vod_cover_imageview);
    }
}

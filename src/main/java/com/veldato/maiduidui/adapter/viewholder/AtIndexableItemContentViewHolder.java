/*
 * Caches the avatar, name and verification badge views of one contact row in an indexed list, each
 * found once by id, so binding code can set them directly.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public class AtIndexableItemContentViewHolder extends RecyclerView.ViewHolder {
    public VipCircleImageView imageView;
    public TextView nameView;
    public final ImageView ivAuthenticateImg;

    public AtIndexableItemContentViewHolder(View itemView) {
        super(itemView);
        imageView = (VipCircleImageView) itemView.findViewById(R.id.member_imageview);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        ivAuthenticateImg = (ImageView) itemView.findViewById(R.id.iv_is_vip);
    }
}

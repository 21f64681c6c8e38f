/*
 * Caches the views of one selectable contact row in an indexed list: avatar, name, selection
 * toggle and verification badge, all found by id once at construction. It carries the same views
 * as the at-list holder plus a ToggleButton for marking the contact as chosen.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public class IndexableItemContentViewHolder extends RecyclerView.ViewHolder {
    public VipCircleImageView imageView;
    public TextView nameView;
    /**
     * A ToggleButton keeps its checked state when the row is recycled, unless binding code sets it
     * for each item.
     */
    public ToggleButton selectToggle;
    public final ImageView ivAuthenticateImg;

    public IndexableItemContentViewHolder(View itemView) {
        super(itemView);
        imageView = (VipCircleImageView) itemView.findViewById(R.id.member_imageview);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        selectToggle = (ToggleButton) itemView.findViewById(R.id.select_toggle_button);
        ivAuthenticateImg = (ImageView) itemView.findViewById(R.id.iv_is_vip);
    }
}

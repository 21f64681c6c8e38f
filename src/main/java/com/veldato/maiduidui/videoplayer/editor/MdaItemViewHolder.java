/*
 * Looks up the avatar, shared-flag and name views of one list item once, when the holder is
 * created, so MdaListAdapter can rebind them without searching again.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.videoplayer.R;

/**
 * 描述内容：麦大头像列表项
 */
public class MdaItemViewHolder extends RecyclerView.ViewHolder {

    public VipCircleImageView imageView;
    public TextView sharedFlagView, nameView;

    public MdaItemViewHolder(View itemView) {
        super(itemView);
        imageView = (VipCircleImageView) itemView.findViewById(R.id.avatar_imageview);
        sharedFlagView = (TextView) itemView.findViewById(R.id.mda_shared_view);
        nameView = (TextView) itemView.findViewById(R.id.mda_name_view);
    }
}

/*
 * Caches the views of one cell in an editable picture grid: the add layout and icon, the image
 * with its border background, a delete icon and the frame around the image, each found by id once
 * at construction.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class NinePictureViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout mLlAdd;
    public ImageView mIvAdd;
    public View mVImgBorderBg;
    public ImageView mIvDel;
    public ImageView mIvImg;
    public FrameLayout mFrameLayoutImgs;

    public NinePictureViewHolder(View itemView) {
        super(itemView);

        // Only this lookup is cast explicitly; the others rely on generic inference from the field
        // type.
        mLlAdd = (LinearLayout) itemView.findViewById(R.id.ll_add);
        mIvAdd = itemView.findViewById(R.id.iv_add);
        mVImgBorderBg = itemView.findViewById(R.id.v_img_border_bg);
        mIvDel = itemView.findViewById(R.id.iv_del);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mFrameLayoutImgs = itemView.findViewById(R.id.frameLayoutImgs);
    }


}

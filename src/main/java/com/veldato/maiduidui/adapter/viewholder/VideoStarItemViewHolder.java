/*
 * Caches a cast member row's name, photo and role views, and on tablets recolors both texts once
 * at construction.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

import app.runtime.AppRuntime;

public class VideoStarItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView photoView;
    public TextView roleNameView;

    public VideoStarItemViewHolder(View itemView) {
        super(itemView);

        nameView = (TextView) itemView.findViewById(R.id.star_name_view);
        photoView = (ImageView) itemView.findViewById(R.id.star_photo_view);
        roleNameView= (TextView) itemView.findViewById(R.id.role_name_view);
        // The tablet check runs once per holder, so a row keeps the style set when it was created
        // and binding code need not repeat it.
        if (AppRuntime.getInstance().isTablet()){
            changePadStyle();
        }
    }

    private void changePadStyle(){
        // Only the text colors change; sizes and layout stay as inflated.
        nameView.setTextColor(Color.parseColor("#FF6F717F"));
        roleNameView.setTextColor(Color.parseColor("#FF6F717F"));
    }
}

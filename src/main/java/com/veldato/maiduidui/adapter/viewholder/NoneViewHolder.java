/*
 * Empty holder that keeps no view references, for rows with nothing to bind.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoneViewHolder extends RecyclerView.ViewHolder {

    public NoneViewHolder(View itemView) {
        super(itemView);
    }
}

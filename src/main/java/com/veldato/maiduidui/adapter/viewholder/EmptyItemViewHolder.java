/*
 * Holder with no cached views, for list rows whose layout needs no binding.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyItemViewHolder extends RecyclerView.ViewHolder {

    public EmptyItemViewHolder(View itemView) {
        super(itemView);
    }
}

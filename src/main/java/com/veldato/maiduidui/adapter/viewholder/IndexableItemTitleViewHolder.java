/*
 * Holds a section header row of an indexed list, caching the TextView that shows the index, found
 * once at construction.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class IndexableItemTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView indexView;

    public IndexableItemTitleViewHolder(View itemView) {
        super(itemView);
        indexView = (TextView) itemView.findViewById(R.id.index_view);
    }

}

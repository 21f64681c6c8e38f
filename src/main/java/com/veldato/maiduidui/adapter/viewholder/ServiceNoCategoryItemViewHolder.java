/*
 * Holds one category row, caching its title text and a selection-marker view, both found by id
 * once when the holder is created. The marker is held as a generic View.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class ServiceNoCategoryItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public View selectedFlagView;


    public ServiceNoCategoryItemViewHolder(View itemView) {
        super(itemView);

        selectedFlagView = itemView.findViewById(R.id.selected_flag_view);

        titleView = (TextView) itemView.findViewById(R.id.service_no_category_view);
    }
}

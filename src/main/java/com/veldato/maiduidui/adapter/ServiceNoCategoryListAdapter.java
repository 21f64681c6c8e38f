/*
 * Plain RecyclerView adapter listing service-account categories and marking which one is selected.
 * onBindViewHolder reads each model's isSelected flag and styles the title and selection flag from
 * it. It also stores the bind position as the item view's tag. One shared click listener turns
 * that tag back into a position and reports it to RecyclerItemClickListener. Nothing here changes
 * isSelected, so the caller must update the models and refresh the list to move the selection.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.viewholder.ServiceNoCategoryItemViewHolder;
import com.veldato.maiduidui.http.model.ServiceNoCategoryModel;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

/**
 * ClassName:ServiceNoCategoryListAdapter
 */
public class ServiceNoCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is kept by reference; getItemCount treats null as empty, and changes to it show
     * only after the caller notifies the adapter.
     */
    private List<ServiceNoCategoryModel> serviceNoCategoryModelList;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public ServiceNoCategoryListAdapter(Context context, List<ServiceNoCategoryModel> serviceNoCategoryModelList) {
        this.context = context;
        this.serviceNoCategoryModelList = serviceNoCategoryModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ServiceNoCategoryItemViewHolder, so this check
        // passes for every row it builds.
        if (holder instanceof ServiceNoCategoryItemViewHolder) {
            ServiceNoCategoryItemViewHolder serviceNoCategoryItemViewHolder = (ServiceNoCategoryItemViewHolder) holder;
            ServiceNoCategoryModel serviceNoCategoryModel = serviceNoCategoryModelList.get(position);
            // Both branches set the flag, typeface, size and color, so a recycled holder never
            // keeps the other state's look.
            if (serviceNoCategoryModel.isSelected()) {
                serviceNoCategoryItemViewHolder.selectedFlagView.setVisibility(View.VISIBLE);
                serviceNoCategoryItemViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // setTextSize with only a number uses sp, so the selected title is 15sp against
                // 14sp when unselected.
                serviceNoCategoryItemViewHolder.titleView.setTextSize(15);
                serviceNoCategoryItemViewHolder.titleView.setTextColor(Color.parseColor("#222222"));
            } else {
                serviceNoCategoryItemViewHolder.selectedFlagView.setVisibility(View.GONE);
                serviceNoCategoryItemViewHolder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                serviceNoCategoryItemViewHolder.titleView.setTextSize(14);
                TextView titleView = serviceNoCategoryItemViewHolder.titleView;
                // Unselected titles take their color from the def_t1_text_color resource; selected
                // ones use a fixed dark color.
                titleView.setTextColor(titleView.getResources().getColor(R.color.def_t1_text_color));
            }
            serviceNoCategoryItemViewHolder.titleView.setText(serviceNoCategoryModel.getName());
            // The position is stored as an untyped tag, which the click listener casts back to
            // int.
            serviceNoCategoryItemViewHolder.itemView.setTag(position);
            serviceNoCategoryItemViewHolder.itemView.setOnClickListener(onClickListener);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag holds the position from the last bind of this view, and that is the position
            // reported to the listener.
            int position = (int) v.getTag();
            if (null != onRecyclerItemClickListener) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }
            // The click is tracked even when no item listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public int getItemCount() {
        return null != serviceNoCategoryModelList ? serviceNoCategoryModelList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout's params are applied.
        View serviceNoCategoryItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_no_category_item, parent, false);
        return new ServiceNoCategoryItemViewHolder(serviceNoCategoryItemView);
    }

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}

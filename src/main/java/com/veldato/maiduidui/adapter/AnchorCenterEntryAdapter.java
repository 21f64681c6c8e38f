/*
 * Shows the anchor center's entry grid. The first four positions are fixed entries with built-in
 * icons and labels (income, fan management, live tutorial, PK history), and later positions take
 * their icon URL and name from the model. One shared click listener reads the position stored as a
 * view tag, forwards it to a listener set from outside, and then reports the click to analytics.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.AnchorCenterEntryModel;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

import app.util5.SvgaImageCache;

public class AnchorCenterEntryAdapter extends BaseAdapter<AnchorCenterEntryModel> {
    private RecyclerItemClickListener onRecyclerItemClickListener;
    private Context context;

    public AnchorCenterEntryAdapter(Context context, List<AnchorCenterEntryModel> data) {
        super(R.layout.adapter_item_anchor_center_entry, data);
        this.context = context;
    }

    @Override
    public void convert(BaseHolder holder, AnchorCenterEntryModel entryModel) {

        // A null model renders nothing and leaves the holder's earlier tag, listener and content
        // in place.
        if (entryModel == null) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();
        // The position is stored on the view so the shared listener can recover it without a
        // per-row closure; the tag is rewritten on every bind because holders are recycled.
        holder.itemView.setTag(R.id.tag_index, adapterPosition);
        holder.itemView.setOnClickListener(onItemClickListener);
        ImageView iconImageView = holder.getView(R.id.entry_image_view);
        // The first four slots ignore the model's image and name; for example, position 2 always
        // shows the live tutorial icon whatever the model holds.
        if (adapterPosition == 0) {
            iconImageView.setImageResource(R.drawable.icon_anchor_income);
            holder.setText(R.id.entry_name_view, "我的收益");
        } else if (adapterPosition == 1) {
            iconImageView.setImageResource(R.drawable.icon_anchor_fans_manage);
            holder.setText(R.id.entry_name_view, "粉丝管理");
        } else if (adapterPosition == 2) {
            iconImageView.setImageResource(R.drawable.icon_anchor_live_tutorial);
            holder.setText(R.id.entry_name_view, "直播教程");
        } else if (adapterPosition == 3) {
            iconImageView.setImageResource(R.drawable.icon_anchor_pk_history);
            holder.setText(R.id.entry_name_view, "PK记录");

        } else {
            SvgaImageCache.getInstance().loadDefaultLogo(context, iconImageView, entryModel.getImgUrl());
            holder.setText(R.id.entry_name_view, entryModel.getName());
        }
    }

    /**
     * Created once with the adapter and shared by all rows; clicks that come before a listener is
     * registered are still tracked but not forwarded.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_index);
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * This may be set at any time, since the shared listener reads the field on each click.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}

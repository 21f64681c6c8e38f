/*
 * Binds playback records into cards showing a cover, title, creation time, anchor name and a
 * formatted play count, with an edit mode for the list. One adapter-wide flag switches every row
 * between normal and editing display. While editing, each model's isEditSelected decides whether
 * the row shows a border and which status icon it gets. A row tap only passes the bound position
 * to an optional listener, and the adapter itself never changes selection.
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
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.http.model.LivePlayBackModel;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

import app.common.LiveUtils;
import app.util5.SvgaImageCache;

/*
 * 直播回放管理适配器
 */
public class LivePlaybackManageAdapter extends BaseAdapter<LivePlayBackModel> {

    private Context context;
    /**
     * Starts in normal mode. Changing it through setPlaybackEditable rebinds all rows.
     */
    private boolean isPlaybackEditable = false;
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public LivePlaybackManageAdapter(Context context, List<LivePlayBackModel> playbackList) {
        super(R.layout.adapter_item_live_playback, playbackList);
        this.context = context;
    }

    /*
     * 将列表状态编辑状态
     */
    public void setPlaybackEditable(boolean playbackEditable)
    {
        isPlaybackEditable = playbackEditable;
        // The flag affects every row, so the whole list is rebound instead of a single item.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseHolder holder, LivePlayBackModel model) {
        if (model == null) {
            return;
        }
        // Stored on the item view so the shared onItemClickListener can report which row was
        // tapped.
        final int adapterPosition = holder.getAdapterPosition();

        holder.itemView.setTag(R.id.tag_index, adapterPosition);
        holder.itemView.setOnClickListener(onItemClickListener);

        ImageView editable_status_view = (ImageView) holder.getView(R.id.editable_status_view);
        View editable_status_border_view = holder.getView(R.id.editable_status_border_view);
        // Outside edit mode both views are hidden whatever isEditSelected says, so selection flags
        // kept on the models stay unchanged but do not show until editing is turned on again.
        if (isPlaybackEditable)
        {
            editable_status_view.setVisibility(View.VISIBLE);
            if (model.isEditSelected())
            {
                editable_status_border_view.setVisibility(View.VISIBLE);
                editable_status_view.setImageResource(R.drawable.icon_live_playback_editable_selected);
            }
            else {
                editable_status_border_view.setVisibility(View.GONE);
                editable_status_view.setImageResource(R.drawable.icon_live_playback_editable_normal);
            }
        }
        else
        {
            editable_status_view.setVisibility(View.GONE);
            editable_status_border_view.setVisibility(View.GONE);
        }

        holder.setText(R.id.anchor_name_view, model.getNickName());

        RatioImageView live_cover_imageview = (RatioImageView) holder.getView(R.id.live_cover_imageview);
        SvgaImageCache.getInstance().loadDefaultLogo(context, live_cover_imageview, model.getCoverImage());

        holder.setText(R.id.live_title_view, model.getName());
        holder.setText(R.id.live_time_view, model.getCreateTime());
        // The raw play number goes through LiveUtils.formatCountCnUnit rather than being shown
        // directly.
        holder.setText(R.id.hot_value_view, LiveUtils.formatCountCnUnit(model.getPlayNum()));
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Unboxes the Integer position written in convert. It is read before the listener
            // check, so the tag must be present even when no listener is set.
            int adapterPosition = (Integer) v.getTag(R.id.tag_index);
            if (onRecyclerItemClickListener != null) {
                onRecyclerItemClickListener.onRecyclerItemClick(v, adapterPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Lets the caller handling a row tap tell which mode the list is in.
     */
    public boolean isPlaybackEditable() {
        return isPlaybackEditable;
    }
}

/*
 * Binds each anchor entry to a horizontal item showing an avatar and a nickname, and sends taps on
 * either view to one optional item-click listener. The shared click listener has no direct link to
 * the row, so convert stores the holder's adapter position under tag_index on both clickable
 * views, and the listener reads that tag back when a view is tapped. With no listener registered,
 * a tap is only passed to the analytics tracker.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.CurrentLiveListOnTabResultModel;
import com.veldato.maiduidui.view.LiveLogoView;

import adapterlog.RecyclerItemClickListener;

import java.util.List;

/*
 * 主播横向列表适配器
 */
public class LiveHorizontalListAdapter extends BaseAdapter<CurrentLiveListOnTabResultModel.LiveAnchorListBean> {

    /**
     * Optional. When null, taps still reach the tracking call but no callback runs.
     */
    private RecyclerItemClickListener onRecyclerItemClickListener;

    public LiveHorizontalListAdapter(List<CurrentLiveListOnTabResultModel.LiveAnchorListBean> anchorList) {
        super(R.layout.adapter_live_horizontal_item, anchorList);
    }

    @Override
    public void convert(BaseHolder holder, CurrentLiveListOnTabResultModel.LiveAnchorListBean model) {
        if (model == null) {
            return;
        }
        // Read once at bind time and written to both views, so a tap on the avatar and a tap on
        // the name report the same row.
        final int adapterPosition = holder.getAdapterPosition();

        LiveLogoView liveLogoView = (LiveLogoView) holder.getView(R.id.live_logo_view);
        liveLogoView.setLogoImage(model.getHeadimgurl());
        liveLogoView.setTag(R.id.tag_index, adapterPosition);
        liveLogoView.setOnClickListener(onClickListener);

        TextView anchor_name_view = (TextView) holder.getView(R.id.anchor_name_view);
        anchor_name_view.setText(model.getNickName());
        anchor_name_view.setTag(R.id.tag_index, adapterPosition);
        anchor_name_view.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // Unboxes the Integer written under tag_index in convert, so the callback gets the
                // position the row had when it was last bound.
                onRecyclerItemClickListener.onRecyclerItemClick(v, (Integer) v.getTag(R.id.tag_index));
            }
            // Runs whether or not a listener is set, so every tap is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}

/*
 * Binds episodes into a pick list where each row shows a number title, a tag icon and a
 * download-state icon. convert picks one layout mode for the whole list with
 * VideoEpisode.isLongStyle(data). It then stores the row's adapter position and model as view
 * tags. The shared click listener reads those tags back and passes index and model to the
 * OnEpisodeSelectListener. Click tracking runs on every path.
 */
package com.veldato.maiduidui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;

import java.util.List;

import app.callback.OnEpisodeSelectListener;

public class SelectToCacheEpisodesAdapter extends BaseAdapter<VideoEpisode> {
    public int vodType;
    private OnEpisodeSelectListener onEpisodeItemClickListener;
    /**
     * One listener instance serves every row, so it learns which episode was tapped only from the
     * tag_object and tag_index tags that convert sets.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            VideoEpisode model = (VideoEpisode) v.getTag(R.id.tag_object);
            // A row without a model tag triggers no selection callback; only the click is tracked.
            if (model == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (onEpisodeItemClickListener != null) {
                // convert sets tag_index in the same step as tag_object, so a row with a model
                // also carries an index to unbox.
                int index = (int) v.getTag(R.id.tag_index);
                onEpisodeItemClickListener.onEpisodeSelect(index, model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public SelectToCacheEpisodesAdapter(List<VideoEpisode> data) {
        super(R.layout.adapter_item_select_episode_to_cache, data);
    }

    @Override
    public void convert(BaseHolder holder, final VideoEpisode model) {
        if (model == null) {
            return;
        }

        // The position at bind time is the index the click listener later reports.
        int index = holder.getAdapterPosition();

        TextView epsNum = (TextView) holder.getView(R.id.episode_number_view);

        ImageView epsTag = (ImageView) holder.getView(R.id.episode_flag_view);
        RelativeLayout.LayoutParams epsTagParams = (RelativeLayout.LayoutParams) epsTag.getLayoutParams();

        // The style is decided from the whole list, not this item, so every row uses the same
        // mode; the number title is then asked for with the opposite flag.
        boolean isLongStyle = VideoEpisode.isLongStyle(data);

        String numStr = model.getWrapperNumTitle(!isLongStyle);
        // In long style the number text fills the row width and the tag icon loses its right
        // margin; otherwise the text wraps its content and the tag keeps its existing margin.
        if (isLongStyle) {
            epsNum.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            epsTagParams.rightMargin = 0;
            epsTag.setLayoutParams(epsTagParams);
            holder.itemView.setPadding(0, 0, 0, 0);
        } else {
            epsNum.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            epsTag.setLayoutParams(epsTagParams);
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        // A model with a non-empty num title gets 14sp text; one without gets 18sp.
        if (!TextUtils.isEmpty(model.getNumTitle())) {
            epsNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            epsNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        epsNum.setText(numStr);

        // The tag icon logic is shared with the player's episode list so both lists mark episodes
        // the same way.
        VideoPlayListAdapter.setEpisodeTagIcon(epsTag, model);

        ImageView downloadStatusView = (ImageView) holder.getView(R.id.download_status_view);
        int downloadStatus = model.getDownloadStatus();
        // 2: downloaded, 1: downloading
        if (downloadStatus == 2) {
            downloadStatusView.setVisibility(View.VISIBLE);
            downloadStatusView.setImageResource(R.drawable.icon_local_episode_4080);
        } else if (downloadStatus == 1) {
            downloadStatusView.setVisibility(View.VISIBLE);
            downloadStatusView.setImageResource(R.drawable.icon_download_ing_transparent);
        } else {
            // Any status other than 1 or 2 hides the icon with GONE, so it takes no space in the
            // row.
            downloadStatusView.setVisibility(View.GONE);
        }

        // These tags are what onItemClickListener reads when the row is tapped.
        holder.itemView.setTag(R.id.tag_index, index);
        holder.itemView.setTag(R.id.tag_object, model);
        holder.itemView.setOnClickListener(onItemClickListener);
    }


    public void setOnEpisodeItemClickListener(OnEpisodeSelectListener onEpisodeItemClickListener) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}

/*
 * Binds one cell per VideoEpisode in the list where episodes are picked for caching, and passes a
 * tapped episode, together with the adapter's current bitrate, to a listener. Each bind first
 * chooses between a one-column long style and a compact grid style, judged from the whole data
 * list. It then sets the text size, label width, top padding, corner tag icon and a status icon.
 * Last, it stores the position and the episode on the row for the shared click listener. The host
 * sets the listener and the bitrate through the setters; the bitrate is read when the tap happens,
 * so a later setCurrentBitrateType also affects rows that are already bound.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common2.DensityUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.view.SelectEpisodeToCacheView;

import java.util.List;

import app.util5.SvgaImageCache;

public class SelectEpisodeToCacheViewAdapter extends BaseAdapter<VideoEpisode> {

    /**
     * Receives onEpisodeSelected; while it is null, taps are only tracked and go nowhere.
     */
    public SelectEpisodeToCacheView.SelectEpisodeToCacheListener selectEpisodeToCacheViewListener;
    /**
     * Bitrate type sent with every selection; it is read at click time, not at bind time.
     */
    public int currentBitrateType;

    private int vodType;

    public SelectEpisodeToCacheViewAdapter(int layoutId, List<VideoEpisode> data) {
        super(layoutId, data);
    }

    public SelectEpisodeToCacheViewAdapter(List<VideoEpisode> data) {
        super(R.layout.select_episode_to_cache_adapter_item, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseHolder helper, final VideoEpisode episode) {
        if (episode == null) {
            return;
        }
        // Position at bind time; it drives the top-padding rule and is stored in the row's
        // tag_index.
        int adapterPosition = helper.getAdapterPosition();
        TextView episodeNumberView = (TextView) helper.getView(R.id.episode_number_view);
        ImageView vipIconView = (ImageView) helper.getView(R.id.episode_flag_view);

        RelativeLayout.LayoutParams vipIconLayoutParams=(RelativeLayout.LayoutParams)vipIconView.getLayoutParams();

        // isLongStyle looks at the whole list, so every row of one list takes the same style.
        boolean isLong = VideoEpisode.isLongStyle(data);
        // A non-empty number title gets 14sp text; a plain episode number gets 18sp.
        if (!TextUtils.isEmpty(episode.getNumTitle())) {
            episodeNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//处理综艺日更剧
        } else {
            episodeNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        String numberString = episode.getWrapperNumTitle(!isLong);
        if (isLong) {
            // Long style uses a fixed 280dp label width and no right margin on the tag icon.
            episodeNumberView.getLayoutParams().width = DensityUtils.dpToPx(helper.itemView.getContext(), 280);

            int iconOffSet = 0;
            vipIconLayoutParams.rightMargin = iconOffSet;
            vipIconView.setLayoutParams(vipIconLayoutParams);
            // Only position 0 gets 10dp top padding here. Every other row is set back to zero
            // because a recycled row may still carry padding from an earlier bind.
            if (adapterPosition < 1) {
                helper.itemView.setPadding(0, DensityUtils.dpToPx(helper.itemView.getContext(), 10), 0, 0);
            } else {
                helper.itemView.setPadding(0, 0, 0, 0);
            }

        } else {
            episodeNumberView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            vipIconView.setLayoutParams(vipIconLayoutParams);

            // 前几项顶部增加10dp边距。
            if (adapterPosition < 5) {
                helper.itemView.setPadding(0, DensityUtils.dpToPx(helper.itemView.getContext(), 10), 0, 0);
            } else {
                helper.itemView.setPadding(0, 0, 0, 0);
            }
        }
        episodeNumberView.setText(numberString);

        //根据集数字样，标准字段，显示相应的小图标
        VideoPlayListAdapter.setEpisodeTagIcon(vipIconView, episode);

        SVGAImageView statusView = helper.getView(com.veldato.maiduidui.videoplayer.R.id.download_status_view);
        // The status view is reset before a state is chosen, so a recycled row shows nothing left
        // over from its previous episode.
        statusView.D(true);
        statusView.setImageResource(0);
        statusView.setVisibility(View.VISIBLE);
        statusView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, null);
        statusView.setTag(com.veldato.maiduidui.common.R.id.tag_list_recycle, true);
        int cacheStatus = episode.getDownloadStatus();
        // Download status takes priority over playing: a downloaded episode that is also playing
        // shows the local icon, not the animation. The play animation loads only when the status
        // is neither 2 nor 1. The view is hidden when none of the three cases applies.
        if (cacheStatus == 2) {//下载完成 本地
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(com.veldato.maiduidui.videoplayer.R.drawable.icon_local_episode_4080);

        } else if (cacheStatus == 1) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(com.veldato.maiduidui.videoplayer.R.drawable.icon_download_ing_transparent);
        } else if (episode.isPlaying()) {

            // The asset name is also kept in tag_data_1 on the view.
            statusView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, "vod_play_anim.svga");
            SvgaImageCache.getInstance().loadSvgaNoCallback(statusView.getContext(), statusView,
                    "vod_play_anim.svga", true);
        } else {
            statusView.setVisibility(View.GONE);
        }
        if (episode.isPlaying()) {
            episodeNumberView.setBackgroundResource(com.veldato.maiduidui.videoplayer.R.drawable.episode_item_bg_vertical_select_pad);
            episodeNumberView.setTextColor(episodeNumberView.getContext().getResources().getColor(com.veldato.maiduidui.videoplayer.R.color.vod_playing_num_color));
        } else {
            episodeNumberView.setBackgroundResource(com.veldato.maiduidui.videoplayer.R.drawable.episode_item_bg_vertical_def_pad);
            episodeNumberView.setTextColor(episodeNumberView.getContext().getResources().getColor(com.veldato.maiduidui.videoplayer.R.color.vod_def_num_color));
        }

        // The click listener reads the episode back from tag_object, so these tags must be set on
        // every bind.
        helper.itemView.setTag(R.id.tag_index, adapterPosition);
        helper.itemView.setTag(R.id.tag_object, episode);
        helper.itemView.setOnClickListener(onItemClickListener);

    }

    /**
     * item点击事件
     */
    public View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // A row without an episode in its tag only records the click.
            VideoEpisode obj = (VideoEpisode) v.getTag(R.id.tag_object);
            if (obj == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (selectEpisodeToCacheViewListener != null) {
                int bitrateType = currentBitrateType;
                selectEpisodeToCacheViewListener.onEpisodeSelected(bitrateType, obj);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    };

    public void setSelectEpisodeToCacheViewListener(SelectEpisodeToCacheView.SelectEpisodeToCacheListener episodeToCacheViewListener) {
        this.selectEpisodeToCacheViewListener = episodeToCacheViewListener;
    }

    /**
     * 当前码率
     */
    public void setCurrentBitrateType(int bitrateType) {
        this.currentBitrateType = bitrateType;
    }

    /**
     * 设置当前列表类型
     */
    public void setVodType(int listType) {
        this.vodType = listType;
    }
}

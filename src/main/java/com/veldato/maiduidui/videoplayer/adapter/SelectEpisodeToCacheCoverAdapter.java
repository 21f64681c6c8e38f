/*
 * Binds a video episode to a cover-style row in the select-episodes-to-cache list: number title,
 * tag icon, round cover image and a status area. The status area shows a playing animation for the
 * episode now playing. Otherwise it shows a downloaded icon or a downloading animation, depending
 * on download status. Each row stores its episode as a view tag for the click listener inherited
 * from SelectEpisodeToCacheViewAdapter.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.R;

import java.util.List;

import app.util5.ResourceHelper;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectEpisodeToCacheCoverAdapter extends SelectEpisodeToCacheViewAdapter {
    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable VideoEpisode item) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tv_video_episode_subject_name)).setText(item.getNumTitle());

        VideoPlayListAdapter.setEpisodeTagIcon((ImageView) helper.getView(R.id.iv_video_play_episode_subject_mark), item);
        SvgaImageCache.getInstance().loadImageCircle(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_video_play_episode_subject_image), item.getCoverImage());
        final SVGAImageView svgaImageView = (SVGAImageView) helper.getView(R.id.download_status_view);
        final TextView episodePlayStatus = (TextView) helper.getView(R.id.text_item_play_status);
        final View layoutPlayStatusView = helper.getView(R.id.layout_play_status);
        svgaImageView.D(true);
        // The status image, its tag and the status layout are cleared on every bind, because
        // holders are reused and the previous episode's icon or animation would otherwise stay.
        svgaImageView.setImageResource(0);
        svgaImageView.setVisibility(View.VISIBLE);
        svgaImageView.setTag(R.id.tag_data_1, null);
        layoutPlayStatusView.setVisibility(View.GONE);
        // Playing takes precedence over any download status.
        if (item.isPlaying()) {
            layoutPlayStatusView.setVisibility(View.VISIBLE);
            // The tag records which animation file the view was given; it stays null when none is
            // loaded.
            svgaImageView.setTag(R.id.tag_data_1, "vod_play_anim.svga");
            episodePlayStatus.setText("播放中");
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(), svgaImageView, "vod_play_anim.svga", true);
        } else {
            svgaImageView.D(true);
            // Status 2 shows a static icon and 1 the looping download animation. Any other value
            // leaves the status area hidden and the image empty.
            if (item.getDownloadStatus() == 2) {
                svgaImageView.setImageResource(R.drawable.icon_local_episode_4080);
                layoutPlayStatusView.setVisibility(View.VISIBLE);
                episodePlayStatus.setText("已下载");
            } else if (item.getDownloadStatus() == 1) {
                layoutPlayStatusView.setVisibility(View.VISIBLE);
                episodePlayStatus.setText(ResourceHelper.getString2(R.string.downloading_downloading));
                svgaImageView.setTag(R.id.tag_data_1, "vod_play_down.svga");
                SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(), svgaImageView, "vod_play_down.svga", true);
            }
        }
        helper.itemView.setTag(R.id.tag_object, item);
        helper.itemView.setOnClickListener(onItemClickListener);
    }

    /**
     * Passes the cover item layout and the episode list, which may be null, to the parent.
     */
    public SelectEpisodeToCacheCoverAdapter(@Nullable List<VideoEpisode> data) {
        super(R.layout.select_episode_to_cache_adapter_item_4820, data);
    }
}

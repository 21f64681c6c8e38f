/*
 * Fills each sheet row with the episode title, tag icon and cover image, and reports clicks with
 * the episode's own number as the index. convert resets the row padding, fills every view and
 * attaches a new click listener on each bind, so a recycled row gets this episode's values.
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
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 竖向结尾上拉弹窗列表显示的所有的剧集列表
 */
public final class SearchVideoEpisodesVerticalAdapter extends BaseAdapter<VideoEpisode> {

    @Nullable
    private OnEpisodeItemClickListener onEpisodeItemClickListener;

    public final void setOnEpisodeItemClickListener(
            @Nullable OnEpisodeItemClickListener onEpisodeItemClickListener
    ) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    public SearchVideoEpisodesVerticalAdapter(@Nullable List<VideoEpisode> list) {
        super(R.layout.item_search_dialog_video_episodes, list);
    }

    @Override
    public void convert(@NotNull final BaseHolder helper, @NotNull final VideoEpisode item) {
        Context context = helper.itemView.getContext();
        // 14 dp left and right and 8 dp at the bottom, taken from the item view's context since
        // this adapter stores none.
        helper.itemView.setPadding(DisplayUtils.dpToPx(context, 14),0,
                DisplayUtils.dpToPx(context, 14),DisplayUtils.dpToPx(context, 8));
        ImageView ivConer = helper.getView(R.id.iv_video_play_episode_subject_mark);
        VideoPlayListAdapter.setEpisodeTagIcon(ivConer,item);
        // Both ids name the title text view, not a cover image.
        int coverImageViewId = R.id.tv_video_episode_subject_name;
        String videoTitle = item.getNumTitle();
        int videoSetIndexViewId = coverImageViewId;
        // A missing title shows as empty text instead of a recycled row's old title.
        if (videoTitle == null) {
            videoTitle = "";
        }
        helper.setText(videoSetIndexViewId, videoTitle);
        SvgaImageCache.getInstance().loadImageWithPlaceholder(helper.itemView.getContext(),
                helper.getView(R.id.iv_video_play_episode_subject_image),
                item.getCoverImage(), PlaceholderDrawable2.Companion.createDefault(helper.itemView.getContext()));
        helper.itemView.setOnClickListener(new View.OnClickListener()
        {
            @SensorsDataInstrumented
            @Override
            public final void onClick(View it) {
                // item is captured per bind, while the position is read at click time; without a
                // listener the click is only tracked.
                if (onEpisodeItemClickListener != null) {
                    onEpisodeItemClickListener.onEpisodeItemClick(
                            item,
                            helper.getLayoutPosition(),
                            item.getNum());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    public interface OnEpisodeItemClickListener {
        void onEpisodeItemClick(@Nullable VideoEpisode data, int currLayoutPosition, int episodeIndex);
    }
}

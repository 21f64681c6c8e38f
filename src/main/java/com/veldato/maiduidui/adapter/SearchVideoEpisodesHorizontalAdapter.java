/*
 * Binds horizontal episode cards with title, corner tag icon and cover image, and reports clicks
 * with the episode's own number. Whether titles need two lines is measured once in the constructor
 * against the initial list. convert then gives every card the same minimum title height.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class SearchVideoEpisodesHorizontalAdapter extends BaseAdapter<VideoEpisode> {

    @NotNull
    private final Context context;

    @Nullable
    private OnEpisodeItemClickListener onEpisodeItemClickListener;

    /**
     * Set only in the constructor, so later changes to the list do not re-measure it.
     */
    private boolean isMoreLineTitle = false;

    public final void setOnEpisodeItemClickListener(
            @Nullable OnEpisodeItemClickListener onEpisodeItemClickListener
    ) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    public SearchVideoEpisodesHorizontalAdapter(@NotNull Context context,
                                                @Nullable List<VideoEpisode> list) {
        super(R.layout.item_search_video_epiode_subject, list);
        this.context = context;
        isMoreLineTitle = VideoEpisode.isDoubleLineTitleStyle(context, 134, 14f, list);
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public void convert(@NotNull final BaseHolder helper, @Nullable final VideoEpisode item) {
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivConer = helper.getView(R.id.ivConner);
        // The tag icon is set even for a null item; in that case the title keeps its previous text
        // and the cover gets only the placeholder.
        VideoPlayListAdapter.setEpisodeTagIcon(ivConer,item);
        if (item != null) {
            String numTitle = item.getNumTitle();
            if (numTitle == null) numTitle = "";
            tvName.setText(numTitle);
        }
        SvgaImageCache.getInstance().
                loadImageWithPlaceholder(context, helper.getView(R.id.ivCover), item != null ? item.getCoverImage() : null, PlaceholderDrawable2.Companion.createDefault(context));

        helper.itemView.setOnClickListener(new View.OnClickListener()
        {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Clicks on a null item are only tracked. The third argument is item.getNum(), not
                // a list position.
                if (item != null) {
                    if (onEpisodeItemClickListener != null) {
                        onEpisodeItemClickListener.onEpisodeItemClick(
                                item,
                                helper.getLayoutPosition(),
                                item.getNum());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 40 dp leaves room for two lines when the constructor found two-line titles, 20 dp for
        // one, so all cards keep the same title height.
        if (isMoreLineTitle) {
            tvName.setMinHeight(DisplayUtils.dpToPx(context, 40));
        } else {
            tvName.setMinHeight(DisplayUtils.dpToPx(context, 20));
        }
    }

    public interface OnEpisodeItemClickListener {
        void onEpisodeItemClick(@Nullable VideoEpisode data, int currLayoutPosition, int episodeIndex);
    }
}

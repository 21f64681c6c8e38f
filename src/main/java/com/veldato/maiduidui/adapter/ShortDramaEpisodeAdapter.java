/*
 * Binds short drama episodes into picker cells and marks the one currently playing. The playing
 * episode is the one whose uuid equals dataViewModel.getEpisodeUuid(). Its cell is selected and
 * shows a looping SVGA animation whose asset name is kept in the view's tag_data_1 tag, so
 * onViewAttachedToWindow can load it again when the cell returns; on detach, D(false) is called on
 * the player. Each cell also carries its episode in tag_object, which the shared onClickListener
 * reads to pass taps on any other episode to the EpisodeClickListener.
 */
package com.veldato.maiduidui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callback2.EpisodeClickListener;

import app.util5.SvgaImageCache;

/**
 * @description : 选集Adapter
 */
public final class ShortDramaEpisodeAdapter extends BaseAdapter<VideoEpisode> {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    @Nullable
    private EpisodeClickListener onVideoPlayListListener;
    @Nullable
    private ShortDramaDataViewModel dataViewModel;
    /**
     * SVGA asset name used both for loading and as the marker stored in tag_data_1.
     */
    @NotNull
    private static final String PLAYING_SVGA = "vod_play_anim.svga";

    @NotNull
    private final View.OnClickListener onClickListener = view -> {
        // The episode comes from tag_object set in convert; a view without one is only tracked.
        VideoEpisode item = view.getTag(R.id.tag_object) instanceof VideoEpisode ? (VideoEpisode) view.getTag(R.id.tag_object) : null;
        if (item == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else if (Intrinsics.areEqual((Object) dataViewModel != null ? dataViewModel.getEpisodeUuid() : null, (Object) item.getUuid())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else {
            EpisodeClickListener episodeClickListener = onVideoPlayListListener;
            if (episodeClickListener != null) {
                episodeClickListener.onPlayListItemClick(item);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    };

    public ShortDramaEpisodeAdapter(@Nullable List<? extends VideoEpisode> list) {
        super((List<VideoEpisode>) list);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.layout_short_drama_episode_item;
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable VideoEpisode item) {
        Intrinsics.checkNotNullParameter(helper, "helper");

        if (item == null) {
            return;
        }
        SVGAImageView svgaImageView = (SVGAImageView) helper.getView(R.id.play_status_view);
        View episodeLockStatusView = helper.getView(R.id.episode_lock_status);
        ImageView episodeFlagView = (ImageView) helper.getView(R.id.episode_flag_view);
        TextView episodeNumTextView = (TextView) helper.getView(R.id.episode_num);
        episodeNumTextView.setText(item.getWrapperNumTitle(7));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP: 14sp when a number title exists, 16sp otherwise.
        if (!TextUtils.isEmpty(item.getNumTitle())) {
            episodeNumTextView.setTextSize(2, 14.0f);
        } else {
            episodeNumTextView.setTextSize(2, 16.0f);
        }
        Intrinsics.checkNotNull(episodeLockStatusView);

        // The lock is hidden when getIsVipSaction is 0 or getIsFreeLimit is 1; for example,
        // getIsVipSaction 2 with getIsFreeLimit 0 shows it.
        episodeLockStatusView.setVisibility(item.getIsVipSaction() == 0 || item.getIsFreeLimit() == 1 ? View.GONE : View.VISIBLE);
        // Selected state of the lock: value 1 follows UserSession.isVodVip(), value 2 follows the
        // episode's getIsUnlock() == 1, and any other value leaves the state from the view's
        // previous bind.
        if (item.getIsVipSaction() == 1) {
            episodeLockStatusView.setSelected(UserSession.isVodVip());
        } else if (item.getIsVipSaction() == 2) {
            episodeLockStatusView.setSelected(item.getIsUnlock() == 1);
        }

        if (Intrinsics.areEqual((Object) dataViewModel != null ? dataViewModel.getEpisodeUuid() : null, (Object) item.getUuid())) {
            helper.itemView.setSelected(true);
            svgaImageView.setVisibility(View.VISIBLE);
            // The tag records that this cell should animate, so it can be reloaded on reattach.
            svgaImageView.setTag(R.id.tag_data_1, PLAYING_SVGA);
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(), svgaImageView, PLAYING_SVGA, true);

        } else {
            helper.itemView.setSelected(false);
            // Recycled cells that used to hold the playing episode are reset with a player call,
            // an empty image, a hidden view and a null tag, so reattaching does not restart the
            // animation.
            svgaImageView.D(true);
            svgaImageView.setImageResource(0);
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.setTag(R.id.tag_data_1, null);
        }
        if (item.getVideoType() == 0) {//是否是花絮
            Intrinsics.checkNotNull(episodeFlagView);
            episodeFlagView.setVisibility(View.VISIBLE);
            episodeFlagView.setImageResource(R.drawable.ic_trailer);
        } else {
            Intrinsics.checkNotNull(episodeFlagView);
            episodeFlagView.setVisibility(View.GONE);
        }
        helper.itemView.setTag(R.id.tag_object, item);

        // One listener instance is shared by every cell; the episode comes from the tag set just
        // above.
        helper.itemView.setOnClickListener(onClickListener);

    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.play_status_view);
        if (svgaImageView != null) {
            // Only cells bound as playing carry this tag, so other cells stay idle when attached.
            Object tag = svgaImageView.getTag(R.id.tag_data_1);
            if (tag != null) {
                String urlLn = tag.toString();
                SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(), svgaImageView, urlLn, true);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        super.onViewDetachedFromWindow(holder);
        SVGAImageView svgaImageView = (SVGAImageView) holder.getView(R.id.play_status_view);
        if (svgaImageView != null) {
            svgaImageView.D(false);
        }
    }

    @Nullable
    public final EpisodeClickListener getOnVideoPlayListListener() {
        return onVideoPlayListListener;
    }

    public final void setOnVideoPlayListListener(@Nullable EpisodeClickListener episodeClickListener) {
        this.onVideoPlayListListener = episodeClickListener;
    }

    @Nullable
    public final ShortDramaDataViewModel getDataViewModel() {
        return dataViewModel;
    }

    public final void setDataViewModel(@Nullable ShortDramaDataViewModel shortDramaDataViewModel) {
        this.dataViewModel = shortDramaDataViewModel;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Shows episodes as cover-image tiles with a title, a tag icon, and for the playing episode a
 * visible play container, a looping SVGA animation and a coloured border image. Whether titles
 * take two lines is computed once in the constructor from the initial list and only changes the
 * minimum title height. `configVodPageStyle` builds the border drawable from the style bean or a
 * colour resource, so it has to run before rows bind for the playing row to show a border. The
 * animation's asset name is kept in `tag_data_1` so the attach hook can reload it.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.ColorResolver;

public final class VideoDetailEpisodesHorizontalAdapter extends BaseVideoDetailEpisodesAdapter {
    
    @NotNull
    private final Context context;

    
    @NotNull
    private final String svgaRes;

    private boolean isMoreLineTitle;


    @Nullable
    private Drawable selectBorderDrawable;

    public VideoDetailEpisodesHorizontalAdapter(@NotNull Context context, @Nullable List<VideoEpisode> dataList) {
        super(dataList);
        this.context = context;
        // Stored in `tag_data_1` on the playing row and reloaded from there on attach.
        this.svgaRes = "vod_play_anim_withe.svga";
        // Computed only here, from the list passed in, so later data changes do not update it in
        // this class.
        isMoreLineTitle = VideoEpisode.isDoubleLineTitleStyle(context, 134, 14f, dataList);
    }

    /**
     * Minimum title height is 40 dp for the two-line style and 20 dp otherwise. Without a style
     * bean, text uses resource colours and registers them with the skin page. With a bean, the
     * network colour is used, falling back to the resolved default resource colour.
     */
    private final void renderStyle(BaseHolder holder, VideoEpisode item) {
        if (item == null) return;
        TextView textView = holder.getView(R.id.tv_video_episode_subject_name);
        ImageView ivBorder = holder.getView(R.id.img_border);

        if (isMoreLineTitle) {
            textView.setMinHeight(DisplayUtils.dpToPx(context,40));
        } else {
            textView.setMinHeight(DisplayUtils.dpToPx(context,20));
        }

        SkinPage skinPage = SkinPage.Companion.fromView(textView);
        int selectRes = R.color.vod_episodes_title_select_color;
        int defRes = R.color.biz_vod_episodes_title_def_color;

        if (vodPageStyleBean == null) {
            if (item.isPlaying()) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), selectRes));
                if (skinPage != null) skinPage.setTextColorRes(textView, selectRes);

            } else {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), defRes));
                if (skinPage != null) skinPage.setTextColorRes(textView, defRes);
            }
        } else {
            int def = ColorResolver.resolveColor(textView.getContext(), defRes);
            textView.setTextColor(getNetConfigColor( 1f, def));
            if (skinPage != null) skinPage.applyTextColorSkin(textView, 0);
        }

        // `setImageResource(0)` clears a border left on a recycled row that used to be playing.
        if (item.isPlaying()) {
            ivBorder.setImageDrawable(selectBorderDrawable);
        } else {
            ivBorder.setImageResource(0);
        }
    }

    @Override
    public void configVodPageStyle(@Nullable VodPageStyleBean styleBean) {
        super.configVodPageStyle(styleBean);
        // `Integer.MAX_VALUE` is passed as the fallback and then tested as the "no configured
        // colour" marker; a null bean goes straight to it. In either case the resource select
        // colour is resolved instead.
        int selectColor = styleBean != null ? styleBean.calculateCopywritingColor( 1f, Integer.MAX_VALUE) : Integer.MAX_VALUE;
        if (selectColor == Integer.MAX_VALUE) {
            selectColor = ColorResolver.resolveColor(context, R.color.vod_episodes_title_select_color);
        }
        // Border drawable with fill 0, stroke in the select colour, width 2 and radius 5, shared
        // by every playing row.
        selectBorderDrawable = DrawableUtils.strokedRoundedColored(context, 0, selectColor, 2, 5);
    }

    /**
     * Resets the status view, its tag and the play container before setting them from this
     * episode, so recycled rows do not show another episode's playing state.
     */
    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable VideoEpisode item) {
        if (item == null) return;

        TextView textView = helper.getView(R.id.tv_video_episode_subject_name);
        ImageView ivMark = helper.getView(R.id.iv_video_play_episode_subject_mark);
        ImageView ivImage = helper.getView(R.id.iv_video_play_episode_subject_image);

        textView.setText(item.getNumTitle());
        VideoPlayListAdapter.setEpisodeTagIcon(ivMark, item);

        String showImg = item.getCoverImage();
        SvgaImageCache.getInstance().loadImageWithFlags(helper.itemView.getContext(), ivImage, showImg,
                false, true, PlaceholderDrawable2.Companion.createDefault(context));

        final SVGAImageView svgaImageView = helper.getView(R.id.download_status_view);
        View llPlayingContainer = helper.getView(R.id.layout_play_status);
        svgaImageView.D(true);
        svgaImageView.setImageResource(0);
        svgaImageView.setVisibility(View.VISIBLE);
        svgaImageView.setTag(R.id.tag_data_1, null);
        llPlayingContainer.setVisibility(View.GONE);

        if (item.isPlaying()) {
            llPlayingContainer.setVisibility(View.VISIBLE);
            svgaImageView.setTag(R.id.tag_data_1, svgaRes);
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(),
                    svgaImageView, svgaRes, true);
        }

        helper.itemView.setTag(R.id.tag_data_2, item);
        // Records the position at bind time, next to the episode, for the shared click listener.
        helper.itemView.setTag(R.id.tag_index, helper.getLayoutPosition());
        helper.itemView.setOnClickListener(clickListener);

        renderStyle(helper, item);
    }


    /**
     * Reloads the animation only when `convert` tagged this row as playing.
     */
    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaImageView = holder.getView(R.id.download_status_view);
        if ((svgaImageView != null ? svgaImageView.getTag(R.id.tag_data_1) : null) != null) {
            String tag = svgaImageView.getTag(R.id.tag_data_1).toString();
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaImageView.getContext(),
                    svgaImageView, tag, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svgaImageView = holder.getView(R.id.download_status_view);
        if (svgaImageView != null) {
            svgaImageView.D(false);
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_video_episode_cover_subject;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

}

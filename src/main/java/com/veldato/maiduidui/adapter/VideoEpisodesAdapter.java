/*
 * Binds one episode per list item: it sets the number text with a width and text size chosen by
 * render type, shows play and download status as static icons or SVGA animations loaded through
 * SvgaImageCache, and wires a click that stamps the episode before passing it on. The SVGA path of
 * an animating view is stored as a view tag, so onViewAttachedToWindow can reload that animation
 * when a recycled item comes back on screen, and onViewDetachedFromWindow calls D(true) on both
 * status views. changeStyle runs last in convert and overrides the text color picked earlier,
 * choosing a pad style, a configured color style or a default skin style.
 */
package com.veldato.maiduidui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import theme.ColorResolver;

public class VideoEpisodesAdapter extends BaseVideoEpisodesAdapter {

    private int selectColor = Color.parseColor("#FF00A9FF");
    private int appDefTextColor = Color.parseColor("#FF222427");
    private int padDefTextColor = Color.parseColor("#FFE5E9F1");
    private int padSelectTextColor = Color.parseColor("#FF00A9FF");

    public VideoEpisodesAdapter(List<VideoEpisode> datas) {
        super(R.layout.video_episodes_adapter_item_4080, datas);
    }

    @Override
    public void convert(BaseHolder holder, final VideoEpisode episode) {
        if (episode == null) {
            return;
        }
        // Holders are recycled, so the download view is reset first: image, SVGA tag and
        // visibility are cleared, otherwise onViewAttachedToWindow could restart an animation left
        // from a previously bound episode.
        SVGAImageView downloadStatusView = (SVGAImageView) holder.getView(R.id.download_status_view);
        downloadStatusView.D(true);
        downloadStatusView.setImageResource(0);
        downloadStatusView.setTag(R.id.tag_data_1, null);
        downloadStatusView.setVisibility(View.GONE);

        // The play view stays visible but starts empty with its tag cleared; it only gets content
        // below when the episode is playing.
        SVGAImageView playStatusView = (SVGAImageView) holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        playStatusView.D(true);
        playStatusView.setImageResource(0);
        playStatusView.setVisibility(View.VISIBLE);
        playStatusView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, null);

        TextView numberView = (TextView) holder.getView(R.id.episode_number_view);
        // A playing episode gets the select color and the looping play animation; changeStyle
        // later sets the text color again for every case.
        if (episode.isPlaying()) {
            numberView.setTextColor(selectColor);
            String svgaRealPath = "vod_play_anim.svga";
            playStatusView.setTag(R.id.tag_data_1, svgaRealPath);
            SvgaImageCache.getInstance().loadSvgaNoCallback(playStatusView.getContext(), playStatusView, svgaRealPath, true);
        } else {
            numberView.setTextColor(appDefTextColor);
        }
        downloadStatusView.D(true);
        // Status 2 only sets the static local icon and leaves the view GONE; whether it is shown
        // is decided by the layout branch below. Status 1 shows the download animation, and any
        // other value leaves the view hidden and empty.
        if (episode.getDownloadStatus() == 2) {

            downloadStatusView.setImageResource(R.drawable.icon_local_episode_4080);

        } else if (episode.getDownloadStatus() == 1) {
            String svgaRealPath = "vod_play_down.svga";
            downloadStatusView.setTag(R.id.tag_data_1, svgaRealPath);
            downloadStatusView.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadSvgaNoCallback(downloadStatusView.getContext(), downloadStatusView, svgaRealPath, true);
        }

        // 渲染剧集与标题内容
        String showTitle = episode.getWrapperNumTitle(renderType != 2);
        // Render type 2 is full width, 6 is the small screen with a fixed 52 dp number width, and
        // any other value gets the vertical full screen match-parent width.
        boolean fullWidth = renderType == 2;
        android.view.ViewGroup.LayoutParams params = numberView.getLayoutParams();
        if (fullWidth) {
            // 水平全屏
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // In full width a local episode is marked by the " (本地)" text suffix. The download
            // view stays hidden here for a local episode; only the other layouts make it visible.
            if (episode.getDownloadStatus() == 2) {
                numberView.setText(showTitle + " (本地)");
            } else {
                numberView.setText(showTitle);
            }

        } else {
            // 垂直全屏 和 小屏
            if (renderType == 6) {
                // 小屏
                params.width = DisplayUtils.dpToPx(numberView.getContext(), 52f);
            } else {
                // 垂直全屏
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
            numberView.setText(showTitle);
            // Outside full width a local episode is marked by showing the static icon set above
            // instead of a text suffix.
            if (episode.getDownloadStatus() == 2) {
                downloadStatusView.setVisibility(View.VISIBLE);
            }
        }
        // Episodes with a non-empty numTitle use 14 sp, plain numbers use the larger 18 sp.
        if (!TextUtils.isEmpty(episode.getNumTitle())) {
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        }
        // The params object was changed in place; setting it back makes the view request a new
        // layout with the new width.
        numberView.setLayoutParams(params);
        // 配置标题图标信息
        ImageView episodeFlagView = (ImageView) holder.getView(R.id.episode_flag_view);
        VideoPlayListAdapter.setEpisodeTagIcon(episodeFlagView, episode);
        // A new listener is created on every bind and captures this episode, so a click always
        // refers to the episode last bound to the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onEpisodeItemClickListener != null) {

                    if (episode != null) {
                        // userClickTime is set before the callback so the listener already sees
                        // the click time; without a listener nothing is stamped.
                        episode.userClickTime = System.currentTimeMillis();
                    }

                    onEpisodeItemClickListener.onEpisodeItemClick(episode);
                }
                // The tracking call runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeStyle(holder, episode);
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView downloadStatusView = (SVGAImageView) holder.getView(R.id.download_status_view);
        if (downloadStatusView != null && downloadStatusView.getTag(R.id.tag_data_1) != null) {
            String svgaRealPath = String.valueOf(downloadStatusView.getTag(R.id.tag_data_1));
            SvgaImageCache.getInstance().loadSvgaNoCallback(downloadStatusView.getContext(), downloadStatusView, svgaRealPath, true);
        }
        SVGAImageView playStatusView = (SVGAImageView) holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        if (playStatusView != null && playStatusView.getTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1) != null) {
            String svgaPath = String.valueOf(playStatusView.getTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1));
            SvgaImageCache.getInstance().loadSvgaNoCallback(playStatusView.getContext(), playStatusView, svgaPath, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView downloadStatusView = (SVGAImageView) holder.getView(R.id.download_status_view);
        if (downloadStatusView != null) {
            downloadStatusView.D(true);
        }
        SVGAImageView playStatusView = (SVGAImageView) holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        if (playStatusView != null) {
            playStatusView.D(true);
        }
    }

    /**
     * 改变剧集编号样式
     */
    private void changeStyle(BaseHolder holder, VideoEpisode currentPosition) {
        TextView view = (TextView) holder.getView(R.id.episode_number_view);
        if (AppInfoModel.isPad()) {
            //设置 item 文字颜色
            if (currentPosition.isPlaying()) {
                view.setTextColor(padSelectTextColor);
            } else {
                view.setTextColor(padDefTextColor);
            }
            //设置 item 背景样式
            if (currentPosition.isPlaying()) {
                view.setBackgroundResource(R.drawable.episode_item_bg_vertical_select_pad);
            } else {
                view.setBackgroundResource(R.drawable.episode_item_bg_vertical_def_pad);
            }
        } else {
            // App端
            if (vodPageStyleBean != null) {
                renderAppNumberViewColorStyle(holder, currentPosition.isPlaying());
            } else {
                renderAppNumberViewDefStyle(holder, currentPosition.isPlaying());
            }
        }

    }

    /**
     * Every position reports the same view type, 69.
     */
    @Override
    public int getItemViewType(int position) {
        return 69;
    }

    /**
     * Clears the skin page's text and background resources to 0, so the colors built here come
     * from code only. Both states use the same fill and configured text color; only the playing
     * item also gets a stroke. Without a configured color, other items take the default text color.
     */
    private void renderAppNumberViewColorStyle(BaseHolder holder, boolean isPlaying) {

        TextView numberView = (TextView) holder.getView(R.id.episode_number_view);

        SkinPage page = SkinPage.Companion.fromView(numberView);
        if (page != null) {
            page.setTextColorRes(numberView, 0);
            page.setBackgroundRes(numberView, 0);
        }


        // Both branches take the fill from selectColor at 0.1; only the text color source differs,
        // selectColor when playing and appDefTextColor otherwise.
        if (isPlaying) {
            // 背景色: 10%透明度的颜色, 线框化: 100%颜色
            int fillColor = getNetConfigColor(0.1f, selectColor);
            int strokeColor = getNetConfigColor(1f, selectColor);

            numberView.setTextColor(getNetConfigColor(1f, selectColor));

            Drawable d = DrawableUtils.strokedRoundedColored(numberView.getContext(), fillColor, strokeColor, 1f, 6f);
            DrawableUtils.applyBackground(numberView, d);

        } else {
            // 背景色: 10%透明度的颜色

            int fillColor = getNetConfigColor(0.1f, selectColor);
            // 文字色
            numberView.setTextColor(getNetConfigColor(1f, appDefTextColor));

            Drawable d = DrawableUtils.roundedSolid(numberView.getContext(), fillColor, 6f);
            DrawableUtils.applyBackground(numberView, d);
        }
    }

    /**
     * App端 - 默认样式
     */
    private void renderAppNumberViewDefStyle(BaseHolder holder, boolean isPlaying) {
        TextView numberView = (TextView) holder.getView(R.id.episode_number_view);

        SkinPage page = SkinPage.Companion.fromView(numberView);

        // The selected color and background ids are the starting values and are swapped for the
        // default ones when the episode is not playing.
        int textColorId = R.color.biz_vod_detail_vod_episodes_select_color;
        int backgroundId = R.drawable.episode_item_bg_vertical_select;
        if (!isPlaying) {
            textColorId = R.color.biz_vod_detail_vod_episodes_def_color;
            backgroundId = R.drawable.episode_item_bg_vertical_def;
        }
        // The ids are applied to the view directly and, when the view has a skin page, also
        // registered with it under the same ids.
        numberView.setTextColor(ColorResolver.getColor(holder.itemView.getContext(), textColorId));
        numberView.setBackgroundResource(backgroundId);
        if (page != null) {
            page.setTextColorRes(numberView, textColorId);
            page.setBackgroundRes(numberView, backgroundId);
        }
    }

}

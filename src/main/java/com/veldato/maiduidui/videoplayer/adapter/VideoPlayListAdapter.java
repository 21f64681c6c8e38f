/*
 * Binds the episode list shown inside the player. The playing episode is marked with a looping
 * SVGA animation, and downloads with a local icon or a download animation. Taps are reported to an
 * EpisodeClickListener. Each bind resets both animation views, stores the asset name of any
 * animation it starts in that view's tag_data_1, picks long or grid sizing from the whole list,
 * sets the corner tag icon, and ends with changeStyle. onViewAttachedToWindow reloads animations
 * from those tags and onViewDetachedFromWindow passes both views through D(true), so each bind
 * must either clear or set the tags. The static setEpisodeTagIcon overloads hold the corner-icon
 * rules and are also used by SelectEpisodeToCacheViewAdapter.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.R;

import app.runtime.AppRuntime;

import java.util.List;

import app.util5.DisplayUtils;

import app.callback2.EpisodeClickListener;

import app.util5.SvgaImageCache;

/**
 * 视频列表
 */

public class VideoPlayListAdapter extends BaseAdapter<VideoEpisode> {

    private EpisodeClickListener onVideoPlayListListener;
    /**
     * Render type; it starts at RENDER_TYPE_6 until setRenderType changes it.
     */
    public int renderType = RENDER_TYPE_6;
    public static final int RENDER_TYPE_1 = 1;
    public static final int RENDER_TYPE_5 = 5;
    public static final int RENDER_TYPE_6 = 6;

    private int vodType = 0;
    private int videoOrientation = 0;
    private boolean isPad = false;
    private int appDefTextColor = Color.parseColor("#FF4A4A4A");

    public VideoPlayListAdapter(List<VideoEpisode> data) {
        super(R.layout.video_play_list_adapter_item, data);
        isPad = AppRuntime.getInstance().isTablet();
    }

    @SuppressLint("ResourceAsColor")
    private void changeStyle(BaseHolder helper, VideoEpisode item) {
        TextView textView = helper.getView(com.veldato.maiduidui.videoplayer.R.id.episode_number_view);
        if (item.isPlaying()) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.vod_playing_num_color));
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.vod_def_num_color));
        }
        if (item.isPlaying()) {
            textView.setBackgroundResource(R.drawable.episode_item_bg_vertical_select_pad);
        } else {
            textView.setBackgroundResource(R.drawable.episode_item_bg_vertical_def_pad);
        }
    }

    /**
     * 显示集数右上角标签。
     */
    public static void setEpisodeTagIcon(ImageView episodeTagView, VideoEpisode episodeInfoBean) {
        // A null episode returns early and leaves the view as it was.
        if (episodeInfoBean == null) {
            return;
        }
        setEpisodeTagIcon(episodeTagView, episodeInfoBean.getIsVipSaction(), episodeInfoBean.getIsFreeLimit(), episodeInfoBean.getVideoType());
    }

    /**
     * vipType 1 or 3 always shows the icon. Free-limit episodes get the bloopers icon when
     * videoType is 2, and the limited-free icon otherwise; without free limit, 3 gives the yearly
     * VIP icon and 1 the VIP icon. Any other vipType shows bloopers for videoType 2 and the
     * trailer icon for 0, and hides the icon for anything else. Example: vipType 3 with freeLimit
     * 0 gives the yearly VIP icon; vipType 0 with videoType 5 hides it.
     */
    public static void setEpisodeTagIcon(ImageView episodeTagView, int vipType, int freeLimit, int videoType) {
        if (episodeTagView == null) {
            return;
        }
        //显示上VIP 或 免费标签
        if (vipType == 1 || vipType == 3) {
            episodeTagView.setVisibility(View.VISIBLE);
            if (freeLimit == 1) {
                if (videoType == 2) {
                    episodeTagView.setImageResource(R.drawable.icon_episode_bloopers);
                } else {
                    episodeTagView.setImageResource(R.drawable.icon_limited_exemption);
                }
            } else {
                if (vipType == 3) {
                    episodeTagView.setImageResource(R.drawable.icon_episode_year_vip);
                } else {
                    episodeTagView.setImageResource(R.drawable.icon_episode_vip);
                }
            }
        } else {
            //片花标记展示
            if (videoType == 2) {
                episodeTagView.setVisibility(View.VISIBLE);
                episodeTagView.setImageResource(R.drawable.icon_episode_bloopers);
            } else if (videoType == 0) {
                episodeTagView.setVisibility(View.VISIBLE);
                episodeTagView.setImageResource(R.drawable.ic_trailer);
            } else {
                episodeTagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(BaseHolder helper, final VideoEpisode episode) {
        if (episode == null) {
            return;
        }
        helper.getAdapterPosition();
        // Both animation views are cleared and their tags set to null first, so a recycled row
        // neither shows nor reloads an earlier episode's animation.
        SVGAImageView imgStatusView = helper.getView(com.veldato.maiduidui.videoplayer.R.id.download_status_view);
        imgStatusView.D(true);
        imgStatusView.setImageResource(0);
        imgStatusView.setVisibility(View.VISIBLE);
        imgStatusView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, null);

        SVGAImageView playStatusImageView = helper.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        playStatusImageView.D(true);
        playStatusImageView.setImageResource(0);
        playStatusImageView.setVisibility(View.VISIBLE);
        playStatusImageView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, null);

        TextView episodeNumberView = helper.getView(com.veldato.maiduidui.videoplayer.R.id.episode_number_view);


        // The playing animation has its own view, so it can show alongside a download icon.
        if (episode.isPlaying()) {
            episodeNumberView.setTextColor(ContextCompat.getColor(episodeNumberView.getContext(),
                    com.veldato.maiduidui.videoplayer.R.color.theme_color));
            playStatusImageView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, "vod_play_anim.svga");
            SvgaImageCache.getInstance().loadSvgaNoCallback(playStatusImageView.getContext(), playStatusImageView,
                    "vod_play_anim.svga", true);
        } else {
            episodeNumberView.setTextColor(Color.parseColor("#E5E9F1"));
        }
        imgStatusView.D(true);
        // Status 2 shows a static local icon and status 1 a download animation; any other status
        // leaves the view visible but empty.
        int cacheStatus = episode.getDownloadStatus();
        if (cacheStatus == 2) {//下载完成 本地
            imgStatusView.setImageResource(R.drawable.icon_local_episode_4080);
        } else if (cacheStatus == 1) {
            imgStatusView.setTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1, "vod_play_down.svga");
            SvgaImageCache.getInstance().loadSvgaNoCallback(imgStatusView.getContext(), imgStatusView,
                    "vod_play_down.svga", true);
        }

        // In long style the label and the row fill the width, and a downloaded episode gets "
        // (本地)" appended. In grid style the row wraps its content and the label is 52dp wide.
        boolean isLong = VideoEpisode.isLongStyle(data);
        if (!TextUtils.isEmpty(episode.getNumTitle())) {
            episodeNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//处理综艺日更剧
        } else {
            episodeNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
        String numberString = episode.getWrapperNumTitle(!isLong);
        ViewGroup.LayoutParams p = episodeNumberView.getLayoutParams();
        if (isLong) {
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (episode.getDownloadStatus() == 2) {
                numberString = numberString + " (" + "本地" + ")";
                episodeNumberView.setText(numberString);
            } else {
                episodeNumberView.setText(numberString);
            }

        } else {
            helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            p.width = DisplayUtils.dpToPx(episodeNumberView.getContext(), 52);
            episodeNumberView.setText(numberString);
        }
        // Reapplied so the width change takes effect.
        episodeNumberView.setLayoutParams(p);

        //根据集数字样，标准字段，显示相应的小图标
        ImageView episodeVipIconView = helper.getView(com.veldato.maiduidui.videoplayer.R.id.episode_flag_view);
        VideoPlayListAdapter.setEpisodeTagIcon(episodeVipIconView, episode);

        // A new listener is created on each bind and captures this row's episode.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (onVideoPlayListListener != null) {
                    onVideoPlayListListener.onPlayListItemClick(episode);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        changeStyle(helper, episode);
    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView statusView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.download_status_view);
        if (statusView != null && statusView.getTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1) != null) {
            String path = String.valueOf(statusView.getTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1));
            SvgaImageCache.getInstance().loadSvgaNoCallback(statusView.getContext(), statusView,
                    path, true);
        }
        SVGAImageView playStatusView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        if (playStatusView != null && playStatusView.getTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1) != null) {
            String path = String.valueOf(playStatusView.getTag(com.veldato.maiduidui.videoplayer.R.id.tag_data_1));
            SvgaImageCache.getInstance().loadSvgaNoCallback(playStatusView.getContext(), playStatusView,
                    path, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView statusView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.download_status_view);
        if (statusView != null) {
            statusView.D(true);
        }
        SVGAImageView playStatusView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        if (playStatusView != null) {
            playStatusView.D(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1110;
    }

    public void setOnVideoPlayListListener(EpisodeClickListener onVideoPlayListListener) {
        this.onVideoPlayListListener = onVideoPlayListListener;
    }

    public void setRenderType(int type) {
        this.renderType = type;
    }

    /**
     * 设置当前列表类型
     */
    public void setVodType(int listType) {
        this.vodType = listType;
    }

    public void setVideoOrientation(int orientation) {
        this.videoOrientation = orientation;
    }
}

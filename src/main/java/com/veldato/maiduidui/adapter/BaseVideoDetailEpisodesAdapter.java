/*
 * Base for episode-list adapters on a video detail page. It holds a style config, a pad-style flag
 * and an episode click listener, and offers one shared click handler for subclasses to attach to
 * item views. The handler expects the view to carry its VideoEpisode under R.id.tag_data_2. It
 * marks that episode as the only one playing, refreshes the list, then tells the listener.
 * getNetConfigColor lets rows use a configured title color when the style bean supplies one.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.view.View;

import app.common.toast.ToastUtils;
import playback.NetworkUtils;
import app.util5.ClickThrottle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;

import java.util.List;

public abstract class BaseVideoDetailEpisodesAdapter extends BaseAdapter<VideoEpisode> {

    public OnEpisodeItemClickListener onEpisodeItemClickListener;
    public boolean isPadStyle = false;
    public VodPageStyleBean vodPageStyleBean;
    public View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops a tap that comes within 300 ms of the last allowed "click_vod" action; any
            // other caller using that key shares the same window.
            if (!ClickThrottle.isActionAllowed("click_vod", 300L)) {
                return;
            }
            Context context = v.getContext();
            // With no network, a toast is shown and the playing state is left as it was.
            if (!NetworkUtils.isNetworkConnected(context)) {
                ToastUtils.showResString(context, R.string.player_network_error_pls_tips);
                return;
            }
            Object tag = v.getTag(R.id.tag_data_2);
            if (tag == null) return;
            VideoEpisode vodPage = (VideoEpisode) tag;
            // Tapping the episode that is already playing does nothing, so there is no refresh and
            // no callback.
            if (vodPage.isPlaying()) return;
            for (VideoEpisode bean : data) {
                // Compares by identity, so only the exact tapped object is marked, even if another
                // episode is equal by value.
                if (bean == vodPage) {
                    bean.setPlaying(true);
                    continue;
                }
                bean.setPlaying(false);
            }
            notifyDataSetChanged();
            if (onEpisodeItemClickListener != null) {
                // The click time is stamped only when a listener is set, just before it is told.
                vodPage.userClickTime = System.currentTimeMillis();
                onEpisodeItemClickListener.onEpisodeItemClick(vodPage);

            }
        }
    };
    public BaseVideoDetailEpisodesAdapter(List<VideoEpisode> data) {
        super(data);
    }

    public void configVodPageStyle(VodPageStyleBean vodPageStyleBean) {
        this.vodPageStyleBean = vodPageStyleBean;
    }

    public int getNetConfigColor(float opacity, int color) {
        // Integer.MAX_VALUE is the "not configured" default; when the config yields no color, the
        // caller's own color is returned unchanged.
        int keyColor = VodPageStyleBean.Companion.getConfigTitleColor(opacity,vodPageStyleBean, Integer.MAX_VALUE);
        if (keyColor != Integer.MAX_VALUE) return keyColor;
        return color;
    }

    public void setOnEpisodeItemClickListener(OnEpisodeItemClickListener onEpisodeItemClickListener) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

    public void setPadStyle(boolean padStyle) {
        isPadStyle = padStyle;
    }

    public interface OnEpisodeItemClickListener {
        void onEpisodeItemClick(VideoEpisode data);
    }

}

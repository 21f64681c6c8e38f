/*
 * Base for episode adapters built on one fixed item layout. It carries display settings for
 * subclasses to read while binding: vod type, style config, render type and a click listener typed
 * with the detail adapter's interface. Nothing here reads those fields apart from
 * getNetConfigColor; they are only set through the setters.
 */
package com.veldato.maiduidui.adapter;

import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;

import java.util.List;

public abstract class BaseVideoEpisodesAdapter extends BaseAdapter<VideoEpisode> {
    public BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener;

    public int vodType;

    public VodPageStyleBean vodPageStyleBean = null;
    /**
     * Defaults to the six-item render type, one of the three RENDER_TYPE values declared below.
     */
    public int renderType = RENDER_TYPE_6;
    public BaseVideoEpisodesAdapter(int layoutResId, List<VideoEpisode> data) {
        super(layoutResId, data);
    }

    public static final int ITEM_STYLE_DEF = 0x45;
    public static final int ITEM_STYLE_COVER = 0x11;
    public static final int RENDER_TYPE_6 = 6, RENDER_TYPE_4 = 4, RENDER_TYPE_2 = 2;
    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
    public void setVodPageStyleBean(VodPageStyleBean vodPageStyleBean) {
        this.vodPageStyleBean = vodPageStyleBean;
    }

    /**
     * Same fallback as the detail adapter: when the style bean yields no configured color, the
     * sentinel Integer.MAX_VALUE comes back and the given color is used instead.
     */
    public int getNetConfigColor(float opacity, int color) {
        int keyColor = VodPageStyleBean.Companion.getConfigTitleColor(opacity,vodPageStyleBean, Integer.MAX_VALUE);
        if (keyColor != Integer.MAX_VALUE) return keyColor;
        return color;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener onEpisodeItemClickListener) {
        this.onEpisodeItemClickListener = onEpisodeItemClickListener;
    }

}

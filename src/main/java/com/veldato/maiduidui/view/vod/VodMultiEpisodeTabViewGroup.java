/*
 * Tab row for multiple episodes that, once a VodPageStyleBean is set, styles each tab as an
 * outlined label in the page style's title color, and otherwise keeps the base tab style.
 * setPageStyle stores the style and then calls refreshTabStyles.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeTabViewGroup;

import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.ColorResolver;

public final class VodMultiEpisodeTabViewGroup extends MultiEpisodeTabViewGroup {
    @Nullable
    public VodPageStyleBean pageStyle;

    public VodMultiEpisodeTabViewGroup(@NotNull Context context) {
        super(context);
    }

    public VodMultiEpisodeTabViewGroup(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodMultiEpisodeTabViewGroup(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setPageStyle(@Nullable VodPageStyleBean pageStyle) {
        this.pageStyle = pageStyle;
        refreshTabStyles();
    }

    @Override
    public void updateTabStyle(@NotNull TextView tv2, int position) {
        // Without a page style the base styling is used unchanged.
        if (this.pageStyle == null) {
            super.updateTabStyle(tv2, position);
            return;
        }
        int i = 0;
        if (position == getSelectedPosition()) {
            i = 1;
        }
        // Selected tab uses full opacity, the others are dimmed
        int configTitleColor = VodPageStyleBean.Companion.getConfigTitleColor(i != 0 ? 1.0f : 0.6f, this.pageStyle, Integer.MAX_VALUE);
        // Used when the page style returns the MAX_VALUE sentinel, meaning it has no configured
        // title color.
        int titleColor = ColorResolver.getColor(getContext(), R.color.biz_vod_multi_episode_title_def_color);
        if (configTitleColor != Integer.MAX_VALUE) {
            titleColor = configTitleColor;
        }
        // Stroke and text share one color, so in this branch the selected tab differs from the
        // others only by its opacity.
        DrawableUtils.applyBackground(tv2, new DrawableUtils.DrawableBuilder(getContext()).setColors(0).setStrokeColor(titleColor).setStrokeWidth(1.0f).setCornerRadiusDp(16.0f).build());
        SkinPage.Companion.applyTextSkin(tv2, 0);
        tv2.setTextColor(titleColor);
    }
}

/*
 * Restyles the loading, error and retry parts of the base load status view with colors from a
 * VodPageStyleBean, and keeps the base styling when no page style is set. Every color comes from
 * getTitleColor, which uses the page style's configured title color at a given alpha or else a
 * resource color. setPageStyle stores the style and then calls refreshSkin.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.videoplayer.view.MultiEpisodeTabLoadStatusView;

import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.ColorResolver;

public final class VodMultiEpisodeTabLoadStatusView extends MultiEpisodeTabLoadStatusView {
    @Nullable
    public VodPageStyleBean pageStyle;

    /**
     * Each constructor makes the view non-focusable.
     */
    public VodMultiEpisodeTabLoadStatusView(@NotNull Context context) {
        super(context);
        setFocusable(false);
    }

    public VodMultiEpisodeTabLoadStatusView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public VodMultiEpisodeTabLoadStatusView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
    }

    public final void setPageStyle(@Nullable VodPageStyleBean pageStyle) {
        this.pageStyle = pageStyle;
        refreshSkin();
    }

    /**
     * The cursor color is the title color with the sliding-cursor resource as fallback.
     */
    public final Integer getCursorColor(float textAlpha) {
        return getTitleColor(textAlpha, R.color.def_sliding_cursor_select_color);
    }

    // Page style color if configured, else the given resource color; null without a page style
    public final Integer getTitleColor(float textAlpha, @ColorRes int defResId) {
        VodPageStyleBean vodPageStyleBean = this.pageStyle;
        if (vodPageStyleBean == null) {
            return null;
        }
        VodPageStyleBean.Companion companion = VodPageStyleBean.Companion;
        // Integer.MAX_VALUE goes in as the default and is read back as the sign that the page
        // style has no configured title color.
        int configTitleColor = companion.getConfigTitleColor(textAlpha, vodPageStyleBean, Integer.MAX_VALUE);
        return configTitleColor != Integer.MAX_VALUE ? Integer.valueOf(configTitleColor) : Integer.valueOf(ColorResolver.getColor(getContext(), defResId));
    }

    @Override
    public void applyErrorIconSkin(@NotNull ImageView iconView) {
        // Base styling is applied first and then tinted at 0.6 alpha, so without a page style the
        // base look is left as is.
        super.applyErrorIconSkin(iconView);
        Integer cursorColor = getCursorColor(0.6f);
        if (cursorColor != null) {
            iconView.setColorFilter(cursorColor.intValue());
        }
    }

    @Override
    public void applyLoadingIconSkin(@NotNull ImageView iconView) {
        super.applyLoadingIconSkin(iconView);
        Integer titleColor = getTitleColor(0.6f, R.color.def_t1_text_color);
        if (titleColor != null) {
            int color = titleColor.intValue();
            // The image skin call runs before the color filter, so the tint is applied last.
            SkinPage.Companion.applyImageSkin(iconView, 0);
            iconView.setColorFilter(color);
        }
    }

    @Override
    public void applyLoadingTextSkin(@NotNull TextView tv) {
        // The base text skin is used only without a page style; otherwise the text skin call comes
        // before setTextColor.
        Integer titleColor = getTitleColor(0.6f, R.color.def_t1_text_color);
        if (titleColor == null) {
            super.applyLoadingTextSkin(tv);
        } else {
            SkinPage.Companion.applyTextSkin(tv, 0);
            tv.setTextColor(titleColor.intValue());
        }
    }

    @Override
    public void applyRetryButtonStyle(@NotNull TextView retryButton) {
        Integer cursorColor = getCursorColor(1.0f);
        if (cursorColor == null) {
            super.applyRetryButtonStyle(retryButton);
            return;
        }
        int color = cursorColor.intValue();
        SkinPage.Companion.applyTextSkin(retryButton, 0);
        retryButton.setTextColor(color);
        // Draws an outlined button: 1-wide stroke in the cursor color with 16 dp corners, matching
        // the text color.
        DrawableUtils.applyBackground(retryButton, new DrawableUtils.DrawableBuilder(getContext()).setColors(0).setStrokeColor(color).setStrokeWidth(1.0f).setCornerRadiusDp(16.0f).build());
    }
}

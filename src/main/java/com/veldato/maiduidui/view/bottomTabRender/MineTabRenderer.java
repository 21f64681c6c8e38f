/*
 * Renders the mine tab from two fixed drawables rather than from provider URLs, switching which of
 * its two icon views is visible by a single flag.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;

/**
 * 「我的」Tab
 */
public final class MineTabRenderer extends BaseTabRender {

    /**
     * 我的 特殊处理，只显示 icon
     */
    @Override
    public void applySelectedState(boolean isDarkTheme) {
        // Both views' visibility is set in each branch, so nothing from an earlier call carries
        // over. true shows ic_tab_mine_24 on the selected image view; false shows ic_tab_mine_0 on
        // the SVGA view.
        if (isDarkTheme) {
            this.getUnselectedIcon().setVisibility(View.GONE);
            this.getSelectedIcon().setVisibility(View.VISIBLE);
            this.getSelectedIcon().setImageResource(R.drawable.ic_tab_mine_24);
        } else {
            this.getUnselectedIcon().setVisibility(View.VISIBLE);
            this.getSelectedIcon().setVisibility(View.GONE);
            this.getUnselectedIcon().setImageResource(R.drawable.ic_tab_mine_0);
        }
    }

    public MineTabRenderer(
            @NotNull Context context,
            @NotNull TabProvider provider,
            @NotNull ImageView ivTabIconSelected,
            @NotNull SVGAImageView ivTabIconUnSelected
    ) {
        super(context, provider, ivTabIconSelected, ivTabIconUnSelected);
    }
}

/*
 * Colors the tab label. updateTabStyle picks the active or inactive color by its flag, and each of
 * those depends on whether the provider reports the tab enabled.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextTabRenderer extends BottomTabRenderer {
    /**
     * Fixed colors are parsed once per instance, when it is constructed.
     */
    public final int whiteTextColor = Color.parseColor("#CCFFFFFF");
    public final int whiteDimTextColor = Color.parseColor("#80FFFFFF");
    public final int greyTextColor = Color.parseColor("#8E8E93");

    /**
     * 激活状态文字颜色
     */
    public final int getActiveTextColor() {
        if (isEnabled()) {
            return whiteTextColor;
        } else {
            // The disabled active color comes from a resource resolved against the context's
            // current theme on every call.
            return ResourcesCompat.getColor(getContext().getResources(), R.color.color_4A4A4A, getContext().getTheme());
        }
    }

    /**
     * 非激活状态文字颜色
     */
    public final int getInactiveTextColor() {
        if (isEnabled()) {
            return whiteDimTextColor;
        } else {
            return greyTextColor;
        }
    }


    @Override
    public void updateTabStyle(boolean isNightMode) {
        TextView textView = this.getTvTabName();
        if (textView != null) {
            // Runs from select(); true gives the active color and false the inactive one.
            textView.setTextColor(isNightMode ? getActiveTextColor() : getInactiveTextColor());
        }
    }

    public TextTabRenderer(@NotNull Context context, @NotNull TextView tvTabName, @NotNull TabProvider provider, @Nullable String tabName, @Nullable String enableName) {
        super(context, tvTabName, provider, tabName, enableName);
    }
}

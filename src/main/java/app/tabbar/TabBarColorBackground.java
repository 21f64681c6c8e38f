/*
 * Paints the tab bar a solid color. It uses the black-gold config color when the VIP tab is
 * selected or VIP mode is on, and white otherwise. When that config is missing, the view is left
 * untouched.
 */
package app.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.veldato.maiduidui.model.ThemeConfigModel;

import org.jetbrains.annotations.NotNull;

/**
 * 纯色背景策略
 * 使用 LocalTabBarVipBlackGold 中配置的背景色
 */
public final class TabBarColorBackground extends TabBarBackground {

    public TabBarColorBackground(@NotNull Context context,
                                  @NotNull ImageView ivTabBarBg,
                                  @NotNull TabBarProvider provider) {
        super(context, ivTabBarBg, provider);
    }

    @Override
    public void updateBackground() {
        ThemeConfigModel.LocalTabBarVipBlackGold config = getVipBlackGoldConfig();
        if (config == null) {
            return;
        }
        // Clearing the image lets the background color show.
        getTabBarBg().setImageResource(0);
        if (isVipTabSelected() || getProvider().isVipMode()) {
            getTabBarBg().setBackgroundColor(config.getTabBarBgColor());
        } else {
            getTabBarBg().setBackgroundColor(Color.WHITE);
        }
    }
}

/*
 * Colors a tab label's text from the provider's VIP black-gold config, choosing the selected or
 * normal color by checked state. The Companion helper reports whether such a color applies.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.widget.TextView;

import com.veldato.maiduidui.model.ThemeConfigModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * VIP 黑金文案渲染器。
 *
 * - 读取主题配置中的黑金配置（正常/选中），同步切换文案颜色。
 */
public final class GoldTextTabRender extends BottomTabRenderer {

    @NotNull
    public static final Companion Companion = new Companion();

    public GoldTextTabRender(@NotNull Context context,
                             @NotNull TextView tvTabName,
                             @NotNull TabProvider provider,
                             @Nullable String defaultTabName,
                             @Nullable String checkedTabName) {
        super(context, tvTabName, provider, defaultTabName, checkedTabName);
    }

    /**
     * 更新文案样式：按选中状态取黑金配置的选中或正常文字颜色。
     */
    @Override
    public void updateTabStyle(boolean isChecked) {
        // Without a black-gold config, the text color keeps whatever it was set to before.
        ThemeConfigModel.LocalTabBarVipBlackGold blackGold = getProvider().getVipBlackGoldConfig();
        if (blackGold != null) {
            TextView textView = getTvTabName();
            textView.setTextColor(isChecked ? blackGold.getSelectedTextColor() : blackGold.getNormalTextColor());
        }
    }


    public static final class Companion {
        private Companion() {}

        public static boolean hasGoldColor(boolean isChecked,
                                          boolean isSwitching,
                                          @Nullable ThemeConfigModel.LocalTabBarVipBlackGold blackGold) {
            // The result depends only on switching being on and a config existing; the checked
            // state does not change it.
            return isSwitching && blackGold != null;
        }
    }
}

/*
 * Applies a gradient text color to a tab label from the string color arrays in the theme tab item.
 * The item comes from currentTabbarItem, and the selected or normal array is chosen by state. If
 * there is no item, or the chosen array is null, the label is left untouched.
 * Companion.hasTextColor answers whether a color exists for a given state and set of items.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.widget.TextView;

import com.veldato.maiduidui.model.ThemeConfigModel;

import app.util5.ViewStyleUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文案渲染器
 * - 更新底部文案样式：按选中/未选中从主题配置和 provider 中抽取颜色，并交给工具方法应用到 TextView
 */
public final class TextTabRender extends BottomTabRenderer {

    @NotNull
    public static final Companion Companion = new Companion();

    public TextTabRender(@NotNull Context context,
                         @NotNull TextView tvTabName,
                         @NotNull TabProvider provider,
                         @Nullable String defaultTabName,
                         @Nullable String checkedTabName) {
        super(context, tvTabName, provider, defaultTabName, checkedTabName);
    }

    /**
     * 更新底部文案样式：按选中/未选中从主题配置和 provider 中抽取颜色，并交给工具方法应用到 TextView。
     */
    @Override
    public void updateTabStyle(boolean selected) {
        String[] newColors = null;
        if (selected) {
            ThemeConfigModel.TabbarItem item = currentTabbarItem();
            if (item != null) {
                newColors = item.getSelectedTextColor();
            }
        } else {
            ThemeConfigModel.TabbarItem item = currentTabbarItem();
            if (item != null) {
                newColors = item.getNormalTextColor();
            }
        }
        if (newColors != null) {
            ViewStyleUtils.setTextGradientFromStrings(getTvTabName(), newColors);
        }
    }

    public final ThemeConfigModel.TabbarItem currentTabbarItem() {
        // When the provider reports the tab as visible and an unselected item exists, that item
        // wins. Otherwise the selected item is returned, which may be null.
        boolean defaultState = getProvider().isTabVisible();
        if (defaultState && getProvider().getUnselectedItem() != null) {
            return getProvider().getUnselectedItem();
        }
        return getProvider().getSelectedItem();
    }

    public static final class Companion {
        private Companion() {}

        public static boolean hasTextColor(boolean isChecked,
                                          @Nullable ThemeConfigModel.TabbarItem selectItem,
                                          boolean isSwitching,
                                          @Nullable ThemeConfigModel.TabbarItem unselectItem) {
            // While switching, the unselected item is preferred, with the selected item as
            // fallback. The result is true if that item has colors for the requested state.
            if (isSwitching && (unselectItem != null || selectItem != null)) {
                ThemeConfigModel.TabbarItem item = unselectItem != null ? unselectItem : selectItem;
                if (item != null) {
                    if (isChecked ? (item.getSelectedTextColor() != null)
                            : (item.getNormalTextColor() != null)) {
                        return true;
                    }
                }
            }

            // This also catches switching cases the first check missed. For example, checked and
            // switching, with an unselected item lacking selected colors, fails above, yet it
            // returns true here if selectItem has selected colors.
            if (selectItem != null) {
                return isChecked ? (selectItem.getSelectedTextColor() != null)
                        : (selectItem.getNormalTextColor() != null);
            }

            // Reached only when selectItem is null and the switching check did not succeed, for
            // instance when both items are null.
            return false;
        }
    }
}

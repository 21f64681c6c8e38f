/*
 * Resolves the colors and the background image for top tabs. When the switch is on and the chosen
 * config is valid, colors come from a theme config; otherwise they come from the tab's own model.
 * Each getter picks the black-gold config or the default config from the tab's black-gold flag. It
 * then checks the config with isUsable, checks the color string with ViewStyleUtils.isValidColor,
 * and parses the string. If any check fails, the getter falls back to the model's color. The
 * switch and both configs are plain mutable fields with setters and no synchronization.
 */
package app.account;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import app.util5.ViewStyleUtils;

import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.model.ThemeConfigModel;

import app.common.SlidingTabPagerBinder.TabItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resolver for tab colors based on config switch.
 */
public final class TabColorResolver {
    /**
     * Master switch read by isUsable. While it is false, every getter ignores both configs and
     * returns its fallback.
     */
    public boolean enabled;
    @Nullable public ThemeConfigModel.TopTab defaultTab;
    @Nullable public ThemeConfigModel.TopTab blackGoldTab;

    /**
     * Reads only defaultTab, never the black-gold config. The fallback is opaque white, not a
     * color from a tab model.
     */
    @ColorInt
    public final int getIconColor() {
        ThemeConfigModel.TopTab tab = defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getIconColor())) {
            return Color.parseColor(tab.getIconColor());
        } else {
            return Color.WHITE;
        }
    }

    /**
     * Returns the usable config's icon color when it parses. Otherwise it returns the model's
     * indicator color for the given night mode, or 0 (fully transparent) when there is no model.
     */
    @ColorInt
    public final int getIndicatorColor(@Nullable TabModel tabModel, boolean isNightMode) {
        // A null tabModel counts as not black-gold, so defaultTab is consulted.
        boolean isBlackGold = tabModel != null && tabModel.isBlackGoldColorTab();
        ThemeConfigModel.TopTab tab = isBlackGold ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getIconColor())) {
            return Color.parseColor(tab.getIconColor());
        }
        return tabModel != null ? tabModel.getIndicatorColor(isNightMode) : 0;
    }

    /**
     * Same pattern: a usable config icon color wins, then the model's MDD icon color, then 0
     * without a model.
     */
    @ColorInt
    public final int getMddIconColor(@Nullable TabModel tabModel) {
        boolean isBlackGold = tabModel != null && tabModel.isBlackGoldColorTab();
        ThemeConfigModel.TopTab tab = isBlackGold ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getIconColor())) {
            return Color.parseColor(tab.getIconColor());
        }
        return tabModel != null ? tabModel.getMddIconColor() : 0;
    }

    /**
     * Same selection as getMddIconColor. The fallback is the model's search border color.
     */
    @ColorInt
    public final int getMddBorderColor(@Nullable TabModel tabModel) {
        boolean isBlackGold = tabModel != null && tabModel.isBlackGoldColorTab();
        ThemeConfigModel.TopTab tab = isBlackGold ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getIconColor())) {
            return Color.parseColor(tab.getIconColor());
        }
        return tabModel != null ? tabModel.getMddSearchBorderColor() : 0;
    }

    /**
     * Same selection again. The fallback is the model's search text color.
     */
    @ColorInt
    public final int getMddSearchTextColor(@Nullable TabModel tabModel) {
        boolean isBlackGold = tabModel != null && tabModel.isBlackGoldColorTab();
        ThemeConfigModel.TopTab tab = isBlackGold ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getIconColor())) {
            return Color.parseColor(tab.getIconColor());
        }
        return tabModel != null ? tabModel.getMddSearchTextColor() : 0;
    }

    /**
     * Uses the config's selected text color rather than its icon color. The fallback depends on
     * night mode.
     */
    @ColorInt
    public final int getMddSelectedTextColor(@Nullable TabModel tabModel, boolean isNightMode) {
        boolean isBlackGold = tabModel != null && tabModel.isBlackGoldColorTab();
        ThemeConfigModel.TopTab tab = isBlackGold ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getSelectedTextColor())) {
            return Color.parseColor(tab.getSelectedTextColor());
        }
        return tabModel != null ? tabModel.getMddSelectedFontColor(isNightMode) : 0;
    }

    /**
     * Returns an empty string instead of null when there is no usable config or no image, so
     * callers get a non-null value.
     */
    @NotNull
    public final String getBackgroundImage(boolean isBlackGold) {
        ThemeConfigModel.TopTab tab = isBlackGold ? blackGoldTab : defaultTab;
        return tab != null && isUsable(tab) && tab.getBackgroundImage() != null ? tab.getBackgroundImage() : "";
    }

    /**
     * The TabItem is non-null, so there is no 0 default. The fallback is always the item's own
     * font color.
     */
    @ColorInt
    public final int getTabNormalTextColor(@NotNull TabItem tabSupportImage) {
        ThemeConfigModel.TopTab tab = tabSupportImage.isBlackGoldColorTab() ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getNormalTextColor())) {
            return Color.parseColor(tab.getNormalTextColor());
        }
        return tabSupportImage.getTabFontColor();
    }

    @ColorInt
    public final int getTabSelectedTextColor(@NotNull TabItem tabSupportImage, boolean isNightMode) {
        ThemeConfigModel.TopTab tab = tabSupportImage.isBlackGoldColorTab() ? blackGoldTab : defaultTab;
        if (tab != null && isUsable(tab) && ViewStyleUtils.isValidColor(tab.getSelectedTextColor())) {
            return Color.parseColor(tab.getSelectedTextColor());
        }
        return tabSupportImage.getTabSelectedFontColor(isNightMode);
    }

    /**
     * Accepts a null tab. All three conditions must hold: the switch is on, the tab is present,
     * and the config reports itself valid.
     */
    public final boolean isUsable(ThemeConfigModel.TopTab tab) {
        return enabled && tab != null && tab.isValidConfig();
    }

    @Nullable
    public final ThemeConfigModel.TopTab getBlackGoldTab() {
        return blackGoldTab;
    }

    @Nullable
    public final ThemeConfigModel.TopTab getDefaultTab() {
        return defaultTab;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setBlackGoldTab(@Nullable ThemeConfigModel.TopTab topTab) {
        blackGoldTab = topTab;
    }

    public final void setEnabled(boolean z) {
        enabled = z;
    }

    public final void setDefaultTab(@Nullable ThemeConfigModel.TopTab topTab) {
        defaultTab = topTab;
    }
}

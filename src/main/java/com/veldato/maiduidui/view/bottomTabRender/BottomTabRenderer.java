/*
 * Base for bottom tab renderers: holds the tab's label view, its TabProvider and two candidate
 * labels, and tracks a selected flag. select sets the flag, applies the subclass style through
 * updateTabStyle and then refreshes the label. deselect only clears the flag and restyles nothing.
 * When an alternative name exists, the label shown depends on login state read from UserSession.
 */
package com.veldato.maiduidui.view.bottomTabRender;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.util.UserSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BottomTabRenderer {
   /**
    * Supplies the tab's configuration; this base class reads only isEnabled from it.
    */
   public interface TabProvider {
        @Nullable
        ThemeConfigModel.TabbarItem getSelectedItem();
        @Nullable
        ThemeConfigModel.TabbarItem getUnselectedItem();
        @Nullable
        String getTabName();
        boolean isTabVisible();
        boolean isEnabled();
        @Nullable
        ThemeConfigModel.LocalTabBarVipBlackGold getVipBlackGoldConfig();
    }
    /**
     * Always the simple name of BottomTabRenderer, even in subclasses, because it uses the class
     * literal rather than getClass().
     */
    public final String tagName =  BottomTabRenderer.class.getSimpleName();

    @Nullable
    public String defaultName;

    @Nullable
    public String alternativeName;
    @NotNull
    public final Context context;
    @NotNull
    public final TabProvider provider;
    @NotNull
    public final TextView tvTabName;


    public boolean selected;

    public BottomTabRenderer(
            @NotNull Context context,
            @NotNull TextView tvTabName,
            @NotNull TabProvider provider,
            @Nullable String tabName,
            @Nullable String enableName
    ) {
        this.context = context;
        this.tvTabName = tvTabName;
        this.provider = provider;
        this.defaultName = tabName;
        this.alternativeName = enableName;
    }


    public final void select(boolean isNightMode) {
        selected = true;
        updateTabStyle(isNightMode);
        updateTabName(isNightMode);
    }

    public final void deselect() {
        selected = false;
    }

    /**
     * A null or empty alternative name always yields the default name. Otherwise logged-in users
     * see the default name and logged-out users see the alternative one.
     */
    public void updateTabName(boolean isNightMode) {
        if (TextUtils.isEmpty(alternativeName)) {
            if (tvTabName != null) {
                tvTabName.setText(defaultName);
            }
            return;
        }
        if(UserSession.isLoggedIn()){
            if (tvTabName != null) {
                tvTabName.setText(defaultName);
            }
        }else {
            if (tvTabName != null) {
                tvTabName.setText(alternativeName);
            }
        }

    }

    /**
     * Empty hook run by select before the label update; subclasses override it to restyle the tab.
     */
    public void updateTabStyle(boolean isNightMode) {

    }

    public final String getTagName() {
        return tagName;
    }

    @NotNull
    public final TabProvider getProvider() {
        return provider;
    }

    @Nullable
    public final String getDefaultName() {
        return defaultName;
    }

    @Nullable
    public final String getAlternativeName() {
        return alternativeName;
    }

    public final void setAlternativeName(@Nullable String alternativeName) {
        this.alternativeName = alternativeName;
    }

    public final void setDefaultName(@Nullable String defaultName) {
        this.defaultName = defaultName;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final TextView getTvTabName() {
        return tvTabName;
    }

    /**
     * Asks the provider on every call, so the result follows later provider changes.
     */
    public final boolean isEnabled() {
        return provider.isEnabled();
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected){
        this.selected = selected;
    }
}

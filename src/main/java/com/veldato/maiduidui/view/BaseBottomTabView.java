/*
 * Holds the state shared by bottom tab bar items: the tab entry, the checked flag, theme and
 * night/dark settings, icon name prefixes and tab names. Subclasses supply the drawing through
 * abstract methods such as setTabIcon, refreshTheme and setChecked. Most setters only store values
 * for subclasses to read when they render. hasTabImage tells a subclass whether a themed image
 * exists for the current checked state, and a checked-change listener can be registered for
 * subclasses to call.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.view.bottomTabRender.BaseTabRender;

import app.common.ThemeManager;

import ad.reward.ItemCallback;

import theme.ColorResolver;

public abstract class BaseBottomTabView extends RelativeLayout {

    public TabEntrance tab;

    public boolean checked;

    /**
     * Turning this off makes hasTabImage return false whatever the theme model holds.
     */
    public boolean themeEnabled = true;

    /**
     * 是否为vip金色主题
     * @return  true为vip金色主题
     */
    public boolean isVipGoldTheme() {
        return vipGoldTheme;
    }

    public boolean vipGoldTheme = false;

    public ThemeConfigModel.TabbarItem themeModel;

    /**
     * 是否为vip引导标签
     */
    public boolean vipEntrance = false;

    public String tabName;
    public String unLoginTabName;

    public ThemeConfigModel.LocalTabBarVipBlackGold vipGoldBlackModel;

    /**
     * Replaced together with nightNamePrefix by setNightIcon.
     */
    public String normalIconPrefix = "ic_tab_home_";
    /**
     * 暗黑模式图标前缀
     */
    public static final String NIGHT_PREFIX = "night_";

    /**
     * 暗黑模式图标名前缀
     */
    public String nightNamePrefix = null;

    public boolean hasTabImage() {
        // A themed image counts only when theming is enabled, the ThemeManager reports ready and a
        // model is set. A frame animation model is accepted without checking any image.
        boolean valid = themeEnabled && ThemeManager.getInstance().isReady() && themeModel != null;
        if (valid) {
            // 逐帧动画也为有效配置样式
            if (themeModel.isFrameAnim()) {
                return true;
            }

            String imgPre = "";
            // The image key follows the checked state, so one model can be valid when checked and
            // invalid when not, e.g. with a selected image set but an empty normal image.
            if (checked) {
                imgPre = themeModel.getSelectedImage();
            } else {
                imgPre = themeModel.getNormalImage();
            }
            return !TextUtils.isEmpty(imgPre);
        }
        return false;
    }

    public ThemeConfigModel.TabbarItem nightModel;

    public void setNightModel(ThemeConfigModel.TabbarItem nightModel) {
        this.nightModel = nightModel;
    }

    public boolean darkMode = false;

    public boolean nightMode = false;

    /**
     * 设置夜间模式，并读取当前是否为暗黑模式
     * @param nightMode
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        // Dark mode is read from the context at the moment of this call, and this class updates
        // darkMode only here.
        this.darkMode = ColorResolver.isDarkMode(getContext());
    }

    /**
     * 设置普通图标前缀和暗黑模式图标前缀
     *
     * @param normalIconPrefix 普通图标前缀
     * @param nightNamePrefix 暗黑模式图标前缀
     */
    public void setNightIcon(String normalIconPrefix, String nightNamePrefix) {
        this.normalIconPrefix = normalIconPrefix;
        this.nightNamePrefix = nightNamePrefix;
    }

    public void setNightNamePrefix(String nightNamePrefix) {
        this.nightNamePrefix = nightNamePrefix;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(BaseBottomTabView view, boolean isChecked);
    }

    public OnCheckedChangeListener checkedChangeListener;

    public BaseBottomTabView(Context context) {
        super(context);
    }

    public BaseBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置tab icon资源
     *
     * @param name     icon name
     * @param isSelect 是否时选中item
     */
    public abstract void setTabIcon(String name, boolean isSelect);

    public abstract void refreshTheme();

    public abstract void updateTabState();

    public abstract BottomAnchorAnimView getBottomAnchorAnimView();

    public abstract void setNameColor(int color);

    public void setVipEntrance(boolean vipEntrance) {
        this.vipEntrance = vipEntrance;
    }

    public abstract void showVipEntrance();

    public abstract void hideVipEntrance();

    /**
     * The base version ignores both arguments, so the callback is not invoked unless a subclass
     * overrides this.
     */
    public void setCheckedWithCallback(boolean isChecked, ItemCallback<Boolean> callback) {
        // 空实现，由子类覆写
    }

    public static void clearTabRender() {
        // Clears the cache held by BaseTabRender's companion object, which is class-level rather
        // than per view.
        BaseTabRender.Companion.clearCache();
    }

    public int getSelectTextColor() {
        // Resolved against the current context theme on each call.
        return ResourcesCompat.getColor(getResources(), R.color.color_4A4A4A,
                getContext().getTheme());
    }

    public int getUnSelectTextColor() {
        // A fixed colour that ignores the theme and night settings.
        return Color.parseColor("#8E8E93");
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public abstract void setChecked(boolean checked);

    public void setThemeModel(ThemeConfigModel.TabbarItem themeModel) {
        this.themeModel = themeModel;
    }

    public void setTab(@NonNull TabEntrance tab) {
        this.tab = tab;
    }

    public TabEntrance getTab() {
        return tab;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setUnLoginTabName(String unLoginTabName) {
        this.unLoginTabName = unLoginTabName;
    }

    /**
     * Nothing calls this on the tab bar; a tab that has a behaviour to update overrides it.
     */
    public void updateBehavior(int behavior) {
    }

    public void setVipGoldTheme(boolean vipGoldTheme) {
        this.vipGoldTheme = vipGoldTheme;
    }

    public abstract void resetTabView();
}

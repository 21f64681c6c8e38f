/*
 * Base for tab bar background strategies: a subclass implements updateBackground to paint the
 * given ImageView, and callers trigger it through refresh. Theme and entrance data are read from
 * the provider on every getter call, so each refresh sees the provider's current values rather
 * than copies held here. isVipTabSelected resolves the VIP tab flag that subclasses combine with
 * the provider's VIP mode.
 */
package app.tabbar;

import android.content.Context;
import android.widget.ImageView;

import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.view.BottomTabBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.TabManager;

/**
 * 底部导航条背景策略类
 * 负责根据当前模式（VIP/普通）更新底部栏背景显示
 */
public abstract class TabBarBackground {

    /**
     * Always the simple name of the base class, even in subclasses, because it uses the class
     * literal.
     */
    public final String tag = TabBarBackground.class.getSimpleName();

    /**
     * 底部栏背景数据提供者接口
     * 外部通过此接口提供必要的数据
     */
    public interface TabBarProvider {
        /**
         * 获取底部栏视图（用于获取高度等）
         */
        @Nullable
        BottomTabBar getTabBar();

        /**
         * 获取当前 Tab 入口数据
         */
        @Nullable
        TabEntrance getTabEntrance();

        /**
         * 获取VIP黑金主题配置
         */
        @Nullable
        ThemeConfigModel.LocalTabBarVipBlackGold getVipBlackGoldConfig();

        /**
         * 当前是否为VIP模式
         */
        boolean isVipMode();
    }

    @NotNull
    public final Context context;

    @NotNull
    public final ImageView tabBarBg;

    @NotNull
    public final TabBarProvider provider;

    /**
     * 构造方法
     * @param context Android 上下文
     * @param ivTabBarBg 底部栏背景 ImageView
     * @param provider 数据提供者
     */
    public TabBarBackground(@NotNull Context context,
                            @NotNull ImageView ivTabBarBg,
                            @NotNull TabBarProvider provider) {
        this.context = context;
        this.tabBarBg = ivTabBarBg;
        this.provider = provider;
    }

    /**
     * 刷新底部栏背景
     * 由外部调用以更新背景显示
     */
    public final void refresh() {
        // Being final, this stays the single entry point, and subclasses change behaviour only
        // through updateBackground.
        updateBackground();
    }

    /**
     * 更新底部栏背景
     * 由子类实现具体的背景更新逻辑
     */
    public abstract void updateBackground();

    /**
     * VIP 标签是否被选中
     * 本地 tab 配置与当前入口不一致时以本地配置为准
     */
    public final boolean isVipTabSelected() {
        TabEntrance entrance = getTabEntrance();
        if (entrance == null) return false;
        // A missing entrance gives false. With no local entry for this uuid, or one equal to the
        // entrance by TabEntrance.equals, the entrance's own flag is returned.
        TabEntrance localEntrance = TabManager.findEntryByUuid(entrance.getUuid());
        if (localEntrance == null) {
            return entrance.isSelectVipTab();
        } else {
            if (localEntrance.equals(entrance)) {
                return entrance.isSelectVipTab();
            } else {
                return localEntrance.isSelectVipTab();
            }
        }
    }

    // Getter 方法
    @Nullable
    public final TabEntrance getTabEntrance() {
        // May return null on any call, so callers check each result.
        return provider.getTabEntrance();
    }

    @Nullable
    public final ThemeConfigModel.LocalTabBarVipBlackGold getVipBlackGoldConfig() {
        return provider.getVipBlackGoldConfig();
    }

    @Nullable
    public final BottomTabBar getTabBar() {
        return provider.getTabBar();
    }

    @NotNull
    public final ImageView getTabBarBg() {
        return tabBarBg;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @NotNull
    public final TabBarProvider getProvider() {
        return provider;
    }

    public final String getTag() {
        return tag;
    }

}

/*
 * Renders the bottom tab row and keeps its selection and theme in step. The layout is inflated
 * into this view. Tab views are collected from the container into `tabViews`, and each is wired to
 * `onCheckedChanged`. That method unchecks the other tabs, re-skins the row when the VIP selection
 * changes, and records `currentTab`. It then forwards the event to the outer listener after a
 * delay. `BottomTabBarBuilder` rebuilds the row from a list of entrances, then selects and themes
 * it. `applyThemeToTabs` picks a cached background renderer and pushes theme and dark configs to
 * every tab. The two transition methods blend colours for a skin change with one shared
 * `ArgbEvaluator`.
 */
package com.veldato.maiduidui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.http.model.TabModel;
import com.veldato.maiduidui.model.ThemeConfigModel;
import com.veldato.maiduidui.view.bottomTabRender.CustomBottomTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import theme.ColorResolver;
import app.util5.IoExecutor;
import app.skin2.ThemeChangeListener;
import app.tabbar.TabBarBackground;
import app.tabbar.TabBarColorBackground;
import app.tabbar.TabBarImageBackground;
import app.common.ThemeManager;

/**
 * 底部tab主容器，负责tab容器渲染、换肤处理，持有所有tab和背景图
 */
public class BottomTabBar extends LinearLayout implements BaseBottomTabView.OnCheckedChangeListener, ThemeChangeListener {

    /**
     * Filled only by `bindTabViews` from the container hierarchy. `addTab` adds views to the
     * container but not to this list, so `bindTabViews` must run afterwards for new tabs to be
     * found or selected.
     */
    public List<BaseBottomTabView> tabViews = new ArrayList<>();
    /**
     * Entrance data in the order `addTab` received it; `selectTabAt`, `indexOfEntrance` and
     * `indexOfUuid` all use this order.
     */
    public List<TabEntrance> tabEntrances = new ArrayList<>();
    /**
     * UUID of the selected tab. It is written by `selectTab`, `onCheckedChanged`,
     * `applyCheckedTheme` and `build`, and read back through `findEntrance` to learn the selected
     * entrance's VIP flags.
     */
    public String currentTab;
    /**
     * Outer listener. `notifyCheckedChanged` reads it when the delayed post runs, not when the
     * click happens.
     */
    public BaseBottomTabView.OnCheckedChangeListener checkedChangeListener;

    // 背景渲染器缓存
    public Map<String/*背景渲染器名*/, TabBarBackground> backgroundCache = new HashMap<>();
    public TabBarBackground renderBackground;

    public LinearLayout tabContainer;
    public ImageView tabBarBgView;

    /**
     * Created lazily, either by the provider or by `transitionBackground`; the colour-transition
     * code returns early while it is null.
     */
    public ThemeConfigModel.LocalTabBarVipBlackGold localVipBlackGold;

    /**
     * Hash codes of tab views that have already been selected once. `onCheckedChanged` uses them
     * to choose between a 300 ms delay and an immediate notify.
     */
    public final List<Integer> checkedHashes = new ArrayList<>();

    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    public BottomTabBar(Context context) {
        super(context);
        init(null);
    }

    public BottomTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BottomTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Reuses a cached renderer when one exists. Otherwise it builds a renderer only for the colour
     * or image class. Any other class leaves `renderBackground` null and caches nothing. Nothing
     * happens until `init` has found `tabBarBgView`.
     */
    private void setRenderAdapter(Class<? extends TabBarBackground> clazz) {
        if (tabBarBgView == null) {
            return;
        }
        TabBarBackground background = backgroundCache.get(clazz.getSimpleName());
        if (background != null) {
            renderBackground = background;
            return;
        }
        // Cleared first so that an unsupported class leaves no renderer, rather than leaving the
        // previous one active.
        renderBackground = null;
        if (clazz == TabBarColorBackground.class) {
            renderBackground = new TabBarColorBackground(getContext(), tabBarBgView, tabBarProvider);
        } else if (clazz == TabBarImageBackground.class) {
            renderBackground = new TabBarImageBackground(getContext(), tabBarBgView, tabBarProvider);
        }
        if (renderBackground != null) {
            backgroundCache.put(clazz.getSimpleName(), renderBackground);
        }
    }

    public final void refreshBackground() {
        if (renderBackground != null) {
            renderBackground.refresh();
        }
    }

    /**
     * 背景渲染调用数据
     */
    public TabBarBackground.TabBarProvider tabBarProvider = new TabBarBackground.TabBarProvider() {
        @Nullable
        @Override
        public ThemeConfigModel.LocalTabBarVipBlackGold getVipBlackGoldConfig() {
            if (localVipBlackGold == null) {
                localVipBlackGold = ThemeConfigModel.createLocalVipBlackGold();
            }
            return localVipBlackGold;
        }

        @Override
        public boolean isVipMode() {
            return isVipThemeActive();
        }

        @Nullable
        @Override
        public BottomTabBar getTabBar() {
            return BottomTabBar.this;
        }

        @Nullable
        @Override
        public TabEntrance getTabEntrance() {
            // Null when no tab is selected yet or the UUID has no matching entrance.
            return findEntrance(getCurrentTab());
        }
    };

    /**
     * 初始化方法（在构造函数中调用）
     *
     * @param attrs 属性集
     */
    public final void init(AttributeSet attrs) {
        // `attachToRoot` is true, so the layout's views become children of this bar;
        // `findViewById` on the next lines depends on that.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_tab_bar, this, true);
        tabContainer = findViewById(R.id.tab_container);
        tabBarBgView = findViewById(R.id.iv_tabbar_bg);
        // Plain white until a theme renderer refreshes the background.
        tabBarBgView.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 绑定所有tab
        bindTabViews();
    }

    /**
     * 绑定所有BaseBottomTabView到列表
     */
    public final void bindTabViews() {
        // Looks the container up again in case `init` has not set it yet.
        if (tabContainer == null) {
            tabContainer = findViewById(R.id.tab_container);
        }
        tabViews.clear();
        // The list is rebuilt from scratch, so it always mirrors the container's current children.
        collectTabViews(tabContainer, tabViews);
        for (int i = 0, size = tabViews.size(); i < size; i++) {
            // Registering this bar means every tab's check change goes through `onCheckedChanged`
            // first.
            tabViews.get(i).setOnCheckedChangeListener(this);
        }
    }

    /**
     * 递归收集所有BaseBottomTabView
     */
    public final void collectTabViews(ViewGroup parent, List<BaseBottomTabView> tabViews) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Recursion stops at a tab view, so tab views nested inside another tab view are not
            // collected.
            if (child instanceof BaseBottomTabView) {
                BaseBottomTabView tabView = (BaseBottomTabView) child;
                tabViews.add(tabView);
            } else if (child instanceof ViewGroup) {
                collectTabViews((ViewGroup) child, tabViews);
            }
        }
    }

    /**
     * 获取当前选中的tab标识
     */
    public String getCurrentTab() {
        return currentTab;
    }

    /**
     * 获取tab栏原始高度
     */
    public int getOriginalHeight() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_container_height);
    }

    /**
     * 获取所有tab数量
     */
    public int getTabCount() {
        return tabViews.size();
    }

    /**
     * 获取所有tab入口信息
     */
    public List<TabEntrance> getTabEntrances() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(tabEntrances);
    }

    public final boolean isVipThemeActive() {
        return ColorResolver.isVipThemeActive(getContext());
    }

    private void notifyCheckedChanged(BaseBottomTabView tabView) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(tabView, true);
        }
    }

    public void setTabRedPoint(String uuid, String url, boolean isShowRedPoint) {
        BaseBottomTabView tabView = findTabView(uuid);
        if (tabView == null) {
            return;
        }
        TabEntrance tab = tabView.getTab();
        if (tab != null) {
            // A request to show the red point is dropped while the entrance's bubble is showing. A
            // request to hide it still goes through.
            if (tab.isBubbleShowing() && isShowRedPoint) {
                return;
            }
            tab.setRedPointShowing(isShowRedPoint);
        }
        // The icon is updated even when the view has no entrance.
        tabView.setTabIcon(url, isShowRedPoint);
    }

    public void selectTab(String uuid) {
        // `currentTab` is set even if no view matches the UUID. `setChecked` is called only when
        // the view is not already checked.
        currentTab = uuid;
        BaseBottomTabView tabView = findTabView(uuid);
        if (tabView != null && !tabView.isChecked()) {
            tabView.setChecked(true);
        }
    }

    public void selectTabAt(int index) {
        // An index equal to or greater than the number of entrances is ignored.
        if (tabEntrances != null && index < tabEntrances.size()) {
            selectTab(tabEntrances.get(index).getUuid());
        }
    }

    public void selectTabByType(int entranceType) {
        TabEntrance entrance = null;

        // The first entrance with the type wins; a match whose UUID is null selects nothing.
        for (TabEntrance item : tabEntrances) {
            if (item.getEntranceType() == entranceType) {
                entrance = item;
                break;
            }
        }

        if (entrance != null && entrance.getUuid() != null) {
            selectTab(entrance.getUuid());
        }
    }

    public void updateAllTabStates() {
        if (tabViews == null || tabViews.isEmpty()) {
            return;
        }
        for (BaseBottomTabView tabView : tabViews) {
            tabView.updateTabState();
        }
    }

    public void showAllVipEntrances() {
        if (tabViews == null || tabViews.isEmpty()) {
            return;
        }
        for (BaseBottomTabView tabView : tabViews) {
            tabView.showVipEntrance();
        }
    }

    /**
     * The background renderer is chosen by theme readiness: colour when `ThemeManager` is not
     * ready, image when it is. With `shouldUpdate` false, only the background changes. The return
     * value is true only when a current config was obtained. For example, a ready manager whose
     * current config is null still switches to the image renderer but returns false.
     */
    public boolean applyThemeToTabs(boolean shouldUpdate, boolean isVipMode) {
        ThemeConfigModel themeConfig = null;
        if (!ThemeManager.getInstance().isReady()) {
            setRenderAdapter(TabBarColorBackground.class);
            refreshBackground();
        } else {
            themeConfig = ThemeManager.getCurrentConfig();
            setRenderAdapter(TabBarImageBackground.class);
            refreshBackground();
        }

        boolean isVipSelected = false;
        // `isVipSelected` can be true only when VIP mode is requested and the selected entrance is
        // a VIP-select tab.
        if (isVipMode) {
            TabEntrance currentEntrance = findEntrance(getCurrentTab());
            if (currentEntrance != null) {
                isVipSelected = currentEntrance.isSelectVipTab();
            }
        }
        if (shouldUpdate) {
            for (BaseBottomTabView tabView : tabViews) {
                if (isVipMode) {
                    tabView.setVipGoldTheme(isVipSelected);
                }
                tabView.setNightMode(isVipMode);
                String uuid = tabView.getTab().getUuid();
                tabView.setThemeModel(ThemeManager.findTabbarItem(themeConfig, uuid));
                // The night model always comes from the dark config, whatever the mode.
                // `themeConfig` is null here when the manager was not ready.
                tabView.setNightModel(ThemeManager.findTabbarItem(ThemeManager.getDarkConfig(), uuid));
                tabView.resetTabView();
            }
        }
        return themeConfig != null;
    }

    /**
     * 主题切换时的过渡效果
     * 从fromModel过渡到toModel，使用给定的过渡比例
     *
     * @param fraction    当前过渡比例 (0.0 到 1.0)
     * @param fromModel   起始TabModel
     * @param toModel     目标TabModel
     * @param isStartSkin 是否开始换肤
     */
    public void transitionBackground(float fraction, TabModel fromModel, TabModel toModel, boolean isStartSkin) {
        if (localVipBlackGold == null) {
            localVipBlackGold = ThemeConfigModel.createLocalVipBlackGold();
        }
        transitionTabColors(fraction, fromModel, toModel, isStartSkin);
        if (hasBackgroundImage()) {
            // 有背景图片时，需要特殊处理
            // 判断是否需要恢复到初始皮肤：从黑金切换到非黑金，或者从非黑金切换到黑金
            boolean fromIsBlackGold = (fromModel != null && fromModel.getIsBlackGoldColor() == 1) || TabModel.isNightStyle();
            boolean toIsBlackGold = toModel.getIsBlackGoldColor() == 1 || TabModel.isNightStyle();
            boolean shouldResetToOriginal = (fromIsBlackGold != toIsBlackGold);
            if (shouldResetToOriginal) {
                // 黑金状态变化时，恢复到初始皮肤
                applyThemeToTabs(false, false);
            }
            return;
        }
        int fromColor;
        int toColor;
        boolean isFromBlackGold = fromModel != null && fromModel.getIsBlackGoldColor() == 1;
        boolean isToBlackGold = toModel.getIsBlackGoldColor() == 1;
        boolean isFromNight = TabModel.isNightStyle();
        boolean isToNight = TabModel.isNightStyle();
        // 计算起始颜色：如果fromModel是黑金或night，显示黑金；否则显示白色
        if (isFromBlackGold || isFromNight) {
            fromColor = localVipBlackGold.getTabBarBgColor(); 
        } else {
            fromColor = Color.WHITE;
        }
        if (isToBlackGold || isToNight) {
            toColor = (localVipBlackGold.getTabBarBgColor());
        } else {
            toColor = Color.WHITE;
        }
        int currentColor = (int) colorEvaluator.evaluate(fraction, fromColor, toColor);
        // Clears any image so that the blended background colour is visible.
        tabBarBgView.setImageResource(0);
        tabBarBgView.setBackgroundColor(currentColor);
    }

    /**
     * 平滑过渡底部导航栏色值
     * 使用ArgbEvaluator实现过渡效果
     */
    public final void transitionTabColors(float fraction, TabModel fromModel, TabModel toModel, boolean isStartSkin) {
        if (tabViews == null || tabViews.isEmpty()) {
            return;
        }
        if (fromModel == null || localVipBlackGold == null) {
            return;
        }

        // 直接判断是否需要直接切换（黑金与素色/夜模式之间的切换）
        boolean fromIsBlackGold = fromModel.getIsBlackGoldColor() == 1 || TabModel.isNightStyle();
        boolean toIsBlackGold = toModel.getIsBlackGoldColor() == 1 || TabModel.isNightStyle();
        boolean shouldDirectSwitch = (fromIsBlackGold != toIsBlackGold);

        if (isStartSkin && shouldDirectSwitch) {
            // 开始换肤且黑金状态变化时直接切换，不做过渡
            boolean isBlackGold = fromModel.getIsBlackGoldColor() == 1;
            for (BaseBottomTabView tabView : tabViews) {
                tabView.setVipGoldTheme(isBlackGold);
                tabView.setVipEntrance(isBlackGold);
                tabView.hideVipEntrance();
                tabView.updateTabState();
            }
            return;
        }
        // 定义起始和目标颜色
        int fromColor;
        int toColor;
        // 计算起始和结束颜色，使用ArgbEvaluator确保平滑过渡
        for (BaseBottomTabView tabView : tabViews) {
            // 安全地获取tab名称
            String tabName = null;
            if (tabView.getTab() != null) {
                tabName = tabView.getTab().getUuid();
            }
            if (tabView.isChecked() || shouldDirectSwitch) {
                int selectTextColor;
                if (tabView.isChecked()) {
                    selectTextColor = tabView.getSelectTextColor();
                } else {
                    // Unchecked tabs reach here only when the state flips, and they blend from
                    // their unselected colour.
                    selectTextColor = tabView.getUnSelectTextColor();
                }
                fromColor = CustomBottomTabView.resolveTabTextColor(tabView.isChecked(), tabName, fromModel, localVipBlackGold, selectTextColor);
                toColor = CustomBottomTabView.resolveTabTextColor(tabView.isChecked(), tabName, toModel, localVipBlackGold, selectTextColor);
                // 使用ArgbEvaluator计算过渡颜色
                int currentColor = (int) colorEvaluator.evaluate(fraction, fromColor, toColor);
                tabView.setNameColor(currentColor);
            }
        }
    }

    public void setOnCheckedChangeListener(BaseBottomTabView.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    public void onCheckedChanged(BaseBottomTabView tabView, boolean isChecked) {
        // Unchecks are ignored; only the newly checked tab drives the update.
        if (!isChecked) {
            return;
        }
        // 取消其他tab的选中状态
        for (BaseBottomTabView targetView : tabViews) {
            if (targetView != tabView) {
                // Keeps a single tab checked across the row.
                targetView.setChecked(false);
            }
        }
        // VIP换肤处理：根据选中和未选中状态的tab动态调整皮肤
        applyCheckedTheme(tabView);
        if (tabView.getTab() != null) {
            currentTab = tabView.getTab().getUuid();
        }
        // 获取当前 Item 的唯一标识
        int currentHash = tabView.hashCode();
        // 判断延时时间
        // 如果 checkedHashes 里有这个 hash 的点击记录，说明不是第一次，延时设为0（立即执行）
        // 如果 checkedHashes 里没有，说明是首次切换，延时设为 300ms
        int delay = 0;
        // For example, the first selection of a given tab view waits 300 ms; selecting that same
        // view again notifies with delay 0 until `clearCheckedHashes` runs.
        if (!checkedHashes.contains(currentHash)) {
            delay = 300;
            checkedHashes.add(currentHash);
        }
        IoExecutor.getInstance().postToMainDelayed(() -> {
            // Always reports `isChecked` as true to the outer listener.
            notifyCheckedChanged(tabView);
        }, delay);
    }

    public void clearCheckedHashes() {
        checkedHashes.clear();
    }

    /**
     * 应用选中状态换肤
     *
     * @param tabView 当前选中的tab
     * @return true 表示应用了选中状态换肤，false 表示未应用（保持原色）
     */
    public final boolean applyCheckedTheme(BaseBottomTabView tabView) {
        TabEntrance currentTabEntrance = findEntrance(currentTab);
        TabEntrance newTabEntrance = null;
        if (tabView.getTab() != null) {
            newTabEntrance = findEntrance(tabView.getTab().getUuid());
        }
        // 检查是否有VIP tab相关操作
        boolean hasCurrentVipTab = currentTabEntrance != null && currentTabEntrance.isSelectVipTab();
        boolean hasNewVipTab = newTabEntrance != null && newTabEntrance.isSelectVipTab();
        boolean shouldApplySelectedTheme = hasCurrentVipTab || hasNewVipTab;
        // 更新当前tab
        if (tabView.getTab() != null) {
            currentTab = tabView.getTab().getUuid();
        }
        // 只有选中VIP tab或从VIP tab切换出来时才应用皮肤
        if (shouldApplySelectedTheme) {
            // 先刷新背景
            applyThemeToTabs(false, false);
            boolean newTabIsVipGold = false;
            boolean newTabIsVipEntrance = false;
            if (tabView.getTab() != null) {
                newTabIsVipGold = tabView.getTab().isSelectVipTab();
                newTabIsVipEntrance = tabView.getTab().isVipEntrance();
            }
            // 按当前tab的VIP状态设置所有tab
            for (BaseBottomTabView tab : tabViews) {
                tab.setVipGoldTheme(newTabIsVipGold);
                tab.setVipEntrance(newTabIsVipEntrance);
                tab.hideVipEntrance();
                // The checked tab gets a full theme refresh; the others only recompute their
                // state.
                if (tab.isChecked()) {
                    tab.refreshTheme();
                } else {
                    tab.updateTabState();
                }
            }
        }
        return shouldApplySelectedTheme;
    }

    /**
     * 添加tab
     */
    public final void addTab(TabEntrance entrance, @Nullable BaseBottomTabView cacheView) {
        if (entrance == null) {
            return;
        }
        tabEntrances.add(entrance);
        BaseBottomTabView tabView = cacheView;
        if (tabView == null) {
            tabView = new CustomBottomTabView(getContext());
            tabView.setTab(entrance);
            tabView.setTabName(entrance.getName());
            // 根据入口类型设置对应的夜间状态图标
            int entranceType = entrance.getEntranceType();
            // Each entrance type picks an icon prefix; unknown types fall back to the same prefix
            // as type 1. Type 3 passes a null night suffix. Type -100 also gets a not-logged-in
            // name from a string resource.
            switch (entranceType) {
                case -100:
                    String placeholderLoginText = getContext().getString(R.string.page_empty_placeholder_login);
                    tabView.setUnLoginTabName(placeholderLoginText);
                    tabView.setNightIcon("ic_tab_mine_", "night_");
                    break;
                case 0:
                    tabView.setNightIcon("ic_tab_home_", "night_");
                    break;
                case 1:
                    tabView.setNightIcon("ic_tab_md_", "night_");
                    break;
                case 2:
                    tabView.setNightIcon("ic_tab_vip_", "night_");
                    break;
                case 3:
                    tabView.setNightIcon("ic_tab_live_", null);
                    break;
                case 4:
                    tabView.setNightIcon("ic_tab_variety_", "night_");
                    break;
                default:
                    tabView.setNightIcon("ic_tab_md_", "night_");
                    break;
            }
        }
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Every tab added here gets the same weight of 1, so they share the container's space
        // equally.
        tabParams.weight = 1.0f;

        tabContainer.addView(tabView, tabParams);
    }

    /**
     * 清空所有tab
     */
    public void clearTabs() {
        // Removing through the iterator keeps the list and the container in step without a
        // concurrent-modification error while looping.
        Iterator<BaseBottomTabView> iterator = tabViews.iterator();
        while (iterator.hasNext()) {
            BaseBottomTabView tabView = iterator.next();
            tabContainer.removeView(tabView);
            iterator.remove();
        }
        tabEntrances.clear();
    }

    /**
     * 获取指定UUID的tab
     */
    public BaseBottomTabView findTabView(String uuid) {
        // Returns the first view whose entrance UUID equals `uuid`. A null `uuid` or no match
        // returns null, and views without an entrance are skipped.
        for (BaseBottomTabView tabView : tabViews) {
            if (tabView.getTab() == null) {
                continue;
            }
            if (uuid != null && uuid.equals(tabView.getTab().getUuid())) {
                return tabView;
            }
        }
        return null;
    }

    public int indexOfEntrance(TabEntrance entrance) {
        for (int i = 0, size = tabEntrances.size(); i < size; i++) {
            TabEntrance tabEntrance = tabEntrances.get(i);
            // Matching is delegated to `TabEntrance.equals`, and the method returns -1 when
            // nothing matches.
            if (TabEntrance.equals(entrance, tabEntrance)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfUuid(String uuid) {
        for (int i = 0, size = tabEntrances.size(); i < size; i++) {
            TabEntrance tabEntrance = tabEntrances.get(i);
            if (tabEntrance == null) {
                continue;
            }
            // Null entrances are skipped; a null `uuid` never matches, so it returns -1.
            if (uuid != null && uuid.equals(tabEntrance.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public TabEntrance findEntranceByType(int entranceType) {
        for (TabEntrance entrance : tabEntrances) {
            // The first entrance of the type wins; null means no entrance has it.
            if (entrance.getEntranceType() == entranceType) {
                return entrance;
            }
        }
        return null;
    }

    /**
     * 查找指定UUID的tab入口信息
     */
    public TabEntrance findEntrance(String uuid) {
        for (TabEntrance tab : tabEntrances) {
            if (uuid != null && uuid.equals(tab.getUuid())) {
                return tab;
            }
        }
        return null;
    }

    /**
     * 当前主题是否配置了tab栏背景图
     */
    public final boolean hasBackgroundImage() {
        // True only when the manager is ready, a current config exists, it has tab-bar settings,
        // and those settings name a non-empty background image.
        if (!ThemeManager.getInstance().isReady()) {
            return false;
        }
        ThemeConfigModel themeConfig = ThemeManager.getCurrentConfig();
        if (themeConfig == null) {
            return false;
        }
        return themeConfig.getTabBar() != null && !TextUtils.isEmpty(themeConfig.getTabBar().getBackgroundImage());
    }

    /**
     * 应用换肤逻辑
     */
    private void applyThemeAfterChange() {
        // Unlike `build`, which passes false, this requests both the per-tab update and VIP mode.
        applyThemeToTabs(true, true);
    }

    public BottomTabBarBuilder newBuilder() {
        return new BottomTabBarBuilder();
    }

    @Override
    public void onThemeUpdate() {
        // Deferred by 100 ms on this view's handler, so the theme is applied after the current
        // frame's work.
        postDelayed(this::applyThemeAfterChange, 100);
    }

    /**
     * Collects entrances and an optional default UUID, then `build` replaces the container's tab
     * views with ones for these entrances.
     */
    public class BottomTabBarBuilder {
        public List<TabEntrance> entrances = new ArrayList<>();
        public String selectedUuid;

        public BottomTabBarBuilder add(TabEntrance entrance) {
            return addEntrance(entrance, false);
        }

        /**
         * Skips the null check and the default selection; a null added here is later dropped by
         * `addTab`.
         */
        public BottomTabBarBuilder addRaw(TabEntrance entrance) {
            entrances.add(entrance);
            return this;
        }

        public BottomTabBarBuilder addEntrance(TabEntrance entrance, boolean isDefaultSelect) {
            if (entrance == null) {
                return this;
            }
            entrances.add(entrance);
            if (isDefaultSelect) {
                // A later call with `isDefaultSelect` true overrides an earlier one.
                selectedUuid = entrance.getUuid();
            }
            return this;
        }

        public void build() {
            Map<String, BaseBottomTabView> cacheMaps = new HashMap<String, BaseBottomTabView>();
            for (BaseBottomTabView baseBottomTabView : tabViews) {
                if (baseBottomTabView.getTab() == null || baseBottomTabView.getTab().getUuid() == null) {
                    continue;
                }
                cacheMaps.put(baseBottomTabView.getTab().getUuid(), baseBottomTabView);
            }
            // `tabViews` still holds the old views until `bindTabViews` below rebuilds it from the
            // container.
            tabContainer.removeAllViews();
            for (TabEntrance entrance : entrances) {
                addTab(entrance, cacheMaps.get(entrance));
            }
            if (!entrances.isEmpty()) {
                bindTabViews();
                if (selectedUuid == null) {
                    // The default order is: an explicit default UUID, then the current tab, then
                    // the first entrance. For example, with no default and `currentTab` "a", "a"
                    // stays selected; on a first build it is the first entrance's UUID.
                    selectedUuid = currentTab == null ? entrances.get(0).getUuid() : currentTab;
                }
                currentTab = selectedUuid;
                selectTab(selectedUuid);
            }
            try {
                // Exceptions are printed and swallowed, so the `resetTabView` loop below still
                // runs.
                applyThemeToTabs(true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0, size = tabViews.size(); i < size; i++) {
                tabViews.get(i).resetTabView();
            }
        }
    }

    /**
     * 查找Vip入口
     */
    @Nullable
    public BaseBottomTabView getVipEntrance() {
        // Returns the first tab whose entrance type is 2, or null.
        for (BaseBottomTabView tabView : tabViews) {
            if (tabView.getTab() == null) {
                continue;
            }
            if (tabView.getTab().getEntranceType() == 2) {
                return tabView;
            }
        }
        return null;
    }

    /**
     * 查找包含在直播入口内的更多锚点
     */
    @Nullable
    public BottomAnchorAnimView getMoreAnchorsAnimViewInLiveEntrance() {
        // Returns the anchor view of the first tab whose entrance type is 3, or null.
        for (BaseBottomTabView tabView : tabViews) {
            if (tabView.getTab() == null) {
                continue;
            }
            if (tabView.getTab().getEntranceType() == 3) {
                return tabView.getBottomAnchorAnimView();
            }
        }
        return null;
    }
}

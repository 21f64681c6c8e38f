/*
 * Lays out episode-panel tabs as a horizontally scrolling row of text views and tracks which one
 * is selected. tabItems and the children of the lazily created tabContainer stay parallel by
 * index. addTab appends to both; setTabs either rebinds titles in place or clears both and
 * rebuilds; refreshTabStyles restyles each child by comparing its index with selectedPosition. Tab
 * taps go to the listener with the item looked up at tap time, then to click tracking. The static
 * createTabItems turns models into items that start with a fixed main tab.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.MultiEpisodeTabItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分集面板 Tab 列表容器，负责渲染与样式更新。
 */
public class MultiEpisodeTabViewGroup extends HorizontalScrollView {

    @NotNull
    public static final Companion Companion = new Companion();

    public interface OnTabItemClickListener {
        void onTabItemClick(@NotNull MultiEpisodeTabItem item, int position);
    }

    /**
     * Index i holds the item shown by child i of tabContainer; onTabViewClick and getSelectedItem
     * depend on that pairing.
     */
    @NotNull
    public final ArrayList<MultiEpisodeTabItem> tabItems = new ArrayList<>();

    /**
     * Index into tabItems, reset to 0 every time setTabs runs.
     */
    public int selectedPosition;

    /**
     * Read only inside updateTabStyle; changing it does not restyle existing tabs until
     * refreshTabStyles or addTab runs.
     */
    public boolean onlyDarkStyle;

    @Nullable
    public OnTabItemClickListener onTabItemClickListener;

    @Nullable
    public LinearLayout tabContainer;

    public MultiEpisodeTabViewGroup(@NotNull Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public MultiEpisodeTabViewGroup(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public MultiEpisodeTabViewGroup(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
    }

    @NotNull
    @JvmStatic
    public static final List<MultiEpisodeTabItem> createTabItems(
            @NotNull Context context,
            @NotNull List<MultiEpisodeTabModel> tabs
    ) {
        // Static entry point that delegates to Companion.buildTabItems.
        return Companion.buildTabItems(context, tabs);
    }

    public final boolean isOnlyDarkStyle() {
        return onlyDarkStyle;
    }

    public final void setOnlyDarkStyle(boolean onlyDarkStyle) {
        this.onlyDarkStyle = onlyDarkStyle;
    }

    /**
     * Example: with three current tabs, a new list of three keeps the same views, replaces the
     * items and titles, and selects index 0; a list of two or four clears everything and rebuilds.
     * An empty list always takes the rebuild path and leaves no tabs, so getSelectedItem then
     * returns null.
     */
    public final void setTabs(@NotNull List<MultiEpisodeTabItem> newTabs) {
        // 数量相同时原地更新标题，否则重建全部 Tab
        boolean canBindDirectly = !newTabs.isEmpty() && newTabs.size() == tabItems.size();
        if (canBindDirectly) {
            if (tabContainer == null) {
                return;
            }
            int index = 0;
            for (MultiEpisodeTabItem tabItem : newTabs) {
                int currentIndex = index++;
                // Click lambdas captured only the index, so replacing the item here makes later
                // taps on this view report the new item.
                tabItems.set(currentIndex, tabItem);
                if (tabContainer.getChildAt(currentIndex) instanceof TextView) {
                    TextView tabView = (TextView) tabContainer.getChildAt(currentIndex);
                    if (tabView != null) {
                        tabView.setText(tabItem.getTitle());
                    }
                }
            }
            // Selection resets to the first tab even when the titles are unchanged.
            selectedPosition = 0;
            refreshTabStyles();
            return;
        }

        // Items and views are cleared together so that the next index in addTab starts at 0 for
        // both.
        tabItems.clear();
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }
        selectedPosition = 0;
        for (MultiEpisodeTabItem tabItem : newTabs) {
            addTab(tabItem);
        }
    }

    // Tab 点击：回调监听并上报点击事件
    @SensorsDataInstrumented
    public static final void onTabViewClick(MultiEpisodeTabViewGroup group, int position, View view) {
        if (group.onTabItemClickListener != null) {
            group.onTabItemClickListener.onTabItemClick(group.tabItems.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Selected tab: gradient border background and the skin's selected text color. Other tabs:
     * transparent fill, a stroke of width 1 in translucent gray and 16dp corners. A new drawable
     * is built on every call.
     */
    public void updateTabStyle(@NotNull TextView textView, int position) {
        if (position == selectedPosition) {
            MddGradientBorderDrawable selectedBg = new MddGradientBorderDrawable(
                    DisplayUtils.dpToPx(getContext(), 1),
                    DisplayUtils.dpToPx(getContext(), 30),
                    Color.parseColor("#FF7DCEFF"),
                    Color.parseColor("#FF00A9FF")
            );
            DrawableUtils.applyBackground(textView, selectedBg);
            SkinPage.Companion.setTextColorRes(textView, R.color.def_sliding_cursor_select_color);
        } else {
            Drawable selectedBg = new DrawableUtils.DrawableBuilder(getContext())
                    .setColors(Color.TRANSPARENT)
                    .setStrokeColor(Color.parseColor("#99DCDFE6"))
                    .setStrokeWidth(1f)
                    .setCornerRadiusDp(16f).build();
            DrawableUtils.applyBackground(textView,
                    selectedBg
            );
            // In dark-only mode the skin's text color handling is called with 0 first, then a
            // fixed translucent white is set last, so that color is what this method leaves on the
            // view.
            if (onlyDarkStyle) {
                SkinPage skinPage = SkinPage.Companion.fromView(textView);
                if (skinPage != null) {
                    skinPage.applyTextColorSkin(textView, 0);
                }
                textView.setTextColor(Color.parseColor("#A6FFFFFF"));
            } else {
                SkinPage.Companion.setTextColorRes(textView, R.color.biz_vod_multi_episode_title_def_color);
            }
        }
    }

    public final void addTab(@NotNull MultiEpisodeTabItem item) {
        // The new tab's position equals the item count before the add; for example, the fourth tab
        // gets index 3, which matches its child index in the container.
        int index = tabItems.size();
        tabItems.add(item);

        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setIncludeFontPadding(false);
        tab.setSingleLine(true);
        tab.setTextSize(12);
        tab.setMinHeight(DisplayUtils.dpToPx(tab.getContext(), 24));
        tab.setPadding(
                DisplayUtils.dpToPx(tab.getContext(), 12),
                0,
                DisplayUtils.dpToPx(tab.getContext(), 12),
                0
        );
        tab.setText(item.getTitle());
        // Captures the fixed index rather than the item, so a tap always reports whatever tabItems
        // holds at that position.
        tab.setOnClickListener(view -> onTabViewClick(this, index, view));
        tab.setFocusable(false);
        // Styled at once against the current selectedPosition; after setTabs resets it to 0, the
        // first tab comes out selected.
        updateTabStyle(tab, index);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Only the first tab gets a 15dp left margin; every tab gets 8dp on its right.
        if (index == 0) {
            lp.leftMargin = DisplayUtils.dpToPx(getContext(), 15);
        }
        lp.rightMargin = DisplayUtils.dpToPx(getContext(), 8);
        getOrCreateTabContainer().addView(tab, lp);
    }

    /**
     * Built once and then reused, so the scroll view only ever gets this one child; its
     * wrap-content width lets a long tab row scroll horizontally.
     */
    public final LinearLayout getOrCreateTabContainer() {
        LinearLayout layout = tabContainer;
        if (layout == null) {
            layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            tabContainer = layout;
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            addView(layout, lp);
        }
        return layout;
    }

    /**
     * Restyles by child index, so the selection shows correctly only while the children stay in
     * the same order as tabItems.
     */
    public final void refreshTabStyles() {
        if (tabContainer == null) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                updateTabStyle((TextView) child, i);
            }
        }
    }

    public final void setOnTabItemClickListener(@Nullable OnTabItemClickListener listener) {
        this.onTabItemClickListener = listener;
    }

    /**
     * Ignores the current position and anything outside 0 to size minus 1; with three tabs, 3 or
     * -1 changes nothing. Tab taps do not call this, so the listener must call it if the selection
     * should follow a tap.
     */
    public final void setSelectedPosition(int position) {
        if (position == selectedPosition || position < 0 || position >= tabItems.size()) {
            return;
        }
        selectedPosition = position;
        refreshTabStyles();
    }

    @Nullable
    public final OnTabItemClickListener getOnTabItemClickListener() {
        return onTabItemClickListener;
    }

    @Nullable
    public final MultiEpisodeTabItem getSelectedItem() {
        // Returns null when there are no tabs or when selectedPosition is out of range.
        return CollectionsKt.getOrNull(this.tabItems, this.selectedPosition);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Always starts with a main tab of id 0, titled from the multi_episode_tab_main string and
         * flagged true, then appends one item flagged false for each model with a non-empty name,
         * in model order. Example: models named A (id 5), empty (id 6) and B (id 7) give main 0, A
         * 5, B 7. The result is never empty.
         */
        @JvmStatic
        @NotNull
        public final List<MultiEpisodeTabItem> buildTabItems(
                @NotNull Context context,
                @NotNull List<MultiEpisodeTabModel> tabs
        ) {
            ArrayList<MultiEpisodeTabItem> items = new ArrayList<>();
            String mainTitle = context.getString(R.string.multi_episode_tab_main);
            items.add(new MultiEpisodeTabItem(0L, mainTitle, true));
            // 跳过没有名称的 Tab
            for (MultiEpisodeTabModel model : tabs) {
                if (!TextUtils.isEmpty(model.getTabName())) {
                    String title = model.getTabName();
                    if (title == null) {
                        title = "";
                    }

                    items.add(new MultiEpisodeTabItem(model.getId(), title, false));
                }
            }

            return items;
        }

    }
}

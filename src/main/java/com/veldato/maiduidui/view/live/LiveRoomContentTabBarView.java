/*
 * Builds a horizontally scrolling bar of up to three text tabs for the live room, each with a
 * stacked gradient indicator under its title. setTabs rebuilds the bar from a list, adding one
 * item per unique id through addTabItem, then calls updateTabSelection. tabViews maps each id to
 * its views in on-screen order and is the state both steps share. Selection swaps each title
 * between the regular and medium typefaces, shows only the chosen tab's indicator, and posts a
 * scroll that brings the chosen tab into the visible width. A tab click only reports its id to the
 * caller's callback, so the caller must call updateTabSelection to move the highlight.
 */
package com.veldato.maiduidui.view.live;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 直播间内容 TAB 栏。
 */
public final class LiveRoomContentTabBarView extends FrameLayout {

    public LiveRoomContentTabBarView(@NonNull Context context) {
        this(context, null, 0);
    }

    public LiveRoomContentTabBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Nests tabContainer inside scrollView inside this frame. The container wraps its content
     * width, so the scroll view can scroll once the tabs are wider than the bar. It also takes the
     * full scroll view height, so items sized MATCH_PARENT resolve to the 40dp bar height.
     */
    public LiveRoomContentTabBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.TOP);
        tabContainer.setPadding(dpToPx(TAB_BAR_PADDING_DP), 0, dpToPx(TAB_BAR_PADDING_END_DP), 0);

        scrollView = new HorizontalScrollView(context);
        // With fillViewport off, tabs keep their measured widths instead of being stretched to
        // fill a wide bar.
        scrollView.setFillViewport(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.setClipToPadding(false);
        scrollView.addView(tabContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        setClipChildren(false);
        setClipToPadding(false);
        addView(scrollView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(TAB_BAR_HEIGHT_DP)
        ) {{
            // The anonymous LayoutParams subclass only sets a 4dp top margin inline, so the 40dp
            // scroll view sits 4dp below this view's top edge.
            topMargin = dpToPx(4);
        }});
    }

    public final void setTabs(
            @NonNull List<TabItem> tabs,
            @NonNull String selectedTabId,
            @NonNull Function1<? super String, Unit> onTabClick
    ) {
        // Clears both the child views and the id map first, so no holder from a previous call
        // survives and indexes restart at zero.
        tabContainer.removeAllViews();
        tabViews.clear();
        int tabCount = 0;
        Set<String> uniqueIds = new HashSet<>();
        List<TabItem> dedupedTabs = new ArrayList<>();
        // Keeps the first item for each id and drops later repeats, judged by id alone. For
        // example, ids a, b, a, c, d become a, b, c, d before the cap below is applied.
        for (TabItem tab : tabs) {
            if (uniqueIds.add(tab.getTabId())) {
                dedupedTabs.add(tab);
            }
        }
        // Caps the list at MAX_TAB_COUNT, so a, b, c, d shows only a, b and c. tabCount gives
        // addTabItem a zero-based index, which it uses to decide spacing.
        for (TabItem tab : CollectionsKt.take(dedupedTabs, MAX_TAB_COUNT)) {
            addTabItem(tabCount, tab, onTabClick);
            tabCount++;
        }
        // If selectedTabId matches none of the added ids, every indicator is hidden, every title
        // stays regular, and no scroll happens.
        updateTabSelection(selectedTabId);
    }

    public final void addTabItem(
            int index,
            @NonNull TabItem tab,
            @NonNull Function1<? super String, Unit> onTabClick
    ) {
        // Each title starts in the regular typeface; updateTabSelection later switches the
        // selected one to medium.
        TextView titleView = new TextView(getContext());
        titleView.setText(tab.getDisplayTitle());
        titleView.setGravity(Gravity.CENTER);
        titleView.setIncludeFontPadding(false);
        titleView.setSingleLine(true);
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.biz_alpha_90_ffffff));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
        titleView.setTypeface(regularTypeface);

        // indicator：多段渐变色条
        View indicatorView = createIndicatorLayout();

        // Measured once here, so the width stays fixed however often the selection later changes
        // the typeface.
        int tabWidth = measureTabWidth(titleView, tab.getDisplayTitle());

        FrameLayout itemLayout = new FrameLayout(getContext());
        // The tag carries the tab id on the item view itself, alongside the tabViews entry.
        itemLayout.setTag(tab.getTabId());
        itemLayout.setClickable(true);
        itemLayout.setFocusable(true);
        itemLayout.setContentDescription(tab.getDisplayTitle());

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(TAB_ITEM_HEIGHT_DP)
        );
        titleParams.topMargin = dpToPx(TAB_TITLE_TOP_MARGIN_DP);
        itemLayout.addView(titleView, titleParams);

        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                dpToPx(INDICATOR_MIN_WIDTH_DP),
                dpToPx(INDICATOR_HEIGHT_DP)
        );
        // Item geometry: the title covers 7dp to 32dp from the item top (7 + 25), and the
        // indicator covers 34dp to 37dp (34 + 3), so both fit inside the 40dp bar.
        indicatorParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        indicatorParams.topMargin = dpToPx(INDICATOR_TOP_MARGIN_DP);
        itemLayout.addView(indicatorView, indicatorParams);

        // The callback runs before the click is tracked; neither call changes the highlighted tab.
        itemLayout.setOnClickListener(v -> {
            onTabClick.invoke(tab.getTabId());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                tabWidth,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Only items after the first get a 20dp start margin, so the gap appears between tabs and
        // never before the first one.
        if (index > 0) {
            itemParams.setMarginStart(dpToPx(TAB_SPACING_DP));
        }
        tabContainer.addView(itemLayout, itemParams);
        // If addTabItem is called directly with an id already present, put replaces that id's
        // holder, while the earlier item view stays in tabContainer.
        tabViews.put(tab.getTabId(), new TabViewHolder(itemLayout, titleView, indicatorView));
    }

    /**
     * Adds one 13dp by 3dp rounded gradient bar to layout, shifted dxDp from the start and faded
     * to the given alpha. The end color is passed first in the color array.
     */
    public final void addGradientSegment(@NonNull FrameLayout layout, int dxDp, float alpha, int startColor, int endColor) {
        View seg = new View(layout.getContext());
        seg.setAlpha(alpha);
        seg.setBackground(DrawableUtils.roundedGradientRect(
                seg.getContext(),
                new int[]{endColor, startColor},
                INDICATOR_CORNER_RADIUS,
                GradientDrawable.Orientation.TR_BL
        ));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                dpToPx(INDICATOR_SEGMENT_WIDTH_DP),
                dpToPx(INDICATOR_HEIGHT_DP)
        );
        params.setMarginStart(dpToPx(dxDp));
        layout.addView(seg, params);
    }

    /**
     * Stacks three segments at offsets 0, 2 and 4dp. Each is 13dp wide, so the last one ends at 4
     * + 13 = 17dp, which matches the INDICATOR_MIN_WIDTH_DP width addTabItem gives this layout.
     */
    public final FrameLayout createIndicatorLayout() {
        int colorStart = ContextCompat.getColor(getContext(), R.color.live_room_tab_indicator_start);
        int colorEnd = ContextCompat.getColor(getContext(), R.color.live_room_tab_indicator_end);
        FrameLayout indicator = new FrameLayout(getContext());
        // 3 段错开叠加，透明度依次降低
        addGradientSegment(indicator, 0, 1f,     colorStart,
                colorEnd);
        addGradientSegment(indicator, 2, 0.5f,   colorStart,
                colorEnd);
        addGradientSegment(indicator, 4, 0.3f,   colorStart,
                colorEnd);
        return indicator;
    }

    /**
     * Walks every holder, so exactly one tab is marked selected when the id matches and none when
     * it does not.
     */
    public final void updateTabSelection(@NonNull String selectedTabId) {
        for (Map.Entry<String, TabViewHolder> entry : tabViews.entrySet()) {
            boolean selected = entry.getKey().equals(selectedTabId);
            TextView titleView = entry.getValue().getTitle();
            titleView.setTypeface(selected ? mediumTypeface : regularTypeface);
            entry.getValue().getIndicator().setVisibility(selected ? View.VISIBLE : View.GONE);
            entry.getValue().getContainer().setSelected(selected);
        }
        scrollToTabId(selectedTabId);
    }

    public final void scrollToTabId(@NonNull String selectedTabId) {
        // A null holder means the id is not currently shown, for example when it was deduplicated
        // or fell past the cap.
        TabViewHolder holder = tabViews.get(selectedTabId);
        if (holder == null) {
            return;
        }
        FrameLayout target = holder.getContainer();
        // Posting defers the measurement until after pending layout, so getLeft and getRight on a
        // freshly added item return laid-out positions.
        post(() -> scrollTabIntoView(this, target));
    }

    /**
     * Scrolls only as far as needed to show the whole target. Example: with scrollX 100 and a
     * 300px viewport (right edge 400), a target at 80 to 130 scrolls to 80, and a target at 350 to
     * 450 scrolls to 450 - 300 = 150. When the left edge is out of view, the left-edge case wins.
     */
    private void scrollTabIntoView(@NonNull LiveRoomContentTabBarView tabBar, @NonNull FrameLayout target) {
        // A width of zero means the bar has not been laid out yet, so the positions would be
        // meaningless and nothing scrolls.
        if (tabBar.getWidth() <= 0) {
            return;
        }
        int currentScrollX = tabBar.scrollView.getScrollX();
        int viewportRight = currentScrollX + tabBar.scrollView.getWidth();
        int targetLeft = target.getLeft();
        int targetRight = target.getRight();

        if (targetLeft < currentScrollX) {
            tabBar.scrollView.smoothScrollTo(targetLeft, 0);
            return;
        }
        if (targetRight > viewportRight) {
            tabBar.scrollView.smoothScrollTo(targetRight - tabBar.scrollView.getWidth(), 0);
        }
    }

    /**
     * Returns the wider of the text widths in the regular and medium typefaces, so the item keeps
     * the same width when it becomes selected. The result is never less than the 17dp indicator
     * width. Example: 40.3px regular and 42.1px medium round up to 43px; at a density of 3, 17dp
     * is 51px, so the result is 51px.
     */
    public final int measureTabWidth(@NonNull TextView titleView, @NonNull String text) {
        // Copies the title paint so that changing the typeface does not touch the TextView's own
        // paint.
        Paint regularPaint = new TextPaint(titleView.getPaint());
        regularPaint.setTypeface(regularTypeface);

        Paint mediumPaint = new TextPaint(titleView.getPaint());
        mediumPaint.setTypeface(mediumTypeface);

        float maxTextWidth = Math.max(regularPaint.measureText(text), mediumPaint.measureText(text));
        int contentWidth = (int) Math.ceil(maxTextWidth);
        return Math.max(dpToPx(INDICATOR_MIN_WIDTH_DP), contentWidth);
    }

    /**
     * Accepts whole dp values only; conversion is delegated to DisplayUtils with this view's
     * context.
     */
    public final int dpToPx(int dp) {
        return DisplayUtils.dpToPxCompat(getContext(), dp);
    }

    /**
     * Immutable id and title pair. equals and hashCode use both fields, but setTabs deduplicates
     * by id alone, so two items with the same id and different titles still collapse to the first
     * one.
     */
    public static final class TabItem {

        @NonNull
        public final String id;

        @NonNull
        public final String title;

        public TabItem(@NonNull String id, @NonNull String title) {
            this.id = id;
            this.title = title;
        }

        @NonNull
        public final String component1() {
            return id;
        }

        @NonNull
        public final String component2() {
            return title;
        }

        @NonNull
        public final TabItem copy(@NonNull String id, @NonNull String title) {
            return new TabItem(id, title);
        }

        @NonNull
        public String getTabId() {
            return id;
        }

        @NonNull
        public String getDisplayTitle() {
            return title;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TabItem)) {
                return false;
            }
            TabItem other = (TabItem) o;
            return id.equals(other.id) && title.equals(other.title);
        }

        @Override
        public int hashCode() {
            return id.hashCode() * 31 + title.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "TabItem(id=" + id + ", title=" + title + ")";
        }
    }

    /**
     * Holds the three views built for one tab so selection can update them by id. Equality
     * compares the view objects themselves.
     */
    public static final class TabViewHolder {

        @NonNull
        public final FrameLayout itemView;

        @NonNull
        public final TextView titleView;

        @NonNull
        public final View indicatorView;

        public TabViewHolder(
                @NonNull FrameLayout itemView,
                @NonNull TextView titleView,
                @NonNull View indicatorView
        ) {
            this.itemView = itemView;
            this.titleView = titleView;
            this.indicatorView = indicatorView;
        }

        @NonNull
        public final FrameLayout component1() {
            return itemView;
        }

        @NonNull
        public final TextView component2() {
            return titleView;
        }

        @NonNull
        public final View component3() {
            return indicatorView;
        }

        @NonNull
        public final TabViewHolder copy(
                @NonNull FrameLayout itemView,
                @NonNull TextView titleView,
                @NonNull View indicatorView
        ) {
            return new TabViewHolder(itemView, titleView, indicatorView);
        }

        @NonNull
        public FrameLayout getContainer() {
            return itemView;
        }

        @NonNull
        public TextView getTitle() {
            return titleView;
        }

        @NonNull
        public View getIndicator() {
            return indicatorView;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TabViewHolder)) {
                return false;
            }
            TabViewHolder other = (TabViewHolder) o;
            return itemView.equals(other.itemView)
                    && titleView.equals(other.titleView)
                    && indicatorView.equals(other.indicatorView);
        }

        @Override
        public int hashCode() {
            return (itemView.hashCode() * 31 + titleView.hashCode()) * 31 + indicatorView.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return "TabViewHolder(itemView=" + itemView + ", titleView=" + titleView
                    + ", indicatorView=" + indicatorView + ")";
        }
    }

    /**
     * Insertion-ordered, so iteration follows the on-screen tab order; it is keyed by tab id.
     */
    @NonNull
    public final LinkedHashMap<String, TabViewHolder> tabViews = new LinkedHashMap<>();
    public static final int MAX_TAB_COUNT = 3;
    public static final int INDICATOR_SEGMENT_COUNT = 4;
    public static final int TAB_BAR_PADDING_DP = 14;
    public static final int TAB_BAR_PADDING_END_DP = 14;
    public static final int TAB_BAR_HEIGHT_DP = 40;
    public static final int TAB_SPACING_DP = 20;
    public static final float TAB_TEXT_SIZE_SP = 18f;
    public static final int TAB_TITLE_TOP_MARGIN_DP = 7;
    public static final int TAB_ITEM_HEIGHT_DP = 25;
    public static final int INDICATOR_TOP_MARGIN_DP = 34;
    public static final int INDICATOR_SEGMENT_WIDTH_DP = 13;
    public static final int INDICATOR_MIN_WIDTH_DP = 17;
    public static final int INDICATOR_HEIGHT_DP = 3;
    public static final float INDICATOR_CORNER_RADIUS = 2f;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Created once per bar and shared by measurement and selection, so both use exactly the same
     * faces.
     */
    public final Typeface regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
    public final Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
}

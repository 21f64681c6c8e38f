/*
 * Keeps the selected tab in currentTab and draws the row around it. setViewPager builds one
 * TextView per title inside a single horizontal LinearLayout and selects index 0. A tap goes
 * through onTabClicked to setCurrentTab, which restyles all tabs and posts a scroll, and onDraw
 * paints the underline, dividers and indicator at the tabs' laid-out positions. Each colour setter
 * either restyles the tabs or invalidates, so a change shows on the next draw.
 */
package com.veldato.maiduidui.common.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A row of text tabs built from a title array, in a horizontal scroll: a tap selects a tab (or
 * reports a reselect), the selected tab gets a rounded indicator bar under it (one colour or a
 * gradient), a thin underline runs along the bottom and dividers may stand between tabs.
 */
public class MySlidingTabLayout extends HorizontalScrollView {

    /** Told which tab of which row the user tapped: a new one, or the one already selected. */
    public interface OnTabSelectListener {
        void onTabSelect(MySlidingTabLayout tabLayout, int position);

        void onTabReselect(MySlidingTabLayout tabLayout, int position);
    }

    /**
     * The scroll view's only child; each tab is a TextView in it, in title order, which
     * updateTabStyles and onDraw rely on when they index and cast children.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private final RectF indicatorRect = new RectF();
    /**
     * Pixels per dp, read once; all bar, inset and padding sizes below are dp values times this,
     * e.g. 16 dp is 48 px at density 3.
     */
    private final float density;

    private String[] titles = new String[0];
    private int currentTab;
    /**
     * Only stored and returned; the layout never reads it, so a listener can use it to tell which
     * row fired.
     */
    private int tagIndex;
    private boolean centerSlide;
    private boolean scrollToVisible;
    private OnTabSelectListener listener;

    private int textSelectColor = Color.parseColor("#FF222222");
    private int textUnselectColor = Color.parseColor("#FF888C92");
    private int indicatorColor = Color.parseColor("#FF00A9FF");
    private int[] gradientColors;
    /**
     * TRANSPARENT is the off value: onDraw skips the underline or the dividers while their colour
     * is transparent.
     */
    private int underlineColor = Color.TRANSPARENT;
    private int dividerColor = Color.TRANSPARENT;

    public MySlidingTabLayout(Context context) {
        this(context, null);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per title; the first is selected. */
    public void setViewPager(String[] titles) {
        // A null array is treated as empty, giving a row with no tabs and no indicator.
        this.titles = titles == null ? new String[0] : titles;
        tabsContainer.removeAllViews();
        // 12 dp of horizontal padding on each side of every tab, e.g. 36 px at density 3.
        int padding = (int) (12 * density);
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> onTabClicked(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Resets to the first tab without telling the listener and without scrolling; an earlier
        // selection is not kept.
        currentTab = 0;
        updateTabStyles();
    }

    private void onTabClicked(int position) {
        // A tap on the tab already selected only reports a reselect and changes nothing.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(this, position);
            }
            return;
        }
        // Selected before the listener runs, so getCurrentTab already returns the new position
        // inside onTabSelect.
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(this, position);
        }
    }

    public void setCurrentTab(int position) {
        // Out-of-range positions, including every position on an empty row, are ignored and leave
        // the selection as it was.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabStyles();
        // Posted to the view's queue, so the scroll reads tab positions after this call has
        // returned.
        post(this::scrollToCurrentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Centring takes precedence over scrollToVisible. E.g. tab left 300, width 100, view width
        // 360: 300 + 50 - 180 = 170; smoothScrollTo keeps the target within the scroll range, so
        // tabs near either end stop at the edge.
        if (centerSlide) {
            smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        } else if (scrollToVisible) {
            // Scrolls only as far as needed: a tab cut off on the left is aligned to the left
            // edge, one cut off on the right to the right edge, and a fully visible tab does not
            // move the row.
            if (tab.getLeft() < getScrollX()) {
                smoothScrollTo(tab.getLeft(), 0);
            } else if (tab.getRight() > getScrollX() + getWidth()) {
                smoothScrollTo(tab.getRight() - getWidth(), 0);
            }
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because setViewPager adds only TextViews.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Fake bold thickens the selected title's strokes without changing its typeface.
            tab.getPaint().setFakeBoldText(selected);
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }

    public int getTagIndex() {
        return tagIndex;
    }

    /** The selected tab keeps itself centred when scrolled to. */
    public void setIsCenterSlide(boolean centerSlide) {
        this.centerSlide = centerSlide;
    }

    /** The selected tab is scrolled just into view when it is outside. */
    public void setIsScrollToVisible(boolean scrollToVisible) {
        this.scrollToVisible = scrollToVisible;
    }

    /** The underline colour, as a colour resource. */
    public void setUnderlineColor(int colorRes) {
        // Takes a colour resource id, unlike the other colour setters, which take colour values.
        this.underlineColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    /** The indicator bar runs through these colours from left to right. */
    public void setLinearGradient(int[] colors) {
        // Two or more colours give a gradient, one colour a solid bar in it, and null or an empty
        // array the default indicator colour.
        this.gradientColors = colors;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabStyles();
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The line is max(1 px, 0.5 dp) high: 1.5 px at density 3, 1 px at density 1. It spans the
        // tabs' full width from the left padding, in content coordinates, so it scrolls with the
        // tabs.
        if (underlineColor != Color.TRANSPARENT) {
            underlinePaint.setColor(underlineColor);
            canvas.drawRect(getPaddingLeft(), height - Math.max(1f, 0.5f * density),
                    tabsContainer.getWidth() + getPaddingLeft(), height, underlinePaint);
        }
        if (dividerColor != Color.TRANSPARENT) {
            dividerPaint.setColor(dividerColor);
            float inset = 12 * density;
            // One divider after each tab but the last, e.g. three for four tabs, at that tab's
            // right edge and inset 12 dp from top and bottom.
            for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                float x = getPaddingLeft() + tab.getRight();
                canvas.drawRect(x, inset, x + Math.max(1f, 0.5f * density), height - inset, dividerPaint);
            }
        }
        // With no tabs, or currentTab beyond them, no indicator is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // A 16 x 3 dp bar centred under the tab, its bottom 2 dp above the view's bottom: at
        // density 2 it is 32 x 6 px, from height - 10 to height - 4.
        float barWidth = 16 * density;
        float barHeight = 3 * density;
        float centerX = getPaddingLeft() + tab.getLeft() + tab.getWidth() / 2f;
        indicatorRect.set(centerX - barWidth / 2, height - barHeight - 2 * density,
                centerX + barWidth / 2, height - 2 * density);
        if (gradientColors != null && gradientColors.length >= 2) {
            // The gradient is rebuilt on each draw because it spans the bar's current left to
            // right, which moves with the selected tab.
            indicatorPaint.setShader(new LinearGradient(indicatorRect.left, 0, indicatorRect.right, 0,
                    gradientColors, null, Shader.TileMode.CLAMP));
        } else {
            indicatorPaint.setShader(null);
            indicatorPaint.setColor(gradientColors != null && gradientColors.length == 1
                    ? gradientColors[0] : indicatorColor);
        }
        // A corner radius of half the bar height gives fully round ends.
        canvas.drawRoundRect(indicatorRect, barHeight / 2, barHeight / 2, indicatorPaint);
    }
}

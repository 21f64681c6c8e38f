/*
 * Lets a scrolling parent treat the pager as a ScrollHost. getCurrentScrollerView picks the page
 * whose left edge is nearest the scroll position. It then searches that page depth-first for the
 * first view that can scroll vertically, following any nested ScrollHost on the way. onMeasure
 * takes adjustHeight off an exact height, and setAdjustHeight asks for a new layout only when the
 * value changes.
 */
package com.veldato.maiduidui.common.view.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ui.layout.ScrollHost;

/**
 * A ViewPager inside a ConsecutiveScrollerLayout: the layout scrolls the current page's
 * scrolling content (the first vertically scrollable view of that page) as part of its list.
 * The adjust height is taken off the pager's height, for a header pinned above it.
 */
public class ConsecutiveViewPager extends ViewPager implements ScrollHost {

    /**
     * Pixels taken off an exact measured height; zero or less leaves measuring untouched.
     */
    private int adjustHeight;

    public ConsecutiveViewPager(Context context) {
        super(context);
    }

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdjustHeight(int adjustHeight) {
        if (this.adjustHeight != adjustHeight) {
            this.adjustHeight = adjustHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec is shrunk, e.g. exact 800 with adjustHeight 120 measures the pager
        // at 680; AT_MOST and UNSPECIFIED specs pass through, and the result is clamped at zero.
        if (adjustHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - adjustHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The page now shown: the page child whose left edge sits at the pager's scroll position. */
    private View getCurrentPage() {
        int x = getScrollX() + getPaddingLeft();
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Decor children are not pages, and GONE pages are skipped so a hidden child cannot be
            // chosen.
            if (lp.isDecor || child.getVisibility() == GONE) {
                continue;
            }
            // Nearest rather than equal, so a page is still found while the pager is between two
            // pages mid-swipe.
            int d = Math.abs(child.getLeft() - x);
            if (d < best) {
                best = d;
                nearest = child;
            }
        }
        return nearest;
    }

    /**
     * Depth-first search that returns the first view able to scroll up or down, or null when
     * nothing in the subtree can.
     */
    private static View findScrollingView(View view) {
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return view;
        }
        if (view instanceof ScrollHost) {
            View v = ((ScrollHost) view).getCurrentScrollerView();
            // A host that reports itself leads nowhere new, so only a different view is taken;
            // otherwise its children are searched.
            if (v != null && v != view) {
                return v;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // INVISIBLE and GONE children are skipped, so a hidden list is never chosen.
                if (child.getVisibility() == VISIBLE) {
                    View found = findScrollingView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public View getCurrentScrollerView() {
        View page = getCurrentPage();
        if (page == null) {
            // With no pages yet, the pager itself is returned.
            return this;
        }
        View scrolling = findScrollingView(page);
        // A page with nothing scrollable is returned whole, so the result is never null.
        return scrolling != null ? scrolling : page;
    }

    @Override
    public List<View> getScrolledViews() {
        List<View> views = new ArrayList<>();
        // Holds exactly one view, the same one getCurrentScrollerView returns.
        views.add(getCurrentScrollerView());
        return views;
    }
}

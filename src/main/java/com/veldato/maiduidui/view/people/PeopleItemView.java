package com.veldato.maiduidui.view.people;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page items of a people/topic page below a HeaderViewPager header: each page hands the
 * header its scrolling list, which the header asks whether it is at its top and flings on.
 */
public class PeopleItemView {

    /** A page below the header: its list, web or scroll view. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private PeopleItemView() {
    }

    /** True when the page's list shows its first line (or there is no list). */
    static boolean isTop(ScrollableContainer container) {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** Hands the rest of a fling to the page's list. */
    static void fling(ScrollableContainer container, int velocityY) {
        View view = container == null ? null : container.getScrollableView();
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }
}

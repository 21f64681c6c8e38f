package com.veldato.maiduidui.common.view.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import com.veldato.maiduidui.common.view.PullRefreshNestX5WebView;

/**
 * The web view of a web tab inside a ConsecutiveScrollerLayout: the layout scrolls its page as
 * part of the list (through the ScrollHost scroller view) and asks it whether it is over-scrolled.
 */
public class ConsecutiveScrollerWebView extends PullRefreshNestX5WebView {

    public ConsecutiveScrollerWebView(Context context) {
        super(context);
    }

    public ConsecutiveScrollerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

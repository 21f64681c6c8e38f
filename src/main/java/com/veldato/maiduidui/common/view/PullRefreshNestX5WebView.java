/*
 * Wraps a WebView so it can sit inside scrollable containers and report scroll state the way
 * RecyclerView does (idle, dragging, settling). One callback client handles touch and scroll
 * hooks, and an extension client forwards the same calls to it, so both hook paths share one
 * state. On touch down the nearest scrolling parent is told not to intercept, and a vertical
 * over-scroll hands the gesture back to it. After the finger lifts, a delayed task polls scrollY
 * until it stops changing and then reports idle to the listener. The touching, scrollPending and
 * overScrolled flags link these callbacks.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.util.ArrayList;
import java.util.List;

import ui.layout.ScrollHost;

/**
 * 可嵌套的WebView
 */
public class PullRefreshNestX5WebView extends X5WebView implements ScrollHost {

    /**
     * 允许滚动拦截
     */
    public boolean canInterceptTouch = true;

    public boolean getCanInterceptTouch() {
        return canInterceptTouch;
    }

    /**
     * 纵向滚动是否已到达边界
     *
     * @return 纵向越界滚动的标记
     */
    public boolean isOverScrolled() {
        return overScrolled;
    }

    /**
     * Returns the inner view supplied by the WebView wrapper, the view that actually scrolls, not
     * this wrapper.
     */
    @Override
    public View getCurrentScrollerView() {
        return this.getView();
    }


    public void setCanInterceptTouch(boolean canInterceptTouch) {
        this.canInterceptTouch = canInterceptTouch;
    }

    /**
     * Created during construction, so it posts the settle checks to the looper of the thread that
     * builds the view.
     */
    public final Handler handler = new Handler();

    public PullRefreshNestX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PullRefreshNestX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshNestX5WebView(Context context) {
        super(context);
        init();
    }


    /**
     * One poll of the settle loop: it compares the scrollY saved when it was posted with the
     * current one, 200 ms later.
     */
    public class ScrollSettleTask implements Runnable {
        public static final int SETTLE_DELAY_MS = 200;
        public static final int MAX_ATTEMPTS = 25;
        public final int attempts;
        public final int targetScrollY;

        public ScrollSettleTask(int currY, int i) {
            this.attempts = i;
            this.targetScrollY = currY;
        }

        @Override
        public void run() {
            // An unchanged position means scrolling has stopped, so idle is reported.
            if (targetScrollY == getWebScrollY()) {
                if (scrollListener2 != null) {
                    scrollListener2.onScrollStateChanged(PullRefreshNestX5WebView.this, STATE_IDLE);
                }
            } else {
                // Still moving: re-poll with a new snapshot. Attempts 0 to 25 re-post, and the
                // task with 26 gives up, so there are at most 27 polls, about 5.4 s.
                if (attempts <= MAX_ATTEMPTS) {
                    postSettleCheck(getWebScrollY(), attempts + 1);
                } else {
                    handler.removeCallbacks(this);
                    pendingSettleTask = null;
                }
            }
        }
    }

    public Runnable pendingSettleTask;
    /**
     * Each hook calls the matching super_ method so normal WebView behaviour is kept, with the
     * nesting and state logic added around it.
     */
    public final WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return super_onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            // A new gesture clears the over-scroll flag and cancels any settle poll still waiting
            // from the previous fling.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                overScrolled = false;
                touching = true;
                scrollPending = true;
                ViewParent scrollParent = findScrollParent(PullRefreshNestX5WebView.this);
                // Keeps the parent container from stealing the drag while the page scrolls itself;
                // setting canInterceptTouch to false leaves the parent free to intercept.
                if (canInterceptTouch && scrollParent != null) {
                    scrollParent.requestDisallowInterceptTouchEvent(true);
                }
                if (pendingSettleTask != null) {
                    handler.removeCallbacks(pendingSettleTask);
                    pendingSettleTask = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // scrollPending is set again so the next scroll change reports settling, and
                // polling starts from the current position.
                touching = false;
                scrollPending = true;
                postSettleCheck(getWebScrollY(), 0);
            }
            return super_onTouchEvent(event);
        }

        @Override
        public void computeScroll(View view) {
            super_computeScroll();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return super_dispatchTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            // A clamped vertical scroll means the page hit its top or bottom, so the parent may
            // take over the rest of the gesture.
            overScrolled = clampedY;
            ViewParent scrollParent = findScrollParent(PullRefreshNestX5WebView.this);
            if (clampedY && scrollParent != null) {
                scrollParent.requestDisallowInterceptTouchEvent(false);
            }
            super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            super_onScrollChanged(l, t, oldl, oldt);
            int dx = l - oldl;
            int dy = t - oldt;
            if (scrollListener2 != null) {
                scrollListener2.onScrolled(PullRefreshNestX5WebView.this, dx, dy);
                // Only the first scroll change after a touch down or up reports a state: dragging
                // while the finger is down, settling after it lifts.
                if (scrollPending) {
                    scrollPending = false;
                    int state = touching ? STATE_DRAGGING : STATE_SETTLING;
                    scrollListener2.onScrollStateChanged(PullRefreshNestX5WebView.this, state);
                }
            }
        }

        @Override
        public void invalidate() {
            // intentionally do nothing
        }
    };

    /**
     * Forwards every hook to callbackClient, so the extension path and the callback-client path
     * run the same logic.
     */
    public final IX5WebViewClientExtension extensionClient = new ProxyWebViewClientExtension() {
        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return callbackClient.onInterceptTouchEvent(event, view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return callbackClient.onTouchEvent(event, view);
        }

        @Override
        public void computeScroll(View view) {
            callbackClient.computeScroll(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return callbackClient.dispatchTouchEvent(event, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            callbackClient.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public void invalidate() {
            // intentionally do nothing
        }

        @Override
        public void onReceivedViewSource(String s) {

        }
    };

    /**
     * 当程序调用postSettleCheck(pos, 0)时
     * 判断当前webview的scrollY是否与pos相等, 如果相等的话说明webview已经停止滚动
     * 否则, 尝试重新attempts次数+1, 再次调用postSettleCheck尝试
     *
     * @param targetScrollY 传入的webview的预期scrollY, 也就是最终scrollY的位置
     * @param i             尝试的次数
     */
    private void postSettleCheck(int targetScrollY, int i) {
        // Only one settle poll is ever queued; a new check replaces the old one.
        if (pendingSettleTask != null) {
            handler.removeCallbacks(pendingSettleTask);
        }
        ScrollSettleTask task = new ScrollSettleTask(targetScrollY, i);
        pendingSettleTask = task;
        handler.postDelayed(task, 200);
    }

    /**
     * True between touch down and touch up or cancel; it decides dragging versus settling.
     */
    public boolean touching = false;

    /**
     * Set on touch down and up, and cleared by the first scroll change, so the state callback
     * fires at most once per transition.
     */
    public boolean scrollPending = false;

    public boolean overScrolled = false;

    /**
     * 查找最近的可滚动父容器(ViewPager, AbsListView, ScrollView, HorizontalScrollView, RecyclerView)
     *
     * @param v 当前 view
     * @return 找到的父容器, 找不到时为最顶层的 parent
     */
    private ViewParent findScrollParent(View v) {
        ViewParent parent = v.getParent();
        if (parent == null) {
            return null;
        }
        // Stops at the first known scrolling container, or at the first parent that is not a View
        // (the top of the hierarchy); returns null when the view is detached.
        if ((parent instanceof ViewPager) ||
                (parent instanceof AbsListView) ||
                (parent instanceof ScrollView) ||
                (parent instanceof HorizontalScrollView) ||
                (parent instanceof RecyclerView) ||
                !(parent instanceof View)) {
            return parent;
        }
        View parentView = (View) parent;
        return findScrollParent(parentView);
    }

    private void init() {
        // Registers the same handling on both hook paths; the extension client is only set when an
        // extension object is available.
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        setWebViewCallbackClient(callbackClient);
        IX5WebViewExtension x5WebViewExtension = getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setWebViewClientExtension(extensionClient);
        }
    }

    @Override
    public List<View> getScrolledViews() {
        // A one-element list holding the inner scrolling view.
        List<View> views = new ArrayList<>();
        views.add(getView());
        return views;
    }

    public ScrollListener scrollListener2;

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener2 = listener;
    }

    /**
     * These values match RecyclerView's scroll-state numbering: 0 idle, 1 dragging, 2 settling.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public abstract static class ScrollListener {

        public void onScrollStateChanged(@NonNull PullRefreshNestX5WebView view, int newState) {
        }

        public void onScrolled(@NonNull PullRefreshNestX5WebView view, int dx, int dy) {
        }
    }
}

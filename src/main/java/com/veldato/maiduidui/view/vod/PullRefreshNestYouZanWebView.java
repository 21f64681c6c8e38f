/*
 * A YouZan X5 browser that routes the engine's touch and scroll callbacks through one callback
 * object, webViewCallback, shared by the callback client and the extension proxy. That object
 * passes each call on to the matching super_ method, so default behaviour is kept. On touch down
 * it asks the nearest scrollable ancestor to stop intercepting, and when vertical scrolling clamps
 * at an edge it hands interception back. It reports scroll deltas and a coarse scroll state to one
 * listener. After release it polls the scroll offset every 200 ms until the offset stops changing,
 * then reports idle.
 */
package com.veldato.maiduidui.view.vod;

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
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.ArrayList;
import java.util.List;

import ui.layout.ScrollHost;

public class PullRefreshNestYouZanWebView extends YouzanBrowser implements ScrollHost {

    /**
     * When true, ACTION_DOWN asks the scrollable ancestor not to intercept, so the page keeps the
     * gesture until it clamps at an edge.
     */
    public boolean canInterceptTouch = true;

    @Override
    public View getCurrentScrollerView() {
        // Returns the engine's inner view rather than this wrapper, because that is the view that
        // actually scrolls.
        return this.getView();
    }


    public static abstract class OnScrollListener {


        public void onScrollStateChanged(@NonNull PullRefreshNestYouZanWebView rv, int newState) {}

        public void onScrolled(@NonNull PullRefreshNestYouZanWebView rv, int dx, int dy) {}
    }

    public OnScrollListener scrollListener;
    /**
     * STATE_UP is reported for the first scroll change while a finger is down, STATE_DOWN for the
     * first change after release, and STATE_IDLE once polling sees the offset settle.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_UP = 1;
    public static final int STATE_DOWN = 2;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    public final Handler handler = new Handler();

    /**
     * Holds the one outstanding settle check, so a new schedule or a touch down can cancel it.
     */
    public Runnable pendingScrollCheck;

    /**
     * Compares the offset recorded when it was posted with the offset when it runs, to tell
     * whether scrolling has stopped.
     */
    public class ScrollCheckRunnable implements Runnable {
        public final int attempts;
        public final int scrollY;

        public final static int MAX_CHECK_COUNT = 25;
        /**
         * The 200 ms here matches the delay that scheduleScrollCheck posts with.
         */
        public final static int CHECK_DELAY_MS = 200;

        public ScrollCheckRunnable(int initialScrollY, int attempts) {
            this.attempts = attempts;
            this.scrollY = initialScrollY;
        }

        /**
         * Example: on release the offset is 500, and 200 ms later it is 800, so the check
         * reschedules with 800 and attempts 1. At the next check the offset is still 800, so the
         * listener gets IDLE. Runs with attempts 0 through 25 reschedule; the run with attempts 26
         * stops without reporting IDLE, after about 27 checks or 5.4 s.
         */
        @Override
        public void run() {
            int currentScrollY = getWebScrollY();
            if (scrollY == currentScrollY) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(PullRefreshNestYouZanWebView.this, STATE_IDLE);
                }
            } else {
                if (attempts <= MAX_CHECK_COUNT) {
                    scheduleScrollCheck(getWebScrollY(), attempts + 1);
                } else {
                    handler.removeCallbacks(this);
                    pendingScrollCheck = null;
                }
            }
        }
    }

    /**
     * Cancels any earlier check before posting, so only the newest baseline offset is ever
     * compared.
     */
    public final void scheduleScrollCheck(int initialScrollY, int attempts) {
        if (pendingScrollCheck != null) {
            handler.removeCallbacks(pendingScrollCheck);
        }
        pendingScrollCheck = new ScrollCheckRunnable(initialScrollY, attempts);
        handler.postDelayed(pendingScrollCheck, 200);
    }

    /**
     * touching is true between down and up/cancel; scrollEventPending arms one state report after
     * each down and each up; overScrolled holds the last clampedY and is reset on down.
     */
    public boolean touching = false;
    public boolean scrollEventPending = false;
    public boolean overScrolled = false;

    public final WebViewCallbackClient webViewCallback = new WebViewCallbackClient() {

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {

            // A vertical clamp means the page hit its top or bottom, so the ancestor is allowed to
            // intercept again and can take the rest of the gesture.
            overScrolled = clampedY;
            ViewParent cur = findScrollableParent(PullRefreshNestYouZanWebView.this);

            if (clampedY && cur != null) {
                cur.requestDisallowInterceptTouchEvent(false);
            }
            PullRefreshNestYouZanWebView.this.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                overScrolled = false;
                touching = true;
                scrollEventPending = true;

                ViewParent cur = findScrollableParent(PullRefreshNestYouZanWebView.this);
                if (canInterceptTouch && cur != null) {
                    cur.requestDisallowInterceptTouchEvent(true);
                }

                // A new touch means the scroll is not settling, so the pending idle check is
                // dropped.
                if(pendingScrollCheck != null){

                    handler.removeCallbacks(pendingScrollCheck);
                    pendingScrollCheck = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touching = false;
                scrollEventPending = true;
                // Polling starts from the offset at release with attempts reset to 0.
                scheduleScrollCheck(getWebScrollY(), 0);
            }

            return PullRefreshNestYouZanWebView.this.super_onTouchEvent(event);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {

            return PullRefreshNestYouZanWebView.this.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            return PullRefreshNestYouZanWebView.this.super_onInterceptTouchEvent(ev);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            // Example: t=300 and oldt=260 give dy=40, which is passed to onScrolled on every
            // change.
            PullRefreshNestYouZanWebView.this.super_onScrollChanged(l, t, oldl, oldt);
            int dx = l - oldl;
            int dy = t - oldt;

            if (scrollListener != null) {

                scrollListener.onScrolled(PullRefreshNestYouZanWebView.this, dx, dy);

                // Only the first change after each down or up reports a state, because the flag is
                // cleared here.
                if (scrollEventPending) {
                    scrollEventPending = false;
                    int newState = touching ? STATE_UP : STATE_DOWN;
                    scrollListener.onScrollStateChanged(PullRefreshNestYouZanWebView.this, newState);
                }
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return PullRefreshNestYouZanWebView.this.super_dispatchTouchEvent(ev);
        }

        @Override
        public void invalidate() {

        }

        @Override
        public void computeScroll(View view) {
            PullRefreshNestYouZanWebView.this.super_computeScroll();
        }
    };

    /**
     * Climbs the parent chain until it reaches a ViewPager, list, scroll view, horizontal scroll
     * view or RecyclerView, or a parent that is not a View (such as the view root), and returns
     * that. It returns null if the view is detached.
     */
    public final ViewParent findScrollableParent(View view) {
        ViewParent parent = view.getParent();

        if (parent == null) return null;

        if (!(parent instanceof ViewPager) &&
                !(parent instanceof AbsListView) &&
                !(parent instanceof ScrollView) &&
                !(parent instanceof HorizontalScrollView) &&
                !(parent instanceof RecyclerView) &&
                parent instanceof View) {
            return findScrollableParent((View) parent);
        }

        return parent;
    }

    /**
     * Forwards each X5 extension callback to webViewCallback, so both entry points share the same
     * touch and scroll state.
     */
    public final IX5WebViewClientExtension extensionClient = new ProxyWebViewClientExtension() {

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            webViewCallback.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e, View view) {
            return webViewCallback.onTouchEvent(e, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {

            return webViewCallback.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            return webViewCallback.onInterceptTouchEvent(ev, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            webViewCallback.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return webViewCallback.dispatchTouchEvent(ev, view);
        }

        @Override
        public void invalidate() {

        }

        @Override
        public void onReceivedViewSource(String s) {

        }

        @Override
        public void computeScroll(View view) {
            webViewCallback.computeScroll(view);
        }
    };

    @Override
    public List<View> getScrolledViews() {
        // A single-element list holding the engine's inner view, matching getCurrentScrollerView.
        List<View> viewList = new ArrayList<>();
        viewList.add(this.getView());
        return viewList;
    }

    public PullRefreshNestYouZanWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCallbacks();
    }

    public PullRefreshNestYouZanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCallbacks();
    }

    public PullRefreshNestYouZanWebView(Context context) {
        super(context);
        initCallbacks();
    }

    /**
     * Called by every constructor. OVER_SCROLL_ALWAYS lets overscroll callbacks fire even for
     * short pages. When getX5WebViewExtension returns null, only the callback client is installed.
     */
    public final void initCallbacks() {

        setOverScrollMode(OVER_SCROLL_ALWAYS);

        setWebViewCallbackClient(webViewCallback);

        IX5WebViewExtension x5WebViewExtension = getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setWebViewClientExtension(extensionClient);
        }
    }

    public void setCanInterceptTouch(boolean canInterceptTouch) {
        this.canInterceptTouch = canInterceptTouch;
    }

    public boolean getCanInterceptTouch(){
        return canInterceptTouch;
    }


    /**
     * Only one listener is held; setting a new one replaces the previous one.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public boolean isOverScrolled(){
        return overScrolled;
    }
}

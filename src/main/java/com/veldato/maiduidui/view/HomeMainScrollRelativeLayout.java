/*
 * Acts as a RelativeLayout nested-scrolling parent that passes touch, measuring, scroll
 * computation and nested-scroll callbacks to a HomeScrollBehavior. Each constructor picks a
 * HomeMainScrollPresenter when AppInfoModel.isHKArea reports true, or a HomeMainScrollView
 * otherwise, and hands it this layout. Every forwarding call is guarded by a null check on that
 * behavior, so without one the layout falls back to plain RelativeLayout behavior. oldDy and the
 * progress callback are only stored and returned here.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.NestedScrollingParent3;

import com.veldato.maiduidui.model.AppInfoModel;

import app.scroll.HomeMainScrollPresenter;
import app.scroll.HomeMainScrollView;
import app.scroll.HomeScrollBehavior;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeMainScrollRelativeLayout extends RelativeLayout implements NestedScrollingParent3 {
    private int oldDy = 0;

    /**
     * Created in each constructor and never replaced afterwards.
     */
    private HomeScrollBehavior scrollUtil;

    private ScrollProcessCallback scrollProcessCb;

    public interface ScrollProcessCallback {
        void onProgress(float scrollProcess);

        void reset();
    }

    public HomeMainScrollRelativeLayout(@NotNull Context context) {
        super(context);
        // The behavior is chosen from the context at construction, before inflation, so its
        // initViews runs later in onFinishInflate.
        scrollUtil = AppInfoModel.isHKArea(getContext())
                ? new HomeMainScrollPresenter(getContext(), this)
                : new HomeMainScrollView(getContext(), this);
    }

    public HomeMainScrollRelativeLayout(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        scrollUtil = AppInfoModel.isHKArea(getContext())
                ? new HomeMainScrollPresenter(getContext(), this)
                : new HomeMainScrollView(getContext(), this);
    }

    public HomeMainScrollRelativeLayout(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollUtil = AppInfoModel.isHKArea(getContext())
                ? new HomeMainScrollPresenter(getContext(), this)
                : new HomeMainScrollView(getContext(), this);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs after the superclass step on each scroll-computation pass, letting the behavior
        // advance its own scroll.
        computeScrollLimit();
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        if (scrollUtil != null) {
            // The behavior sees every event before normal dispatch, but its result does not change
            // the returned value.
            scrollUtil.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void computeScrollLimit() {
        if (scrollUtil != null) {
            scrollUtil.computeScroll();
        }
    }

    private void resetView(boolean transition) {
        if (scrollUtil != null) {
            scrollUtil.resetScroll(transition);
        }
    }

    public final void homeNestedScrollingCb(int pos) {
    }

    public final void enableChangeAreaLayoutScroll(@NotNull View view) {
        if (scrollUtil != null) {
            scrollUtil.onChangeAreaAttached(view);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (scrollUtil != null) {
            // Runs after the children are inflated, so the behavior can look them up.
            scrollUtil.initViews();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A non-null array from the behavior replaces the incoming specs: index 0 is used as the
        // width spec and index 1 as the height spec.
        int[] sizeArr = scrollUtil != null ? scrollUtil.measureHeaderSpec(widthMeasureSpec, heightMeasureSpec) : null;
        if (sizeArr != null) {
            super.onMeasure(sizeArr[0], sizeArr[1]);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final int getOldDy() {
        return oldDy;
    }

    public final void setOldDy(int dy) {
        oldDy = dy;
    }

    @Nullable
    public final ScrollProcessCallback getScrollProcessCb() {
        return scrollProcessCb;
    }

    public final void setScrollProcessCb(@Nullable ScrollProcessCallback scrollProcessCb) {
        this.scrollProcessCb = scrollProcessCb;
    }

    public final boolean getEnableScroll() {
        // Reports false when no behavior exists.
        return scrollUtil != null ? scrollUtil.isActive() : false;
    }

    public final void setEnableScroll(boolean enable) {
        if (scrollUtil != null) {
            scrollUtil.setActivated(enable);
        }
    }

    public final boolean isHomeTopAnimExpand() {
        // Returns the behavior's isFullyCollapsed result, and true without a behavior.
        return scrollUtil != null ? scrollUtil.isFullyCollapsed() : true;
    }

    public final boolean isHomeTopAnimClose() {
        // Returns the behavior's isFullyExpanded result, and false without a behavior.
        return scrollUtil != null ? scrollUtil.isFullyExpanded() : false;
    }

    public final void postAnimReset() {
        if (scrollUtil != null) {
            scrollUtil.scheduleSnap();
        }
    }

    public final void postResetView() {
        // Resets with transition set to true.
        resetView(true);
    }

    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type, @NotNull int[] consumed) {
        if (scrollUtil != null) {
            scrollUtil.onNestedScrollWithOffsets(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type) {
        if (scrollUtil != null) {
            scrollUtil.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onNestedPreScroll(@NotNull View target, int dx, int dy, @NotNull int[] consumed, int type) {
        if (scrollUtil != null) {
            scrollUtil.onNestedPreScroll(target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NotNull View child, @NotNull View target, int axes, int type) {
        // no-op
    }

    @Override
    public boolean onStartNestedScroll(@NotNull View child, @NotNull View target, int axes, int type) {
        // Without a behavior no nested scroll is accepted, so the remaining nested callbacks are
        // not received for that gesture.
        return scrollUtil != null ? scrollUtil.onStartNestedScroll(child, target, axes, type) : false;
    }

    @Override
    public void onStopNestedScroll(@NotNull View target, int type) {
        if (scrollUtil != null) {
            scrollUtil.onStopNestedScroll(target, type);
        }
    }
}

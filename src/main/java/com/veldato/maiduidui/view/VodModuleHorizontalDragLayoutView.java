/*
 * Lets a row slide sideways as a nested-scrolling parent. Its children are sorted into a leading
 * view, a RecyclerView and a trailing view. Any scroll the inner list can't use moves this
 * layout's own scrollX, between 0 and the trailing width plus a 10dp overshoot. When nested
 * scrolling stops after a touch drag, a runnable posted 150 ms later animates through a Scroller
 * back to 70% of the trailing width if the drag went past that point, and otherwise leaves the
 * offset where it is. computeScroll steps that animation and reports the 70% mark, while
 * dispatchTouchEvent reports progress and release at 80%.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description: 水平拖拽 拖拽后不自动打开的layout
 */
public final class VodModuleHorizontalDragLayoutView extends LinearLayout implements NestedScrollingParent3 {
    /**
     * Callbacks fire only after setDragEndCallBack. onLogShowChanged is sent on every
     * computeScroll pass with no check for change, so the same value can repeat.
     */
    public interface DragEndCallBack {
        void onLogShowChanged(boolean isShow);
        void onDragClosed();
        void onDragProgress(int progress);
        void onDragOpened();
    }

    @NotNull
    private final String TAG = "HorizontalDragScrollLayoutView";
    private int startViewWidth;
    private int moreDragWidth = 100;
    /**
     * Trailing view width from onSizeChanged; the rates below scale it, e.g. 300 px gives 210 px
     * for the snap target and the log mark, and 240 px for drag progress.
     */
    private int endViewWidth;

    /**
     * 拖拽结尾限制位置
     */
    private float extendShowRate = 0.7f;

    // 用户拖拽时候回调的进度比例
    private float userDragCbRate = 0.8f;
    // 用户拖拽时候 log的显示隐藏
    private float userDragLogShowRate = 0.7f;

    @Nullable
    private View startView;
    @Nullable
    private View endView;
    @Nullable
    private RecyclerView recyclerView;

    @NotNull
    private final int[] endViewLocation = new int[2];
    @NotNull
    private final int[] startViewLocation = new int[2];
    /**
     * Set by touch-type nested scrolls and cleared by the snap runnable and by reset; the snap
     * does nothing while it is false.
     */
    private boolean isTouchScroll;

    @NotNull
    private final Handler handler = new Handler(Looper.myLooper());

    // log显示动画时间
    private int closeAnimTime = 300;
    /**
     * Wait before snapping; a nested scroll that starts or continues within it removes the pending
     * snap.
     */
    private long closeWaitTime = 150;

    /**
     * Snap after scrolling stops: with trailing width 300 and scrollX 330, limit is 210 and the
     * Scroller moves -120 over 300*330/300 = 330 ms, never under 50 ms. At offset 0, or below the
     * limit, nothing moves; the touch flag is cleared before the limit check.
     */
    @NotNull
    private final Runnable closeAnimRunnable = () -> {
        if (!isTouchScroll) {
            return;
        }
        if (getScrollX() == 0) {
            return;
        }
        isTouchScroll = false;
        float limit = endViewWidth * extendShowRate;
        if (limit > getScrollX()) {
            return;
        }
        // With no trailing width, the guard avoids dividing by zero and uses 50 ms.
        int duration = endViewWidth > 0 ? closeAnimTime * Math.abs(getScrollX()) / endViewWidth : 50;
        if (duration < 50) {
            duration = 50;
        }

        if (this.mScroller != null) {
            this.mScroller.abortAnimation();
        }

        if (this.mScroller != null) {
            this.mScroller.startScroll(getScrollX(), 0, (int) (limit - getScrollX()), 0, duration);
        }

        ViewCompat.postInvalidateOnAnimation(this);
    };

    @Nullable
    private Scroller mScroller;
    private DragEndCallBack dragEndCallBack;
    private int dragEndOpenStatus = -1;

    public final int getDragEndOpenStatus() {
        return this.dragEndOpenStatus;
    }

    public final void setDragEndOpenStatus(int i) {
        this.dragEndOpenStatus = i;
    }

    /**
     * Upper bound of scrollX; the constructors set the overshoot to 10dp, e.g. 300 + 30 = 330 px
     * at density 3.
     */
    private final int getMaxRightDrag() {
        return endViewWidth + moreDragWidth;
    }

    public final void setDragEndCallBack(DragEndCallBack dragEndCallBack) {
        this.dragEndCallBack = dragEndCallBack;
    }

    @Nullable
    public final DragEndCallBack getDragEndCallBack() {
        return dragEndCallBack;
    }

    private final void computeScrollLimit() {
        Scroller scroller = mScroller;
        if (scroller == null) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            scrollTo(x, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        computeScrollLimit();
        showLogCb();
        super.computeScroll();
    }

    /**
     * True when the leading view's right edge, in window coordinates, is past x = 0.
     */
    private final boolean isStartViewShow() {
        boolean show = false;
        if (startView == null) {
            return false;
        }

        if (startView != null) {
            startView.getLocationInWindow(startViewLocation);
        }

        if (startViewLocation[0] + startView.getWidth() > 0) {
            show = true;
        }

        return show;
    }

    /**
     * From an offset in [0, getMaxRightDrag()], scrolls by as much of distance as keeps it in that
     * range and returns that part as consumed. With max 330, scrollX 320 and distance 40 moves 10;
     * scrollX 20 and distance -50 moves -20. When both widths are 0 nothing moves.
     */
    private final int moveDistanceX(int distance) {
        if (distance == 0) {
            return 0;
        }

        if (endViewWidth <= 0 && startViewWidth <= 0) {
            return 0;
        }

        int moved = 0;
        if (distance > 0) {
            if (getScrollX() < getMaxRightDrag()) {
                moved = Math.min(distance, getMaxRightDrag() - getScrollX());
            }
        } else if (distance < 0) {
            if (getScrollX() > 0) {
                if (getScrollX() + distance <= 0) {
                    moved = 0 - getScrollX();
                } else {
                    moved = distance;
                }
            } else {
                if (startViewWidth > 0 && getScrollX() < -startViewWidth) {
                    moved = -Math.min(Math.abs(distance), Math.abs(getMaxRightDrag()) - Math.abs(getScrollX()));
                }
            }
        }

        scrollBy(moved, 0);
        return moved;
    }

    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent ev) {
        int action = ev != null ? ev.getAction() : 0;
        if (action == MotionEvent.ACTION_DOWN) {
            dragEndOpenStatus = -1;
        }

        if (action != MotionEvent.ACTION_UP) {
            // Each move reports 1 at or past 80% of the trailing width and 0 below it; cancel and
            // other actions report nothing.
            if (action == MotionEvent.ACTION_MOVE) {
                // 拖拽时候回调
                if (getScrollX() >= endViewWidth * userDragCbRate) {
                    if (dragEndCallBack != null) {
                        dragEndCallBack.onDragProgress(1);
                    }
                } else {
                    if (dragEndCallBack != null) {
                        dragEndCallBack.onDragProgress(0);
                    }
                }
            }
        } else {
            // 拖拽结束回调
            if (!(getScrollX() < endViewWidth * userDragCbRate)) {
                // Release at or past 80%: 300 ms later, onDragOpened and then onDragClosed fire on
                // whatever callback is set at that time. Below the mark only onDragClosed fires,
                // at once.
                postDelayed(() -> {
                    if (dragEndCallBack != null) {
                        dragEndCallBack.onDragOpened();
                    }
                    DragEndCallBack dragEndCallBack = VodModuleHorizontalDragLayoutView.this.dragEndCallBack;
                    if (dragEndCallBack != null) {
                        dragEndCallBack.onDragClosed();
                    }

                }, 300L);
            } else {
                DragEndCallBack dragEndCallBack2 = this.dragEndCallBack;
                if (dragEndCallBack2 != null) {
                    dragEndCallBack2.onDragClosed();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private final void showLogCb() {
        float limit = endViewWidth * userDragLogShowRate;
        if (getScrollX() >= limit) {
            DragEndCallBack dragEndCallBack = this.dragEndCallBack;
            if (dragEndCallBack != null) {
                dragEndCallBack.onLogShowChanged(true);
            }
        } else {
            DragEndCallBack dragEndCallBack2 = this.dragEndCallBack;
            if (dragEndCallBack2 != null) {
                dragEndCallBack2.onLogShowChanged(false);
            }
        }
    }

    /**
     * Roles follow child order. The first non-RecyclerView child before any list becomes the
     * leading view, and the first RecyclerView becomes the list. The last child becomes the
     * trailing view only when it isn't a list and one of the other roles is already filled, so a
     * lone child becomes the leading view. Fields are never cleared, and a null child ends the
     * scan.
     */
    public final void findChildViewToDrag() {
        int lastIndex = getChildCount() - 1;
        if (lastIndex < 0) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                return;
            }
            if (recyclerView == null && startView == null && !(child instanceof RecyclerView)) {
                startView = child;
            } else if (recyclerView == null && child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
            } else {
                if (i == lastIndex && !(child instanceof RecyclerView)) {
                    endView = child;
                }
            }

            if (i == lastIndex) {
                break;
            }
        }

    }

    /**
     * True when the trailing view's left edge, in window coordinates, is less than this layout's
     * width.
     */
    public final boolean isEndViewShow() {
        boolean show = false;
        if (endView == null) {
            return false;
        }
        if (endView != null) {
            endView.getLocationInWindow(endViewLocation);
        }
        if (getWidth() > endViewLocation[0]) {
            show = true;
        }

        return show;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findChildViewToDrag();
    }

    /**
     * Type 0 is ViewCompat.TYPE_TOUCH. While either side view is on screen, the layout moves
     * itself before the inner list does and reports that x as consumed, so the list gets only the
     * rest.
     */
    @Override
    public void onNestedPreScroll(@NotNull View target, int dx, int dy, @NotNull int[] consumed, int type) {
        if (type == 0) {
            isTouchScroll = true;
        }
        if (isStartViewShow() || isEndViewShow()) {
            consumed[0] = moveDistanceX(dx);
        }
    }

    /**
     * Takes the x the inner list couldn't scroll, e.g. past its last item, as this layout's own
     * offset; the pending snap is dropped because scrolling continues.
     */
    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NotNull int[] consumed) {
        if (type == 0) {
            isTouchScroll = true;
        }
        handler.removeCallbacks(closeAnimRunnable);

        int childConsume = moveDistanceX(dxUnconsumed);
        consumed[0] = childConsume;
    }

    /**
     * Left empty; the overload above does the moving.
     */
    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    /**
     * Uses the views found by findChildViewToDrag, which onFinishInflate has already run for an
     * inflated layout. Without them both widths stay 0 and moveDistanceX never moves.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        startViewWidth = startView != null ? startView.getMeasuredWidth() : 0;
        endViewWidth = endView != null ? endView.getMeasuredWidth() : 0;
    }

    /**
     * Accepts every nested scroll and stops both a running and a pending snap, so the drag starts
     * from the current offset.
     */
    @Override
    public boolean onStartNestedScroll(@NotNull View child, @NotNull View target, int nestedScrollAxes, int type) {
        if (mScroller != null) {
            mScroller.abortAnimation();
        }
        handler.removeCallbacks(closeAnimRunnable);

        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NotNull View child, @NotNull View target, int axes, int type) {
    }

    /**
     * Each stop restarts the 150 ms timer, so the snap follows only the last stop in a row.
     */
    @Override
    public void onStopNestedScroll(@NotNull View target, int type) {
        if (mScroller != null) {
            mScroller.abortAnimation();
        }
        handler.removeCallbacks(closeAnimRunnable);
        handler.postDelayed(closeAnimRunnable, closeWaitTime);
    }

    /**
     * Jumps to offset 0 without animation and cancels any snap.
     */
    public final void reset() {
        isTouchScroll = false;
        handler.removeCallbacks(closeAnimRunnable);
        if (mScroller != null) {
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    /**
     * Each constructor creates the Scroller and sets the 10dp overshoot.
     */
    public VodModuleHorizontalDragLayoutView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(getContext());
        moreDragWidth = DisplayUtils.dpToPx(getContext(), 10.0f);
    }

    public VodModuleHorizontalDragLayoutView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(getContext());
        moreDragWidth = DisplayUtils.dpToPx(getContext(), 10.0f);
    }

    public VodModuleHorizontalDragLayoutView(@NotNull Context context) {
        super(context);
        mScroller = new Scroller(getContext());
        moreDragWidth = DisplayUtils.dpToPx(getContext(), 10.0f);
    }

}

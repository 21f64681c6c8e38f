/*
 * Lays out a RecyclerView and a trailing end view in a horizontal row, and lets the row itself
 * scroll sideways to reveal the end view once the list sits at its last item. Horizontal distance
 * arrives two ways: as a nested-scrolling parent it takes the list's pre-scroll and leftover
 * distances, and for gestures it intercepts on the end view it runs its own drag in onTouchEvent.
 * Both paths go through moveDistanceX, which clamps the scroll offset between zero and the end
 * view's width plus a small margin. Children are picked once, after inflation. On each draw,
 * computeScroll advances the Scroller and tells the DragCallBack whether the end view counts as
 * shown; a quick, nearly motionless touch is reported as a tap.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodEpisodeDragLayoutView extends LinearLayout implements NestedScrollingParent3 {

    @NotNull private final String TAG = "VodEpisodeDragLayoutView";
    /**
     * Reused buffer for the end view's window position, shared by isEndViewShow and
     * isTouchInEndView, so each call overwrites the last result.
     */
    @NotNull private final int[] endViewLocation = new int[2];
    /**
     * When false, the nested-scroll paths, the end-view interception and the showLogCb reports are
     * all skipped.
     */
    private boolean isOpenDrag = true;
    @Nullable private View endView;
    @Nullable private RecyclerView recyclerView;
    /**
     * Refreshed from the end view's measured width on layout, on size change and by refresh();
     * while it is zero, moveDistanceX moves nothing and showLogCb reports nothing.
     */
    private int endViewWidth;
    private long downActionTime;
    private float downX;
    private float downY;
    /**
     * Fraction of the end view's width the row must be scrolled before onShowLogChanged(true) is
     * sent; with a 200 px end view that is 60 px.
     */
    private float userDragLogShowRate = 0.3F;
    /**
     * Extra overscroll allowed past the end view's width, so the drag can go 10 dp further than
     * needed to show the whole end view.
     */
    private int moreDragWidth = DisplayUtils.dpToPx(getContext(), 10.0F);
    @Nullable private DragCallBack dragCallBack;
    /**
     * Orientation 0 is horizontal. The touch slop is fixed at 1 px rather than read from
     * ViewConfiguration, so almost any movement counts as a drag and almost none counts as a tap.
     */
    public VodEpisodeDragLayoutView(@NotNull Context context) {
        super(context);
        setOrientation(0);
        this.mMaximumVelocity = ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity();
        this.mTouchSlop = 1;
        this.INVALID_POINTER = -1;
        this.mActivePointerId = this.INVALID_POINTER;
        this.isFirstScrollFlag = true;
        this.mScroller = new Scroller(this.getContext());
    }

    public VodEpisodeDragLayoutView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        setOrientation(0);
        this.mMaximumVelocity = ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity();
        this.mTouchSlop = 1;
        this.INVALID_POINTER = -1;
        this.mActivePointerId = this.INVALID_POINTER;
        this.isFirstScrollFlag = true;
        this.mScroller = new Scroller(this.getContext());
    }

    public VodEpisodeDragLayoutView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(0);
        this.mMaximumVelocity = ViewConfiguration.get(this.getContext()).getScaledMaximumFlingVelocity();
        this.mTouchSlop = 1;
        this.INVALID_POINTER = -1;
        this.mActivePointerId = this.INVALID_POINTER;
        this.isFirstScrollFlag = true;
        this.mScroller = new Scroller(this.getContext());
    }

    /**
     * Walks the children in order: the first RecyclerView becomes the list, and the last child, if
     * it is not a RecyclerView, becomes the end view. If the only RecyclerView is the last child,
     * there is no end view and all end-view checks return false.
     */
    private void findChildViewToDrag() {
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View v = this.getChildAt(i);

            if (v == null) {
                break;
            }

            if (this.recyclerView == null && v instanceof RecyclerView) {
                this.recyclerView = (RecyclerView) v;
            } else if (i == childCount - 1 & !(v instanceof RecyclerView)) {
                this.endView = v;
            }

            if (i == childCount - 1) {
                break;
            }
        }

    }

    /**
     * Counts as shown once the end view's left edge, in window coordinates, lies before this
     * layout's right edge.
     */
    private boolean isEndViewShow() {
        if (!this.isOpenDrag) {
            return false;
        } else if (this.endView == null) {
            return false;
        } else {
            // Window coordinates of both views already include this layout's scroll offset, so
            // scrolling left moves the end view's left edge toward the layout's right edge.
            View view = this.endView;
            if (view != null) {
                view.getLocationInWindow(this.endViewLocation);
            }

            int[] selfLocation = new int[2];
            this.getLocationInWindow(selfLocation);
            return selfLocation[0] + this.getWidth() > this.endViewLocation[0];
        }
    }

    /**
     * A missing layout manager is replaced with a non-LinearLayoutManager value, so the instanceof
     * test fails and false is returned. An empty list has a last visible position of -1 and an
     * item count minus one of -1, so it counts as being at its end.
     */
    private boolean isRVEndItemShow() {
        RecyclerView rv = this.recyclerView;
        Object layoutManager = null;
        if (rv != null) {
            layoutManager = rv.getLayoutManager();
        }

        if (layoutManager == null) {
            layoutManager = Boolean.FALSE;
        }

        if (!(layoutManager instanceof LinearLayoutManager)) {
            return false;
        } else {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= ((LinearLayoutManager) layoutManager).getItemCount() - 1;
        }
    }

    /**
     * The list counts as full when it is at most 10 px narrower than this layout; for example,
     * 1075 px inside 1080 px passes. Without a list the width is 0, which fails for any layout
     * wider than 10 px.
     */
    private boolean isRVFullData() {
        RecyclerView rv = this.recyclerView;
        int rvWidth = rv != null ? rv.getWidth() : 0;
        return rvWidth >= this.getWidth() - 10;
    }

    private boolean isTouchInEndView(MotionEvent event) {
        if (!this.isOpenDrag) {
            return false;
        } else if (event == null) {
            return false;
        } else if (this.endView == null) {
            return false;
        } else {
            View view = this.endView;
            if (view != null) {
                view.getLocationInWindow(this.endViewLocation);
            }

            int[] selfLocation = new int[2];
            this.getLocationInWindow(selfLocation);
            // The end view's left edge is taken relative to this layout, matching the coordinate
            // space of event.getX().
            int viewX = this.endViewLocation[0] - selfLocation[0];
            int viewY = this.endViewLocation[1];
            view = this.endView;
            int size;
            if (view != null) {
                size = view.getWidth();
            } else {
                size = 0;
            }

            int viewW = size;
            view = this.endView;
            if (view != null) {
                size = view.getHeight();
            } else {
                size = 0;
            }

            int viewH = size;
            // Only the horizontal position is compared; the end view's height just has to be
            // positive.
            return viewW > 0 && viewH > 0 && event.getX() > (float) viewX && event.getX() < (float) (viewX + viewW);
        }
    }

    /**
     * Applies deltaX as a scroll, clamped so that scrollX stays within 0 to getMaxRightDrag(), and
     * returns the part actually applied. For example, with a maximum of 230 and scrollX 220, a
     * delta of 25 applies 10. With scrollX 30, a delta of -50 applies -30. Callers write the
     * result into consumed[0], so the list receives only the remainder.
     */
    private int moveDistanceX(int deltaX) {
        if (deltaX == 0) {
            return 0;
        } else if (this.endViewWidth <= 0) {
            return 0;
        } else {
            int realDeltaX = 0;
            if (deltaX > 0) {
                if (this.getScrollX() < this.getMaxRightDrag()) {
                    realDeltaX = Math.min(deltaX, this.getMaxRightDrag() - this.getScrollX());
                }
            } else if (deltaX < 0 && this.getScrollX() > 0) {
                if (this.getScrollX() + deltaX <= 0) {
                    realDeltaX = 0 - this.getScrollX();
                } else {
                    realDeltaX = deltaX;
                }
            }

            this.scrollBy(realDeltaX, 0);
            return realDeltaX;
        }
    }

    /**
     * Lazily obtains the tracker on the first event of a gesture; recycleVelocityTracker releases
     * it on UP and on detach.
     */
    private void obtainVelocityTracker(MotionEvent event) {
        if (this.mVelocityTracker == null) {
            this.mVelocityTracker = VelocityTracker.obtain();
        }

        VelocityTracker tracker = this.mVelocityTracker;
        if (tracker != null) {
            tracker.addMovement(event);
        }

    }

    private void recycleVelocityTracker() {
        VelocityTracker tracker = this.mVelocityTracker;
        if (tracker != null) {
            tracker.recycle();
        }

        this.mVelocityTracker = null;
    }

    /**
     * With a full-width list, the end view counts as shown once the scroll offset reaches
     * userDragLogShowRate of its width. Otherwise the decision is left to the on-screen test in
     * isEndViewShow. The callback is sent on every call, not only when the value changes.
     */
    private void showLogCb() {
        if (this.endViewWidth > 0) {
            if (!this.isOpenDrag) {
                return;
            }

            if (this.isRVFullData()) {
                float endWidth = (float) this.endViewWidth;
                float showRate = this.userDragLogShowRate;
                if ((float) this.getScrollX() >= endWidth * showRate) {
                    DragCallBack callBack = this.dragCallBack;
                    if (callBack != null) {
                        callBack.onShowLogChanged(true);
                    }
                } else {
                    DragCallBack callBack = this.dragCallBack;
                    if (callBack != null) {
                        callBack.onShowLogChanged(false);
                    }
                }
            } else {
                DragCallBack callBack = this.dragCallBack;
                if (callBack != null) {
                    callBack.onShowLogChanged(this.isEndViewShow());
                }
            }
        }

    }

    @Override
    public void computeScroll() {
        // The Scroller is advanced before reporting, so the callback sees the scroll position for
        // this frame.
        this.computeScrollLimit();
        this.showLogCb();
        super.computeScroll();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.findChildViewToDrag();
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent event) {
        boolean isPointOnScreen = false;

        if (event != null && event.getAction() == 0) {
            isPointOnScreen = true;
        }

        // Action 0 is DOWN. A press on the end view while the list fills the row is intercepted,
        // so the rest of the gesture comes to onTouchEvent instead of the children. The base
        // class's result is then ignored.
        if (isPointOnScreen && this.isTouchInEndView(event) && this.isRVFullData()) {
            super.onInterceptTouchEvent(event);
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View view = this.endView;
        // The measured width is read after the base layout, so it reflects the current pass.
        this.endViewWidth = view != null ? view.getMeasuredWidth() : 0;
    }

    @Override
    public void onNestedPreScroll(@NotNull View target, int dx, int dy, @NotNull int[] consumed, int type) {
        boolean endItemShown = false;
        if (type == 0) {
            this.isTouchScroll = true;
        }

        if (this.isEndViewShow() && this.isRVFullData()) {
            endItemShown = false;
            if (this.isRVEndItemShow()) {
                endItemShown = true;
            }

            if (endItemShown) {
                consumed[0] = this.moveDistanceX(dx);
            }
        }

    }

    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NotNull int[] consumed) {
        if (type == 0) {
            this.isTouchScroll = true;
        }

        if (this.isOpenDrag && this.isRVFullData()) {
            boolean endItemShown = false;
            if (this.isRVEndItemShow()) {
                endItemShown = true;
            }

            if (endItemShown) {
                consumed[0] = this.moveDistanceX(dxUnconsumed);
            }
        }

    }

    @Override
    public void onNestedScroll(@NotNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedScrollAccepted(@NotNull View child, @NotNull View target, int axes, int type) {
    }

    /**
     * Accepts every nested scroll on any axis and of any type; the filtering happens in the scroll
     * callbacks.
     */
    @Override
    public boolean onStartNestedScroll(@NotNull View child, @NotNull View target, int axes, int type) {
        return true;
    }

    @Override
    public void onStopNestedScroll(@NotNull View target, int type) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        View view = this.endView;
        this.endViewWidth = view != null ? view.getMeasuredWidth() : 0;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (event == null) {
            return super.onTouchEvent(event);
        } else {
            MotionEvent eventCopy = MotionEvent.obtain(event);
            this.obtainVelocityTracker(eventCopy);
            eventCopy.recycle();
            int actionMasked = event.getActionMasked();
            float deltaX;
            switch (actionMasked) {
                case 0:
                    this.downActionTime = System.currentTimeMillis();
                    this.downX = event.getX();
                    this.downY = event.getY();
                    this.isFirstScrollFlag = true;
                    this.horizontalScrollFlag = false;
                    this.mIsBeingDragged = false;
                    this.mActivePointerId = event.getPointerId(0);
                    if (!this.mScroller.isFinished()) {
                        this.mScroller.abortAnimation();
                    }
                    break;
                case 1:
                    // If the tracked pointer is gone, this returns before the velocity is read,
                    // the tracker is recycled or mLastMotionX is updated.
                    int activePointerIndex = event.findPointerIndex(this.mActivePointerId);
                    if (activePointerIndex == -1) {
                        return true;
                    }

                    float xDis = Math.abs(event.getX(activePointerIndex) - this.downX);
                    float yDis = Math.abs(event.getY(activePointerIndex) - this.downY);
                    long dTouch = System.currentTimeMillis() - this.downActionTime;
                    // A tap is a release within 500 ms that moved less than the 1 px slop on both
                    // axes.
                    if (dTouch < 500L && xDis < (float) this.mTouchSlop && yDis < (float) this.mTouchSlop) {
                        DragCallBack callBack = this.dragCallBack;
                        if (callBack != null) {
                            callBack.onTap();
                        }
                    }

                    VelocityTracker velocityTracker = this.mVelocityTracker;
                    if (velocityTracker != null) {
                        // Units of 1000 give pixels per second, capped at the system maximum fling
                        // velocity; the signed x velocity is kept in mDirection.
                        velocityTracker.computeCurrentVelocity(1000, this.mMaximumVelocity);
                    }

                    velocityTracker = this.mVelocityTracker;
                    float xVelocity;
                    if (velocityTracker != null) {
                        xVelocity = velocityTracker.getXVelocity();
                    } else {
                        xVelocity = 0.0F;
                    }

                    this.mDirection = (int) xVelocity;
                    this.recycleVelocityTracker();
                    this.mIsBeingDragged = false;
                    return false;
                case 2:
                    int pointerIndex = event.findPointerIndex(this.mActivePointerId);
                    if (pointerIndex == -1) {
                        return true;
                    }

                    // The direction is decided once per gesture, at the first move that leaves the
                    // slop. Horizontal needs a full-width list and a dominant x distance. Until
                    // either axis dominates beyond the slop, the test repeats on the next move.
                    if (this.isFirstScrollFlag) {
                        deltaX = Math.abs(event.getX(pointerIndex) - this.downX);
                        float deltaY = Math.abs(event.getY(pointerIndex) - this.downY);
                        if (this.isRVFullData() && deltaX > (float) this.mTouchSlop && deltaX > deltaY) {
                            this.horizontalScrollFlag = true;
                            this.isFirstScrollFlag = false;
                        } else if (deltaY > (float) this.mTouchSlop && deltaY > deltaX) {
                            this.horizontalScrollFlag = false;
                            this.isFirstScrollFlag = false;
                        }
                    }

                    if (this.horizontalScrollFlag) {
                        // Positive when the finger moves left, which scrolls the row right and
                        // reveals the end view.
                        deltaX = this.mLastMotionX - event.getX();
                        if (!this.mIsBeingDragged) {
                            if (Math.abs(deltaX) > (float) this.mTouchSlop) {
                                ViewParent parent = this.getParent();
                                if (parent != null) {
                                    // Once dragging starts, ancestors are stopped from
                                    // intercepting, so the rest of the gesture stays here.
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }

                                this.mIsBeingDragged = true;
                            }
                        }

                        // Moves of 1 px or less build up, because mLastMotionX only advances by
                        // what is applied.
                        if (this.mIsBeingDragged && Math.abs(deltaX) > (float) this.mTouchSlop) {
                            // For example, with mLastMotionX 500 and the finger at 496.6, deltaX
                            // is 3.4; 3 px are scrolled and mLastMotionX becomes 497, which keeps
                            // the 0.4 for the next move.
                            this.moveDistanceX((int) deltaX);
                            this.mLastMotionX -= (int) deltaX;
                        }
                    }
            }

            // Updated on every action but a horizontal MOVE, including DOWN, so the first MOVE
            // measures from the down point.
            if (!this.horizontalScrollFlag || actionMasked != 2) {
                this.mLastMotionX = event.getX();
            }
            if (actionMasked == 0) {
                // Only DOWN is passed to the base class.
                super.onTouchEvent(event);
            }
            return true;
        }
    }

    private void recycleViewFling(int velocityX) {
        RecyclerView rv = this.recyclerView;
        if (rv != null) {
            rv.fling(0, (int) this.mScroller.getCurrVelocity());
        }

    }

    /**
     * For example, with a 200 px end view and 10 dp equal to 30 px, the row can scroll up to 230
     * px.
     */
    private int getMaxRightDrag() {
        return this.endViewWidth + this.moreDragWidth;
    }

    public final long getDownActionTime() {
        return this.downActionTime;
    }

    public final float getDownX() {
        return this.downX;
    }

    public final float getDownY() {
        return this.downY;
    }

    @Nullable
    public final DragCallBack getDragCallBack() {
        return this.dragCallBack;
    }

    public final boolean getHorizontalScrollFlag() {
        return this.horizontalScrollFlag;
    }

    public final int getMActivePointerId() {
        return this.mActivePointerId;
    }

    public final boolean getMIsBeingDragged() {
        return this.mIsBeingDragged;
    }

    public final float getMLastMotionX() {
        return this.mLastMotionX;
    }

    public final boolean isFirstScrollFlag() {
        return this.isFirstScrollFlag;
    }

    public final boolean isOpenDrag() {
        return this.isOpenDrag;
    }

    public final void refresh() {
        // Deferred to the view's message queue, so a layout pass queued before it can update the
        // measured width first.
        this.post(() -> {
            View view = this.endView;
            this.endViewWidth = view != null ? view.getMeasuredWidth() : 0;
        });
    }

    public final void reset() {
        // Hides the end view by removing all horizontal scroll; the callback is not called here
        // directly.
        this.scrollTo(0, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        this.recycleVelocityTracker();
        super.onDetachedFromWindow();
    }

    public final void setDownActionTime(long downActionTime) {
        this.downActionTime = downActionTime;
    }

    public final void setDownX(float downX) {
        this.downX = downX;
    }

    public final void setDownY(float downY) {
        this.downY = downY;
    }

    public final void setDragCallBack(@Nullable DragCallBack dragCallBack) {
        this.dragCallBack = dragCallBack;
    }

    public final void setFirstScrollFlag(boolean isFirstScrollFlag) {
        this.isFirstScrollFlag = isFirstScrollFlag;
    }

    public final void setHorizontalScrollFlag(boolean horizontalScrollFlag) {
        this.horizontalScrollFlag = horizontalScrollFlag;
    }

    public final void setMActivePointerId(int mActivePointerId) {
        this.mActivePointerId = mActivePointerId;
    }

    public final void setMIsBeingDragged(boolean mIsBeingDragged) {
        this.mIsBeingDragged = mIsBeingDragged;
    }

    public final void setMLastMotionX(float mLastMotionX) {
        this.mLastMotionX = mLastMotionX;
    }

    public final void setOpenDrag(boolean isOpenDrag) {
        this.isOpenDrag = isOpenDrag;
    }

    public final void wantToShowLog() {
        // Posted so the report uses positions from the next layout rather than the current one.
        this.post(() -> this.showLogCb());
    }

    /**
     * Signed x velocity in pixels per second, taken when the last gesture was released.
     */
    private int mDirection;
    @NotNull
    private final Scroller mScroller;
    private int mMaximumVelocity;
    /**
     * Set to 1 px in every constructor; it is used both as the drag threshold and as the tap
     * tolerance.
     */
    private int mTouchSlop;
    @Nullable
    private VelocityTracker mVelocityTracker;

    private int mLastScrollerY;
    private final int INVALID_POINTER;
    /**
     * Pointer tracked from DOWN; each move and release looks up its index and stops early if it is
     * missing.
     */
    private int mActivePointerId;
    /**
     * True until the current gesture's direction is decided; reset on every DOWN.
     */
    private boolean isFirstScrollFlag;
    private boolean isTouchScroll;
    private boolean mIsBeingDragged;
    private float mLastMotionX;
    /**
     * True when the current gesture was judged horizontal; only then does MOVE scroll the row, and
     * mLastMotionX is then advanced only by the applied distance.
     */
    private boolean horizontalScrollFlag;

    /**
     * While the Scroller is running, its x position is applied with y forced to 0, and another
     * animation frame is requested so this method runs again. The y value is read but not used.
     */
    private void computeScrollLimit() {
        if (mScroller == null) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            final int currentScrollerX = mScroller.getCurrX();
            mScroller.getCurrY();
            scrollTo(currentScrollerX, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * onTap is called for a quick, nearly motionless touch. onShowLogChanged receives the result
     * of each showLogCb check.
     */
    public interface DragCallBack {
        void onTap();

        void onShowLogChanged(boolean isShowLog);
    }
}

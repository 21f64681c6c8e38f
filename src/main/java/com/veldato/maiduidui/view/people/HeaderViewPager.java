/*
 * Scrolls a vertical layout by its own scrollY, held between 0 and maxY, where the first child is
 * the header and maxY comes from its height in onMeasure. onInterceptTouchEvent decides when a
 * vertical drag belongs to the header, and onTouchEvent then moves the header by finger deltas. On
 * release it starts a Scroller fling, and computeScroll steps that fling each frame, handing what
 * is left to the current page's list through PeopleItemView. setCurrentScrollableContainer must
 * name the page shown: with none, the list counts as at its top and a fling's rest is dropped.
 */
package com.veldato.maiduidui.view.people;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A header above a pager of lists. Dragging up first scrolls the header away until only
 * topOffset of it is left (maxY), then the current page's list scrolls; dragging down scrolls the
 * header back once the list is at its top. A fling that ends the header's scroll goes on in the
 * list.
 */
public class HeaderViewPager extends LinearLayout {

    /** Scroll status: 0 while the header scrolls (drag or fling), 1 when it has stopped. */
    public static final int STATUS_SCROLLING = 0;
    public static final int STATUS_IDLE = 1;

    /**
     * Runs the header's fling after a release; a new touch down aborts it.
     */
    private final Scroller scroller;
    /**
     * Distance in pixels a finger must move before a move counts as a drag.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first onTouchEvent and recycled on up or cancel, so each gesture starts
     * empty.
     */
    private VelocityTracker velocityTracker;

    private int topOffset;
    /**
     * Header height minus topOffset, at least 0; a 600 px header with topOffset 120 gives 480. It
     * stays 0 until the first measure.
     */
    private int maxY;
    /**
     * When false, interception is off and onTouchEvent falls back to LinearLayout.
     */
    private boolean canScroll = true;
    private PeopleItemView.ScrollableContainer container;
    private OnScrollListener onScrollListener;
    private OnHeadTouchListener onHeadTouchListener;
    private ScrollStatusListener scrollStatusListener;

    private float downX;
    private float downY;
    /**
     * Y of the previous move, from which each scroll delta is taken.
     */
    private float lastY;
    private boolean dragging;
    private boolean downOnHeader;
    /**
     * Direction of the running fling, which tells computeScroll at which end to stop it.
     */
    private boolean flingUp;
    private int status = STATUS_IDLE;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    public interface OnHeadTouchListener {
        void onHeadTouch(MotionEvent event);
    }

    public interface ScrollStatusListener {
        void onScrollStatusChanged(int status);
    }

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Should be called again whenever the shown page changes, since isTop and fling read this
     * container.
     */
    public void setCurrentScrollableContainer(PeopleItemView.ScrollableContainer container) {
        this.container = container;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    public void setOnHeadTouchListener(OnHeadTouchListener listener) {
        this.onHeadTouchListener = listener;
    }

    public void setScrollStatusListener(ScrollStatusListener listener) {
        this.scrollStatusListener = listener;
    }

    /** How much of the header stays on screen when it is scrolled up. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        requestLayout();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getmCurY() {
        return getScrollY();
    }

    /**
     * Goes through the clamping scrollTo, so any y outside 0..maxY lands on the nearer end.
     */
    public void scrollToY(int y) {
        scrollTo(0, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // The header is measured with an unspecified height, so its full height counts for
            // maxY whatever the screen size.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = Math.max(0, header.getMeasuredHeight() - topOffset);
        } else {
            maxY = 0;
        }
        // One header's worth taller than the screen, so the pages fill the screen below what is
        // left of the header once it is scrolled up.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were laid out in the taller height, but the view reports the parent's height;
        // with a 1000 px screen and maxY 480 the pages get 1480 px while the view stays 1000 px.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // If the header shrank, maxY fell below the current scroll, so the scroll is pulled back
        // to it.
        if (getScrollY() > maxY) {
            scrollTo(0, maxY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Drags and flings both reach this method, View.scrollBy through it, so x is dropped and y
        // is clamped to 0..maxY.
        super.scrollTo(0, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t, maxY);
        }
    }

    private void setStatus(int status) {
        // Listeners hear only changes, so repeated setStatus calls with the same value stay
        // silent.
        if (this.status != status) {
            this.status = status;
            if (scrollStatusListener != null) {
                scrollStatusListener.onScrollStatusChanged(status);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sees every event before the children do, including those a page's list will handle; the
        // listener cannot consume them.
        if (onHeadTouchListener != null) {
            onHeadTouchListener.onHeadTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                View header = getChildCount() > 0 ? getChildAt(0) : null;
                // Event y plus scrollY gives a content coordinate; scrolled 300 with a touch at
                // 100 gives 400, which lies on a header whose bottom is 600.
                downOnHeader = header != null && ev.getY() + getScrollY() < header.getBottom();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setStatus(STATUS_IDLE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = ev.getY() - downY;
                // Vertical motion must beat horizontal motion, so sideways swipes stay with the
                // pager below.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
                    boolean up = dy < 0;
                    // Up: the header goes first until it is scrolled away. Down: the header comes
                    // back when the drag started on it or the page's list is at its top.
                    if (up ? getScrollY() < maxY
                            : getScrollY() > 0 && (downOnHeader || PeopleItemView.isTop(container))) {
                        dragging = true;
                        // Resets lastY so the first scroll delta starts where the header took
                        // over, without jumping by the slop already moved.
                        lastY = ev.getY();
                        setStatus(STATUS_SCROLLING);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up, which raises scrollY and moves the header
                // away.
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                // A move can arrive here without interception when no child took the down, so the
                // slop check is repeated.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    setStatus(STATUS_SCROLLING);
                }
                if (dragging) {
                    scrollBy(0, delta);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so that a positive value means an upward fling, matching the sign of
                // scrollY growth.
                int velocity = (int) -velocityTracker.getYVelocity();
                recycleVelocityTracker();
                dragging = false;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flingUp = velocity > 0;
                    // The bounds are left open; computeScroll stops the fling itself at 0 or maxY.
                    scroller.fling(0, getScrollY(), 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    setStatus(STATUS_IDLE);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                dragging = false;
                setStatus(STATUS_IDLE);
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Worked case: an upward fling at y 470 with maxY 480 runs on, and on the frame where
            // y reaches 480 the header stops and the list gets the scroller's current velocity.
            if (flingUp && y >= maxY) {
                // The header is scrolled away: the fling goes on in the page's list.
                scrollTo(0, maxY);
                PeopleItemView.fling(container, (int) scroller.getCurrVelocity());
                scroller.abortAnimation();
                setStatus(STATUS_IDLE);
                return;
            }
            // A downward fling stops once the header is fully back, without passing velocity to
            // the list.
            if (!flingUp && y <= 0) {
                scrollTo(0, 0);
                scroller.abortAnimation();
                setStatus(STATUS_IDLE);
                return;
            }
            scrollTo(0, y);
            // Asks for the next frame, so computeScroll runs again while the fling lasts.
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                setStatus(STATUS_IDLE);
            }
        }
    }
}

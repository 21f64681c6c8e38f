/*
 * Stacks its children vertically at full content height and shows them through its own vertical
 * scroll offset. dispatchScroll splits each scroll amount between that offset and the content of
 * consecutive children, in the order the children are stacked. Drags reach it through
 * onInterceptTouchEvent and onTouchEvent, which pass through scrollByTouch for optional nested
 * scrolling. Flings are driven frame by frame in computeScroll through the same dispatchScroll. A
 * listener hears of offset and state changes. Every new touch resets each child's layout params,
 * so they can answer from fresh state.
 */
package com.veldato.maiduidui.common.view.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import ui.layout.ScrollHost;

/**
 * A vertical layout whose children scroll as one continuous list: the layout scrolls itself until
 * a scrollable child reaches the top (below the sticky offset), then hands the scroll to that
 * child's content until it reaches its end, then scrolls on. A child that implements ScrollHost
 * is scrolled through its current scroller view.
 */
public class ConsecutiveScrollerLayout extends ViewGroup {

    /**
     * Scroll states reported to the listener; only fling enters SETTLING, and computeScroll only
     * advances while in it.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Direction of the last drag: 0 none, 1 content moving up (finger up), 2 content moving down. */
    private int verticalStyle = 0;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Consecutive children are aligned this many pixels below the top, and match-parent children
     * are made shorter by it.
     */
    private int stickyOffset = 0;
    /**
     * When false, both touch methods return false, so the gesture goes elsewhere; a fling already
     * running carries on, since computeScroll does not check this flag.
     */
    private boolean scrollEnable = true;

    /**
     * Each fling starts at 0; computeScroll feeds the change in its position since the last frame
     * to dispatchScroll.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    /**
     * downY is used for the slop test; lastY is where the last applied move was measured from.
     */
    private float downY;
    private float lastY;
    /**
     * Shared by both touch methods: once intercept sets it, the rest of the gesture is scrolled by
     * onTouchEvent.
     */
    private boolean dragging;
    /**
     * Child under the finger at the down event; it decides whether a drag is taken and whether
     * nested scrolling applies.
     */
    private View touchChild;
    private int lastFlingY;
    /**
     * Reused output array for dispatchNestedPreScroll, cleared before each call.
     */
    private final int[] nestedConsumed = new int[2];

    private OnVerticalScrollChangeListener onVerticalScrollChangeListener;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Lets the nested-scroll dispatch calls reach ancestors when a child asks for it.
        setNestedScrollingEnabled(true);
    }

    /**
     * Called with the layout's own scroll offset whenever it changes, and again when the scroll
     * state (idle, dragging, settling) changes.
     */
    public interface OnVerticalScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    public void setOnVerticalScrollChangeListener(OnVerticalScrollChangeListener listener) {
        this.onVerticalScrollChangeListener = listener;
    }

    public void setStickyOffset(int stickyOffset) {
        if (this.stickyOffset != stickyOffset) {
            this.stickyOffset = stickyOffset;
            // Relayout, because match-parent children are measured using this offset.
            requestLayout();
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public int getVerticalStyle() {
        // The direction of the last applied drag move; it is not cleared when the drag ends.
        return verticalStyle;
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Height left for content once padding is taken off; used for match-parent children.
        int viewport = Math.max(0, heightSize - getPaddingTop() - getPaddingBottom());
        int contentHeight = 0;
        int maxChildWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec;
            if (lp.height == LayoutParams.MATCH_PARENT) {
                // A full-height child fills the viewport below the sticky offset, so that once it
                // reaches the top its own content scrolls in the rest of the screen.
                int h = Math.max(0, viewport - stickyOffset - lp.topMargin - lp.bottomMargin);
                childHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            } else if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else {
                // Wrap-content children are measured without a height limit, so they take their
                // full content height and the layout scrolls over them.
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
        }
        // An unbounded width takes the widest child plus padding; any bound is used in full.
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxChildWidth + getPaddingLeft() + getPaddingRight() : width;
        // Example: 3000 px of content in an exact 1000 px height measures 1000, leaving 2000 px
        // for the layout's own scroll.
        int measuredHeight = heightMode == MeasureSpec.UNSPECIFIED
                ? contentHeight + getPaddingTop() + getPaddingBottom()
                : heightMode == MeasureSpec.AT_MOST
                ? Math.min(heightSize, contentHeight + getPaddingTop() + getPaddingBottom()) : heightSize;
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are stacked from the top padding at full height; the scroll offset decides
        // which part shows.
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            top += lp.topMargin;
            int left = getPaddingLeft() + lp.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + lp.bottomMargin;
        }
        // Children may have shrunk: keep the offset inside the new range.
        int clamped = clampScrollY(getScrollY());
        if (clamped != getScrollY()) {
            scrollTo(0, clamped);
        }
    }

    /**
     * The last visible child's bottom margin edge plus bottom padding, minus the view height,
     * never below 0. Example: a bottom at 3000 in a 1000 px view gives 2000.
     */
    private int getMaxOwnScroll() {
        int bottom = getPaddingTop();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                bottom = child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin;
                break;
            }
        }
        return Math.max(0, bottom + getPaddingBottom() - getHeight());
    }

    private int clampScrollY(int y) {
        // Keeps an offset within 0 and the maximum own scroll.
        return Math.max(0, Math.min(y, getMaxOwnScroll()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is forced to 0 and y clamped, so every change to the layout's own offset, scrollBy
        // included, stays in range.
        super.scrollTo(0, clampScrollY(y));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only vertical changes are reported, with the current scroll state.
        if (onVerticalScrollChangeListener != null && t != oldt) {
            onVerticalScrollChangeListener.onScrollChange(this, t, oldt, scrollState);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            if (getScrollY() < getMaxOwnScroll()) {
                return true;
            }
        } else if (getScrollY() > 0) {
            return true;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isConsecutiveChild(child) && scrollTarget(child).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- scrolling

    private boolean isConsecutiveChild(View child) {
        // A gone child never takes part; a visible one needs both the consecutive and the
        // scrollable flag.
        if (child.getVisibility() == GONE) {
            return false;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return lp.isConsecutiveEnabled() && lp.isScrollable();
    }

    /** The view whose content scrolls for this child: a ScrollHost's scroller view, else the child. */
    private static View scrollTarget(View child) {
        // A ScrollHost that has no scroller view falls back to the child itself.
        if (child instanceof ScrollHost) {
            View v = ((ScrollHost) child).getCurrentScrollerView();
            if (v != null) {
                return v;
            }
        }
        return child;
    }

    /** The scroll offset at which this child's top sits just below the sticky offset. */
    private int alignOffset(View child) {
        // Example: a child with top 1200, no padding and a 100 px sticky offset aligns at 1100,
        // where its top shows 100 px below the viewport top.
        return child.getTop() - getPaddingTop() - stickyOffset;
    }

    /**
     * Scrolls by dy (positive: content moves up), sharing it between the layout and the
     * consecutive children in order. Returns the amount consumed.
     */
    private int dispatchScroll(int dy) {
        // Each round either hands the rest to the one aligned child whose content can still move
        // that way, or moves the layout's own offset toward the nearest alignment point of such a
        // child, or toward the end of its range. Example: at offset 0, with child A aligned at
        // 500, 800 px first scrolls the layout to 500, then gives A the remaining 300.
        int remaining = dy;
        // Each round uses up a child's content or reaches a stop, so this bounds the rounds in
        // case nothing converges.
        int guard = getChildCount() * 2 + 4;
        while (remaining != 0 && guard-- > 0) {
            int direction = remaining > 0 ? 1 : -1;
            int own = getScrollY();
            View aligned = null;
            int nextStop = direction > 0 ? getMaxOwnScroll() : 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isConsecutiveChild(child)) {
                    continue;
                }
                // Clamped, so a child near the bottom whose alignment point lies past the maximum
                // offset still counts as aligned at the maximum.
                int offset = clampScrollY(alignOffset(child));
                if (offset == own && scrollTarget(child).canScrollVertically(direction)) {
                    aligned = child;
                    break;
                }
                // Children that cannot scroll this way are not stops; the layout scrolls past
                // them.
                if (!scrollTarget(child).canScrollVertically(direction)) {
                    continue;
                }
                // Keeps the nearest alignment point ahead in the scroll direction.
                if (direction > 0 && offset > own) {
                    nextStop = Math.min(nextStop, offset);
                } else if (direction < 0 && offset < own) {
                    nextStop = Math.max(nextStop, offset);
                }
            }
            if (aligned != null) {
                View target = scrollTarget(aligned);
                // Includes RecyclerView's offset, so the movement can be measured for either kind
                // of view.
                int before = target.getScrollY() + computeOffset(target);
                target.scrollBy(0, remaining);
                int used;
                if (target.canScrollVertically(direction)) {
                    // Not at its end yet, so the child took the whole step.
                    used = remaining;
                } else {
                    // At its end, only what really moved counts, pinned between 0 and the
                    // remaining amount. Example: 300 asked with 120 left in the child uses 120,
                    // and the next round scrolls the layout on by 180.
                    int moved = target.getScrollY() + computeOffset(target) - before;
                    used = direction > 0 ? Math.max(0, Math.min(moved, remaining))
                            : Math.min(0, Math.max(moved, remaining));
                }
                // Nothing moved, so stop instead of looping.
                if (used == 0) {
                    break;
                }
                remaining -= used;
                continue;
            }
            int room = nextStop - own;
            // Takes the remaining amount or the room to the stop, whichever is nearer to 0,
            // keeping the sign.
            int step = direction > 0 ? Math.min(remaining, room) : Math.max(remaining, room);
            if (step == 0) {
                break;
            }
            scrollTo(0, own + step);
            // scrollTo clamps, so only the real change is subtracted.
            remaining -= getScrollY() - own;
            if (getScrollY() == own) {
                break;
            }
        }
        // 0 means nothing moved; computeScroll ends a fling on it.
        return dy - remaining;
    }

    /** RecyclerView keeps its offset out of getScrollY; it reports it through computeVerticalScrollOffset. */
    private static int computeOffset(View target) {
        if (target instanceof androidx.recyclerview.widget.RecyclerView) {
            return ((androidx.recyclerview.widget.RecyclerView) target).computeVerticalScrollOffset();
        }
        // Other views keep their offset in getScrollY, which is already counted.
        return 0;
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onVerticalScrollChangeListener != null) {
                // State changes are reported with old and new offsets equal.
                onVerticalScrollChangeListener.onScrollChange(this, getScrollY(), getScrollY(), state);
            }
        }
    }

    private View findChildUnder(float x, float y) {
        // Touch points are turned into content coordinates by adding the scroll; the search runs
        // from the last child, so the one drawn on top wins, and only visible children count.
        float sx = x + getScrollX();
        float sy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && sx >= child.getLeft() && sx < child.getRight()
                    && sy >= child.getTop() && sy < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private void resetLayoutParams() {
        for (int i = 0; i < getChildCount(); i++) {
            ((LayoutParams) getChildAt(i).getLayoutParams()).reset();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts from fresh layout params.
                resetLayoutParams();
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                touchChild = findChildUnder(ev.getX(), ev.getY());
                // A touch during a fling stops it and takes the gesture at once as a drag.
                if (!scroller.isFinished()) {
                    // A touch stops a running fling and takes over the scroll.
                    scroller.abortAnimation();
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Takes only vertical drags past the touch slop that are more vertical than
                // horizontal, over a child it may take.
                if (!dragging && dy > touchSlop && dy > dx && canTakeTouch(touchChild)) {
                    dragging = true;
                    // Restarts the move origin so the slop distance is not applied as scroll.
                    lastY = ev.getY();
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                    setScrollState(SCROLL_STATE_DRAGGING);
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        // Keeps ancestors from taking the drag away from here.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    // A tap that never became a drag ends in the idle state.
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
            default:
                break;
        }
        // Once true, the child gets a cancel and the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    /** A drag over a child is taken by the layout unless the child handles its own scrolling. */
    private boolean canTakeTouch(View child) {
        // Empty space, a consecutive child, or a child whose content cannot scroll either way; any
        // other child, such as a list outside the chain, keeps its own drags.
        return child == null || isConsecutiveChild(child)
                || !scrollTarget(child).canScrollVertically(1) && !scrollTarget(child).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnable) {
            return false;
        }
        if (velocityTracker == null) {
            // Obtained lazily for each gesture and recycled in endDrag.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetLayoutParams();
                downX = ev.getX();
                downY = lastY = ev.getY();
                touchChild = findChildUnder(ev.getX(), ev.getY());
                scroller.abortAnimation();
                // A down that reaches here was not taken by any child; returning true keeps the
                // rest of the gesture coming.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Positive when the finger moves up, as dispatchScroll expects: from 500 to 480
                // gives 20. lastY only moves when a whole pixel is applied, so slower moves add
                // up.
                int delta = (int) (lastY - ev.getY());
                // No direction test here, since the touch reached the layout directly.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    startNestedScroll(SCROLL_AXIS_VERTICAL);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging && delta != 0) {
                    lastY = ev.getY();
                    verticalStyle = delta > 0 ? 1 : 2;
                    scrollByTouch(delta);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Pixels per second, capped at the maximum and negated so that positive moves
                // content up like a drag.
                int velocity = (int) -velocityTracker.getYVelocity();
                // Runs after the velocity is read, since it recycles the tracker.
                endDrag();
                if (Math.abs(velocity) > minFlingVelocity) {
                    fling(velocity);
                } else {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    /**
     * A drag over a child whose layout params enable nested scrolling is first offered to the
     * layout's nested-scrolling ancestors, and what they leave is scrolled here.
     */
    private void scrollByTouch(int delta) {
        boolean nested = touchChild != null
                && ((LayoutParams) touchChild.getLayoutParams()).isNestedScrollEnabled();
        if (nested) {
            // Ancestors are offered the move first, and only what they leave is scrolled here.
            nestedConsumed[0] = nestedConsumed[1] = 0;
            if (dispatchNestedPreScroll(0, delta, nestedConsumed, null)) {
                delta -= nestedConsumed[1];
            }
        }
        int used = dispatchScroll(delta);
        if (nested && used != delta) {
            // Whatever the chain could not use is passed on to ancestors as unconsumed.
            dispatchNestedScroll(0, used, 0, delta - used, null);
        }
    }

    private void endDrag() {
        dragging = false;
        stopNestedScroll();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Flings the whole list, children included, with the given velocity (pixels per second). */
    private void fling(int velocityY) {
        lastFlingY = 0;
        // Starts at 0 with an unbounded range, so the scroller runs its full distance;
        // dispatchScroll enforces the real limits.
        scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        setScrollState(SCROLL_STATE_SETTLING);
        // Schedules the next computeScroll.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scrollState == SCROLL_STATE_SETTLING && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Applies the movement since the last frame: positions 0, 35 and 62 give steps of 35
            // and 27.
            int delta = y - lastFlingY;
            lastFlingY = y;
            if (delta != 0 && dispatchScroll(delta) == 0) {
                // The list reached its end in this direction.
                scroller.abortAnimation();
                setScrollState(SCROLL_STATE_IDLE);
                return;
            }
            postInvalidateOnAnimation();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            // The scroller finished on its own, so the fling ends idle.
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other kind is turned into these params by generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the width and wrap their content height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            // Margins are kept when the source has them; the three flags start at their defaults.
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * Per-child settings, asked again on every use so a subclass may answer from live state.
     * isConsecutive: the child's content takes part in the continuous scroll (else the child is
     * passed as a block and handles its own drags). scrollable: the layout may scroll over the
     * child. nestedScrollEnabled: drags over the child are first offered to the layout's
     * nested-scrolling ancestors.
     */
    public static class LayoutParams extends MarginLayoutParams {
        /**
         * By default a child's content joins the continuous scroll, the layout may scroll over it,
         * and nested scrolling is off.
         */
        public boolean isConsecutive = true;
        public boolean scrollable = true;
        public boolean nestedScrollEnabled = false;

        public LayoutParams(Context c, AttributeSet attrs) {
            // Only the standard size and margin attributes are read; the flags keep their
            // defaults.
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean isConsecutiveEnabled() {
            return isConsecutive;
        }

        public boolean isScrollable() {
            return scrollable;
        }

        public boolean isNestedScrollEnabled() {
            return nestedScrollEnabled;
        }

        /** Called for every child when a new touch starts; subclasses drop cached decisions here. */
        public void reset() {
        }
    }
}

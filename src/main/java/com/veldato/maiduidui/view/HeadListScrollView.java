/*
 * Lets a header view collapse by scrolling this vertical LinearLayout itself, then passes the
 * remaining motion on to a RecyclerView below it. onMeasure grows the layout by the head's height,
 * and onSizeChanged sets the scroll range to the head height minus limitTop, so a collapsed head
 * keeps limitTop pixels showing. Drags on this view go through onTouchEvent and moveDistanceY. On
 * release, a Scroller fling is stepped each frame in computeScroll, and when the head is fully
 * collapsed the remaining velocity is handed to the RecyclerView. As a NestedScrollingParent2 it
 * also takes the list's pre-scroll deltas, so the head scrolls before the list moves.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtils;

import com.veldato.maiduidui.R;

/**
 * 一个RecycleView+一个空头
 */
public class HeadListScrollView extends LinearLayout implements NestedScrollingParent2 {
    private static final String TAG = "head_scroll";

    private RecyclerView recyclerView;
    private View head;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private Context context;
    /**
     * Scroll offset at which the head counts as collapsed. isStickied and the fling stop in
     * computeScrollLimit2 compare against it, and it is always assigned together with
     * mTopViewHeight.
     */
    private int maxY = 0;
    private int minY = 0;
    /**
     * Pixels of the head that stay visible when it is fully collapsed. It starts at 60dp in init
     * and can be replaced through setLimitTop.
     */
    private int limitTop = 0;
    private boolean mIsBeingDragged = false;
    private int mActivePointerId = INVALID_POINTER;
    private int mTouchSlop;
    private int mMaximumVelocity, mMinimumVelocity;
    /**
     * Direction of the fling started by the last ACTION_UP in onTouchEvent, taken from the sign of
     * the release velocity. computeScrollLimit2 reads it to pick which bound ends the fling.
     */
    private int mDirection;
    private static final int DIRECTION_NONE = -1;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;
    private static final int INVALID_POINTER = -1;
    public int mLastMotionX;
    public int mLastMotionY;
    public float downX;
    public float downY;
    /**
     * Upper bound for scrollY used by limitScrollY and moveDistanceY: the head's measured height
     * minus limitTop, e.g. 400 - 180 = 220.
     */
    private int mTopViewHeight;
    /**
     * Direction of the latest finger-driven nested pre-scroll. It is reset to DIRECTION_NONE when
     * a nested scroll is accepted, and onNestedPreScroll uses it to drop deltas going the other
     * way.
     */
    private int scrollDirection = -1;
    /**
     * Set true when ACTION_DOWN reaches this view's own onTouchEvent, and false once a child
     * starts a nested scroll. onNestedPreScroll uses it to choose between scrolling the head and
     * swallowing the whole delta.
     */
    private boolean touchDown = false;
    /**
     * Multiplier applied to drag distance in moveDistanceY; at 1 the head moves exactly as far as
     * the finger.
     */
    private float scrollSize = 1f;
    private int sysVersion; // 系统版本
    private int mLastScrollerY;// 上一次滚动到的位置

    public HeadListScrollView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HeadListScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadListScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * fling剩余的时长
     */
    private int calcDuration(int duration, int timePassed) {
        return duration - timePassed;
    }

    public static void forceStopRecyclerViewScroll(RecyclerView rv) {
        // Builds a synthetic ACTION_CANCEL at (0,0) and dispatches it so the RecyclerView drops
        // its current gesture. The event is recycled straight after because MotionEvent objects
        // come from a pool.
        MotionEvent cancel = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
        rv.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Velocity to hand to the list. From API 14 it is the Scroller's current velocity; otherwise
     * it is the remaining pixels divided by the remaining time. Returns 0 when there is no
     * Scroller.
     */
    @SuppressLint("NewApi")
    private int getScrollerVelocity(int px, int duration) {
        if (null == mScroller) return 0;
        if (sysVersion >= 14) {
            return (int) mScroller.getCurrVelocity();
        }
        return px / duration;
    }

    private void init(Context context) {
        this.context = context;
        mScroller = new Scroller(context);
        final ViewConfiguration conf = ViewConfiguration.get(context);
        // Touch slop and fling velocity limits are scaled for the screen density; the maximum caps
        // the release velocity in ACTION_UP.
        mTouchSlop = conf.getScaledTouchSlop();
        mMinimumVelocity = conf.getScaledMinimumFlingVelocity();
        mMaximumVelocity = conf.getScaledMaximumFlingVelocity();
        sysVersion = Build.VERSION.SDK_INT;
        // Default visible head strip; onSizeChanged turns it into the scroll range.
        limitTop = DensityUtils.dpToPx(context, 60.0F);
    }

    /**
     * Treats the list as at its top when it has no child views, or when item 0 is the first
     * visible item and its view sits flush at the top. Any layout manager other than
     * LinearLayoutManager gives false, so drags and nested scrolls then never pull the head back
     * down.
     */
    private boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View view = recyclerView.getChildAt(0);
                return view == null || (firstVisiblePosition == 0 && view.getTop() == 0);
            }
        }
        return false;
    }

    public boolean isStickied() {
        return getScrollY() >= maxY;
    }

    /**
     * Clamps a scroll step so scrollY stays within 0..mTopViewHeight. With mTopViewHeight 220 and
     * scrollY 200, a step of 50 becomes 20; with scrollY 10, a step of -25 becomes -10. A step of
     * 0 returns 0.
     */
    private int limitScrollY(int y) {
        int re;
        if (y > 0) {//上滑
            if (getScrollY() + y > mTopViewHeight) {//滚动到底了
                re = (mTopViewHeight - getScrollY());
            } else {
                re = y;
            }
        } else {
            if (getScrollY() + y < 0) {//滚动到顶了
                re = -getScrollY();
            } else {
                re = y;
            }
        }
        return re;
    }

    /**
     * 处理y滚动的突破，以及到底了的完结
     */
    public void computeScrollLimit2() {
        // One fling frame. dis is how far the Scroller moved since the previous frame
        // (mLastScrollerY); it is clamped and then applied with scrollBy. The bound test reads
        // scrollY before this frame's scroll, so the frame that reaches 0 or maxY still moves and
        // the next one stops. Going up, the stop passes the remaining fling to the RecyclerView;
        // going down, it just ends.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            int dis = y - mLastScrollerY;
            int yDelta = 0;
            if (mDirection == DIRECTION_DOWN) {
                yDelta = limitScrollY(dis);
                if (getScrollY() <= 0) {//到头了
                    mScroller.abortAnimation();//提前结束滚动
                    log("computeScroll end 1");
                    ViewCompat.postInvalidateOnAnimation(HeadListScrollView.this);
                    return;
                }
            } else {
                yDelta = limitScrollY(dis);
                if (getScrollY() >= maxY) {
                    recycleViewFling(mScroller.getCurrY());
                    mScroller.abortAnimation();
                    ViewCompat.postInvalidateOnAnimation(HeadListScrollView.this);
                    log("computeScroll end 2");
                    return;
                }
            }

            scrollBy(0, yDelta);
            log("computeScrollLimit2:" + y + "  " + mLastScrollerY + " " + getScrollY() + " " + dis);
            mLastScrollerY = y;
            // Requests the next frame so computeScroll runs again until the fling ends or hits a
            // bound.
            ViewCompat.postInvalidateOnAnimation(HeadListScrollView.this);
        } else {
            // Once the Scroller has finished, the last-position mark is reset; the next fling sets
            // it again in ACTION_UP.
            mLastScrollerY = 0;
        }
    }

    public void computeScrollLimitAll() {
        // Moves straight to the Scroller's position each frame, with no clamping and no hand-off
        // to the list.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            scrollTo(x, y);
            invalidate();
        }
    }

    /**
     * 处理y滚动的突破，以及到底了的完结
     */
    public void computeScrollLimit() {
        // Variant of computeScrollLimit2 that takes the delta from the current scrollY instead of
        // the last Scroller position, and hands the remaining fling to the list at both bounds.
        boolean anim = mScroller.computeScrollOffset();
        if (!anim) return;
        int x = mScroller.getCurrX();
        int y = mScroller.getCurrY();
        int yDelta = y - getScrollY();
        int top = getScrollY();
        if (mDirection == DIRECTION_DOWN) {
            yDelta = limitScrollY(yDelta);
            if (getScrollY() <= 0) {//到头了
                recycleViewFling(mScroller.getCurrY());
                mScroller.abortAnimation();//提前结束滚动
                log("computeScroll end 1");
                return;
            }
        } else {
            yDelta = limitScrollY(yDelta);
            if (getScrollY() >= maxY) {
                recycleViewFling(mScroller.getCurrY());
                mScroller.abortAnimation();
                log("computeScroll end 2");
                return;
            }
        }
        // x comes from the Scroller. Flings started in onTouchEvent use 0 for the x start,
        // velocity and bounds, so it stays 0.
        scrollBy(x, yDelta);
        log("computeScroll " + mDirection + "  " + yDelta + " " + (y - top) + " /sy= " + top + "/top= " + mTopViewHeight);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; each frame advances the head's fling here before
        // the default handling.
        computeScrollLimit2();
        super.computeScroll();

    }

    public boolean isTop() {
        // With no RecyclerView there is nothing to wait for, so the head may expand freely.
        if (null == recyclerView) return true;
        return isRecyclerViewTop(recyclerView);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looked up by id; onMeasure later replaces head with child 0 whatever its id.
        recyclerView = findViewById(R.id.recycleView);// 拿到RecyclerView
        head = findViewById(R.id.head);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The head is the first child and is measured first so its height can be added to the
        // available height. For example, 800 available plus a 400 head gives an exact 1200, adding
        // head-height of extra content that scrolling reveals.
        head = getChildAt(0);
        measureChildWithMargins(head, widthMeasureSpec, 0, 0, 0);
        int headMeasureHeight = head.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + headMeasureHeight, MeasureSpec.EXACTLY));// 总布局高度增加头部的高度
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        log("onTouchEvent:" + event.getX() + ":" + event.getY() + ":" + event.getAction());
        int x = (int) event.getX();
        int y = (int) event.getY();
        obtainVelocityTracker(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                // A touch that lands during a fling counts as dragging at once, without waiting
                // for the slop, and the fling is stopped just below.
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);//防止父类onInterceptTouchEvent返回true
                    }
                    log("down true scroller在滑动中");
                } else {
                    log("down false 上次滑动已经停止:" + mScroller.isFinished());
                }
                if (!mScroller.isFinished()) {//结束动画
                    mScroller.abortAnimation();
                }
                // Tracks the first pointer; moves read only this pointer, so a second finger
                // doesn't make the head jump.
                mActivePointerId = event.getPointerId(0);
                mLastMotionX = x;
                mLastMotionY = y;
                downX = mLastMotionX;
                downY = mLastMotionY;
                break;
            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = event.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    Log.e(TAG, "Invalid pointerId=" + mActivePointerId
                            + " in onTouchEvent");
                    return true;
                }
                y = (int) event.getY(activePointerIndex);
                int deltaY = mLastMotionY - y;
                // Dragging starts only past the touch slop, and the slop is subtracted so the head
                // doesn't jump: a 30px move with a 16px slop scrolls 14px.
                if (!mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
                    log("move 3 scroller滑动中 ");
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    if (deltaY > 0) {
                        deltaY -= mTouchSlop;
                    } else {
                        deltaY += mTouchSlop;
                    }
                }
                if (mIsBeingDragged) {
                    log("move start dy:" + deltaY);
                    log("move end dy:" + moveDistanceY(deltaY));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = event.getActionIndex();
                // When the active finger lifts, tracking moves to the other of the first two
                // pointers. y is re-read from that pointer so the next move measures from it.
                if (event.getPointerId(upIndex) == mActivePointerId) {
                    mActivePointerId = event.getPointerId(upIndex == 0 ? 1 : 0);
                }
                y = (int) event.getY(event.findPointerIndex(mActivePointerId));
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                // Velocity is in px/s, capped at the system maximum, then damped to 80%; positive
                // means the finger moved down. For example, an upward flick at -2000 px/s gives
                // -1600, DIRECTION_UP, and a fling with scroll velocity +1600 starting at the
                // current scrollY.
                float initialVelocityY = mVelocityTracker.getYVelocity() * 0.8f;// 速度
                mDirection = initialVelocityY > 0 ? DIRECTION_DOWN : DIRECTION_UP;
                if (mDirection == DIRECTION_DOWN && getScrollY() <= 0) {
                    log("fling 2:" + mDirection + " " + isStickied() + " " + getScrollY());
                } else {
                    log("fling 1:" + mDirection + " " + isStickied());
                    // The Y range is unbounded; computeScrollLimit2 keeps scrollY within 0..maxY
                    // itself and stops the fling at a bound.
                    mScroller.fling(0, getScrollY(), 0, -(int) initialVelocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                    // Aligns the last-position mark with the fling start so the first frame's
                    // delta is measured from here.
                    mLastScrollerY = getScrollY();
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                recycleVelocityTracker();
                break;
        }
        // Updated for every action, so each move's delta is measured from the previous event.
        // Returning true keeps the rest of the gesture coming here.
        mLastMotionX = x;
        mLastMotionY = y;
        return true;
    }

    private void log(String message) {
        String msg = "滑动过程:" + message;
    }

    /**
     * Scrolls the head by a finger or nested delta and returns the part it used. Upward (positive)
     * deltas collapse the head until scrollY reaches mTopViewHeight. Downward ones expand it only
     * while the list is at its top and the head isn't fully open. Example: with mTopViewHeight 220
     * and scrollY 200, y 50 scrolls 20 and returns 20, leaving 30 for the list. Other cases return
     * 0.
     */
    private int moveDistanceY(int y) {
        log("scroll event y:" + y);
        //上滑
        if (y > 0) {
            if (getScrollY() < mTopViewHeight) {//头部未到顶端
                int distance = limitScrollY(y);
                scrollBy(0, (int) (distance * scrollSize));
                log("scroll event 1:" + distance);
                return distance;
            } else {
                log("scroll event 2");
            }
        } else {
            //下滑
            if (isTop()) {
                //recyclerView已经划倒了头部
                if (getScrollY() > 0) {
                    int distance = limitScrollY(y);
                    scrollBy(0, (int) (distance * scrollSize));
                    log("scroll event 3");
                    return distance;
                } else {
                    log("scroll event 4");
                }
            }else{
                log("scroll event 5");
            }
        }
        return 0;
    }

    private void obtainVelocityTracker(MotionEvent event) {
        // Created lazily and fed every event of the gesture; ACTION_UP reads it and then recycles
        // it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Continues a fling in the list once the head stops. The distance left to the Scroller's final
     * Y and the time left (duration minus time passed) go to getScrollerVelocity, whose result is
     * passed to RecyclerView.fling.
     */
    private void recycleViewFling(int startFlingY) {
        int scrollY = startFlingY;

        int total = mScroller.getFinalY() - scrollY;// 剩余的滑动距离
        int time = mScroller.timePassed();// 获得滑动到此时的时长
        int duration = calcDuration(mScroller.getDuration(), time);
        log("duration:" + duration + "  " + total);
        if (null != recyclerView) {
            recyclerView.fling(0, getScrollerVelocity(total, duration));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs head to be set already by onFinishInflate or onMeasure. A 400 head with a 180
        // limitTop gives 220 for both maxY and mTopViewHeight.
        maxY = mTopViewHeight = head.getMeasuredHeight() - limitTop;
        log("onSizeChanged:" + mTopViewHeight);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        Log.e(TAG, "onStartNestedScroll");
        touchDown = false;
        return true;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        Log.e(TAG, "onNestedScrollAccepted");
        scrollDirection = DIRECTION_NONE;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        Log.e(TAG, "onStopNestedScroll");

    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        Log.e(TAG, "onNestedScroll");
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        Log.e(TAG, "onNestedPreScroll:" + type + "  " + dy + " " + testDirection());

        // Only finger-driven steps set the direction; fling steps keep the last one.
        if (type == ViewCompat.TYPE_TOUCH) {
            // 手指操作屏幕
            if (dy < 0) {
                scrollDirection = DIRECTION_DOWN;
            } else {
                scrollDirection = DIRECTION_UP;
            }
        }
        // A new nested step stops this view's own fling so the two motions don't compete.
        if (!mScroller.isFinished()) {//结束fling
            mScroller.abortAnimation();
            recycleVelocityTracker();
        }

        // Drops deltas that go against the recorded touch direction; with DIRECTION_NONE nothing
        // is dropped.
        if (scrollDirection == DIRECTION_UP && dy <= 0) return;
        if (scrollDirection == DIRECTION_DOWN && dy >= 0) return;
        if (!touchDown) {//fing动画导致的滑动
            // The head takes what it can and reports it through consumed[1]; the list scrolls the
            // rest.
            consumed[1] = moveDistanceY(dy);
            log("这次消费的:" + dy + " " + consumed[1] + "  " + type);
        } else {
            // All of dy is reported consumed and the list's gesture is cancelled, so the list
            // doesn't move.
            consumed[1] = dy;
            forceStopRecyclerViewScroll(recyclerView);
        }
    }

    /**
     * Readable direction label for the log output in onNestedPreScroll.
     */
    private String testDirection() {
        switch (scrollDirection) {
            case DIRECTION_NONE:
                return "none";
            case DIRECTION_DOWN:
                return "下滑动";
            case DIRECTION_UP:
                return "上滑动";
        }
        return "none";
    }

    /**
     * Changes how much of the head stays visible when collapsed. It recomputes the range at once
     * when the head is known, then requests a new layout.
     */
    public void setLimitTop(int px) {
        limitTop = px;
        if (head != null) {
            maxY = mTopViewHeight = head.getMeasuredHeight() - limitTop;
        }
        requestLayout();
    }

    public void reSetCurY() {

    }
}

/*
 * Lets the user pull a list's container down while the inner RecyclerView is at its top, moving
 * the whole frame by a fraction of the finger travel, then either springing it back or sliding it
 * off the bottom. dispatchTouchEvent drives the gesture: it tracks velocity, scrolls the frame on
 * each move and starts an OverScroller animation on release, which computeScroll then steps frame
 * by frame. downY, maxDragDistance and scrollBackPending carry state between the touch events and
 * the animation frames. The Listener hears drag progress, scroll positions and the end of an
 * accepted pull. onFinishInflate must have run before a pull can start, since isAtTop needs the
 * RecyclerView it finds.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import app.util5.DisplayUtils;

public class AutoPlayFrameLayout extends FrameLayout {

    public final String TAG = "AutoPlayFrameLayout";

    public Context context;

    public Listener listener;

    public static final int TOP_STATE = 0;

    public static final int BOTTOM_STATE = 1;


    /**
     * Animates the frame's scrollY after release and is stepped in computeScroll.
     */
    public OverScroller scroller;

    /***
     * 子View
     */
    public View childView;

    public RecyclerView recyclerView;

    public PullToRefreshRecyclerView pullRefreshView;

    /**
     * Replaced in onFinishInflate by 60 dp converted to pixels.
     */
    public int limitScroll = 100;

    /**
     * 寄存速度、
     */
    public VelocityTracker velocityTracker;
    public int minFlingVelocity;
    /**
     * Caps the velocity computed at release and sets the fling threshold at 40% of itself.
     */
    public int maxFlingVelocity;
    /**
     * Compared with the absolute drag distance to tell the listener whether a move counts as a
     * drag.
     */
    public int touchSlop;

    /**
     * 容器向上/下拉动的最大滑动幅度
     */
    public int maxDragDistance = 0;

    /***
     * 手指拖动距离与View滚动距离的比例。比如1 代表拖动1px View 滚动1px
     */
    public float dragRatio = 0.4f;

    /***
     * touch滑动距离小于该参数，放弃滚动操作。返回
     */
    public int scrollEndSize = 20;

    /**
     * When false, every touch event goes straight to the FrameLayout handling and no pull is
     * tracked.
     */
    public boolean open = true;


    public void setStyleModel(int styleModel) {
        this.styleModel = styleModel;
    }

    /**
     * 控制滚动的类型，默认 回到高度为0
     */
    public int styleModel = TOP_STATE;



    public AutoPlayFrameLayout(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public AutoPlayFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public AutoPlayFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * 按下时的Y坐标
     */
    public float downY = 0;

    /**
     * Set when a BOTTOM_STATE release starts the slide-out, so that computeScroll notifies the
     * listener and resets the scroll once that animation finishes.
     */
    public boolean scrollBackPending = false;


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }



    /**
     * Reports the largest pull of the gesture in pixels. It is called at release for TOP_STATE and
     * after the slide-out finishes for BOTTOM_STATE.
     */
    public final void notifyScrollEnd() {
        if (listener != null) {
            listener.onScrollEnd(maxDragDistance);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!open) {
            //不开启
            return super.dispatchTouchEvent(ev);
        }

        // A gesture is handled only while the list is at its top or a pull is already under way.
        // After a pull, maxDragDistance stays above zero until the next handled ACTION_DOWN clears
        // it.
        if (!isAtTop()
            && maxDragDistance <= 0
        ) {
            //列表不在顶部且尚未拖动时，不处理，只记录手指位置作为下拉起点
            downY = ev.getY();
            return super.dispatchTouchEvent(ev);
        }
        // Velocity is collected only for handled events, so the tracker sees the gesture from the
        // point where handling began.
        trackVelocity(ev);
        // getAction is used unmasked, so secondary-pointer actions fall into the default branch.
        int action = ev.getAction();
        boolean hasDrag = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any spring-back or slide-out still running and starts a fresh
                // pull measurement.
                scroller.abortAnimation();
                downY = ev.getY();
                maxDragDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                //只处理下拉，按比例滚动容器
                int distance = (int)(downY - ev.getY());
                // Upward travel is clamped to 0, so the frame only moves down. For example, downY
                // 100 and y 300 give -200; the compound multiply by 0.4 truncates back to int as
                // -80, so scrollTo(0, -80) shifts the content 80 px down and maxDragDistance
                // becomes 80.
                distance = distance > 0 ? 0 : distance;
                distance *= dragRatio;
                if (Math.abs(distance) > maxDragDistance) {
                    maxDragDistance = Math.abs(distance);
                }
                scrollTo(0, distance);
                if (listener != null) {
                    // currX is always 0 here. The flag says whether the pull has passed the touch
                    // slop.
                    listener.onDrag(0, distance, Math.abs(distance) > touchSlop);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                int fling = 0;
                if (velocityTracker != null) {
                    // Velocity is in pixels per second, clamped to maxFlingVelocity. A positive y
                    // velocity means the finger moved down, and it counts as a fling above 40% of
                    // the maximum, e.g. above 3200 px/s when the maximum is 8000.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float yVelocity = velocityTracker.getYVelocity();

                    //向下快速滑动
                    if (yVelocity > 0 && maxFlingVelocity > 0 && yVelocity > maxFlingVelocity * 0.4) {
                        fling = 1;
                    }
                }

                // The tracker is released here and obtained again on the next handled event.
                recycleVelocityTracker();
                // Net finger travel over the whole gesture; a positive value means the finger
                // ended above where it went down.
                int result = (int)(downY - ev.getY());
                //上滑时回弹
                if (result > 0) {
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                    invalidate();
                } else if (Math.abs(result) < scrollEndSize && fling == 0) {
                    // A pull shorter than scrollEndSize (20 px by default) without a fast downward
                    // flick also springs back, and the listener is not notified.
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                    invalidate();
                } else {
                    // The pull is accepted, and styleModel picks whether the frame returns to the
                    // top at once or slides off the bottom.
                    if (styleModel == TOP_STATE) {
                        scroller.startScroll(0, getScrollY(), 0, -getScrollY());
                        invalidate();
                        scrollBackPending = false;
                        // TOP_STATE reports the end at release, while the spring-back animation is
                        // still running.
                        notifyScrollEnd();
                    } else if (styleModel == BOTTOM_STATE) {
                        // This is the distance left to push the content fully past the bottom
                        // edge. For example, height 1000 and scrollY -80 give 920, so the 800 ms
                        // scroll ends at scrollY -1000.
                        int scrollHeight = getHeight() - Math.abs(getScrollY());
                        scroller.startScroll(0, getScrollY(), 0, -scrollHeight, 800);
                        scrollBackPending = true;
                        invalidate();
                    }
                    hasDrag = true;
                }
                // An accepted pull consumes ACTION_UP or ACTION_CANCEL, so the children never
                // receive the release.
                if (hasDrag) {
                    return true;
                }
                break;
            default:
                break;

        }
        return super.dispatchTouchEvent(ev);
    }


    /***
     * 列表是否滚动到顶部
     *
     * @return
     */
    public final boolean isAtTop() {
        // This counts as top only with a LinearLayoutManager whose first visible item is position
        // 0 with its top at 0, or when the list has no child views. A null list or any other
        // layout manager gives false, so no pull can start.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View childView = recyclerView.getChildAt(0);
                if (childView != null) {
                    if (firstVisibleItemPosition == 0 && childView.getTop() == 0) {
                        //滑动到头部
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained lazily from the pool and given back by recycleVelocityTracker.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a PullToRefreshRecyclerView with id post_pull, and its inner
        // RecyclerView is the one isAtTop checks.
        pullRefreshView = findViewById(R.id.post_pull);
        recyclerView = pullRefreshView.getRefreshableView();
        limitScroll = DisplayUtils.dpToPx(getContext(), 60);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame reports and applies the current position, then
        // invalidates to request the next frame.
        if (scroller.computeScrollOffset()) {
            if (listener != null) {
                listener.onScrollChanged(scroller.getCurrX(), scroller.getCurrY());
            }
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else {
            // Runs once after a BOTTOM_STATE slide-out. The flag is cleared first so later frames
            // don't notify again, and 100 ms later the frame snaps back to scroll 0.
            if (scrollBackPending) {
                scrollBackPending = false;
                notifyScrollEnd();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollTo(0, 0);
                    }
                }, 100);
            }
        }

        super.computeScroll();
    }


    public final void initContext(Context context) {
        this.context = context;

        initView();
    }

    /**
     * 属性初始化
     */
    public final void initView() {
        // Created from the constructors because dispatchTouchEvent and computeScroll use it
        // without a null check.
        scroller = new OverScroller(getContext());
        setFocusable(true);
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        // ViewGroups skip their own drawing by default, and this turns that off.
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    //<editor-fold desc="监听器">

    /**
     * 滚动条/滚动面板监听器
     */
    public interface Listener {

        /**
         * 滚动时调用
         *
         * @param currX 当前X滚动位置
         * @param currY 当前Y滚动位置
         */
        void onScrollChanged(int currX, int currY);

        /***
         * 拖动时调用
         *
         * @param currX 当前X滚动位置
         * @param curr 当前Y滚动位置
         * @param draging 拖动距离是否超过touchSlop
         */
        void onDrag(int currX, int curr, boolean draging);

        /**
         * 滑动结束
         *
         * @param maxDragDistance 本次最大拖动距离
         */
        void onScrollEnd(int maxDragDistance);

    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    //</editor-fold>


    public void setScrollEndSize(int scrollEndSize) {
        this.scrollEndSize = scrollEndSize;
    }

    public void setRadioSize(float radio) {
        // Sets dragRatio, the factor applied to the finger travel in ACTION_MOVE.
        this.dragRatio = radio;
    }

    public boolean isOpen() {
        return open;
    }

    public void setLimitScroll(int limitScroll) {
        this.limitScroll = limitScroll;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

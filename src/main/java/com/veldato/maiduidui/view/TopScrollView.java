/*
 * A FrameLayout that scrolls its own content vertically so a top header can be pushed off screen
 * before a RecyclerView inside it starts scrolling. As nested-scrolling parent it takes upward
 * drags until scrollY reaches the header height, then leaves the rest to the list; it takes
 * downward drags only while the list reports it is at its top. Flings are taken over in
 * onNestedPreFling and played through a Scroller that computeScroll advances, handing the
 * remaining velocity to the list when the header sticks (upward) or when the list is not at its
 * top (downward). Every move goes through the overridden scrollBy and scrollTo, which clamp to
 * [minY, maxY]. A touch down aborts any running fling.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

public class TopScrollView extends FrameLayout implements NestedScrollingParent {

    private static final String TAG = TopScrollView.class.getSimpleName();

    private Context context;
    /**
     * Set from R.id.recyclerview after inflation and replaced in onNestedPreFling by the fling
     * target when that target is a RecyclerView; while null, isTop returns true.
     */
    private RecyclerView recyclerView;//可能没初始化
    private View mTop;
    private int mTopViewHeight;


    private Scroller mScroller;
    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;
    /**
     * Set once per fling in onNestedPreFling and read on each computeScroll frame to choose
     * between the upward and the downward branch.
     */
    private int mDirection;
    private int mLastScrollerY;


    /**
     * Scroll bounds used by scrollBy and scrollTo; minY stays 0 and maxY becomes the header height
     * in onSizeChanged.
     */
    private int maxY = 0;
    private int minY = 0;
    /**
     * Last clamped y handed to super.scrollTo, and the value reported to ScrollTopListener.
     */
    private int mCurY;//当前Y
    private int sysVersion;
    private ScrollTopListener scrollTopListener;

    public void setScrollTopListener(ScrollTopListener scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    public interface ScrollTopListener {
        /**
         * Called from scrollTo with the clamped position and maxY; for example, 50 and 200 means a
         * quarter of the header has scrolled away.
         */
        void onScrolled(int curY, int totalY);
    }

    public TopScrollView(Context context) {
        super(context);
        init(context);
    }

    public TopScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化Scroller并记录系统版本
     */
    private void init(Context context) {
        this.context = context;
        mScroller = new Scroller(context);
        sysVersion = Build.VERSION.SDK_INT;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.top);
        recyclerView = findViewById(R.id.recyclerview);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // maxY follows the top view's height. Before the first size change it is 0, so every
        // scroll clamps to 0. The layout must contain R.id.top, or mTop is null here.
        mTopViewHeight = mTop.getMeasuredHeight();
        maxY = mTopViewHeight;
        log("onSizeChanged:" + mTopViewHeight);
    }

    /**
     * 覆写dispatchTouchEvent,按下时停止惯性滚动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //如果手指点击了，则停止进一步滚动
            mScroller.abortAnimation();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_NONE;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        log("onStartNestedScroll：  " + axes);
        // Every nested scroll is accepted, whatever the child or the axes, so all pre-scroll and
        // pre-fling callbacks below reach this view.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        log("onNestedScrollAccepted");
    }

    @Override
    public void onStopNestedScroll(View target) {
        log("onStopNestedScroll");
    }

    /**
     * top view 处于置顶吸附状态
     * return true
     * 主要保证一屏滑动  吸附效果
     */
    public boolean isStickied() {
        // With a header 100 high, this is true only at scrollY 100; computeScroll uses it to end
        // its own fling and pass the motion to the list.
        return getScrollY() == mTopViewHeight;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        log("onNestedScroll" + dxConsumed + " " + dyConsumed + "  " + dxUnconsumed + "  " + dyUnconsumed);
    }

    /**
     * 滑动规则
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

        boolean isTop = isTop();
        log("onNestedPreScroll:" + getScrollY() + "  " + mTopViewHeight + "  " + dy + "  " + isTop);

        // Positive dy means the finger moves up and content should scroll toward the list.
        if (dy > 0) {//上滑,整体看到

            // Only the distance the clamp actually moves is reported as consumed. For example,
            // scrollY 80 of 100 with dy 50 moves this view 20 and leaves 30 for the list.
            if (getScrollY() < mTopViewHeight) {
                int oldScrollY = getScrollY();
                // dy is an int, so dy + 0.5 becomes a double that the cast truncates toward zero:
                // 50 stays 50, while -7 becomes -6.5 and then -6.
                scrollBy(0, (int) (dy + 0.5));
                consumed[1] = getScrollY() - oldScrollY;
            }

        } else {//下滑,整体消失
            // Unless the list shows its first item at its top edge, nothing is consumed here and
            // the list scrolls itself back first.
            if (isTop()) {//recyclerview在顶时,需要下滑
                // Above 0 the header is still partly hidden; at 0 it is fully shown and the drag
                // is left to the child.
                if (getScrollY() > 0) {
                    scrollBy(0, (int) (dy + 0.5));
                    consumed[1] = dy;
                }

            }
        }


    }

    /**
     * The prefixed message is built and then dropped, so none of the log calls write anything.
     */
    private void log(String string) {
        new StringBuilder().append("滑动过程:").append(string);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        log("onNestedFling:" + velocityX + " " + velocityY + "  " + consumed);
        return true;//这里返回true表示消费,不交给recyclerview
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        log("onNestedPreFling:" + velocityX + "  " + velocityY);
        // Child fling velocity is positive for an upward finger fling. Negated, it picks the
        // direction, and the second negation in fling restores the original sign: 3000 becomes
        // -3000, so DIRECTION_UP, and the Scroller starts at +3000, raising scrollY.
        velocityY = -velocityY;

        if (target != null) {
            if (target instanceof RecyclerView) {
                // The list that started the fling is remembered, so computeScroll hands velocity
                // to that list.
                this.recyclerView = (RecyclerView) target;
            }
        }
        mDirection = velocityY > 0 ? DIRECTION_DOWN : DIRECTION_UP;

        //这里开始惯性滑动
        mScroller.fling(0, getScrollY(), 0, -(int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        mLastScrollerY = getScrollY();
        // Starting a redraw makes the framework call computeScroll, which steps the Scroller.
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        log("computeScroll");
        // Returns false once the fling ends or abortAnimation has run, so an aborted fling makes
        // no further moves.
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            // Remaining distance to the fling's end, used only by the older-API velocity estimate.
            int vy = mScroller.getFinalY() - currY;
            int duration = calcDuration(mScroller.getDuration(), mScroller.timePassed());
            log("duration:" + duration + "  " + vy + " " + getScrollY());
            if (mDirection == DIRECTION_UP) {
                log("uuuuuuuu");
                //视图继续向上滚动时
                if (isStickied()) {
                    if (recyclerView != null) {
                        //直接传递速度给recyclerView的fling
                        recyclerView.fling(0, getScrollerVelocity(vy, duration));
                    }
                    mScroller.abortAnimation();
                    log("444444444");
                    return;
                } else {//重新执行scrollerTo, 继续向上滚
                    // scrollTo clamps currY to maxY, so an overshoot stops at the header height
                    // and the next frame finds isStickied true.
                    scrollTo(0, currY);
                    invalidate();
                    log("55555555");
                }
            } else {
                //视图下滑过程
                log("下滑进行:" + getScrollY() + " " + mTopViewHeight);
                boolean isTop = isTop();
                if (isTop) {//列表在顶部,继续下滑,滑出顶部视图
                    // Moves the header back into view; scrollTo stops it at minY 0 while the
                    // Scroller keeps running.
                    scrollTo(0, currY);
                    invalidate();
                    log("666666");
                } else {// recyclerView不在顶部,这时候就要fling交给recyclerView去滑动
                    log("isTop false");
                    if (recyclerView != null) {
                        log("77777");
                        //这里是处理当recyclerview未到顶端时   让列表向顶部滑动
                        recyclerView.fling(0, -getScrollerVelocity(vy, duration));
                    }
                    mScroller.abortAnimation();
                }
                invalidate();
            }
            mLastScrollerY = currY;
        }
    }

    public boolean isTop() {
        // With no list known, the list counts as at its top, so downward drags and flings always
        // move the header.
        if (recyclerView != null) {
            return isRecyclerViewTop(recyclerView);
        } else {
            return true;
        }

    }

    /**
     * True when item 0 is first visible and its child view's top is 0, or when the list has no
     * children; any other layout manager gives false.
     */
    private boolean isRecyclerViewTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstVisibleChildView = recyclerView.getChildAt(0);
                if (firstVisibleChildView != null) {
                    //top==0时,列表滑动到顶
                    if (firstVisibleItemPosition == 0 && firstVisibleChildView.getTop() == 0) {
                        return true;
                    }
                } else {//数据为空
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private int getScrollerVelocity(int vy, int duration) {
        if (mScroller == null) {//防止空异常
            return 0;
        }
        // From API 14 the Scroller's own velocity is used; below that it is remaining distance
        // over remaining time, for example 600 over 200 gives 3.
        return sysVersion >= 14 ?
                (int) mScroller.getCurrVelocity()
                :
                //这里返回如果是4.0以下,是重新计算的速度,(/duration 防止持续时间不同)
                vy / (duration);
    }

    //计算duration
    private int calcDuration(int duration, int durationPassed) {
        // Time still to run in the fling, for example 1000 total minus 800 passed gives 200.
        return (duration - durationPassed);
    }

    @Override
    public void scrollBy(int dx, int dy) {
        log("scrollBy " + dx + "  " + dy);
        // From scrollY 90 with maxY 100, dy 30 gives tempY 120, clamped to 100, so the view moves
        // only 10; dy -150 gives -60, clamped to 0, a move of -90.
        int tempY = getScrollY() + dy;
        if (tempY < maxY) {
            if (tempY <= minY) {
                tempY = minY;
            }
        } else {
            tempY = maxY;
        }
        // View.scrollBy routes through the overridden scrollTo, which clamps again and notifies
        // the listener.
        super.scrollBy(dx, tempY - getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // For example y 130 with maxY 100 becomes 100, and -20 becomes 0.
        if (y >= maxY) {
            y = maxY;
        } else if (y <= minY) {
            y = minY;
        }
        mCurY = y;
        log("scrollTo --> " + mCurY);
        super.scrollTo(x, y);
        // The listener hears every scrollTo, including calls that leave the position unchanged.
        if (scrollTopListener != null) {
            scrollTopListener.onScrolled(mCurY, maxY);
        }
    }


}

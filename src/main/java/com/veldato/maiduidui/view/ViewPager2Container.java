/*
 * Wraps a ViewPager2 so that drags the pager can use stay with it, and drags it cannot use pass to
 * the ancestors. It never intercepts on its own account: onInterceptTouchEvent returns
 * RelativeLayout's default and only calls requestDisallowInterceptTouchEvent on its parent. A down
 * records the touch point and sets the parent's first permission from disallowIntercept. Each move
 * lets the handler for the pager's orientation decide from the distances, the current page and the
 * page count, and up or cancel hands interception back. viewPager is found in onFinishInflate, so
 * the pager must be a direct child declared in layout XML.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 此容器主要目的是解决ViewPager2滑动与内容滑动的冲突问题
 * ViewPager2需作为本容器的直接子View放置在layout文件中
 */
public final class ViewPager2Container extends RelativeLayout {
    @Nullable
    public ViewPager2 viewPager;

    /**
     * 事件分发的开始x坐标
     */
    public int downX;

    /**
     * 事件分发的开始y坐标
     */
    public int downY;

    /**
     * The default true passes false on down, so the parent may intercept until a move decides;
     * false keeps the parent out from the first event.
     */
    public boolean disallowIntercept = true;

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent ev) {
        boolean notInterceptFlag;

        // 1.当child个数大于1,才开始考虑拦截
        if (viewPager.isUserInputEnabled() && (viewPager.getAdapter() == null || viewPager.getAdapter().getItemCount() > 1)) {
            notInterceptFlag = false;
        } else {
            notInterceptFlag = true;
        }

        if (notInterceptFlag) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // disallowIntercept取反后传给父容器
                getParent().requestDisallowInterceptTouchEvent(!disallowIntercept);
                break;
            case MotionEvent.ACTION_MOVE:
                // 处理来自child的move事件
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // 水平和竖直方向移动的距离
                int disX = Math.abs(moveX - downX);
                int disY = Math.abs(moveY - downY);

                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(moveY, disX, disY);
                } else if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(moveX, disX, disY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing on up and cancel keeps the permission set during one gesture from
                // carrying into the next.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Precondition: downX and downY come from the last down. When disX equals disY neither branch
     * runs, and the parent keeps its last permission. Example: on page 0, a down at y=500 followed
     * by a move to y=560 with a 10 px sideways shift gives disY 60 over disX 10 and a downward
     * drag, so the parent may take the gesture. The same move on a middle page keeps it with the
     * pager.
     */
    public final void handleVerticalScroll(int moveY, int disX, int disY) {
        if (this.viewPager == null) return;
        // With no adapter there is no page count, so a move requests nothing.
        if (this.viewPager.getAdapter() == null) return;
        Integer currentItem = this.viewPager != null ? this.viewPager.getCurrentItem() : null;
        // 得到当前页面的位置
        int adapterCount = this.viewPager.getAdapter().getItemCount();
        // 页面的总数
        if (disY > disX) {
            // 1.父view的容器已经到达顶部,且手指还继续往下滑动，需要反拦截（回收）
            if (currentItem != null && currentItem == 0 && (moveY - downY > 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (currentItem != null && currentItem == adapterCount - 1 && (moveY - downY < 0)) {
                // 2.父类容器已经到达底部 且手指还在上滑动 需要反拦截（回收）
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // 3.其他情况,需要请求父容器不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (disX > disY) {
            // 4.如果检测到水平方向的滑动,允许父容器拦截
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Mirrors handleVerticalScroll along x. A rightward drag on the first page or a leftward drag
     * on the last page lets the parent intercept, other horizontal drags stay with the pager, and
     * a mostly vertical drag goes to the parent.
     */
    public final void handleHorizontalScroll(int moveX, int disX, int disY) {
        if (this.viewPager == null) return;
        if (this.viewPager.getAdapter() == null) return;
        Integer currentItem = this.viewPager != null ? this.viewPager.getCurrentItem() : null;
        // 得到当前页面的位置
        int adapterCount = this.viewPager.getAdapter().getItemCount();
        // 如果是水平方向的滑动
        if (disX > disY) {
            if (currentItem != null && currentItem == 0 && (moveX - downX > 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (currentItem != null && currentItem == adapterCount - 1 && (moveX - downX < 0)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (disY > disX) {
            // 4.如果检测到竖直方向的滑动,允许父容器拦截
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = getChildAt(index);

            if (child instanceof ViewPager2) {
                viewPager = (ViewPager2) child;
                break;
            }
        }

        // Failing at inflation means a layout without a ViewPager2 child fails at once, so the
        // touch handlers always have a pager to read.
        if (viewPager == null) {
            throw new IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2");
        }
    }

    /**
     * 设置按下时是否允许父容器拦截触摸事件.
     * <p>
     * 为true时允许父容器拦截,为false时请求父容器不拦截.
     *
     * @param disallowIntercept Its negation is passed to the [android.view.ViewGroup.requestDisallowInterceptTouchEvent] API on ACTION_DOWN.
     */
    public final void setDisallowIntercept(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }


    /*
     * @param context Context or the thing that hosts the view e.g. Activity and Fragment
     * @param attrs attributes passed to this view
     */
    public ViewPager2Container(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @JvmOverloads
    public ViewPager2Container
    (@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public ViewPager2Container(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
}

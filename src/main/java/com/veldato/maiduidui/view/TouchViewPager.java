/*
 * Wraps the ViewPager so an owner can switch paging off, force it to take every touch, or allow
 * swipes in only one horizontal direction. A replacement touch listener is called in
 * dispatchTouchEvent before the pager sees the event. The intercept and touch handlers then apply
 * the three settings in a fixed order: forced intercept, then disabled scrolling, then the
 * direction check. The direction check shares the position recorded at ACTION_DOWN, so each later
 * move is measured against the start of its own gesture.
 */
package com.veldato.maiduidui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public final class TouchViewPager extends ViewPager {
    private static final String TAG = "TouchViewPager";
    private boolean mTouchIntercept = false;
    private boolean mDisableScroll = false;
    private OnTouchListener mOnTouchListener;

    private float mInitialX = 0;
    private float mInitialY = 0;
    /**
     * Defaults to 10 pixels; only the two-argument constructor replaces it with the device's
     * scaled touch slop.
     */
    private int mTouchSlop = 10;
    private SwipeDirection mSwipeDirection = SwipeDirection.ALL;

    public enum SwipeDirection {
        ALL,
        LEFT,
        RIGHT,
    }

    public TouchViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * ACTION_DOWN always passes and resets the origin. A move is rejected only when it is mostly
     * horizontal and longer than the slop, in the direction the setting blocks. Example with slop
     * 10: DOWN at (100, 50), MOVE at (130, 55) gives diffX = 30 and diffY = 5, so LEFT returns
     * false and RIGHT returns true.
     */
    private boolean isTouchSwipeAllowed(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mInitialX = event.getX();
            mInitialY = event.getY();
            return true;
        }

        if (mSwipeDirection == SwipeDirection.ALL) return true;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffX = event.getX() - mInitialX;
            float diffY = event.getY() - mInitialY;

            // Moves that are mostly vertical, or no longer than the slop, fall through and are
            // allowed.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > mTouchSlop) {

                // swipe horizontal?
                if (diffX > 0 && mSwipeDirection == SwipeDirection.LEFT) return false;
                if (diffX < 0 && mSwipeDirection == SwipeDirection.RIGHT) return false;
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener that returns true consumes the event, so the pager's own dispatch and paging
        // never run for it.
        if (mOnTouchListener != null) {
            if (mOnTouchListener.onTouch(this, ev)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // Blocks keyboard paging as well as touch paging while scrolling is disabled.
        if (mDisableScroll) return false;
        return super.executeKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Forced intercept wins over every other setting, so child views stop receiving the
        // gesture even when scrolling is disabled.
        if (mTouchIntercept) return true;
        if (mDisableScroll) return false;
        if (!isTouchSwipeAllowed(ev)) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here means the pager does not consume the event, so a disabled or
        // blocked swipe never reaches the ViewPager drag logic.
        if (mDisableScroll) return false;
        if (!isTouchSwipeAllowed(ev)) return false;
        return super.onTouchEvent(ev);
    }

    /**
     * 允许事件拦截
     */
    public void setTouchIntercept(boolean enable) {
        mTouchIntercept = enable;
    }

    public TouchViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        if (configuration != null) {
            mTouchSlop = configuration.getScaledTouchSlop();
        }
    }

    /**
     * 设置禁止滚动
     *
     * @param disableScroll 设置禁止滚动
     */
    public void setDisableScroll(boolean disableScroll) {
        mDisableScroll = disableScroll;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // Stores the listener instead of passing it to View, so it runs only through the check in
        // dispatchTouchEvent.
        mOnTouchListener = l;
    }

    public void setSwipeDirection(SwipeDirection mSwipeDirection) {
        this.mSwipeDirection = mSwipeDirection;
    }
}

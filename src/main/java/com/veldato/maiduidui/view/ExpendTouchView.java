/*
 * Takes over every touch gesture inside a frame container and decides once per gesture whether the
 * parent may intercept it. On ACTION_DOWN the container takes the gesture from its children and
 * blocks the parent. onTouchEvent then records the down point and waits for the first move beyond
 * the touch slop to settle the direction. applyExpendType turns that direction and expendType into
 * a requestDisallowInterceptTouchEvent call. A quick release near the down point is reported to
 * the listener as a tap, and TYPE_NONE falls back to plain FrameLayout handling.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 扩大控制手势逻辑所使用的容器，避免子view手势冲突
 **/

public final class ExpendTouchView extends FrameLayout {

    /**
     * Modes read by applyExpendType: 0 keeps the parent blocked for the whole gesture, 1 blocks it
     * only for horizontal drags, 2 blocks it only for vertical drags, and -1 turns off the custom
     * handling in both touch callbacks.
     */
    public static final int TYPE_ALWAYS_BLOCK = 0;
    public static final int TYPE_INVERSE = 1;
    public static final int TYPE_SAME = 2;
    public static final int TYPE_NONE = -1;

    @Nullable
    public TouchEventListener listener;

    public float downX;
    public float downY;
    public long downTime;
    /**
     * Reset to true on every ACTION_DOWN and cleared by the first decisive move, so
     * applyExpendType runs at most once per gesture.
     */
    public boolean directionUndecided = true;
    public boolean isVerticalScroll;
    public int expendType;
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public interface TouchEventListener {

        public boolean onTouchEvent(@Nullable MotionEvent event);

        public void onTap(@Nullable MotionEvent event);
    }

    public ExpendTouchView(@NotNull Context context) {
        super(context);
    }

    public ExpendTouchView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpendTouchView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final int getExpendType() {
        return expendType;
    }

    public final void setExpendType(int expendType) {
        this.expendType = expendType;
    }

    @Nullable
    public final TouchEventListener getTouchEventListener() {
        return listener;
    }

    public final void setTouchEventListener(@Nullable TouchEventListener listener) {
        this.listener = listener;
    }

    public final void applyExpendType() {
        switch (expendType) {
            case TYPE_ALWAYS_BLOCK:
                requestParentDisallow(true);
                break;
            case TYPE_INVERSE:
                requestParentDisallow(!isVerticalScroll);
                break;
            case TYPE_SAME:
                if (isVerticalScroll) {
                    requestParentDisallow(true);
                } else {
                    requestParentDisallow(false);
                }
                break;
        }
    }

    public final void requestParentDisallow(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent event) {
        if (expendType == TYPE_NONE) {
            return super.onInterceptTouchEvent(event);
        }
        if (event == null) {
            return super.onInterceptTouchEvent(event);
        }
        // Blocking the parent on down stops it from stealing the gesture before the direction is
        // known; applyExpendType may lift the block later.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestParentDisallow(true);
        }
        // Intercepting from the down event routes the whole gesture to this view's onTouchEvent,
        // so child views never receive it.
        return true;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (expendType == TYPE_NONE) {
            return super.onTouchEvent(event);
        }
        // The listener sees every event, including a null one, before the handling here, and its
        // return value is ignored.
        if (listener != null) {
            listener.onTouchEvent(event);
        }
        if (event == null) {
            return super.onTouchEvent(event);
        }
        // These are distances from the stored down point; on ACTION_DOWN they still refer to the
        // previous gesture and go unused.
        float absMoveX = Math.abs(event.getX() - downX);
        float absMoveY = Math.abs(event.getY() - downY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                directionUndecided = true;
                isVerticalScroll = false;
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // The larger axis wins only once it passes the slop: with slop 16, dx 20 and dy 5
                // settle a horizontal drag, while dx 10 and dy 12 decide nothing yet. Equal
                // distances never decide.
                if (absMoveX > touchSlop && absMoveX > absMoveY) {
                    if (directionUndecided) {
                        isVerticalScroll = false;
                        directionUndecided = false;
                        applyExpendType();
                    }
                } else if (absMoveY > touchSlop && absMoveY > absMoveX) {
                    if (directionUndecided) {
                        isVerticalScroll = true;
                        directionUndecided = false;
                        applyExpendType();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap needs under 600 ms and both offsets below half the slop with integer
                // division, so slop 16 means below 8 px and slop 15 below 7 px.
                if (Math.abs(System.currentTimeMillis() - downTime) < 600) {
                    if (absMoveX < touchSlop / 2 && absMoveY < touchSlop / 2) {
                        if (listener != null) {
                            listener.onTap(event);
                        }
                    }
                }
                break;
        }
        return true;
    }


}

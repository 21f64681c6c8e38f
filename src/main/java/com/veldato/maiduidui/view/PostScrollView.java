/*
 * A ScrollView that watches every touch in dispatchTouchEvent, without consuming it, and reports
 * fast vertical swipes and taps to OnScrollGestureListener. A VelocityTracker is obtained lazily
 * on a gesture's first event and recycled on up or cancel. The down position is kept so that a tap
 * can be told from a drag.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import app.common.DebugLog2;

public class PostScrollView extends ScrollView {
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    /**
     * Threshold in pixels per second, compared with the absolute Y velocity on finger up; a value
     * above maxFlingVelocity is never reached, since the computed velocity is clamped to that cap.
     */
    public int maxTouchSpeed = 4000;
    public VelocityTracker velocityTracker;
    public OnScrollGestureListener listener;
    public int minFlingVelocity;
    public int maxFlingVelocity;

    public float downX;
    public float downY;

    public PostScrollView(Context context) {
        super(context);
        initVelocityLimits(context);
    }

    public PostScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVelocityLimits(context);
    }

    public PostScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVelocityLimits(context);
    }

    public interface OnScrollGestureListener {
        void onPullDown();

        void onPullUp();

        void onClick();
    }

    public void setListener(OnScrollGestureListener listener) {
        this.listener = listener;
    }

    public void setMaxTouchSpech(int speech) {
        maxTouchSpeed = speech;
    }

    public final void initVelocityLimits(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public final void addVelocityMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Feeding the tracker before the switch guarantees it exists when ACTION_UP reads it, even
        // if no earlier event of the gesture arrived.
        addVelocityMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second. A positive Y velocity means the finger
                // moved down the screen; with the default 4000 threshold, -5200 counts as an
                // upward swipe and calls onPullUp, while 3000 in either direction only logs.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int direction = DIRECTION_UP;
                float yV = velocityTracker.getYVelocity();
                if (yV > 0) {
                    direction = DIRECTION_DOWN;
                }
                float absY = Math.abs(yV);
                if (absY < maxTouchSpeed) {
                    DebugLog2.printToConsole("手势view", "no:" + yV);
                } else {
                    if (direction == DIRECTION_DOWN) {
                        DebugLog2.printToConsole("手势view", "下拉:" + yV);
                        if (listener != null) {
                            listener.onPullDown();
                        }
                    } else {
                        DebugLog2.printToConsole("手势view", "上拉:" + yV);
                        if (listener != null) {
                            listener.onPullUp();
                        }
                    }
                }
                // A tap is an up within 30 pixels of the down point on both axes; it is tested
                // separately from the swipe, so one gesture can report both.
                if (Math.abs(ev.getX() - downX) < 30 && Math.abs(ev.getY() - downY) < 30) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
                recycleVelocityTracker();
                break;
        }
        // The event always goes on to ScrollView, so scrolling and children behave as usual.
        return super.dispatchTouchEvent(ev);
    }
}

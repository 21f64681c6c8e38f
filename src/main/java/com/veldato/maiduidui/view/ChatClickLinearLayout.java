/*
 * A LinearLayout that records the raw screen position of touch events passing through it,
 * including those bound for its children, and exposes it through getLastX and getLastY. It adds no
 * interception of its own: each event is logged, stored and then handed to the default
 * interception decision.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.common.DebugLog2;

public class ChatClickLinearLayout extends LinearLayout {

    public final String TAG = ChatClickLinearLayout.class.getSimpleName();

    public int lastX;
    public int lastY;

    public Context context;

    public ChatClickLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public ChatClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
    }

    public int getLastX() {
        return lastX;
    }

    public int getLastY() {
        return lastY;
    }

    /**
     * Events reach this method only while no child has called requestDisallowInterceptTouchEvent,
     * so the stored position can lag during such gestures. Coordinates are truncated to whole
     * pixels.
     */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        DebugLog2.printToConsole(TAG, "点击位置:" + event.getX() + "," + event.getY() + " " + event.getAction());
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();
        return super.onInterceptTouchEvent(event);
    }
}

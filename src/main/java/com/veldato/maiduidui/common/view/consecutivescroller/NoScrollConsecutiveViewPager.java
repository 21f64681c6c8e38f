package com.veldato.maiduidui.common.view.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ConsecutiveViewPager that pages only through setCurrentItem: swipes neither page it nor are
 * taken from its children.
 */
public class NoScrollConsecutiveViewPager extends ConsecutiveViewPager {

    public NoScrollConsecutiveViewPager(Context context) {
        super(context);
    }

    public NoScrollConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

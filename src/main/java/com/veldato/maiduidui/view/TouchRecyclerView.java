/*
 * A RecyclerView that copies every touch event to an optional InterceptTouchListener before
 * handling it, and that can be set to refuse touches. The listener is called before the canTouch
 * check, so it still sees events while touch is off. Its return values are ignored, so it observes
 * events but cannot change how they are handled.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView extends RecyclerView {

    public interface InterceptTouchListener{
        boolean onIntercept(MotionEvent ev);
        boolean dispatchTouchEvent(MotionEvent event);
    }

    private boolean canTouch = true;
    private InterceptTouchListener onInterceptTouchListener;


    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(onInterceptTouchListener != null){
            onInterceptTouchListener.dispatchTouchEvent(ev);
        }
        // With touch off, dispatch returns false, so this list takes no part in the gesture and
        // its scrolling and item clicks stop.
        if(!canTouch){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(onInterceptTouchListener != null){
            onInterceptTouchListener.onIntercept(ev);
        }
        // Interception is still decided by RecyclerView; the listener's answer does not affect it.
        return super.onInterceptTouchEvent(ev);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setOnInterceptTouchListener(InterceptTouchListener onInterceptTouchListener) {
        this.onInterceptTouchListener = onInterceptTouchListener;
    }
}

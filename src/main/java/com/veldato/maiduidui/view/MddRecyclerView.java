/*
 * A RecyclerView that reports every touch event reaching dispatchTouchEvent to one optional
 * listener before normal dispatch, so outside code can observe touches without consuming them.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分发触摸事件时回调监听
 */
public class MddRecyclerView extends RecyclerView {

    public MddRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MddRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MddRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private DispatchTouchListener mOnDispatchTouchEventListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener returns nothing and super is always called afterwards, so observing never
        // stops the list from scrolling or its children from receiving the event.
        if (mOnDispatchTouchEventListener != null) {
            mOnDispatchTouchEventListener.onDispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchTouchEventListener(DispatchTouchListener listener) {
        mOnDispatchTouchEventListener = listener;
    }

    public interface DispatchTouchListener {
        void onDispatchTouchEvent(MotionEvent ev);
    }

}

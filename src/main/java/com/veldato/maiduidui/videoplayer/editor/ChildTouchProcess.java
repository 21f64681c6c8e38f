/*
 * Turns touch events on one view into horizontal drag callbacks. The constructor registers itself
 * as that view's touch listener, and onTouch reports a press, the raw-X delta of each move, and a
 * release or cancel to the PositionListener, if one is set. lastRawX is the only state kept
 * between events, so each delta is measured from the previous event rather than from the press
 * point.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * 处理范围选择框的拖动控制
 */
public class ChildTouchProcess implements View.OnTouchListener{

    public final String TAG = "RangeSliderChildViewTouchProcess";
    public View view;
    public float lastRawX;

    public ChildTouchProcess(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is not masked, so a pointer-down or pointer-up from an extra finger carries
        // index bits, matches no case, and falls into default, which resets the baseline to the
        // current raw X.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                if(listener != null) {
                    listener.onDragStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = event.getRawX() - lastRawX;
                lastRawX = event.getRawX();
                if(listener != null) {
                    listener.onPositionChanged(diffX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(listener != null) {
                    listener.onDragEnd();
                }
                lastRawX = 0;
                break;
            default:
                lastRawX = event.getRawX();
                break;
        }
        // Returning true claims the whole gesture, so the view keeps getting MOVE and UP events
        // after DOWN.
        return true;
    }

    /**
     * onDragStart on press, onPositionChanged on every move, onDragEnd on release or cancel
     * (nothing by default).
     */
    public interface PositionListener {
        void onDragStart();

        void onPositionChanged(float diffX);

        default void onDragEnd() {
        }
    }

    public PositionListener listener;
    public void setOnPositionChangedListener(PositionListener listener) {
        this.listener = listener;
    }
}

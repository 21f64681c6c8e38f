/*
 * Frame container whose touch delivery can be switched off, so that it and all its children ignore
 * touches while something covers them.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FaceFrameLayout extends FrameLayout {

    public boolean touchEnabled = true;

    public FaceFrameLayout(@NonNull Context context) {
        super(context);
    }

    public FaceFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispatchTouchEvent(boolean enable) {
        touchEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        // Returning false on ACTION_DOWN tells the parent that nothing here handles the gesture,
        // so the rest of that gesture is not sent here.
        return false;
    }
}

/*
 * Adapts the framework's gesture listener to the nested interface by forwarding each callback
 * unchanged to an optional listener. When that listener is null, every boolean callback returns
 * false, so no gesture is reported as handled, and every void callback does nothing.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefGestureDetector implements GestureDetector.OnGestureListener {
    /**
     * May be null; every forwarding method checks it before calling it.
     */
    private OnGestureListener listener;

    public DefGestureDetector(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        return listener != null && listener.onDown(e);
    }

    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        return listener != null && listener.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(@NonNull MotionEvent e) {
        if (listener != null) {
            listener.onLongPress(e);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return listener != null && listener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(@NonNull MotionEvent e) {
        if (listener != null) {
            listener.onShowPress(e);
        }
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent e) {
        return listener != null && listener.onSingleTapUp(e);
    }

    /**
     * Mirrors the framework callbacks, but declares onFling's two events nullable, whereas the
     * override above marks them non-null.
     */
    public interface OnGestureListener {
        boolean onDown(MotionEvent ev);

        boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY);

        void onLongPress(@NonNull MotionEvent e);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onShowPress(@NonNull MotionEvent e);

        boolean onSingleTapUp(@NonNull MotionEvent e);
    }
}

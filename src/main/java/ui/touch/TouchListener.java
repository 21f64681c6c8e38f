package ui.touch;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

/**
 * Callers must pass a non-null event, as the annotation declares.
 */
public interface TouchListener {
    /**
     * Receives a touch event.
     *
     * @param event The motion event.
     */
    void onTouchEvent(@NotNull MotionEvent event);
}

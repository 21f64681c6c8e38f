/*
 * Detects two ACTION_DOWN events on a view within one second and fires the callback. clickCount,
 * firstClickTime and lastClickTime carry state from touch to touch, so each instance should serve
 * a single view.
 */
package app.util5;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 进行double click 的监听
 */
public class DoubleClickListener implements View.OnTouchListener {
    public final String tag = this.getClass().getSimpleName();

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public DoubleClickCallback callback;
    public int clickCount = 0;
    public long firstClickTime = 0;
    public long lastClickTime = 0;
    public final int intervalMs = 1000;

    public DoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only presses count. Moves and releases fall through to return false, so the view still
        // gets its normal touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount += 1;
            if (clickCount == 1) {
                firstClickTime = System.currentTimeMillis();
            } else if (clickCount == 2) {
                lastClickTime = System.currentTimeMillis();
                // Example: taps at 0 ms and 800 ms fire the callback; taps at 0 ms and 1200 ms do
                // not.
                if (lastClickTime - firstClickTime < intervalMs) {
                    if (callback != null) {
                        callback.onDoubleClick();
                    } else {
                        Log.e(tag, "请在构造方法中传入一个双击回调");
                    }
                    clickCount = 0;
                    firstClickTime = 0;
                    lastClickTime = 0;

                    return true;
                } else {
                    // A slow second tap becomes the new first tap, so a third tap within one
                    // second of it still completes a double tap.
                    firstClickTime = lastClickTime;
                    clickCount = 1;
                }
            }
        }

        return false;
    }
}

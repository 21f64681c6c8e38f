/*
 * Detects the soft keyboard opening and closing by watching the height of the root view's visible
 * window frame on each global layout pass. The constructor registers the layout callback once. The
 * static attach helpers set listeners afterwards, which works because the callback reads the
 * listener fields only when an event happens. previousHeight holds the last accepted height and
 * drives every decision; resetPreviousHeight makes the next pass re-seed it without firing a
 * callback.
 */
package app.common2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {

    public final String TAG = KeyboardHeightObserver.class.getSimpleName();
    public int previousHeight = 0;
    public KeyboardHeightListener heightListener;
    public KeyboardStateListener stateListener;

    public View rootView;
    public int screenHeight;
    public int statusBarHeight;
    public int keyboardHeight;

    public KeyboardHeightObserver(Activity activity) {
        // The activity's decor view is used as the observed root.
        this(activity.getWindow().getDecorView(),
                DensityUtils.getScreenHeight(activity),
                DensityUtils.getStatusBarHeight(activity));
    }

    public static KeyboardHeightObserver attachHeightListener(Activity activity, KeyboardHeightListener listener){
        KeyboardHeightObserver heightObserver = new KeyboardHeightObserver(activity);
        heightObserver.setHeightListener(listener);
        return heightObserver;
    }

    public static KeyboardHeightObserver attachWithStateListener(Activity activity,
                                                                 KeyboardHeightListener heightListener,
                                                                 KeyboardStateListener stateListener){
        KeyboardHeightObserver heightObserver = new KeyboardHeightObserver(activity);
        heightObserver.setStateListener(stateListener);
        heightObserver.setHeightListener(heightListener);

        return heightObserver;
    }

    public static KeyboardHeightObserver attachToView(View view,int screenHeight,int statusBarHeight, KeyboardHeightListener listener){
        KeyboardHeightObserver heightObserver = new KeyboardHeightObserver(view, screenHeight, statusBarHeight);
        heightObserver.setHeightListener(listener);
        return heightObserver;
    }

    public static boolean canDisplay(Context context, View rootView) {
        return true;
    }

    public KeyboardHeightObserver(View rootView, int screenHeight, int statusBarHeight) {
        // With a null root no callback is registered and the fields keep their defaults, so the
        // listeners are never called.
        if(rootView == null) return;
        this.rootView = rootView;
        this.screenHeight = screenHeight;
        this.statusBarHeight = statusBarHeight;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass, or the first one after resetPreviousHeight, only records a
                // baseline and reports nothing.
                if (previousHeight == 0) {
                    previousHeight = visibleHeight;
                    return;
                }
                if (previousHeight == visibleHeight) {
                    return;
                }

                // Frames under 100 are skipped without updating the baseline, so the next pass
                // still compares against the last good height.
                if(visibleHeight < 100){
                    return;
                }

                // A drop of more than 200 counts as the keyboard opening, and the drop is reported
                // as its height: 1800 to 1000 reports 800. The height listener is called before
                // the state listener.
                if (previousHeight - visibleHeight > 200) {
                    if (heightListener != null) {
                        heightListener.onKeyboardShown(previousHeight - visibleHeight);
                    }
                    if (stateListener != null) {
                        stateListener.onKeyboardStateChanged(true, previousHeight - visibleHeight);
                    }
                    previousHeight = visibleHeight;
                    return;
                }

                // A rise of more than 200 counts as the keyboard closing; 1000 to 1800 reports 800
                // as the hidden height.
                if (visibleHeight - previousHeight > 200) {
                    if (heightListener != null) {
                        heightListener.onKeyboardHidden(visibleHeight - previousHeight);
                    }
                    if (stateListener != null) {
                        stateListener.onKeyboardStateChanged(false, visibleHeight - previousHeight);
                    }
                    previousHeight = visibleHeight;
                    return;
                }

                Math.abs(visibleHeight-previousHeight);
                // A change of 200 or less only moves the baseline, so small resizes never reach
                // the listeners.
                previousHeight = visibleHeight;
            }
        });
    }

    public void resetPreviousHeight(){
        // Zero is the "no baseline" marker that the layout callback checks for.
        this.previousHeight = 0;
    }

    public void setHeightListener(KeyboardHeightListener listener) {
        heightListener = listener;
    }

    public void setStateListener(KeyboardStateListener listener) {
        stateListener = listener;
    }

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean show, int height);
    }

    public interface KeyboardHeightListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}

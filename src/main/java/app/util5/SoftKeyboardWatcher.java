/*
 * Watches a root view's visible window frame and reports the soft keyboard appearing or
 * disappearing by how far that frame's height jumps between layouts. The constructor registers a
 * global layout listener once. On each layout, the listener compares the new visible height with
 * previousHeight, which the first layout only records. Static factories build a watcher for an
 * activity's decor view or for any view, then attach listeners. reset clears the baseline so that
 * the next layout records a new one.
 */
package app.util5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    public final String tag = SoftKeyboardWatcher.class.getSimpleName();
    public View rootView;
    public int previousHeight;
    public int displayWidth;
    public int displayHeight;
    public int keyboardHeight;
    public OnSoftKeyBoardChangeListener softKeyBoardListener;
    public OnWindowSizeChangeListener windowSizeListener;

    public SoftKeyboardWatcher(Activity act) {
        // Uses the decor view, so the measured frame covers the activity's whole window.
        this(act.getWindow().getDecorView(), DisplayUtils.getWindowWidth(act), DisplayUtils.getWindowHeight(act));
    }

    public static SoftKeyboardWatcher createWithKeyboard(Activity act, OnSoftKeyBoardChangeListener listener) {
        SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(act);
        watcher.setOnSoftKeyBoardChangeListener(listener);
        return watcher;
    }

    public static SoftKeyboardWatcher createWithKeyboardAndWindow(Activity act, OnSoftKeyBoardChangeListener keyboardListener, OnWindowSizeChangeListener windowListener) {
        SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(act);
        watcher.setOnWindowSizeChangeListener(windowListener);
        watcher.setOnSoftKeyBoardChangeListener(keyboardListener);
        return watcher;
    }

    public static SoftKeyboardWatcher createForView(View view, int maxWidth, int maxHeight, OnSoftKeyBoardChangeListener listener) {
        SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(view, maxWidth, maxHeight);
        watcher.setOnSoftKeyBoardChangeListener(listener);
        return watcher;
    }


    public SoftKeyboardWatcher(View root, int maxWidth, int maxHeight) {
        this.rootView = root;
        // With a null root, no listener is registered and the watcher never reports anything.
        if (rootView == null) return;
        this.displayWidth = maxWidth;
        this.displayHeight = maxHeight;
        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        //注册OnGlobalLayoutListener接口
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = rect.height();
                // The first layout after construction or reset only records the height, so no
                // change is reported for it.
                if (previousHeight == 0) {
                    previousHeight = rootHeight;
                    return;
                }
                if (previousHeight == rootHeight) {
                    return;
                }
                // Heights under 100 are skipped without updating the baseline, so the next normal
                // layout is still compared with the last usable height.
                if (rootHeight < 100) {
                    return;
                }
                // heightDiff=原来高度-现在高度
                int heightDiff = previousHeight - rootHeight;
                //判断键盘是否显示
                if (heightDiff > 200) {
                    if (softKeyBoardListener != null) {
                        softKeyBoardListener.onKeyboardShown(heightDiff);
                    }
                    previousHeight = rootHeight;
                } else if (heightDiff < -200) {
                    if (softKeyBoardListener != null) {
                        // Flips the sign so that the hidden callback also receives a positive
                        // height.
                        heightDiff = rootHeight - previousHeight;
                        softKeyBoardListener.onKeyboardHidden(heightDiff);
                    }
                    previousHeight = rootHeight;
                } else {
                    previousHeight = rootHeight;
                }
            }
        });
    }

    public static boolean isValid(Context context, View view) {
        return true;
    }


    public void reset() {
        previousHeight = 0;
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener mListener) {
        softKeyBoardListener = mListener;
    }

    public void setOnWindowSizeChangeListener(OnWindowSizeChangeListener listener) {
        this.windowSizeListener = listener;
    }

    public static interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public static interface OnWindowSizeChangeListener {
        void onWindowSizeChanged(boolean isLandscape, int keyboardHeight);
    }
}

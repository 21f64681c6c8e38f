/*
 * Resizes an activity's first content child while the soft keyboard covers the window. A global
 * layout listener compares the visible frame with the root view height on each pass.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘弹起时调整内容视图高度
 */
public class KeyboardLayoutHelper {

    public View contentView;
    public int originalHeight;
    public FrameLayout.LayoutParams contentLayoutParams;
    public int lastVisibleHeight;
    public int heightOffset;
    public boolean pendingLayout = true;

    public KeyboardLayoutHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first layout pass records the unresized height, which is restored when the
                // keyboard hides.
                if (pendingLayout) {
                    originalHeight = contentView.getHeight();
                    pendingLayout = false;
                }
                adjustLayout();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public final int getVisibleFrameHeight() {
        //获取不包括虚拟按键区域的屏幕可视区域
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    public final void adjustLayout() {
        int visibleFrameHeight = getVisibleFrameHeight();
        // lastVisibleHeight starts at 0, so the first pass always applies; later passes act only
        // on a change.
        if (visibleFrameHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleFrameHeight;
            // Covering over a quarter of the root counts as a keyboard. With root 2000 and visible
            // 1200, the difference is 800 > 500, so the height becomes 1200 plus heightOffset;
            // visible 1900 gives 100 and restores the original.
            if (heightDifference > (rootViewHeight / 4)) {
                // 键盘出现，重新绘制视图高度
                contentLayoutParams.height = rootViewHeight - heightDifference + heightOffset;
            } else {
                // 键盘隐藏，还原视图高度
                contentLayoutParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleFrameHeight;
        }
    }

    /**
     * Nothing is returned; the registered listener keeps the helper reachable.
     */
    public static void attach(Activity activity) {
        new KeyboardLayoutHelper(activity);
    }
}

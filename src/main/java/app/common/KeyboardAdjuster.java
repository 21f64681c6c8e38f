/*
 * Resizes an activity's root content view so that it fits above the soft keyboard. The constructor
 * registers a global layout listener on that view. On the first layout pass, the listener records
 * the view's normal height. On every pass, it calls adjustLayout, which compares the visible
 * window height with the root height and sets the layout height to match. attach only constructs
 * the adjuster; the listener keeps a reference to it, so it stays reachable.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    /**
     * Acts as a first-pass flag: once normalHeight has been captured, it stays false.
     */
    public boolean adjustEnabled = true;
    public View contentView;
    /**
     * Added to the shrunken height; it is 0 unless a caller assigns it.
     */
    public int bottomPadding;
    public int normalHeight;
    public int prevVisibleHeight;
    public FrameLayout.LayoutParams layoutParams;

    public KeyboardAdjuster(final Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (KeyboardAdjuster.this.adjustEnabled) {
                    KeyboardAdjuster keyboardAdjuster = KeyboardAdjuster.this;
                    keyboardAdjuster.normalHeight = keyboardAdjuster.contentView.getHeight();
                    KeyboardAdjuster.this.adjustEnabled = false;
                }
                KeyboardAdjuster.this.adjustLayout();
            }
        });
        this.layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    /**
     * Returns the height of the window area not covered by system UI such as the soft keyboard.
     */
    public final int getVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    // Shrinks the content to the visible area while the soft keyboard covers more than a quarter of the screen
    public final void adjustLayout() {
        int visibleH = getVisibleHeight();
        // requestLayout triggers another global layout pass; this check ends that loop once the
        // visible height stops changing.
        if (visibleH != this.prevVisibleHeight) {
            int rootH = this.contentView.getRootView().getHeight();
            int keyboardH = rootH - visibleH;
            // Example: root 2000 and visible 1200 give a keyboard of 800, which is above 500, so
            // the height becomes 1200 plus bottomPadding. A visible height of 1900 gives 100 and
            // restores normalHeight.
            if (keyboardH > rootH / 4) {
                this.layoutParams.height = (rootH - keyboardH) + this.bottomPadding;
            } else {
                this.layoutParams.height = this.normalHeight;
            }
            this.contentView.requestLayout();
            this.prevVisibleHeight = visibleH;
        }
    }

    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }
}

/*
 * Decides once per gesture whether a drag in this RecyclerView is horizontal or vertical, and
 * tells the parent whether it may take the gesture. onInterceptTouchEvent records the down point
 * and resets both flags on each ACTION_DOWN. onTouchEvent measures every ACTION_MOVE against that
 * point, and the first move past the touch slop fixes the direction. A horizontal drag stops the
 * parent from intercepting, while a vertical drag leaves the parent free to take over.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HorizontalRecyclerView extends RecyclerView {
    /**
     * Stays true until the first move past the slop in the current gesture, then is cleared so the
     * direction is chosen only once per gesture.
     */
    private boolean isFirstScrollFlag = true;
    /**
     * 判断是否为垂直滑动
     */
    private boolean verticalScrollFlag;
    private long downTime;
    /**
     * Read from the view's context when the view is built; a drag must cover more than this many
     * pixels before a direction is chosen.
     */
    private int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private float mDownX;
    private float mDownY;

    @Override
    public boolean onInterceptTouchEvent(@Nullable MotionEvent e) {
        if (e == null) {
            return super.onInterceptTouchEvent(e);
        }
        // The down point is stored here because onTouchEvent measures every later move against it.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            this.downTime = System.currentTimeMillis();
            this.mDownX = e.getX();
            this.mDownY = e.getY();
            this.verticalScrollFlag = false;
            this.isFirstScrollFlag = true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent e) {
        if (e == null) {
            return super.onTouchEvent(e);
        }
        float endX = Math.abs(e.getX() - this.mDownX);
        float endY = Math.abs(e.getY() - this.mDownY);
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Example with a slop of 8 px: dx 20 and dy 5 counts as horizontal, and dx 3 and dy 30
            // counts as vertical. dx 6 and dy 6 chooses nothing and goes straight to super, as
            // does a tie such as dx 20 and dy 20.
            if (endX > this.mTouchSlop && endX > endY) {
                if (this.isFirstScrollFlag) {
                    this.verticalScrollFlag = false;
                    this.isFirstScrollFlag = false;
                    this.firstMoveEvent();
                    super.onTouchEvent(e);
                    return true;
                }
            } else if (endY > this.mTouchSlop && endY > endX && this.isFirstScrollFlag) {
                this.verticalScrollFlag = true;
                this.isFirstScrollFlag = false;
                firstMoveEvent();
                super.onTouchEvent(e);
                return true;
            }
        }
        return super.onTouchEvent(e);
    }

    public HorizontalRecyclerView(@NotNull Context context) {
        super(context);

    }

    private void firstMoveEvent() {
        // Passes the inverse of the vertical flag: true for a horizontal drag blocks parent
        // interception, false for a vertical drag allows it.
        this.requestParentDisallowInterceptTouchEvent(!this.verticalScrollFlag);
    }

    public HorizontalRecyclerView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);

    }

    public HorizontalRecyclerView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
}

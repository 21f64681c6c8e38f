/*
 * A LinearLayout that turns a touch event into a click on one of its children, and can resize
 * itself to fit its visible children. dispatchClick walks children in index order and clicks the
 * first visible one the event hits. Children tagged with touchChildTag act as containers: their
 * own children are hit-tested, or the child is clicked whole when it has none or is not a
 * ViewGroup. wrapContentSize measures visible children without limits and sets this layout's
 * height (vertical) or width (horizontal) to their sum.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodScrollEndMeasureLayout extends LinearLayout {
    @NotNull
    public final String logTag;
    /**
     * Tag value that makes dispatchClick treat a child as a click container instead of hit-testing
     * the child itself.
     */
    @NotNull
    public final String touchChildTag;

    public VodScrollEndMeasureLayout(@NotNull Context context) {
        super(context);
        this.logTag = "VodScrollEndMeasureLayout";
        this.touchChildTag = "touch_child";
    }

    public VodScrollEndMeasureLayout(@NotNull Context context,
                                     @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.logTag = "VodScrollEndMeasureLayout";
        this.touchChildTag = "touch_child";
    }

    public VodScrollEndMeasureLayout(@NotNull Context context,
                                     @NotNull AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.logTag = "VodScrollEndMeasureLayout";
        this.touchChildTag = "touch_child";
    }

    /**
     * @param event : 触摸事件
     * @param v     : 要判断的view
     */
    public final boolean isTouchInside(@Nullable MotionEvent event, View v) {
        // Views for which getLocalVisibleRect reports nothing visible never match. Otherwise the
        // edges count as inside. A view at (100, 200) sized 50x40 matches raw x 100 to 150 and y
        // 200 to 240.
        if (event == null) return false;
        float x = event.getRawX();
        float y = event.getRawY();
        //判断视图是否可见
        Rect rect = new Rect();
        boolean visibility = v.getLocalVisibleRect(rect);
        if (visibility) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return x >= left && x <= right && y >= top && y <= bottom;
        }
        return false;
    }

    /**
     * The first click performed ends the search, so at most one view receives a click per event.
     */
    public final void dispatchClick(@Nullable MotionEvent event) {
        if (event == null) return;
        int size = getChildCount();
        int lastPosition = size - 1;
        float x = event.getX();
        float y = event.getY();
        Rect rect = new Rect();
        if (lastPosition >= 0) {
            int i = 0;
            while (true) {
                View child = getChildAt(i);
                if (child != null) {
                    Object tag = child.getTag();
                    boolean visibility = child.getLocalVisibleRect(rect);
                    // String concatenation turns a null tag into "null", so untagged children take
                    // the plain hit-test branch.
                    String tagStr = tag + "";
                    if (visibility) {
                        if (TextUtils.equals(tagStr, this.touchChildTag)) {
                            if (child instanceof ViewGroup) {
                                ViewGroup childView = (ViewGroup) child;
                                if (childView.getChildCount() > 0) {
                                    // If no inner view is under the touch, nothing returns here
                                    // and the scan moves on to the next sibling.
                                    for (Iterator<View> iterator = ViewGroupKt.getChildren(childView).iterator(); iterator.hasNext(); ) {
                                        View insideView = iterator.next();
                                        if (isTouchInside(event, insideView)) {
                                            insideView.performClick();
                                            return;
                                        }
                                    }
                                } else {
                                    // A tagged child that is empty or not a ViewGroup is clicked
                                    // whenever it is partly visible, wherever the touch landed.
                                    child.performClick();
                                    return;
                                }
                            } else {
                                child.performClick();
                                return;
                            }
                        } else if (isTouchInside(event, child)) {
                            child.performClick();
                            return;
                        }
                    }
                }
                if (i != lastPosition) {
                    ++i;
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Example: a vertical layout with visible children of heights 30 and 50 and a GONE child of 20
     * gets height 80. Margins and this layout's padding are not added, and getLayoutParams must
     * already be non-null.
     */
    public final void wrapContentSize() {
        int size = getChildCount();
        int lastPosition = size - 1;
        // A very large size passed with UNSPECIFIED mode, where the size is only a hint, so
        // children measure at their natural size.
        int maxSpec = DisplayUtils.dpToPx(getContext(), 999999.0f);
        int widthSum = 0;
        int heightSum = 0;
        if (lastPosition >= 0) {
            int i = 0;
            while (true) {
                View child = getChildAt(i);
                if (child != null) {
                    // 0 is View.VISIBLE, so INVISIBLE and GONE children add nothing to the sums.
                    if (child.getVisibility() == 0) {
                        measureChildView(child,
                                View.MeasureSpec.makeMeasureSpec(maxSpec, MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(maxSpec, MeasureSpec.UNSPECIFIED));
                        widthSum = widthSum + child.getMeasuredWidth();
                        heightSum = heightSum + child.getMeasuredHeight();
                    }
                }
                if (i == lastPosition) {
                    break;
                }
                i++;
            }
        }
        if (getOrientation() == LinearLayout.VERTICAL) {
            getLayoutParams().height = heightSum;
        } else {
            getLayoutParams().width = widthSum;
        }
        // Needed because changing the params' fields directly does not by itself trigger a new
        // layout pass.
        requestLayout();
    }

    public final void measureChildView(View child, int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // With 0 padding and an UNSPECIFIED parent spec, a fixed child size becomes EXACTLY that
        // size, while MATCH_PARENT and WRAP_CONTENT become UNSPECIFIED. Child margins are not
        // subtracted.
        int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, params.width);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, params.height);
        child.measure(childWidthSpec, childHeightSpec);
    }
}

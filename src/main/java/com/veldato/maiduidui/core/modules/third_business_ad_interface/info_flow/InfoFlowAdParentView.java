/*
 * FrameLayout wrapper for a feed ad that reports taps to an OnUserTouchAdLayoutListener. It
 * watches events as they pass through onInterceptTouchEvent and stores the down position. On the
 * next up event, the straight-line distance from that position decides whether the gesture counts
 * as a tap.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InfoFlowAdParentView extends FrameLayout {
    /**
     * Measured in the same units as MotionEvent.getX and getY, the view's local coordinates; a
     * movement of this much or more is not a tap.
     */
    private final int CLICK_ACTION_THRESHHOLD = 200;
    /**
     * Position of the last ACTION_DOWN, compared against on the next ACTION_UP.
     */
    private float mDownX;
    private float mDownY;
    @Nullable
    private OnUserTouchAdLayoutListener onUserTouchAdLayoutListener;

    @JvmOverloads
    public InfoFlowAdParentView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Bit 2 defaults attributeSet to null and bit 4 defaults defStyleAttr to 0; context has no
     * default, so bit 1 is never tested.
     */
    public InfoFlowAdParentView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Uses strict less-than. Example: a down at (10,10) and an up at (130,170) give dx 120 and dy
     * 160, a distance of exactly 200, so this is not a click.
     */
    private final boolean isAClick(float x, float y) {
        return distance(this.mDownX, this.mDownY, x, y) < ((float) this.CLICK_ACTION_THRESHHOLD);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(@NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        OnUserTouchAdLayoutListener listener = null;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action, such as a move or a
        // cancel, leaves both state and listener untouched.
        if (action != 0) {
            // The listener is only called once one has been set. Because the setter rejects null,
            // a listener cannot be cleared once set.
            if (action == 1 && isAClick(motionEvent.getX(), motionEvent.getY()) && (listener = this.onUserTouchAdLayoutListener) != null) {
                listener.onUserTouchAdLayout();
            }
        } else {
            this.mDownX = motionEvent.getX();
            this.mDownY = motionEvent.getY();
        }
        // Returning the superclass result means the tap detection itself never takes the gesture
        // away from the children.
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setOnUserTouchAdLayoutListener(@NotNull OnUserTouchAdLayoutListener onUserTouchAdLayoutListener) {
        Intrinsics.checkNotNullParameter(onUserTouchAdLayoutListener, "onUserTouchAdLayoutListener");
        this.onUserTouchAdLayoutListener = onUserTouchAdLayoutListener;
    }

    @JvmOverloads
    public InfoFlowAdParentView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public final float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
    }

    @JvmOverloads
    public InfoFlowAdParentView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

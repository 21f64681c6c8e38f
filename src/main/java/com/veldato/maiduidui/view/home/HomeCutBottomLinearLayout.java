/*
 * Scrolls its own content upward, between 0 and 40 dp plus expandAnimSize, in response to drag
 * deltas while open. changeScrollBy clamps each delta against the current scrollY and applies it
 * with scrollBy, and resetScroll snaps back to 0. When open is false, both calls do nothing.
 */
package com.veldato.maiduidui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.JvmOverloads;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeCutBottomLinearLayout extends LinearLayout {
    public boolean open;
    public int baseHeight;
    public int expandAnimSize;

    @JvmOverloads
    public HomeCutBottomLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.baseHeight = DisplayUtils.dpToPx(context, 40f);
    }

    @JvmOverloads
    public HomeCutBottomLinearLayout(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public HomeCutBottomLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final int getLimitScrollY() {
        // At density 3, a base of 40 dp is 120 px; with expandAnimSize 30, the limit is 150 px.
        return this.baseHeight + this.expandAnimSize;
    }

    public final boolean isOpen() {
        return this.open;
    }

    public final void setOpen(boolean open) {
        this.open = open;
    }

    public final int getExpandAnimSize() {
        return this.expandAnimSize;
    }

    /**
     * Changes only the limit and does not move content; a scrollY above a lowered limit stays put
     * until a negative drag or a reset.
     */
    public final void setExpandAnimSize(int expandAnimSize) {
        this.expandAnimSize = expandAnimSize;
    }

    /**
     * Clamps dy so that scrollY + dy stays in 0..limit. With a limit of 150: scrollY 140 and dy 20
     * give 10, and scrollY 5 and dy -20 give -5.
     */
    public final int limitScrollDelta(int dy) {
        int limited;
        if (dy > 0) {
            if (this.getScrollY() + dy > this.getLimitScrollY()) {
                limited = this.getLimitScrollY() - this.getScrollY();
                return limited;
            }
        } else if (this.getScrollY() + dy < 0) {
            limited = -this.getScrollY();
            return limited;
        }
        limited = dy;
        return limited;
    }

    /**
     * Skips scrolling when already at the bound in the drag direction; the returned value is
     * always 0, not the distance moved.
     */
    public final int moveScrollBy(int delta) {
        int result;
        if (delta > 0) {
            if (this.getScrollY() < this.getLimitScrollY()) {
                this.scrollBy(0, this.limitScrollDelta(delta));
            }
        } else if (this.getScrollY() > 0) {
            this.scrollBy(0, this.limitScrollDelta(delta));
        }
        result = 0;
        return result;
    }

    public final void changeScrollBy(int dy) {
        if (this.open) {
            this.moveScrollBy(dy);
            this.invalidate();
        }
    }

    public final void resetScroll() {
        if (this.open) {
            this.scrollTo(0, 0);
            this.invalidate();
        }
    }
}

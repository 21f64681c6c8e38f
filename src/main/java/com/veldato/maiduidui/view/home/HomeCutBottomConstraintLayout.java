/*
 * Hides a strip at the bottom of its children by clipping each child's drawing to the layout
 * height minus cutBottomHeight. While open, changeCutBottomHeightBy moves that cut by a drag delta
 * clamped between 0 and 40 dp, and reset returns it to 0. When not open, both calls are ignored,
 * so setOpen(true) must come first for deltas to have any effect.
 */
package com.veldato.maiduidui.view.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.JvmOverloads;

import app.util5.DisplayUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeCutBottomConstraintLayout extends ConstraintLayout {
    private boolean isOpen;
    @NotNull
    private final Rect rect = new Rect();
    private int cutBottomHeight;
    private int animHeight;


    @JvmOverloads
    public HomeCutBottomConstraintLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cut can grow to at most 40 dp, converted to pixels once here.
        animHeight = DisplayUtils.dpToPx(context, 40f);
    }

    @JvmOverloads
    public HomeCutBottomConstraintLayout(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public HomeCutBottomConstraintLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private final int getLimitScrollY() {
        return this.animHeight;
    }

    /**
     * Clamps dy so that cutBottomHeight + dy stays in 0..limit. With a limit of 120: a height of
     * 100 and dy 50 gives 20, and a height of 30 and dy -50 gives -30.
     */
    private final int limitScrollY(int dy) {
        if (dy > 0) {
            if (this.cutBottomHeight + dy > this.getLimitScrollY()) {
                dy = this.getLimitScrollY() - this.cutBottomHeight;
            }
        } else if (this.cutBottomHeight + dy < 0) {
            dy = -this.cutBottomHeight;
        }
        return dy;
    }

    /**
     * Returns 0 when the cut already sits at the bound in the drag direction, otherwise the
     * clamped delta from limitScrollY.
     */
    private final int moveDistanceY(int dy) {
        int distance;
        if (dy > 0) {
            if (this.cutBottomHeight < this.getLimitScrollY()) {
                distance = this.limitScrollY(dy);
                return distance;
            }
        } else if (this.cutBottomHeight > 0) {
            distance = this.limitScrollY(dy);
            return distance;
        }
        distance = 0;
        return distance;
    }

    public final void changeCutBottomHeightBy(int dy) {
        if (this.isOpen) {
            this.cutBottomHeight += this.moveDistanceY(dy);
            this.invalidate();
        }
    }

    public final boolean isOpen() {
        return this.isOpen;
    }

    public final void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public boolean drawChild(@NotNull Canvas canvas, @Nullable View child, long drawingTime) {
        // save and restore keep each child's clip from piling up onto the clip used for the next
        // child.
        canvas.save();
        this.rect.left = 0;
        this.rect.top = 0;
        this.rect.right = this.getMeasuredWidth();
        // With a measured height of 800 and a cut of 40, every child draws only rows 0 to 760.
        this.rect.bottom = this.getMeasuredHeight() - this.cutBottomHeight;
        canvas.clipRect(this.rect);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return result;
    }

    public final void reset() {
        if (this.isOpen) {
            this.cutBottomHeight = 0;
            this.invalidate();
        }
    }
}

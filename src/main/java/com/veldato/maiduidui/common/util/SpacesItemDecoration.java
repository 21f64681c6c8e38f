/*
 * Adds gaps after list items and, when built with a color, paints them. getItemOffsets reserves a
 * right and a bottom gap for every item except the last adapter position. onDraw reads back each
 * child's insets from the layout manager and fills those strips before the items are drawn.
 */
package com.veldato.maiduidui.common.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between list items: horizontalSpace after each item but the last (for horizontal lists and
 * grid rows), verticalSpace below each item but the last. With a color the gaps are painted.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint;

    public SpacesItemDecoration(int space) {
        this(space, space);
    }

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        // No paint means onDraw draws nothing and the gaps stay transparent.
        this.paint = null;
    }

    public SpacesItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed can report no position (-1); with an empty adapter the count is 0,
        // so it counts as last and gets no gap.
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean last = position == count - 1;
        // Only the final adapter position is exempt, so in a grid every other cell, the end of
        // each row included, keeps both gaps. Example: 5 items with gaps 8 and 4 give (0,0,8,4) to
        // positions 0–3 and all zeros to position 4.
        outRect.set(0, 0, last ? 0 : horizontalSpace, last ? 0 : verticalSpace);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            if (lm != null) {
                // The layout manager returns the child's insets from every decoration on the list;
                // without one, offsets stay zero and nothing is painted.
                lm.calculateItemDecorationsForChild(child, offsets);
            }
            if (offsets.right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            }
            if (offsets.bottom > 0) {
                // Runs to the right gap's far edge so the corner square is filled: a child at
                // 0–100 × 0–50 with gaps 8 and 4 gets (100,0,108,50) and (0,50,108,54).
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + offsets.right,
                        child.getBottom() + offsets.bottom, paint);
            }
        }
    }
}

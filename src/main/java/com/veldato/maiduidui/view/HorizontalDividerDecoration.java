/*
 * Adds horizontal spacing around RecyclerView items through item offsets. The first item gets the
 * start edge plus half the middle gap, and the last gets half the middle gap plus the end edge.
 * Inner items get half the gap on each side, so two neighbours together make up the full middle
 * gap. A lone item gets both edges.
 */
package com.veldato.maiduidui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * @use RV添加分割线
 */
public final class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {
    private final int startDivider;
    private final int endDivider;
    /**
     * Holds half the middle gap, truncated; for example, a middle of 15 stores 7, so neighbours
     * end up 14 apart.
     */
    private final int haftMiddleDivider;
    private final boolean enableStartDivider;
    private final boolean enableMiddleDivider;
    private final boolean enableEndDivider;

    /**
     * Uses one value for both edges and for the gap between items.
     */
    public HorizontalDividerDecoration(int divider) {
        this(divider, divider);
    }

    public HorizontalDividerDecoration(int edge, int middle) {
        this(edge, edge, middle);
    }

    public HorizontalDividerDecoration(int dividerStart, int dividerEnd, int dividerMiddle) {
        // All three enable flags are fixed to true by the public constructors.
        this(dividerStart, dividerEnd, (int) ((float) dividerMiddle / 2.0F),
                true, true, true);
    }

    private HorizontalDividerDecoration(int startDivider, int endDivider, int haftMiddleDivider,
                                        boolean enableStartDivider, boolean enableMiddleDivider,
                                        boolean enableEndDivider) {
        this.startDivider = startDivider;
        this.endDivider = endDivider;
        this.haftMiddleDivider = haftMiddleDivider;
        this.enableStartDivider = enableStartDivider;
        this.enableMiddleDivider = enableMiddleDivider;
        this.enableEndDivider = enableEndDivider;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent,
                               @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        // An empty adapter leaves the offsets untouched.
        if (adapter.getItemCount() == 0) {
            return;
        }

        int startOffset = 0;
        int endOffset = 0;
        // A view without an adapter position gets -1 here, which falls through to the inner-item
        // branch.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapter.getItemCount() == 1) {
            if (enableStartDivider) {
                startOffset = startDivider;
            }

            if (enableEndDivider) {
                endOffset = endDivider;
            }
        } else if (0 == adapterPosition) {
            if (enableStartDivider) {
                startOffset = startDivider;
            }

            if (enableMiddleDivider) {
                endOffset = haftMiddleDivider;
            }
        } else if (adapterPosition == adapter.getItemCount() - 1) {
            if (enableMiddleDivider) {
                startOffset = haftMiddleDivider;
            }

            if (enableEndDivider) {
                endOffset = endDivider;
            }
        } else {
            if (enableMiddleDivider) {
                startOffset = haftMiddleDivider;
                endOffset = haftMiddleDivider;
            }
        }

        // Offsets go into left and right only, and they are not swapped for right-to-left layouts.
        outRect.set(startOffset, 0, endOffset, 0);
    }
}

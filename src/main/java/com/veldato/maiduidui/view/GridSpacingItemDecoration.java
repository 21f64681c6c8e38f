/*
 * Gives RecyclerView grid items their offsets. The horizontal spacing is split across each row so
 * every column ends up the same width. Rows after the first get spacingV on top, and the first row
 * gets firstRowTop. Only items in the last row get lastRowBottom below. The constructors clamp the
 * span count to at least 1 and every spacing to at least 0.
 */
package com.veldato.maiduidui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacingH;
    private final int spacingV;
    private final int firstRowTop;
    private final int lastRowBottom;
    private final boolean includeEdge;

    /**
     * This form fixes firstRowTop at 0.
     */
    public GridSpacingItemDecoration(int spanCount, int spacingH, int spacingV, int lastRowBottom, boolean includeEdge) {
        this.spanCount = Math.max(1, spanCount);
        this.spacingH = Math.max(0, spacingH);
        this.spacingV = Math.max(0, spacingV);
        this.firstRowTop = 0;
        this.lastRowBottom = Math.max(0, lastRowBottom);
        this.includeEdge = includeEdge;
    }
    public GridSpacingItemDecoration(int spanCount, int spacingH, int spacingV,int firstRowTop,int lastRowBottom, boolean includeEdge) {
        this.spanCount = Math.max(1, spanCount);
        this.spacingH = Math.max(0, spacingH);
        this.spacingV = Math.max(0, spacingV);
        this.firstRowTop = Math.max(0, firstRowTop);
        this.lastRowBottom = Math.max(0, lastRowBottom);
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Items without an adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        // Assumes every item spans exactly one column.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // 包含左右边距
            outRect.left = spacingH - column * spacingH / spanCount;
            outRect.right = (column + 1) * spacingH / spanCount;
        } else {
            // 不包含左右边距
            outRect.left = column * spacingH / spanCount;
            outRect.right = spacingH - (column + 1) * spacingH / spanCount;
        }

        if (position >= spanCount) {
            outRect.top = spacingV; // 顶部的间距
        }
        else{
            outRect.top = firstRowTop; // 首行顶部的间距
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            // 计算总行数
            int totalItemCount = adapter.getItemCount();
            // Rounds up, so 7 items in 3 columns give 3 rows, and position 6 (row 2) counts as the
            // last row.
            int totalRows = (totalItemCount + spanCount - 1) / spanCount;

            // 判断当前item是否在最后一行
            if (position / spanCount == totalRows - 1) {
                // 如果是最后一行，使用指定的底部间距
                outRect.bottom = lastRowBottom;
            } else {
                outRect.bottom = 0; // 底部的间距
            }
        } else {
            outRect.bottom = 0;
        }
    }
}

/*
 * Spaces and divides the cells of a RecyclerView laid out by a GridLayoutManager, in either
 * orientation. getItemOffsets gives each cell gaps of spaceHeight and spaceWidth, spread so that
 * the outer edges and the inner gutters are equal and every cell gives up the same total.
 * drawDividers then paints the inherited divider drawable into those gaps. Both methods cast to
 * the grid types, so the list must use a GridLayoutManager.
 */
package app.util5;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends DividerItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Throws ClassCastException if the layout manager or the view's layout params are not the
        // grid kinds.
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int position = parent.getChildAdapterPosition(view);
        final int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Only the first span group, the first row when vertical, gets a top gap, and every
            // row gets a bottom gap, so rows are separated by exactly spaceHeight.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.top = spaceHeight;
            }
            outRect.bottom = spaceHeight;
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.left = outRect.right = spaceWidth;
            } else {
                // Each cell takes (spanCount+1)/spanCount of spaceWidth, and its left share
                // shrinks as the span index grows. With spanCount 3 and spaceWidth 30 the
                // left/right pairs are 30/10, 20/20 and 10/30, so both edges are 30 and each
                // gutter is 10+20 = 30.
                float left = (float) (spanCount - layoutParams.getSpanIndex()) / spanCount * spaceWidth;
                outRect.left = (int) left;
                outRect.right = (int) ((float) spaceWidth * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            // Horizontal grids mirror the vertical case: span groups are columns, so the first
            // column gets a left gap and spans are spread along the height.
            if (layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.left = spaceWidth;
            }
            outRect.right = spaceWidth;
            if (layoutParams.getSpanSize() == spanCount) {
                outRect.top = outRect.bottom = spaceHeight;
            } else {
                float top = (float) (spanCount - layoutParams.getSpanIndex()) / spanCount * spaceHeight;
                outRect.top = (int) top;
                outRect.bottom = (int) ((float) spaceHeight * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }

    @Override
    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        final GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        if (divider == null || layoutManager.getChildCount() == 0) {
            return;
        }
        final int spanCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                // Recovers the spacing around the cell from its decoration widths. With offsets
                // summing to 40, spanCount 3 and spaceWidth 30 this gives (40*3/4 + 1 - 30)/2 =
                // 0.5, the nudge applied to the column divider's left edge.
                float horizontalOffset = (float) (layoutManager.getLeftDecorationWidth(view) + layoutManager.getRightDecorationWidth(view)) * spanCount / (spanCount + 1) + 1 - spaceWidth;
                horizontalOffset /= 2.0f;
                // Computed in integer arithmetic before widening to float, so when the bottom
                // decoration equals spaceHeight the result is 1/2 = 0.
                float verticalOffset = (layoutManager.getBottomDecorationHeight(view) + 1 - spaceHeight) / 2;
                int position = parent.getChildAdapterPosition(view);
                int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());
                boolean isTopEdge = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
                // The first cell of each row after the first draws one band across the gap above
                // that row, inset from both sides by its left decoration width.
                if (!isTopEdge && spanIndex == 0) {
                    // divider above the row
                    int left = layoutManager.getLeftDecorationWidth(view);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(view);
                    int top = (int) (view.getTop() - verticalOffset) - spaceHeight;
                    int bottom = top + spaceHeight;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                // Cells whose spans reach the last column draw no vertical divider. Other cells
                // fill the gap to their right, starting at their own top in the first row and
                // reaching up by verticalOffset in later rows.
                boolean isRightEdge = spanIndex + spanSize == spanCount;
                if (!isRightEdge) {
                    // right of the column
                    int left = (int) (view.getRight() + horizontalOffset);
                    int right = left + spaceWidth;
                    int top;
                    if (isTopEdge) {
                        top = view.getTop();
                    } else {
                        top = (int) (view.getTop() - verticalOffset);
                    }
                    int bottom = (int) (view.getBottom() + verticalOffset);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        } else {
            //horizontal
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                float horizontalOffset = (layoutManager.getRightDecorationWidth(view) + 1 - spaceWidth) / 2;
                float verticalOffset = (float) (layoutManager.getTopDecorationHeight(view) + layoutManager.getBottomDecorationHeight(view)) * spanCount / (spanCount + 1) - spaceHeight;
                verticalOffset /= 2.0f;
                int position = parent.getChildAdapterPosition(view);
                int spanSize = lookup.getSpanSize(position);
                int spanIndex = lookup.getSpanIndex(position, layoutManager.getSpanCount());
                boolean isTopEdge = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
                // Mirrors the vertical case: the first cell of each later column draws a
                // full-height strip to its left, and cells that do not end at the last span draw a
                // strip below them.
                if (!isTopEdge && spanIndex == 0) {
                    int right = (int) (view.getLeft() - horizontalOffset);
                    int left = right - spaceWidth;
                    int top = layoutManager.getTopDecorationHeight(view);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(view);
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                boolean isRightEdge = spanIndex + spanSize == spanCount;
                if (!isRightEdge) {
                    int left = view.getLeft();
                    int right = (int) (view.getRight() + horizontalOffset);
                    if (!isTopEdge) {
                        left = (int) (left - horizontalOffset);
                    }
                    int top = (int) (view.getBottom() + verticalOffset);
                    int bottom = top + spaceHeight;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }


    public GridSpacingDecoration(int resId, int spaceWidth, int spaceHeight) {
        super(resId, spaceWidth, spaceHeight);
    }
}

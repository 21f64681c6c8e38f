/*
 * Computes the margins of items in a RecyclerView laid out by StaggeredGridLayoutManager and draws
 * nothing. Each item gets spacing after it along the scroll axis, and spacing before it as well
 * when countRows places it in the first row. Across the scroll axis the spacing is split between
 * neighbouring spans so that the outer edges and the inner gutters come out equal.
 */
package app.common2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredSpacingDecoration extends BaseSpacingDecoration {

    public StaggeredSpacingDecoration(int horizontalSpacing, int verticalSpacing, int spacingColor) {
        super(horizontalSpacing, verticalSpacing, spacingColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // These casts require a StaggeredGridLayoutManager and its LayoutParams; any other layout
        // manager throws ClassCastException.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        // A full-span item takes every span, and countRows treats all earlier items as having this
        // item's span size.
        int spanSize = params.isFullSpan() ? layoutManager.getSpanCount() : 1;
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            int row = countRows(position, spanCount, spanSize);
            if (row == 0) {
                // Only the first row gets leading spacing, so gaps between rows are not doubled.
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
            if (params.isFullSpan()) {
                outRect.right = outRect.left = horizontalSpacing;
            } else {
                // For spanCount 3 and spacing 30, span indexes 0, 1 and 2 get left and right
                // margins of 30/10, 20/20 and 10/30, so the edges are 30 and each gutter is 10+20
                // or 20+10, which is 30.
                outRect.left = (int) (((float) (spanCount - params.getSpanIndex()) / spanCount) * horizontalSpacing);
                outRect.right = (int) ((float) horizontalSpacing * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            int row = countRows(position, spanCount, spanSize);
            if (row == 0) {
                outRect.left = horizontalSpacing;
            }
            outRect.right = horizontalSpacing;
            if (params.isFullSpan()) {
                outRect.bottom = outRect.top = verticalSpacing;
            } else {
                // This is the same split as in the vertical case, applied to the top and bottom
                // margins.
                outRect.top = (int) (((float) (spanCount - params.getSpanIndex()) / spanCount) * verticalSpacing);
                outRect.bottom = (int) ((float) verticalSpacing * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 只处理item的上下左右间距，不处理分割线
    }

    public int countRows(int pos, int spanCount, int spanSize) {
        // This works out the 0-based row from the position alone by filling rows span by span.
        // With spanCount 2 and spanSize 1, position 3 fills rows as 1, 2 (wrap), then 1, and 1+1
        // fits, so it returns row 1.
        int row = 0;
        int totalSpans = 0;
        for (int i = 0; i < pos; i++) {
            if ((totalSpans += spanSize) == spanCount) {
                row++;
                totalSpans = 0;
            } else if (totalSpans > spanCount) {
                row++;
                totalSpans = spanSize;
            }
        }
        // If the item does not fit in the spans left on the current row, it starts the next one.
        if ((totalSpans + spanSize) > spanCount) {
            row++;
        }
        return row;
    }
}

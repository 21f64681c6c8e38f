/*
 * Adds space around each item of a RecyclerView that uses a LinearLayoutManager, and draws a
 * divider between neighbouring visible children, using the color and spacing held by the parent
 * decoration class. getItemOffsets reserves the gaps and drawDividers paints a strip into the gap
 * after each child except the last, so both depend on the same spaceWidth and spaceHeight.
 * Precondition: the layout manager must be a LinearLayoutManager, since it is cast without a
 * check.
 */
package app.util5;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDividerDecoration extends DividerItemDecoration {
    public LinearDividerDecoration(int divideColor, int spaceWidth, int spaceHeight) {
        super(divideColor, spaceWidth, spaceHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // For a vertical list every item gets spaceHeight above it, and only the last adapter
            // item also gets it below. With spaceHeight 8, three items get 8 on top each plus one
            // more 8 at the very end.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = spaceHeight;
            }
            outRect.top = spaceHeight;
            outRect.left = spaceWidth;
            outRect.right = spaceWidth;
        } else {
            // This is the horizontal mirror: every item gets left, top and bottom space, and only
            // the last item also gets spaceWidth on its right.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = spaceWidth;
            }
            outRect.top = spaceHeight;
            outRect.left = spaceWidth;
            outRect.bottom = spaceHeight;
        }
    }

    @Override
    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // Nothing is drawn without a divider drawable or when the layout has no attached children.
        if (divider == null) {
            return;
        }
        if (layoutManager.getChildCount() == 0) {
            return;
        }
        int childCount = parent.getChildCount();
        // 纵向LinearLayoutManager
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // The loop stops one short of the child count, so no divider follows the last visible
            // child.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams recyclerLayoutParams =
                        (RecyclerView.LayoutParams) view.getLayoutParams();

                // All operands are ints, so this is integer division before widening to float.
                // With a top decoration of 10 and spaceHeight 4, (10 + 1 - 4) / 2 = 3, so the
                // strip runs from view.getBottom() + 3 down to that plus 4.
                float topOffset = (layoutManager.getTopDecorationHeight(view) + 1
                        - spaceHeight) / 2;// 分割线之间的间隙
                int leftOffset = layoutManager.getLeftDecorationWidth(view);
                int rightOffset = parent.getWidth() - layoutManager.getLeftDecorationWidth(view);
                int topOffsetInt = (int) (view.getBottom() + topOffset);

                divider.setBounds(leftOffset, topOffsetInt, rightOffset,
                        topOffsetInt + spaceHeight);
                divider.draw(c);
            }
        } else {
            // 横向LinearLayoutManager
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams recyclerLayoutParams =
                        (RecyclerView.LayoutParams) view.getLayoutParams();

                // Centering works the same way along x: with a left decoration of 10 and
                // spaceWidth 4, (10 + 1 - 4) / 2 = 3, so the strip spans from view.getRight() + 3
                // to that plus 4.
                float leftOffset = (layoutManager.getLeftDecorationWidth(view)
                        + 1 - spaceWidth) / 2;
                int leftOffsetInt = (int) (view.getRight() + leftOffset);
                int topOffset = layoutManager.getTopDecorationHeight(view);
                int rightOffset = parent.getHeight() - layoutManager.getTopDecorationHeight(view);
                divider.setBounds(leftOffsetInt, topOffset,
                        leftOffsetInt + spaceWidth, rightOffset);
                divider.draw(c);
            }
        }
    }
}

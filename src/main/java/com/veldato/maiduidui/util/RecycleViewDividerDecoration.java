/*
 * Adds a coloured gap under RecyclerView items. getItemOffsets reserves dividerHeight pixels below
 * each item, and onDraw paints a bar of that height into the gap under each attached child except
 * the last, spanning the list's width inside its horizontal padding.
 */
package com.veldato.maiduidui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

import app.util5.DisplayUtils;

public class RecycleViewDividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;
    private Paint dividerPaint = new Paint();

    public RecycleViewDividerDecoration(Context context) {
        dividerPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        // The default is a 10 dp bar in the colorAccent colour, converted to pixels once here.
        dividerHeight = DisplayUtils.dpToPx(context,10.0F);
    }

    /**
     * color is a colour value passed straight to the paint, not a resource id.
     */
    public RecycleViewDividerDecoration(Context context,int color ,int heightDp){
        dividerPaint.setColor(color);
        dividerHeight = DisplayUtils.dpToPx(context,heightDp);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item gets this offset too, so its gap is reserved but left unpainted.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // 最后一个子项下方不绘制分割线
        for (int i = 0; i < childCount - 1; i++) {

            final View child = parent.getChildAt(i);

            // childCount counts only attached children, so the skipped child is the last one on
            // screen; each bar fills the gap from the child's bottom edge.
            final int top = child.getBottom();
            final int bottom = top + dividerHeight;
            c.drawRect(left, top, right, bottom, dividerPaint);

        }
    }
}

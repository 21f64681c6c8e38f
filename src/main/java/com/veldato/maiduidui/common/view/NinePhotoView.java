/*
 * Lays out up to nine item views from a data source as a uniform grid. setAdapter builds or reuses
 * one child per item and gives each a click handler that reports the item position and the tag
 * passed to setPhotoClickListener. onMeasure sizes each child to a cell whose width comes from the
 * available width and the column count. onLayout then places the children row by row in cells as
 * large as the largest measured child. The column count depends only on the number of children.
 */
package com.veldato.maiduidui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片：按数据源给出的图片视图（最多 9 张）排成网格，1 张单独一格，4 张两列，其余三列。
 * 点击某张图时回调它的下标和绑定时传入的 tag。
 */
public class NinePhotoView extends ViewGroup {

    /**
     * Items past the ninth are not shown.
     */
    private static final int MAX_COUNT = 9;

    private NinePhotoDataSource dataSource;
    private NinePhotoClickListener clickListener;
    /**
     * Comes back with every click, together with the listener; both can change after binding,
     * because the handlers read the fields at click time.
     */
    private Object clickTag;
    /**
     * Gap between cells in both directions: 3dp, turned into pixels once.
     */
    private final int spacing;

    public interface NinePhotoDataSource {
        int getCount();

        Object getItem(int position);

        /**
         * convertView is the child already at that position, or null; returning it keeps it in
         * place, and returning another view replaces it.
         */
        View getView(int position, View convertView);
    }

    public interface NinePhotoClickListener {
        void onPhotoClick(NinePhotoView view, int position, Object tag, View itemView);
    }

    public NinePhotoView(Context context) {
        this(context, null);
    }

    public NinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    /** Shows the data source's images, reusing the image views already in the grid. */
    public void setAdapter(NinePhotoDataSource dataSource) {
        this.dataSource = dataSource;
        // A null source clears the grid, since a count of 0 makes the step after the loop remove
        // every child.
        int count = dataSource == null ? 0 : Math.min(MAX_COUNT, dataSource.getCount());
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = dataSource.getView(i, old);
            // Example: rebinding a grid of five to three items offers children 0 to 2 for reuse;
            // the trailing two are removed after the loop.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                // The view's own layout params are kept, because a positive width and height there
                // ask onMeasure for a fixed size and aspect ratio.
                addView(view, i, view.getLayoutParams() != null ? view.getLayoutParams()
                        : generateDefaultLayoutParams());
            }
            // The listener is set on every bind, reused views included, so the position it reports
            // always matches the current slot.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onPhotoClick(NinePhotoView.this, position, clickTag, v);
                    }
                }
            });
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    /** The tag comes back with every click, e.g. the list row this grid is bound to. */
    public void setPhotoClickListener(Object tag, NinePhotoClickListener listener) {
        this.clickTag = tag;
        this.clickListener = listener;
    }

    /**
     * Example: 1 gives one column, 4 gives a 2 by 2 square, 2 or 3 give one row of three cells,
     * and 5 to 9 give rows of three.
     */
    private int columns(int count) {
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Wrap content asks for no fixed size, so onMeasure gives such a child a full square cell.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        if (count == 0) {
            setMeasuredDimension(bounded ? width : 0, 0);
            return;
        }
        int cols = columns(count);
        int available = width - getPaddingLeft() - getPaddingRight();
        // Example: 300 px wide, no padding, 9 px spacing and five items give three columns and
        // cells of (300 - 18) / 3 = 94 px. Without a width bound there is no cap.
        int maxCell = bounded ? Math.max(0, (available - spacing * (cols - 1)) / cols) : Integer.MAX_VALUE;
        int cellW = 0;
        int cellH = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A positive width is capped at the cell width; any other child fills the cell, or
            // gets 0 when the width is unbounded.
            int w = lp.width > 0 ? Math.min(lp.width, maxCell) : (maxCell == Integer.MAX_VALUE ? 0 : maxCell);
            // A cell keeps its asked aspect ratio when it has to shrink to fit the row.
            int h = lp.height > 0 ? (lp.width > 0 ? lp.height * w / lp.width : lp.height) : w;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            cellW = Math.max(cellW, w);
            cellH = Math.max(cellH, h);
        }
        // Rows round up: five items in three columns need two rows, so in the example the height
        // is 2 * 94 + 9 = 197 plus padding.
        int rows = (count + cols - 1) / cols;
        int usedW = cols * cellW + spacing * (cols - 1) + getPaddingLeft() + getPaddingRight();
        // An exact width is kept as is, an upper bound shrinks to what the cells use, and an
        // unbounded width takes what they use.
        int measuredW = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
                : bounded ? Math.min(width, usedW) : usedW;
        int measuredH = rows * cellH + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measuredW, resolveSize(measuredH, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cols = columns(count);
        int cellW = 0;
        int cellH = 0;
        for (int i = 0; i < count; i++) {
            // All cells take the largest measured size, so columns and rows line up even when the
            // children differ.
            cellW = Math.max(cellW, getChildAt(i).getMeasuredWidth());
            cellH = Math.max(cellH, getChildAt(i).getMeasuredHeight());
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Item i sits in column i % cols and row i / cols; item 4 of a three-column grid is
            // column 1, row 1.
            int left = getPaddingLeft() + (i % cols) * (cellW + spacing);
            int top = getPaddingTop() + (i / cols) * (cellH + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}

/*
 * A RecyclerView decoration that gives every item the same four pixel insets, unless an ItemOffset
 * is registered for that item's view type. When one is registered, that type's insets replace all
 * four defaults.
 */
package com.veldato.maiduidui.view;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.RecyclerView;

public class OffsetDecoration extends RecyclerView.ItemDecoration {
    private int mLeft;
    private int mTop;
    private int mRight;
    private int mBottom;
    /**
     * Created lazily on the first non-null addOffsetForType call, so it stays null when no
     * per-type offsets are used.
     */
    private SparseArray<ItemOffset> mOffsetsByType;

    public OffsetDecoration() {
    }

    /**
     * A null offset is ignored. Registering the same view type twice keeps the later offset.
     * Returns this so calls can be chained.
     */
    public OffsetDecoration addOffsetForType(ItemOffset offset) {
        if (offset != null) {
            if (mOffsetsByType == null) {
                mOffsetsByType = new SparseArray<>();
            }
            mOffsetsByType.put(offset.viewType, offset);
        }

        return this;
    }

    /**
     * The same value is used on all four sides. OffsetDecoration(8, 4) gives left 8, top 4, right
     * 8 and bottom 4.
     */
    public OffsetDecoration(@Px int offset) {
        this(offset, offset);
    }

    public OffsetDecoration(@Px int hor, @Px int ver) {
        this(hor, ver, hor, ver);
    }

    public OffsetDecoration(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view that is not a direct child with a holder keeps whatever the base call left in
        // outRect.
        RecyclerView.ViewHolder vh = parent.findContainingViewHolder(view);
        if (vh != null) {
            getItemOffsets(outRect, vh.getItemViewType(), view, parent);
        }

    }

    public void getItemOffsets(@NonNull Rect outRect, int viewType, @NonNull View view, @NonNull RecyclerView parent) {
        int left = mLeft;
        int top = mTop;
        int right = mRight;
        int bottom = mBottom;
        if (mOffsetsByType != null) {
            // A matching entry replaces every side, not just the sides that differ. For example,
            // ItemOffset(type, 0, 10) gives 0 horizontal and 10 vertical insets, whatever the
            // defaults are.
            ItemOffset offset = mOffsetsByType.get(viewType);
            if (offset != null) {
                left = offset.left;
                top = offset.top;
                right = offset.right;
                bottom = offset.bottom;
            }
        }

        outRect.set(left, top, right, bottom);
    }

    public static class ItemOffset {
        public int viewType;
        public int left;
        public int top;
        public int right;
        public int bottom;

        public ItemOffset(int viewType, @Px int hor, @Px int ver) {
            this(viewType, hor, ver, hor, ver);
        }

        public ItemOffset(int viewType, @Px int left, @Px int top, @Px int right, @Px int bottom) {
            this.viewType = viewType;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}

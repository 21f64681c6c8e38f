/*
 * Arranges children left to right in rows that wrap at the available width, or keeps them on one
 * row when singleLine is set. itemSpacing separates items and lineSpacing separates rows.
 * onMeasure runs the wrapping pass to size the layout. onLayout repeats the pass to place each
 * child, mirrors positions in right-to-left layouts, counts rows into rowCount, and tags each
 * child with its zero-based row for getRowIndex.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class XFlowLayout extends ViewGroup {

    public int itemSpacing;
    public int lineSpacing;
    /**
     * Only onLayout sets this, so it reflects the last layout pass.
     */
    public int rowCount;
    public boolean singleLine = false;

    public XFlowLayout(@NotNull Context context) {
        this(context, null);
    }


    /**
     * Returns -1 for a GONE child, or for any view that has no Integer tag because onLayout has
     * not tagged it.
     */
    public final int getRowIndex(@NotNull View view) {
        Object tag = view.getTag(R.id.row_index_key);
        if (!(tag instanceof Integer)) {
            return -1;
        }
        return ((Number) tag).intValue();
    }

    public XFlowLayout(@NotNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public XFlowLayout(@NotNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.readAttributes(context, attr);
    }

    /**
     * Both spacings default to 0 when the attribute is absent. The TypedArray is recycled once
     * read.
     */
    public final void readAttributes(Context context, AttributeSet attr) {
        Context context2 = this.getContext();
        int[] attrs = R.styleable.XFlowLayout;
        TypedArray ta = context2.obtainStyledAttributes(attr, attrs, 0, 0);
        this.lineSpacing = ta.getDimensionPixelSize(R.styleable.XFlowLayout_lineSpacing, 0);
        this.itemSpacing = ta.getDimensionPixelSize(R.styleable.XFlowLayout_itemSpacing, 0);
        ta.recycle();
    }

    public XFlowLayout(@NotNull Context context, @Nullable AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        this.readAttributes(context, attr);
    }

    /**
     * For example, content of 300 gives 200 under AT_MOST 200, gives 500 under EXACTLY 500, and
     * gives 300 under UNSPECIFIED.
     */
    public final int resolveSize(int specSize, int mode, int nativeSize) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.AT_MOST:
                return Math.min(nativeSize, specSize);
            case MeasureSpec.UNSPECIFIED:
            default:
                return nativeSize;
        }
    }

    public final boolean isSingleLine() {
        return this.singleLine;
    }

    public final int getItemSpacing() {
        return this.itemSpacing;
    }

    public final int getLineSpacing() {
        return this.lineSpacing;
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    public final void setItemSpacing(int value) {
        this.itemSpacing = value;
    }

    public final void setLineSpacing(int value) {
        this.lineSpacing = value;
    }

    public final void setSingleLine(boolean value) {
        this.singleLine = value;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        rowCount = 1;
        int isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL ? 1 : 0;
        int paddingStart = isRtl != 0 ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isRtl != 0 ? getPaddingLeft() : getPaddingRight();
        int paddingTop = getPaddingTop();
        // rr is the right edge of the content area, measured from this view's own left edge,
        // because children are placed in local coordinates.
        int rr = r - l - paddingEnd;
        int ll = 0;
        // tt is the current row's top and bb the lowest child bottom seen in that row. bb decides
        // where the next row begins.
        int tt = 0;
        int bb = 0;
        int childCount = getChildCount();
        ll = paddingStart;
        tt = paddingTop;
        bb = paddingTop;
        for (int i = 0; i < childCount; i++) {
            View it = getChildAt(i);
            View child2 = it;
            // 8 is View.GONE. Such children get row -1 and take no space.
            int i2 = it.getVisibility() == 8 ? 1 : 0;
            if (i2 != 0) {
                child2.setTag(R.id.row_index_key, Integer.valueOf(-1));
            } else {
                int ml = 0;
                int mr = 0;
                ViewGroup.LayoutParams child2LP = child2.getLayoutParams();
                if (child2LP instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child2LP;
                    ml = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                    mr = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
                }
                int nextR = ll + ml + child2.getMeasuredWidth();
                // The wrap test counts only the start margin and the width. With a content width
                // of 100, no padding and itemSpacing 8, two children of width 50 work like this:
                // the first sits at 0..50 and moves ll to 58, and the second wraps because 108
                // exceeds 100.
                if (!singleLine && nextR > rr) {
                    // Wrap: the new row starts below the previous row's lowest bottom
                    ll = paddingStart;
                    tt = bb + lineSpacing;
                    bb = tt;
                    rowCount++;
                }
                child2.setTag(R.id.row_index_key, Integer.valueOf(rowCount - 1));
                int ll2 = ll + ml;
                int rr2 = ll2 + child2.getMeasuredWidth();
                int cb = tt + child2.getMeasuredHeight();
                bb = Math.max(bb, cb);
                if (isRtl != 0) {
                    // Mirrors the LTR span around the full width. With a width of 100 and a span
                    // of 10..40, the child lands at 60..90.
                    child2.layout(r - l - rr2, tt, r - l - ll - ml, cb);
                } else {
                    child2.layout(ll2, tt, rr2, cb);
                }
                // The advance includes both margins and itemSpacing, so the next child's wrap test
                // starts from that point.
                ll += ml + mr + child2.getMeasuredWidth() + itemSpacing;
            }
        }
    }

    @Override
    public void onMeasure(int wSpec, int hSpec) {
        int w = MeasureSpec.getSize(wSpec);
        int wMode = MeasureSpec.getMode(wSpec);
        int h = MeasureSpec.getSize(hSpec);
        int hMode = MeasureSpec.getMode(hSpec);
        // Under UNSPECIFIED the width limit is Integer.MAX_VALUE, so nothing wraps.
        int widthSize = wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST ? w : Integer.MAX_VALUE;
        int lineHeight = 0;
        int maxChildRight = 0;
        int childTop = getPaddingTop();
        int childLeft = getPaddingLeft();
        int childRight = widthSize - getPaddingRight();
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child2 = getChildAt(i);
            if (child2.getVisibility() == View.GONE) continue;
            // Children are measured with this view's own specs. measureChild subtracts padding but
            // not margins.
            this.measureChild(child2, wSpec, hSpec);
            int ml = 0;
            int mr = 0;
            ViewGroup.LayoutParams child2LP = child2.getLayoutParams();
            if (child2LP instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child2LP;
                // Measuring uses left and right margins, while onLayout uses start and end
                // margins.
                ml = ml + marginLayoutParams.leftMargin;
                mr = mr + marginLayoutParams.rightMargin;
            }
            if (childLeft + ml + child2.getMeasuredWidth() > childRight && !isSingleLine()) {
                childLeft = getPaddingLeft();
                // A wrap moves down by the tallest child of the finished row plus lineSpacing.
                // With row heights 20 and 30 and lineSpacing 4, the second row starts 24 below the
                // top padding, and the content ends 54 below it.
                childTop += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            int l = childLeft + ml;
            int r = l + child2.getMeasuredWidth();
            int b = childTop + child2.getMeasuredHeight();
            lineHeight = Math.max(lineHeight, b - childTop);
            maxChildRight = r > maxChildRight ? r : maxChildRight;
            childLeft += ml + mr + child2.getMeasuredWidth() + itemSpacing;
            // Adds the last child's right margin to the widest right edge found so far.
            if (i == getChildCount() - 1) {
                maxChildRight += mr;
            }
        }
        maxChildRight = maxChildRight + getPaddingRight();
        childTop = childTop + lineHeight + getPaddingBottom();

        // The content size includes padding on every side before resolveSize applies the parent's
        // constraint.
        int selfWidth = resolveSize(w, wMode, maxChildRight);
        int selfHeight = resolveSize(h, hMode, childTop);
        this.setMeasuredDimension(selfWidth, selfHeight);
    }
}

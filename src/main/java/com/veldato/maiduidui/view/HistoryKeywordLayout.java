/*
 * Lays out adapter-supplied tag views left to right in wrapping rows, with a row cap and an
 * optional expand-switch child. refreshViews rebuilds the children from a BaseAdapter and appends
 * expandSwitch last. DataObserver calls refreshViews again whenever the adapter reports a change.
 * onMeasure measures every child, then picks measureExpanded or measureCollapsed; each one marks
 * tags past the row cap GONE and shows or hides the switch. onLayout then places the visible tags,
 * and the switch if it is visible, using the same wrapping rule, so the measure pass must run
 * before it.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import java.util.HashMap;
import java.util.Map;

public class HistoryKeywordLayout extends ViewGroup {

    /**
     * These defaults reach getDimensionPixelSize as raw pixel values, not dp, and are used when
     * the XML attribute is absent.
     */
    public static final int DEFAULT_LINE_SPACING = 5;
    public static final int DEFAULT_TAG_SPACING = 10;

    /**
     * DEFAULT always measures collapsed with the switch hidden. FIXED and LIMITED switch to
     * measureExpanded once the tags overflow collapsedRows.
     */
    public static final int EXPAND_MODE_DEFAULT = 1;
    public static final int EXPAND_MODE_FIXED = 2;
    public static final int EXPAND_MODE_LIMITED = 3;

    /**
     * Both are pixel gaps read in initAttributes: lineSpacing separates rows vertically, and
     * tagSpacing is added after every tag horizontally.
     */
    public int lineSpacing;
    public int tagSpacing;

    public BaseAdapter adapter;
    public View expandSwitch;
    public DotCallBack dotCallBack;
    public DataObserver dataObserver;
    public ItemClickListener itemClickListener;

    /**
     * 展开模式，取值 EXPAND_MODE_DEFAULT / EXPAND_MODE_FIXED / EXPAND_MODE_LIMITED
     */
    public int expandMode = EXPAND_MODE_DEFAULT;

    /**
     * expandRows caps the rows only in FIXED mode. collapsedRows is the cap in every other mode
     * and also the overflow threshold used by fitsWithinRows; a value of -1 disables the cap
     * checks in the measure methods.
     */
    public int expandRows = 5;
    public int collapsedRows = 2;

    /**
     * Maps each adapter position to the view built for it; it is refilled on every refreshViews.
     */
    public Map<Integer, View> viewCache = new HashMap<>();

    public HistoryKeywordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public HistoryKeywordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HistoryKeywordLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    /**
     * Gives the row cap for measureExpanded: expandRows (5) in FIXED mode, collapsedRows (2)
     * otherwise.
     */
    private int getRowSize() {
        if (expandMode == EXPAND_MODE_FIXED) {
            return expandRows;
        } else if (expandMode == EXPAND_MODE_LIMITED) {
            return collapsedRows;
        }
        return collapsedRows;
    }

    /**
     * Dry-runs the row wrapping on the already measured widths and reports whether every tag fits
     * in collapsedRows rows. With width 300, no padding, tagSpacing 10 and 100-wide tags, a row
     * holds three tags (x = 0, 110, 220); the seventh tag starts row 2, which returns false.
     */
    public final boolean fitsWithinRows(int widthSize) {
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int childX = paddingLeft;

        int lineNum = 0;
        int collapseRows = collapsedRows;

        View child;

        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            // The switch takes no part in the count, so expandSwitch must already be set before
            // measuring.
            if (child.getId() == expandSwitch.getId()) {
                continue;
            }

            if (childX + childWidth + paddingRight > widthSize) {
                childX = paddingLeft;
                lineNum++;

                if (lineNum >= collapseRows) {
                    return false;
                }
            }

            childX += tagSpacing + childWidth;
        }
        return true;
    }

    /**
     * Rebuilds every child from the adapter. Returns before removing anything when there is no
     * adapter; an empty adapter leaves only the switch.
     */
    public final void refreshViews() {

        if (adapter == null) {
            return;
        }

        removeAllViews();
        viewCache.clear();

        int itemCount = adapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            // Passing a null convertView makes the adapter build a fresh view each time; nothing
            // is recycled across rebuilds.
            View view = adapter.getView(i, null, null);
            // A final copy of the index lets each listener report its own adapter position.
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(HistoryKeywordLayout.this, index);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            viewCache.put(i, view);
            addView(view);
        }

        // removeAllViews also detached the switch, so it is re-added here, after all the tags.
        if (expandSwitch != null) {
            addView(expandSwitch);
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.HistoryKeywordLayout);
            lineSpacing = typedArray.getDimensionPixelSize(R.styleable.HistoryKeywordLayout_hkl_lineSpacing, DEFAULT_LINE_SPACING);
            tagSpacing = typedArray.getDimensionPixelSize(R.styleable.HistoryKeywordLayout_hkl_tagSpacing, DEFAULT_TAG_SPACING);
        } finally {
            if (typedArray != null) {
                // Recycling in finally returns the TypedArray to the pool even if reading an
                // attribute throws.
                typedArray.recycle();
            }
        }
    }

    public final void measureCollapsed(int widthMeasureSpec, int heightMeasureSpec) {

        // Gives the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED; the view always
        // takes that full width.
        int widthSize = resolveSize(0, widthMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int childX = paddingLeft;
        int childY = paddingTop;

        int selfWidth = widthSize;
        int selfHeight = 0;

        View child = null;
        int cc = getChildCount();
        int lineNum = 0;
        int collapseRows = collapsedRows;
        int dotY = -1;

        expandSwitch.setVisibility(GONE);

        for (int j = 0; j < cc; j++) {
            child = getChildAt(j);

            if (R.id.vExpandSwitch == child.getId()) {
                continue;
            }

            // Tags on rows at or past the cap are hidden and skipped, so onLayout never places
            // them.
            if (collapseRows != -1 && lineNum >= collapseRows) {
                //隐藏多余行view
                child.setVisibility(GONE);
                continue;
            } else {
                child.setVisibility(VISIBLE);
            }

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            if (childX + childWidth + paddingRight > widthSize) {
                childX = paddingLeft;
                childY = childY + childHeight + lineSpacing;
                lineNum++;

                // A tag that wraps onto the first row past the cap is hidden here; every later tag
                // is then caught by the check above.
                if (collapseRows != -1 && lineNum >= collapseRows) {
                    child.setVisibility(GONE);
                }

                // dotY keeps the top of the last allowed row, so the height stops there even when
                // hidden rows follow.
                if (collapseRows != -1 && lineNum == collapseRows - 1) {
                    dotY = childY;
                }
            }

            childX += tagSpacing + childWidth;
            selfHeight = Math.max(childHeight, selfHeight);
        }

        selfHeight += paddingBottom;

        // Example: paddingTop 0, 40-high tags, lineSpacing 5, cap 2: the second row starts at dotY
        // 45, giving a height of 40 + 45 + paddingBottom.
        if (dotY != -1) {
            selfHeight += dotY;
        } else {
            selfHeight += childY;
        }

        selfHeight = resolveSize(selfHeight, heightMeasureSpec);

        setMeasuredDimension(selfWidth, selfHeight);
    }

    public final void measureExpanded(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = resolveSize(0, widthMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int childX = paddingLeft;
        int childY = paddingTop;

        int selfWidth = widthSize;
        int selfHeight = 0;

        int cc = getChildCount();
        int lineNum = 0;
        int collapseRows = getRowSize();
        int dotY = -1;

        // The switch is shown and its height acts as the minimum row height.
        expandSwitch.setVisibility(VISIBLE);
        int switchWidth = expandSwitch.getMeasuredWidth();
        int switchHeight = expandSwitch.getMeasuredHeight();
        selfHeight = Math.max(switchHeight, selfHeight);

        View child = null;
        for (int j = 0; j < cc; j++) {
            child = getChildAt(j);

            int id = child.getId();
            if (id == expandSwitch.getId()) {
                continue;
            }

            if (collapseRows != -1 && lineNum >= collapseRows) {
                //隐藏多余行view
                child.setVisibility(GONE);
                continue;
            } else {
                child.setVisibility(VISIBLE);
            }

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            //最后一行需留出展开按钮的位置，放不下就换行
            boolean nextLine = lineNum == collapseRows - 1;

            // On the last allowed row a tag stays only if the switch width, plus right padding,
            // still fits after it; on any other row only the tag itself must fit.
            if ((nextLine ? childX + childWidth + paddingRight + switchWidth : childX + childWidth) + paddingRight > widthSize) {
                childX = paddingLeft;
                childY = childY + childHeight + lineSpacing;
                lineNum++;

                if (collapseRows != -1 && lineNum >= collapseRows) {
                    child.setVisibility(GONE);
                    // Skipping here keeps the hidden tag from advancing childX.
                    continue;
                }

                if (collapseRows != -1 && lineNum == collapseRows - 1) {
                    dotY = childY;
                }
            }

            childX += tagSpacing + childWidth;
            selfHeight = Math.max(childHeight, selfHeight);
        }

        // When rows remain and the switch will not fit after the last tag, one more row of switch
        // height is reserved for it.
        if (lineNum < collapseRows - 1 && childX + switchWidth + paddingRight + paddingRight > widthSize) {
            childY += switchHeight + lineSpacing;
        }

        selfHeight += paddingBottom;

        if (dotY != -1) {
            selfHeight += dotY;
        } else {
            selfHeight += childY;
        }

        selfHeight = resolveSize(selfHeight, heightMeasureSpec);

        setMeasuredDimension(selfWidth, selfHeight);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The switch must be an inflated child with id vExpandSwitch; the measure methods use it
        // unconditionally.
        expandSwitch = findViewById(R.id.vExpandSwitch);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // right now holds the view's own width, since children are placed in local coordinates.
        right = right - left;

        int childX = getPaddingLeft();
        int childY = getPaddingTop();

        int paddingRight = getPaddingRight();

        int childWidth, childHeight;
        View child;


        int count = getChildCount();
        int maxHeight = 0;

        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            if (child.getId() == R.id.vExpandSwitch) {
                continue;
            }

            if (child.getVisibility() == GONE) {
                continue;
            }

            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            // The row height is updated before the wrap test, so a wrapping tag's height also
            // counts toward the row it leaves.
            maxHeight = Math.max(maxHeight, childHeight);

            if (childX + childWidth + paddingRight > right) {
                childX = getPaddingLeft();
                childY += lineSpacing + maxHeight;
                maxHeight = childHeight;
            }

            // Called once for each tag about to be placed, before its layout call.
            if (null != dotCallBack) {
                dotCallBack.onDotBound(child);
            }

            child.layout(childX, childY, childX + childWidth, childY + childHeight);

            childX += childWidth + tagSpacing;
        }

        if (null != expandSwitch && expandSwitch.getVisibility() == VISIBLE) {
            childWidth = expandSwitch.getMeasuredWidth();
            childHeight = expandSwitch.getMeasuredHeight();

            // The switch follows the last placed tag, or starts a new row if it would cross the
            // right padding.
            if (childX + childWidth + paddingRight > right) {
                childX = getPaddingLeft();
                childY += lineSpacing + maxHeight;
            }

            expandSwitch.layout(childX, childY, childX + childWidth, childY + childHeight);
        }

    }

    /**
     * 先测量所有子View，再按展开模式计算自身尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // Every child, including the switch and tags later hidden, is measured first, because
        // fitsWithinRows and both measure methods read the measured sizes.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();

            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    paddingLeft + paddingRight, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    paddingTop + paddingBottom, lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        // Only a non-default mode whose tags overflow collapsedRows gets the switch and
        // measureExpanded.
        if (expandMode != EXPAND_MODE_DEFAULT &&
                !fitsWithinRows(resolveSize(0, widthMeasureSpec))) {
            measureExpanded(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureCollapsed(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Builds plain ViewGroup.LayoutParams from the XML attributes, which is all onMeasure
        // reads (width and height).
        return new LayoutParams(getContext(), attrs);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // The observer is created and registered only with the adapter passed on the first call;
        // later calls replace the adapter and rebuild without registering again.
        if (this.dataObserver == null) {
            dataObserver = new DataObserver();
            this.adapter.registerDataSetObserver(dataObserver);
        }
        refreshViews();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setExpandMode(int mode) {
        // A layout pass is requested only when the mode actually changes. Values other than the
        // three constants count as non-default in onMeasure and as the collapsedRows cap in
        // getRowSize.
        boolean isChanged = this.expandMode != mode;
        this.expandMode = mode;
        if (isChanged) {
            requestLayout();
        }
    }

    public int getExpandMode() {
        return expandMode;
    }

    public void setDotCallBack(DotCallBack dotCallBack) {
        this.dotCallBack = dotCallBack;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives each visible tag during onLayout, just before it is positioned.
     */
    public interface DotCallBack {
        void onDotBound(View divAreaTab);
    }

    public interface ItemClickListener {
        void onItemClick(HistoryKeywordLayout layout, int index);
    }

    /**
     * A change notification rebuilds every child; invalidation adds nothing beyond the base class.
     */
    public class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}

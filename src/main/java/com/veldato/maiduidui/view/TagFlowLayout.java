/*
 * Lays out tag views supplied by a BaseAdapter in rows, left to right, starting a new row whenever
 * the next tag would cross the right padding. setAdapter registers a data observer, and
 * populateViews rebuilds every child with a click listener. onMeasure measures the children,
 * counts rows and caps the reported height at rowSize rows, while onLayout places the children
 * with the same wrap test. Spacing and the row limit are copied from TagFlowConfiguration in the
 * constructors, and onMeasure reports each item's row status through DotCallBack.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class TagFlowLayout extends ViewGroup {
    /** 行间距*/
    public int lineSpacing;
    /*** 标签间距*/
    public int tagSpacing;
    /** 一个列表最多显示的行数*/
    public int rowSize;
    /*** 适配器 */
    public BaseAdapter adapter;
    /*** 适配器数据监听器*/
    public AdapterDataObserver adapterObserver;
    /** 存放集合数据的map */
    public Map<Integer, View> viewMap = new HashMap<>();
    /**
     * May stay null; clicks are then only passed to the analytics tracker.
     */
    public ItemClickListener itemClickListener;
    public DotCallBack dotCallBack;

    public interface ItemClickListener {
        void onItemClick(TagFlowLayout layout, int position);
    }

    public interface DotCallBack {
        /**
         * Called from onMeasure for every item on each measure pass, so it can fire several times
         * per position.
         */
        void onItemPlaced(int position, boolean fixed);
    }

    public TagFlowLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }


    public class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Any data change rebuilds all children from the adapter.
            populateViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }

    }




    /**
     * 给这个TagFlowLayout设置一个适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // The observer is created and registered only on the first call, with the adapter given
        // then.
        if (adapterObserver == null) {
            adapterObserver = new AdapterDataObserver();
            adapter.registerDataSetObserver(adapterObserver);
        }
        // 添加标签
        populateViews();
    }

    /**
     * 获取到适配器
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet layoutParams) {
        return new LayoutParams(getContext(), layoutParams);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setDotCallBack(DotCallBack dotCallBack) {
        this.dotCallBack = dotCallBack;
    }

    /**
     * 初始化一些属性
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // 通过 TagFlowConfiguration这个类获取到属性
        TagFlowConfiguration config = new TagFlowConfiguration(context, attrs);
        // The configuration object is discarded after these copies; column size and isFixed are
        // not carried over.
        lineSpacing = config.getLineSpacing();
        tagSpacing = config.getTagSpacing();
        rowSize = config.getRowSize();
    }

    // 适配数据完成对标签的添加操作
    public final void populateViews() {
        // 数据不能为空
        Adapter adapter = this.adapter;
        // An empty or missing adapter returns before removeAllViews, so the current children stay
        // in place.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // 清除所有的自定义标签
        this.removeAllViews();
        viewMap.clear();

        int cnt = this.adapter.getCount();
        for (int i = 0; i < cnt; i++) {
            // 根据标签个数来读取数据添加到容器中
            final View v = this.adapter.getView(i, null, null);
            // The loop index is copied into a final local so each click listener reports its own
            // position.
            final int position = i;
             v.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(TagFlowLayout.this, position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // viewMap is cleared and refilled alongside the children, keyed by adapter position.
            viewMap.put(i, v);
            addView(v);
        }
    }

    /**
     * 根据适配器数据来进行标签大小的比对 是否需要转到下一行来
     * @param l the left position of this view relative to the given parent.
     * @param t the top position of this view relative to the given parent.
     * @param r the right position of this view relative to the given parent.
     * @param b the bottom position of this view relative to the given parent.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // 记录标签坐标横纵坐标X Y
        int xPos = getPaddingLeft(), yPos = getPaddingTop();
        int leftOffset = getPaddingLeft();
        int rightOffset = getPaddingRight();
        // 获取到标签view的数量
        int cnt = getChildCount();
        // 计算目前行的最大高度和view的宽度
        int maxChildHeight = 0, childWidth;
        for (int i = 0; i < cnt; i++) {
            // 获取到一个view
            final View child = getChildAt(i);
            // 过滤到不显示的view
            if (child.getVisibility() == GONE) {
                continue;
            }

            childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 确保最大高度是最精确的
            maxChildHeight = Math.max(childHeight, maxChildHeight);
            // 超出区域，则另起一行
            if (xPos + childWidth + rightOffset > width) {
                // A tag wraps when it plus the right padding would pass the width: for width 300,
                // padding 10 and tagSpacing 10, 100 px tags land at x 10 and 120, and the third
                // (230 + 100 + 10 > 300) moves to the next row.
                xPos = leftOffset;
                // maxChildHeight already includes the wrapping child, since it was updated before
                // the test; no row limit applies here, so tags beyond the measured height are
                // still placed below it.
                yPos += lineSpacing + maxChildHeight;
                maxChildHeight = childHeight;
            }
            // 一个一个布局标签 view
            child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight);
            // 调整横轴坐标
            xPos += childWidth + tagSpacing;
        }
    }

    /**
     * The width is resolveSize(0, spec): the spec size under EXACTLY and 0 under AT_MOST or
     * UNSPECIFIED, so wrapping relies on an exact width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //允许的宽度
        int size = View.resolveSize(0, widthMeasureSpec);
        //获取到左右上下padding
        int leftOffset = getPaddingLeft();
        int rightOffset = getPaddingRight();
        int topOffset = getPaddingTop();
        int bottomOffset = getPaddingBottom();

        // 记录当前的高度
        int measureHeight = topOffset;
        // 记录当前的位置
        int currentWidth = leftOffset;
        // 设置当前布局的高度
        int maxHeight = -1;
        // 当前行的最大高度
        int preMaxHeight = 0;
        // view的数量
        int num = getChildCount();
        // 最大行数
        int maxRows = rowSize;
        // 当前循环到了第几行
        int currentRows = 0;
        // Each child is measured against this layout's specs minus the padding, using its own
        // layout params.
        for (int i = 0; i < num; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = child.getLayoutParams();
            // 设置 子view
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, leftOffset + rightOffset, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, topOffset + bottomOffset, lp.height)
            );
            // 获取到子view的宽度和高度
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // 当前行的最大高度
            preMaxHeight = Math.max(childHeight, preMaxHeight);
            // 超出了一行的最大范围，换行
            if (currentWidth + childWidth + rightOffset > size) {
                //  换行后行高增加
                measureHeight = measureHeight + lineSpacing + childHeight;
                //  换行+1
                currentRows++;
                //   换到了最大行数
                if (maxRows != -1 && currentRows == maxRows - 1) {
                    //最大高度=行间距 列间距  子view的高度 和 前行的 padding  实现超出的view不显示
                    maxHeight = measureHeight;
                }
                //   重新从头开始
                currentWidth = leftOffset;
                // On a wrap, measureHeight has grown by lineSpacing plus the wrapping child's
                // height, and the new row's tallest restarts from that child.
                preMaxHeight = childHeight;
            }
            // fixed is true only for items whose zero-based row index equals rowSize: with rowSize
            // 3, rows 0 to 2 report false, row 3 reports true and rows 4 and later report false
            // again.
            if (dotCallBack != null)
                dotCallBack.onItemPlaced(i, currentRows == rowSize);
            // 移动到下一个标签的x坐标
            currentWidth +=  tagSpacing +childWidth;

        }
        //   高度再加上最后一行的高度
        measureHeight = measureHeight  + preMaxHeight;
        //测量整个容器的宽度
        int width = size;
        //测量整个容器的高度(最大高度=行间距 列间距  子view的高度 和 padding 实现超出的view不显示)
        int height = resolveSize(maxHeight != -1 ? maxHeight + preMaxHeight + bottomOffset : measureHeight + bottomOffset, heightMeasureSpec);
        // With rowSize 3, 40 px rows, lineSpacing 5 and no padding, maxHeight is captured as 90 on
        // entering row 2, and the height becomes 90 plus the last row's tallest (40) = 130, three
        // rows however many follow; with fewer rows, or rowSize -1, the full measureHeight plus
        // bottom padding is used.
        setMeasuredDimension(width, height);
    }
}

/*
 * Frame layout whose height follows its width: height = width × scaleHeight + moreHeight. Both
 * values are read from XML attributes when the layout is constructed.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;

/**
 * 高度 = 宽度 * heightScale + extraHeight
 * 如果 heightScale = 1 且无补充高度 则展示正方形视图 即 高度 = 宽度
 */
public class SquareFrameLayout extends FrameLayout {

    public float heightScale = 1;//高度 = 宽度 * 缩放比例

    public int extraHeight = 0;//高度内容补充

    public SquareFrameLayout(Context context) {
        super(context);

        loadAttributes(null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * Missing attributes, including a null AttributeSet, keep scale 1 and extra 0, which gives a
     * square. moreHeight is read in dp and converted to pixels once here.
     */
    public final void loadAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout, 0, 0);
        int extraHeightDp = a.getInteger(R.styleable.SquareFrameLayout_moreHeight, 0);
        heightScale = a.getFloat(R.styleable.SquareFrameLayout_scaleHeight, 1.0f);
        a.recycle();

        extraHeight = DisplayUtils.dpToPx(getContext(), extraHeightDp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super measures the children with the original specs; only this layout's own height is
        // replaced. Example: width 300 px, scale 1.5 and extra 20 px give 300 × 1.5 + 20 = 470.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth()*heightScale + extraHeight));
    }

}

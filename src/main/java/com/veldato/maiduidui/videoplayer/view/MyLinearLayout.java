/*
 * LinearLayout that limits its measured width to a pixel maximum read from the maxWidth styleable
 * attribute, leaving height measurement unchanged.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.veldato.maiduidui.videoplayer.R;

import org.jetbrains.annotations.Nullable;

public final class MyLinearLayout extends LinearLayout {

    public int maxWidth = Integer.MAX_VALUE; // 默认最大宽度为不限制

    public MyLinearLayout(@Nullable Context context) {
        super(context);
    }

    public MyLinearLayout(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MyLinearLayout(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyLinearLayout);
        // The dimension is read as float pixels and truncated. Without the attribute, the float
        // default casts back to Integer.MAX_VALUE, so no width is capped.
        maxWidth = (int) a.getDimension(R.styleable.MyLinearLayout_maxWidth, Integer.MAX_VALUE);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An offered width above the cap is replaced by an EXACTLY spec at maxWidth, whatever the
        // parent's mode was. For example, 1080 px offered with a 600 px cap measures against
        // exactly 600. Widths at or below the cap pass through unchanged.
        if (widthSize > maxWidth) {
            int widthMode = MeasureSpec.EXACTLY; // 由于我们无法直接修改widthMeasureSpec的模式，我们需要创建一个新的
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

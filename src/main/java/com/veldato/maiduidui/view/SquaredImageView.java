/*
 * Image view whose measured height is its measured width times the scaleSize attribute, which
 * defaults to 1 for a square.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldato.maiduidui.R;

/**
 * 高度 = 宽度 * scale 的imageview
 */
public class SquaredImageView extends AppCompatImageView {
    private float scale = 1f;

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public SquaredImageView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SquaredImageView, 0, 0);
        scale = a.getFloat(R.styleable.SquaredImageView_scaleSize, 1.0f);
        a.recycle();
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        // Redraws the view each time a pressed state is dispatched through it.
        super.dispatchSetPressed(pressed);

        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cast truncates: width 101 with scale 0.5 gives 50.5, which is measured as 50.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * scale));
    }
}

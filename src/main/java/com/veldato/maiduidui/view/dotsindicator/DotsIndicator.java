/*
 * Draws a row of dots, each 6dp across with 6dp gaps, centred in the padded area, with the
 * selected index in the selected colour. count() picks the number of dots in this order: a
 * setCount value of 0 or more, then a CycleViewPager's real count, then the adapter's count, else
 * 0. onMeasure and onDraw both use that count. The listener attached in setViewPager maps each
 * selected pager position through realIndex and redraws. Binding another pager moves the listener
 * off the old one first.
 */
package com.veldato.maiduidui.view.dotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.custom.cyclepager.CycleViewPager;

/**
 * 轮播图指示器：每页一个圆点，当前页的圆点用选中色。绑定的是循环 ViewPager 时只数真实页。
 */
public class DotsIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotSpacing;
    private int dotsColor = 0x80FFFFFF;
    private int selectedColor = 0xFFFFFFFF;
    private ViewPager viewPager;
    /**
     * Index among the dots. It is never range-checked, so a value outside 0..count-1 highlights no
     * dot.
     */
    private int selected;
    /** A count set by the caller; -1 means the bound pager's page count. */
    private int fixedCount = -1;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selected = realIndex(position);
            invalidate();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted from dp to pixels once. The gap between dots equals the dot size.
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        dotSpacing = dotSize;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // Starts from the pager's current item so the right dot is lit before any page change.
            selected = realIndex(pager.getCurrentItem());
        }
        refresh();
    }

    public void setDotsColor(int color) {
        // Takes effect at the next draw, for example after refresh().
        dotsColor = color;
    }

    /** The first color is used for the selected dot. */
    public void setSelectedDotsColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            selectedColor = colors[0];
        }
    }

    /** Dot count set by the caller, in place of the bound pager's. */
    public void setCount(int count) {
        // A negative count goes back to the pager's count. The width depends on the count, so the
        // view is re-measured.
        fixedCount = count;
        requestLayout();
    }

    /** The first position is the selected dot. */
    public void setPositions(int[] positions) {
        if (positions != null && positions.length > 0) {
            // Used as a dot index directly, without realIndex mapping.
            selected = positions[0];
        }
    }

    /** Re-reads the page count and redraws. */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    private int count() {
        if (fixedCount >= 0) {
            return fixedCount;
        }
        if (viewPager instanceof CycleViewPager) {
            return ((CycleViewPager) viewPager).getRealCount();
        }
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** A loop pager has an extra page at each end: 0 shows the last real page, n + 1 the first. */
    private int realIndex(int position) {
        if (viewPager instanceof CycleViewPager) {
            int n = ((CycleViewPager) viewPager).getRealCount();
            // With no real pages, the modulo-style mapping below has nothing to map to.
            if (n == 0) {
                return 0;
            }
            // Example with n = 3: pager positions 0, 1, 2, 3, 4 map to dots 2, 0, 1, 2, 0.
            if (position == 0) {
                return n - 1;
            }
            if (position == n + 1) {
                return 0;
            }
            return position - 1;
        }
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // Example: at density 2 a dot is 12px, so 4 dots need 4 × 12 + 3 × 12 = 84px plus padding.
        // The max() keeps a count of 0 from giving a negative gap.
        int w = (int) (n * dotSize + Math.max(0, n - 1) * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int h = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float total = n * dotSize + (n - 1) * dotSpacing;
        // Centre of the first dot: left padding, plus half the spare width, plus half a dot. With
        // a width of 100, no padding and a total of 84, this gives 8 + 6 = 14.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f + dotSize / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == selected ? selectedColor : dotsColor);
            canvas.drawCircle(x, y, dotSize / 2f, paint);
            x += dotSize + dotSpacing;
        }
    }
}

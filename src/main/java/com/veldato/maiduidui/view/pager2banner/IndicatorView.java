/*
 * Draws count rounded bars from the left padding. Each bar is 2 × radius high and 2 × radius ×
 * ratio wide, and the selected bar uses its own radius, ratio and colour. Setters scale dp values
 * by density, then go through changed() to re-measure, redraw and return this for chaining. The
 * banner drives the state: initIndicatorCount resets the count and clamps the position,
 * onPageScrolled tracks a drag, and onPageSelected settles on a page.
 */
package com.veldato.maiduidui.view.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page dots of a ViewPager2Banner: one rounded bar per item, radius tall and radius * ratio
 * wide (sizes in dp), the current one in the selected size and colour; the banner hands it the
 * item count and the real page position as the pager scrolls.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Pixels per dp, applied by every dp setter and the constructor defaults.
     */
    private final float density;

    private float radius;
    private float ratio = 1f;
    private float selectedRadius;
    private float selectedRatio = 1f;
    private float spacing;
    private int style;
    private int color = Color.parseColor("#88FFFFFF");
    private int selectedColor = Color.WHITE;

    private int count;
    private int position;
    /**
     * Scroll fraction towards the next page, from 0 up to just under 1.
     */
    private float offset;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        // Defaults: 3.5dp radius for both states and a 10dp gap.
        radius = 3.5f * density;
        selectedRadius = radius;
        spacing = 10f * density;
    }

    public IndicatorView setIndicatorRadius(float radiusDp) {
        this.radius = radiusDp * density;
        return changed();
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        return changed();
    }

    public IndicatorView setIndicatorSelectedRadius(float radiusDp) {
        this.selectedRadius = radiusDp * density;
        return changed();
    }

    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        this.selectedRatio = ratio;
        return changed();
    }

    public IndicatorView setIndicatorSpacing(float spacingDp) {
        this.spacing = spacingDp * density;
        return changed();
    }

    /** Kept for the callers' style code; the dots take their shape from radius and ratio. */
    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return changed();
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        return changed();
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        this.selectedColor = color;
        return changed();
    }

    private IndicatorView changed() {
        requestLayout();
        invalidate();
        return this;
    }

    /** Called by the banner when its items change. */
    public void initIndicatorCount(int count, int position) {
        this.count = count;
        // Example: count 3 and position 5 give position 2; count 0 gives position 0.
        this.position = count > 0 ? Math.max(0, Math.min(position, count - 1)) : 0;
        this.offset = 0f;
        // A single item hides the view, and onDraw also draws nothing for fewer than two items.
        setVisibility(count > 1 ? VISIBLE : GONE);
        changed();
    }

    public void onPageScrolled(int position, float positionOffset, int count) {
        // Only a count change alters the width and needs a new measure; otherwise a redraw is
        // enough.
        if (count != this.count) {
            this.count = count;
            requestLayout();
        }
        // Unlike initIndicatorCount, this position is not clamped.
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0f;
        invalidate();
    }

    private float width(boolean selected) {
        // Example: radius 3.5dp at density 2 is 7px, so a plain bar with ratio 1 is 14px wide and
        // a selected bar with ratio 3 is 42px wide.
        return selected ? selectedRadius * 2 * selectedRatio : radius * 2 * ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (count > 0) {
            // Room for one selected bar plus count - 1 plain bars and gaps. Example: 42 + 14 × 3 +
            // 20 × 3 = 144px.
            width = (int) Math.ceil(width(true) + width(false) * (count - 1) + spacing * (count - 1));
        }
        // The taller of the two radii sets the height, so bars of both sizes share one centre
        // line.
        int height = (int) Math.ceil(Math.max(radius, selectedRadius) * 2);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When the position is on the last bar and the scroll passes halfway, the modulo below
        // wraps the highlight to bar 0.
        if (count <= 1) {
            return;
        }
        // The selected dot is the one that the scroll is more than half way to.
        int selected = offset > 0.5f ? (position + 1) % count : position;
        float centerY = getPaddingTop() + Math.max(radius, selectedRadius);
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            boolean isSelected = i == selected;
            float w = width(isSelected);
            float r = isSelected ? selectedRadius : radius;
            // The corner radius equals half the bar height, so the ends are round whenever the bar
            // is at least as wide as it is tall.
            rect.set(x, centerY - r, x + w, centerY + r);
            paint.setColor(isSelected ? selectedColor : color);
            canvas.drawRoundRect(rect, r, r, paint);
            // Each bar starts after the previous bar's own width, so the bars after the selected
            // one shift right by its extra width.
            x += w + spacing;
        }
    }
}

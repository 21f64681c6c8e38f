/*
 * A custom view that reads showText and labelPosition from XML attributes and prepares three
 * paints for pie, text and shadow drawing; its draw, layout and size overrides only defer to View.
 */
package com.veldato.maiduidui.kotlinlab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.veldato.maiduidui.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class KtxPieChart extends View {
    public int labelPosition;
    public boolean showText;
    public float textSize;


    /**
     * Both calls are made because toggling the label changes what is drawn and may change the
     * measured size.
     */
    public final void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
        requestLayout();
    }

    public final boolean getShowText() {
        return this.showText;
    }
    /**
     * This initializer runs after the super constructor but before the constructor body, so the
     * pie paint below receives this colour.
     */
    public int textColor = 6579300;

    @NotNull
    public final Paint piePaint;

    @NotNull
    public final Paint textPaint;

    @NotNull
    public final Paint shadowPaint;

    public KtxPieChart(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        Paint paint = new Paint(1);
        Paint pieCharPaint = paint;
        pieCharPaint.setColor(textColor);
        {
            // Nothing has set textSize yet, so it is still 0 and the paint's own default size is
            // copied into the field; the text paint then uses that same size.
            if (this.textSize== 0.0f) {
                this.textSize= pieCharPaint.getTextSize();
            } else {
                pieCharPaint.setTextSize(this.textSize);
            }
        }
        this.piePaint = pieCharPaint;
        Paint paint2 = new Paint(1);
        Paint paint3 = paint2;
        paint3.setStyle(Paint.Style.FILL);
        paint3.setTextSize(this.textSize);

        this.textPaint= paint2;
        Paint paint4 = new Paint(0);
        Paint paint5 = paint4;
        paint5.setColor(1052688);
        paint5.setMaskFilter(new BlurMaskFilter(8.0f, BlurMaskFilter.Blur.NORMAL));
        this.shadowPaint= paint4;
        // Both default style arguments are 0, so only the XML attributes and the theme supply
        // values; recycle sits in finally so the array is returned even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.KtxPieChart, 0, 0);

        try {
            // Assigns the field directly rather than through setShowText, so no redraw or relayout
            // is requested during construction.
            this.showText= typedArray.getBoolean(R.styleable.KtxPieChart_showText, false);
            this.labelPosition= typedArray.getInteger(R.styleable.KtxPieChart_labelPosition, 0);

        } finally {
            typedArray.recycle();
        }
    }

    @Override public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom); 
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}

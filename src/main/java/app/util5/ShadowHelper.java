/*
 * Draws a blurred shadow band inside a rectangle set by updateBounds. The constructor fixes the
 * paint's color and a normal BlurMaskFilter from blurRadius, so later writes to blurRadius or
 * shadowColor never reach the paint. Offsets and cornerRadius are read again at every
 * updateBounds. That method builds an even-odd maskPath, made of an outer rectangle grown by
 * offset plus blur and an inner one shifted by the offset and shrunk by the blur, plus a rounded
 * clipPath of the bounds. draw then paints that ring inside the clip.
 */
package app.util5;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldato.maiduidui.common.R;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.common2.DensityUtils;

public final class ShadowHelper {
    /** 阴影半径 */
    public float blurRadius;
    /** 阴影颜色 */
    public int shadowColor;
    /** 阴影X偏移 */
    public float offsetX;
    /** 阴影Y偏移 */
    public float offsetY;
    /** 阴影四个角的圆角半径 */
    public float cornerRadius;

    /** 阴影绘制边界 */
    @NotNull
    public final RectF bounds;
    /** 阴影绘制路径 */
    @NotNull
    public final Path maskPath;
    /** 阴影绘制的剪裁区域 */
    @NotNull
    public final Path clipPath;
    /** 模糊遮罩 */
    @Nullable
    public final BlurMaskFilter blurFilter;
    /** 阴影画笔 */
    @NotNull
    public final Paint paint;

    @NotNull
    public final Context context;

    @JvmOverloads
    public ShadowHelper(
            @NotNull Context context,
            float blurRadius,
            int shadowColor,
            float offsetX,
            float offsetY,
            float cornerRadius
    ) {
        this.context = context;
        this.blurRadius = blurRadius;
        this.shadowColor = shadowColor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cornerRadius = cornerRadius;
        this.bounds = new RectF();
        this.maskPath = new Path();
        this.clipPath = new Path();
        // A radius of 0 or less leaves the paint without a mask filter, so its edges stay sharp.
        this.blurFilter = blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL) : null;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(this.shadowColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setMaskFilter(this.blurFilter);
    }

    @JvmOverloads
    public ShadowHelper(
            @NotNull Context context
    ) {
        // The shorter constructors chain down with defaults: a 2dp blur, a red color, zero offsets
        // and a zero corner radius.
        this(context, DensityUtils.dp2px(context, 2.0F));
    }

    @JvmOverloads
    public ShadowHelper(
            @NotNull Context context,
            float blurRadius
    ) {
        this(context, blurRadius, Color.RED);
    }

    @JvmOverloads
    public ShadowHelper(
            @NotNull Context context,
            float blurRadius,
            int shadowColor
    ) {
        this(context, blurRadius, shadowColor,0);
    }

    @JvmOverloads
    public ShadowHelper(
            @NotNull Context context,
            float blurRadius,
            int shadowColor,
            float offsetX
    ) {
        this(context, blurRadius, shadowColor, offsetX,0);
    }

    @JvmOverloads
    public ShadowHelper(
            @NotNull Context context,
            float blurRadius,
            int shadowColor,
            float offsetX,
            float offsetY
    ) {
        this(context, blurRadius, shadowColor, offsetX, offsetY,0);
    }

    public final void draw(@NotNull Canvas canvas) {
        if (cornerRadius > 0f) {
            // With rounded corners, the mask ring is drawn in a layer clipped to the rounded
            // bounds, so only the part of the blurred ring inside the bounds shows.
            int sc = canvas.saveLayer(null, null);
            canvas.clipPath(clipPath);
            canvas.drawPath(maskPath, paint);
            canvas.restoreToCount(sc);
        } else {
            // Without rounding, the whole bounds are filled with the blurred paint in a layer
            // limited to the bounds, which cuts off any blur spreading past them.
            int sc = canvas.saveLayer(bounds, null);
            canvas.drawRect(bounds, paint);
            canvas.restoreToCount(sc);
        }
    }

    /**
     * Must run before draw, because the bounds and both paths start empty. Call it again whenever
     * the size, offsets or cornerRadius change.
     */
    public final void updateBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
        clipPath.reset();
        clipPath.addRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        // NOTE: 实现中在以dst rect为参考中心时，需要以blur半径加上offset尺寸来外扩
        if (blurRadius > 0) {
            maskPath.addRoundRect(
                    left - (offsetX + blurRadius),
                    top - (offsetY + blurRadius),
                    right + (offsetX + blurRadius),
                    bottom + (offsetY + blurRadius),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
            );
            // Inner hole edges. For example, bounds 0,0,100,100 with blur 4 and offsetX 2 give an
            // outer rect of -6,-4,106,104 and a hole of 6,4,98,96, so the visible band is 6 wide
            // on the left and 2 on the right. Left and top are clamped at 0, not at the bounds,
            // while right and bottom are clamped at the bounds.
            maskPath.addRoundRect(
                    kotlin.ranges.RangesKt.coerceAtLeast(blurRadius + left + offsetX, 0f),
                    kotlin.ranges.RangesKt.coerceAtLeast(blurRadius + top + offsetY, 0f),
                    kotlin.ranges.RangesKt.coerceAtMost(right - blurRadius + offsetX, right),
                    kotlin.ranges.RangesKt.coerceAtMost(bottom - blurRadius + offsetY, bottom),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CW
            );
        } else {
            // With no positive blur, the same ring is built from plain rectangles and cornerRadius
            // is ignored.
            maskPath.addRect(
                    left - (offsetX + blurRadius),
                    top - (offsetY + blurRadius),
                    right + (offsetX + blurRadius),
                    bottom + (offsetY + blurRadius),
                    Path.Direction.CW
            );
            maskPath.addRect(
                    kotlin.ranges.RangesKt.coerceAtLeast(blurRadius + left + offsetX, 0f),
                    kotlin.ranges.RangesKt.coerceAtLeast(blurRadius + top + offsetY, 0f),
                    kotlin.ranges.RangesKt.coerceAtMost(right - blurRadius + offsetX, right),
                    kotlin.ranges.RangesKt.coerceAtMost(bottom - blurRadius + offsetY, bottom),
                    Path.Direction.CW
            );
        }
    }

    @NotNull
    public static final Companion companion = new Companion();
    public static final class Companion {
        public Companion() {
        }

        @Nullable
        public final ShadowHelper fromAttributes(@NotNull View view, @NotNull AttributeSet attr) {
            final Context context = view.getContext();
            // Reads the ShadowHelper styleable from the view's context. The TypedArray is recycled
            // only after its values have been passed to the constructor.
            final TypedArray a = context.obtainStyledAttributes(attr, R.styleable.ShadowHelper, 0, 0);
            // Offsets are read as whole pixel sizes, while blur and corner radius keep their
            // fractions. Unlike the one-argument constructor, a missing radius gives 0, which
            // means no blur.
            int dx = a.getDimensionPixelSize(R.styleable.ShadowHelper_mddShadowDx, 0);
            int dy = a.getDimensionPixelSize(R.styleable.ShadowHelper_mddShadowDy, 0);
            float blurRadius = a.getDimension(R.styleable.ShadowHelper_mddShadowRadius, 0f);
            int shadowColor = a.getColor(R.styleable.ShadowHelper_mddShadowColor, Color.RED);
            float cornerRadius = a.getDimension(R.styleable.ShadowHelper_mddShadowCornerRadius, 0f);

            ShadowHelper shadowHelper = new ShadowHelper(
                    view.getContext(), blurRadius, shadowColor, dx, dy, cornerRadius
            );
            a.recycle();
            return shadowHelper;
        }
    }
}

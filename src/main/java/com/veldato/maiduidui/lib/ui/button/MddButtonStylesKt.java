/*
 * Static helpers for styling views: dp-to-pixel conversions, colour coercion, and factories for
 * Shape parts that are linked through parent references. applyStyle walks such a chain, builds one
 * GradientDrawable from it and sets that as the view's background.
 */
package com.veldato.maiduidui.lib.ui.button;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class MddButtonStylesKt {
    /**
     * Rounds to the nearest pixel for positive input by adding 0.5 before truncating; at density
     * 3.0, 1.5dp gives 4.5 + 0.5 = 5. Uses the system display metrics, not a view's context.
     */
    public static final int dpToPxInt(float f) {
        return (int) ((Resources.getSystem().getDisplayMetrics().density * f) + 0.5f);
    }

    /**
     * Returns an unrounded float; at density 2.0, 40dp gives 80.0.
     */
    public static final float dpToPx(int i) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Integers pass through as colour ints, strings go to Color.parseColor, which throws
     * IllegalArgumentException for an unknown format, and any other type yields 0.
     */
    public static final int toColor(@NotNull Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        if (obj instanceof Integer) {
            return ((Number) obj).intValue();
        }
        if (obj instanceof String) {
            return Color.parseColor((String) obj);
        }
        return 0;
    }

    @NotNull
    public static final Shape noStyle(@NotNull View view) {
        // The view is only null-checked; the empty shape does not depend on it.
        Intrinsics.checkNotNullParameter(view, "<this>");
        return new Shape.EmptyShape();
    }

    @NotNull
    public static final Shape.SolidShape solid(@NotNull Object color) {
        Intrinsics.checkNotNullParameter(color, "color");
        return new Shape.SolidShape(color);
    }

    @NotNull
    public static final Shape.GradientShape gradient(@NotNull GradientDrawable.Orientation orientation, @NotNull Object object, @NotNull Object obj) {
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(object, "startColor");
        Intrinsics.checkNotNullParameter(obj, "endColor");
        return new Shape.GradientShape(orientation, object, obj);
    }

    @NotNull
    public static final Shape.RoundRectShape radius(int i) {
        return new Shape.RoundRectShape(i);
    }

    @NotNull
    public static final Shape.RoundRectShape radii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        return new Shape.RoundRectShape(topLeft, topRight, bottomRight, bottomLeft);
    }

    @NotNull
    public static final Shape.StrokeShape dashed(int width, @NotNull Object obj, int dashWidth, int dashGap, int lineColor) {
        Intrinsics.checkNotNullParameter(obj, "dashColor");
        return new Shape.StrokeShape(width, obj, dashWidth, dashGap, lineColor);
    }

    public static final void applyStyle(@NotNull View view, @NotNull Shape shape) {
        GradientDrawable gradientDrawable;
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(shape, "value");
        ArrayList arrayList = new ArrayList();
        Shape shape2 = shape;
        GradientDrawable gradientDrawable2 = null;
        // Follows getParent links from the given shape. A GradientShape creates the drawable, and
        // a later one met replaces an earlier one; every other shape is kept in the order met.
        while (shape2 != null) {
            if (shape2 instanceof Shape.GradientShape) {
                gradientDrawable2 = ((Shape.GradientShape) shape2).apply(null);
            } else {
                arrayList.add(shape2);
            }
            shape2 = shape2.getParent();
        }
        // With no GradientShape in the chain, a plain GradientDrawable is used.
        if (gradientDrawable2 == null) {
            gradientDrawable = new GradientDrawable();
        } else {
            gradientDrawable = gradientDrawable2;
        }
        // Non-gradient shapes are applied only after the drawable exists, so they all act on that
        // single drawable whatever position the gradient held in the chain.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((Shape) it.next()).apply(gradientDrawable);
        }
        view.setBackground(gradientDrawable);
    }

    public static /* synthetic */ Shape.StrokeShape dashedWithDefaults(int width, Object obj, int dashWidth, int dashGap, int lineColor, int i, Object obj2) {
        // Each set mask bit resets one argument to 0: bit 4 dashWidth, bit 8 dashGap, bit 16
        // lineColor; a mask of 28 sets all three, leaving only width and colour from the caller.
        if ((i & 4) != 0) {
            dashWidth = 0;
        }
        if ((i & 8) != 0) {
            dashGap = 0;
        }
        if ((i & 16) != 0) {
            lineColor = 0;
        }
        return dashed(width, obj, dashWidth, dashGap, lineColor);
    }
}

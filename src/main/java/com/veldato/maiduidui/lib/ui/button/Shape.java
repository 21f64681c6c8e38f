/*
 * Describes how a button background GradientDrawable is built from small Shape objects, each with
 * an apply method that either configures a drawable passed in or creates a new one. SolidShape
 * sets a fill colour, StrokeShape sets an outline and the shape type, and RoundRectShape sets
 * corner radii; each writes onto a non-null drawable and returns that same instance, so several
 * can be applied one after another to one drawable. EmptyShape and GradientShape ignore the
 * argument and return a fresh drawable, so applying one of them after others discards the earlier
 * settings. Colours are held as plain Objects and converted by MddButtonStylesKt.toColor at apply
 * time. A parent reference links shapes into a chain through chainTo, but no apply method reads
 * it.
 */
package com.veldato.maiduidui.lib.ui.button;

import android.graphics.drawable.GradientDrawable;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Shape {

    /**
     * Outer shape in a chain, set by chainTo or setParent and left null for a standalone shape; it
     * takes no part in any equals, hashCode or apply below.
     */
    @Nullable
    public Shape parent;

    public Shape() {
    }

    @Nullable
    public final Shape getParent() {
        return parent;
    }

    /**
     * 将形状应用到 [gd] 上并返回它；[gd] 为空时返回新的 GradientDrawable
     */
    @NotNull
    abstract public GradientDrawable apply(@Nullable GradientDrawable gd);

    /**
     * 设置外层形状，形成链条
     *
     * @param shape 子形状
     * @return [shape]
     */
    @NotNull
    public final Shape chainTo(@NotNull Shape shape) {
        // Links the argument to this shape and returns the argument rather than this, so calls
        // read outward-in: a.chainTo(b).chainTo(c) gives b.parent == a and c.parent == b; any
        // earlier parent of shape is overwritten.
        shape.parent = this;
        return shape;
    }

    public final void setParent(@Nullable Shape parent) {
        this.parent = parent;
    }

    /**
     * Fill colour only; with no equals override, two SolidShapes holding the same colour are still
     * unequal.
     */
    public static final class SolidShape extends Shape {

        @NotNull
        public final Object color;

        public SolidShape(@NotNull Object color) {
            super();
            this.color = color;
        }

        @NotNull
        public final Object getColor() {
            return this.color;
        }

        @Override
        @NotNull
        public GradientDrawable apply(@Nullable GradientDrawable gd) {
            GradientDrawable resDr = gd;
            if (gd != null) {
                // The colour is resolved on each apply, so the stored value keeps whatever form
                // the caller passed in.
                gd.setColor(MddButtonStylesKt.toColor(this.color));

            } else {
                resDr = new GradientDrawable();
            }
            return resDr;
        }
    }

    /**
     * Outline settings; besides the stroke, apply also sets the drawable's shape type, overriding
     * any shape type set earlier on the same drawable.
     */
    public static final class StrokeShape extends Shape {
        public final int strokeWidth;

        @NotNull
        public final Object dashColor;
        public final int dashWidth;
        public final int dashGap;

        /**
         * Passed straight to GradientDrawable.setShape, so it should be one of that class's shape
         * constants; the two-argument constructor picks RECTANGLE.
         */
        public final int shapeType;

        /** A solid (undashed) rectangle stroke: no dash width or gap. */
        public StrokeShape(int strokeWidth, @NotNull Object dashColor) {
            this(strokeWidth, dashColor, 0, 0, GradientDrawable.RECTANGLE);
        }

        public StrokeShape(int strokeWidth, @NotNull Object dashColor, int dashWidth, int dashGap, int shapeType) {
            super();
            this.strokeWidth = strokeWidth;
            this.dashColor = dashColor;
            this.dashWidth = dashWidth;
            this.dashGap = dashGap;
            this.shapeType = shapeType;
        }

        public final int getStrokeWidth() {
            return this.strokeWidth;
        }

        @NotNull
        public final Object getDashColor() {
            return this.dashColor;
        }

        public final int getDashWidth() {
            return this.dashWidth;
        }

        public final int getDashGap() {
            return this.dashGap;
        }

        public final int getShapeType() {
            return shapeType;
        }

        @Override
        @NotNull
        public GradientDrawable apply(@Nullable GradientDrawable gd) {
            GradientDrawable resDr = gd;
            if (gd != null) {
                // Width, dash width and dash gap are given in dp and converted to pixels; the
                // width is cast to int because setStroke takes an integer width while the dash
                // lengths stay float, so a converted width of 2.75 becomes 2. A dash width of 0,
                // as from the two-argument constructor, draws a continuous line.
                gd.setStroke((int) MddButtonStylesKt.dpToPx(this.strokeWidth), MddButtonStylesKt.toColor(this.dashColor), MddButtonStylesKt.dpToPx(this.dashWidth),
                        MddButtonStylesKt.dpToPx(this.dashGap));
                gd.setShape(this.shapeType);

            } else {
                resDr = new GradientDrawable();
            }
            return resDr;
        }

        public final int component1() {
            return this.strokeWidth;
        }

        @NotNull
        public final Object component2() {
            return this.dashColor;
        }

        public final int component3() {
            return this.dashWidth;
        }

        public final int component4() {
            return this.dashGap;
        }

        public final int component5() {
            return this.shapeType;
        }

        @NotNull
        public final StrokeShape copy(int strokeWidth, @NotNull Object dashColor, int dashWidth, int dashGap, int shapeType) {
            return new StrokeShape(strokeWidth, dashColor, dashWidth, dashGap, shapeType);
        }

        /**
         * Compares all five constructor values and ignores parent, so strokes with equal settings
         * in different chains are equal.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StrokeShape)) {
                return false;
            }
            StrokeShape other = (StrokeShape) o;
            if (this.strokeWidth != other.strokeWidth) {
                return false;
            }
            if (!Objects.equals(this.dashColor, other.dashColor)) {
                return false;
            }
            if (this.dashWidth != other.dashWidth) {
                return false;
            }
            if (this.dashGap != other.dashGap) {
                return false;
            }
            return this.shapeType == other.shapeType;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields as equals with the multiply-by-31 scheme, so equal
            // strokes always get equal hashes.
            return (((this.strokeWidth * 31 + this.dashColor.hashCode()) * 31 + this.dashWidth) * 31 + this.dashGap) * 31 + this.shapeType;
        }

        @Override
        @NotNull
        public String toString() {
            return "Stroke(strokeWidth=" + this.strokeWidth + ", dashColor=" + this.dashColor + ", dashWidth=" + this.dashWidth
                    + ", dashGap=" + this.dashGap + ", shapeType=" + this.shapeType + ")";
        }
    }

    public static final class EmptyShape extends Shape {

        public EmptyShape() {
            super();
        }

        @Override
        @NotNull
        public GradientDrawable apply(@Nullable GradientDrawable gd) {
            // Always a brand-new, unconfigured drawable; the argument is ignored, which resets
            // anything earlier shapes applied.
            return new GradientDrawable();
        }
    }

    /**
     * Corner rounding given either as one radius for all corners or as four per-corner values;
     * radii takes precedence over radius whenever it is non-null.
     */
    public static final class RoundRectShape extends Shape {

        public float radius;

        @Nullable
        public float[] radii;

        /**
         * Values are stored and later passed to GradientDrawable unchanged, so they act as pixels,
         * with no dp conversion such as StrokeShape performs.
         */
        public RoundRectShape(int radius) {
            super();
            this.radius = radius;
        }

        public RoundRectShape(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            super();

            // setCornerRadii expects eight values, an x and a y radius per corner in the order
            // top-left, top-right, bottom-right, bottom-left; each corner here gets equal x and y,
            // so RoundRectShape(8, 8, 0, 0) rounds only the top corners.
            float[] radii = new float[8];
            radii[0] = radii[1] = topLeft;
            radii[2] = radii[3] = topRight;
            radii[4] = radii[5] = bottomRight;
            radii[6] = radii[7] = bottomLeft;
            this.radii = radii;
        }

        public final float getRadius() {
            return this.radius;
        }

        @Nullable
        public final float[] getRadii() {
            // Returns the stored array itself, so writing into it changes what later apply calls
            // use.
            return this.radii;
        }

        @Override
        @NotNull
        public GradientDrawable apply(@Nullable GradientDrawable gd) {
            if (gd != null) {
                // The per-corner constructor always sets radii, so this branch runs only for the
                // single-radius constructor or after setRadii(null).
                if (radii == null) {
                    gd.setCornerRadius(radius);

                } else {
                    gd.setCornerRadii(radii);
                }

                return gd;
            } else {
                return new GradientDrawable();
            }
        }

        public final void setRadius(float radius) {
            this.radius = radius;
        }

        public final void setRadii(@Nullable float[] radii) {
            this.radii = radii;
        }
    }

    /**
     * Two-colour linear gradient along the given orientation.
     */
    public static final class GradientShape extends Shape {
        @NotNull
        public final GradientDrawable.Orientation orientation;

        @NotNull
        public final Object startColor;

        @NotNull
        public final Object endColor;

        public GradientShape(@NotNull GradientDrawable.Orientation orientation, @NotNull Object startColor, @NotNull Object endColor) {
            super();
            this.orientation = orientation;
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @NotNull
        public final GradientDrawable.Orientation getOrientation() {
            return this.orientation;
        }

        @NotNull
        public final Object getStartColor() {
            return this.startColor;
        }

        @NotNull
        public final Object getEndColor() {
            return this.endColor;
        }

        @Override
        @NotNull
        public GradientDrawable apply(@Nullable GradientDrawable gd) {
            // Builds a new drawable from the two converted colours and ignores the argument, so
            // fill, stroke or corner settings made on it earlier are not carried over; shapes
            // meant to add to the gradient have to be applied to the returned drawable afterwards.
            return new GradientDrawable(orientation, new int[]{MddButtonStylesKt.toColor(startColor), MddButtonStylesKt.toColor(endColor)});
        }

        @NotNull
        public final GradientDrawable.Orientation component1() {
            return this.orientation;
        }

        @NotNull
        public final Object component2() {
            return this.startColor;
        }

        @NotNull
        public final Object component3() {
            return this.endColor;
        }

        @NotNull
        public final GradientShape copy(@NotNull GradientDrawable.Orientation orientation, @NotNull Object startColor, @NotNull Object endColor) {
            return new GradientShape(orientation, startColor, endColor);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GradientShape)) {
                return false;
            }
            GradientShape other = (GradientShape) o;
            // Orientation is an enum, so an identity check suffices; the colours can be any
            // objects and are compared with their own equals.
            if (this.orientation != other.orientation) {
                return false;
            }
            if (!Objects.equals(this.startColor, other.startColor)) {
                return false;
            }
            if (!Objects.equals(this.endColor, other.endColor)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.orientation.hashCode() * 31 + this.startColor.hashCode()) * 31 + this.endColor.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "GradientState(orientation=" + this.orientation + ", startColor=" + this.startColor + ", endColor=" + this.endColor + ")";
        }
    }
}

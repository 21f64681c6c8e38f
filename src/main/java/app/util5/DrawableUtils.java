/*
 * Static factories that build GradientDrawable, StateListDrawable and ColorStateList objects for
 * backgrounds: ovals, rectangles with uniform or per-corner rounding, solid fills, linear
 * gradients and strokes. Methods that take a Context pass sizes through DisplayUtils.dpToPx before
 * handing them to the drawable. Methods without one, and those taking a float[] of radii, use the
 * numbers as given. DrawableBuilder collects colors, orientation, eight corner radii and stroke
 * settings through chained setters, and its build() hands itself to the static build method, which
 * turns that state into one drawable. Each call creates a new drawable instance.
 */
package app.util5;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawableUtils {
    /**
     * Fixed sizes that strokedSolidRect passes through DisplayUtils.dpToPx for its stroke width
     * and its corner radius.
     */
    public static final float ONE_DP = 1.0F;
    public static final float TWO_DP = 2.0F;

    /**
     * 纯色圆
     *
     * @param color 颜色
     * @return 圆
     */
    public static GradientDrawable solidOval(int color) {
        // GradientDrawable starts as a rectangle, so the shape is switched to OVAL; it only looks
        // circular when the view's bounds are square.
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    /**
     * 渐变圆，两色
     *
     * @param start 起始色
     * @param end   结束色
     * @return 渐变色圆
     */
    public static GradientDrawable ovalGradient(int start, int end) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        // No orientation is set, so the two colors run in GradientDrawable's default top-to-bottom
        // direction.
        oval.setColors(new int[]{start, end});
        return oval;
    }

    /**
     * 渐变
     *
     * @param start  开始色
     * @param center 中间色
     * @param end    结束色
     * @return 渐变
     */
    public static GradientDrawable ovalGradientThree(int start, int center, int end, GradientDrawable.Orientation positionMode) {
        // The orientation comes through the constructor, and the three colors are spread evenly,
        // with center at the midpoint.
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, center, end});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * 渐变圆 两色模式
     *
     * @param start        起始色
     * @param end          结束色
     * @param positionMode 位置
     * @return 渐变圆
     */
    public static GradientDrawable ovalGradientOriented(int start, int end, GradientDrawable.Orientation positionMode) {
        // Like ovalGradient, but the gradient runs in a caller-chosen direction instead of the
        // default one.
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * 纯色圆
     *
     * @param color 颜色
     * @return 圆
     */
    public static GradientDrawable solidOvalContext(Context context, int color) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(color);
        return oval;
    }

    /**
     * 渐变圆
     *
     * @param start 起始色
     * @param end   结束色
     * @return 渐变色圆
     */
    public static GradientDrawable ovalGradientContext(Context context, int start, int end) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColors(new int[]{start, end});
        return oval;
    }

    /**
     * 按下状态选择器
     */
    public static StateListDrawable pressedStateSelector(Drawable normal, Drawable pressed) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, so the pressed entry
        // goes first; the empty set added last matches any state and must stay at the end.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The normal entry needs the view to be not focused, not selected and not pressed. A view
        // that is focused or selected but not pressed falls through to the final catch-all entry.
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}, normal);
        stateListDrawable.addState(new int[]{}, normal);
        return stateListDrawable;
    }

    /**
     * Turns a builder's state into one drawable. The boxed color list becomes an int array: one
     * color gives a solid fill, two or more give a gradient along builder.orientation, and no
     * colors leaves the fill unset.
     */
    public static GradientDrawable build(DrawableBuilder builder) {
        int[] colors = new int[builder.colors.size()];
        for (int i = 0; i < builder.colors.size(); i++) {
            // Unboxing each Integer throws NullPointerException if the list holds a null.
            colors[i] = builder.colors.get(i);
        }
        GradientDrawable drawable = new GradientDrawable();
        int colorCount = colors.length;
        // Example: a single color takes this branch and the orientation is ignored; a pair [start,
        // end] takes the next branch.
        if (colorCount == 1) {
            drawable.setColor(colors[0]);
        } else if (colorCount > 1) {
            drawable.setColors(colors);
            drawable.setOrientation(builder.orientation);
        }
        // Radii are applied only when some entry is above zero, so a builder left at all zeros
        // keeps square corners; negative entries on their own also count as no rounding.
        boolean flag = false;
        for (int i = 0; i < builder.cornerRadii.length; i++) {
            if (builder.cornerRadii[i] > 0) {
                flag = true;
                break;
            }
        }
        if (flag) {
            // The eight values are four x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, matching the per-corner setters in DrawableBuilder.
            drawable.setCornerRadii(builder.cornerRadii);
        }
        // A stroke is drawn only for a positive width; with the default width 0, strokeColor has
        // no effect.
        if (builder.strokeWidth > 0) {
            drawable.setStroke(builder.strokeWidth, builder.strokeColor);
        }
        return drawable;
    }

    /**
     * The radius is used as given, with no dpToPx conversion; roundedGradientDp converts it first.
     */
    public static GradientDrawable roundedGradient(int start, int end, float cornerRadius, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        // All eight entries get the same value, so every corner is rounded evenly.
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return drawable;
    }

    public static GradientDrawable radiiGradient(int start, int end, float[] radii, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        // radii is passed straight through, so it must already hold eight values in the
        // corner-pair order used by build.
        drawable.setCornerRadii(radii);
        return drawable;
    }

    /**
     * Gradient with one uniform corner radius and a solid-color border; both the radius and the
     * border width go through dpToPx.
     */
    public static GradientDrawable strokedRadiiGradient(Context context, int strokeColor, float strokeWidpth, int start, int end, int cornerRadius, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        // The int parameter is overwritten with the converted value, so the array below holds that
        // converted radius widened to float.
        cornerRadius = DisplayUtils.dpToPx(context, cornerRadius);
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        drawable.setStroke(DisplayUtils.dpToPx(context, strokeWidpth), strokeColor);
        return drawable;
    }

    public static GradientDrawable roundedTriGradient(Context context, int start, int center, int end, int cornerRadius, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, center, end});
        cornerRadius = DisplayUtils.dpToPx(context, cornerRadius);
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return drawable;
    }

    public static GradientDrawable roundedGradientDp(Context context, int start, int end, int cornerRadius, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        cornerRadius = DisplayUtils.dpToPx(context, cornerRadius);
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return drawable;
    }

    public static GradientDrawable radiiGradientContext(Context context, int start, int end, float[] cornerRadii, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        drawable.setCornerRadii(cornerRadii);
        return drawable;
    }

    public static GradientDrawable roundedArrayGradient(Context context, int[] colors, int cornerRadius, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, colors);
        cornerRadius = DisplayUtils.dpToPx(context, cornerRadius);
        drawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        return drawable;
    }

    /**
     * The radii are used as given, not converted, unlike the Context-taking methods.
     */
    public static GradientDrawable solidRadii(int color, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public static GradientDrawable strokedSolidRect(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // Border and fill use the same color, so no contrasting outline appears; the stroke width
        // and radius come from ONE_DP and TWO_DP through dpToPx.
        drawable.setStroke(DisplayUtils.dpToPx(context, DrawableUtils.ONE_DP), color);
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, DrawableUtils.TWO_DP));
        return drawable;
    }

    public static GradientDrawable roundedSolid(Context context, int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // setCornerRadius rounds all four corners with one radius.
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        return drawable;
    }

    public static GradientDrawable strokedRoundedSolid(Context context, int color, float strokeWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        // As in strokedSolidRect, the stroke reuses the fill color; strokedRoundedColored takes a
        // separate border color.
        drawable.setStroke(DisplayUtils.dpToPx(context, strokeWidth), color);
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        return drawable;
    }

    public static GradientDrawable strokedRoundedColored(Context context, int backgroundColor, int borderColor, float strokeWidth, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);
        drawable.setStroke(DisplayUtils.dpToPx(context, strokeWidth), borderColor);
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        return drawable;
    }

    public static GradientDrawable insetStrokedRounded(Context context, int backgroundColor, int borderColor, float strokeWidth, float cornerRadius, float insetLeft, float insetRight) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);
        // The four-argument setStroke takes dash width and dash gap as its last two values, so
        // insetLeft and insetRight become the dash length and spacing after conversion. A
        // converted dash width of zero draws a solid line.
        drawable.setStroke(
                DisplayUtils.dpToPx(context, strokeWidth),
                borderColor,
                DisplayUtils.dpToPx(context, insetLeft),
                DisplayUtils.dpToPx(context, insetRight)
        );
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        return drawable;
    }

    public static GradientDrawable roundedGradientRect(Context context, int[] color, float cornerRadius, GradientDrawable.Orientation positionMode) {
        // The color array and orientation come straight from the caller; only the radius is
        // converted.
        GradientDrawable drawable = new GradientDrawable(positionMode, color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtils.dpToPx(context, cornerRadius));
        return drawable;
    }

    public static GradientDrawable rectGradient(int[] color, GradientDrawable.Orientation positionMode) {
        GradientDrawable drawable = new GradientDrawable(positionMode, color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    public static GradientDrawable strokedSolidRadii(Context context, int backgroundColor, int borderColor, float strokeWidth, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backgroundColor);
        drawable.setStroke(DisplayUtils.dpToPx(context, strokeWidth), borderColor);
        drawable.setCornerRadii(radii);
        return drawable;
    }

    public static void applyBackground(View view, Drawable drawable) {
        // A null drawable clears the view's background.
        view.setBackground(drawable);
    }

    //用于 按下 或 非按下 状态的 颜色集合
    public static ColorStateList pressedColorStateList(int pressedColor, int normalColor) {
        // The one-element inner arrays made here are replaced on the next two lines; only the
        // outer length of two matters.
        int[][] states = new int[2][1];
        states[0] = new int[]{android.R.attr.state_pressed};
        // ColorStateList picks the first matching row. This row needs the view to be not focused,
        // not selected and not pressed, and unlike pressedStateSelector there is no empty
        // catch-all row after it.
        states[1] = new int[]{-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed};
        int[] colors = new int[]{pressedColor, normalColor};
        ColorStateList csl = new ColorStateList(states, colors);
        return csl;
    }

    public static GradientDrawable orientedGradient(int start, int end, GradientDrawable.Orientation positionMode) {
        // The shape stays GradientDrawable's default rectangle, with square corners.
        GradientDrawable drawable = new GradientDrawable(positionMode, new int[]{start, end});
        return drawable;
    }


    /**
     * Mutable settings that DrawableUtils.build reads directly. Setters return this so calls can
     * be chained, and build can be called more than once to get separate drawables from the same
     * state.
     */
    public static class DrawableBuilder {
        public Context context;
        /**
         * Filled by setColors or setColorsRes; each call replaces the previous list rather than
         * appending to it.
         */
        public List<Integer> colors = new ArrayList<Integer>();
        /**
         * Used only when two or more colors are set; the constructor sets it to LEFT_RIGHT.
         */
        public GradientDrawable.Orientation orientation;
        /**
         * Four corner pairs, each an x then a y radius, in the order top-left, top-right,
         * bottom-right, bottom-left; all zeros means build applies no rounding.
         */
        public float[] cornerRadii = new float[8];
        @ColorInt
        public int strokeColor = Color.WHITE;
        /**
         * Holds the value returned by dpToPx, not the raw argument passed to setStrokeWidth.
         */
        public int strokeWidth = 0;

        public DrawableBuilder(Context context) {
            this.orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            this.context = context;
            Arrays.fill(cornerRadii, 0);
        }

        public DrawableBuilder setColorsRes(int... colorResIds) {
            // If the context, its resources or the id array is null, nothing changes and any
            // colors set earlier stay. Ids are resolved against the context's theme.
            if (context != null && context.getResources() != null && colorResIds != null) {
                colors.clear();
                int length = colorResIds.length;
                for (int index = 0; index < length; index++) {
                    colors.add(ResourcesCompat.getColor(context.getResources(), colorResIds[index], context.getTheme()));
                }
            }
            return this;
        }

        public DrawableBuilder setColors(@ColorInt int... colors) {
            // A null array leaves the list untouched, while an empty one clears it, which makes
            // build leave the fill unset.
            if (colors != null) {
                this.colors.clear();
                for (int color : colors) {
                    this.colors.add(color);
                }
            }
            return this;
        }

        public DrawableBuilder setOrientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public DrawableBuilder setStrokeColor(@ColorInt int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public DrawableBuilder setStrokeColorRes(int strokeColorRes) {
            // Without a context or resources the call is ignored, and the stroke keeps white or
            // whatever color was set earlier.
            if (context != null && context.getResources() != null) {
                this.strokeColor = ResourcesCompat.getColor(context.getResources(), strokeColorRes, context.getTheme());
            }
            return this;
        }

        public DrawableBuilder setStrokeWidth(float strokeWidth) {
            // The width is stored only after conversion; with no setStrokeColor call the border is
            // white.
            this.strokeWidth = DisplayUtils.dpToPx(context, strokeWidth);
            return this;
        }

        public DrawableBuilder setCornerRadii(float rxy) {
            // Unlike setCornerRadiusDp, the value is stored as given, without conversion.
            Arrays.fill(cornerRadii, rxy);
            return this;
        }

        public DrawableBuilder setCornerRadiusDp(float rxy) {
            // Example: setCornerRadiusDp(8) stores whatever dpToPx(context, 8) returns in all
            // eight slots; a later corner setter then overrides only its own pair, so call this
            // one first.
            int radius = DisplayUtils.dpToPx(context, rxy);
            Arrays.fill(cornerRadii, radius);
            return this;
        }

        public DrawableBuilder setTopLeftRadius(float topLeftRadius) {
            int r = DisplayUtils.dpToPx(context, topLeftRadius);
            // The corner's x and y radius get the same converted value, which gives a circular
            // arc.
            cornerRadii[0] = r;
            cornerRadii[1] = r;
            return this;
        }

        public DrawableBuilder setTopRightRadius(float topRightRadius) {
            int r = DisplayUtils.dpToPx(context, topRightRadius);
            cornerRadii[2] = r;
            cornerRadii[3] = r;
            return this;
        }

        public DrawableBuilder setBottomRightRadius(float bottomRightRadius) {
            int r = DisplayUtils.dpToPx(context, bottomRightRadius);
            cornerRadii[4] = r;
            cornerRadii[5] = r;
            return this;
        }

        public DrawableBuilder setBottomLeftRadius(float bottomLeftRadius) {
            int r = DisplayUtils.dpToPx(context, bottomLeftRadius);
            cornerRadii[6] = r;
            cornerRadii[7] = r;
            return this;
        }

        public GradientDrawable build() {
            return DrawableUtils.build(this);
        }
    }
}

/*
 * Describes background drawables as a linked chain of shape steps that each change a
 * GradientDrawable. then links steps, and View.applyShape walks the chain and sets the result as
 * the view's background.
 */
package app.shape

import android.graphics.drawable.GradientDrawable

/**
 * Shape相关，所有shape相关方法均不会真正设置背景shape，需要调用 [View.applyShape] 才会生效
 */
sealed class Shape {

    /**
     * Points to the step that was added before this one, so the head of a chain is the step added
     * last.
     */
    internal var next: Shape? = null

    abstract fun apply(drawable: GradientDrawable?): GradientDrawable

    /**
     * Links this shape behind [shape] and returns [shape] as the new head of the chain.
     */
    fun then(shape: Shape): Shape {
        // Overwrites any link the shape already had, so putting one shape instance into two chains
        // relinks it.
        shape.next = this
        return shape
    }

    internal class EmptyShape : Shape() {
        /**
         * Ignores its input and returns a new drawable. applyShape discards this return value, so
         * the step has no effect.
         */
        override fun apply(drawable: GradientDrawable?): GradientDrawable {
            return GradientDrawable()
        }
    }

    class RadiusShape : Shape {
        var radius: Float = 0f
        var radii: FloatArray? = null

        constructor(radius: Int) {
            this.radius = radius.toFloat()
        }

        constructor(
            topLeftRadius: Int,
            topRightRadius: Int,
            bottomRightRadius: Int,
            bottomLeftRadius: Int
        ) {
            // GradientDrawable expects eight values, an x and y radius per corner in the order
            // top-left, top-right, bottom-right, bottom-left. Each corner gets equal x and y, so
            // the corners are circular. The values are used as pixels, without dp conversion.
            radii = floatArrayOf(
                topLeftRadius.toFloat(),
                topLeftRadius.toFloat(),
                topRightRadius.toFloat(),
                topRightRadius.toFloat(),
                bottomRightRadius.toFloat(),
                bottomRightRadius.toFloat(),
                bottomLeftRadius.toFloat(),
                bottomLeftRadius.toFloat()
            )
        }

        override fun apply(drawable: GradientDrawable?): GradientDrawable {
            drawable?.let {
                radii?.let {
                    // When per-corner radii were given, they take the place of the single radius.
                    drawable.cornerRadii = radii
                } ?: kotlin.run {
                    drawable.cornerRadius = radius
                }
                return drawable
            }
            // With no drawable to change, a new blank drawable without any radius is returned.
            return GradientDrawable()
        }

    }

    class SolidShape(val color: Any) : Shape() {
        override fun apply(drawable: GradientDrawable?): GradientDrawable {
            drawable?.let {
                // Unsupported color types become 0, a fully transparent color.
                drawable.setColor(color.toColorInt())
                return drawable
            }
            return GradientDrawable()
        }
    }

    data class Stroke(
        val strokeWidth: Int,
        val dashColor: Any,
        val dashWidth: Int = 0,
        val dashGap: Int = 0,
        val shapeType: Int = GradientDrawable.RECTANGLE
    ) : Shape() {
        override fun apply(drawable: GradientDrawable?): GradientDrawable {
            drawable?.let {
                drawable.setStroke(
                    strokeWidth.dpToPx().toInt(),
                    dashColor.toColorInt(),
                    dashWidth.dpToPx(),
                    dashGap.dpToPx()
                )
                drawable.setShape(shapeType)
                return drawable
            }
            return GradientDrawable()
        }
    }

    data class GradientState(
        val orientation: GradientDrawable.Orientation,
        val startColor: Any,
        val endColor: Any
    ) : Shape() {
        override fun apply(drawable: GradientDrawable?): GradientDrawable {
            // Always builds a new two-color drawable and ignores the input. applyShape uses this
            // as the base for the other steps.
            return GradientDrawable(orientation, intArrayOf(startColor.toColorInt(), endColor.toColorInt()))
        }
    }

}

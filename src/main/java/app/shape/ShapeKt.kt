/*
 * Provides View.applyShape and factory helpers that build Shape steps, plus color and dp
 * conversions. Steps added with then form a chain that applyShape walks from the head. Gradient
 * steps create the base drawable, and every other step then changes that single drawable in the
 * order it was met.
 */
package app.shape

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

/**
 * A gradient in the chain supplies the base drawable; all other shapes are applied to it.
 */
fun View.applyShape(value: Shape) {
    // For a.then(b).then(c), the walk visits c, b, a. So when two steps set the same property, the
    // one written leftmost is applied last and wins.
    val shapes = ArrayList<Shape>()
    var gradientShape: GradientDrawable? = null
    var next: Shape? = value
    while (next != null) {
        if (next is Shape.GradientState) {
            // If the chain holds several gradients, each one replaces the previous, so the
            // leftmost gradient becomes the base.
            gradientShape = next.apply(null)
        } else {
            shapes.add(next)
        }
        next = next.next
    }
    val drawable = gradientShape ?: GradientDrawable()
    shapes.forEach {
        it.apply(drawable)
    }
    // Replaces any existing background of the view.
    background = drawable
}

/**
 * Gives an inert head to start a then chain from. The receiver View is not used.
 */
fun View.emptyShape(): Shape = Shape.EmptyShape()

fun cornerRadius(radius: Int): Shape.RadiusShape = Shape.RadiusShape(radius)

fun cornerRadii(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int): Shape.RadiusShape {
    return Shape.RadiusShape(
        topLeftRadius,
        topRightRadius,
        bottomRightRadius,
        bottomLeftRadius
    )
}

fun strokeShape(
    strokeWidth: Int,
    dashColor: Any,
    dashWidth: Int = 0,
    dashGap: Int = 0,
    shapeType: Int = GradientDrawable.RECTANGLE
): Shape.Stroke = Shape.Stroke(strokeWidth, dashColor, dashWidth, dashGap, shapeType)

fun gradientShape(
    orientation: GradientDrawable.Orientation,
    startColor: Any,
    endColor: Any
): Shape.GradientState = Shape.GradientState(orientation, startColor, endColor)

fun solidShape(color: Any): Shape.SolidShape = Shape.SolidShape(color)

/**
 * Strings go through Color.parseColor, which throws IllegalArgumentException for text it cannot
 * parse, such as "red1".
 */
fun Any.toColorInt(): Int = when (this) {
    is String -> Color.parseColor(this).toInt()
    is Int -> this
    else -> 0
}

/**
 * Uses the system display metrics, not the view's context. For example, 2 at density 3.0 gives
 * 6.0f.
 */
fun Int.dpToPx(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Adds 0.5 before truncating, so positive values round to the nearest pixel. For example, 1.3f at
 * density 2.0 gives 2.6, then 3.1, then 3.
 */
fun Float.dpToPxRounded(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

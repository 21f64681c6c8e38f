/*
 * Draws a blurred shadow inside a view's bounds with a single Paint, configured either by
 * constructor arguments or from XML attributes through the Factory extension. The owner must call
 * updateBounds with the view's rectangle before draw, because draw only reads the rectangle and
 * the two paths that updateBounds rebuilds. The blur filter and paint are fixed when the object is
 * built, so shadowRadius and shadowColor take effect only at construction.
 */
package app.common2

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.veldato.maiduidui.common.R

/**
 * With no arguments beyond context, the shadow is red with a 2dp blur, no offset and square
 * corners.
 */
class ShadowHelper @JvmOverloads constructor(
    val context: Context,
    private var shadowRadius: Float = DensityUtils.dpToPx(context, 2f).toFloat(),
    private var shadowColor: Int = Color.RED,
    private var shadowDx: Float = 0f,
    private var shadowDy: Float = 0f,
    private var cornerRadius: Float = 0f,
) {

    companion object Factory {
        /**
         * Reads the ShadowHelper styleable from the view's attributes. Missing attributes give
         * zero offsets, zero blur and zero corner radius, which differs from the constructor's 2dp
         * blur default.
         */
        fun View.create(attr: AttributeSet): ShadowHelper? {
            val typedArray = context.obtainStyledAttributes(
                attr,
                R.styleable.ShadowHelper, 0, 0
            )
            // Offsets are read as whole pixel sizes and converted to Float below; radius and
            // corner radius keep fractional pixels.
            val dx = typedArray.getDimensionPixelSize(R.styleable.ShadowHelper_mddShadowDx, 0)
            val dy = typedArray.getDimensionPixelSize(R.styleable.ShadowHelper_mddShadowDy, 0)
            val radius = typedArray.getDimension(R.styleable.ShadowHelper_mddShadowRadius, 0f)
            val color = typedArray.getColor(R.styleable.ShadowHelper_mddShadowColor, Color.RED)
            val cornerRadius =
                typedArray.getDimension(R.styleable.ShadowHelper_mddShadowCornerRadius, 0f)
            val helper = ShadowHelper(
                context,
                shadowRadius = radius,
                shadowColor = color,
                shadowDx = dx.toFloat(),
                shadowDy = dy.toFloat(),
                cornerRadius = cornerRadius
            )
            // The typed array is recycled only after every value has been copied into the helper.
            typedArray.recycle()
            return helper
        }
    }

    private val bounds = RectF()

    private val shadowPath = Path()

    private val contentPath = Path()

    /**
     * A blur radius of zero or less gives no mask filter, so the paint fills with hard edges.
     */
    private val blurFilter =
        if (shadowRadius > 0) BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL) else null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@ShadowHelper.shadowColor
        style = Paint.Style.FILL
        maskFilter = blurFilter
    }

    /**
     * The branch depends on cornerRadius, while updateBounds chooses rounded or square shapes by
     * shadowRadius. With a corner radius and zero blur, the square even-odd path is still clipped
     * to the rounded content.
     */
    fun draw(canvas: Canvas) {
        if (cornerRadius > 0) {
            // The layer isolates the clip. Clipping to the content shape keeps only the part of
            // the even-odd ring that lies inside the view, so the shadow appears along the inner
            // edges.
            val saveCount = canvas.saveLayer(null, null)
            canvas.clipPath(contentPath)
            canvas.drawPath(shadowPath, paint)
            canvas.restoreToCount(saveCount)
        } else {
            // Without rounded corners the shadow path is ignored and the whole bounds rectangle is
            // filled with the blurred paint, limited to the layer's bounds.
            val saveCount = canvas.saveLayer(bounds, null)
            canvas.drawRect(bounds, paint)
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Rebuilds both paths from scratch on each call, so it must be called again whenever the size,
     * position or corner radius changes.
     */
    fun updateBounds(left: Float, top: Float, right: Float, bottom: Float) {
        // This is Kotlin's indexed set operator on RectF, the same as bounds.set(left, top, right,
        // bottom).
        bounds[left, top, right] = bottom
        //内容遮罩path
        contentPath.reset()
        contentPath.addRoundRect(
            left, top, right, bottom, cornerRadius, cornerRadius, Path.Direction.CW
        )
        //绘制path
        shadowPath.reset()
        // Even-odd filling makes the inner shape a hole in the outer one, so only the band between
        // the two shapes is painted.
        shadowPath.fillType = Path.FillType.EVEN_ODD
        // Example: bounds (0,0,100,50), radius 4, dx 2, dy 0 give outer (-6,-4,106,54) and inner
        // (6,4,98,46). Clipped to the content, the band is 6px on the left, 2px on the right and
        // 4px on the top and bottom. The inner left and top are clamped at 0 in canvas
        // coordinates, and the inner right and bottom never pass the bounds.
        if (shadowRadius > 0) {
            //外部矩形
            shadowPath.addRoundRect(
                left - (shadowDx + shadowRadius),
                top - (shadowDy + shadowRadius),
                right + (shadowDx + shadowRadius),
                bottom + (shadowDy + shadowRadius),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
            //内部矩形
            val l = (left + shadowRadius + shadowDx).coerceAtLeast(0f)
            val t = (top + shadowRadius + shadowDy).coerceAtLeast(0f)
            val r = (right - shadowRadius + shadowDx).coerceAtMost(right)
            val b = (bottom - shadowRadius + shadowDy).coerceAtMost(bottom)
            shadowPath.addRoundRect(
                l, t, r, b, cornerRadius, cornerRadius, Path.Direction.CW
            )
        } else {
            // Same geometry with square corners. Here shadowRadius is zero or less, so only the
            // offsets size the band.
            shadowPath.addRect(
                left - (shadowDx + shadowRadius),
                top - (shadowDy + shadowRadius),
                right + (shadowDx + shadowRadius),
                bottom + (shadowDy + shadowRadius),
                Path.Direction.CW
            )
            val l = (left + shadowRadius + shadowDx).coerceAtLeast(0f)
            val t = (top + shadowRadius + shadowDy).coerceAtLeast(0f)
            val r = (right - shadowRadius + shadowDx).coerceAtMost(right)
            val b = (bottom - shadowRadius + shadowDy).coerceAtMost(bottom)
            shadowPath.addRect(
                l,
                t,
                r,
                b,
                Path.Direction.CW
            )
        }
    }

}

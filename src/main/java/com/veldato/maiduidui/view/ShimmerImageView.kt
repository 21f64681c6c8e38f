/*
 * Draws a moving shimmer over an image. A horizontal gradient bitmap, tinted with the mask color,
 * is slid across the view by a ValueAnimator and blended onto a copy of the image through a
 * Porter-Duff transfer mode. Styled attributes build the MaskSpecs at construction, and assigning
 * maskSpecs or a layout change restarts the animation so the gradient and offsets match.
 * startAnimation needs a drawable and, before first layout, defers creating the animator. Each
 * frame MaskOffsetUpdater sets maskOffsetX and invalidates, and draw composes image and mask in an
 * offscreen bitmap that is then copied over the normal drawing.
 */
package com.veldato.maiduidui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.veldato.maiduidui.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan
import kotlin.properties.Delegates
import imageutil.MaskSpecs
import imageutil.toMode

class ShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Compositing paint for the mask; its transfer mode comes from maskSpecs on first use and is
     * replaced in resetAnimation whenever maskSpecs is assigned.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(maskSpecs.maskMode)
        }
    }

    private var animation: ValueAnimator? = null
    /**
     * True only after startAnimation found a drawable, and cleared by stopAnimation; while false,
     * draw adds no shimmer at all.
     */
    var isAnimationRunning = false
        private set

    /**
     * Pixel x of the mask's left edge, written each frame by MaskOffsetUpdater from the animator's
     * integer value.
     */
    internal var maskOffsetX = 0f
    private var maskRenderCanvas: Canvas? = null
    private var maskBitmap: Bitmap? = null
    /**
     * Offscreen target for image plus mask; the observer keeps maskRenderCanvas bound to whichever
     * bitmap is current, or null once it is cleared.
     */
    private var renderMaskBitmap: Bitmap? by Delegates.observable<Bitmap?>(null) { _, _, bitmap ->
        maskRenderCanvas = bitmap?.let { Canvas().also { canvas -> canvas.setBitmap(it) } }
    }

    /**
     * Assigning new specs restarts a running animation so the new duration, delay and mask mode
     * take effect.
     */
    var maskSpecs: MaskSpecs = MaskSpecs()
        set(value) {
            field = value
            resetAnimation()
        }

    var tilt = 60f

    private val mShaderMatrix = Matrix()

    init {
        attrs?.let { attributeSet ->
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.ShimmerImageView)
            val maskColor =
                a.getColor(R.styleable.ShimmerImageView_maskSpecs_maskColor, -0x11000001)
            val intensity = a.getFloat(R.styleable.ShimmerImageView_maskSpecs_intensity, 0F)
            val dropOff = a.getFloat(R.styleable.ShimmerImageView_maskSpecs_dropOff, 0.3F)
            val mask = toMode(a.getInt(R.styleable.ShimmerImageView_maskSpecs_maskMode, -1))
            val duration = a.getInt(R.styleable.ShimmerImageView_maskSpecs_animationDuration, 1200)
            val delay = a.getInt(R.styleable.ShimmerImageView_maskSpecs_startDelayed, 0)
            val startAnim = a.getBoolean(R.styleable.ShimmerImageView_startAnimation, false)
            a.recycle()
            // Goes through the setter, so the paint's transfer mode is set from these attribute
            // values before any drawing.
            maskSpecs = MaskSpecs(maskColor, intensity, dropOff, mask, duration.toLong(), delay.toLong())
            if (startAnim) startAnimation()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawMaskUsingBitmap(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The cached bitmaps and the animator's pixel range are all derived from the view size, so
        // a changed layout rebuilds them and resumes if the shimmer was running.
        if (changed) resetAnimation()
    }

    private fun getHeightFloat() = height.toFloat()
    private fun getWidthFloat() = width.toFloat()

    private fun drawMaskUsingBitmap(canvas: Canvas?) {
        if (!isAnimationRunning) return

        val bitmap = tryObtainRenderMaskBitmap() ?: return

        drawMaskToBitmap()

        // The composed bitmap is laid over what super.draw already painted, at the view's origin.
        canvas?.drawBitmap(bitmap, 0f, 0f, null)
    }

    private fun drawMaskToBitmap() {
        val bitmap = getMaskBitmap() ?: return
        val canvas = maskRenderCanvas ?: return

        // super.draw inside this block is the image view's own drawing, not this class's override,
        // so the image is painted into the offscreen canvas without recursing; save and restore
        // keep the clip to this frame.
        canvas.run {
            save()
            // Limits both the image copy and the mask to the band the mask covers, one view width
            // from maskOffsetX; with width 400 and offset -200 only x 0 to 200 is touched.
            clipRect(maskOffsetX, 0f, maskOffsetX + bitmap.width, bitmap.height.toFloat())

            // First, applies an image as it is
            super.draw(canvas)

            // Then, applies a mask bitmap
            drawBitmap(bitmap, maskOffsetX, 0f, paint)

            // Remove clip to prepare for next steps
            restore()
        }
    }

    /**
     * The black stops serve only as alpha; the color filter below replaces their color with the
     * mask color.
     */
    private fun getGradientColors() = intArrayOf(Color.TRANSPARENT, Color.BLACK, Color.BLACK, Color.TRANSPARENT)

    /**
     * With dropOff 0.3 and intensity 0 the stops are 0.3, 0.5, 0.5, 0.7: transparent up to 30%,
     * opaque at the middle, transparent again from 70%. max and min keep the outer stops within
     * 0..1 when dropOff is negative.
     */
    private fun getGradientPositions() = floatArrayOf(
        max(0f, maskSpecs.dropOff),
        0.5f - maskSpecs.intensity / 2,
        0.5f + maskSpecs.intensity / 2,
        min(1f, 1 - maskSpecs.dropOff)
    )

    /**
     * Builds the gradient bitmap at the current view size and caches it in the field; if
     * allocation fails it returns null, this frame gets no mask and the next call retries.
     */
    private fun getMaskBitmap(): Bitmap? {
        var maskBitmap = maskBitmap
        if (maskBitmap == null) {
            maskBitmap = createBitmap(width, height)
            if (maskBitmap != null) {
                this.maskBitmap = maskBitmap

                val renderCanvas = Canvas(maskBitmap)

                val maskPaint = Paint().apply {
                    isAntiAlias = true
                    // The gradient runs from the right edge (position 0) to the left edge
                    // (position 1), and CLAMP extends the transparent end colors beyond those
                    // points.
                    shader = LinearGradient(
                        getWidthFloat(),
                        0f,
                        0f,
                        0f,
                        getGradientColors(),
                        getGradientPositions(),
                        Shader.TileMode.CLAMP
                    )
                    // SRC_IN paints maskSpecs.maskColor while keeping the gradient's alpha.
                    colorFilter = PorterDuffColorFilter(maskSpecs.maskColor, PorterDuff.Mode.SRC_IN)
                }

                val rotateSize =
                    getWidthFloat() + tan(Math.toRadians(tilt.toDouble())).toFloat() * getHeightFloat()
                offset((-rotateSize).toFloat(), rotateSize, animation?.animatedFraction ?: 0f)

                // Fills the whole bitmap, so the mask is exactly one view wide.
                renderCanvas.drawRect(0f, 0f, getWidthFloat(), getHeightFloat(), maskPaint)
            } else {
                maskBitmap = null
            }
        }
        return maskBitmap
    }

    private fun offset(start: Float, end: Float, percent: Float): Float {
        return start + (end - start) * percent
    }

    /**
     * Saves the running flag because stopAnimation clears it; the transfer mode is refreshed in
     * between so a restarted animation draws with the current maskMode.
     */
    private fun resetAnimation() {
        val isRunning = isAnimationRunning
        stopAnimation()
        paint.xfermode = PorterDuffXfermode(maskSpecs.maskMode)
        if (isRunning) startAnimation()
    }

    fun startAnimation() {
        if (isAnimationRunning) return

        if (drawable == null) {
            isAnimationRunning = false
            return
        } else {
            isAnimationRunning = true
        }

        if (ViewCompat.isLaidOut(this)) {
            if (isAnimationRunning) {
                // The range ends at x = width, where the clipped band lies wholly right of the
                // view, and starts about two widths to the left. The middle term is the delay over
                // the duration, truncated: width 400, delay 600 and duration 1200 give 0 and a
                // range of -800 to 400 over 1800 ms.
                val valueAnimator = ValueAnimator.ofInt(
                    -(width + (maskSpecs.startDelayed.toFloat() / maskSpecs.animationDuration).toInt() + width),
                    width
                )
                valueAnimator.duration = maskSpecs.animationDuration.toLong() + maskSpecs.startDelayed
                // Decelerating makes the sweep fast at first and slow as it nears the right edge.
                valueAnimator.interpolator = DecelerateInterpolator()
                valueAnimator.addUpdateListener(MaskOffsetUpdater(this))
                valueAnimator.start()
                animation = valueAnimator
            }
        } else {
            // Before layout the width is not final, so the animator is built on the first layout
            // change instead.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so it fires once; the check skips creation if stopAnimation
                    // ran meanwhile or an animator already exists.
                    this@ShimmerImageView.removeOnLayoutChangeListener(this)

                    if (this@ShimmerImageView.isAnimationRunning && this@ShimmerImageView.animation == null) {
                        val valueAnimator =
                            ValueAnimator.ofInt(
                                -(this@ShimmerImageView.width + (this@ShimmerImageView.maskSpecs.startDelayed.toFloat() / this@ShimmerImageView.maskSpecs.animationDuration).toInt() + this@ShimmerImageView.width),
                                this@ShimmerImageView.width
                            )
                        valueAnimator.duration =
                            this@ShimmerImageView.maskSpecs.animationDuration.toLong() + this@ShimmerImageView.maskSpecs.startDelayed
                        valueAnimator.interpolator = DecelerateInterpolator()
                        valueAnimator.addUpdateListener(MaskOffsetUpdater(this@ShimmerImageView))
                        valueAnimator.start()
                        this@ShimmerImageView.animation = valueAnimator
                    }
                }
            })
        }
    }

    /**
     * Dropping both bitmaps makes the next running draw reallocate them at the current size;
     * invalidate clears the last shimmer frame from the screen.
     */
    fun stopAnimation() {
        animation?.cancel()
        animation = null
        isAnimationRunning = false
        maskOffsetX = 0f
        maskBitmap = null
        renderMaskBitmap = null
        invalidate()
    }

    private fun tryObtainRenderMaskBitmap(): Bitmap? {
        var renderBitmap = renderMaskBitmap
        if (renderBitmap == null) {
            renderBitmap = createBitmap(width, height)
            if (renderBitmap != null) {
                renderMaskBitmap = renderBitmap
            } else {
                renderBitmap = null
            }
        }
        return renderBitmap
    }

    /**
     * Catches OutOfMemoryError and returns null, so callers skip the shimmer for that frame
     * instead of crashing.
     */
    private fun createBitmap(width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        return try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap
        } catch (e: OutOfMemoryError) {
            bitmap
        }
    }

    /**
     * Runs o at once when the view is laid out, otherwise a single time on the next layout change.
     */
    private fun runAfterLaidOut(o: () -> Unit) {
        if (ViewCompat.isLaidOut(this)) {
            o()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    this@ShimmerImageView.removeOnLayoutChangeListener(this)
                    o()
                }
            })
        }
    }
}

/*
 * Shows an SVGA animation inline in text, with a placeholder until a video is available.
 * requestLoad asks the SpanLoader once, and the loader answers through setVideo, which sizes the
 * span, builds the drawable with its AnimationController and starts playback if a start is
 * pending. The loading, startPending and released flags coordinate these steps. draw and
 * getDrawable choose by showingPlaceholder and fall back to the placeholder while no drawable
 * exists.
 */
package svga.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * A text span that shows an SVGA animation inline, with a placeholder
 * drawable shown until the animation is displayed.
 */
class SvgaTextSpan(
    private val host: SvgaHost,
    private val provider: SpanLoader,
    private val width: Int,
    private val height: Int,
    private val loops: Int = 0,
) : DynamicDrawableSpan(), Drawable.Callback {

    /**
     * Sizes used for both drawables and for the span's measured size; constructor values win when
     * positive, otherwise setVideo fills them from the entity's o() size.
     */
    var drawWidth: Int = 0
    var drawHeight: Int = 0

    /**
     * Starts at zero size and without a callback; updateBounds and getDrawable give it the real
     * size.
     */
    private var placeholder: Drawable = ColorDrawable(Color.TRANSPARENT).apply {
        setBounds(0, 0, 0, 0)
    }
    private var drawable: SvgaDrawable? = null
    private var videoEntity: SVGAVideoEntity? = null
    private var controller: AnimationController? = null
    private var showingPlaceholder = true
    private var released = false
    private var loading = false
    /**
     * Records that a load was requested to play, so setVideo starts playback only if requestLoad
     * asked for it.
     */
    private var startPending = false

    init {
        if (width > 0) drawWidth = width
        if (height > 0) drawHeight = height
    }

    // ============== State queries ==============

    fun hasVideo(): Boolean = videoEntity != null

    fun isLoading(): Boolean = loading

    fun isAnimating(): Boolean = controller?.isPlaying() ?: false

    fun isShowingPlaceholder(): Boolean = showingPlaceholder

    // ============== Loading ==============

    /**
     * Request loading. Starts at once if the video is already set; otherwise
     * asks the provider, which notifies us via [setVideo] when the video is ready.
     */
    fun requestLoad() {
        if (released) return
        if (videoEntity != null) {
            startAnimation()
        } else if (loading) {
            startPending = true
        } else {
            loading = true
            startPending = true
            provider.load(this)
        }
    }

    /**
     * Called by the provider when the video entity is ready.
     */
    fun setVideo(entity: SVGAVideoEntity?, start: Boolean = true) {
        if (released) {
            loading = false
            startPending = false
            return
        }
        loading = false
        // A null entity ends loading without a video; the next requestLoad asks the provider
        // again.
        if (entity == null) {
            startPending = false
            return
        }

        videoEntity = entity
        // 若创建时未指定宽高，使用 SVGA 动画自身的尺寸（1:1）
        if (width <= 0 || height <= 0) {
            // E.g. width 0 with an o().width of 120 gives drawWidth 120; a non-positive o()
            // dimension keeps the current draw size.
            val vw = entity.o().width.toInt().takeIf { it > 0 } ?: drawWidth
            val vh = entity.o().height.toInt().takeIf { it > 0 } ?: drawHeight
            if (width <= 0) drawWidth = vw
            if (height <= 0) drawHeight = vh
        }
        updateBounds()
        buildDrawable()

        if (start && startPending) {
            startAnimation()
        }
        // Cleared even when start is false, so a video set without starting needs requestLoad or
        // startIfReady later.
        startPending = false
    }

    /**
     * Release all internal resources.
     */
    internal fun release() {
        if (released) return
        released = true
        loading = false
        startPending = false

        // The controller is stopped before the drawable is dropped so no frame update reaches a
        // discarded drawable, and the host is released last.
        controller?.reset()
        controller = null
        drawable?.let {
            it.callback = null
            it.a()
            it.releaseBuffer()
        }
        drawable = null
        videoEntity = null
        placeholder.callback = null
        host.release()
    }

    // ============== Public API ==============

    /**
     * Set a custom placeholder drawable. Pass null to use a transparent default.
     */
    fun setPlaceholder(drawable: Drawable?) {
        placeholder = (drawable ?: ColorDrawable(Color.TRANSPARENT)).apply {
            setBounds(0, 0, drawWidth, drawHeight)
            callback = this@SvgaTextSpan
        }
        if (showingPlaceholder) host.invalidate()
    }

    /**
     * Build the SvgaDrawable from the loaded video entity.
     */
    internal fun buildDrawable() {
        val ve = videoEntity ?: return
        // Without a positive size nothing is built, leaving the placeholder in use until a later
        // call.
        if (drawWidth <= 0 || drawHeight <= 0) return

        try {
            val drawable = SvgaDrawable(ve)
            drawable.callback = this
            drawable.setBounds(0, 0, drawWidth, drawHeight)
            drawable.i(false)
            this.drawable = drawable

            controller = AnimationController(host, drawable, ve, loops)
        } catch (_: Exception) {
            // Keep placeholder visible if drawable build fails
        }
    }

    // ============== Playback Controls ==============

    fun showPlaceholder() {
        // Cancelling means a later showAnimation restarts from frame 0 instead of resuming.
        controller?.cancel()
        showingPlaceholder = true
        host.invalidate()
    }

    fun showAnimation() {
        if (videoEntity == null) return
        // If no drawable was built, the flag flips but draw still falls back to the placeholder.
        showingPlaceholder = false
        controller?.start()
        host.invalidate()
    }

    fun toggleAnimation() {
        if (showingPlaceholder) showAnimation() else showPlaceholder()
    }

    fun startIfReady() {
        if (videoEntity == null) return
        startAnimation()
    }

    fun pauseAnimation() { controller?.pause() }

    fun resumeAnimation() { controller?.resume() }

    fun stopAnimation() { controller?.cancel() }

    fun seekToFrame(frame: Int, andPlay: Boolean = false) {
        controller?.seekToFrame(frame, andPlay)
    }

    fun seekToPercent(percentage: Double, andPlay: Boolean = false) {
        controller?.seekToPercent(percentage, andPlay)
    }

    // ============== Internal ==============

    private fun startAnimation() {
        // Builds lazily in case setVideo could not, e.g. because the draw size was not yet
        // positive.
        if (drawable == null) buildDrawable()
        if (drawable == null) return
        showingPlaceholder = false
        controller?.start()
    }

    private fun updateBounds() {
        placeholder.setBounds(0, 0, drawWidth, drawHeight)
        drawable?.setBounds(0, 0, drawWidth, drawHeight)
    }

    // ============== DynamicDrawableSpan ==============

    override fun getDrawable(): Drawable {
        val active = if (showingPlaceholder) placeholder else drawable ?: placeholder
        // Bounds are reset on each call so the span's measured width and height follow drawWidth
        // and drawHeight.
        active.setBounds(0, 0, drawWidth, drawHeight)
        return active
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val active = if (showingPlaceholder) placeholder else drawable ?: placeholder
        val b = active.bounds
        val fm = paint.getFontMetricsInt()
        val th = fm.descent - fm.ascent
        val ih = b.height()
        // Centres the drawable on the text's ascent-to-descent box: with ascent -20, descent 5 and
        // a 15-high drawable, dy = y + 5 - 15 - 5 = y - 15, spanning y - 15 to y around the box
        // centre y - 7.5.
        val dy = y + fm.descent - ih - (th - ih) / 2

        canvas.save()
        canvas.translate(x, dy.toFloat())
        active.draw(canvas)
        canvas.restore()
    }

    // ============== Drawable.Callback ==============

    override fun invalidateDrawable(who: Drawable) {
        if (released) return
        host.invalidate()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, whenMillis: Long) {
        if (released) return
        // Converts the absolute uptime into a delay, e.g. 16 ms ahead of now gives 16.
        host.postDelayed(what, whenMillis - android.os.SystemClock.uptimeMillis())
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        host.removeCallback(what)
    }
}

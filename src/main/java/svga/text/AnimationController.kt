/*
 * Turns an SVGA video into timed frame updates: start() builds a linear ValueAnimator over frame
 * indices, each update passes the index to the drawable through j() and asks the host to redraw,
 * and the animator callbacks keep the running and paused flags in step. Cancel and reset discard
 * the animator after removing its listeners.
 */
package svga.text

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Drives SVGA animation frame updates via ValueAnimator.
 */
@Suppress("UNUSED")
internal class AnimationController(
    private val host: SvgaHost,
    private val drawable: SvgaDrawable,
    private val videoEntity: SVGAVideoEntity,
    private val loops: Int = 0,
) : ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    companion object {
        private const val TAG = "SVGAAnimationController"
        private const val DEFAULT_FPS = 20
    }

    private var animator: ValueAnimator? = null
    private var running = false
    private var paused = false

    // ============== Public API ==============

    fun start() {
        // Only an unpaused running animation is left alone; a paused one is cancelled and
        // restarted from frame 0 rather than resumed.
        if (running && !paused) return
        cancel()

        val fps = if (videoEntity.d() > 0) videoEntity.d() else DEFAULT_FPS
        val totalFrame = videoEntity.f()
        if (totalFrame <= 0) return

        // E.g. 40 frames from f() with fps 20 give 40*1000/20 = 2000 ms per play; with no frames
        // start returned above before any animator exists.
        val duration = totalFrame * 1000L / fps

        animator = ValueAnimator.ofInt(0, totalFrame - 1).apply {
            this.duration = duration
            // repeatCount: -1 = infinite, >0 = specific count
            // loops<=0 (default) means infinite, loops=N means N total plays
            repeatCount = if (loops <= 0) ValueAnimator.INFINITE else loops - 1
            interpolator = LinearInterpolator()
            addUpdateListener(this@AnimationController)
            addListener(this@AnimationController)
            start()
        }

        running = true
        paused = false
        drawable.i(false)
    }

    fun pause() {
        if (running && !paused) {
            animator?.pause()
            paused = true
        }
    }

    fun resume() {
        if (running && paused) {
            animator?.resume()
            paused = false
        }
    }

    fun cancel() {
        stopAnimator()
        running = false
        paused = false
    }

    fun isPlaying(): Boolean = running && !paused

    fun seekToFrame(frame: Int, andPlay: Boolean = false) {
        // Indices outside 0 until f() are ignored, which also covers an entity with no frames.
        if (frame < 0 || frame >= videoEntity.f()) return
        drawable.j(frame)
        host.invalidate()

        if (andPlay) {
            animator?.let { anim ->
                val duration = anim.duration
                val total = videoEntity.f()
                // Maps the frame onto the animator's timeline in proportion, e.g. frame 10 of 40
                // with 2000 ms gives 500 ms; with no animator only the drawn frame changes.
                val time = (frame.toFloat() / total * duration).toLong()
                anim.currentPlayTime = time
            }
        }
    }

    fun seekToPercent(percentage: Double, andPlay: Boolean = false) {
        val p = percentage.coerceIn(0.0, 1.0)
        val total = videoEntity.f()
        // E.g. 0.5 of 40 frames gives 20 and 1.0 gives 40, capped to 39; with zero frames the cap
        // is -1, which seekToFrame rejects.
        val frame = (total * p).toInt().coerceAtMost(total - 1)
        seekToFrame(frame, andPlay)
    }

    fun reset() {
        stopAnimator()
        running = false
        paused = false
    }

    // ============== Animation callbacks ==============

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val frame = animation?.animatedValue as? Int ?: return
        drawable.j(frame)
        host.invalidate()
    }

    override fun onAnimationStart(animation: Animator?) {
        running = true
        paused = false
    }

    override fun onAnimationEnd(animation: Animator?) {
        running = false
        paused = false
    }

    override fun onAnimationCancel(animation: Animator?) {
        running = false
        paused = false
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // Loop handled by ValueAnimator internally
    }

    // ============== Internal ==============

    private fun stopAnimator() {
        // Listeners are removed before cancel() so onAnimationCancel and onAnimationEnd do not
        // fire for the discarded animator; callers reset running and paused themselves.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }
}

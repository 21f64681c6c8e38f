package svga.text

/**
 * Bridge between SvgaTextSpan and its host view.
 *
 * Passed into [SvgaTextSpan] at construction time.
 */
interface SvgaHost {
    fun invalidate()
    fun requestLayout()
    fun post(runnable: Runnable)
    fun postDelayed(runnable: Runnable, delayMillis: Long)
    fun removeCallback(runnable: Runnable)
    /**
     * Called only by SvgaTextSpan.release, after the span's own teardown.
     */
    fun release()
}

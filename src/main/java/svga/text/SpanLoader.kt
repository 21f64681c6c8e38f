package svga.text

/**
 * Deferred loading adapter for SvgaTextSpan.
 *
 * The span calls [load] when it requests loading, and the provider
 * notifies the span via [SvgaTextSpan.setVideo] when the video is ready.
 */
fun interface SpanLoader {
    /**
     * Called only when no load is pending; passing null to setVideo signals failure.
     */
    fun load(span: SvgaTextSpan)
}

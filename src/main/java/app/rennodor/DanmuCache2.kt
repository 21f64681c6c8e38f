package app.rennodor

/**
 * Player events that a PCDN task is told about: clicks, closes, skips and errors at a position,
 * a stop, and the played duration.
 */
interface DanmuCache2 {
    fun onClick(position: Int)

    fun onClose(position: Int)

    fun onSkip(position: Int)

    fun onError(position: Int)

    fun stop()

    fun onProgress(duration: Long)
}

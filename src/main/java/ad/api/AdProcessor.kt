package ad.api

/**
 * Loads the ads of one placement: loadAd starts a request and returns its request id, and the
 * listener given to addListener hears its events.
 */
interface AdProcessor {
    fun loadAd(): String

    fun release()

    fun addListener(listener: SplashListener)
}

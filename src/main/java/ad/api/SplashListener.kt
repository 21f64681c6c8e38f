package ad.api

/**
 * Events of one splash ad request, in the order a provider reports them: loaded, prepared (then
 * isAdReady decides whether it is shown), shown, clicked, skipped and dismissed; or failed.
 */
interface SplashListener {
    fun onAdLoaded(ad: AdInfo)

    fun onAdPrepared(ad: AdInfo)

    fun isAdReady(ad: AdInfo): Boolean

    fun onAdFailed(result: RequestResult, ad: AdInfo?)

    fun onShowFailed(result: RequestResult)

    fun onAdShow(ad: AdInfo?)

    fun onAdClick(ad: AdInfo?)

    fun onAdSkipped(ad: AdInfo?)

    fun onAdDismissed(ad: AdInfo?)
}

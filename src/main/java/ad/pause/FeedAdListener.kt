/*
 * Receives the result of a feed ad load and turns it into one outcome for the optional proxy
 * listener. Every callback first clears the processor's loading flag. Failures set the processor's
 * ad-ready flag to true and report through onAdError with a code: -113 for an empty list, -114 for
 * an ad that is not ready, -112 for a firm id already in the processor's cache, or the SDK error
 * code. On success the ad is cached in AdCachePool under adPid, its cover image is loaded, the
 * ready flag is set to false, and onAdExpose is called.
 */
package ad.pause

import ad.cache.AdCachePool
import ad.model.AdFirmInfo
import ad.model.AdRequestInfo
import ad.ubix.UbixAdUtil
import ads2.InfoFlowAdListener
import com.ubimax.api.bean.AdnReadyStatus
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTFeedAd
import com.ubimax.api.bean.UMTFeedAdListener
import infoflow2.InfoFlowAdCacheEntry

/**
 * 信息流广告加载监听
 */
class FeedAdListener(private val adProcessor: PauseAdProcessor,
                     var proxy: InfoFlowAdListener?) : UMTFeedAdListener() {

    companion object {
        const val TAG = "UbixPauseAdPlatform"
    }

    /**
     * Only the first ad of the list is used, and a null or empty list counts as no ad.
     */
    override fun onAdLoaded(t: MutableList<UMTFeedAd>?) {
        val nativeAdBean: UMTFeedAd?
        if (t.isNullOrEmpty()) {
            nativeAdBean = null
        } else {
            nativeAdBean = t[0]
        }
        adProcessor.setLoading(false)
        if (nativeAdBean == null) {
            val adFirmInfo = UbixAdUtil.createEmptyAdInfo(adProcessor.adPid)
            val adRequestInfo = AdRequestInfo(0, adFirmInfo, adProcessor.requestId)
            adProcessor.setAdReady(true)
            proxy?.onAdError("-1_nativeAdBean is null", "-113", adRequestInfo)
            return
        }
        // If the ad network reports the ad as not ready, it is rejected before any firm info is
        // built from it.
        if (nativeAdBean.isValid == AdnReadyStatus.ADN_NOT_READY) {
            val adFirmInfo = UbixAdUtil.createEmptyAdInfo(adProcessor.adPid)
            val adRequestInfo = AdRequestInfo(0, adFirmInfo, adProcessor.requestId)
            adProcessor.setAdReady(true)
            proxy?.onAdError("nativeAd is not valid", "-114", adRequestInfo)
            return
        }
        val firmId = UbixAdUtil.getFirmId(nativeAdBean.adnInfo)
        // A firm id found in the processor's cache is rejected with code -112, and this ad is
        // neither stored nor shown.
        if (adProcessor.cache.contains(firmId)) {
            val adFirmInfo = UbixAdUtil.buildAdInfo(adProcessor.adPid, nativeAdBean.adnInfo)
            val adRequestInfo = AdRequestInfo(0, adFirmInfo, adProcessor.requestId)
            adProcessor.setAdReady(true)
            proxy?.onAdError("不支持该广告平台", "-112", adRequestInfo)
            return
        }
        //广告加载成功
        val adFirmInfo = UbixAdUtil.buildAdInfo(adProcessor.adPid, nativeAdBean.adnInfo)
        val adRequestInfo = AdRequestInfo(0, adFirmInfo, adProcessor.requestId)
        val data = InfoFlowAdCacheEntry(nativeAdBean, adProcessor.adWidth, adProcessor.adHeight)
        data.thirdAdInfo = adRequestInfo
        // The ad must be stored before the cover image loads and before the proxy hears of it, so
        // that later lookups by adPid find it.
        AdCachePool.putAd(adProcessor.adPid, data)
        adProcessor.loadCoverImage(nativeAdBean)
        adProcessor.setAdReady(false)
        proxy?.onAdExpose(adRequestInfo)

    }

    /**
     * SDK load failures come here; the firm info is left empty because no ad was returned.
     */
    override fun onError(p0: UMTErrorInfo?) {
        adProcessor.setLoading(false)
        adProcessor.setAdReady(true)
        // A null error becomes the text " error is null", and the code text then reads "null".
        val message = p0?.toString() ?: " error is null"
        adProcessor.setPlacement(message)
        proxy?.onAdError(message,
            "${p0?.code}",
            AdRequestInfo(0, AdFirmInfo.empty, adProcessor.requestId))
    }

}

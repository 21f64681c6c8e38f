/*
 * Adapts the Ubix SDK's splash callbacks to a SplashListener, tagging every result with requestId
 * and placementId. On load it checks the ad network against a blacklist, stores the ad on the
 * processor, and shows it in the container only if the listener says it is ready. The dismiss,
 * click and show callbacks forward adProcessor.splashAd rather than their own argument, so they
 * rely on onAdLoaded having stored it first. Errors turn the per-network error lists into
 * comma-joined codes and messages.
 */
package com.veldato.maiduidui.core.modules.ubix_business_ad.ubix.splash

import ad.AdBlacklistFilter
import ad.splash2.AdRequestResult
import ad.splash2.SplashAdInfo
import ad.splash2.SplashAdProcessor
import ad.ubix.UbixAdUtil
import android.annotation.SuppressLint
import android.view.ViewGroup
import com.ubimax.api.bean.UMTErrorInfo
import com.ubimax.api.bean.UMTSplashAd
import com.ubimax.api.bean.UMTSplashAdListener
import ad.api.SplashListener

@SuppressLint("LongLogTag")
class AdListenerProxy(
    private val adProcessor: SplashAdProcessor,
    val container: ViewGroup,
    val placementId: String,
    var listener: SplashListener?
) : UMTSplashAdListener() {
    /**
     * Built once, at construction, from the processor's ext config; a null config passes a null
     * list to the filter.
     */
    private val filter = AdBlacklistFilter(adProcessor.processorExtConfig?.disableRequestSourceList)
    /**
     * Read only when a callback fires, so a value set before the SDK calls back is the one
     * reported; otherwise results carry "-1".
     */
    var requestId = "-1"
    override fun onAdDismiss(ad: UMTSplashAd?) {
        // Dismiss type 2 is reported as a skip before the dismissal
        if (ad?.dismissType == 2) {
            listener?.onAdSkipped(adProcessor.splashAd)
        }
        listener?.onAdDismissed(adProcessor.splashAd)
    }

    override fun onAdLoaded(ad: UMTSplashAd?) {
        // A null ad or null adnInfo gives an empty firm id, which is still passed to the filter.
        val firmId = ad?.adnInfo?.let { UbixAdUtil.getFirmId(it) } ?: ""
        // A blocked ad is reported as failed but never stored on the processor, so later forwarded
        // events would carry whatever splashAd was stored before.
        if (filter.isBlocked(firmId)) {
            listener?.onAdFailed(
                AdRequestResult(
                    requestId, "-112", "\u4e0d\u652f\u6301\u8be5\u5e7f\u544a\u5e73\u53f0", "-112",
                    "\u4e0d\u652f\u6301\u8be5\u5e7f\u544a\u5e73\u53f0",
                    placementId
                ), SplashAdInfo(requestId, placementId, ad)
            )
            return
        }
        val splashAdInfo = SplashAdInfo(requestId, placementId, ad)
        // Stored before the listener is notified so that callbacks reading the processor already
        // see this ad.
        adProcessor.splashAd = splashAdInfo
        listener?.onAdLoaded(splashAdInfo)
        listener?.onAdPrepared(splashAdInfo)
        // A null listener compares as not ready, so the ad is not shown and the failure call below
        // does nothing.
        if (listener?.isAdReady(splashAdInfo) == true) {
            ad?.show(container)
        } else {
            listener?.onAdFailed(
                AdRequestResult(
                    requestId,
                    "-9982",
                    "ubix splash ad is isn't ready",
                    "-9982",
                    "",
                    placementId
                ), null
            )
        }
    }

    override fun onError(info: UMTErrorInfo?) {
        if (info == null) {
            listener?.onAdFailed(
                AdRequestResult(
                    requestId,
                    "-9980",
                    "ubix splash ad has error !!!",
                    "-9980",
                    "",
                    placementId
                ), null
            )
        } else {
            // For example, errors with codes "A1" and "B2" give "A1, B2"; a null list gives an
            // empty string.
            val platFormCodes = info.adnErrorList?.joinToString(", ") { it.code } ?: ""
            val platFormMsgs = info.adnErrorList?.joinToString(", ") { it.msg } ?: ""
            listener?.onAdFailed(
                AdRequestResult(
                    requestId,
                    info.code,
                    info.msg,
                    platFormCodes,
                    platFormMsgs,
                    placementId
                ), null
            )
        }
    }

    /**
     * Same mapping as onError, but reported through onShowFailed, which takes no ad info.
     */
    override fun onShowError(info: UMTErrorInfo?) {
        if (info == null) {
            listener?.onShowFailed(
                AdRequestResult(
                    requestId,
                    "-9981",
                    "ubix splash ad has error on showing !!!",
                    "-9981",
                    "",
                    placementId
                )
            )
        } else {
            val platFormCodes = info.adnErrorList?.joinToString(", ") { it.code } ?: ""
            val platFormMsgs = info.adnErrorList?.joinToString(", ") { it.msg } ?: ""
            listener?.onShowFailed(
                AdRequestResult(
                    requestId,
                    info.code,
                    info.msg,
                    platFormCodes,
                    platFormMsgs,
                    placementId
                )
            )
        }
    }

    override fun onAdClick(ad: UMTSplashAd?) {
        listener?.onAdClick(adProcessor.splashAd)
    }

    override fun onAdShow(ad: UMTSplashAd?) {
        listener?.onAdShow(adProcessor.splashAd)
    }

    companion object {
        const val TAG = "UbixSplashAdListenerProxy"
    }
}

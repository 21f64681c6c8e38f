/*
 * Wraps a cached native ad from the SDK together with the network and size it was requested for.
 * checkAdSize compares a wanted size against the requested one, and isAdValid reports whether the
 * SDK ad is still ready. wrapBaseInfoFlowAdData inflates a layout and copies the ad's text, media,
 * size and download details into a ToBidInfoFlowAd for rendering. The wrapped ad holds the same
 * adObj and adBean, so destroy here or onAdDestroy there releases the SDK objects for both.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

import android.content.Context
import android.view.LayoutInflater
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdDownloadAppInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseCacheInfoFlowAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData
import com.veldato.maiduidui.core.modules.tobid_business_ad.R
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.velrilio.sdk.natives.WMNativeAd
import com.velrilio.sdk.natives.WMNativeAdData

data class ToBidCacheInfoFlowAd(
    val adObj: WMNativeAd?,
    val adBean: WMNativeAdData,
    val tobidNetworkId: Int,
    val tobidNetworkPlacementId: String,
    val requestAdWidth: Int,
    val requestAdHeight: Int
) : BaseCacheInfoFlowAd() {

    /**
     * Leaves both requested dimensions at 0, which checkAdSize treats as matching any size.
     */
    constructor(
        adObj: WMNativeAd?,
        adBean: WMNativeAdData,
        tobidNetworkId: Int,
        tobidNetworkPlacementId: String
    ) : this(adObj, adBean, tobidNetworkId, tobidNetworkPlacementId, 0, 0)

    fun checkAdSize(width: Int, height: Int): Boolean {
        // Zero means no constraint on that dimension, so with both zero any size passes.
        if (requestAdWidth == 0 && requestAdHeight == 0) {
            return true
        }
        // Only nonzero dimensions must match exactly, e.g. a request of 0x300 accepts 720x300 but
        // rejects 720x250.
        return when {
            requestAdWidth == 0 -> requestAdHeight == height
            requestAdHeight == 0 -> requestAdWidth == width
            else -> requestAdWidth == width && requestAdHeight == height
        }
    }

    override fun destroy() {
        adObj?.destroy()
        adBean.destroy()
    }

    override fun wrapBaseInfoFlowAdData(context: Context): BaseInfoFlowAdData {
        val inflater = LayoutInflater.from(context)
        // Inflated with a null root, so the view is not attached to any parent here.
        val adView = inflater.inflate(R.layout.tobid_info_flow_ad_layout, null)
        // Set from adBean inside apply, then reused for the download info check below so both see
        // the same value.
        var isNativeExpress = false
        val infoFlowAdData: BaseInfoFlowAdData = ToBidInfoFlowAd(
            adObj, adBean, tobidNetworkId = tobidNetworkId,
            tobidNetworkPlacementId = tobidNetworkPlacementId
        ).apply {
            isNativeExpress = adBean.isExpressAd
            // The labelled this refers to the cache wrapper, copying its ids onto the new ad
            // rather than assigning the field to itself.
            requestId = this@ToBidCacheInfoFlowAd.requestId
            pageId = this@ToBidCacheInfoFlowAd.pageId
            descriptionText = adBean.desc ?: ""
            title = adBean.title ?: ""
            // Only pattern type 4 counts as video, and any other type gets a duration of 0.
            isVideo = adBean.adPatternType == 4
            // Duration is reported in milliseconds; -1 is passed through unchanged
            videoDuration = if (isVideo) adBean.videoDuration.let { if (it != -1L) it / 1000 else it } else 0L
            requestWidth = requestAdWidth
            requestHeight = requestAdHeight
            this.isNativeExpress = isNativeExpress
            // Takes the first image URL, or an empty string when the list is null or empty.
            adImageUrl = adBean.imageList?.map { it.imageUrl }?.getOrNull(0) ?: ""
            adSourceInfo = ToBidAdUtil.getAdSourceInfo(tobidNetworkId)
            thirdAdInfo = this@ToBidCacheInfoFlowAd.thirdAdInfo
            this.adView = adView
            adDownloadAppInfo =
                if (adBean.interactionType == 1 && adBean.appInfo != null && !isNativeExpress) {
                    AdDownloadAppInfo(
                        adBean.appInfo?.appName, adBean.appInfo?.appVersion,
                        adBean.appInfo?.appPackageSize, adBean.appInfo?.developerName,
                        adBean.appInfo?.privacyUrl, adBean.appInfo?.permissionInfoUrl,
                        adBean.appInfo?.functionDescUrl
                    )
                } else {
                    null
                }
        }
        return infoFlowAdData
    }

    /**
     * Validity comes entirely from the SDK's ready flag on adBean.
     */
    override fun isAdValid(): Boolean = adBean.isReady

}

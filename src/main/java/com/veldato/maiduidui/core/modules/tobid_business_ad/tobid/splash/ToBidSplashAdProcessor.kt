/*
 * Builds and loads a splash ad through the WMSplashAd SDK into a supplied container, which is
 * sized to the computed splash dimensions at construction. Construction sizes the container.
 * loadAd then creates a fresh request and ad object, and every load reports to one shared listener
 * proxy. release clears the container, detaches it from its parent and destroys the most recently
 * loaded ad.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.splash

import android.app.Activity
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ProcessorExtConfig
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdListener
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.SplashAdProcessor
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.TobidAdFilter
import com.velrilio.sdk.splash.WMSplashAd
import com.velrilio.sdk.splash.WMSplashAdRequest
import java.util.HashMap

class ToBidSplashAdProcessor(
    val activity: Activity,
    val processorExtConfig: ProcessorExtConfig?,
    private val container: ViewGroup,
    val placementId: String,
    private val fetchDelay: Int = 5000
) : SplashAdProcessor {

    /**
     * Each call creates a new request id and a new ad object. The id is given to the shared proxy
     * before loading, so this load's callbacks carry it, and it is then returned to the caller.
     */
    override fun loadAd(): String {
        val adRequestId = AdUtil.getRequestLogId()
        listenerProxy.requestLogId = adRequestId
        val customParamsMap = HashMap<String, Any>()

        // The init block has already replaced the -1 defaults with the computed splash size by the
        // time this runs.
        customParamsMap["ad_key_width"] = adWidth
        customParamsMap["ad_key_height"] = adHeight

        val adRequest = WMSplashAdRequest(placementId, ToBidAdUtil.getUserId(), customParamsMap)
        adRequest.setDisableAutoHideAd(true)

        // 创建开屏广告实体类
        val splashAd = WMSplashAd(activity, adRequest)

        splashAd.splashAdListener = listenerProxy
        lastLoadedAd = AdInfoWrapper(adRequestId, placementId, splashAd)

        //设置某一数据请求源不动态获取数据
        val disableRequestSourceList =
            processorExtConfig?.disableRequestSourceList ?: emptyList<String>()
        // When there is no config, the list is empty, so no request source is disabled.
        splashAd.setFilter(TobidAdFilter.build(disableRequestSourceList))

        splashAd.loadAdOnly()
        return adRequestId
    }

    override fun release() {
        // 如容器中有广告视图，移除
        if (container.childCount > 0) {
            container.removeAllViews()
        }

        // 如果容器被重新添加到容器中，移除
        if (container.parent != null) {
            (container.parent as ViewGroup).removeView(container)
        }

        // Only the ad recorded by the latest loadAd is destroyed. If loadAd was never called, this
        // step does nothing.
        lastLoadedAd?.internal?.destroy()
    }

    override fun configAdListener(listener: SplashAdListener) {
        listenerProxy.setProxy(listener)
    }

    /*
        内部字段
    */

    private val listenerProxy: AdListenerProxy = AdListenerProxy(this, container, placementId, null)
    private var adWidth = -1
    private var adHeight = -1
    var lastLoadedAd: AdInfoWrapper? = null

    companion object {
        const val TAG = "ToBidSplashAdProcessor"
    }

    /**
     * This block runs after the field initializers above it, so adWidth and adHeight start at -1
     * and are then overwritten. A container without layout params is left unsized.
     */
    init {
        //获取开屏广告的宽高
        val wh = DensityUtil.getSplashAdSize(activity.applicationContext)
        adWidth = wh[0]
        adHeight = wh[1]

        //设置广告容器的宽高
        val layoutParams = container.layoutParams
        layoutParams?.width = adWidth
        layoutParams?.height = adHeight
    }
}

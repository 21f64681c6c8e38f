/*
 * Loads one splash ad for a placement through the UMT SDK and later tears its views down.
 * Construction sizes the container to the panel size. loadAd converts that size to dp and passes
 * it to the SDK with the placement and timeout. SDK callbacks go to an AdListenerProxy, which also
 * holds the request id from each loadAd call. addListener hands the caller's listener to that
 * proxy. release clears the container and its parent, then destroys whatever ad splashAd holds.
 */
package ad.splash2

import ad.model.ProcessorExtConfig
import ad.sdk.AdDeviceHelper
import app.display.DisplayUtil
import app.display.DisplayUtils
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.veldato.maiduidui.core.modules.ubix_business_ad.ubix.splash.AdListenerProxy
import com.ubimax.UMTSDK
import com.ubimax.api.UMTAdConfig
import ad.api.AdProcessor
import ad.api.SplashListener

class SplashAdProcessor(
    val activity: Activity,
    val processorExtConfig: ProcessorExtConfig?,
    private val container: ViewGroup,
    val placementId: String,
    private val fetchDelay: Int = 5000
) : AdProcessor {

    companion object {
        const val TAG = "UbixSplashAdProcessor"
    }

    var splashAd: SplashAdInfo? = null

    /**
     * The proxy is built once per processor, so every loadAd on this instance reuses it and
     * overwrites its requestId.
     */
    private val listenerProxy = AdListenerProxy(this, container, placementId,  null)

    /**
     * Both stay -1 until init fills them with the panel size in pixels.
     */
    private var width: Int = -1
    private var height: Int = -1

    init {
        val context: Context = activity.applicationContext
        val wh = DisplayUtils.getPanelSize(context)
        this.width = wh[0]
        this.height = wh[1]
        // If the container already has layout params, they are resized to the full panel; a
        // container without params keeps its size.
        val params = container.layoutParams
        if (params != null) {
            params.width = width
            params.height = height
        }
    }

    override fun loadAd(): String {
        val requestId = AdDeviceHelper.buildDeviceTag()
        this.listenerProxy.requestId = requestId
        // The SDK config receives dp values, converted from the pixel panel size.
        val converterWidth = DisplayUtil.pxToDp(activity,width)
        val converterHeight = DisplayUtil.pxToDp(activity,height)
        val builder = UMTAdConfig.Builder()
            .setSlotId(placementId)
            .setWidth(converterWidth)
            .setHeight(converterHeight)
        builder.timeOut = fetchDelay
        val config: UMTAdConfig = builder.build()
        val adLoader = UMTSDK.createAdLoader()
        adLoader.loadSplashAd(activity, config, listenerProxy)
        return requestId
    }

    override fun release() {
        if (this.container.childCount > 0) {
            this.container.removeAllViews()
        }
        if (this.container.parent != null) {
            // The cast fails if the parent is not a ViewGroup; removeAllViews on the parent also
            // detaches the container and any siblings.
            val parent = this.container.parent as ViewGroup
            parent.removeAllViews()
        }
        splashAd?.internal?.destroy()
    }

    override fun addListener(listener: SplashListener) {
        listenerProxy.listener = listener
    }
}

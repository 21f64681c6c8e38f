/*
 * Turns Sensors Data deep links into in-app route navigation. config registers handleDeepLink as
 * the SDK's deep-link completion. That completion logs the channel details and stores a route
 * built from the link parameters in the companion's pendingRouteUrl. Navigation waits until start
 * sets ready; start then opens any pending route, or otherwise asks the SDK for a deferred deep
 * link, which arrives through the same completion. Because pendingRouteUrl, ready and lastWakeTime
 * live in the companion object, every instance shares them.
 */
package quicklogin

import android.net.Uri
import app.common2.DebugLog
import app.core.ActivityStack
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.advert.utils.ChannelUtils
import com.sensorsdata.analytics.android.sdk.deeplink.SADeepLinkObject
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.log.LogFormatter
import org.json.JSONException
import org.json.JSONObject
import app.navigation.MddRouter

/**
 * SLink原生Scheme
 */
class SLinkHandler : SchemeHandler {
    override fun config() {
        // Registering here before start matters, because the deferred request made in start
        // reports its result through this completion.
        SensorsDataAPI.sharedInstance().setDeepLinkCompletion { linkObject ->
            handleDeepLink(linkObject)
        }
    }

    override fun start() {
        ready = true
        if (pendingRouteUrl.isNotEmpty()) {
            navigatePending()
        } else {
            // 请求一次灵动信息
            SensorsDataAPI.sharedInstance().requestDeferredDeepLink(null)
        }
    }

    /**
     * Opens the pending route on the top activity's UI thread, then clears it.
     */
    fun navigatePending() {
        if (pendingRouteUrl.isNotEmpty()) {
            val activity = ActivityStack.getInstance().getTopActivity(true)
            // The route is copied before the field is cleared, because the UI-thread lambda runs
            // later and would otherwise read an empty string.
            val routeUrl = pendingRouteUrl
            activity?.runOnUiThread {
                openPendingRoute(routeUrl)
            }
            // The timestamp is set and the route cleared even when there is no top activity, in
            // which case the route is never opened.
            lastWakeTime = System.currentTimeMillis()
            pendingRouteUrl = ""
        }
    }

    private fun openPendingRoute(routeUrl: String) {
        MddRouter.getInstance().createRequest(routeUrl).navigate()
    }

    /**
     * Sends one open_app_enter action log. It carries the route's log info, the raw link params, a
     * first-run flag, and every UTM and custom channel value that was found.
     */
    private fun reportSLinkLog(linkObject: SADeepLinkObject, routeUrl: String) {
        // 渠道设置参数
        var channelCampaign = ""
        var channelSource = ""
        var channelMedium = ""
        var channelTerm = ""
        var channelContent = ""

        // UTM values come from the link's channels JSON. Keys that are absent stay empty, and
        // channels that fail to parse leave all five values empty.
        if (linkObject.channels != null && linkObject.channels.isNotEmpty()) {
            try {
                val chanJson = JSONObject(linkObject.channels)
                if (chanJson.has("channel_utm_campaign")) {
                    channelCampaign = chanJson.getString("channel_utm_campaign")
                }

                if (chanJson.has("channel_utm_source")) {
                    channelSource = chanJson.getString("channel_utm_source")
                }

                if (chanJson.has("channel_utm_medium")) {
                    channelMedium = chanJson.getString("channel_utm_medium")
                }

                if (chanJson.has("channel_utm_term")) {
                    channelTerm = chanJson.getString("channel_utm_term")
                }

                if (chanJson.has("channel_utm_content")) {
                    channelContent = chanJson.getString("channel_utm_content")
                }
            } catch (e: JSONException) {
                //ignore
            }
        }

        // 自定义设置参数
        var cusChannelAdCam = ""
        var cusChannelAdSource = ""
        var cusChannelAdMedi = ""
        var cusChannelAdTerm = ""
        var cusChannelAdCont = ""

        // Sensors 6.6.1 hands the link's channel_params (utm and the registered source-channel keys)
        // to ChannelUtils rather than to the deep link object.
        val cusParams = ChannelUtils.getUtmProperties()
        // A null property object leaves all five custom values empty.
        if (cusParams != null) {
            if (cusParams.has("custom_channel_ad_campaign")) {
                cusChannelAdCam = cusParams.getString("custom_channel_ad_campaign")
            }

            if (cusParams.has("custom_channel_ad_source")) {
                cusChannelAdSource = cusParams.getString("custom_channel_ad_source")
            }

            if (cusParams.has("custom_channel_ad_medium")) {
                cusChannelAdMedi = cusParams.getString("custom_channel_ad_medium")
            }
            if (cusParams.has("custom_channel_ad_term")) {
                cusChannelAdTerm = cusParams.getString("custom_channel_ad_term")
            }
            if (cusParams.has("custom_channel_ad_content")) {
                cusChannelAdCont = cusParams.getString("custom_channel_ad_content")
            }
        }

        // An empty routeUrl, as passed for links without params, still produces a log entry.
        val mRouteLogInfo = MddRouter.buildLogInfo(routeUrl, "-1", "-1")
        // The fourth field is 1 on the app's first run and 0 otherwise.
        val param = LogFormatter.joinObjects5(
            mRouteLogInfo.routeId, mRouteLogInfo.logValue, linkObject.params,
            if (MddApplication.isFirstRunApp) 1 else 0, 1
        )
        // The third argument of each put is whether that value is non-empty.
        com.veldato.maiduidui.log.LogManager.addDefaultActionLog2(
            MddApplication.app,
            "-1",
            "open_app_enter",
            param,
            "-1",
            LogFormatter.newLogJsonBuilder().put("channel_utm_source", channelSource, channelSource.isNotEmpty())
                .put(
                    "channel_utm_campaign",
                    channelCampaign,
                    channelCampaign.isNotEmpty()
                )
                .put(
                    "channel_utm_content",
                    channelContent,
                    channelContent.isNotEmpty()
                )
                .put("channel_utm_term", channelTerm, channelTerm.isNotEmpty())
                .put("channel_utm_medium", channelMedium, channelMedium.isNotEmpty())
                .put(
                    "custom_channel_ad_campaign",
                    cusChannelAdCam,
                    cusChannelAdCam.isNotEmpty()
                )
                .put(
                    "custom_channel_ad_source",
                    cusChannelAdSource,
                    cusChannelAdSource.isNotEmpty()
                )
                .put(
                    "custom_channel_ad_medium",
                    cusChannelAdMedi,
                    cusChannelAdMedi.isNotEmpty()
                )
                .put("custom_channel_ad_term", cusChannelAdTerm, cusChannelAdTerm.isNotEmpty())
                .put(
                    "custom_channel_ad_content",
                    cusChannelAdCont,
                    cusChannelAdCont.isNotEmpty()
                ).toString()
        )
    }

    /**
     * Returns false for a null link, and also for empty params, though it still logs the latter
     * with an empty route. Otherwise the params are appended to the fixed scheme prefix, so params
     * a/b become that prefix followed by a/b. The route is then logged, stored as pending, and
     * opened at once only if start has already run.
     */
    private fun handleDeepLink(linkObject: SADeepLinkObject?): Boolean {
        if (linkObject == null) return false
        val params = linkObject.params
        if (params == null || params.isEmpty()) {
            DebugLog.printDebug(TAG, "DeepLink params is empty")
            reportSLinkLog(linkObject, "")
            return false
        }

        // 打开对应的路由
        val routeUrl = "mdd://com.veldato.maiduidui/$params"
        reportSLinkLog(linkObject, routeUrl)
        // A newer link replaces any route that is still waiting for start.
        pendingRouteUrl = routeUrl
        if (ready) {
            navigatePending()
        } else {
            DebugLog.printDebug(TAG, "it isn't ready to Handle SLink Router , RouteUrl=$routeUrl")
        }
        return true
    }

    companion object SLinkState {
        private const val TAG = "SLinkSchemeHandler"

        var pendingRouteUrl: String = ""

        var ready = false
        var lastWakeTime = 0L

        /**
         * Returns true when the URI's text contains any of the three listed strings anywhere, not
         * only at its start. A null URI returns false.
         */
        fun isSLinkUri(uri: Uri?): Boolean {
            uri?.toString()?.let { uriStr ->
                val list: MutableList<String> = ArrayList()
                list.add("mddslink://sensorsdata/slink/mdd")
                list.add("http://applink.example")
                list.add("https://applink.example")
                for (str in list) {
                    if (uriStr.contains(str)) {
                        return true
                    }
                }
            }
            return false
        }
    }
}

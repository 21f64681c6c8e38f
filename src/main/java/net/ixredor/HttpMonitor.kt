/*
 * Forwards a finished request's MetricsData to the onMetricsReady listener held in
 * NetworkConfig.cronetOptions, but only when the request's URL path passes a configured path
 * filter.
 */
package net.ixredor

import android.net.Uri

import com.veldato.maiduidui.core.modules.network.NetworkConfig

object HttpMonitor {
    private const val TAG = "HttpMonitor"

    fun report(metricsData: MetricsData) {
        try {
            // The filter receives the URL path, not the host, and a URL without a path is tested
            // as an empty string.
            val host = Uri.parse(metricsData.url).path ?: ""
            if (NetworkConfig.pathWhiteListForNetworkModuleMetrics.invoke(host)) {
                NetworkConfig.cronetOptions?.onMetricsReady(metricsData)
            }
        } catch (e: Exception) {
            // reporting errors are ignored
        }
    }

    fun interface MetricsListener {
        fun onMetricsReady(metricsData: MetricsData)
    }
}

/*
 * Records per-call OkHttp timing into MetricsData and forwards each overridden event to an
 * optional wrapped listener. callStart creates a record keyed by the call's hash code, and the
 * stage callbacks stamp times onto it while it is still cached. callEnd or callFailed then set the
 * outcome, report the record through HttpMonitor.report if shouldRecord allows, and evict it. When
 * a call's record is missing, its stamps are skipped silently.
 */
package net.ixredor

import android.net.Uri
import android.text.TextUtils

import androidx.collection.LruCache

import com.veldato.maiduidui.core.modules.network.NetworkConfig

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class MetricsEventListener(val delegate: EventListener? = null) : EventListener() {

    /**
     * Records for calls in flight are keyed by Call.hashCode(). Beyond 300 entries the least
     * recently used record is evicted, and that call then reports nothing.
     */
    private var pendingMetrics = LruCache<Int, MetricsData>(300)

    companion object {
        const val STATE_NONE = 0
        const val STATE_ACTIVE = 1;
        const val STATE_DONE = 2;
    }

    /**
     * For example, with cronet enabled, a non-empty user agent, no DNS provider and a path the
     * cronet filter accepts, the call is never reported, whatever the module-metrics filter says.
     * In every other case the module-metrics filter alone decides.
     */
    private fun shouldRecord(url: String): Boolean {
        val path = Uri.parse(url).path ?: ""
        val dnsHost = NetworkConfig.dnsProvider?.host ?: ""
        // cronet white-listed paths are skipped under these conditions
        if (NetworkConfig.cronetEnabled && NetworkConfig.userAgent.isNotEmpty() &&
            (TextUtils.isEmpty(dnsHost) || dnsHost == "A") && NetworkConfig.cronetPathWhiteList.invoke(path)
        ) {
            return false
        }
        return NetworkConfig.pathWhiteListForNetworkModuleMetrics.invoke(path)
    }

    override fun callEnd(call: Call) {
        // With no record, both assignments are skipped. Otherwise 2 marks a canceled call and 0 a
        // successful one, matching the codes in MetricsData.
        pendingMetrics.get(call.hashCode()).let {
            it?.finishedReason = if (call.isCanceled()) 2 else 0
            it?.endTime = System.currentTimeMillis()
            // The record is looked up again here, so with no record shouldRecord still runs on an
            // empty URL but nothing is reported.
            if (shouldRecord(pendingMetrics.get(call.hashCode())?.url ?: "")) {
                pendingMetrics.get(call.hashCode())?.let { record ->
                    HttpMonitor.report(
                        record
                    )
                }
            }
        }
        // The record is evicted whether or not it was reported, so any later callback for this
        // call finds no record.
        pendingMetrics.remove(call.hashCode())
        delegate?.callEnd(call)
    }

    /**
     * Follows the same flow as callEnd, except that the outcome is REASON_FAILED without checking
     * call.isCanceled().
     */
    override fun callFailed(call: Call, ioe: IOException) {
        pendingMetrics.get(call.hashCode()).let {
            it?.finishedReason = MetricsData.REASON_FAILED
            it?.endTime = System.currentTimeMillis()
            if (shouldRecord(pendingMetrics.get(call.hashCode())?.url ?: "")) {
                pendingMetrics.get(call.hashCode())?.let { it -> HttpMonitor.report(it) }
            }
        }
        pendingMetrics.remove(call.hashCode())

        delegate?.callFailed(call, ioe)
    }

    /**
     * Every other callback depends on this record. put replaces any record already stored under
     * the same hash code, and requestType 0 is the value MetricsData's comment marks as OkHttp.
     */
    override fun callStart(call: Call) {
        pendingMetrics.put(
            call.hashCode(),
            MetricsData(
                url = call.request().url.toString(),
                requestType = 0,
                startTime = System.currentTimeMillis()
            )
        )
        delegate?.callStart(call)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        pendingMetrics.get(call.hashCode())?.connectEnd = System.currentTimeMillis()
        pendingMetrics.get(call.hashCode())?.protocol = protocol?.name ?: "unknown"
        delegate?.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        pendingMetrics.get(call.hashCode())?.let {
            // Each connection attempt overwrites this value, so after route retries it holds the
            // start time of the last attempt.
            it.connectStart = System.currentTimeMillis()
        }
        delegate?.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // A call that opened no new connection got a pooled one.
        pendingMetrics.get(call.hashCode())?.let {
            // OkHttp fires connectStart before connectionAcquired for a new connection, so a value
            // of -1 here means no connect was started for this call.
            it.isConnectReuse = it.connectStart == -1L
        }
        delegate?.connectionAcquired(call, connection)
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        pendingMetrics.get(call.hashCode())?.dnsQueryEnd = System.currentTimeMillis()
        delegate?.dnsEnd(call, domainName, inetAddressList)
    }

    override fun dnsStart(call: Call, domainName: String) {
        pendingMetrics.get(call.hashCode())?.dnsQueryStart = System.currentTimeMillis()
        delegate?.dnsStart(call, domainName)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // OkHttp calls this only when the request has a body, so a request without a body keeps
        // sendEnd at -1.
        pendingMetrics.get(call.hashCode())?.sendEnd = System.currentTimeMillis()
        delegate?.requestBodyEnd(call, byteCount)
    }

    override fun requestHeadersStart(call: Call) {
        pendingMetrics.get(call.hashCode())?.sendStart = System.currentTimeMillis()
        delegate?.requestHeadersStart(call)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        pendingMetrics.get(call.hashCode())?.responseEnd = System.currentTimeMillis()
        delegate?.responseBodyEnd(call, byteCount)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        pendingMetrics.get(call.hashCode())?.httpCode = response.code

        // If this event never fires, httpCode stays at -1 and isCacheHit stays false.
        pendingMetrics.get(call.hashCode())?.isCacheHit = response.cacheResponse != null
        delegate?.responseHeadersEnd(call, response)
    }

    override fun responseHeadersStart(call: Call) {
        pendingMetrics.get(call.hashCode())?.responseStart = System.currentTimeMillis()
        delegate?.responseHeadersStart(call)
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        pendingMetrics.get(call.hashCode())?.let {
            // The handshake fields are stamped only for TLS connections; plain HTTP leaves both at
            // -1.
            it.sslHandshakeEnd = System.currentTimeMillis()
        }
        delegate?.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call) {
        pendingMetrics.get(call.hashCode())?.let {
            it.sslHandshakeStart = System.currentTimeMillis()
        }
        delegate?.secureConnectStart(call)
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // A failed attempt records nothing here, so its connectStart time stays until a later
        // attempt overwrites it.
        delegate?.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    /**
     * This override and the remaining ones only forward to delegate and leave the record
     * untouched.
     */
    override fun connectionReleased(call: Call, connection: Connection) {
        delegate?.connectionReleased(call, connection)
    }

    override fun requestBodyStart(call: Call) {
        delegate?.requestBodyStart(call)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        delegate?.requestFailed(call, ioe)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        delegate?.requestHeadersEnd(call, request)
    }

    override fun responseBodyStart(call: Call) {
        delegate?.responseBodyStart(call)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        delegate?.responseFailed(call, ioe)
    }
}

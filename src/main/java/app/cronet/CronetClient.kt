/*
 * Builds one process-wide Cronet engine with QUIC and Brotli on and HTTP/2 off, chooses its host
 * resolver and HTTP cache, and can report each finished request to a RequestFinishedCallback. init
 * must run before cronetEngine is read. Once the engine exists, later init calls return at once,
 * so their arguments, including a new enabledCheck or hostFilter, are ignored. MetricsListener
 * turns Cronet's RequestFinishedInfo into the callback's flat parameters and runs on an executor
 * built from SchedulerProvider's scheduler.
 */
package app.cronet

import android.content.Context
import concurrent.ExecutorAdapter
import concurrent.SchedulerProvider
import java.net.InetAddress
import okhttp3.Dns
import org.chromium.net.CronetEngine
import org.chromium.net.RequestFinishedInfo

object CronetClient {
    lateinit var cronetEngine: CronetEngine
    var enabledCheck: (() -> Boolean)? = null
    var hostFilter: ((url: String) -> Boolean)? = null

    @JvmStatic
    fun init(
        context: Context,
        customDns: Dns? = null,
        enabledCheck: (() -> Boolean)? = null,
        hostFilter: ((url: String) -> Boolean)? = null,
        listener: RequestFinishedCallback? = null,
        hosts: List<String>? = null
    ) {
        if (isInitialized()) return

        this.enabledCheck = enabledCheck
        this.hostFilter = hostFilter

        val builder = CronetEngine.Builder(context)
            .enableHttp2(false)
            .enableQuic(true)
            .enableBrotli(true)

        // Each listed host gets a QUIC hint with 443 as both its port and its alternate port.
        if (hosts != null) for (host in hosts) builder.addQuicHint(host, 443, 443)

        // Fall back to the system resolver when no custom DNS is given
        if (customDns == null || builder.setHostResolver { host -> customDnsLookup(customDns, host) } == null) {
            builder.setHostResolver { host -> systemDnsLookup(host) }
        }

        // Tries a 100 MiB (104,857,600 byte) disk cache under cacheDir. If that throws, only the
        // storage path moves to filesDir. If that also throws, the cache is disabled and then set
        // to 10 MiB in memory.
        try {
            builder.setStoragePath(context.cacheDir.path)
                .enableHttpCache(CronetEngine.Builder.HTTP_CACHE_DISK, 100 * 1024 * 1024L)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                builder.setStoragePath(context.filesDir.path)
            } catch (e: Exception) {
                e.printStackTrace()
                builder.enableHttpCache(CronetEngine.Builder.HTTP_CACHE_DISABLED, 0L)
                builder.enableHttpCache(CronetEngine.Builder.HTTP_CACHE_IN_MEMORY, 10 * 1024 * 1024L)
            }
        }
        cronetEngine = builder.build()

        // The metrics listener is registered only when a callback was passed.
        listener?.apply {
            cronetEngine.addRequestFinishedListener(MetricsListener(this))
        }
    }

    private fun systemDnsLookup(host: String): List<InetAddress> = Dns.SYSTEM.lookup(host)

    private fun customDnsLookup(dns: Dns, host: String): List<InetAddress> = dns.lookup(host)

    /**
     * True once init has assigned the lateinit engine, which is what makes repeated init calls
     * return early.
     */
    @JvmStatic
    fun isInitialized() = ::cronetEngine.isInitialized

    // Forwards Cronet request metrics to a RequestFinishedCallback.
    class MetricsListener(val listener: RequestFinishedCallback) :
        RequestFinishedInfo.Listener(ExecutorAdapter.asExecutor(SchedulerProvider.scheduler())) {
        override fun onRequestFinished(info: RequestFinishedInfo?) {
            // A null info is dropped without calling the listener.
            info ?: return

            // Arguments are positional in the callback's order. Any missing status or timestamp
            // becomes -1, and times are epoch milliseconds taken from each metric's Date.
            return listener.onRequestFinished(
                info.url,
                info.finishedReason,
                -1,
                info.responseInfo?.httpStatusCode ?: -1,
                info.responseInfo?.negotiatedProtocol ?: "unknown",
                info.metrics.socketReused,
                info.responseInfo?.wasCached() ?: false,
                info.metrics.requestStart?.time ?: -1,
                info.metrics.dnsStart?.time ?: -1,
                info.metrics.dnsEnd?.time ?: -1,
                info.metrics.connectStart?.time ?: -1,
                info.metrics.sslStart?.time ?: -1,
                info.metrics.sslEnd?.time ?: -1,
                info.metrics.connectEnd?.time ?: -1,
                info.metrics.sendingStart?.time ?: -1,
                info.metrics.sendingEnd?.time ?: -1,
                info.metrics.responseStart?.time ?: -1,
                info.metrics.requestEnd?.time ?: -1,
                info.metrics.requestEnd?.time ?: -1,
            )
        }

    }
}

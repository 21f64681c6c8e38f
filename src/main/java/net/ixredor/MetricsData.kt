/*
 * Holds one request's outcome and timing marks. A value of -1, "unknown" or false means that stage
 * was never reached or never recorded. The listener sets the mutable fields as events arrive,
 * using System.currentTimeMillis() for the timestamps.
 */
package net.ixredor

data class MetricsData(
    val url: String,
    var finishedReason: Int = -1,  //0 success, 1 failed, 2 cancelled
    val requestType: Int = -1, // 0 okhttp,  1 cronet
    var httpCode: Int = -1,
    var protocol: String = "unknown",
    var isConnectReuse: Boolean = false,
    var isCacheHit: Boolean = false,
    var startTime: Long = -1,  //client start request time
    var dnsQueryStart: Long = -1,
    var dnsQueryEnd: Long = -1,
    var connectStart: Long = -1,
    var sslHandshakeStart: Long = -1,
    var sslHandshakeEnd: Long = -1,
    var connectEnd: Long = -1,
    var sendStart: Long = -1,
    var sendEnd: Long = -1,
    var responseStart: Long = -1,
    var responseEnd: Long = -1,
    var endTime: Long = -1,
) {
    /**
     * Only success and failure have named constants; cancellation is written as the literal 2.
     */
    companion object {
        const val REASON_SUCCESS = 0
        const val REASON_FAILED = 1
    }
}

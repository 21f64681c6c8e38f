/*
 * Receives one finished request's outcome and timings as flat parameters. The defaults -1,
 * "unknown" and false mark values that were not supplied. CronetClient's MetricsListener passes
 * every parameter positionally.
 */
package app.cronet

interface RequestFinishedCallback {
    fun onRequestFinished(
        url: String,
        finishedReason: Int = -1,
        errorCode: Int = -1,

        httpStatusCode: Int = -1,
        negotiatedProtocol: String = "unknown",
        socketReused: Boolean = false,
        wasCached: Boolean = false,

        requestStart: Long = -1,

        dnsStart: Long = -1,
        dnsEnd: Long = -1,
        connectStart: Long = -1,
        sslStart: Long = -1,
        sslEnd: Long = -1,
        connectEnd: Long = -1,
        sendingStart: Long = -1,
        sendingEnd: Long = -1,
        responseStart: Long = -1,
        requestEnd: Long = -1,

        headersReceived: Long = -1
    )
}

/*
 * Turns each cronet request-finished callback into a MetricsData record and hands it to
 * HttpMonitor.report, which applies the path filter and may drop the record.
 */
package net.ixredor

import app.cronet.RequestFinishedCallback

class MetricsCollector : RequestFinishedCallback {
    override fun onRequestFinished(
        url: String,
        finishedReason: Int,
        requestType: Int,
        httpCode: Int,
        protocol: String,
        isConnectReuse: Boolean,
        isCacheHit: Boolean,
        startTime: Long,
        dnsQueryStart: Long,
        dnsQueryEnd: Long,
        connectStart: Long,
        sslHandshakeStart: Long,
        sslHandshakeEnd: Long,
        connectEnd: Long,
        sendStart: Long,
        sendEnd: Long,
        responseStart: Long,
        responseEnd: Long,
        endTime: Long,
    ) {
        // The incoming requestType is ignored and 1 is stored instead, which MetricsData's comment
        // marks as cronet. Every other argument is passed by position, so this list must stay in
        // the same order as the constructor's parameters.
        HttpMonitor.report(
            MetricsData(
                url,
                finishedReason,
                1,
                httpCode,
                protocol,
                isConnectReuse,
                isCacheHit,
                startTime,
                dnsQueryStart,
                dnsQueryEnd,
                connectStart,
                sslHandshakeStart,
                sslHandshakeEnd,
                connectEnd,
                sendStart,
                sendEnd,
                responseStart,
                responseEnd,
                endTime,
            ),
        )
    }
}

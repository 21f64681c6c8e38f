/*
 * Turns an XmlParseFailure into a telemetry snapshot, throttles repeats by failure code plus the
 * snapshot's xmlHash, then records a cast diagnostic and may also write a protocol-layer log line.
 * The attempt type, active attempt id, funnel stage, malformed reason and log phase all come from
 * private mappers that switch on the same three codes: descriptor, SOAP and GENA parse failures.
 * Any other code gets null for the type, stage and reason, and the ACTION phase. The formatter,
 * throttler and logger are created once for the object and reused by every call. Any Exception
 * thrown along the way is swallowed, so reporting does not fail the caller.
 */
package app.diagnostics

import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import com.android.cast.dlna.core.XmlParseDiagnosticFormatter
import com.android.cast.dlna.core.XmlParseFailureThrottler
import com.android.cast.dlna.core.diagnostics.CastAttemptType
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.core.diagnostics.CastFunnelStage
import org.vellerio.diagnostics.XmlParseFailure

/**
 * Reports XML parse failures to the cast diagnostics and the protocol log,
 * throttled per failure code and XML hash.
 */
object XmlParseDiagnostics {
    private val logger = createLogger("XmlParseDiagnostic")
    private val formatter = XmlParseDiagnosticFormatter()
    private val throttler = XmlParseFailureThrottler()

    fun reportFailure(failure: XmlParseFailure) {
        try {
            val snapshot: XmlDiagnosticSnapshot = formatter.toDiagnostics(failure)
            // Throttle by code + xmlHash
            val xmlHash = snapshot.telemetry.getValue("xmlHash")
            // getValue throws if telemetry has no xmlHash, and the outer catch then drops the
            // report. When shouldLog returns false, the failure is neither recorded nor logged.
            if (!throttler.shouldLog(failure.code, xmlHash)) return

            val attemptType = mapCodeToAttemptType(failure.code)
            // The active attempt id is looked up only for the three known codes; an unknown code
            // leaves both the type and the id null.
            val attemptId = if (attemptType != null) CastDiagnostics.activeAttemptId(attemptType) else null
            val stage = mapCodeToFunnelStage(failure.code)
            // Recording comes before the log gate, so a failure that passes the throttle is
            // recorded even when the log call below is skipped.
            CastDiagnostics.recordDiagnostic(
                failure.code,
                attemptType,
                attemptId,
                stage,
                mapCodeToMalformedReason(failure.code),
                attributes = snapshot.telemetry,
            )

            // Log only when logging is enabled and the level threshold is WARN or lower
            val companion = Logger
            if (companion.d() && companion.e() <= LogLevel.WARN) {
                // SOAP failures and any unrecognized code fall back to the ACTION phase.
                val phase = mapCodeToLogPhase(failure.code)
                logger.c0(
                    NetworkLayer.PROTOCOL,
                    phase,
                    failure.code,
                    "XML parse failed: type=${failure.xmlType}",
                    snapshot.telemetry,
                    snapshot.throwable,
                )
            }
        } catch (_: Exception) {
            // Best-effort
        }
    }

    /**
     * SOAP and GENA failures share CONNECTION, so a GENA failure, for example, carries the active
     * CONNECTION attempt id.
     */
    private fun mapCodeToAttemptType(code: String): CastAttemptType? = when (code) {
        "DESCRIPTOR_XML_PARSE_FAILED" -> CastAttemptType.DISCOVERY
        "SOAP_XML_PARSE_FAILED",
        "GENA_XML_PARSE_FAILED" -> CastAttemptType.CONNECTION
        else -> null
    }

    private fun mapCodeToFunnelStage(code: String): CastFunnelStage? = when (code) {
        "DESCRIPTOR_XML_PARSE_FAILED" -> CastFunnelStage.DESCRIPTOR_PARSE
        "SOAP_XML_PARSE_FAILED" -> CastFunnelStage.CONTROLLER_CREATED
        "GENA_XML_PARSE_FAILED" -> CastFunnelStage.SUBSCRIPTION_DEGRADED
        else -> null
    }

    private fun mapCodeToLogPhase(code: String): LogPhase = when (code) {
        "DESCRIPTOR_XML_PARSE_FAILED" -> LogPhase.DISCOVERY
        "GENA_XML_PARSE_FAILED" -> LogPhase.SUBSCRIPTION
        else -> LogPhase.ACTION
    }

    private fun mapCodeToMalformedReason(code: String): String? = when (code) {
        "DESCRIPTOR_XML_PARSE_FAILED" -> "DISCOVERY_DESCRIPTOR_XML_MALFORMED"
        "SOAP_XML_PARSE_FAILED",
        "GENA_XML_PARSE_FAILED" -> "CONNECTION_PROTOCOL_XML_MALFORMED"
        else -> null
    }
}

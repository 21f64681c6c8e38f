/*
 * Reports descriptor fetches that got no response, or were skipped during a cooldown, to shared
 * diagnostics and to the logger. Each method turns a nullable UDN and URL into a device key and
 * URL text. It then asks the one shared throttler whether to emit, and only then writes a
 * diagnostic and a log event. Only hashed forms of the URL and device key go into attributes.
 */
package app.cast.discovery

import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.diagnostics.CastAttemptType
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.core.diagnostics.CastFunnelStage
import com.android.cast.dlna.dmc.DescriptorNoResponseThrottler
import java.net.URL
import org.jupnp.model.types.UDN

/**
 * Emits descriptor no-response diagnostics with throttling.
 *
 * All URL/device IDs are hashed before entering structured diagnostics metadata.
 */
internal class DescriptorFetchReporter(
    private val logger: Logger,
    private val throttler: DescriptorNoResponseThrottler = DescriptorNoResponseThrottler(),
) {
    fun reportNoResponse(
        udn: UDN?,
        url: URL?,
    ) {
        // A null UDN falls back to "unknown", so all such devices share one throttle key and one
        // hash.
        val deviceKey = udn?.identifierString ?: "unknown"
        // With no URL, or one whose external form throws, nothing is logged or recorded.
        val urlText = url?.let { runCatching { it.toExternalForm() }.getOrNull() } ?: return
        // The throttler sees the raw key and URL; hashing happens only after this check passes.
        if (!throttler.shouldLog(deviceKey, urlText)) return

        val baseAttrs = hashAttributes(deviceKey, urlText)
        val attrs =
            baseAttrs +
                mapOf(
                    "reason" to "no_response",
                    "httpStatusCode" to "-1",
                )

        // The attempt ID is whichever discovery attempt is active at call time, which ties the
        // report to the current discovery run.
        CastDiagnostics.recordDiagnostic(
            code = "DISCOVERY_DESCRIPTOR_NO_RESPONSE",
            type = CastAttemptType.DISCOVERY,
            attemptId = CastDiagnostics.activeAttemptId(CastAttemptType.DISCOVERY),
            stage = CastFunnelStage.DESCRIPTOR_FETCH,
            canonicalErrorCode = "DISCOVERY_DESCRIPTOR_NO_RESPONSE",
            attributes =
                mapOf(
                    "reason" to "no_response",
                    "httpStatusCode" to "-1",
                    "requestUrlHash" to CastDiagnostics.hashSensitiveValue(urlText),
                    "deviceKeyHash" to CastDiagnostics.hashSensitiveValue(deviceKey),
                ),
        )

        // The log event carries the same hashed attributes as the diagnostic, built from
        // hashAttributes plus the reason fields.
        logger.logEvent(
            com.android.cast.dlna.core.NetworkLayer.SOCKET,
            com.android.cast.dlna.core.LogPhase.DISCOVERY,
            "DISCOVERY_DESCRIPTOR_NO_RESPONSE",
            "Device descriptor retrieval failed, no response",
            attrs,
        )
    }

    /**
     * Reports a descriptor fetch skipped during cooldown, with the remaining wait in the
     * attributes.
     */
    fun reportCooldownSkipped(
        udn: UDN?,
        url: URL?,
        remainingCooldownMs: Long,
    ) {
        val deviceKey = udn?.identifierString ?: "unknown"
        val urlText = url?.let { runCatching { it.toExternalForm() }.getOrNull() } ?: return
        // Unlike the two-argument call in reportNoResponse, this check passes the
        // "cooldown_skipped" reason to the throttler as well.
        if (!throttler.shouldLog(deviceKey, urlText, "cooldown_skipped")) return

        val baseAttrs = hashAttributes(deviceKey, urlText)
        // Negative remaining times are clamped, so -250 is reported as "0" and 1500 as "1500".
        val attrs =
            baseAttrs +
                mapOf(
                    "reason" to "cooldown_skipped",
                    "remainingCooldownMs" to remainingCooldownMs.coerceAtLeast(0L).toString(),
                )

        // The canonicalErrorCode deliberately stays the NO_RESPONSE code, tying this skip to the
        // no-response cooldown.
        CastDiagnostics.recordDiagnostic(
            code = "DISCOVERY_DESCRIPTOR_COOLDOWN_SKIPPED",
            type = CastAttemptType.DISCOVERY,
            attemptId = CastDiagnostics.activeAttemptId(CastAttemptType.DISCOVERY),
            stage = CastFunnelStage.DESCRIPTOR_FETCH,
            canonicalErrorCode = "DISCOVERY_DESCRIPTOR_NO_RESPONSE",
            attributes =
                mapOf(
                    "reason" to "cooldown_skipped",
                    "remainingCooldownMs" to remainingCooldownMs.coerceAtLeast(0L).toString(),
                    "requestUrlHash" to CastDiagnostics.hashSensitiveValue(urlText),
                    "deviceKeyHash" to CastDiagnostics.hashSensitiveValue(deviceKey),
                ),
        )

        logger.logEvent(
            com.android.cast.dlna.core.NetworkLayer.SOCKET,
            com.android.cast.dlna.core.LogPhase.DISCOVERY,
            "DISCOVERY_DESCRIPTOR_COOLDOWN_SKIPPED",
            "Device descriptor retrieval skipped by no-response cooldown",
            attrs,
        )
    }

    /**
     * Hashes both identifiers with CastDiagnostics, so raw URLs and UDNs never appear in the
     * returned map.
     */
    private fun hashAttributes(
        deviceKey: String,
        urlText: String,
    ): Map<String, String> =
        mapOf(
            "requestUrlHash" to CastDiagnostics.hashSensitiveValue(urlText),
            "deviceKeyHash" to CastDiagnostics.hashSensitiveValue(deviceKey),
        )
}

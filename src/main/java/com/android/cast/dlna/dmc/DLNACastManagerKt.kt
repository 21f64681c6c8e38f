/*
 * Helpers for SSDP renderer discovery and for connection diagnostics. The discovery helpers filter
 * devices by the requested type and by the AVTransport service, reduce them to keys based on the
 * UDN, and choose the search target and MX for each search phase. A media renderer search can fall
 * back to an AVTransport service search and then to an all-devices search. The listener wrapper
 * records GENA subscription outcomes against one connection attempt in CastDiagnostics, then
 * forwards every callback to the delegate.
 */
package com.android.cast.dlna.dmc

import com.android.cast.dlna.core.diagnostics.CastAttemptResult
import com.android.cast.dlna.core.diagnostics.CastAttemptType
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.core.diagnostics.CastFunnelStage
import app.dlna.control.PlayerEventListener
import org.jupnp.model.message.header.STAllHeader
import org.jupnp.model.message.header.ServiceTypeHeader
import org.jupnp.model.message.header.UDADeviceTypeHeader
import org.jupnp.model.message.header.UpnpHeader
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.RemoteDeviceIdentity
import org.jupnp.model.types.DeviceType
import org.jupnp.model.types.ServiceType
import org.jupnp.support.lastchange.EventedValue
import org.jupnp.support.model.TransportState

/**
 * Counts renderers that also match the requested type, collapsing entries by UDN. Devices with a
 * null or blank UDN are dropped, so two entries sharing one UDN plus one entry without a UDN count
 * as 1.
 */
internal fun countCachedRenderers(
    devices: Collection<Device<*, *, *>>,
    searchDeviceType: DeviceType?,
    mediaRendererType: DeviceType,
): Int {
    return devices
        .asSequence()
        .filter { device ->
            device.type?.implementsVersion(mediaRendererType) == true &&
                matchesRequestedType(device, searchDeviceType)
        }
        .mapNotNull(::logicalRendererKey)
        .distinct()
        .count()
}

/**
 * The base header is returned unless phased search applies to a renderer request that has no
 * responders yet. For example, a MediaRenderer request with phasing on and no responders searches
 * by device type in phase 1, by the AVTransport service type in phase 2, and for all devices in
 * any other phase.
 */
internal fun createSearchHeader(
    phase: Int,
    phasedSearchEnabled: Boolean,
    requestedType: DeviceType?,
    hasResponders: Boolean,
    mediaRendererType: DeviceType,
    avTransportType: ServiceType,
): UpnpHeader<*> {
    val baseHeader = if (requestedType != null) {
        UDADeviceTypeHeader(requestedType)
    } else {
        STAllHeader()
    }

    // Either direction of implementsVersion is accepted, so a request for an older or a newer
    // MediaRenderer version still counts as a renderer request.
    val requestedRendererOrAnc = requestedType != null && (requestedType.implementsVersion(mediaRendererType) ||
        mediaRendererType.implementsVersion(requestedType))
    // A null requested type always returns STAllHeader here, because requestedRendererOrAnc is
    // false.
    if (!phasedSearchEnabled || phase == 1 || !requestedRendererOrAnc || hasResponders) {
        return baseHeader
    }

    return if (phase == 2) {
        ServiceTypeHeader(avTransportType)
    } else {
        STAllHeader()
    }
}

// Later phases of a phased search use an MX of 1 when alignment is enabled, otherwise 3.
internal fun searchMxSeconds(phase: Int, phasedSearchEnabled: Boolean, mxAlignmentEnabled: Boolean): Int {
    return if (!phasedSearchEnabled || !mxAlignmentEnabled || phase <= 1) 3 else 1
}

/**
 * A request for a type that is not a renderer skips the AVTransport check entirely. A null or
 * renderer request passes only when the device exposes DLNACastManager.avTransportService.
 */
internal fun matchesRequestedRenderer(device: Device<*, *, *>, requestedType: DeviceType?): Boolean {
    if (requestedType != null && !requestedType.implementsVersion(DLNACastManager.mediaRendererType)) {
        return true
    }
    return device.findService(DLNACastManager.avTransportService) != null
}

/**
 * A device must pass both the type filter and the AVTransport filter to be usable.
 */
internal fun isUsableRenderer(device: Device<*, *, *>, requestedType: DeviceType?): Boolean {
    return matchesRequestedType(device, requestedType) && matchesRequestedRenderer(device, requestedType)
}

/**
 * Returns null when any link in the chain is missing or the UDN is blank, and callers drop such
 * devices.
 */
internal fun logicalRendererKey(device: Device<*, *, *>?): String? {
    return device
        ?.identity
        ?.udn
        ?.identifierString
        ?.takeIf { it.isNotBlank() }
}

/**
 * The descriptor URL is added to the key, so one UDN announced from two descriptor URLs gives two
 * keys. A null URL still yields a key that ends at the separator.
 */
internal fun remoteDeviceKey(identity: RemoteDeviceIdentity?): String? {
    val udn = identity?.udn?.identifierString?.takeIf { it.isNotBlank() } ?: return null
    val descriptorUrl = identity.descriptorURL?.toExternalForm().orEmpty()
    return "$udn|$descriptorUrl"
}

/**
 * The default start time is taken when the wrapper is built, so every duration is measured from
 * that moment. Only the connect and degrade callbacks record diagnostics, and every callback is
 * still passed on to the delegate.
 */
internal fun withSubscriptionDiagnostics(
    delegate: PlayerEventListener,
    attemptId: String,
    subscriptionStartedAtMs: Long = System.currentTimeMillis(),
    deferConnectionUsable: Boolean = false,
): PlayerEventListener {
    return object : PlayerEventListener {
        override fun onConnected(device: Device<*, *, *>) {
            // The coerceAtLeast call stops a clock that moved backward from producing a negative
            // duration.
            val subscriptionDurationMs = (System.currentTimeMillis() - subscriptionStartedAtMs).coerceAtLeast(0L).toString()
            val diagnostics = mapOf(
                "subscriptionResult" to "established",
                "genaWaitDurationMs" to subscriptionDurationMs,
            )
            // When the stage cannot be recorded for the attempt and the call returns false, the
            // same code is recorded as a standalone diagnostic instead.
            if (!CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.CONNECTION,
                    attemptId,
                    CastFunnelStage.SUBSCRIPTION_ESTABLISHED,
                    code = "CONNECTION_GENA_ESTABLISHED",
                    counter = "subscriptionEstablishedCount",
                    attributes = diagnostics,
                )
            ) {
                CastDiagnostics.recordDiagnostic(
                    code = "CONNECTION_GENA_ESTABLISHED",
                    type = CastAttemptType.CONNECTION,
                    attemptId = attemptId,
                    stage = CastFunnelStage.SUBSCRIPTION_ESTABLISHED,
                    attributes = diagnostics,
                )
            }
            // When deferConnectionUsable is true, the attempt is neither marked usable nor
            // completed here, only the subscription stage is recorded.
            if (!deferConnectionUsable) {
                CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.CONNECTION,
                    attemptId,
                    CastFunnelStage.CONNECTION_USABLE,
                    code = "CONNECTION_USABLE",
                    attributes = diagnostics + mapOf(
                        "connectionUsabilitySource" to "gena",
                        "eventSyncMode" to "gena",
                        "controlProbeAttempted" to "false",
                        "controlProbeResult" to "not_attempted",
                        "setUriFallbackAttempted" to "false",
                        "setUriFallbackResult" to "not_attempted",
                    ),
                )
                // The attempt is completed as a success on GENA alone. The probe and fallback
                // attributes are recorded as not attempted, with a probe duration of 0.
                CastDiagnostics.completeAttempt(
                    type = CastAttemptType.CONNECTION,
                    attemptId = attemptId,
                    result = CastAttemptResult.SUCCESS,
                    sourceEventCode = "CONNECTION_USABLE",
                    terminalState = "connection_usable",
                    attributes = diagnostics + mapOf(
                        "connectionUsabilitySource" to "gena",
                        "eventSyncMode" to "gena",
                        "controlProbeAttempted" to "false",
                        "controlProbeResult" to "not_attempted",
                        "setUriFallbackAttempted" to "false",
                        "setUriFallbackResult" to "not_attempted",
                        "controlProbeDurationMs" to "0",
                    ),
                )
            }
            // The delegate runs only after the diagnostics have been written.
            delegate.onConnected(device)
        }

        override fun onDisconnected(device: Device<*, *, *>, reason: String) {
            delegate.onDisconnected(device, reason)
        }

        override fun onSubscriptionDegraded(device: Device<*, *, *>, reason: String) {
            val diagnostics = mapOf(
                "reason" to reason,
                "subscriptionResult" to if (reason.contains("ended")) "ended" else "failed",
                "genaWaitDurationMs" to (System.currentTimeMillis() - subscriptionStartedAtMs).coerceAtLeast(0L).toString(),
            )
            if (!CastDiagnostics.recordStageForAttempt(
                    CastAttemptType.CONNECTION,
                    attemptId,
                    CastFunnelStage.SUBSCRIPTION_DEGRADED,
                    code = "CONNECTION_GENA_DEGRADED",
                    canonicalErrorCode = "CONNECTION_SUBSCRIPTION_DEGRADED",
                    counter = "subscriptionFailureCount",
                    attributes = diagnostics,
                )
            ) {
                CastDiagnostics.recordDiagnostic(
                    code = "CONNECTION_GENA_DEGRADED",
                    type = CastAttemptType.CONNECTION,
                    attemptId = attemptId,
                    stage = CastFunnelStage.SUBSCRIPTION_DEGRADED,
                    canonicalErrorCode = "CONNECTION_SUBSCRIPTION_DEGRADED",
                    attributes = diagnostics,
                )
            }
            delegate.onSubscriptionDegraded(device, reason)
        }

        override fun onTransportStateChanged(state: TransportState) {
            delegate.onTransportStateChanged(state)
        }

        override fun onVolumeChanged(volume: Int) {
            delegate.onVolumeChanged(volume)
        }

        override fun onMuteChanged(muted: Boolean) {
            delegate.onMuteChanged(muted)
        }

        override fun onEventChanged(event: EventedValue<*>) {
            delegate.onEventChanged(event)
        }
    }
}

/**
 * A null requested type matches every device. A device whose type is null never matches a non-null
 * request.
 */
internal fun matchesRequestedType(device: Device<*, *, *>, requestedType: DeviceType?): Boolean {
    return requestedType == null || device.type?.implementsVersion(requestedType) == true
}

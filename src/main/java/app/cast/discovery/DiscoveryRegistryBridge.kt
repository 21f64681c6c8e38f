/*
 * Receives registry callbacks, logs them, and forwards additions, removals and discovery failures
 * to a DeviceListener. Logging runs on the callback thread, while each listener call is posted to
 * a main-looper Handler, so listener code always runs on the main thread in posting order. Add and
 * update logs are skipped when a device's description matches the last one logged under the same
 * key, and discovery failures are reported only when the throttler allows. Updates are logged and
 * counted but never forwarded.
 */
package app.cast.discovery

import android.os.Handler
import android.os.Looper
import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import com.android.cast.dlna.core.diagnostics.CastDiagnostics
import com.android.cast.dlna.dmc.DiscoveryFailureFormatter
import com.android.cast.dlna.dmc.DiscoveryFailureThrottler
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.RemoteDevice
import org.jupnp.registry.DefaultRegistryListener
import org.jupnp.registry.Registry

/**
 * Bridges velleRio registry callbacks to a simplified DeviceListener,
 * while logging lifecycle events and filtering duplicates.
 */
internal class DiscoveryRegistryBridge(
    private val listener: DeviceListener
) : DefaultRegistryListener() {
    private val logger = Logger.c("DeviceRegistry")
    private val handler = Handler(Looper.getMainLooper())
    private val throttler = DiscoveryFailureThrottler()
    /**
     * Records are kept per prefixed key, so added and updated events for one device are tracked
     * separately.
     */
    private val signatureFilter = SignatureDeduplicator()

    /**
     * Called on each logged event to add extras supplied by the caller. When it is null, empty
     * extras are used.
     */
    var extrasProvider: (() -> Map<String, String>)? = null

    override fun deviceAdded(registry: Registry, device: Device<*, *, *>) {
        // Without a UDN, the description is used as the key, so two such devices with the same
        // type and name share dedup records.
        val key = device.identity?.udn?.identifierString ?: describeDevice(device)
        val signature = describeDevice(device)
        // Only a UDN is passed to the throttler here, which is the same key shouldReport receives
        // for failures of devices that have one.
        device.identity?.udn?.identifierString?.let(throttler::forget)
        if (signatureFilter.recordSignature("added:$key", signature)) {
            logger.N(
                NetworkLayer.PROTOCOL, LogPhase.DISCOVERY, "DEVICE_ADDED",
                "deviceAdded: ${signature}", extrasProvider?.invoke() ?: emptyMap()
            )
        }
        // The listener is notified even when the log line was skipped as a duplicate.
        handler.post { listener.onDeviceAdded(device) }
    }

    override fun deviceRemoved(registry: Registry, device: Device<*, *, *>) {
        val key = device.identity?.udn?.identifierString ?: describeDevice(device)
        // Forgetting both records means that a device which comes back logs its next add and
        // update again.
        signatureFilter.forgetKey("added:$key")
        signatureFilter.forgetKey("updated:$key")
        logger.b0(
            NetworkLayer.PROTOCOL, LogPhase.DISCOVERY, "DEVICE_REMOVED",
            "deviceRemoved: ${describeDevice(device)}", extrasProvider?.invoke() ?: emptyMap()
        )
        handler.post { listener.onDeviceRemoved(device) }
    }

    /**
     * The identifier is the last dash-separated part of the UDN, so "uuid:1234-abcd" gives "abcd".
     */
    private fun describeDevice(device: Device<*, *, *>): String =
        DeviceLabelFormatter.describe(
            type = device.type?.type,
            friendlyName = device.details?.friendlyName,
            identifier = device.identity?.udn?.identifierString?.split("-")?.last(),
        )

    override fun remoteDeviceDiscoveryFailed(
        registry: Registry,
        device: RemoteDevice,
        ex: Exception?
    ) {
        val errorLevel = Logger.j(ex, NetworkLayer.PROTOCOL)
        val key = device.identity?.udn?.identifierString ?: describeDevice(device)
        val signature = DiscoveryFailureFormatter.signature(ex)
        // The throttler is asked with both the device key and a signature derived from the
        // exception. When it declines, neither a log line nor a listener call happens.
        if (!throttler.shouldReport(key, signature)) {
            return
        }
        val formattedMsg = DiscoveryFailureFormatter.buildMessage(
            describeDevice(device),
            ex
        )
        // Failure details are merged after the extras, so when both share a key, a non-blank
        // detail replaces the extra. The same formatted message goes to both the log and the
        // listener.
        logger.y(
            errorLevel, LogPhase.DISCOVERY,
            CastErrorCodes.errorCodeForThrowable(ex),
            formattedMsg,
            DeviceTelemetry.mergeNonBlank(
                extrasProvider?.invoke() ?: emptyMap(),
                DiscoveryFailureFormatter.buildFailureDetails(ex),
            ),
            ex
        )
        handler.post { listener.onDeviceFailed(device, formattedMsg, ex) }
    }

    override fun remoteDeviceUpdated(registry: Registry, device: RemoteDevice) {
        val key = device.identity?.udn?.identifierString ?: describeDevice(device)
        val signature = describeDevice(device)
        if (signatureFilter.recordSignature("updated:$key", signature)) {
            logger.r(
                NetworkLayer.PROTOCOL, LogPhase.DISCOVERY, "DEVICE_UPDATED",
                "deviceUpdated: ${signature}", extrasProvider?.invoke() ?: emptyMap()
            )
        }
        // This counter is updated on every update, including those whose log line was skipped.
        CastDiagnostics.recordAggregate("SSDP_ALIVE_OR_DEVICE_UPDATED")
    }

    override fun afterShutdown() {
        logger.H(
            NetworkLayer.APPLICATION, LogPhase.SERVICE, "REGISTRY_AFTER_SHUTDOWN",
            "registry afterShutdown"
        )
    }

    override fun beforeShutdown(registry: Registry) {
        logger.H(
            NetworkLayer.APPLICATION, LogPhase.SERVICE, "REGISTRY_BEFORE_SHUTDOWN",
            "registry beforeShutdown"
        )
    }

    override fun remoteDeviceDiscoveryStarted(registry: Registry, device: RemoteDevice) {
        logger.p(
            NetworkLayer.PROTOCOL, LogPhase.DISCOVERY, "DISCOVERY_STARTED",
            "remote discovery started: ${describeDevice(device)}"
        )
    }
}

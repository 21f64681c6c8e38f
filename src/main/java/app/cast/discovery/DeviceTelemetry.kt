/*
 * Builds string maps for log extras: one describes a device and uses fixed placeholders for
 * missing fields, and the other merges several maps into one.
 */
package app.cast.discovery

import org.jupnp.model.meta.Device

/**
 * Device identity extraction and telemetry builders.
 */
internal object DeviceTelemetry {

    fun telemetryFor(device: Device<*, *, *>): Map<String, String> = mapOf(
        "deviceKey" to (device.identity?.udn?.identifierString ?: "unknown-device"),
        "friendlyName" to (device.details?.friendlyName ?: "unknown"),
        "deviceType" to (device.type?.type ?: "unknown-type"),
    )

    /**
     * Later maps override earlier ones for the same key, but null or blank values are skipped, so
     * {a=1} merged with {a=" "} stays {a=1}.
     */
    fun mergeNonBlank(vararg maps: Map<String, String?>?): Map<String, String> = buildMap {
        maps.forEach { map ->
            map?.forEach { (key, value) ->
                if (!value.isNullOrBlank()) {
                    put(key, value)
                }
            }
        }
    }
}

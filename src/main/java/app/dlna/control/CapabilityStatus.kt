/*
 * Produces a status map from a replaceable provider function and an optional device capability
 * profile, merged through DeviceTelemetry.mergeNonBlank.
 */
package app.dlna.control

import app.cast.discovery.DeviceCapabilityProfile
import app.cast.discovery.DeviceTelemetry

/**
 * 合并 provider 提供的状态与设备能力信息。
 */
class CapabilityStatus(
    initialProvider: () -> Map<String, String>?,
    private val capabilityProfile: DeviceCapabilityProfile? = null
) {
    private var provider = initialProvider

    /**
     * The provider is invoked on every call, so setProvider affects the next map; without a
     * profile every capability value is null.
     */
    fun toStatusMap(): Map<String, String?> = DeviceTelemetry.mergeNonBlank(
        provider.invoke(),
        mapOf(
            "avTransportAvailable" to capabilityProfile?.avTransportAvailable?.toString(),
            "renderingControlAvailable" to capabilityProfile?.renderingControlAvailable?.toString(),
            "contentDirectoryAvailable" to capabilityProfile?.contentDirectoryAvailable?.toString(),
            "supportedActionCount" to capabilityProfile?.supportedActions?.size?.toString()
        )
    )

    fun setProvider(newProvider: () -> Map<String, String>?) {
        provider = newProvider
    }
}

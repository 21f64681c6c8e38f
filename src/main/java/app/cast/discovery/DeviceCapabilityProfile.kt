/*
 * Holds identity and capability facts for one device, such as DeviceCapabilityMapper produces;
 * supportsAction is an exact, case-sensitive lookup in the collected action names.
 */
package app.cast.discovery

/**
 * Read-only capability profile snapshot for one discovered device.
 */
data class DeviceCapabilityProfile(
    val deviceKey: String,
    val friendlyName: String?,
    val manufacturer: String?,
    val deviceType: String?,
    val avTransportAvailable: Boolean,
    val renderingControlAvailable: Boolean,
    val contentDirectoryAvailable: Boolean,
    val supportedActions: Set<String>,
) {
    fun supportsAction(actionName: String): Boolean = supportedActions.contains(actionName)
}

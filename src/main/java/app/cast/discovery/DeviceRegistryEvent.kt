/*
 * Pairs a registry event type with the jUPnP device it concerns.
 */
package app.cast.discovery

import com.android.cast.dlna.dmc.DeviceRegistryEventType
import org.jupnp.model.meta.Device

internal data class DeviceRegistryEvent(
    val type: DeviceRegistryEventType,
    val device: Device<*, *, *>,
)

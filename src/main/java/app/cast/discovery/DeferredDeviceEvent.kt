/*
 * Pairs a device with the kind of deferred registry event pending for it.
 */
package app.cast.discovery

import com.android.cast.dlna.dmc.DeferredDeviceEventType
import org.jupnp.model.meta.Device

internal data class DeferredDeviceEvent(
    val type: DeferredDeviceEventType,
    val device: Device<*, *, *>,
)

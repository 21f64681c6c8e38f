/*
 * Callbacks for device arrival, failure and removal; every method defaults to a no-op, so
 * implementers override only what they need.
 */
package app.cast.discovery

import org.jupnp.model.meta.Device
import org.jupnp.model.meta.RemoteDevice

interface DeviceListener {
    fun onDeviceAdded(device: Device<*, *, *>) = Unit

    fun onDeviceFailed(
        device: RemoteDevice,
        message: String,
        error: Throwable?,
    ) = Unit

    fun onDeviceRemoved(device: Device<*, *, *>) = Unit
}

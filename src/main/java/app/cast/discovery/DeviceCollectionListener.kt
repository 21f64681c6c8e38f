/*
 * Extends DeviceListener with a callback receiving batches of registry events.
 */
package app.cast.discovery

internal interface DeviceCollectionListener : DeviceListener {
    fun onDevicesChanged(devices: List<DeviceRegistryEvent>)
}

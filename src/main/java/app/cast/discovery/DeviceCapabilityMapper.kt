/*
 * Builds a DeviceCapabilityProfile from a jUPnP device by reading its identity, details and type.
 * It then scans the device's service list for three known service types and collects every action
 * name across all services. Null parts of the device tree become null fields or empty sets rather
 * than errors.
 */
package app.cast.discovery

import com.android.cast.dlna.dmc.DLNACastManager
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.Service

/**
 * Maps UPnP [Device] topology into a lightweight [DeviceCapabilityProfile].
 */
internal object DeviceCapabilityMapper {

    fun createProfile(device: Device<*, *, *>): DeviceCapabilityProfile {
        // A null service array becomes an empty list, so every availability flag comes out false
        // and supportedActions is empty.
        val services = device.services?.toList().orEmpty()

        return DeviceCapabilityProfile(
            deviceKey = device.identity?.udn?.identifierString ?: "unknown-device",
            friendlyName = device.details?.friendlyName,
            manufacturer = device.details?.manufacturerDetails?.manufacturer,
            deviceType = device.type?.type,
            avTransportAvailable = services.any { it.serviceType?.type == DLNACastManager.getAvTransportService().type },
            renderingControlAvailable = services.any { it.serviceType?.type == DLNACastManager.getRenderingControlService().type },
            contentDirectoryAvailable = services.any { it.serviceType?.type == DLNACastManager.getContentDirectoryService().type },
            supportedActions = services.flatMap { service -> getActionNames(service) }.toSet(),
        )
    }

    fun getActionNames(service: Service<*, *>): List<String> {
        return service.actions?.mapNotNull { it?.name } ?: emptyList()
    }
}

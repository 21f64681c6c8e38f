/*
 * Holds at most one pending discovery event per device key while deferral is on, then hands them
 * all over in one batch from drain. Both calls lock the same instance.
 */
package app.cast.discovery

import com.android.cast.dlna.dmc.DeferredDeviceEventType
import org.jupnp.model.meta.Device

/**
 * Buffers device discovery events while deferral is enabled.
 */
internal class DeferredEventBuffer(
    private val enabled: Boolean,
    visibleKeys: Set<String>,
) {
    val pendingEvents = mutableMapOf<String, DeferredDeviceEvent>()

    val visibleKeys = visibleKeys

    @Synchronized
    fun enqueue(deviceKey: String, type: DeferredDeviceEventType, device: Device<*, *, *>): Boolean {
        if (!enabled) return false
        // A later event for the same key replaces the earlier one but keeps its original place,
        // because the map keeps insertion order. When the buffer is disabled, the false result
        // tells the caller the event was not buffered.
        pendingEvents[deviceKey] = DeferredDeviceEvent(type = type, device = device)
        return true
    }

    @Synchronized
    fun drain(): List<DeferredDeviceEvent> {
        if (!enabled) return emptyList()
        if (pendingEvents.isEmpty()) return emptyList()

        val events = mutableListOf<DeferredDeviceEvent>()
        for ((deviceKey, event) in pendingEvents) {
            // Removals are only kept for devices that were initially visible.
            if (event.type == DeferredDeviceEventType.REMOVED && deviceKey !in visibleKeys) {
                continue
            }
            events += event
        }
        // The map is cleared after the copy, so each event is handed out at most once, and any
        // skipped removals are discarded as well.
        pendingEvents.clear()
        return events
    }
}

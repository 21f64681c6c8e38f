/*
 * Keeps DeviceListener subscribers and runs an action on each, so that one throwing listener does
 * not stop dispatch to the rest. The copy-on-write list lets register, unregister and notifyAll
 * run from different threads. Each notifyAll pass iterates a snapshot taken when it starts.
 */
package app.cast.discovery

import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Thread-safe registry for external [DeviceListener] subscribers.
 */
internal class DeviceListenerRegistry {
    private val logger = Logger.create("DeviceListenerRegistry")
    private val listeners = CopyOnWriteArrayList<DeviceListener>()

    fun register(listener: DeviceListener): Boolean {
        if (listeners.contains(listener)) {
            return false
        }
        // addIfAbsent still guards against a concurrent register slipping in after the contains
        // check, so the list never holds duplicates.
        return listeners.addIfAbsent(listener)
    }

    fun unregister(listener: DeviceListener): Boolean {
        return listeners.remove(listener)
    }

    fun notifyListener(listener: DeviceListener, action: (DeviceListener) -> Unit) {
        try {
            // Only RuntimeException is caught, so an Error thrown by a listener still escapes.
            action(listener)
        } catch (error: RuntimeException) {
            try {
                logger.error(
                    NetworkLayer.APPLICATION,
                    LogPhase.CALLBACK,
                    "DEVICE_LISTENER_CALLBACK_ERROR",
                    "Device registry listener threw during callback dispatch",
                    error,
                )
            } catch (ignored: RuntimeException) {
                // Logger failures are swallowed so dispatch continues.
            }
        }
    }

    fun notifyAll(action: (DeviceListener) -> Unit) {
        listeners.forEach { listener ->
            notifyListener(listener, action)
        }
    }

    fun listenerCount(): Int = listeners.size
}

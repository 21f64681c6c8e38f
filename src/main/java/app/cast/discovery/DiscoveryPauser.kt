/*
 * Pauses and resumes discovery by stopping and restarting the UPnP router's transports, and keeps
 * no state of its own. The caller owns the paused flag: it passes the current value in and stores
 * the returned paused value, while success reports whether the requested state now holds. A
 * missing service or a thrown error leaves the flag as it was passed in, and a call that finds the
 * state already reached skips the router entirely.
 */
package app.cast.discovery

import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import org.jupnp.android.AndroidUpnpService

/**
 * Pauses and resumes SSDP/UDP discovery network updates. jUPnP 3.0.3 has no datagram-only pause:
 * the router's disable()/enable() stops and restarts its transports, SSDP included.
 */
internal object DiscoveryPauser {

    fun pauseDiscovery(
        upnpServiceHolder: AndroidUpnpService?,
        networkingPaused: Boolean,
        logger: Logger,
    ): DiscoveryPauseState {
        // With no service there is nothing to pause. success=false and the flag stays as it
        // was.
        val transientService = upnpServiceHolder?.get() ?: return DiscoveryPauseState(
            success = false,
            paused = networkingPaused,
        )
        // A pause when already paused counts as success, so repeated pauses never call disable
        // twice.
        if (networkingPaused) return DiscoveryPauseState(
            success = true,
            paused = true,
        )
        return try {
            transientService.router.disable()
            logger.H(
                NetworkLayer.APPLICATION,
                LogPhase.SEARCH,
                "DISCOVERY_PAUSED",
                "paused SSDP/UDP discovery updates",
            )
            DiscoveryPauseState(success = true, paused = true)
        } catch (e: Throwable) {
            // Any Throwable from the router stays inside this call: it is logged and reported as
            // success=false with the flag unchanged.
            logger.x(
                NetworkLayer.APPLICATION,
                LogPhase.SEARCH,
                "DISCOVERY_PAUSE_FAILED",
                "failed to pause SSDP/UDP discovery updates",
                e,
            )
            DiscoveryPauseState(success = false, paused = networkingPaused)
        }
    }

    fun resumeDiscovery(
        upnpServiceHolder: AndroidUpnpService?,
        networkingPaused: Boolean,
        logger: Logger,
    ): DiscoveryPauseState {
        // The same rule applies as for pausing: without a service the result is a failure and the
        // flag comes back unchanged.
        val transientService = upnpServiceHolder?.get() ?: return DiscoveryPauseState(
            success = false,
            paused = networkingPaused,
        )
        // Already running counts as success without enabling the router again.
        if (!networkingPaused) return DiscoveryPauseState(
            success = true,
            paused = false,
        )
        return try {
            transientService.router.enable()
            logger.H(
                NetworkLayer.APPLICATION,
                LogPhase.SEARCH,
                "DISCOVERY_RESUMED",
                "resumed SSDP/UDP discovery updates",
            )
            DiscoveryPauseState(success = true, paused = false)
        } catch (e: Throwable) {
            logger.x(
                NetworkLayer.APPLICATION,
                LogPhase.SEARCH,
                "DISCOVERY_RESUME_FAILED",
                "failed to resume SSDP/UDP discovery updates",
                e,
            )
            // A failed enable keeps paused=true, so a later resume call tries the router again
            // instead of returning early.
            DiscoveryPauseState(success = false, paused = networkingPaused)
        }
    }
}

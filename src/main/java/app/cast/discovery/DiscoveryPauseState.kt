package app.cast.discovery

/**
 * Immutable snapshot of the discovery pause state.
 *
 * @property success true if the state lookup succeeded.
 * @property paused true if discovery is paused.
 */
data class DiscoveryPauseState(val success: Boolean, val paused: Boolean)

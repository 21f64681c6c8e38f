package cast.diagnostics

/**
 * Cast stack state that the caller passes in and the collector copies into snapshots. By default
 * the stack is not ready and the nullable flags are unknown.
 */
data class CastRuntimeEnvironment(
    val serviceReady: Boolean = false,
    val controlPointReady: Boolean = false,
    val registryDeviceCount: Int = 0,
    val routerEnabled: Boolean? = null,
    val multicastLockHeld: Boolean? = null,
    val datagramPaused: Boolean? = null,
)

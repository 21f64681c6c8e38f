/*
 * Calls onReady at once, with no handle, when no short delay is needed; otherwise it posts a
 * zero-delay task that calls onReady only if recover returns true.
 */
package com.android.cast.dlna.dmc

class DiscoveryRecoveryDispatcher(
    private val scheduler: DiscoverySearchCoordinator.Scheduler,
) {
    fun dispatch(
        requiresShortDelay: Boolean,
        recover: () -> Boolean,
        onReady: () -> Unit,
    ): DiscoverySearchCoordinator.CancelHandle? {
        if (!requiresShortDelay) {
            onReady()
            return null
        }
        return scheduler.schedule(0L) {
            if (recover()) {
                onReady()
            }
        }
    }
}

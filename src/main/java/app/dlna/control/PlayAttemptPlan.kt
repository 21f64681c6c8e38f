/*
 * Describes the ordered attempts for starting playback. createPlans returns a single direct
 * attempt, or two when the play-handshake fallback is enabled: the direct attempt followed by one
 * that runs a transport-info probe first. Each plan carries its zero-based position and the list
 * size, so a caller stepping through the list can tell the first try from later ones.
 */
package app.dlna.control

import com.android.cast.dlna.dmc.control.FallbackFeatureFlags

internal data class PlayAttemptPlan(
    val strategyId: String,
    val attemptIndex: Int,
    val totalAttempts: Int,
    val performTransportInfoProbe: Boolean
) {
    /**
     * Index 0 is the first try, and any higher index counts as a fallback; for example,
     * "play-after-transport-info" at index 1 returns true.
     */
    val isFallbackAttempt: Boolean
        get() = attemptIndex > 0

    companion object {
        /**
         * The default argument is evaluated on each call that omits it, so the current value from
         * FallbackFeatureFlags decides whether one plan or two is returned.
         */
        fun createPlans(
            playHandshakeFallbackEnabled: Boolean = FallbackFeatureFlags.isPlayHandshakeFallbackEnabled()
        ): List<PlayAttemptPlan> {
            return if (playHandshakeFallbackEnabled) {
                listOf(
                    PlayAttemptPlan(
                        strategyId = "play-direct",
                        attemptIndex = 0,
                        totalAttempts = 2,
                        performTransportInfoProbe = false
                    ),
                    PlayAttemptPlan(
                        strategyId = "play-after-transport-info",
                        attemptIndex = 1,
                        totalAttempts = 2,
                        performTransportInfoProbe = true
                    )
                )
            } else {
                listOf(
                    PlayAttemptPlan(
                        strategyId = "play-direct",
                        attemptIndex = 0,
                        totalAttempts = 1,
                        performTransportInfoProbe = false
                    )
                )
            }
        }
    }
}

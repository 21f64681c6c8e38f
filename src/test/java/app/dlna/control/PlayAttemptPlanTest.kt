/*
 * Sets the two global fallback flags, handshake fallback on and minimal initial subscriptions off,
 * and expects createPlans to return two attempt plans.
 */
package app.dlna.control

import com.android.cast.dlna.dmc.control.FallbackFeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test

class PlayAttemptPlanTest {

    @Test
    fun thePlayRetryFollowsThePlayHandshakeFlag() {
        FallbackFeatureFlags.setPlayHandshakeFallbackEnabled(true)
        FallbackFeatureFlags.setMinimalInitialSubscriptionsEnabled(false)
        assertEquals(2, PlayAttemptPlan.createPlans().size)
    }
}

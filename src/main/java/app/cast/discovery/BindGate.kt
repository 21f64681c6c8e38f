package app.cast.discovery

import com.android.cast.dlna.dmc.BindServiceAction

/**
 * State machine for AndroidUpnpService bind lifecycle.
 *
 * Uses a monotonic generation to prevent stale callbacks from a
 * previous service lifecycle from corrupting the current bind state.
 */
internal class BindGate(
    isBinding: Boolean = false,
    isServiceBound: Boolean = false,
) {
    var generation: Int = 0
        private set

    var binding: Boolean = isBinding

    var bound: Boolean = isServiceBound

    /**
     * Every new generation invalidates the tokens handed to earlier bind attempts.
     */
    fun nextGeneration(): Int {
        generation++
        return generation
    }

    /**
     * Bumping the generation here makes late callbacks from the torn-down bind fail their
     * generation check.
     */
    fun reset() {
        generation = nextGeneration()
        binding = false
        bound = false
    }

    /**
     * If the gate is marked bound but the binder is gone, this falls through to START_BIND so the
     * service is bound again instead of waiting forever.
     */
    fun chooseBindAction(serviceReady: Boolean, hasBinder: Boolean): BindServiceAction =
        when {
            serviceReady -> BindServiceAction.SEARCH_NOW
            binding -> BindServiceAction.WAIT_FOR_READY
            bound && hasBinder -> BindServiceAction.WAIT_FOR_READY
            else -> BindServiceAction.START_BIND
        }

    /** Only callbacks of the latest bind generation are accepted. */
    fun canAccept(generation: Int): Boolean = generation == this.generation

    /**
     * A token from an older generation is ignored, so a stale attempt cannot flip binding back on.
     */
    fun markPending(generation: Int) {
        if (generation != this.generation) return
        binding = true
    }

    /**
     * Returns false for a stale token, and then the state is left untouched.
     */
    fun completeBind(generation: Int): Boolean {
        if (generation != this.generation) return false
        binding = false
        bound = true
        return true
    }
}

package app.dlna.control

import android.os.Handler
import android.os.Looper

class HandlerDelayedAction : DelayedAction {

    private object HandlerHolder {
        val mainHandler: Handler = Handler(Looper.getMainLooper())
    }

    private var pendingAction: Runnable? = null

    private var pendingBody: (() -> Unit)? = null

    @Synchronized
    override fun scheduleDelayed(delayMillis: Long, action: () -> Unit) {
        // At most one action is pending, so a new schedule replaces any earlier one that has not
        // run yet.
        cancel()
        val body: () -> Unit = { action() }
        val runnable = Runnable { runPending(body) }
        pendingAction = runnable
        pendingBody = body
        HandlerHolder.mainHandler.postDelayed(runnable, delayMillis)
    }

    @Synchronized
    override fun cancel() {
        pendingAction?.let { HandlerHolder.mainHandler.removeCallbacks(it) }
        pendingAction = null
    }

    private fun runPending(action: () -> Unit) {
        synchronized(this) {
            // The slot is cleared before the action runs, unless a newer schedule already holds it,
            // so the action may schedule again without cancelling itself. It runs outside the lock.
            if (pendingBody === action) {
                pendingAction = null
                pendingBody = null
            }
        }
        action()
    }
}

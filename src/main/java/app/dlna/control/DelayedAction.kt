/*
 * Schedules one action to run after a delay; cancel does nothing unless overridden.
 */
package app.dlna.control

interface DelayedAction {
    fun scheduleDelayed(delayMillis: Long, action: () -> Unit)

    fun cancel() {}
}

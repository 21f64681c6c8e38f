/*
 * Keeps at most one pending delayed retry per key, tagged with a generation, and hands it to the
 * shared scheduler after a random delay of 200 to 500 ms. The scheduled callback, cancelAll and
 * cancelGeneration all try to remove the same map entry under one lock. Only the caller that
 * removes it goes on to run onRetry or onCancelled, so at most one of them fires per entry.
 * Cancelling handles and running callbacks happen outside the lock, so the callbacks may call back
 * into the coordinator.
 */
package com.android.cast.dlna.dmc

import java.util.concurrent.ThreadLocalRandom

internal class DescriptorRetryCoordinator(
    private val scheduler: DiscoverySearchCoordinator.Scheduler,
    private val delayProvider: () -> Long = {
        ThreadLocalRandom.current().nextLong(MIN_RETRY_DELAY_MS, MAX_RETRY_DELAY_MS + 1)
    },
) {
    private class PendingRetry(
        val generation: Long,
        val onCancelled: () -> Unit,
    ) {
        var scheduled: DiscoverySearchCoordinator.CancelHandle? = null
    }

    private val lock = Any()
    private val pendingRetries = LinkedHashMap<String, PendingRetry>()

    fun cancelAll() {
        val retries: List<PendingRetry>
        synchronized(lock) {
            // A snapshot is taken so the list can be walked after the lock is released.
            retries = pendingRetries.values.toList()
            pendingRetries.clear()
        }
        retries.forEach { retry ->
            retry.scheduled?.cancel()
            retry.onCancelled()
        }
    }

    fun cancelGeneration(generation: Long) {
        val retries: List<Pair<String, PendingRetry>>
        synchronized(lock) {
            retries = pendingRetries.entries
                .filter { entry -> entry.value.generation == generation }
                .map { entry -> entry.key to entry.value }
            // The two-argument remove deletes only this exact entry, so a newer retry stored under
            // the same key in the meantime is left alone.
            retries.forEach { entry -> pendingRetries.remove(entry.first, entry.second) }
        }
        retries.forEach { entry ->
            entry.second.scheduled?.cancel()
            entry.second.onCancelled()
        }
    }

    fun schedule(
        key: String,
        generation: Long,
        isStillActive: () -> Boolean,
        onRetry: () -> Unit,
        onCancelled: () -> Unit,
        onScheduled: (Long) -> Unit = {},
    ): Boolean {
        // A blank key or a zero generation is refused without calling any callback.
        if (key.isBlank() || generation == 0L) return false
        // The provided delay is clamped to the allowed retry window.
        val retryDelay = delayProvider().coerceIn(MIN_RETRY_DELAY_MS, MAX_RETRY_DELAY_MS)
        val pendingRetry = PendingRetry(
            generation = generation,
            onCancelled = onCancelled,
        )
        synchronized(lock) {
            // When a retry is already pending for the key, that retry is kept, false is returned
            // and this call's onCancelled is never invoked.
            if (pendingRetries.containsKey(key)) return false
            pendingRetries[key] = pendingRetry
            try {
                // Scheduling happens while the lock is held, so the handle is stored before either
                // cancel method can read it.
                pendingRetry.scheduled = scheduler.schedule(retryDelay) {
                    // Only the callback that still owns the pending entry may proceed.
                    val shouldContinue = synchronized(lock) { pendingRetries.remove(key, pendingRetry) }
                    if (!shouldContinue) return@schedule
                    if (isStillActive()) {
                        onRetry()
                    } else {
                        onCancelled()
                    }
                }
            } catch (e: RuntimeException) {
                // If the scheduler throws, the entry is withdrawn so the key can be scheduled
                // again.
                pendingRetries.remove(key, pendingRetry)
                return false
            }
        }
        try {
            // Exceptions from onScheduled are swallowed, because the retry is already armed and
            // the method still reports true.
            onScheduled(retryDelay)
        } catch (e: RuntimeException) {
        }
        return true
    }

    companion object {
        const val MIN_RETRY_DELAY_MS = 200L
        const val MAX_RETRY_DELAY_MS = 500L
    }
}

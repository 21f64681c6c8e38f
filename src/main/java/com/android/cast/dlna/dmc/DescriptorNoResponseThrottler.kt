/*
 * Keeps the last log time per key in an access-ordered LinkedHashMap capped at maxEntries,
 * evicting the least recently accessed key first. shouldLog returns true on a key's first call or
 * once windowMs has passed since its last true result.
 */
package com.android.cast.dlna.dmc

/**
 * Log descriptor no-response per endpoint at most once per window.
 * Keys include category, deviceKey, and descriptorUrl.
 */
internal class DescriptorNoResponseThrottler(
    private val maxEntries: Int = MAX_ENTRIES,
    private val windowMs: Long = WINDOW_MS,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val lock = Any()
    /**
     * Access order is enabled, so reads also refresh a key. An insert that pushes the size past
     * maxEntries evicts the eldest key.
     */
    private val lastLoggedAt = object : LinkedHashMap<String, Long>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean {
            return size > maxEntries
        }
    }

    fun shouldLog(deviceKey: String, descriptorUrl: String, category: String = "no_response"): Boolean {
        val key = "$category|$deviceKey|$descriptorUrl"
        // The clock is read before taking the lock.
        val now = clock()
        synchronized(lock) {
            val last = lastLoggedAt[key]
            // With a 60000 ms window and a log at 1000, a call at 60999 returns false and a call
            // at 61000 returns true. A false result leaves the stored time unchanged.
            if (last == null || now - last >= windowMs) {
                lastLoggedAt[key] = now
                return true
            }
        }
        return false
    }

    fun entryCount(): Int = synchronized(lock) { lastLoggedAt.size }

    companion object {
        const val MAX_ENTRIES = 100
        const val WINDOW_MS = 60_000L
    }
}

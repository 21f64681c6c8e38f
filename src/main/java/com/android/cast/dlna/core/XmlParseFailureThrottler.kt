/*
 * Decides whether a parse failure, identified by its code and XML hash, should be logged: each
 * distinct pair passes once per time window, with the last logged times kept in a bounded,
 * lock-guarded map that evicts the least recently used pair.
 */
package com.android.cast.dlna.core

class XmlParseFailureThrottler(
    private val maxEntries: Int = DEFAULT_MAX_ENTRIES,
    private val windowMs: Long = DEFAULT_WINDOW_MS,
    private val clock: () -> Long = System::currentTimeMillis
) {
    private val lock = Any()
    // Access-ordered map that drops the least recently used key once maxEntries is exceeded.
    private val lastLoggedAt = object : LinkedHashMap<String, Long>(
        16,
        0.75f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Long>?): Boolean =
            size > maxEntries
    }

    fun shouldLog(code: String, xmlHash: String): Boolean {
        val key = "$code|$xmlHash"
        val now = clock()
        synchronized(lock) {
            val last = lastLoggedAt[key]
            // With the default 60_000 ms window, calls at 0 and 60_000 return true, while a call
            // at 30_000 returns false and leaves the stored time unchanged.
            if (last == null || now - last >= windowMs) {
                lastLoggedAt[key] = now
                return true
            }
            return false
        }
    }

    fun size(): Int = synchronized(lock) { lastLoggedAt.size }
    companion object {
        const val DEFAULT_MAX_ENTRIES: Int = 100
        const val DEFAULT_WINDOW_MS: Long = 60_000L
    }
}

/*
 * Suppresses repeated failure reports by storing the last reported signature for each UDN.
 * shouldReport returns true only when the signature changes. At most 100 UDNs are kept, and the
 * least recently used one is dropped first.
 */
package com.android.cast.dlna.dmc

internal class DiscoveryFailureThrottler {
    private val lock = Any()

    // Access-ordered map that evicts the least recently used signature beyond the limit.
    private val failureSignatures = object : LinkedHashMap<String, String>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            return size > MAX_SIGNATURES
        }
    }

    fun forget(udn: String) {
        synchronized(lock) {
            failureSignatures.remove(udn)
        }
    }

    fun shouldReport(udn: String, signature: String): Boolean {
        synchronized(lock) {
            // Reading the entry also refreshes its recency, even when the call returns false.
            if (failureSignatures[udn] == signature) {
                return false
            }
            failureSignatures[udn] = signature
            return true
        }
    }

    internal fun getSignatureCount(): Int {
        synchronized(lock) {
            return failureSignatures.size
        }
    }

    companion object {
        const val MAX_SIGNATURES = 100
    }
}

package app.cast.discovery

/**
 * Deduplicates device event signatures to suppress duplicate logging.
 *
 * Thread-safety: NOT internally synchronized. The caller is responsible for
 * synchronization if access comes from multiple threads.
 */
internal class SignatureDeduplicator {

    /**
     * Only the most recent signature per key is kept, so a device alternating A, B, A is logged
     * all three times.
     */
    private val lastSignatures = mutableMapOf<String, String>()

    /**
     * Records a signature for the given device key.
     *
     * @return `true` if the signature is new (should be logged),
     *         `false` if it is identical to the last recorded one (duplicate).
     */
    fun recordSignature(deviceKey: String, signature: String): Boolean {
        if (lastSignatures[deviceKey] == signature) return false
        lastSignatures[deviceKey] = signature
        return true
    }

    /**
     * Removes tracking for a specific device key.
     */
    fun forgetKey(deviceKey: String) {
        // After forgetting, the next signature for this key counts as new and is logged.
        lastSignatures.remove(deviceKey)
    }
}

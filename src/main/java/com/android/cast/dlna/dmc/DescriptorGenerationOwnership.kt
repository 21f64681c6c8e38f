/*
 * Keeps, per key, the generation that owns it, the expected device identity, and whether the
 * descriptor succeeded and the device was added. All state sits in one map guarded by one lock. A
 * generation registers, binds its identity, and is removed once both markDescriptorSucceeded and
 * finishDeviceAdd have succeeded. A newer register for the same key replaces the entry, so calls
 * from the older generation then return false.
 */
package com.android.cast.dlna.dmc

/**
 * Ensures only the current descriptor generation registered for a key may advance its state.
 */
internal class DescriptorGenerationOwnership {
    private data class Ownership(
        val generation: Long,
        val expectedDeviceIdentity: Any? = null,
        val descriptorSucceeded: Boolean = false,
        val deviceAdded: Boolean = false,
    )

    private val lock = Any()
    private val ownerships = mutableMapOf<String, Ownership>()

    /**
     * Overwrites any existing entry, which drops its flags and bound identity.
     */
    fun register(key: String, generation: Long) = synchronized(lock) {
        ownerships[key] = Ownership(generation)
    }

    // The ownership is kept until the descriptor has succeeded and the device has been added,
    // in either order.
    fun bindDeviceIdentity(key: String, generation: Long, identity: Any): Boolean =
        synchronized(lock) {
            val current = ownerships[key] ?: return@synchronized false
            if (current.generation != generation) return@synchronized false
            // Rebinding replaces the identity but keeps both flags.
            ownerships[key] = current.copy(expectedDeviceIdentity = identity)
            true
        }

    fun isCurrent(key: String, generation: Long): Boolean = synchronized(lock) {
        ownerships[key]?.generation == generation
    }

    fun markDescriptorSucceeded(key: String, generation: Long): Boolean = synchronized(lock) {
        val current = ownerships[key] ?: return@synchronized false
        // A repeated success call returns false rather than counting twice.
        if (current.generation != generation || current.descriptorSucceeded) return@synchronized false
        if (current.deviceAdded) ownerships.remove(key) else ownerships[key] = current.copy(descriptorSucceeded = true)
        true
    }

    fun finishDeviceAdd(key: String, generation: Long, identity: Any): Boolean = synchronized(lock) {
        val current = ownerships[key] ?: return@synchronized false
        // The identity is compared by reference, so it must be the same object that was bound.
        // Without a bind the expected identity is null and this call always fails.
        if (
            current.generation != generation ||
            current.expectedDeviceIdentity !== identity ||
            current.deviceAdded
        ) {
            return@synchronized false
        }
        if (current.descriptorSucceeded) {
            ownerships.remove(key)
        } else {
            ownerships[key] = current.copy(deviceAdded = true)
        }
        true
    }

    /**
     * Drops the entry regardless of its flags, provided the generation still owns the key.
     */
    fun release(key: String, generation: Long): Boolean = synchronized(lock) {
        val current = ownerships[key] ?: return@synchronized false
        if (current.generation != generation) return@synchronized false
        ownerships.remove(key)
        true
    }

    fun releaseGeneration(generation: Long) {
        // Generation 0 is ignored. Any other generation loses every key it owns.
        if (generation == 0L) return
        synchronized(lock) {
            ownerships.entries.removeAll { it.value.generation == generation }
        }
    }
}

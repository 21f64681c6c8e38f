package com.android.cast.dlna.dmc.control

import app.dlna.control.ReliabilityConfigSnapshot

/**
 * Runtime feature flags for reliability fallbacks.
 *
 * Updates swap the whole snapshot under a lock, which avoids read/write
 * tearing between flags.
 */
object FallbackFeatureFlags {
    /**
     * Only writers take this lock. Readers go through the volatile reference without locking.
     */
    private val lock = Any()

    /**
     * Current flags snapshot, replaced as a whole on each update.
     * All reads use the volatile reference to ensure visibility of updates.
     */
    @Volatile
    private var flags: ReliabilityConfigSnapshot = ReliabilityConfigSnapshot()

    /**
     * Atomically update a subset of flags. The [transform] function receives the current
     * snapshot and returns a new snapshot with the desired changes.
     *
     * @param transform Function that takes the current snapshot and returns the updated one
     */
    fun update(transform: (ReliabilityConfigSnapshot) -> ReliabilityConfigSnapshot) {
        // The read-modify-write runs under the lock, so two setters running at once cannot drop
        // each other's change.
        synchronized(lock) {
            flags = transform(flags)
        }
    }

    /**
     * Replace flags wholesale.
     *
     * @param value The new immutable snapshot
     */
    fun setFlags(value: ReliabilityConfigSnapshot) {
        // Shares the lock with update, so a wholesale replace cannot land between an update's read
        // and its write.
        synchronized(lock) {
            flags = value
        }
    }

    /**
     * Each setter copies the current snapshot and changes one field. Flags not named in the call
     * keep their current values.
     */
    fun setDescriptorRetryEnabled(enabled: Boolean) { update { it.copy(descriptorRetryEnabled = enabled) } }
    fun setConnectionUsabilityGateEnabled(enabled: Boolean) { update { it.copy(connectionUsabilityGateEnabled = enabled) } }
    fun setSelectedDeviceRecoveryEnabled(enabled: Boolean) { update { it.copy(selectedDeviceRecoveryEnabled = enabled) } }
    fun setPlayHandshakeFallbackEnabled(enabled: Boolean) { update { it.copy(playHandshakeFallbackEnabled = enabled) } }
    fun setUriStateRecoveryEnabled(enabled: Boolean) { update { it.copy(setUriStateRecoveryEnabled = enabled) } }
    fun setMetadataProfileFallbackEnabled(enabled: Boolean) { update { it.copy(metadataProfileFallbackEnabled = enabled) } }
    fun setPhasedDiscoverySearchEnabled(enabled: Boolean) { update { it.copy(phasedDiscoverySearchEnabled = enabled) } }
    fun setStartCastingReadinessWaitEnabled(enabled: Boolean) { update { it.copy(startCastingReadinessWaitEnabled = enabled) } }
    fun setCachedDeviceFreshnessGateEnabled(enabled: Boolean) { update { it.copy(cachedDeviceFreshnessGateEnabled = enabled) } }
    fun setDiscoveryMxAlignmentEnabled(enabled: Boolean) { update { it.copy(discoveryMxAlignmentEnabled = enabled) } }
    fun setMinimalInitialSubscriptionsEnabled(enabled: Boolean) { update { it.copy(minimalInitialSubscriptionsEnabled = enabled) } }
    fun setGenaResubscribeEnabled(enabled: Boolean) { update { it.copy(genaResubscribeEnabled = enabled) } }
    fun setDiscoveryPresenceReconciliationEnabled(enabled: Boolean) { update { it.copy(discoveryPresenceReconciliationEnabled = enabled) } }

    /**
     * Each getter reads the volatile reference once. Two getters called one after another may see
     * two different snapshots.
     */
    fun isDescriptorRetryEnabled(): Boolean {
        return flags.descriptorRetryEnabled
    }

    fun isConnectionUsabilityGateEnabled(): Boolean {
        return flags.connectionUsabilityGateEnabled
    }

    fun isSelectedDeviceRecoveryEnabled(): Boolean {
        return flags.selectedDeviceRecoveryEnabled
    }

    fun isPlayHandshakeFallbackEnabled(): Boolean {
        return flags.playHandshakeFallbackEnabled
    }

    fun isUriStateRecoveryEnabled(): Boolean {
        return flags.setUriStateRecoveryEnabled
    }

    fun isMetadataProfileFallbackEnabled(): Boolean {
        return flags.metadataProfileFallbackEnabled
    }

    fun isPhasedDiscoverySearchEnabled(): Boolean {
        return flags.phasedDiscoverySearchEnabled
    }

    fun isStartCastingReadinessWaitEnabled(): Boolean {
        return flags.startCastingReadinessWaitEnabled
    }

    fun isCachedDeviceFreshnessGateEnabled(): Boolean {
        return flags.cachedDeviceFreshnessGateEnabled
    }

    fun isDiscoveryMxAlignmentEnabled(): Boolean {
        return flags.discoveryMxAlignmentEnabled
    }

    fun isMinimalInitialSubscriptionsEnabled(): Boolean {
        return flags.minimalInitialSubscriptionsEnabled
    }

    fun isGenaResubscribeEnabled(): Boolean {
        return flags.genaResubscribeEnabled
    }

    fun isDiscoveryPresenceReconciliationEnabled(): Boolean {
        return flags.discoveryPresenceReconciliationEnabled
    }

    /**
     * There is no dedicated setter for this flag; it changes only through setFlags or update.
     */
    fun isLogFileWriteEnabled(): Boolean {
        return flags.logFileWriteEnabled
    }
}

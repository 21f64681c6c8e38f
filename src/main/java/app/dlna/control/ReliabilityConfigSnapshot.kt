/*
 * Holds one Boolean per reliability feature, each defaulting to true, so a snapshot built with no
 * arguments enables every feature.
 */
package app.dlna.control

/**
 * Being a data class, two snapshots are equal only when all fourteen flags match, and copy can
 * change one flag while keeping the rest.
 */
data class ReliabilityConfigSnapshot(
    val metadataProfileFallbackEnabled: Boolean = true,
    val playHandshakeFallbackEnabled: Boolean = true,
    val setUriStateRecoveryEnabled: Boolean = true,
    val selectedDeviceRecoveryEnabled: Boolean = true,
    val connectionUsabilityGateEnabled: Boolean = true,
    val phasedDiscoverySearchEnabled: Boolean = true,
    val descriptorRetryEnabled: Boolean = true,
    val cachedDeviceFreshnessGateEnabled: Boolean = true,
    val discoveryMxAlignmentEnabled: Boolean = true,
    val startCastingReadinessWaitEnabled: Boolean = true,
    val minimalInitialSubscriptionsEnabled: Boolean = true,
    val genaResubscribeEnabled: Boolean = true,
    val discoveryPresenceReconciliationEnabled: Boolean = true,
    val logFileWriteEnabled: Boolean = true
)

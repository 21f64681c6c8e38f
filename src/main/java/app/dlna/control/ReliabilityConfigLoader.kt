/*
 * Builds a ReliabilityConfigSnapshot of reliability feature flags from a JSON config string. parse
 * looks up each key constant through readFlag and passes the result to the matching snapshot
 * field. Null, blank or unparsable input yields the default snapshot, in which every flag is true,
 * so a bad config never turns a feature off.
 */
package app.dlna.control

import org.json.JSONObject

internal object ReliabilityConfigLoader {
    /**
     * These strings are the JSON field names; renaming one makes an existing config's field go
     * unread, which leaves that flag at true.
     */
    const val METADATA_PROFILE_FALLBACK_KEY = "dlnaMetadataProfileFallbackEnabled"
    const val PLAY_HANDSHAKE_FALLBACK_KEY = "dlnaPlayHandshakeFallbackEnabled"
    const val SET_URI_STATE_RECOVERY_KEY = "dlnaSetUriStateRecoveryEnabled"
    const val SELECTED_DEVICE_RECOVERY_KEY = "dlnaSelectedDeviceRecoveryEnabled"
    const val CONNECTION_USABILITY_GATE_KEY = "dlnaConnectionUsabilityGateEnabled"
    const val PHASED_DISCOVERY_SEARCH_KEY = "dlnaPhasedDiscoverySearchEnabled"
    const val DESCRIPTOR_RETRY_KEY = "dlnaDescriptorRetryEnabled"
    const val CACHED_DEVICE_FRESHNESS_GATE_KEY = "dlnaCachedDeviceFreshnessGateEnabled"
    const val DISCOVERY_MX_ALIGNMENT_KEY = "dlnaDiscoveryMxAlignmentEnabled"
    const val START_CASTING_READINESS_WAIT_KEY = "dlnaStartCastingReadinessWaitEnabled"
    const val MINIMAL_INITIAL_SUBSCRIPTIONS_KEY = "dlnaMinimalInitialSubscriptionsEnabled"
    const val GENA_RESUBSCRIBE_KEY = "dlnaGenaResubscribeEnabled"
    const val DISCOVERY_PRESENCE_RECONCILIATION_KEY = "dlnaDiscoveryPresenceReconciliationEnabled"
    const val LOG_FILE_WRITE_KEY = "dlnaLogFileWriteEnabled"

    fun parse(configJson: String?): ReliabilityConfigSnapshot {
        // Returning early skips JSON parsing entirely for null or whitespace-only input.
        if (configJson.isNullOrBlank()) {
            return ReliabilityConfigSnapshot()
        }
        // The JSONObject constructor throws on malformed text or on text that is not an object,
        // for example a JSON array.
        return try {
            val json = JSONObject(configJson)
            ReliabilityConfigSnapshot(
                metadataProfileFallbackEnabled = json.readFlag(METADATA_PROFILE_FALLBACK_KEY),
                playHandshakeFallbackEnabled = json.readFlag(PLAY_HANDSHAKE_FALLBACK_KEY),
                setUriStateRecoveryEnabled = json.readFlag(SET_URI_STATE_RECOVERY_KEY),
                selectedDeviceRecoveryEnabled = json.readFlag(SELECTED_DEVICE_RECOVERY_KEY),
                connectionUsabilityGateEnabled = json.readFlag(CONNECTION_USABILITY_GATE_KEY),
                phasedDiscoverySearchEnabled = json.readFlag(PHASED_DISCOVERY_SEARCH_KEY),
                descriptorRetryEnabled = json.readFlag(DESCRIPTOR_RETRY_KEY),
                cachedDeviceFreshnessGateEnabled = json.readFlag(CACHED_DEVICE_FRESHNESS_GATE_KEY),
                discoveryMxAlignmentEnabled = json.readFlag(DISCOVERY_MX_ALIGNMENT_KEY),
                startCastingReadinessWaitEnabled = json.readFlag(START_CASTING_READINESS_WAIT_KEY),
                minimalInitialSubscriptionsEnabled = json.readFlag(MINIMAL_INITIAL_SUBSCRIPTIONS_KEY),
                genaResubscribeEnabled = json.readFlag(GENA_RESUBSCRIBE_KEY),
                discoveryPresenceReconciliationEnabled = json.readFlag(DISCOVERY_PRESENCE_RECONCILIATION_KEY),
                logFileWriteEnabled = json.readFlag(LOG_FILE_WRITE_KEY)
            )
        } catch (_: Exception) {
            // On any failure every flag falls back to true; a partly read config is never
            // returned.
            ReliabilityConfigSnapshot()
        }
    }

    // Only a numeric zero disables a flag; any other or missing value leaves it enabled.
    fun JSONObject.readFlag(name: String): Boolean {
        // Worked cases: {"k":0} gives false and {"k":1} gives true; {"k":false}, {"k":"0"} and
        // {"k":0.0} all give true, because only Int and Long values are compared with zero. A
        // missing key makes opt return null, which also gives true.
        return when (val value = opt(name)) {
            is Int -> value != 0
            is Long -> value != 0L
            else -> true
        }
    }
}

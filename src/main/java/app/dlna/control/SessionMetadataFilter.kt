/*
 * Reduces a string map to a fixed set of session and discovery keys.
 */
package app.dlna.control

object SessionMetadataFilter {

    private val allowedKeys = setOf(
        "discoveryRequestId",
        "castSessionId",
        "attemptId",
        "discoveryGeneration",
        "networkGeneration",
        "deviceType",
        "avTransportAvailable",
        "renderingControlAvailable",
        "contentDirectoryAvailable",
        "supportedActionCount"
    )

    /**
     * Builds a new map: unknown keys are dropped, and kept values are unchanged. An empty input
     * gives an empty map.
     */
    fun filterKnownKeys(source: Map<String, String>): Map<String, String> =
        source.filterKeys { it in allowedKeys }
}

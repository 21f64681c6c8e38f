/*
 * Holds an immutable pair of correlation ids, one for a discovery search and one for a cast
 * session. Each with* call returns a new copy with one id replaced or cleared and leaves the
 * receiver unchanged.
 */
package app.cast.discovery

import java.util.UUID

internal data class CastTelemetryState(
    val discoveryRequestId: String? = null,
    val castSessionId: String? = null,
) {
    fun withoutCastSession(): CastTelemetryState =
        copyWith(castSessionId = null)

    fun withNewSearchId(): CastTelemetryState =
        copyWith(discoveryRequestId = newPrefixedId("search"))

    fun withNewCastId(): CastTelemetryState =
        copyWith(castSessionId = newPrefixedId("cast"))

    private fun copyWith(
        discoveryRequestId: String? = this.discoveryRequestId,
        castSessionId: String? = this.castSessionId,
    ): CastTelemetryState = copy(
        discoveryRequestId = discoveryRequestId,
        castSessionId = castSessionId,
    )

    /**
     * Takes the first 8 characters of a random UUID, which is the hex group before its first dash,
     * so ids look like "cast-" followed by 8 hex digits.
     */
    private fun newPrefixedId(
        @Suppress("SameParameterValue") prefix: String
    ): String =
        "$prefix-${UUID.randomUUID().toString().substring(0, 8)}"

    fun readDiscoveryRequestId(): String? =
        discoveryRequestId

    fun readCastSessionId(): String? =
        castSessionId
}

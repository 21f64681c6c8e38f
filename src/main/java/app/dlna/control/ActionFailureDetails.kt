/*
 * Holds the classified result of a failed UPnP action and turns its non-null codes and exception
 * name into string map entries.
 */
package app.dlna.control

import com.android.cast.dlna.dmc.control.SetUriFailureKind

internal data class ActionFailureDetails(
    val upnpErrorCode: Int?,
    val httpStatusCode: Int?,
    val kind: SetUriFailureKind,
    val canonicalErrorCode: String,
    val exceptionType: String?
) {
    fun toMap(extra: Map<String, String> = emptyMap()): Map<String, String> {
        return buildMap {
            upnpErrorCode?.let { put("upnpErrorCode", it.toString()) }
            httpStatusCode?.let { put("httpStatusCode", it.toString()) }
            exceptionType?.let { put("exception", it) }
            // Added last, so extra keys override computed ones.
            putAll(extra)
        }
    }
}

/*
 * A log record tagged with time, severity, thread, network layer and phase. toReadableString
 * renders it as one line: bracketed layer, phase, code and thread, then the message, then optional
 * telemetry and throwable parts.
 */
package com.android.cast.dlna.core

data class CastLogEvent(
    val timestampMs: Long,
    val level: Int,
    val tag: String,
    val threadName: String,
    val layer: NetworkLayer,
    val phase: LogPhase,
    val code: String,
    val message: String,
    val telemetry: Map<String, String>? = null,
    val throwable: Throwable? = null,
) {
    fun toReadableString(): String {
        // Null or empty telemetry adds nothing; otherwise a map like {a=1,b=2} becomes " |
        // a=1,b=2".
        val context = telemetry
            ?.takeIf { it.isNotEmpty() }
            ?.entries
            ?.joinToString(prefix = " | ", separator = ",") { (key, value) -> "$key=$value" }
            .orEmpty()
        val throwableSummary = throwable
            ?.let { " | ${it.javaClass.simpleName}: ${it.message}" }
            .orEmpty()

        return "[$layer][$phase][$code][$threadName] $message$context$throwableSummary"
    }
}
